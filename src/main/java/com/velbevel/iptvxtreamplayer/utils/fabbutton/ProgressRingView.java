package com.velbevel.iptvxtreamplayer.utils.fabbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import fabview.FabViewListener;

/**
 * The progress ring around the FabButton's circle: an arc of progress / maxProgress of a turn,
 * ringWidthRatio of the radius wide (a quarter turn while indeterminate).
 */
public class ProgressRingView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float maxProgress = 100f;
    private float ringWidthRatio = 0.14f;
    private boolean indeterminate;
    private boolean autostartAnim;
    private int animDuration = 4000;
    private FabViewListener fabViewListener;

    public ProgressRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    public void setFabViewListener(FabViewListener listener) {
        this.fabViewListener = listener;
    }

    public void setProgressColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(float maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setAutostartanim(boolean autostartAnim) {
        this.autostartAnim = autostartAnim;
    }

    public void setAnimDuration(int animDuration) {
        this.animDuration = animDuration;
    }

    public void setRingWidthRatio(float ringWidthRatio) {
        this.ringWidthRatio = ringWidthRatio;
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 2f * ringWidthRatio;
        ringPaint.setStrokeWidth(stroke);
        bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2);
        float sweep = indeterminate ? 90f : maxProgress <= 0 ? 0f : 360f * Math.min(progress, maxProgress) / maxProgress;
        canvas.drawArc(bounds, -90f, sweep, false, ringPaint);
    }
}
