package app.subscription.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velbevel.iptvxtreamplayer.subs.BuySubscription;

/** Purchase info screen: 0 back, 1 the store's subscription management (restore / manage). */
public final class BuySubscriptionClickListener implements View.OnClickListener {
    public final BuySubscription activity;
    public final int action;

    public BuySubscriptionClickListener(BuySubscription activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
        }
    }
}
