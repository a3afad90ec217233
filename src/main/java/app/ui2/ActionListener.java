package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.velbevel.iptvxtreamplayer.activities.ImportActivity;

import app.iptv.permission.app.AppUtils;
import app.ui.binding.BaseBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Clicks and observers of the login form. Clicks: 0 the device-key link (switches to the
 * activation-code form), 1 add user (save the profile), 2 login. Observers: 3 the failed field's
 * code (0 name, 1 username, 2 password, 3 server, 4 server with spaces), 4 the loading state,
 * 5 a successful login (true: the profile was saved, back to the list; false: logged in, the
 * import starts).
 */
public final class ActionListener extends Lambda implements Function1 {

    public final LoginFragment fragment;
    public final int caseId;

    public ActionListener(LoginFragment fragment, int caseId) {
        super(1);
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object value) {
        switch (caseId) {
            case 0:
                new LoginModeClickListener(fragment, 2).onClick((View) value);
                break;
            case 1:
                LoginFragment.validateAndLogin(fragment, true);
                break;
            case 2:
                LoginFragment.validateAndLogin(fragment, false);
                break;
            case 3: {
                BaseBinding binding = fragment.binding;
                if (binding == null || value == null) {
                    break;
                }
                int code = (Integer) value;
                if (code == 0) {
                    fragment.showFieldError(binding.etName, true);
                } else if (code == 1) {
                    fragment.showFieldError(binding.etP1, true);
                } else if (code == 2) {
                    fragment.showFieldError(binding.etP2, true);
                } else {
                    // Code 4 (spaces) had its own toast, so only the shake.
                    fragment.showFieldError(binding.etP3, code == 3);
                }
                break;
            }
            case 4: {
                FragmentActivity activity = fragment.getActivity();
                if (Boolean.TRUE.equals(value) && activity != null) {
                    AppUtils.showLoadingDialog(activity);
                } else {
                    AppUtils.dismissLoadingDialog();
                }
                break;
            }
            default: {
                FragmentActivity activity = fragment.getActivity();
                if (activity == null) {
                    break;
                }
                if (Boolean.TRUE.equals(value)) {
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    Intent intent = new Intent(activity, ImportActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                }
                activity.finish();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
