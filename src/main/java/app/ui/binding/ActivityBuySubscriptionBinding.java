package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_buy_subscription (purchase info): benefits, terms, purchase details and the
 * restore (buttonRestore) and purchase buttons.
 */
public final class ActivityBuySubscriptionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final LinearLayout planOne;
    @NonNull
    public final Button buttonRestore;
    @NonNull
    public final Button planThree;
    @NonNull
    public final Button buttonPurchase;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final RecyclerView termsList;
    @NonNull
    public final LinearLayout layoutPurchaseDetails;
    @NonNull
    public final LinearLayout planTwo;
    @NonNull
    public final RecyclerView benefitsList;
    @NonNull
    public final TextView tvAutoRenewal;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvPurchaseDate;
    @NonNull
    public final TextView tvStatus;

    public ActivityBuySubscriptionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutPackageView,
            @NonNull Button buttonManageSubscription, @NonNull Button buttonPurchase, @NonNull SortAlertBoxBinding header,
            @NonNull RecyclerView noteRecyclerView, @NonNull LinearLayout purchaseInfoView, @NonNull RecyclerView recyclerView,
            @NonNull TextView tvAutoRenew, @NonNull TextView tvOderId, @NonNull TextView tvPurchaseDate,
            @NonNull TextView tvStatus) {
        this.rootView = rootView;
        this.planOne = aboutPackageView;
        this.buttonRestore = buttonManageSubscription;
        this.planThree = buttonManageSubscription;
        this.buttonPurchase = buttonPurchase;
        this.header = header;
        this.termsList = noteRecyclerView;
        this.layoutPurchaseDetails = purchaseInfoView;
        this.planTwo = purchaseInfoView;
        this.benefitsList = recyclerView;
        this.tvAutoRenewal = tvAutoRenew;
        this.tvOrderId = tvOderId;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvStatus = tvStatus;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
