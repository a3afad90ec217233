/*
 * Shows a rate-us screen with two buttons and a back arrow, and creates a review manager in
 * setupData. setupViews reuses the shared button bar: the purchase slot becomes the rate-us button
 * and the back slot becomes the direct review button. onResume fills the app bar caption and
 * heading from TextHelper each time the screen returns.
 */
package com.velbevel.devplayer.activities;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.play.core.review.b_2;
import com.google.android.play.core.review.d_2;

import text.TextHelper;

import widgets.FocusChangeListener;

import databinding.ActivityRateReviewBinding;
import databinding.ButtonBarBinding;
import databinding.AppBarBinding;

import ui.BaseActivity;
import ui.RateReviewClickListener;

public final class RateReviewActivity extends BaseActivity<ActivityRateReviewBinding> {


    /**
     * Stays null until setupData runs.
     */
    public b_2 reviewManager;

    public RateReviewActivity() {
        super(ActivityRateReviewBinding::inflate);
    }

    @Override
    public final void setupViews() {
        ActivityRateReviewBinding binding = getBinding();
        AppBarBinding appBarBinding = binding.appBar;

        ImageView back = (ImageView) appBarBinding.leading;
        back.setOnClickListener(new RateReviewClickListener(RateReviewActivity.this, 0));

        String rateUsText =  getString(R.string.rate_us);
        appBarBinding.title.setText(rateUsText);

        // directReview and direct below both refer to buttons.backButton, so the text and the
        // click listener land on the same view.
        ButtonBarBinding buttons = binding.buttons;

        Button directReview = (Button) buttons.backButton;
        directReview.setText(getString(R.string.direct_review));

        Button rateus = (Button) buttons.purchaseButton;
        rateus.setText(getString(R.string.rateus));
        // Each click listener gets its own number: 0 for the back arrow, 1 for rate us and 2 for
        // direct review.
        rateus.setOnClickListener(new RateReviewClickListener(RateReviewActivity.this, 1));

        Button direct = (Button) buttons.backButton;
        direct.setOnClickListener(new RateReviewClickListener(RateReviewActivity.this, 2));

        rateus.setOnFocusChangeListener(new FocusChangeListener(rateus, this, false));
        direct.setOnFocusChangeListener(new FocusChangeListener(direct, this, false));
    }

    @Override
    public final void setupObservers() {

    }

    @Override
    public final void setupData() {
        Context applicationContext = this.getApplicationContext();
        Context context;
        // The activity itself is used only when getApplicationContext returns null.
        if (applicationContext != null) {
            context = applicationContext;
        } else {
            context = this;
        }

        this.reviewManager = new b_2(new d_2(context));
    }

    public static final int defaultRating = 0;


    @Override
    public final void onResume() {
        super.onResume();
        // Any exception while setting the texts is printed and swallowed, so resuming continues.
        try {
            ActivityRateReviewBinding binding = getBinding();
            AppBarBinding appBar = binding.appBar;
            TextView description = appBar.caption;
            if (description != null) {
                description.setText(TextHelper.getErrorDetails());
            }
            TextView version = appBar.heading;
            if (version != null) {
                version.setText(TextHelper.getVersionInfo());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
