package render;

import android.content.Context;
import android.view.SurfaceView;
import android.view.View;

import app.player.RenderSurfaceListener;

/** The IJK player's SurfaceView render view. */
public final class SurfaceRenderView extends SurfaceView implements AspectRatioView {
    public RenderHolder renderHolder;
    public SurfaceCallback surfaceCallback;

    public SurfaceRenderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            renderHolder.videoWidth = videoWidth;
            renderHolder.videoHeight = videoHeight;
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        renderHolder.sarNum = sarNum;
        renderHolder.sarDen = sarDen;
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        renderHolder.rotation = degree;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        renderHolder.aspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void addRenderCallback(RenderSurfaceListener callback) {
        surfaceCallback.addRenderCallback(callback);
    }

    @Override
    public void removeRenderCallback(RenderSurfaceListener callback) {
        surfaceCallback.renderCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        renderHolder.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(renderHolder.measuredWidth, renderHolder.measuredHeight);
    }
}
