package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_parental_category: the category list with its no-data and progress includes. */
public final class FragmentParentalCategoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final IncludeLayoutBinding includeNoDataLayout;
    @NonNull
    public final ActivityStreamFragmentBinding includeProgressBar;
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentParentalCategoryBinding(@NonNull RelativeLayout rootView, @NonNull IncludeLayoutBinding includeNoDataLayout,
            @NonNull ActivityStreamFragmentBinding includeProgressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.includeNoDataLayout = includeNoDataLayout;
        this.includeProgressBar = includeProgressBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
