/*
 * Floating action button made of a CircleImageView with a ProgressRingView around it, both
 * inflated from widget_fab_button into this FrameLayout. The constructor reads styled attributes
 * into locals and fields, then pushes them into both children, and the public setters mostly
 * forward to one or both children. The nested Behavior, registered as the CoordinatorLayout
 * default, shifts a view vertically to make room for overlapping Snackbar layouts.
 */
package com.velbevel.iptvxtreamplayer.utils.fabbutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import res.Styleables;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import viewcompat.ViewAnimation;
import viewcompat.ViewCompatHelper;

import coordinator.ViewBehavior;

import fabview.FabAnimations;
import fabview.FabViewListener;

/**
 * Floating action button with a progress ring drawn around its icon.
 */
@CoordinatorLayout.DefaultBehavior(FabButton.Behavior.class)
public class FabButton extends FrameLayout implements FabViewListener {
    /** Progress ring. */
    public final ProgressRingView progressRing;
    /** Circle image. */
    public final CircleImageView circleImage;
    /**
     * Drawable for the second cross-fade layer; read only from attributes, so it stays 0 when
     * attrs is null, but then showEndBitmap is also false and it is never decoded.
     */
    public int completeIconRes;
    public boolean endIconEnabled;
    public boolean autostartAnim;
    public boolean indeterminate;
    public boolean showEndBitmap;
    /**
     * Passed to both the circle and the ring so they agree on the ring thickness; the
     * ringWidthRatio attribute overrides this 0.14 default.
     */
    public float ringWidthRatio = 0.14f;

    public FabButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater;
        final View view;

        inflater = LayoutInflater.from(context);
        view = inflater.inflate(R.layout.widget_fab_button, this);

        // Lets the children draw outside their own bounds within this layout.
        setClipChildren(false);

        this.circleImage = view.findViewById(R.id.fabbutton_circle);
        this.progressRing = view.findViewById(R.id.fabbutton_ring);
        this.circleImage.setFabViewListener(this);
        this.progressRing.setFabViewListener(this);

        // Defaults used when attrs is null; maxProgress stays 0 here, while a styled inflation
        // falls back to 100.
        int circleColor = Color.BLACK;
        int progressColor = Color.BLACK;
        float maxProgress = 0.0f;
        float progress = 0.0f;
        int animationDuration = 4000;
        int iconRes = -1;

        if (attrs != null) {
            final TypedArray a;
            // The reads below pick attributes by their index in the Styleables.fabButton array, so
            // the indices must stay in step with that array's order.
            a = context.obtainStyledAttributes(attrs, Styleables.fabButton);
            circleColor = a.getColor(9, Color.BLACK);
            progressColor = a.getColor(14, Color.BLACK);
            progress = a.getFloat(2, 0.0f);
            maxProgress = a.getFloat(1, 100);
            indeterminate = a.getBoolean(3, false);
            autostartAnim = a.getBoolean(11, true);
            animationDuration = a.getInteger(4, 4000);
            iconRes = a.getResourceId(0, -1);
            ringWidthRatio = a.getFloat(15, ringWidthRatio);
            completeIconRes = a.getResourceId(12, R.drawable.ic_fab_complete);
            showEndBitmap = a.getBoolean(16, false);
            endIconEnabled = a.getBoolean(13, false);
            circleImage.setShowShadow(a.getBoolean(17, true));

            // Recycled only after every value has been copied out, since the TypedArray cannot be
            // read afterwards.
            a.recycle();
        }

        circleImage.setColor(circleColor);
        // Must run before the icon branch, which reads circleImage.showEndBitmap to choose between
        // the cross-fade and a plain bitmap.
        circleImage.setShowEndBitmap(showEndBitmap);
        circleImage.setRingWidthRatio(ringWidthRatio);

        progressRing.setProgressColor(progressColor);
        progressRing.setProgress(progress);
        progressRing.setMaxProgress(maxProgress);
        progressRing.setAutostartanim(autostartAnim);
        progressRing.setAnimDuration(animationDuration);
        progressRing.setRingWidthRatio(ringWidthRatio);
        progressRing.setIndeterminate(indeterminate);

