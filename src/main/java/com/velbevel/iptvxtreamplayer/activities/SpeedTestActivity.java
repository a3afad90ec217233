/*
 * Runs the speed test screen. setupViews starts a fresh SpeedTestWorker and a new results set,
 * sets the header, and wires the start button to a ControlClickListener that holds the binding and
 * this activity. speedToAngle converts a speed into a needle angle.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.SpeedTestBinding;
import app.ui.binding.IncludeLayoutBinding;

import app.ui.BaseBindingActivity;
import app.ui.ControlClickListener;
import app.ui.SpeedTestBindingInflater;

import java.util.HashSet;

import app.iptv.focus.ButtonFocusListener;

import app.playerui.app.ClickHandler;

import speedtest.SpeedTestWorker;

public final class SpeedTestActivity extends BaseBindingActivity {
    public static final int NONE = 0;
    public SpeedTestWorker testThread;
    public float currentSpeed;
    public float peakSpeed;
    public RotateAnimation needleAnimation;
    public HashSet results = new HashSet();

    public SpeedTestActivity() {
        super(SpeedTestBindingInflater.INSTANCE);
    }

    /**
     * Piecewise mapping from speed to angle, each part truncated toward zero by the int cast: 0.5
     * gives 15, 3 gives 30 + 15 = 45, 8 gives 30 + 48 = 78, 20 gives 90 + 30 = 120, 40 gives 150 +
     * 15 = 165, 100 gives 180 + 60 = 240, and anything above 100 falls through to 0.
     */
    public static int speedToAngle(double speed) {
        return speed <= 1.0 ? (int) (speed * 30) :
                speed <= 5.0 ? 30 + (int) ((speed - 1) * 7.5) :
                speed <= 10.0 ? 30 + (int) (speed * 6) :
                        speed <= 30.0 ? 90 + (int) ((speed - 10) * 3) :
                                speed <= 50.0 ? 150 + (int) ((speed - 30) * 1.5) :
                                        speed <= 100.0 ? 180 + (int) ((speed - 50) * 1.2) : 0;
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        // Each setupViews call replaces the results set and creates and starts a new worker.
        this.results = new HashSet();
        this.testThread = new SpeedTestWorker();
        this.testThread.start();

        SpeedTestBinding binding = (SpeedTestBinding) getBinding();
        ((TextView) binding.header.tvDate).setText(getString(R.string.speed_test));
        ((ImageView) binding.header.ivAdd).setOnClickListener(new ClickHandler(this, 12));

        Button startBtn = binding.startButton;
        // The focus listener is given the button itself and false; clicks go to
        // ControlClickListener code 0 together with the binding.
        startBtn.setOnFocusChangeListener(new ButtonFocusListener(startBtn, this, false));
        startBtn.setOnClickListener(new ControlClickListener(binding, this, 0));

        IncludeLayoutBinding adBinding = binding.includeLayout;
        setupAdView((RelativeLayout) adBinding.container, (RelativeLayout) adBinding.innerLayout);
    }

    @Override
    public final void setupListeners() {
    }
}
