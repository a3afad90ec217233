package app.player.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;

/** The welcome screen's local media button: opens the local media player. */
public final class LocalMediaClickListener implements View.OnClickListener {
    public final Activity activity;

    public LocalMediaClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
