package t4

import android.app.Activity
import app.util.CollectionUtils
import com.google.android.play.core.appupdate.b_2

/** The other version's names for the player's setup and its playlist-login check. */
object AppUtils {
    /** An M3U playlist profile: series items play as single streams. */
    fun isPlaylistMode(): Boolean = b_2.D()

    fun setupWindow(activity: Activity) = CollectionUtils.applyTheme(activity)
}
