package app.subscription.ui;

import com.velbevel.iptvxtreamplayer.subs.SubActivity;
import com.velbevel.iptvxtreamplayer.subs.SubsModel;

import app.ui.binding.ActivitySubBinding;

/**
 * Shows a plan the store answered (0 monthly, 1 half-yearly, 2 yearly, 3 lifetime) with its price,
 * and keeps it for the plan's purchase.
 */
public final class PlanRunnable implements Runnable {
    public final SubActivity activity;
    public final SubsModel plan;
    public final int slot;

    public PlanRunnable(SubActivity activity, SubsModel plan, int slot) {
        this.activity = activity;
        this.plan = plan;
        this.slot = slot;
    }

    @Override
    public final void run() {
        ActivitySubBinding binding = (ActivitySubBinding) activity.getBinding();
        switch (slot) {
            case 0:
                activity.oneMonthPlan = plan;
                binding.tvMonthlyPrice.setText(plan.formattedPrice);
                break;
            case 1:
                activity.sixMonthPlan = plan;
                binding.tvHalfYearlyPrice.setText(plan.formattedPrice);
                break;
            case 2:
                activity.yearlyPlan = plan;
                binding.tvYearlyPrice.setText(plan.formattedPrice);
                break;
            default:
                activity.threeMonthPlan = plan;
                binding.tvLifeTimePrice.setText(plan.formattedPrice);
                break;
        }
    }
}
