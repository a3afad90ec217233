package render;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.player.RenderSurfaceListener;

/** Passes a TextureRenderView's surface-texture events to the registered render callbacks. */
public final class TextureListener implements TextureView.SurfaceTextureListener {
    public boolean ownSurfaceTexture;
    public boolean detachedFromWindow;
    public boolean releasedInRenderView;
    public Map<RenderSurfaceListener, Object> renderCallbacks;
    public WeakReference<TextureRenderView> weakRenderView;
    public SurfaceTexture surfaceTexture;
    public int width;
    public int height;

    public DisplayHolder displayHolder() {
        return new DisplayHolder(weakRenderView.get(), null, surfaceTexture);
    }

    public void addRenderCallback(RenderSurfaceListener callback) {
        renderCallbacks.put(callback, callback);
        if (surfaceTexture != null) {
            callback.onSurfaceCreated(displayHolder(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        surfaceTexture = surface;
        this.width = width;
        this.height = height;
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceCreated(displayHolder(), width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        this.width = width;
        this.height = height;
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceChanged(displayHolder(), width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceDestroyed(displayHolder());
        }
        surfaceTexture = null;
        // The texture is kept for the player while it is this listener's own.
        return !ownSurfaceTexture;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
