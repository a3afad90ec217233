package render;

import android.view.View;

import app.player.RenderSurfaceListener;

/** A view the IJK player renders video into (surface or texture), sized by the video's aspect. */
public interface AspectRatioView {
    View getView();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(RenderSurfaceListener callback);

    void removeRenderCallback(RenderSurfaceListener callback);
}
