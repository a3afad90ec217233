package ui;

import com.velbevel.iptvxtreamplayer.activities.AccountInfoActivity;

import app.iptv.permission.app.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observers of the account screen: 0 shows the loading dialog while the session check runs, 1
 * shows the refreshed account values after a successful check.
 */
public final class AccountInfoCallback extends Lambda implements Function1 {

    public final AccountInfoActivity activity;
    public final int caseId;

    public AccountInfoCallback(AccountInfoActivity activity, int caseId) {
        super(1);
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object value) {
        boolean flag = Boolean.TRUE.equals(value);
        if (caseId == 0) {
            if (flag) {
                AppUtils.showLoadingDialog(activity);
            } else {
                AppUtils.dismissLoadingDialog();
            }
        } else if (flag) {
            activity.populateAccountInfo();
        }
        return Unit.INSTANCE;
    }
}
