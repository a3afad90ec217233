package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_app_update: version title and description, progress, buttons and ads. */
public final class AppUpdateBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final SortAlertBoxBinding headerView;
    @NonNull
    public final DialogButtonsBinding confirmationBox;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rlAds;
    @Nullable
    public final RelativeLayout rlNativeAds;
    @NonNull
    public final TextView textDescription;
    @NonNull
    public final TextView textTitle;

    public AppUpdateBinding(@NonNull View rootView, @NonNull SortAlertBoxBinding headerView,
            @NonNull DialogButtonsBinding confirmationBox, @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlAds,
            @Nullable RelativeLayout rlAds2, @NonNull TextView textDescription, @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.confirmationBox = confirmationBox;
        this.progressBar = progressBar;
        this.rlAds = rlAds;
        this.rlNativeAds = rlAds2;
        this.textDescription = textDescription;
        this.textTitle = textTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
