package androidx.appcompat.app;

import android.app.Activity;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.iptv.dialog.ViewUtils;
import app.iptv.permission.app.AppUtils;

/**
 * R8-merged Runnable (owner, value, caseId). Case 28: the dashboard's delayed auto-play of the
 * last watched live channel.
 */
public final class r0_2 implements Runnable {
    public final Object owner;
    public final Object value;
    public final int caseId;

    public r0_2(Object owner, Object value, int caseId) {
        this.owner = owner;
        this.value = value;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        Activity activity = (Activity) owner;
        StreamDataModel model = (StreamDataModel) value;
        AppUtils.dismissLoadingDialog();
        if (!activity.isFinishing()) {
            ViewUtils.openStream(activity, model, model.getCategoryId(), "live");
        }
    }
}
