package results;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;

import app.iptv.permission.app.AppUtils;

/** Merged activity-result callback; caseId picks the screen that receives the result. */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {

    public final Object owner;
    public final int caseId;

    public ResultCallback(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        switch (caseId) {
            case 27:
                // Back from the edit or add-user screen: the saved profiles may have changed.
                ((MultiUserActivity) owner).loadUsers();
                break;
            case 29:
                // Back from the app's settings page: list the recordings once storage access is
                // granted.
                if (AppUtils.requestStoragePermissions((RecordingActivity) owner)) {
                    ((RecordingActivity) owner).loadRecordings();
                }
                break;
            default:
                break;
        }
    }
}
