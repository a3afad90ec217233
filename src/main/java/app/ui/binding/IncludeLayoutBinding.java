package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;

/**
 * One binding for three includes of the same shape, a root with two child views:
 * include_ad_layout (rlAds, rlAds2), include_no_data_layout (the root, ivNoData) and
 * include_app_bar (ivBack, tvTitle). Callers read the two views under the names below.
 */
public final class IncludeLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final View first;
    public final View second;

    public final View container;
    public final View innerLayout;
    public final View adContainer;
    public final View adBanner;
    public final View rlAds;
    public final View rlAds2;
    public final View topAdContainer;
    public final View bottomAdContainer;
    public final View adViewTop;
    public final View adViewBottom;
    public final View actionLeft;
    public final View actionRight;
    public final View focusStart;
    public final View focusEnd;
    public final View rlNativeAds;
    public final View b;
    public final View e;

    public final View noDataRoot;
    public final View noDataContainer;
    public final View emptyContainer;
    public final View lnNoData;
    public final View llNoData;
    public final View linearEmpty;
    public final View noDataImage;
    public final View ivNoData;
    public final View ivEmptyIcon;
    public final View imageView;
    public final View ivEmpty;

    public final View ivBack;
    public final View tvTitle;

    public IncludeLayoutBinding(@NonNull View rootView, View first, View second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        container = adContainer = rlAds = topAdContainer = adViewTop = actionLeft = focusStart = b = first;
        innerLayout = adBanner = rlAds2 = bottomAdContainer = adViewBottom = actionRight = focusEnd = rlNativeAds = e = second;
        noDataRoot = noDataContainer = emptyContainer = lnNoData = llNoData = linearEmpty = first;
        noDataImage = ivNoData = ivEmptyIcon = imageView = ivEmpty = second;
        ivBack = first;
        tvTitle = second;
    }

    /** Binds whichever of the three includes rootView is, told apart by its child ids. */
    @NonNull
    public static IncludeLayoutBinding bind(@NonNull View rootView) {
        View image = rootView.findViewById(R.id.ivNoData);
        if (image != null) {
            return new IncludeLayoutBinding(rootView, rootView, image);
        }
        View back = rootView.findViewById(R.id.ivBack);
        if (back != null) {
            return new IncludeLayoutBinding(rootView, back, rootView.findViewById(R.id.tvTitle));
        }
        return new IncludeLayoutBinding(rootView, rootView.findViewById(R.id.rlAds), rootView.findViewById(R.id.rlAds2));
    }

    @NonNull
    public static IncludeLayoutBinding bindAdLayout(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    public static IncludeLayoutBinding bindNoData(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    public static IncludeLayoutBinding bindNoDataLayout(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    public static IncludeLayoutBinding bindNoDataView(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    public static IncludeLayoutBinding bindAlt(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    public static IncludeLayoutBinding bindAppBar(@NonNull View rootView) {
        return bind(rootView);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
