package app.subscription.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;
import com.velbevel.iptvxtreamplayer.subs.SubsModel;

import app.util.app.AppUtils;

/**
 * Clicks of the plan screen: 0 back; 2-5 a plan's info (monthly, lifetime, half-yearly, yearly),
 * 6-9 buy that plan; 10 and 1 the store's subscription management.
 */
public final class SubClickListener implements View.OnClickListener {
    public final SubActivity activity;
    public final int action;

    public SubClickListener(SubActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (action == 1 || action == 10) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
            return;
        }
        int index = (action - 2) % 4;
        SubsModel plan = index == 0 ? activity.oneMonthPlan : index == 1 ? activity.threeMonthPlan
                : index == 2 ? activity.sixMonthPlan : activity.yearlyPlan;
        if (plan == null) {
            AppUtils.makeToast(activity, 3000, 3, activity.getString(R.string.x2_billing_unavailable)).show();
            return;
        }
        boolean lifetime = index == 1;
        if (action < 6) {
            activity.openBuyScreen(lifetime ? StartupCallback.LIFETIME_ID : plan.basePlanId, plan.formattedPrice, !lifetime);
        } else if (lifetime) {
            activity.billingManager.launchPurchaseFlow(activity, StartupCallback.LIFETIME_ID, "inapp", "");
        } else {
            activity.billingManager.launchPurchaseFlow(activity, StartupCallback.SUBSCRIPTION_ID, "subs", plan.offerToken);
        }
    }
}
