package app.ui;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import java.text.DecimalFormat;

import app.ui.binding.SpeedTestBinding;
import speedtest.UploadTest;

/**
 * Shows the upload speed in Mbps: (format, test, activity) the final rate, (activity, format,
 * test) the rate so far with the needle turned to it.
 */
public final class UploadResultUpdater implements Runnable {
    public final SpeedTestActivity activity;
    public final DecimalFormat format;
    public final UploadTest test;
    public final boolean live;

    public UploadResultUpdater(DecimalFormat format, UploadTest test, SpeedTestActivity activity) {
        this.activity = activity;
        this.format = format;
        this.test = test;
        this.live = false;
    }

    public UploadResultUpdater(SpeedTestActivity activity, DecimalFormat format, UploadTest test) {
        this.activity = activity;
        this.format = format;
        this.test = test;
        this.live = true;
    }

    @Override
    public final void run() {
        double rate = live ? test.getInstantUploadRate() : test.finalUploadRate;
        ((SpeedTestBinding) activity.getBinding()).uplText.setText(format.format(rate) + " Mbps");
        if (live) {
            turnNeedle(activity);
        }
    }

    /** Turns the gauge needle from the last angle (peakSpeed) to the new one (currentSpeed). */
    static void turnNeedle(SpeedTestActivity activity) {
        RotateAnimation rotate = new RotateAnimation(activity.peakSpeed, activity.currentSpeed,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setDuration(100);
        rotate.setFillAfter(true);
        activity.needleAnimation = rotate;
        ((SpeedTestBinding) activity.getBinding()).barSpeed.startAnimation(rotate);
    }
}
