package render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import app.player.RenderSurfaceListener;

/** The IJK player's TextureView render view. */
public final class TextureRenderView extends TextureView implements AspectRatioView {
    public RenderHolder renderHolder;
    public TextureListener surfaceCallback;

    public TextureRenderView(Context context) {
        super(context);
    }

    /** The view's current surface, to bind a player to. */
    public DisplayHolder getSurfaceHolder() {
        return surfaceCallback.displayHolder();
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
        setRotation(degree);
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
