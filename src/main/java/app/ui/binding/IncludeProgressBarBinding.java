package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a root with one child view: the progress-bar include (include_progress_bar, root and
 * child the same LinearLayout, variant 1) and activity_enter (variant 0). Callers read the child
 * under several names.
 */
public final class IncludeProgressBarBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final View child;
    public final int variant;
    public final View progressBar;
    public final View progressBarLayout;
    public final View progressRoot;
    public final View progressContainer;
    public final View llProgressBar;
    public final View episodeLayout;
    public final View fragmentContainer;
    public final View content;
    public final View linearProgress;

    public IncludeProgressBarBinding(@NonNull View rootView, View child, int variant) {
        this.rootView = rootView;
        this.child = child;
        this.variant = variant;
        this.progressBar = child;
        this.progressBarLayout = child;
        this.progressRoot = child;
        this.progressContainer = child;
        this.llProgressBar = child;
        this.episodeLayout = child;
        this.fragmentContainer = child;
        this.content = child;
        this.linearProgress = child;
    }

    @NonNull
    public static IncludeProgressBarBinding bind(@NonNull View rootView) {
        return new IncludeProgressBarBinding(rootView, rootView, 1);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
