package update;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;

import app.ui.binding.AppUpdateBinding;

/** Shows a version on the update screen: either the latest one, or one to update to. */
public final class VersionCheckTask implements Runnable {
    public final AppUpdateActivity activity;
    public final boolean updateAvailable;
    public final String version;

    public VersionCheckTask(AppUpdateActivity activity, boolean updateAvailable, String version) {
        this.activity = activity;
        this.updateAvailable = updateAvailable;
        this.version = version;
    }

    @Override
    public final void run() {
        AppUpdateBinding binding = (AppUpdateBinding) activity.getBinding();
        binding.textTitle.setText(activity.getString(R.string.version) + " " + version);
        binding.textDescription.setText(updateAvailable ? R.string.update_app_new_feature : R.string.x2_latest_version);
        activity.updateInProgress = updateAvailable;
    }
}
