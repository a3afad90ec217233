/*
 * Shows a subscription information screen with a benefits list, a terms list, and purchase and
 * restore buttons. setupViews fills both lists and makes the buttons and plan views focusable, and
 * setupListeners wires the header icon and the two buttons. The plan-selection callbacks do
 * nothing here; a completed purchase is handed to a DispatchTask on the UI thread. Any
 * configuration change recreates the activity.
 */
package com.velbevel.iptvxtreamplayer.subs;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.CoroutineUtils;
import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityBuySubscriptionBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.BaseBindingActivity;
import app.ui.app.DispatchTask;

import app.subscription.ui.BuySubscriptionBindingInflater;
import app.subscription.ui.BuySubscriptionClickListener;
import app.subscription.ui.SubsListener;
import app.subscription.ui.BenefitAdapter;

import java.util.ArrayList;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.dialog.ViewUtils;
import dispatch.app.CallbackDispatcher;
import app.prefs.AppPreferences;

public final class BuySubscription extends BaseBindingActivity implements SubsListener {
  public static final int DEFAULT_TAB = 0;

  public BuySubscription() {
    super(BuySubscriptionBindingInflater.INSTANCE);
  }

  @Override
  public final void setupViews() {
    // The benefits list has two common entries, then three left out when the "isAppRunningInTV"
    // preference is true, then two more. That gives 4 items on TV and 7 otherwise, and missing
    // preferences count as not TV.
    ActivityBuySubscriptionBinding activityBuySubscriptionBinding = (ActivityBuySubscriptionBinding) getBinding();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    activityBuySubscriptionBinding.benefitsList.setLayoutManager(linearLayoutManager);
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add(getString(R.string.benefit_without_ads));
    arrayList.add(getString(R.string.benefit_offline_watch));
    SharedPreferences sharedPreferences = AppPreferences.preferences;
    if (sharedPreferences == null || !sharedPreferences.getBoolean("isAppRunningInTV", false)) {
      arrayList.add(getString(R.string.benefit_picture_in_picture));
      arrayList.add(getString(R.string.benefit_biometric_app_lock));
      arrayList.add(getString(R.string.benefit_biometric_parental_control_lock));
    } 
    arrayList.add(getString(R.string.benefit_youtube_trailer));
    arrayList.add(getString(R.string.benefit_upcoming_features));
    // The benefits adapter gets false and the terms adapter below gets true; that flag is the only
    // difference between how the two lists are built.
    BenefitAdapter benefitAdapter = new BenefitAdapter(arrayList, false);
    ((ActivityBuySubscriptionBinding) getBinding()).benefitsList.setAdapter(benefitAdapter);
    activityBuySubscriptionBinding = (ActivityBuySubscriptionBinding) getBinding();
    linearLayoutManager = new LinearLayoutManager(this);
    activityBuySubscriptionBinding.termsList.setLayoutManager(linearLayoutManager);
    // The terms list has six entries; the last one joins the "need help" text and a contact
    // address with a space.
    arrayList = new ArrayList<>();
    arrayList.add(getString(R.string.no_free_trail));
    arrayList.add(getString(R.string.auto_renewal_subscription));
    arrayList.add(getString(R.string.how_manage_subs_ans));
    arrayList.add(getString(R.string.refund_policy));
    arrayList.add(getString(R.string.content_warring_description));
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getString(R.string.need_help));
    stringBuilder.append(" support@contact.example");
    arrayList.add(stringBuilder.toString());
    BenefitAdapter benefitAdapter1 = new BenefitAdapter(arrayList, true);
    ((ActivityBuySubscriptionBinding) getBinding()).termsList.setAdapter(benefitAdapter1);
    activityBuySubscriptionBinding = (ActivityBuySubscriptionBinding) getBinding();
    // Both buttons get a ButtonFocusListener for themselves with true, and the three plan views
    // below are made focusable in the same way, for key-driven focus.
    Button button1 = activityBuySubscriptionBinding.buttonRestore;
    button1.setOnFocusChangeListener(new ButtonFocusListener(button1, this, true));
    button1 = activityBuySubscriptionBinding.buttonPurchase;
    button1.setOnFocusChangeListener(new ButtonFocusListener(button1, this, true));
    activityBuySubscriptionBinding = (ActivityBuySubscriptionBinding) getBinding();
    CoroutineUtils.enableFocus(activityBuySubscriptionBinding.planOne, true);
    CoroutineUtils.enableFocus(activityBuySubscriptionBinding.planTwo, true);
    CoroutineUtils.enableFocus(activityBuySubscriptionBinding.planThree, true);
  }

  @Override
  public final void setupListeners() {
    ActivityBuySubscriptionBinding activityBuySubscriptionBinding = (ActivityBuySubscriptionBinding) getBinding();
    // The header's background is made transparent, its title becomes the info string, and its
    // ivAdd icon gets click listener mode 0.
    SortAlertBoxBinding sortAlertBoxBinding = activityBuySubscriptionBinding.header;
    ((View) sortAlertBoxBinding.rootContainer).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    ((TextView) sortAlertBoxBinding.tvDate).setText(getString(R.string.info));
    ((ImageView) sortAlertBoxBinding.ivAdd).setOnClickListener(new BuySubscriptionClickListener(this, 0));
    Button button1 = activityBuySubscriptionBinding.buttonPurchase;
    // Purchase goes through ViewUtils.bindClick with a CallbackDispatcher (mode 12), while restore
    // gets a plain click listener (mode 1).
    ViewUtils.bindClick(button1, new CallbackDispatcher(this, 12));
    BuySubscriptionClickListener buySubscriptionClickListener = new BuySubscriptionClickListener(this, 1);
    activityBuySubscriptionBinding.buttonRestore.setOnClickListener(buySubscriptionClickListener);
  }

  @Override
  public final void setupObservers() {}

  @Override
  public final void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The whole activity is rebuilt on each configuration change this class receives, instead of
    // adjusting the current views.
    recreate();
  }

  /**
   * This screen ignores all four plan callbacks and the cancellation callback below.
   */
  @Override
  public final void onFirstPlanClicked(SubsModel plan) {}

  @Override
  public final void onSecondPlanClicked(SubsModel plan) {}

  @Override
  public final void onThirdPlanClicked(SubsModel plan) {}

  @Override
  public final void onFourthPlanClicked(SubsModel plan) {}

  @Override
  public final void onPurchaseCompleted(Purchase purchase) {
    // The purchase is passed to DispatchTask mode 3 and run through runOnUiThread.
    runOnUiThread(new DispatchTask(this, purchase, 3));
  }

  @Override
  public final void onPurchaseCancelled(Purchase purchase) {}

  /**
   * Builds a bold title followed by the text in light gray. Title "Ads" and text "none" give
   * "<b><strong>Ads</strong></b> <font color='#E0E0E0'> none</font>". The inputs are not escaped,
   * so any markup in them is read as HTML. SDK 24 and above pass FROM_HTML_MODE_LEGACY; older
   * versions use the one-argument overload.
   */
  public static Spanned formatBenefitText(String title, String text) {
    Spanned spanned;
    if (Build.VERSION.SDK_INT >= 24) {
      spanned = Html.fromHtml("<b><strong>" + title + "</strong></b> <font color='#E0E0E0'> " + text + "</font>", Html.FROM_HTML_MODE_LEGACY);
    } else {
      spanned = Html.fromHtml("<b><strong>" + title + "</strong></b> <font color='#E0E0E0'> " + text + "</font>");
    } 
    return spanned;
  }
}
