package app.lib.core.base;

import android.app.Activity;
import android.view.View;

/** The EPG settings' back arrow: closes the screen. */
public final class EpgBackListener implements View.OnClickListener {
    public final Activity activity;

    public EpgBackListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
