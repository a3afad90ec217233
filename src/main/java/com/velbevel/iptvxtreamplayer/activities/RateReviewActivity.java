package com.velbevel.iptvxtreamplayer.activities;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.review.b_2;
import com.google.android.play.core.review.d_2;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.RateReviewBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.iptv.focus.ButtonFocusListener;

import app.ui.BaseBindingActivity;
import app.ui.RateReviewBindingInflater;
import ui.RateReviewClickListener;

import app.iptv.permission.AppUtils;

/**
 * Rate screen with two buttons labelled from the direct_review and rateus strings. Each button has
 * its own click listener index.
 */
public final class RateReviewActivity extends BaseBindingActivity<RateReviewBinding> {
   public static final int requestCode = 0;

   public RateReviewActivity() {
      super(RateReviewBindingInflater.INSTANCE);
   }

   public b_2 reviewManager;

   @Override
   public final void setupObservers() {
   }

   @Override
   public final void setupViews() {
      // The application context is preferred so the review manager does not hold this activity. It
      // falls back to this when that context is null.
      Context context = getApplicationContext();
      if(context == null) {
         context = this;
      }

      // reviewManager exists only after setupViews has run, so the button handlers depend on
      // setupViews running first.
      this.reviewManager = new b_2(new d_2(context));
   }

   @Override
   public final void onResume() {
      super.onResume();

      // Toolbar time and date are refreshed on each resume. Any failure is logged and ignored.
      try {
         SortAlertBoxBinding dsToolbar = ((RateReviewBinding) this.getBinding()).b;
         TextView time = (TextView) dsToolbar.j;
         if(time != null) {
            time.setText(AppUtils.getCurrentTimeString());
         }
         TextView date = (TextView) dsToolbar.i;
         if(date != null) {
            date.setText(AppUtils.getCurrentDateLong());
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void setupListeners() {
      RateReviewBinding binding = (RateReviewBinding) getBinding();

      SortAlertBoxBinding dsToolbar = binding.b;
      ((ImageView) dsToolbar.f).setOnClickListener(new RateReviewClickListener(this, 0));
      ((TextView) dsToolbar.k).setText(getString(R.string.rate_us));

      DialogButtonsBinding dialogButtonsLayout = binding.c;
      ((Button) dialogButtonsLayout.c).setText(getString(R.string.direct_review));
      ((Button) dialogButtonsLayout.d).setText(getString(R.string.rateus));

      ((Button) dialogButtonsLayout.d).setOnClickListener(new RateReviewClickListener(this, 1));
      ((Button) dialogButtonsLayout.c).setOnClickListener(new RateReviewClickListener(this, 2));

      ((Button) dialogButtonsLayout.d).setOnFocusChangeListener(new ButtonFocusListener(((Button) dialogButtonsLayout.d), this, false));
      ((Button) dialogButtonsLayout.c).setOnFocusChangeListener(new ButtonFocusListener(((Button) dialogButtonsLayout.c), this, false));

   }
}
