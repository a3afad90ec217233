package app.player2;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The live player's view-model observers, one case per LiveData (see PlayerViewModel). */
public final class PlayerObserverCallback implements Function1<Object, Unit> {
    public final StreamLiveExoIJKPlayerActivity activity;
    public final int caseId;

    public PlayerObserverCallback(StreamLiveExoIJKPlayerActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Unit invoke(Object value) {
        switch (caseId) {
            case 0:
            case 3: {
                // The category's streams: the channel opened (or jumped to) plays from them.
                ArrayList list = value instanceof ArrayList ? (ArrayList) value : new ArrayList();
                if (list.isEmpty() && BasePlayerActivity.streamData != null) {
                    list.add(BasePlayerActivity.streamData);
                }
                BasePlayerActivity.episodeList = list;
                StreamDataModel current = BasePlayerActivity.streamData;
                String streamId = current != null ? current.getStreamId() : null;
                activity.selectStreamById(streamId != null ? streamId : "");
                break;
            }
            case 1:
                // The channel's programmes, listed by the EPG dialog.
                activity.categoryList = value instanceof ArrayList ? (ArrayList) value : new ArrayList();
                break;
            case 2:
                if (value instanceof ArrayList) {
                    activity.showCategories((ArrayList) value);
                }
                break;
            case 4: {
                View progress = activity.findViewById(com.velbevel.iptvxtreamplayer.R.id.progressBar);
                if (progress != null) {
                    progress.setVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                }
                break;
            }
            case 5:
                if (value instanceof String && !((String) value).isEmpty()) {
                    app.util.app.AppUtils.Companion.makeToast(activity, 3000, 3, (String) value).show();
                }
                break;
            case 6:
                activity.showEpgProgress(value instanceof Integer ? (Integer) value : 0);
                break;
            default:
                if (Boolean.TRUE.equals(value)) {
                    activity.finish();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
