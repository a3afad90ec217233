package app.player.core.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.M3uLogActivity;

/** The welcome screen's playlist-URL button: opens the M3U login. */
public final class UrlPlaylistClickListener implements View.OnClickListener {
    public final Activity activity;

    public UrlPlaylistClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, M3uLogActivity.class));
    }
}
