package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Views of activity_account_info (built by AccountInfoBindingFactory). */
public final class ActivityAccountInfoBinding implements ViewBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final IncludeLayoutBinding includeAppBar;
    @NonNull
    public final DialogButtonsBinding includeButton;
    @NonNull
    public final RelativeLayout rlAds;
    @Nullable
    public final RelativeLayout rlAds2;
    @NonNull
    public final TextView tvAccountStatus;
    @NonNull
    public final TextView tvActiveConnections;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvExpiryDate;
    @NonNull
    public final TextView tvTrial;
    @NonNull
    public final TextView tvMaxConnections;
    @NonNull
    public final TextView tvUsername;

    public ActivityAccountInfoBinding(@NonNull View rootView, @NonNull IncludeLayoutBinding includeAppBar,
            @NonNull DialogButtonsBinding includeButton, @NonNull RelativeLayout rlAds,
            @Nullable RelativeLayout rlAds2, @NonNull TextView tvAccountStatus,
            @NonNull TextView tvActiveConnections, @NonNull TextView tvCreatedAt,
            @NonNull TextView tvExpiryDate, @NonNull TextView tvTrial,
            @NonNull TextView tvMaxConnections, @NonNull TextView tvUsername) {
        this.rootView = rootView;
        this.includeAppBar = includeAppBar;
        this.includeButton = includeButton;
        this.rlAds = rlAds;
        this.rlAds2 = rlAds2;
        this.tvAccountStatus = tvAccountStatus;
        this.tvActiveConnections = tvActiveConnections;
        this.tvCreatedAt = tvCreatedAt;
        this.tvExpiryDate = tvExpiryDate;
        this.tvTrial = tvTrial;
        this.tvMaxConnections = tvMaxConnections;
        this.tvUsername = tvUsername;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
