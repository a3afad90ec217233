/*
 * Runs one of seven actions on a ControlsView, chosen by the kind fixed at construction: hiding,
 * starting one of three animators, switching to state 2, syncing children with view.visible, or
 * moving buttons between a primary and an overflow row. As a Runnable, each action can be posted
 * or delayed, and kind 3 passes view.hideRunnable to scheduleHide to queue a later one. All
 * branches touch views, so runs belong on the thread that owns them.
 */
package app.playerui;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.velbevel.iptvxtreamplayer.R;

import java.util.ArrayList;
import java.util.List;

public final class ControlsUpdater implements Runnable {
        /**
         * Kinds 0 to 5 have their own case; any other value, negatives included, runs the row
         * re-flow.
         */
        public final int kind;
        public final ControlsView view;
        public ControlsUpdater(ControlsView view, int kind) {
            this.kind = kind;
            this.view = view;
        }

        @Override
        public final void run() {
            switch (kind) {
                case 0: {
                    view.hideNow();
                    break;
                }
                case 1: {
                    view.fadeInAnimator.start();
                    break;
                }
                case 2: {
                    view.fadeOutAnimator.start();
                    break;
                }
                case 3: {
                    view.showAnimator.start();
                    view.scheduleHide(view.hideRunnable, 2000L);
                    break;
                }
                case 4: {
                    view.setState(2);
                    break;
                }
                case 5: {         
                    if (view.controlsView != null) {
                        view.controlsView.setVisibility(view.visible ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (view.progressView != null) {
                        // The margin is 0 while visible and the exo_styled_progress_margin_bottom
                        // dimension while hidden; setLayoutParams is called again so the change
                        // gets laid out.
                        int normalBottomMargin = view.rootView.getResources().getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.progressView.getLayoutParams();
                        if (layoutParams != null) {
                            layoutParams.bottomMargin = view.visible ? 0 : normalBottomMargin;
                            view.progressView.setLayoutParams(layoutParams);
                        }
                        if (view.progressView instanceof DefaultTimeBar) {
                            DefaultTimeBar timeBar = (DefaultTimeBar) view.progressView;
                            boolean showScrubber = view.visible;
                            Rect invalidateRect = timeBar.a;
                            // While visible, a0 becomes true and W becomes 0. While hidden, state
                            // 1 sets W to 0, state 3 leaves the bar untouched and any other state
                            // sets W to 1; a0 is false in both hidden branches that change the
                            // bar. Each changing branch first cancels E if it has started, then
                            // redraws only the rect taken from a.
                            if (showScrubber) {
                                ValueAnimator animator = timeBar.E;
                                if (animator.isStarted()) {
                                    animator.cancel();
                                }
                                timeBar.a0 = true;
                                timeBar.W = 0.0F;
                                timeBar.invalidate(invalidateRect);
                            } else {
                                int currentState = view.state;
                                if (currentState == 1) {
                                    ValueAnimator animator = timeBar.E;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    timeBar.a0 = false;
                                    timeBar.W = 0.0F;
                                    timeBar.invalidate(invalidateRect);
                                } else if (currentState != 3) {
                                    ValueAnimator animator = timeBar.E;
                                    if (animator.isStarted()) {
                                        animator.cancel();
                                    }
                                    timeBar.a0 = false;
                                    timeBar.W = 1.0F;
                                    timeBar.invalidate(invalidateRect);
                                }
                            }
                        }
                    }
                    for (View v : (ArrayList<View>) view.extraViews) {
                        // A view becomes INVISIBLE only when the controls are visible and isExempt
                        // holds for it; it is VISIBLE otherwise.
                        v.setVisibility(view.visible && ControlsView.isExempt(v) ? View.INVISIBLE : View.VISIBLE);
                    }
                    break;
                }
                default: {         
                    // Re-flow needs both rows; without either, nothing happens.
                    if (view.primaryRow == null || view.overflowRow == null) {
                        return;
                    }
                    int availableWidth = view.rootView.getWidth() - view.rootView.getPaddingLeft() - view.rootView.getPaddingRight();
                    // Returns every overflow child except the last to the front of the primary
                    // row. It always takes the child just before the last one, so order holds:
                    // overflow [A, B, C, last] gives primary [A, B, C, ...]. Measuring then starts
                    // with all buttons in one row.
                    while (view.overflowRow.getChildCount() > 1) {
                        int index = view.overflowRow.getChildCount() - 2;
                        View child = view.overflowRow.getChildAt(index);
                        view.overflowRow.removeViewAt(index);
                        view.primaryRow.addView(child, 0);
                    }
                    if (view.moreButton != null) {
                        view.moreButton.setVisibility(View.GONE);
                    }
                    // The primary row's last child is never measured or moved, while extraButton
                    // is always counted.
                    int buttonCount = view.primaryRow.getChildCount() - 1;
                    int requiredWidth = ControlsView.measureWidth(view.extraButton);
                    for (int i = 0; i < buttonCount; i++) {
                        requiredWidth += ControlsView.measureWidth(view.primaryRow.getChildAt(i));
                    }
                    if (requiredWidth <= availableWidth) {
                        // Everything fits, so the pulse starts only for a visible indicator whose
                        // pulse is not already running.
                        if (view.indicator != null && view.indicator.getVisibility() == View.VISIBLE && !view.pulseAnimator.isStarted()) {
                            view.idleAnimator.cancel();
                            view.pulseAnimator.start();
                        }
                    } else {
                        if (view.moreButton != null) {
                            view.moreButton.setVisibility(View.VISIBLE);
                            requiredWidth += ControlsView.measureWidth(view.moreButton);
                        }
                        List<View> movedViews = new ArrayList<>();
                        // Moves buttons from the front until the rest fits. Example: available
                        // 300, extraButton 50, three buttons of 100 and a more button of 40 give
                        // 390; dropping the first leaves 290, so one moves. If it never fits, all
                        // buttonCount buttons move.
                        for (int i = 0; i < buttonCount; i++) {
                            View child = view.primaryRow.getChildAt(i);
                            requiredWidth -= ControlsView.measureWidth(child);
                            movedViews.add(child);
                            if (requiredWidth <= availableWidth) {
                                break;
                            }
                        }
                        if (!movedViews.isEmpty()) {
                            // One removeViews call takes them from the front; each is then
                            // inserted before the overflow row's last child, keeping their order.
                            view.primaryRow.removeViews(0, movedViews.size());
                            for (int i = 0; i < movedViews.size(); i++) {
                                int newIndex = view.overflowRow.getChildCount() - 1;
                                view.overflowRow.addView(movedViews.get(i), newIndex);
                            }
                        }
                    }
                    break;
                }
            }
        }

}
