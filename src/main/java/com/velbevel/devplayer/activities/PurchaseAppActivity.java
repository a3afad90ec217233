/*
 * Shows the in-app purchase screen and keeps a stored purchase flag under the key lol in step with
 * billing results. onCreate binds the layout by hand, then creates a BillingProcessor with this
 * activity as its handler and initializes it. onBillingInitialized then asks for owned purchases
 * asynchronously. onProductPurchased maps the reported purchase state to an integer and updates
 * the flag, toasts and texts. showPurchaseDetails fills the order, date and status views, or
 * clears the flag when no purchase data exists. The processor is released in onDestroy when it is
 * still connected.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.PurchaseData;
import com.anjlab.android.iab.v3.PurchaseInfo;
import com.anjlab.android.iab.v3.PurchaseState;
import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.appupdate.b_2;

import app.prefs.AppPreferences;
import app.util.CollectionUtils;
import app.util.app.AppUtils;

import status.PurchaseStatusText;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.TextToast;

import databinding.AppBarBinding;
import databinding.ButtonBarBinding;

import ui.ButtonClickListener;
import ui.OwnedPurchasesCallback;
import ui.PurchaseStateMap;

public final class PurchaseAppActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {
    /**
     * Created in onCreate, and the other methods check it for null before use.
     */
    public BillingProcessor billingProcessor;

    /**
     * Set in onBillingInitialized, and nothing in this class resets it.
     */
    public boolean billingReady;

    /**
     * Built by hand in onCreate. updatePurchaseText and showPurchaseDetails dereference it without
     * a check, so they depend on onCreate having completed.
     */
    public AppBarBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionUtils.setupActivity(this);
        // Initialize binding
        View view = getLayoutInflater().inflate(R.layout.activity_purchase_app, null, false);
        // missingId always holds the ID of the required view being looked up, so a failed lookup
        // at any nesting level reports that view. For example, if rlAds is absent, missingId is
        // R.id.rlAds when the exception is built.
        int missingId = R.id.includeAppBar;
        View appBarView = ViewBindings.findChildViewById(view, R.id.includeAppBar);
        if (appBarView != null) {
            AppBarBinding appBarInclude = AppBarBinding.bind(appBarView);
            missingId = R.id.includeButton;
            View buttonView = ViewBindings.findChildViewById(view, R.id.includeButton);
            if (buttonView != null) {
                ButtonBarBinding buttonInclude = ButtonBarBinding.bind(buttonView);
                missingId = R.id.rlAds;
                RelativeLayout rlAds = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAds);
                if (rlAds != null) {
                    missingId = R.id.textDescription;
                    TextView textDescription = (TextView) ViewBindings.findChildViewById(view, R.id.textDescription);
                    if (textDescription != null) {
                        missingId = R.id.textTitle;
                        TextView textTitle = (TextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                        if (textTitle != null) {
                            // The order ID, purchase date and status views are not null-checked
                            // here, so the layout may omit them. Later code checks each of them
                            // before use.
                            TextView tvOrderId = (TextView) ViewBindings.findChildViewById(view, R.id.tvOderId);
                            TextView tvPurchaseDate = (TextView) ViewBindings.findChildViewById(view, R.id.tvPurchaseDate);
                            TextView tvStatus = (TextView) ViewBindings.findChildViewById(view, R.id.tvStatus);
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new AppBarBinding(root, appBarInclude, buttonInclude, rlAds, textDescription, textTitle, tvOrderId, tvPurchaseDate, tvStatus);
                            setContentView(root);

                            ButtonBarBinding buttons = (ButtonBarBinding) binding.trailing;
                            ((Button) buttons.backButton).setText(getString(R.string.back));

                            // Setup purchase button
                            Button purchaseButton = (Button) buttons.purchaseButton;
                            purchaseButton.setText(getString(R.string.purchase));
                            // The purchase, back and app bar buttons share ButtonClickListener and
                            // are told apart by the numbers 1, 2 and 0.
                            purchaseButton.setOnClickListener(new ButtonClickListener(PurchaseAppActivity.this, 1));

                            // Setup back button
                            Button backButton = (Button) buttons.backButton;
                            backButton.setOnClickListener(new ButtonClickListener(PurchaseAppActivity.this, 2));

                            purchaseButton.setOnFocusChangeListener(new ButtonFocusListener(purchaseButton, this, false));
                            backButton.setOnFocusChangeListener(new ButtonFocusListener(backButton, this, false));

                            // The second argument is passed as null. This runs after the binding
                            // is set, because the handler callbacks below write to it.
                            billingProcessor = new BillingProcessor(PurchaseAppActivity.this, null, this);
                            billingProcessor.initialize();

                            // binding.caption receives the order ID text and binding.title the
                            // purchase date text, as filled in showPurchaseDetails.
                            TextView orderId = binding.caption;
                            if (orderId != null) {
                                c_2.L(orderId, true);
                            }
                            TextView purchaseDate = binding.title;
                            if (purchaseDate != null) {
                                c_2.L(purchaseDate, true);
                            }
                            // Setup app bar
                            AppBarBinding appBar = (AppBarBinding) binding.leading;
                            appBar.title.setText(getString(R.string.in_app_purchase));
                            ((ImageView) appBar.leading).setOnClickListener(new ButtonClickListener(this, 0));
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five required views is missing. getResourceName turns the
        // remembered ID into a readable name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onProductPurchased(String productId, PurchaseInfo details) {
        PurchaseData purchaseData;
        PurchaseState purchaseState;
        if (details != null && (purchaseData = details.purchaseData) != null) {
            purchaseState = purchaseData.purchaseState;
        } else {
            purchaseState = null;
        }

        // 1 = purchased, 2 = canceled, 3 = expired
        int stateValue;
        if (purchaseState == null) {
            stateValue = -1;
        } else {
            // The state's ordinal indexes PurchaseStateMap.mapping. Null details, null data or a
            // null state give -1, which matches none of the branches below, so nothing is stored
            // or shown.
            stateValue = PurchaseStateMap.mapping[purchaseState.ordinal()];
        }

        if (stateValue != 1) {
            if (stateValue != 2) {
                if (stateValue == 3) {
                    String expiredMessage = "SubscriptionExpired";
                    boolean isEmpty = expiredMessage.length() == 0;
                    if (!isEmpty) {
                        int duration = TextToast.DEFAULT_VALUE;
                        // The canceled and expired toasts use type 2 and 3000, while the success
                        // toast below uses type 1.
                        AppUtils.makeToast(this, 3000, 2, expiredMessage).show();
                    }
                    // When AppPreferences.editor is null the flag is not saved.
                    SharedPreferences.Editor editor = AppPreferences.editor;
                    if (editor != null) {
                        // The expired and canceled results both clear the flag. Only state 1 sets
                        // it to true.
                        editor.putBoolean("lol", false);
                        editor.apply();
                    }
                }
            } else {
                String canceledMessage1 = "Canceled";
                boolean isEmpty = canceledMessage1.length() == 0;
                if (!isEmpty) {
                    int duration = TextToast.DEFAULT_VALUE;
                    AppUtils.makeToast(this, 3000, 2, canceledMessage1).show();
                }
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("lol", false);
                    editor.apply();
                }
            }
        } else {
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                editor.putBoolean("lol", true);
                editor.apply();
            }
            String purchasedMessage = getString(R.string.purchased_ads_free);
            boolean isEmpty = (purchasedMessage == null || purchasedMessage.length() == 0);
            if (!isEmpty) {
                int duration = TextToast.DEFAULT_VALUE;
                AppUtils.makeToast(this, 3000, 1, purchasedMessage).show();
            }
            // The text update runs before showPurchaseDetails, which recomputes the purchased
            // state from the details and rewrites the same texts.
            updatePurchaseText(true);
            showPurchaseDetails(details);
        }
    }

    @Override
    public final void onPurchaseHistoryRestored() {
    }

    @Override
    public final void onBillingInitialized() {
        billingReady = true;
        // The callback is created with false and the number 1, and the load starts only when the
        // processor exists.
        OwnedPurchasesCallback callback = new OwnedPurchasesCallback(false, PurchaseAppActivity.this, 1);
        BillingProcessor processor = billingProcessor;
        if (processor != null) {
            processor.loadOwnedPurchasesFromGoogleAsync(callback);
        }
    }


    public final void updatePurchaseText(boolean isPurchased) {
        AppBarBinding binding = this.binding;

        // For example, true gives the pro_user heading with pro_version_message, and false gives
        // in_app_purchase with purchase_message.
        String title = getString(isPurchased ? R.string.pro_user : R.string.in_app_purchase);
        binding.heading.setText(title);

        String message = getString(isPurchased ? R.string.pro_version_message : R.string.purchase_message);
        binding.message.setText(message);

        String purchaseAgainText = isPurchased ? getString(R.string.again) : "";
        // When not purchased the suffix is empty, so the button text is the purchase string
        // followed by a trailing space.
        String buttonText = getString(R.string.purchase) + " " + purchaseAgainText;

        Button purchaseButton = (Button) ((ButtonBarBinding) binding.trailing).purchaseButton;
        purchaseButton.setText(buttonText);
    }


    public static final int defaultState = 0;

    public final void showPurchaseDetails(PurchaseInfo purchaseInfo) {
        BillingProcessor processor = this.billingProcessor;
        // A null argument falls back to the processor's stored info for the billing product ID,
        // and stays null without a processor. This copy feeds the detail views, and the same
        // computation below feeds the state check.
        PurchaseInfo shownPurchaseInfo = (purchaseInfo == null) ? (processor != null ? processor.getPurchaseInfo("com.velbevel.iptvxtreamplayer.billing") : null) : purchaseInfo;
        processor = this.billingProcessor;
        purchaseInfo = (purchaseInfo == null) ? (processor != null ? processor.getPurchaseInfo("com.velbevel.iptvxtreamplayer.billing") : null) : purchaseInfo;

        boolean isPurchased = false;
        if (purchaseInfo != null) {
            PurchaseData purchaseData = purchaseInfo.purchaseData;
            if (purchaseData != null) {
                PurchaseState state = purchaseData.purchaseState;
                // Only mapping value 1 counts as purchased. Null info, null data or a null state
                // all leave isPurchased false.
                isPurchased = (state == null ? -1 : PurchaseStateMap.mapping[state.ordinal()]) == 1;
            }
        }

        if (isPurchased) {
            updatePurchaseText(true);
        } else {
            updatePurchaseText(false);
        }

        TextView sub = this.binding.title;
        TextView order = this.binding.caption;
        PurchaseInfo purchaseInfo1 = shownPurchaseInfo;
        if (purchaseInfo1 != null) {
            PurchaseData purchaseData = purchaseInfo1.purchaseData;
            if (purchaseData != null) {
                String label = getString(R.string.order_id);
                Spanned orderIdLabel = b_2.o(label);
                // purchaseTime is concatenated directly, so the date view shows its default string
                // form.
                String orderIdText = orderIdLabel + ": " + purchaseData.orderId;
                if (order != null) {
                    order.setText(orderIdText);
                }

                label = getString(R.string.DOP);
                String purchaseDate = label + ": " + purchaseData.purchaseTime;
                if (sub != null) {
                    sub.setText(purchaseDate);
                }

                label = getString(R.string.status);
                Spanned statusLabel = b_2.o(label);
                // PurchaseStatusText.nameOf supplies the text shown after the status label.
                String statusText = statusLabel + " " + PurchaseStatusText.nameOf(purchaseData.purchaseState);
                TextView statusView = (TextView) this.binding.statusText;
                if (statusView != null) {
                    statusView.setText(statusText);
                }

                if (order != null) {
                    c_2.o0(order, true);
                }
                if (sub != null) {
                    c_2.o0(sub, true);
                    // The return sits inside the date view's null check. When that view is absent,
                    // the code continues into the reset block below after filling the other views.
                    return;
                }
            }
        }

        // Reached when no purchase data is available, and the flag is cleared even if it was set
        // earlier.
        SharedPreferences.Editor editor = AppPreferences.editor;
        if (editor != null) {
            editor.putBoolean("lol", false);
            editor.apply();
        }
        if (order != null) {
            c_2.L(order, true);
        }
        if (sub != null) {
            c_2.L(sub, true);
        }
    }

    @Override
    public final void onBillingError(int errorCode, Throwable error) {
        String tag = "Billing Error";
        String errorMessage = error != null ? error.getMessage() : null;
        // String.valueOf turns a null error or message into the text null, so the log call still
        // receives a string.
        Log.e(tag, String.valueOf(errorMessage));
    }

    @Override
    public final void onDestroy() {
        BillingProcessor processor = this.billingProcessor;
        // The release happens before super.onDestroy, and only when the processor reports a
        // connection.
        if (processor != null && processor.isConnected()) {
            Log.d("iabv3", "BillingClient can only be used once -- closing connection");
            processor.release();
        }

        super.onDestroy();
    }
}
