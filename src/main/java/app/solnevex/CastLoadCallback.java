package app.solnevex;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.velbevel.iptvxtreamplayer.R;

import app.iptv.permission.app.AppUtils;
import app.library.actions.CastStatusCallback;
import cast.RemoteMediaCallback;

/**
 * Loads the checked URL on the cast session, on the main thread, once CastMediaLoader has an
 * answer. The loading dialog shown by StreamOptionsMenu.castMedia is closed either way.
 */
public final class CastLoadCallback implements CastStatusCallback {
    public final Context context;
    public final Handler handler;
    public final MediaMetadata metadata;
    public final CastSession castSession;
    public final String url;

    public CastLoadCallback(Context context, Handler handler, MediaMetadata metadata, CastSession castSession, String url) {
        this.context = context;
        this.handler = handler;
        this.metadata = metadata;
        this.castSession = castSession;
        this.url = url;
    }

    @Override
    public void onCastResult(boolean success) {
        handler.post(() -> {
            Dialog dialog = AppUtils.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            RemoteMediaClient client = castSession.getRemoteMediaClient();
            if (!success || client == null) {
                ToastHelper.showShortToast(context, R.string.cast_error);
                return;
            }
            // Stream type 1 is MediaInfo.STREAM_TYPE_BUFFERED.
            MediaInfo mediaInfo = new MediaInfo.Builder(url).setStreamType(1).setContentType("video/mp4").setMetadata(metadata).build();
            client.registerCallback(new RemoteMediaCallback(context, client));
            client.load(new MediaLoadRequestData.Builder().setMediaInfo(mediaInfo).setAutoplay(Boolean.TRUE).setCurrentTime(0L).build());
        });
    }
}
