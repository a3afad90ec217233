package app.iptv.focus;

import android.app.Dialog;

/** Closes the season dialog once a season is picked. */
public final class SeasonListener {
    public final Dialog dialog;

    public SeasonListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public final void onSeasonPicked() {
        dialog.dismiss();
    }
}
