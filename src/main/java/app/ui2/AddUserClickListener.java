package app.ui2;

import android.view.View;

/** Buttons of the M3U form: 0 add user (save it to the profile list), 1 login (save and load it). */
public final class AddUserClickListener implements View.OnClickListener {

    public final AddUserFragment fragment;
    public final int caseId;

    public AddUserClickListener(AddUserFragment fragment, int caseId) {
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        fragment.submit(caseId == 0);
    }
}
