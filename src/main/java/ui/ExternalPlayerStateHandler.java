package ui;

import com.velbevel.iptvxtreamplayer.activities.ShowExternalPlayerListActivity;

import java.util.ArrayList;

import app.ui.adapters.InstalledAppAdapter;
import app.ui.binding.ShowExternalPlayerBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observer bodies of ShowExternalPlayerListActivity: 0 shows the installed apps, 1 whether there are any. */
public final class ExternalPlayerStateHandler implements Function1<Object, Unit> {
    public final ShowExternalPlayerListActivity activity;
    public final int caseId;

    public ExternalPlayerStateHandler(ShowExternalPlayerListActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Unit invoke(Object value) {
        if (caseId == 0) {
            ((ShowExternalPlayerBinding) activity.getBinding()).recyclerView.setAdapter(new InstalledAppAdapter(activity, (ArrayList) value, activity));
        } else {
            ShowExternalPlayerListActivity.updateListVisibility(activity, Boolean.TRUE.equals(value));
        }
        return Unit.INSTANCE;
    }
}
