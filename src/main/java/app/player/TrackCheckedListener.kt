package app.player

import android.app.Dialog
import android.widget.RadioGroup
import app.prefs.AppPreferences
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper

/**
 * A pick in the IJK track dialog ([type] 0 video, 1 audio, 2 subtitles): "Disable" (id 11111111)
 * turns the type off, any other id selects that track; the choice is stored for the next stream.
 */
class TrackCheckedListener(
    private val helper: IJKPlayerHelper,
    private val currentTrack: Int,
    private val dialog: Dialog,
    private val type: Int
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val key = when (type) {
            0 -> "selected_video_id"
            1 -> "selected_audio_id"
            else -> "selected_subtitle_id"
        }
        if (checkedId == 11111111) {
            helper.deselectTrack(currentTrack)
            AppPreferences.editor?.putInt(key, -1)?.apply()
        } else {
            helper.selectTrack(checkedId)
            AppPreferences.editor?.putInt(key, checkedId)?.apply()
        }
        dialog.dismiss()
    }
}
