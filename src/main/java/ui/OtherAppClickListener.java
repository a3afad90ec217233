package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.OtherAppActivity;

/**
 * Other apps screen: 0 = back; 1, 2, 3 = the store page of the media player, the diary and the
 * IPTV player.
 */
public final class OtherAppClickListener implements View.OnClickListener {
    public final OtherAppActivity activity;
    public final int action;

    public OtherAppClickListener(OtherAppActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        String packageName = action == 1 ? activity.mediaPlayerPackageName
                : action == 2 ? activity.personalDiaryPackageName : activity.iptvPlayerPackageName;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
