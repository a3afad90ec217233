/*
 * Shows the rate-us screen with a rate button, a direct-review button and a back button; both
 * buttons also get focus handlers. onCreate builds reviewManager from a d_2 wrapping an h_2 on a
 * context. onResume refreshes the time and date labels and reapplies the screen orientation.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import d.h.b.e.a.g.d_2;
import d.h.b.e.a.g.h_2;

import app.iptv.core.helpers.AppUtils;
import app.iptv.core.helpers.ButtonFocusListener;
import app.iptv.core.ui.DirectReviewClickListener;
import app.iptv.core.ui.RateReviewBackClickListener;
import app.iptv.core.ui.RateUsClickListener;
import app.iptv.core.utils.ActivityUtils;

import f.b.c.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RateReviewActivity extends j_2 {
    public static final int INITIAL_STATE;
    /**
     * Assigned at the end of onCreate, so it is null before that point.
     */
    @Nullable
    public d_2 reviewManager;
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Returns the cached view or calls U().e(id) on a miss. Null results are not stored, so
     * missing ids are searched each call.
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
     * Reapplies orientation on each configuration change, outside any try block.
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
        setContentView(R.layout.activity_rate_review);
        TextView titleView = (TextView) findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.rate_us));
        }
        Button negativeButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeButton != null) {
            negativeButton.setText(getString(R.string.direct_review));
        }
        Button positiveButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveButton != null) {
            positiveButton.setText(getString(R.string.rateus));
        }
        Button positiveClickButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveClickButton != null) {
            positiveClickButton.setOnClickListener(new RateUsClickListener(this));
        }
        ImageView backView = (ImageView) findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new RateReviewBackClickListener(this));
        }
        Button negativeClickButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeClickButton != null) {
            negativeClickButton.setOnClickListener(new DirectReviewClickListener(this));
        }
        Button positiveFocusButton = (Button) findCachedView(R.id.btn_positive);
        if (positiveFocusButton != null) {
            positiveFocusButton.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedView(R.id.btn_positive), this));
        }
        Button negativeFocusButton = (Button) findCachedView(R.id.btn_negative);
        if (negativeFocusButton != null) {
            negativeFocusButton.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedView(R.id.btn_negative), this));
        }
        Context applicationContext = getApplicationContext();
        // Uses the activity itself when getApplicationContext returns null.
        Context context = applicationContext == null ? this : applicationContext;
        reviewManager = new d_2(new h_2(context));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The time, date and orientation steps share one try block. An exception from the time or
        // date step therefore skips the orientation call, and the exception is printed rather than
        // thrown.
        try {
            TextView timeView = (TextView) findCachedView(R.id.tv_time);
            if (timeView != null) {
                timeView.setText(ActivityUtils.getCurrentTime());
            }
            TextView dateView = (TextView) findCachedView(R.id.tv_date);
            if (dateView != null) {
                dateView.setText(ActivityUtils.getCurrentDate());
            }
            AppUtils.applyOrientation(getResources().getConfiguration().orientation, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
