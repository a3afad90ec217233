package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.RateReviewActivity;

/**
 * Rate screen: 0 = back, 1 = the store's in-app review (the store page when it cannot be shown),
 * 2 = the app's store page.
 */
public final class RateReviewClickListener implements View.OnClickListener {
    public final RateReviewActivity activity;
    public final int action;

    public RateReviewClickListener(RateReviewActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else if (action == 1) {
            activity.reviewManager.requestReviewFlow().addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    activity.reviewManager.launchReviewFlow(activity, task.getResult());
                } else {
                    openStorePage();
                }
            });
        } else {
            openStorePage();
        }
    }

    private void openStorePage() {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
