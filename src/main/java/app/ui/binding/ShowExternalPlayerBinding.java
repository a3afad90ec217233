package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_show_external_player (ShowExternalPlayerListActivity). */
public final class ShowExternalPlayerBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final IncludeLayoutBinding adBinding;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final IncludeLayoutBinding noDataBinding;
    @NonNull
    public final ActivityStreamFragmentBinding loadingBinding;
    @NonNull
    public final RecyclerView recyclerView;

    public ShowExternalPlayerBinding(@NonNull View rootView, @NonNull IncludeLayoutBinding adBinding,
            @NonNull SortAlertBoxBinding header, @NonNull IncludeLayoutBinding noDataBinding,
            @NonNull ActivityStreamFragmentBinding loadingBinding, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adBinding = adBinding;
        this.header = header;
        this.noDataBinding = noDataBinding;
        this.loadingBinding = loadingBinding;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
