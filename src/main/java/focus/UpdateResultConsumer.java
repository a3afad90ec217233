package focus;

import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;
import com.velbevel.iptvxtreamplayer.activities.AppVersionUpdateActivity;
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel;

import api.ApiSuccess;
import app.ui.binding.AppUpdateBinding;
import io.reactivex.functions.Consumer;
import update.VersionCheckTask;

/**
 * Result of the update screen's version check: shows the server's version, and opens the update
 * page when a newer version exists or this one is no longer allowed.
 */
public final class UpdateResultConsumer implements Consumer<Object> {
    public final AppUpdateActivity activity;

    public UpdateResultConsumer(AppUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        ((AppUpdateBinding) activity.getBinding()).progressBar.setVisibility(View.GONE);
        if (!(result instanceof ApiSuccess)) {
            ((AppUpdateBinding) activity.getBinding()).textDescription.setText(R.string.x2_update_check_failed);
            return;
        }
        AppVersionModel model = (AppVersionModel) ((ApiSuccess) result).getData();
        boolean updateNeeded = model.appUpdateAvailable || !model.appVersionSupported;
        activity.runOnUiThread(new VersionCheckTask(activity, updateNeeded, model.versionName));
        if (updateNeeded) {
            activity.startActivity(new Intent(activity, AppVersionUpdateActivity.class).putExtra("model", model));
        }
    }
}
