/*
 * Runs the in-app purchase screen. onCreate wires the purchase, back and focus handlers, creates a
 * billing processor with this activity as both first and last argument, and renders the text from
 * the saved "lol" flag. D turns a purchase state into an outcome through PurchaseStateMap. For
 * purchased, canceled or expired it writes the "lol" flag and shows a toast, and it refreshes the
 * view only on purchase. onDestroy closes the processor connection when k() allows it. Orientation
 * is reapplied on resume and on configuration changes.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.velbevel.iptvxtreamplayer.R;

import app.iptv.core.data.AppPrefs;
import app.iptv.core.helpers.AppUtils;
import app.iptv.core.helpers.ButtonFocusListener;
import app.iptv.core.helpers.ToastUtils;
import app.iptv.core.ui.PurchaseBackClickListener;
import app.iptv.core.ui.PurchaseButtonClickListener;
import app.iptv.core.ui.PurchaseNegativeClickListener;
import app.iptv.core.utils.ActivityUtils;

import f.b.c.j_2;
import f.g.a.g_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PurchaseAppActivity extends j_2 implements d.c.a.a.a.j_2.h_2 {
    public static final int INITIAL_STATE;
    /**
     * Assigned in onCreate and checked in onDestroy. It stays null if onCreate never reached its
     * construction.
     */
    @Nullable
    public d.c.a.a.a.j_2 billingProcessor;
    /**
     * Set to true by q and never reset in this class.
     */
    public boolean purchaseCompleted;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Reads the state from purchaseInfo.d.e. A null info or null data counts as state 0, which
     * maps to -1 and takes none of the branches, leaving the saved flag unchanged.
     */
    @Override
    public void D(@NotNull String productId, @Nullable PurchaseInfo purchaseInfo) {
        PurchaseData purchaseData;
        int purchaseState;
        if (purchaseInfo != null && (purchaseData = purchaseInfo.d) != null) {
            purchaseState = purchaseData.e;
        } else {
            purchaseState = 0;
        }
        int outcome;
        if (purchaseState == 0) {
            outcome = -1;
        } else {
            // A nonzero state is turned by g_2.c into an index into PurchaseStateMap.VALUES. An
            // index whose entry is 0 also matches no branch below.
            outcome = PurchaseStateMap.VALUES[g_2.c(purchaseState)];
        }
        if (outcome == 1) {
            // Each editor access is null-checked on its own. If AppPrefs.editor is null nothing is
            // written, but the toast and the view update still happen.
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putBoolean("lol", true);
            }
            SharedPreferences.Editor applyEditor = AppPrefs.editor;
            if (applyEditor != null) {
                applyEditor.apply();
            }
            String message = getString(R.string.purchased_ads_free);
            ToastUtils.makeToast(AppActivity.getAppContext(), message, 2000, 1).show();
            updatePurchaseView(true);
        } else if (outcome == 2) {
            // The canceled branch and the expired branch below both store false without touching
            // the view, so the screen keeps whatever text it last showed.
            ToastUtils.makeToast(AppActivity.getAppContext(), "Canceled", 3000, 2).show();
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putBoolean("lol", false);
            }
            SharedPreferences.Editor applyEditor = AppPrefs.editor;
            if (applyEditor != null) {
                applyEditor.apply();
            }
        } else if (outcome == 3) {
            ToastUtils.makeToast(AppActivity.getAppContext(), "SubscriptionExpired", 3000, 2).show();
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putBoolean("lol", false);
            }
            SharedPreferences.Editor applyEditor = AppPrefs.editor;
            if (applyEditor != null) {
                applyEditor.apply();
            }
        }
    }

    @Override
    public void E(int errorCode, @Nullable Throwable error) {
        // Only the message is logged and errorCode is ignored. A null error logs the text "null"
        // through String.valueOf.
        Log.e("Billing Error", String.valueOf(error == null ? null : error.getMessage()));
    }

    /**
     * Returns the cached view or calls U().e(id) on a miss. Null results are not cached.
     */
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * The title and button text are set the same way whatever the flag is; only the description
     * switches between the pro and purchase messages. The button ends up reading the purchase
     * label, a space, then the again label.
     */
    public final void updatePurchaseView(boolean isPurchased) {
        TextView titleView = (TextView) findCachedView(R.id.text_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.pro_user));
        }
        TextView descriptionView = (TextView) findCachedView(R.id.text_description);
        if (descriptionView != null) {
            descriptionView.setText(getString(isPurchased ? R.string.pro_version_message : R.string.purchase_message));
        }
        String buttonText = getString(R.string.purchase) + " " + getString(R.string.again);
        Button positiveButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setText(buttonText);
        }
    }

    @Override
    public void f() {}

    /**
     * Reapplies orientation on each configuration change, without the try/catch that onResume
     * uses.
     */
    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.applyOrientation(newConfig.orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupScreen(this);
        setContentView(R.layout.activity_purchase_app);
        TextView titleView = (TextView) findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.in_app_purchase));
        }
        Button negativeButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setText(getString(R.string.back));
        }
        Button positiveButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setText(getString(R.string.purchase));
        }
        Button positiveClickButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveClickButton != null) {
            positiveClickButton.setOnClickListener(new PurchaseButtonClickListener(this));
        }
        ImageView backView = (ImageView) findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new PurchaseBackClickListener(this));
        }
        Button negativeClickButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeClickButton != null) {
            negativeClickButton.setOnClickListener(new PurchaseNegativeClickListener(this));
        }
        Button positiveFocusButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveFocusButton != null) {
            positiveFocusButton.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedView(R.id.btn_positive), this));
        }
        Button negativeFocusButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeFocusButton != null) {
            negativeFocusButton.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedView(R.id.btn_negative), this));
        }
        // The activity is passed as both the first and last constructor argument. j() runs right
        // after construction, before the saved flag is read.
        billingProcessor = new d.c.a.a.a.j_2(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", this);
        billingProcessor.j();
        SharedPreferences preferences = AppPrefs.preferences;
        // Defaults to the not-purchased text when preferences are unavailable or the flag was
        // never stored.
        updatePurchaseView(preferences != null ? preferences.getBoolean("lol", false) : false);
        ActivityUtils.finishScreenSetup(this);
    }

    @Override
    public void onDestroy() {
        // close the billing connection if it was opened
        d.c.a.a.a.j_2 processor = this.billingProcessor;
        // The close runs only for a non-null processor whose k() returns true. Otherwise the
        // processor is left alone and super.onDestroy still runs.
        if (processor != null && processor.k()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            processor.e.b();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Orientation failures on resume are printed and swallowed, so they cannot end the
        // activity here.
        try {
            AppUtils.applyOrientation(getResources().getConfiguration().orientation, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void q() {
        purchaseCompleted = true;
    }

    // Maps purchase state ordinals to outcomes: 1 purchased, 2 canceled, 3 expired.
    public static final class PurchaseStateMap {
        public static final int[] VALUES;

        static {
            g_2.com$anjlab$android$iab$v3$PurchaseState$s$values();
            // Length 4 covers ordinals 0 to 3. Index 2 is never assigned and stays 0, so that
            // ordinal produces no outcome in D.
            int[] mapping = new int[4];
            mapping[0] = 1;
            mapping[1] = 2;
            mapping[3] = 3;
            VALUES = mapping;
        }
    }
}
