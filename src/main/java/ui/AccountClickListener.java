package ui;

import android.view.View;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.activities.AccountInfoActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import app.library.actions.LoginValidationJob;

/** Clicks of the account screen: 0 and 1 go back, 2 checks the session again (Refresh). */
public final class AccountClickListener implements View.OnClickListener {

    public final AccountInfoActivity activity;
    public final int caseId;

    public AccountClickListener(AccountInfoActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (caseId == 2) {
            LogViewModel viewModel = (LogViewModel) activity.viewModel.getValue();
            c_2.U(d_2.o(viewModel), new LoginValidationJob(viewModel, null, true));
        } else {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
