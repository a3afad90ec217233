/*
 * Updates the speed test start button on SpeedTestActivity, with kind picking the state. Kind 0
 * shows the ping-based label, and kind 1 re-enables the button as a restart button. Kind 2 does
 * the same as 1 after a long "No Connection..." toast, and any other value shows the host-problem
 * label.
 */
package app.ui;

import android.widget.Toast;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;

import app.ui.binding.SpeedTestBinding;

public final class SpeedTestUiUpdater implements Runnable {
   public final int kind;
   public final SpeedTestActivity activity;

   public SpeedTestUiUpdater(SpeedTestActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Touches views, so it must run on the main thread, for example when posted to a main-looper
    * Handler or passed to runOnUiThread.
    */
   @Override
   public final void run() {
      int kind = this.kind;
      final SpeedTestActivity activity = this.activity;
      switch (kind) {
         case 0:
            ((SpeedTestBinding)activity.getBinding()).startButton.setText(activity.getResources().getString(R.string.ping_based));
            return;
         case 1:
            ((SpeedTestBinding)activity.getBinding()).startButton.setEnabled(true);
            ((SpeedTestBinding)activity.getBinding()).startButton.setText(activity.getResources().getString(R.string.restart_test));
            return;
         case 2:
            // A duration of 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, "No Connection...", 1).show();
            ((SpeedTestBinding)activity.getBinding()).startButton.setEnabled(true);
            ((SpeedTestBinding)activity.getBinding()).startButton.setText(activity.getResources().getString(R.string.restart_test));
            return;
         default:
            ((SpeedTestBinding)activity.getBinding()).startButton.setText(activity.getResources().getString(R.string.problem_host));
            return;
      }
   }
}
