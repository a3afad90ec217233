package render;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/** The surface of a render view, handed to the player when it is ready. */
public final class DisplayHolder {
    public final AspectRatioView renderView;
    public final SurfaceHolder surfaceHolder;
    public final SurfaceTexture surfaceTexture;

    public DisplayHolder(AspectRatioView renderView, SurfaceHolder surfaceHolder, SurfaceTexture surfaceTexture) {
        this.renderView = renderView;
        this.surfaceHolder = surfaceHolder;
        this.surfaceTexture = surfaceTexture;
    }

    public void bindToMediaPlayer(IMediaPlayer mediaPlayer) {
        if (mediaPlayer == null) {
            return;
        }
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        } else if (surfaceTexture != null) {
            mediaPlayer.setSurface(new Surface(surfaceTexture));
        } else {
            mediaPlayer.setDisplay(null);
        }
    }
}
