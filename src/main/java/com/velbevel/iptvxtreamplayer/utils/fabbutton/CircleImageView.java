package com.velbevel.iptvxtreamplayer.utils.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import fabview.FabViewListener;

/**
 * The FabButton's filled circle with its icon; it leaves ringWidthRatio of the radius free for the
 * progress ring. layers hold the start and complete icons that transitionDrawable fades between.
 */
public class CircleImageView extends ImageView {
    public boolean showEndBitmap;
    public final Drawable[] layers = new Drawable[2];
    public TransitionDrawable transitionDrawable;
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float ringWidthRatio = 0.14f;
    private boolean showShadow = true;
    private FabViewListener fabViewListener;

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public void setFabViewListener(FabViewListener listener) {
        this.fabViewListener = listener;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
        invalidate();
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    public void setShowEndBitmap(boolean showEndBitmap) {
        this.showEndBitmap = showEndBitmap;
    }

    public void setRingWidthRatio(float ringWidthRatio) {
        this.ringWidthRatio = ringWidthRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f * (1 - ringWidthRatio);
        if (showShadow) {
            circlePaint.setShadowLayer(radius * 0.05f, 0, radius * 0.03f, 0x55000000);
        } else {
            circlePaint.clearShadowLayer();
        }
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        super.onDraw(canvas);
    }
}
