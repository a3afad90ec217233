package viewcompat;

import android.animation.Animator;
import android.view.View;

import java.lang.ref.WeakReference;

/** The property animation of one view (ViewPropertyAnimatorCompat as its callers use it). */
public final class ViewAnimation {
    public final WeakReference<View> viewRef;

    public ViewAnimation(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public void cancel() {
        View view = viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    public ViewAnimation translationY(float value) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }
        return this;
    }

    public ViewAnimation setListener(Animator.AnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            view.animate().setListener(listener);
        }
        return this;
    }
}
