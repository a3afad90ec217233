package app.ui;

import android.app.Activity;
import android.content.Intent;

import com.velbevel.iptvxtreamplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A cast member picked in a detail screen's cast row: opens the cast page with it as "model". */
public final class CastSelectionCallback implements Function1<Object, Unit> {
    public final Activity activity;
    public final int caseId;

    public CastSelectionCallback(Activity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Unit invoke(Object model) {
        Intent intent = new Intent(activity, PersonCastInfoActivity.class);
        intent.putExtra("model", (TMDBCastModel) model);
        activity.startActivity(intent);
        return Unit.INSTANCE;
    }
}
