package render;

import android.view.View;

/**
 * Measures a render view for the video's size, sample aspect, rotation and the chosen aspect mode
 * (IJKPlayerHelper.ASPECT_RATIOS: 0 fit, 1 fill, 2 wrap, 3 match, 4 16:9, 5 4:3).
 */
public final class RenderHolder {
    public final AspectRatioView renderView;
    public int videoWidth;
    public int videoHeight;
    public int sarNum;
    public int sarDen;
    public int rotation;
    public int aspectRatio;
    public int measuredWidth;
    public int measuredHeight;

    public RenderHolder(AspectRatioView renderView) {
        this.renderView = renderView;
    }

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        if (videoWidth <= 0 || videoHeight <= 0 || aspectRatio == 3) {
            measuredWidth = width;
            measuredHeight = height;
            return;
        }
        boolean rotated = rotation == 90 || rotation == 270;
        float videoRatio;
        if (aspectRatio == 4) {
            videoRatio = 16f / 9f;
        } else if (aspectRatio == 5) {
            videoRatio = 4f / 3f;
        } else {
            videoRatio = (float) videoWidth / videoHeight;
            if (sarNum > 0 && sarDen > 0) {
                videoRatio = videoRatio * sarNum / sarDen;
            }
        }
        if (rotated) {
            videoRatio = 1f / videoRatio;
        }
        if (aspectRatio == 2) {
            measuredWidth = Math.min(width, rotated ? videoHeight : videoWidth);
            measuredHeight = (int) (measuredWidth / videoRatio);
            return;
        }
        boolean wider = videoRatio > (float) width / Math.max(height, 1);
        // Fit keeps the whole picture; fill covers the view and crops.
        if (wider != (aspectRatio == 1)) {
            measuredWidth = width;
            measuredHeight = (int) (width / videoRatio);
        } else {
            measuredHeight = height;
            measuredWidth = (int) (height * videoRatio);
        }
    }
}
