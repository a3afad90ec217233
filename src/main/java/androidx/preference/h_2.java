package androidx.preference;

import android.widget.SeekBar;

import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

/**
 * The IJK player's seek bar (max 1000): dragging moves the shown position, releasing seeks there
 * and lets the progress refresh (message 1) run again.
 */
public final class h_2 implements SeekBar.OnSeekBarChangeListener {
    public final IJKPlayerHelper helper;

    public h_2(IJKPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        helper.show(3600000L);
        helper.setDragging(true);
        helper.getMessageHandler().removeMessages(1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        int position = (int) ((long) helper.getDuration() * progress / 1000L);
        if (helper.getBinding() != null && helper.getBinding().controls.positionText != null) {
            helper.getBinding().controls.positionText.setText(helper.stringForTime(position));
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        helper.setDragging(false);
        helper.seekTo((int) ((long) helper.getDuration() * seekBar.getProgress() / 1000L));
        helper.show(9000L);
        helper.getMessageHandler().sendEmptyMessage(1);
    }
}
