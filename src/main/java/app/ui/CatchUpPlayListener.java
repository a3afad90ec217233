package app.ui;

import android.content.Intent;
import android.util.Base64;

import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;

import java.nio.charset.StandardCharsets;

import app.iptv.dialog.ViewUtils;

/** A catch-up row's click: plays the past programme from the archive (its timeshift URL) in the movie player. */
public final class CatchUpPlayListener implements CatchUpListener {
    public final android.app.Activity activity;

    public CatchUpPlayListener(android.app.Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgrammeClick(EpgListing listing) {
        String streamId = activity.getIntent().getStringExtra("stream_id");
        String url = ViewUtils.getStreamUrl(listing, streamId == null ? "" : streamId);
        // An empty catch-up URL (start/end that don't parse) means nothing is played.
        if (url == null || url.length() == 0) {
            return;
        }
        Intent intent = new Intent(activity, StreamExoIJKPlayerActivity.class);
        intent.setAction("timeshift");
        intent.putExtra("type", "timeshift");
        intent.putExtra("url", url);
        intent.putExtra("title", decode(listing.getTitle()));
        activity.startActivity(intent);
    }

    /** Programme titles arrive Base64 encoded (UTF-8); one that does not decode shows as "". */
    public static String decode(String text) {
        try {
            return text == null ? "" : new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }
}
