/*
 * Runs a speed test screen: initViews starts a SpeedTestThread at once, sets the app bar, and
 * wires the start button with a focus listener and a SpeedTestClickListener that gets the binding
 * and this activity. speedToAngle turns a speed into a gauge angle across five linear bands.
 */
package com.velbevel.devplayer.activities;

import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.velbevel.iptvxtreamplayer.R;

import listeners.ClickListener;

import speedtest.SpeedTestThread;

import java.util.HashSet;

import focus.ButtonFocusListener;

import databinding.AppBarBinding;
import databinding.SpeedTestBinding;

import ui.BaseActivity;
import ui.SpeedTestClickListener;
import ui.SpeedTestInflater;

public final class SpeedTestActivity extends BaseActivity {

    public HashSet speedSet = new HashSet();
    public SpeedTestThread speedTestTask;

    public RotateAnimation needleAnimation;
    public float lastAngle = 0.0F;
    public float currentAngle = 0.0F;

    public SpeedTestActivity() {
        super(SpeedTestInflater.INSTANCE);
    }

    @Override
    public final void initViews() {

        // A fresh set and thread replace any earlier ones, and the thread starts before the start
        // button is pressed.
        speedSet = new HashSet();
        speedTestTask = new SpeedTestThread();
        speedTestTask.start();
        AppBarBinding appBar = ((SpeedTestBinding) this.getBinding()).appBar;

        appBar.title.setText(this.getString(R.string.speed_test));
        ((ImageView) appBar.backButton).setOnClickListener(new ClickListener(10, SpeedTestActivity.this));
        SpeedTestBinding binding = (SpeedTestBinding) this.getBinding();


        Button speedStart = binding.startButton;

        speedStart.setOnFocusChangeListener(new ButtonFocusListener(speedStart, this, false));


        speedStart.setOnClickListener(new SpeedTestClickListener(0, binding, this));
        // No bottom container view is passed, only the bottom view.
        setupBottomContainer(binding.bottomView, null);


    }

    @Override
    public final void setupListeners() {

    }

    @Override
    public final void observeViewModel() {

    }

    // Maps a speed in Mbps onto the gauge angle; speeds above 100 give 0
    public static int speedToAngle(double speedMbps) {
        int angle;
        // Bands: 0–1 Mbps covers 0–30, 1–10 covers 30–90, 10–30 covers 90–150, 30–50 covers
        // 150–180 and 50–100 covers 180–240. Negative speeds give a negative angle, for example
        // -0.5 gives -15.
        if (speedMbps <= 1.0D) {
            angle = (int) (speedMbps * 30);
            return angle;
        } else if (speedMbps <= 10.0D) {
            // Example: 5.5 Mbps gives 4.5*60/9 = 30, plus 30, which is 60.
            angle = (int) ((speedMbps - 1) * 60 / 9) + 30;
            return angle;
        } else if (speedMbps <= 30.0D) {
            // Example: 20 Mbps gives 10*3 = 30, plus 90, which is 120.
            angle = (int) (((double) (speedMbps - 10) * 3)) + 90;
            return angle;
        } else if (speedMbps <= 50.0D) {
            angle = (int) ((double) (speedMbps - 30) * 1.5D) + (int) 150.0F;
            return angle;
        } else {
            // Example: 75 Mbps gives 25*1.2 = 30, plus 180, which is 210; exactly 100 gives 240.
            angle = speedMbps <= 100.0D ? (int) ((double) (speedMbps - 50) * 1.2D + (double) (int) 180.0F) : 0;
            return angle;
        }
    }

}
