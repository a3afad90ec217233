/*
 * Shows the premium subscription offer and its purchase state, using a BillingProcessor created in
 * onCreate. Once billing is initialised, owned purchases are loaded and SKU details are requested
 * for the single subscription id. Purchase and restore callbacks then write flags to Prefs and
 * refresh the order views through updateSubscriptionUi. The buttons route to
 * SubscriptionClickListener modes. onDestroy calls into the billing service only while the
 * processor reports a connection.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.velbevel.iptvxtreamplayer.R;

import dc.AppUtils;
import dc.ViewExtensionsKt;

import e2.ToStringHelper;

import fg.KeyboardUtils;

import hh.Prefs;

import java.util.ArrayList;

import p.EnumOrdinals;

import r5.SkuDetailsQueryListener;

import u.PurchaseStates;

import u0.BillingUtils;

import v7.AppConstants;
import v7.FocusHighlightListener;

import w6.BuySubscriptionBinding;
import w6.ContentBinding;

import x6.BaseActivity;
import x6.BillingInitCallback;
import x6.BuySubscriptionLayouts;
import x6.PurchaseHistoryCallback;
import x6.PurchaseStateMapping;
import x6.SubscriptionClickListener;

import y5.BillingListener;
import y5.BillingProcessor;
import y5.SkuDetailsCallback;

import y6.CastAdapter;

public final class BuySubscription extends BaseActivity implements BillingListener {

    /**
     * Created in onCreate and used by every later callback, including onDestroy, which does not
     * null-check it.
     */
    public BillingProcessor billingProcessor;
    public boolean purchaseRequested;
    public boolean needsRefresh;
    public static final int defaultRequestCode = 0;

    static {
        new BillingUtils();
    }

    public BuySubscription() {
        super(BuySubscriptionLayouts.INSTANCE);
    }

    @Override
    public final void onProductPurchased(String subscriptionID, PurchaseInfo details) {
        PurchaseData purchaseData;
        int purchaseState;
        // Missing details or missing purchase data count as state 0, which skips the mapping
        // table.
        if (details != null && (purchaseData = details.d) != null) {
            purchaseState = purchaseData.e;
        } else {
            purchaseState = 0;
        }
        // 1 = purchased, 2 = canceled, 3 = subscription expired
        int stateCase;
        if (purchaseState == 0) {
            stateCase = -1;
        } else {
            // The stored state is mapped through EnumOrdinals and PurchaseStateMapping.states to
            // the numbered cases below. State 0 becomes -1 and falls through to the last branch.
            stateCase = PurchaseStateMapping.states[EnumOrdinals.ordinal(purchaseState)];
        }
        if (stateCase != 1) {
            if (stateCase != 2) {
                if (stateCase != 3) {
                    // Any other case, including -1, clears "lockLol" without showing a message.
                    SharedPreferences.Editor editor = Prefs.editor;
                    if (editor != null) {
                        // apply writes asynchronously; a null editor, meaning Prefs is not loaded,
                        // skips the write.
                        editor.putBoolean("lockLol", false);
                        editor.apply();

                    }
                } else {
                    String message = "SubscriptionExpired";
                    if (message.length() != 0) {
                        int toastStyle = AppConstants.toastStyle;
                        AppActivity current = AppActivity.current;
                        android.support.v4.media.a_2.p(3000, 2, message);
                    }
                    SharedPreferences.Editor editor = Prefs.editor;
                    if (editor != null) {
                        editor.putBoolean("lockLol", false);
                        editor.apply();
                    }
                }
            } else {
                String message = "Canceled";
                if (message.length() != 0) {
                    int toastStyle = AppConstants.toastStyle;
                    AppActivity current = AppActivity.current;
                    android.support.v4.media.a_2.p(3000, 2, message);
                }
                SharedPreferences.Editor editor = Prefs.editor;
                if (editor != null) {
                    editor.putBoolean("lockLol", false);
                    editor.apply();
                }
            }
        } else {
            // Case 1 sets both "lockLol" and "lol" to true; nothing in this class sets "lol" back
            // to false.
            SharedPreferences.Editor editor = Prefs.editor;
            if (editor != null) {
                editor.putBoolean("lockLol", true);
                editor.apply();
            }

            SharedPreferences.Editor lolPrefsEditor = Prefs.editor;
            if (lolPrefsEditor != null) {
                lolPrefsEditor.putBoolean("lol", true);
                lolPrefsEditor.apply();
            }

            // The success message is only passed on when the string is non-empty. The views are
            // then refreshed from these details rather than from the cache.
            String successMessage = getString(R.string.purchased_successfully);
            boolean messageIsEmpty;
            if (successMessage == null || successMessage.length() == 0) {
                messageIsEmpty = true;
            } else {
                messageIsEmpty = false;
            }
            if (!messageIsEmpty) {
                int toastStyle = AppConstants.toastStyle;
                AppActivity current = AppActivity.current;
                android.support.v4.media.a_2.p(3000, 1, successMessage);
            }
            updateSubscriptionUi(details);
        }
    }

    @Override
    public final void onBillingError(int errorCode, Throwable error) {
        // Errors are only logged: no UI change and no preference write.
        Log.e("Buy subscription", "Billing failed " + errorCode + " " + (error != null ? error.getMessage() : null));
    }

    @Override
    public final void setupClickListeners() {
        final BuySubscriptionBinding binding = (BuySubscriptionBinding) getBinding();

        binding.appBar.tvTitle.setText(getString(R.string.unlock_feature));

        ContentBinding buttons = binding.buttons;
        ((Button) buttons.btnNegative).setText(this.getString(R.string.update_info));
        Button positiveButton = (Button) buttons.btnPositive;
        positiveButton.setText(this.getString(R.string.purchase));

        // SubscriptionClickListener modes are 0 for the purchase button, 1 for the back icon and 2
        // for the update-info button; the listener decides the action.
        positiveButton.setOnClickListener(new SubscriptionClickListener(this, 0));

        ((ImageView) binding.appBar.ivBack).setOnClickListener(new SubscriptionClickListener(this, 1));

        Button negativeButton = (Button) buttons.btnNegative;
        negativeButton.setOnClickListener(new SubscriptionClickListener(this, 2));

        positiveButton.setOnFocusChangeListener(new FocusHighlightListener(positiveButton, this, false));
        negativeButton.setOnFocusChangeListener(new FocusHighlightListener(negativeButton, this, false));
    }

    @Override
    public final void onPurchasesRestored() {
        // Passing null makes updateSubscriptionUi read the cached subscription purchase instead.
        updateSubscriptionUi(null);
    }

    @Override
    public final void onSetupComplete() {

    }

    @Override
    public final void onCreate() {
        // Order id and purchase date stay hidden until updateSubscriptionUi finds purchase data.
        ViewExtensionsKt.hide(((BuySubscriptionBinding) getBinding()).tvOrderId, true);
        ViewExtensionsKt.hide(((BuySubscriptionBinding) getBinding()).tvPurchaseDate, true);

        BuySubscriptionBinding binding = (BuySubscriptionBinding) getBinding();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);
        binding.recyclerView.setLayoutManager(layoutManager);

        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(getString(R.string.benefit_without_ads));
        itemList.add(getString(R.string.benefit_offline_watch));

        // Three benefits are listed only on non-TV devices, so a TV shows four items and other
        // devices show seven.
        if (!AppUtils.isTv(this)) {
            itemList.add(getString(R.string.benefit_picture_in_picture));
            itemList.add(getString(R.string.benefit_biometric_app_lock));
            itemList.add(getString(R.string.benefit_biometric_parental_control_lock));
        }

        itemList.add(getString(R.string.benefit_youtube_trailer));
        itemList.add(getString(R.string.benefit_upcoming_features));

        CastAdapter adapter = new CastAdapter(itemList, this);
        ((BuySubscriptionBinding) getBinding()).recyclerView.setAdapter(adapter);

        // The processor is stored in the field before initialize is called, so billing callbacks
        // on this activity can use it.
        this.billingProcessor = new BillingProcessor(this, this);
        this.billingProcessor.initialize();
    }

    public final void updateSubscriptionUi(PurchaseInfo purchaseInfo) {
        if (purchaseInfo == null) {
            // Looked up by the single subscription id in the processor's subscription cache; the
            // result can still be null.
            purchaseInfo = BillingProcessor.getPurchaseInfo("com.velbevel.prime_features", this.billingProcessor.subscriptionsCache);
        }

        // Purchase status comes from BillingUtils, separately from purchaseInfo, so the texts can
        // read as purchased while the order details stay hidden.
        boolean isPurchased = BillingUtils.isPurchased(this.billingProcessor);
        BuySubscriptionBinding binding = (BuySubscriptionBinding) getBinding();
        if (isPurchased) {
            binding.tvHeading.setText(getString(R.string.unlock_feature));
            binding.tvDescription.setText(getString(R.string.unlock_successfully_description));
            ((Button) binding.buttons.btnPositive).setText(getString(R.string.upgrade));
        } else {
            binding.tvHeading.setText(getString(R.string.unlock_feature));
            binding.tvDescription.setText(getString(R.string.subscription_description));
            ((Button) binding.buttons.btnPositive).setText(getString(R.string.purchase));
        }

        // Order id, purchase date and status are shown together only when purchase data exists;
        // otherwise all three are hidden.
        if (purchaseInfo != null) {
            PurchaseData purchaseData2 = purchaseInfo.d;
            if (purchaseData2 != null) {
                binding.tvOrderId.setText(ToStringHelper.concat(getString(R.string.order_id), ": ", purchaseData2.a));
                TextView purchaseDate = binding.tvPurchaseDate;
                purchaseDate.setText(getString(R.string.DOP) + ": " + purchaseData2.d);

                // The status text is the status label, a space, then the name PurchaseStates gives
                // for the stored state.
                String purchaseStatus = android.support.v4.media.a_2.n(getString(R.string.status), " ")
                        .append(PurchaseStates.toName(purchaseData2.e)).toString();
                TextView status = binding.tvStatus;
                status.setText(purchaseStatus);
                ViewExtensionsKt.show(status, true);
                ViewExtensionsKt.show(binding.tvOrderId, true);
                ViewExtensionsKt.show(purchaseDate, true);
                return;
            }
        }
        ViewExtensionsKt.hide(binding.tvOrderId, true);
        ViewExtensionsKt.hide(binding.tvPurchaseDate, true);
        ViewExtensionsKt.hide(binding.tvStatus, true);
    }

    public final void loadPurchases(boolean showProgress) {
        // The keyboard is hidden only for a load with showProgress set; the same flag is also
        // passed to the callback.
        if (showProgress) {
            KeyboardUtils.hideKeyboard(this);
        }

        BillingInitCallback callback = new BillingInitCallback(showProgress, this, 0);
        this.billingProcessor.loadOwnedPurchases(callback);
    }

    @Override
    public final void onBillingInitialized() {
        // Owned purchases are loaded without progress first, then details are requested for the
        // one subscription id.
        purchaseRequested = true;
        loadPurchases(false);

        BillingProcessor billingProcessor2 = billingProcessor;
        PurchaseHistoryCallback purchaseHistoryCallback = new PurchaseHistoryCallback(this);
        ArrayList<String> subscriptionIds = new ArrayList<>();
        subscriptionIds.add("com.velbevel.prime_features");

        SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback(billingProcessor2, purchaseHistoryCallback);
        BillingClient billingClient = billingProcessor2.billingService;
        // Without a connected client, the SKU callback gets a failure message instead of a query
        // being sent.
        if (billingClient == null || !billingClient.c()) {
            String errorMessage = "Failed to call getSkuDetails. Service may not be connected";
            billingProcessor2.reportSkuDetailsFailure(skuDetailsCallback, errorMessage);
        } else {
            if (subscriptionIds.isEmpty()) {
                String errorMessage = "Empty products list";
                billingProcessor2.reportSkuDetailsFailure(skuDetailsCallback, errorMessage);
            } else {
                try {
                    // Builds a query for the subscription type "subs" with a copy of the id list.
                    SkuDetailsParams.Builder builder = new SkuDetailsParams.Builder(0);
                    builder.b = new ArrayList<>(subscriptionIds);
                    builder.a = "subs";
                    SkuDetailsParams params = builder.a();

                    ArrayList skuDetailsList = new ArrayList<>();
                    billingProcessor2.billingService.f(params,
                            new SkuDetailsQueryListener(billingProcessor2, skuDetailsList, skuDetailsCallback, subscriptionIds, 8));
                } catch (Exception e) {
                    // A thrown query is logged, reported as billing error 112 and passed to the
                    // SKU callback with its localized message.
                    Log.e("iabv3", "Failed to call getSkuDetails", e);
                    billingProcessor2.reportBillingError(112, e);
                    String errorMessage = e.getLocalizedMessage();
                    billingProcessor2.reportSkuDetailsFailure(skuDetailsCallback, errorMessage);
                }
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every configuration change rebuilds the activity, not only a change to landscape.
        recreate();
    }

    @Override
    public final void onDestroy() {
        BillingProcessor billingProcessor2 = this.billingProcessor;
        // Relies on onCreate having set billingProcessor; the service is touched only while
        // isConnected is true.
        if (billingProcessor2.isConnected()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            billingProcessor2.billingService.b();
        }

        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While needsRefresh stays true, each resume reloads owned purchases without progress.
        if (needsRefresh) {
            loadPurchases(false);
        }
    }
}
