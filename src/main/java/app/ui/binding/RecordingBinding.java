package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_recording (RecordingActivity). */
public final class RecordingBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @Nullable
    public final View appBarTopStatus;
    @NonNull
    public final IncludeLayoutBinding adBinding;
    @NonNull
    public final SearchAppbarBinding searchBinding;
    @NonNull
    public final IncludeLayoutBinding noDataBinding;
    // The progress include; callers name it both ways.
    @NonNull
    public final IncludeProgressBarBinding loadingBinding;
    @NonNull
    public final IncludeProgressBarBinding progressBarBinding;
    @NonNull
    public final RecyclerView recyclerView;

    public RecordingBinding(@NonNull View rootView, @Nullable View appBarTopStatus,
            @NonNull IncludeLayoutBinding adBinding, @NonNull SearchAppbarBinding searchBinding,
            @NonNull IncludeLayoutBinding noDataBinding, @NonNull IncludeProgressBarBinding loadingBinding,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarTopStatus = appBarTopStatus;
        this.adBinding = adBinding;
        this.searchBinding = searchBinding;
        this.noDataBinding = noDataBinding;
        this.loadingBinding = loadingBinding;
        this.progressBarBinding = loadingBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
