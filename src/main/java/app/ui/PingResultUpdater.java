package app.ui;

import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import java.text.DecimalFormat;

import app.ui.binding.SpeedTestBinding;
import speedtest.PingTest;

/** Shows the ping in ms: kind 0 the final average, 1 the last sample. */
public final class PingResultUpdater implements Runnable {
    public final DecimalFormat format;
    public final PingTest pingTest;
    public final SpeedTestActivity activity;
    public final int kind;

    public PingResultUpdater(DecimalFormat format, PingTest pingTest, SpeedTestActivity activity, int kind) {
        this.format = format;
        this.pingTest = pingTest;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        double rtt = kind == 0 ? pingTest.averageRtt : pingTest.instantRtt;
        ((SpeedTestBinding) activity.getBinding()).pingText.setText(format.format(rtt) + " ms");
    }
}
