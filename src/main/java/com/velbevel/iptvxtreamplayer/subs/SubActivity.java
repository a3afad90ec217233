/*
 * Shows the subscription plans and talks to billing through a SubsManager, which is created and
 * connected in setupViews and disconnected in onDestroy. setupViews also makes the plan cards and
 * buttons focusable and fills the benefits and terms lists. setupListeners sends the header icon,
 * the four month buttons, the four month views and the primary and secondary buttons to
 * SubClickListener instances with different indexes. Plan, purchase and cancellation callbacks are
 * all run through runOnUiThread, and openBuyScreen starts BuySubscription with the plan details in
 * the intent.
 */
package com.velbevel.iptvxtreamplayer.subs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.CoroutineUtils;
import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivitySubBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.ui.BaseBindingActivity;
import app.ui.app.DispatchTask;

import app.drarivan.CancelPurchaseRunnable;

import app.prefs.AppPreferences;

import app.subscription.ui.SubscriptionBindingInflater;
import app.subscription.ui.SubsListener;
import app.subscription.ui.SubsManager;
import app.subscription.ui.BenefitAdapter;
import app.subscription.ui.PlanRunnable;
import app.subscription.ui.SubClickListener;

import java.util.ArrayList;

import app.iptv.focus.ButtonFocusListener;

public final class SubActivity extends BaseBindingActivity implements SubsListener {
  public static final int DEFAULT_PAGE = 0;
  
  /**
   * Null until setupViews runs, which is why onDestroy checks it before ending the connection.
   */
  public SubsManager billingManager;
  
  public SubsModel threeMonthPlan;
  
  public SubsModel yearlyPlan;
  
  public SubsModel oneMonthPlan;
  
  public SubsModel sixMonthPlan;

  public SubActivity() {
    super(SubscriptionBindingInflater.INSTANCE);
  }
  
  @Override
  public final void setupViews() {
    // The manager gets this activity twice and starts connecting right away. Each setupViews call
    // makes and connects a new manager, replacing the field.
    SubsManager subsManager = new SubsManager(this, this);
    this.billingManager = subsManager;
    SubsManager.startConnection(subsManager);
    ActivitySubBinding activitySubBinding = (ActivitySubBinding) getBinding();
    // Five plan cards are made focusable, with the header's background set to transparent in
    // between.
    CoroutineUtils.enableFocus(activitySubBinding.planOneCard, true);
    ((View) activitySubBinding.header.rootContainer).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
    CoroutineUtils.enableFocus(activitySubBinding.planTwoCard, true);
    CoroutineUtils.enableFocus(activitySubBinding.planThreeCard, true);
    CoroutineUtils.enableFocus(activitySubBinding.planFourCard, true);
    CoroutineUtils.enableFocus(activitySubBinding.planFiveCard, true);
    View view2 = ((ActivitySubBinding) getBinding()).buttonPrimary;
    // The primary and secondary buttons may be missing from the binding; a missing one simply gets
    // no focus listener.
    if (view2 != null) {
      Button button1 = ((ActivitySubBinding) getBinding()).buttonPrimary;
      view2.setOnFocusChangeListener(new ButtonFocusListener(button1, this, true));
    } 
    view2 = ((ActivitySubBinding) getBinding()).buttonSecondary;
    if (view2 != null) {
      Button button1 = ((ActivitySubBinding) getBinding()).buttonSecondary;
      view2.setOnFocusChangeListener(new ButtonFocusListener(button1, this, true));
    } 
    activitySubBinding = (ActivitySubBinding) getBinding();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    activitySubBinding.benefitsList.setLayoutManager(linearLayoutManager);
    // The same benefit rules as the purchase screen apply: 4 entries when the TV preference is
    // true and 7 otherwise, with missing preferences counting as not TV.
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
    BenefitAdapter benefitAdapter = new BenefitAdapter(arrayList, false);
    ((ActivitySubBinding) getBinding()).benefitsList.setAdapter(benefitAdapter);
    RecyclerView recyclerView1 = ((ActivitySubBinding) getBinding()).termsList;
    // The terms list may be missing too; its entries are still built, but they are only attached
    // when the list exists.
    if (recyclerView1 != null) {
      recyclerView1.setLayoutManager(new LinearLayoutManager(this));
    } 
    arrayList = new ArrayList<>();
    arrayList.add(getString(R.string.no_free_trail));
    arrayList.add(getString(R.string.auto_renewal_subscription));
    arrayList.add(getString(R.string.how_manage_subs_ans));
    arrayList.add(getString(R.string.refund_policy));
    arrayList.add(getString(R.string.content_warring_description));
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(getString(R.string.need_help));
    // The contact address is appended after a space to the "need help" text, as the sixth terms
    // entry.
    stringBuilder.append(" support@contact.example");
    arrayList.add(stringBuilder.toString());
    BenefitAdapter benefitAdapter1 = new BenefitAdapter(arrayList, true);
    RecyclerView recyclerView2 = ((ActivitySubBinding) getBinding()).termsList;
    if (recyclerView2 != null)
      recyclerView2.setAdapter(benefitAdapter1); 
  }

