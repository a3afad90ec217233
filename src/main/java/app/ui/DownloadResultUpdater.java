package app.ui;

import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import java.text.DecimalFormat;

import app.ui.binding.SpeedTestBinding;
import speedtest.DownloadTest;

/**
 * Shows the download speed in Mbps: (format, test, activity) the final rate, (activity, format,
 * test) the rate so far with the needle turned to it.
 */
public final class DownloadResultUpdater implements Runnable {
    public final SpeedTestActivity activity;
    public final DecimalFormat format;
    public final DownloadTest test;
    public final boolean live;

    public DownloadResultUpdater(DecimalFormat format, DownloadTest test, SpeedTestActivity activity) {
        this.activity = activity;
        this.format = format;
        this.test = test;
        this.live = false;
    }

    public DownloadResultUpdater(SpeedTestActivity activity, DecimalFormat format, DownloadTest test) {
        this.activity = activity;
        this.format = format;
        this.test = test;
        this.live = true;
    }

    @Override
    public final void run() {
        double rate = live ? test.instantDownloadRate : test.finalDownloadRate;
        ((SpeedTestBinding) activity.getBinding()).downText.setText(format.format(rate) + " Mbps");
        if (live) {
            UploadResultUpdater.turnNeedle(activity);
        }
    }
}
