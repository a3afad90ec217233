package app.player2;

import android.view.View;

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import app.prefs.AppPreferences;

/**
 * Player buttons. On the live player (target StreamLiveExoIJKPlayerActivity) cases 0 and 1 are
 * the EPG button of either engine. On the IJK controls (target IJKPlayerHelper): 0 channel list,
 * 1 next item, 2 previous item, 3 aspect ratio, 4 back, 5 track dialog, 6 forward, 7 rewind.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public PlayerClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        if (target instanceof StreamLiveExoIJKPlayerActivity) {
            ((StreamLiveExoIJKPlayerActivity) target).showCategoryDialog();
            return;
        }
        IJKPlayerHelper helper = (IJKPlayerHelper) target;
        BasePlayerActivity activity = (BasePlayerActivity) helper.mActivity;
        switch (caseId) {
            case 0:
                activity.openCategories();
                break;
            case 1:
                activity.onPlayNextItem();
                break;
            case 2:
                activity.onPlayPreviousItem();
                break;
            case 3: {
                // The aspect modes cycle; the choice is kept for the next stream.
                int next = (helper.getCurrentAspectRatio() + 1) % IJKPlayerHelper.Companion.getASPECT_RATIOS().length;
                helper.setCurrentAspectRatio(next);
                if (helper.renderView != null) {
                    helper.renderView.setAspectRatio(next);
                }
                if (AppPreferences.editor != null) {
                    AppPreferences.editor.putInt("ijkAspectRatio", next).apply();
                }
                break;
            }
            case 4:
                activity.dismissDialogOrExit();
                break;
            case 5:
                helper.showTrackSelectionDialog();
                break;
            default:
                // The skips add up; message 6 applies the sum a second after the last press.
                helper.updateSkipTime(caseId == 7);
                helper.getMessageHandler().removeMessages(6);
                helper.getMessageHandler().sendEmptyMessageDelayed(6, 1000L);
                break;
        }
    }
}
