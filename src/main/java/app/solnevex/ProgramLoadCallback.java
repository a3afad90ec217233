package app.solnevex;

import android.util.Base64;

import com.velbevel.iptvxtreamplayer.models.EpgListing;

import java.nio.charset.StandardCharsets;

import java.util.List;

import app.adapter.ProgressUpdater;

/** Takes the panel's short EPG of a row's stream and shows the programme now on in the row. */
public final class ProgramLoadCallback {
    public final EpgHelper helper;
    public final ProgressUpdater callBack;

    public ProgramLoadCallback(EpgHelper helper, ProgressUpdater callBack) {
        this.helper = helper;
        this.callBack = callBack;
    }

    public void onListings(List<EpgListing> listings) {
        EpgListing now = null;
        for (EpgListing listing : listings) {
            Integer nowPlaying = listing.getNowPlaying();
            if (nowPlaying != null && nowPlaying == 1) {
                now = listing;
                break;
            }
        }
        if (now == null && !listings.isEmpty()) {
            now = listings.get(0);
        }
        if (now == null) {
            helper.showNoProgramCallback(callBack);
            return;
        }
        String title = decode(now.getTitle());
        callBack.setTitle(title.isEmpty() ? helper.toastMaker.getString(com.velbevel.iptvxtreamplayer.R.string.no_program_found) : title);
        long start = app.iptv.permission.app.AppUtils.parseServerTime(now.getStart());
        long end = app.iptv.permission.app.AppUtils.parseServerTime(now.getEnd());
        int percent = EpgHelper.getRemainingPercentByDeviceClock(start, end);
        callBack.setProgress(percent != 0 ? 100 - percent : 0);
    }

    /** Titles arrive Base64 encoded (UTF-8); one that does not decode shows as "". */
    private static String decode(String text) {
        try {
            return text == null ? "" : new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
