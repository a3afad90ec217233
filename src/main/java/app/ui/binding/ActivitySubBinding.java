package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_sub (plans). SubActivity reads the four plan cards as oneMonthView
 * (monthly), sixMonthView (half-yearly), yearlyView and threeMonthView (lifetime), each also as a
 * planXCard, and their info icons as btnOneMonth, btnSixMonth, btnYearly, btnThreeMonth.
 */
public final class ActivitySubBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @Nullable
    public final LinearLayout benefitLayout;
    @Nullable
    public final Button buttonPrimary;
    @Nullable
    public final Button buttonSecondary;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final ConstraintLayout oneMonthView;
    @NonNull
    public final ConstraintLayout sixMonthView;
    @NonNull
    public final ConstraintLayout yearlyView;
    @NonNull
    public final ConstraintLayout threeMonthView;
    @NonNull
    public final ConstraintLayout planOneCard;
    @NonNull
    public final ConstraintLayout planTwoCard;
    @NonNull
    public final ConstraintLayout planThreeCard;
    @NonNull
    public final ConstraintLayout planFourCard;
    @NonNull
    public final LinearLayout planFiveCard;
    @NonNull
    public final ImageView btnOneMonth;
    @NonNull
    public final ImageView btnSixMonth;
    @NonNull
    public final ImageView btnYearly;
    @NonNull
    public final ImageView btnThreeMonth;
    @Nullable
    public final RecyclerView termsList;
    @NonNull
    public final LinearLayout layoutPurchaseDetails;
    @NonNull
    public final RecyclerView benefitsList;
    @Nullable
    public final TextView tvAutoRenewal;
    @NonNull
    public final TextView tvHalfYearlyPrice;
    @NonNull
    public final TextView tvHalfYearlyPurchasedTag;
    @NonNull
    public final TextView tvLifeTimePrice;
    @NonNull
    public final TextView tvLifeTimePurchasedTag;
    @NonNull
    public final TextView tvMonthlyPrice;
    @NonNull
    public final TextView tvOrderId;
    @NonNull
    public final TextView tvPurchaseDate;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvYearlyPrice;
    @NonNull
    public final TextView tvYearlyPurchasedTag;

    public ActivitySubBinding(@NonNull View rootView, @Nullable LinearLayout benefitLayout,
            @Nullable Button buttonManageSubscription, @Nullable Button buttonManageSubscriptions,
            @NonNull ConstraintLayout halfYearlyView, @NonNull SortAlertBoxBinding header,
            @NonNull ImageView infoHalfYear, @NonNull ImageView infoLifeTime, @NonNull ImageView infoMonthly,
            @NonNull ImageView infoYear, @NonNull ConstraintLayout lifeTimeView, @NonNull ConstraintLayout monthlyView,
            @Nullable RecyclerView noteRecyclerView, @NonNull LinearLayout purchaseInfoView,
            @NonNull RecyclerView recyclerView, @Nullable TextView tvAutoRenew, @NonNull TextView tvHalfYearlyPrice,
            @NonNull TextView tvHalfYearlyPurchasedTag, @NonNull TextView tvLifeTimePrice,
            @NonNull TextView tvLifeTimePurchasedTag, @NonNull TextView tvMonthlyPrice, @NonNull TextView tvOderId,
            @NonNull TextView tvPurchaseDate, @NonNull TextView tvStatus, @NonNull TextView tvYearlyPrice,
            @NonNull TextView tvYearlyPurchasedTag, @NonNull ConstraintLayout yearlyView) {
        this.rootView = rootView;
        this.benefitLayout = benefitLayout;
        this.buttonPrimary = buttonManageSubscription;
        this.buttonSecondary = buttonManageSubscriptions;
        this.header = header;
        this.oneMonthView = monthlyView;
        this.sixMonthView = halfYearlyView;
        this.yearlyView = yearlyView;
        this.threeMonthView = lifeTimeView;
        this.planOneCard = monthlyView;
        this.planTwoCard = halfYearlyView;
        this.planThreeCard = yearlyView;
        this.planFourCard = lifeTimeView;
        this.planFiveCard = purchaseInfoView;
        this.btnOneMonth = infoMonthly;
        this.btnSixMonth = infoHalfYear;
        this.btnYearly = infoYear;
        this.btnThreeMonth = infoLifeTime;
        this.termsList = noteRecyclerView;
        this.layoutPurchaseDetails = purchaseInfoView;
        this.benefitsList = recyclerView;
        this.tvAutoRenewal = tvAutoRenew;
        this.tvHalfYearlyPrice = tvHalfYearlyPrice;
        this.tvHalfYearlyPurchasedTag = tvHalfYearlyPurchasedTag;
        this.tvLifeTimePrice = tvLifeTimePrice;
        this.tvLifeTimePurchasedTag = tvLifeTimePurchasedTag;
        this.tvMonthlyPrice = tvMonthlyPrice;
        this.tvOrderId = tvOderId;
        this.tvPurchaseDate = tvPurchaseDate;
        this.tvStatus = tvStatus;
        this.tvYearlyPrice = tvYearlyPrice;
        this.tvYearlyPurchasedTag = tvYearlyPurchasedTag;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
