package render;

import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.player.RenderSurfaceListener;

/** Passes a SurfaceRenderView's surface events to the registered render callbacks. */
public final class SurfaceCallback implements SurfaceHolder.Callback {
    public Map<RenderSurfaceListener, Object> renderCallbacks;
    public WeakReference<SurfaceRenderView> weakRenderView;
    public SurfaceHolder surfaceHolder;
    public int width;
    public int height;

    public DisplayHolder displayHolder() {
        return new DisplayHolder(weakRenderView.get(), surfaceHolder, null);
    }

    public void addRenderCallback(RenderSurfaceListener callback) {
        renderCallbacks.put(callback, callback);
        if (surfaceHolder != null) {
            callback.onSurfaceCreated(displayHolder(), width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceCreated(displayHolder(), width, height);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        surfaceHolder = holder;
        this.width = width;
        this.height = height;
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceChanged(displayHolder(), width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (RenderSurfaceListener callback : renderCallbacks.keySet()) {
            callback.onSurfaceDestroyed(displayHolder());
        }
        surfaceHolder = null;
    }
}