  @Override
  public final void setupListeners() {
    ActivitySubBinding activitySubBinding = (ActivitySubBinding) getBinding();
    SortAlertBoxBinding sortAlertBoxBinding = activitySubBinding.header;
    ((TextView) sortAlertBoxBinding.tvDate).setText(getString(R.string.unlock_feature));
    ((ImageView) sortAlertBoxBinding.ivAdd).setOnClickListener(new SubClickListener(this, 0));
    View view2 = activitySubBinding.oneMonthView;
    // Each month view is made focusable and later clickable, so both the view and its button
    // react.
    CoroutineUtils.enableFocus(view2, true);
    View view3 = activitySubBinding.threeMonthView;
    CoroutineUtils.enableFocus(view3, true);
    View view4 = activitySubBinding.sixMonthView;
    CoroutineUtils.enableFocus(view4, true);
    View view1 = activitySubBinding.yearlyView;
    CoroutineUtils.enableFocus(view1, true);
    // The month buttons use indexes 2 to 5 and the month views 6 to 9, from one month to yearly.
    // The index is the only thing telling these listeners apart in this class.
    SubClickListener clickListener = new SubClickListener(this, 2);
    activitySubBinding.btnOneMonth.setOnClickListener(clickListener);
    clickListener = new SubClickListener(this, 3);
    activitySubBinding.btnThreeMonth.setOnClickListener(clickListener);
    clickListener = new SubClickListener(this, 4);
    activitySubBinding.btnSixMonth.setOnClickListener(clickListener);
    clickListener = new SubClickListener(this, 5);
    activitySubBinding.btnYearly.setOnClickListener(clickListener);
    view2.setOnClickListener(new SubClickListener(this, 6));
    view3.setOnClickListener(new SubClickListener(this, 7));
    view4.setOnClickListener(new SubClickListener(this, 8));
    view1.setOnClickListener(new SubClickListener(this, 9));
    View view5 = activitySubBinding.buttonPrimary;
    if (view5 != null) {
      // Primary uses index 10 and secondary index 1; either is skipped when the binding lacks it.
      view5.setOnClickListener(new SubClickListener(this, 10));
    } 
    view5 = activitySubBinding.buttonSecondary;
    if (view5 != null) {
      view5.setOnClickListener(new SubClickListener(this, 1));
    } 
  }

  @Override
  public final void setupObservers() {}

  @Override
  public final void onFirstPlanClicked(SubsModel plan) {
    // The four plan callbacks map to PlanRunnable indexes 0 to 3 and carry the plan that was
    // passed in.
    runOnUiThread(new PlanRunnable(this, plan, 0));
  }

  @Override
  public final void onSecondPlanClicked(SubsModel plan) {
    runOnUiThread(new PlanRunnable(this, plan, 1));
  }

  @Override
  public final void onThirdPlanClicked(SubsModel plan) {
    runOnUiThread(new PlanRunnable(this, plan, 2));
  }

  @Override
  public final void onFourthPlanClicked(SubsModel plan) {
    runOnUiThread(new PlanRunnable(this, plan, 3));
  }

  @Override
  public final void onPurchaseCompleted(Purchase purchase) {
    // A completed purchase goes to DispatchTask mode 4 on the UI thread; the purchase screen uses
    // mode 3 for the same event.
    runOnUiThread(new DispatchTask(this, purchase, 4));
  }

  @Override
  public final void onPurchaseCancelled(Purchase purchase) {
    // A cancellation runs CancelPurchaseRunnable mode 1 on the UI thread, and the purchase object
    // is not passed on.
    runOnUiThread(new CancelPurchaseRunnable(this, 1));
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    SubsManager subsManager = this.billingManager;
    // Skipped when setupViews never created a manager.
    if (subsManager != null)
      subsManager.endConnection(); 
  }

  /**
   * The plan id is sent as the intent action, not as an extra, while the price and the auto flag
   * travel as the "price" and "isAuto" extras.
   */
  public final void openBuyScreen(String planId, String price, boolean isAuto) {
    Intent intent = new Intent(this, BuySubscription.class);
    intent.setAction(planId);
    intent.putExtra("price", price);
    intent.putExtra("isAuto", isAuto);
    startActivity(intent);
  }

  /**
   * Gives the same markup as the purchase screen's helper: a bold title, then the unescaped text
   * in a light gray font tag, with FROM_HTML_MODE_LEGACY from SDK 24.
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
