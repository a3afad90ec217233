/*
 * Shows the rate-us screen. setupViews creates a Play review manager, onResume writes the current
 * time and date into the toolbar, and setupListeners labels the toolbar and two buttons and
 * attaches click and focus listeners. reviewManager is assigned only in setupViews.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.RateReviewBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.iptv.focus.ButtonFocusListener;

import app.ui.BaseBindingActivity;
import app.ui.RateReviewBindingInflater;
import ui.RateReviewClickListener;

import app.iptv.permission.app.AppUtils;

public final class RateReviewActivity extends BaseBindingActivity<RateReviewBinding> {
   public static final int requestCode = 0;

   public RateReviewActivity() {
      super(RateReviewBindingInflater.INSTANCE);
   }

   public ReviewManager reviewManager;

   @Override
   public final void setupObservers() {
   }

   @Override
   public final void setupViews() {
      // The application context is preferred, so the review manager does not hold on to this
      // activity; the activity is used only when that context is null.
      Context context = getApplicationContext();
      if(context == null) {
         context = this;
      }

      this.reviewManager = ReviewManagerFactory.create(context);
   }

   @Override
   public final void onResume() {
      super.onResume();

      try {
         SortAlertBoxBinding dsToolbar = this.getBinding().b;
         // In this toolbar binding, tvAdd receives the time and llDateTime the date; the try block
         // logs any failure, including a failed cast.
         TextView time = (TextView) dsToolbar.tvAdd;
         if(time != null) {
            time.setText(AppUtils.getCurrentTimeString());
         }
         TextView date = (TextView) dsToolbar.llDateTime;
         if(date != null) {
            date.setText(AppUtils.getCurrentDateLong());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void setupListeners() {
      RateReviewBinding binding = getBinding();

      SortAlertBoxBinding dsToolbar = binding.b;
      ((ImageView) dsToolbar.ivAdd).setOnClickListener(new RateReviewClickListener(this, 0));
      ((TextView) dsToolbar.tvDate).setText(getString(R.string.rate_us));

      // The first button is labelled with direct_review and takes click listener index 2; the
      // second, labelled rateus, takes index 1. Each button then gets a ButtonFocusListener built
      // from itself, this activity and false.
      DialogButtonsBinding dialogButtonsLayout = binding.c;
      ((Button) dialogButtonsLayout.firstChild).setText(getString(R.string.direct_review));
      ((Button) dialogButtonsLayout.secondChild).setText(getString(R.string.rateus));

      ((Button) dialogButtonsLayout.secondChild).setOnClickListener(new RateReviewClickListener(this, 1));
      ((Button) dialogButtonsLayout.firstChild).setOnClickListener(new RateReviewClickListener(this, 2));

      ((Button) dialogButtonsLayout.secondChild).setOnFocusChangeListener(new ButtonFocusListener(((Button) dialogButtonsLayout.secondChild), this, false));
      ((Button) dialogButtonsLayout.firstChild).setOnFocusChangeListener(new ButtonFocusListener(((Button) dialogButtonsLayout.firstChild), this, false));

   }
}
