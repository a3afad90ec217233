package app.player.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.EnterActivity;

/** The welcome screen's Xtream login button: opens the login. */
public final class XtreamLoginClickListener implements View.OnClickListener {
    public final Activity activity;

    public XtreamLoginClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, EnterActivity.class));
    }
}