        // -1 is the fallback for a missing icon attribute, in which case no image is set on the
        // circle.
        if (iconRes != -1) {
            Bitmap bitmap = BitmapFactory.decodeResource(circleImage.getResources(), iconRes);
            if (circleImage.showEndBitmap) {
                // Cross-fade from the icon to the complete icon
                Bitmap completeBitmap = BitmapFactory.decodeResource(circleImage.getResources(), completeIconRes);
                BitmapDrawable iconDrawable = new BitmapDrawable(circleImage.getResources(), bitmap);
                BitmapDrawable completeDrawable = new BitmapDrawable(circleImage.getResources(), completeBitmap);
                // Fills the circle's own layers array, which needs at least two slots; layer 0,
                // the icon, shows first and layer 1, the complete icon, is the transition target.
                Drawable[] layers = circleImage.layers;
                layers[0] = iconDrawable;
                layers[1] = completeDrawable;
                circleImage.transitionDrawable = new TransitionDrawable(layers);
                // With cross-fade on, the icon fades out while the complete icon fades in, instead
                // of the second layer being drawn over the first.
                circleImage.transitionDrawable.setCrossFadeEnabled(true);
                circleImage.setImageDrawable(circleImage.transitionDrawable);
            } else {
                circleImage.setImageBitmap(bitmap);
            }
        }

    }

    public void setColor(final int color) {
        circleImage.setColor(color);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Passes the state to both children so neither stays enabled while the button is disabled.
        super.setEnabled(enabled);
        circleImage.setEnabled(enabled);
        progressRing.setEnabled(enabled);
    }

    /**
     * Sets the indeterminate state of the {@link ProgressRingView}.
     *
     * @param indeterminate
     *         The flag which determines the indeterminate state of the
     *         {@link ProgressRingView}.
     */
    public void setIndeterminate(final boolean indeterminate) {
        // Keeps the field in step with the ring, since the constructor reads it from attributes.
        this.indeterminate = indeterminate;
        progressRing.setIndeterminate(indeterminate);
    }

    @Override
    public void setOnClickListener(final OnClickListener onClickListener) {
        // Registers the same listener on this layout and on both children, so a tap on any of them
        // reaches it.
        super.setOnClickListener(onClickListener);
        progressRing.setOnClickListener(onClickListener);
        circleImage.setOnClickListener(onClickListener);
    }

    /**
     * Sets the progress for the {@link ProgressRingView}.
     *
     * @param progress
     *         Current progress.
     */
    public void setProgress(final float progress) {
        progressRing.setProgress(progress);
    }

    /**
     * Sets the color of the {@link ProgressRingView} ring.
     *
     * @param progressColor
     *         New color of the progress ring.
     */
    public void setProgressColor(final int progressColor) {
        progressRing.setProgressColor(progressColor);
    }

    /**
     * Shows/Hides the shadow of the circle image.
     *
     * @param showShadow
     *         {@code false} hides the shadow otherwise {@code true}
     */
    public void setShadow(final boolean showShadow) {
        circleImage.setShowShadow(showShadow);
    }

    public static class Behavior extends ViewBehavior {
        /**
         * Offset last applied to the translated view; starts at 0 and is compared against each new
         * offset to avoid redundant moves.
         */
        public float lastOffset;

        @Override
        public final boolean dependsOn(View dependency, View child) {
            // Reports a dependency only when the child view is a Snackbar layout.
            return child instanceof Snackbar.SnackbarLayout;
        }

        @Override
        public final boolean onDependencyChanged(CoordinatorLayout parent, View dependency, View child) {
            if (child instanceof Snackbar.SnackbarLayout) {
                // Starts at 0 and is only lowered by Math.min, so the offset is never positive and
                // only moves the view up.
                float offset = 0;
                List<View> dependencies = parent.getDependencies(dependency);
                for (int i = 0, count = dependencies.size(); i < count; i++) {
                    View view = dependencies.get(i);
                    if (view instanceof Snackbar.SnackbarLayout
                            && dependency.getVisibility() == View.VISIBLE
                            && view.getVisibility() == View.VISIBLE) {
                        Rect first = new Rect();
                        dependency.getDrawingRect(first);
                        parent.offsetDescendantRectToMyCoords(dependency, first);
                        Rect second = new Rect();
                        view.getDrawingRect(second);
                        parent.offsetDescendantRectToMyCoords(view, second);
                        // Edges are inclusive, so rectangles that merely touch also count as
                        // overlapping.
                        boolean intersect = first.left <= second.right
                                && first.top <= second.bottom
                                && first.right >= second.left
                                && first.bottom >= second.top;
                        if (intersect) {
                            // For example, a visible Snackbar 120 px tall with translationY 0
                            // gives 0 - 120 = -120; when several overlap, the most negative value
                            // wins.
                            offset = Math.min(offset, view.getTranslationY() - view.getHeight());
                        }
                    }
                }
                // Skips all work when the offset is unchanged from the last pass.
                if (offset != lastOffset) {
                    // Cancels any running animation first so it does not fight the new
                    // translation.
                    ViewCompatHelper.animate(dependency).cancel();
                    // Animates only when the jump equals the child's full height, for example 0 to
                    // -120 with a 120 px child; any other change is applied immediately.
                    if (Math.abs(offset - lastOffset) == child.getHeight()) {
                        ViewAnimation animation = ViewCompatHelper.animate(dependency);
                        animation.translationY(offset);
                        View animatedView = (View) animation.viewRef.get();
                        if (animatedView != null) {
                            animatedView.animate().setInterpolator(FabAnimations.interpolator);
                        }
                        animation.setListener(null);
                    } else {
                        dependency.setTranslationY(offset);
                    }
                    lastOffset = offset;
                }
            }
            // Always returns false even after moving the view.
            return false;
        }
    }
}
