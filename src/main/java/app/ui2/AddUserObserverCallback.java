package app.ui2;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;

import app.iptv.permission.app.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observers of the M3U form: 0 the profile was saved and chosen (its playlist import starts),
 * 1 the loading state, 2 the profile was saved to the list (true: back to the list).
 */
public final class AddUserObserverCallback extends Lambda implements Function1 {

    public final AddUserFragment fragment;
    public final int caseId;

    public AddUserObserverCallback(AddUserFragment fragment, int caseId) {
        super(1);
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object value) {
        FragmentActivity activity = fragment.getActivity();
        boolean flag = Boolean.TRUE.equals(value);
        if (activity == null) {
            return Unit.INSTANCE;
        }
        switch (caseId) {
            case 0:
                if (flag) {
                    Intent intent = new Intent(activity, ImportM3uActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            case 1:
                if (flag) {
                    AppUtils.showLoadingDialog(activity);
                } else {
                    AppUtils.dismissLoadingDialog();
                }
                break;
            default:
                if (flag) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
