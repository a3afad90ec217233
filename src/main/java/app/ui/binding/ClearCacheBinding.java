package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_clear: cache size, clear button, auto-clear switch and the delete rows. */
public final class ClearCacheBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView buttonClearCache;
    @NonNull
    public final CheckBox switchAutoClear;
    @NonNull
    public final IncludeLayoutBinding adsLayout;
    @NonNull
    public final SortAlertBoxBinding headerView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvCacheSize;

    public ClearCacheBinding(@NonNull ConstraintLayout rootView, @NonNull TextView buttonClearCache,
            @NonNull CheckBox checkboxAutoClearCache, @NonNull IncludeLayoutBinding adsLayout,
            @NonNull SortAlertBoxBinding headerView, @NonNull RecyclerView recyclerView, @NonNull TextView textCacheSize) {
        this.rootView = rootView;
        this.buttonClearCache = buttonClearCache;
        this.switchAutoClear = checkboxAutoClearCache;
        this.adsLayout = adsLayout;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.tvCacheSize = textCacheSize;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
