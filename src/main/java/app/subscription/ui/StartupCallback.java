package app.subscription.ui;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.h_2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Result of the billing connection: once connected, looks up the plans (the subscription's base
 * plans and the lifetime product) and the account's purchases.
 */
public final class StartupCallback implements d_2 {
    public static final String SUBSCRIPTION_ID = "com.velbevel.prime_features";
    public static final String LIFETIME_ID = "com.velbevel.iptvxtreamplayer.billing";

    public final boolean endConnection;
    public final SubsManager subsManager;

    public StartupCallback(boolean endConnection, SubsManager subsManager) {
        this.endConnection = endConnection;
        this.subsManager = subsManager;
    }

    @Override
    public final void e(h_2 billingResult) {
        onResult(billingResult);
    }

    public final void onResult(h_2 billingResult) {
        if (billingResult.a != 0) {
            return;
        }
        subsManager.queryProductDetails(SUBSCRIPTION_ID, "subs",
                details -> subsManager.processProductDetails("subs", details, SUBSCRIPTION_ID));
        subsManager.queryProductDetails(LIFETIME_ID, "inapp",
                details -> subsManager.processProductDetails("inapp", details, LIFETIME_ID));
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> subsManager.queryAllPurchases(endConnection, continuation));
    }
}
