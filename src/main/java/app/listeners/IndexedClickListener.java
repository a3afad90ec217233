package app.listeners;

import android.view.View;

import app.iptv.focus.SeasonListener;
import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.SeasonCallback;

/** A season row of the season dialog (CatchUpAdapter season mode, case 1): its episodes show and the dialog closes. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final int caseId;
    public final Object target;

    public IndexedClickListener(int index, int caseId, Object target) {
        this.index = index;
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        CatchUpAdapter adapter = (CatchUpAdapter) target;
        ((SeasonCallback) adapter.callback).filterEpisodesBySeason(index, false);
        ((SeasonListener) adapter.listener).onSeasonPicked();
    }
}
