/*
 * Hosts a speed-test screen. onCreate starts a SpeedTestThread at once, wires the test button's
 * focus and click listeners and the back button, and loads ads a single time. speedToAngle
 * converts a speed reading into a needle angle on a piecewise scale that runs from 0 to 240 as
 * speed goes from 0 to 100.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import iptv.core.app.ui.BaseActivity;
import iptv.core.app.ui.SpeedTestBackClickListener;
import iptv.core.app.ui.SpeedTestClickListener;
import iptv.core.app.common.ActivityUtils;
import iptv.core.app.utils.ButtonFocusListener;
import iptv.core.app.utils.speedtest.SpeedTestThread;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpeedTestActivity extends BaseActivity {

    @Nullable
    public SpeedTestThread speedTester;
    @Nullable
    public RotateAnimation needleAnimation;
    public float currentSpeed;

    public float maxSpeed;

    @Nullable
    public HashSet<String> hostSet;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_VALUE = 0;

    // Looks a view up once and keeps it by id
    @Override
    @Nullable
    public View findCachedViewById(int i2) {
        Map<Integer, View> linkedHashMap = this.viewCache;
        View view = linkedHashMap.get(Integer.valueOf(i2));
        if (view == null) {
            View found = U().e(i2);
            if (found == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i2), found);
            return found;
        }
        return view;
    }

    // Maps a speed value to a needle angle, piecewise over the gauge's scale
    public final int speedToAngle(double d2) {
        // Worked examples: 0.5 gives 15, 5 gives 60, 20 gives 120, 40 gives 165 and 75 gives 210.
        // Segments meet at 1→30, 10→90, 30→150 and 50→180, and 100 maps to 240. Anything above 100
        // returns 0. Each segment's product is truncated to int before its offset is added.
        if (d2 <= 1.0d) {
            return (int) (d2 * 30);
        }
        if (d2 <= 10.0d) {
            return ((int) (d2 * 6)) + 30;
        }
        if (d2 <= 30.0d) {
            return ((int) ((d2 - 10.0d) * 3)) + 90;
        }
        if (d2 <= 50.0d) {
            return ((int) ((d2 - 30.0d) * 1.5d)) + 150;
        }
        return d2 <= 100.0d ? ((int) ((d2 - 50.0d) * 1.2d)) + 180 : 0;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.setupActivity(this);
        setContentView(R.layout.activity_speed_test);

        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.speed_test));
        }

        // hostSet is created empty and the tester thread started before any listener is attached,
        // so the thread is already running when the button can first be pressed.
        this.hostSet = new HashSet<>();
        this.speedTester = new SpeedTestThread();
        SpeedTestThread mspeedTester = this.speedTester;
        if (mspeedTester != null) {
            mspeedTester.start();
        }

        Button button = (Button) findCachedViewById(R.id.test_button);
        if (button != null) {
            // The focus listener gets the same button, looked up again; the cache returns the
            // instance found just above.
            button.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedViewById(R.id.test_button), this));
        }
        Button button2 = (Button) findCachedViewById(R.id.test_button);
        if (button2 != null) {
            button2.setOnClickListener(new SpeedTestClickListener(this));
        }
        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new SpeedTestBackClickListener(this));
        }

        // Ads load here once per creation, not on each resume as in the other screens.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.rl_ads);
        loadAds(relativeLayout);
    }
}
