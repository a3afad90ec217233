package ui;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;

import app.iptv.permission.app.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Observer of the backup screen: 0 = backup finished, 1 = restore finished (each closes the
 * loading dialog and reports a failure), 2 = the restore may start.
 */
public final class BackUpStateListener implements Function1<Object, Unit> {
    public final BackUpActivity activity;
    public final int mode;

    public BackUpStateListener(BackUpActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Unit invoke(Object value) {
        boolean ok = Boolean.TRUE.equals(value);
        switch (mode) {
            case 0:
                AppUtils.dismissLoadingDialog();
                if (!ok) {
                    activity.getViewModel().toastHelper.showErrorToast(R.string.backup_error);
                }
                break;
            case 1:
                AppUtils.dismissLoadingDialog();
                if (ok) {
                    activity.getViewModel().toastHelper.showSuccessToast(R.string.restore_successfully);
                } else {
                    activity.getViewModel().toastHelper.showErrorToast(R.string.unable_to_restore);
                }
                break;
            default:
                if (ok) {
                    activity.getViewModel().progressStatus.setValue(false);
                    activity.performBackUpOrRestore();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
