package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_folders (FoldersFragment); the includes are read under two names each. */
public final class FragmentFoldersBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final AppBarBinding includeAppBar;
    @NonNull
    public final NoDataLayoutBinding includeNoDataLayout;
    @NonNull
    public final NoDataLayoutBinding noDataLayout;
    @NonNull
    public final IncludeProgressBarBinding includeProgressBar;
    @NonNull
    public final IncludeProgressBarBinding progressLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    public FragmentFoldersBinding(@NonNull RelativeLayout rootView, @NonNull AppBarBinding includeAppBar,
            @NonNull NoDataLayoutBinding includeNoDataLayout, @NonNull IncludeProgressBarBinding includeProgressBar,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.includeAppBar = includeAppBar;
        this.includeNoDataLayout = includeNoDataLayout;
        this.noDataLayout = includeNoDataLayout;
        this.includeProgressBar = includeProgressBar;
        this.progressLayout = includeProgressBar;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.refreshLayout = swipeRefreshLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
