package app.ui;

import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import java.util.List;

import app.ui.binding.SpeedTestBinding;

/** Names the chosen test server and its distance on the start button; nothing without a server. */
public final class ServerInfoUpdater implements Runnable {
    public final SpeedTestActivity activity;
    public final List info;
    public final double distance;

    public ServerInfoUpdater(SpeedTestActivity activity, List info, double distance) {
        this.activity = activity;
        this.info = info;
        this.distance = distance;
    }

    @Override
    public final void run() {
        if (info != null) {
            ((SpeedTestBinding) activity.getBinding()).startButton.setText(
                    String.format("Host: %s (%s) [%.2f km]", info.get(5), info.get(2), distance / 1000));
        }
    }
}
