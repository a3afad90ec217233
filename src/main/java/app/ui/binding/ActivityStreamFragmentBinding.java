package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for activity_stream_fragment (variant 0: root and fragmentContainer) and for the
 * progress-bar include (variant 1: a LinearLayout that is both root and progress view).
 */
public final class ActivityStreamFragmentBinding implements ViewBinding {
    public final ViewGroup root;
    public final View fragmentContainer;
    public final View progressBarLayout;
    /** The progress include's root under the names its readers use. */
    public final View content;
    public final View progressBar;
    public final int variant;

    public ActivityStreamFragmentBinding(ViewGroup root, View second, int variant) {
        this.root = root;
        this.variant = variant;
        this.fragmentContainer = variant == 0 ? second : null;
        this.progressBarLayout = variant == 0 ? null : second;
        this.content = this.progressBarLayout;
        this.progressBar = this.progressBarLayout;
    }

    public static ActivityStreamFragmentBinding bind(View progressInclude) {
        LinearLayout layout = (LinearLayout) progressInclude;
        return new ActivityStreamFragmentBinding(layout, layout, 1);
    }

    public static ActivityStreamFragmentBinding bindProgressBar(View progressInclude) {
        return bind(progressInclude);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
