package fileplayer

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.velbevel.iptvxtreamplayer.R

/** The file player screen (file_player_exo_activity): the player and its title header. */
class FilePlayerBinding(val root: View) {
    val playerView: FilePlayerView = root.findViewById<FilePlayerView>(R.id.playerView)
    val header = Header(root)

    class Header(root: View) {
        val titleView: TextView = root.findViewById<TextView>(R.id.titleView)
        val subtitleView: TextView = root.findViewById<TextView>(R.id.subtitleView)
    }

    companion object {
        fun inflate(inflater: LayoutInflater) =
            FilePlayerBinding(inflater.inflate(R.layout.file_player_exo_activity, null))
    }
}
