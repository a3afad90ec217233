package ui;

import android.content.Intent;

import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;

import app.ui.binding.ActivityImportBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Observers of the playlist import: 0 the result (stored: the dashboard opens; failed: back to the
 * profile list), 1 the status text while it runs.
 */
public final class ImportM3uResultHandler extends Lambda implements Function1 {

    public final ImportM3uActivity activity;
    public final int caseId;

    public ImportM3uResultHandler(ImportM3uActivity activity, int caseId) {
        super(1);
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Object invoke(Object value) {
        if (caseId == 0) {
            Class<?> next = Boolean.TRUE.equals(value) ? DashboardActivity.class : MultiUserActivity.class;
            Intent intent = new Intent(activity, next);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
            activity.finish();
        } else if (value != null) {
            ((ActivityImportBinding) activity.getBinding()).tvLoading.setText(value.toString());
        }
        return Unit.INSTANCE;
    }
}
