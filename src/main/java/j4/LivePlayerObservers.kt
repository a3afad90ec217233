package j4

import android.view.View
import android.widget.TextView
import com.velbevel.devplayer.players.exo.StreamLivePlayerExoActivity
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.models.EpgListing

/** The live Kotlin player's view-model observers, one per LiveData. */

/** The category's channels: the one opened plays from them (the opened stream alone if none). */
class StreamListObserver(private val activity: StreamLivePlayerExoActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.takeStreamList(value)
        activity.syncCurrentChannel()
    }
}

class LoadingObserver(private val activity: StreamLivePlayerExoActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.findViewById<View>(R.id.progressBar)?.visibility =
            if (value == true) View.VISIBLE else View.GONE
    }
}

/** The channel's programmes, listed by the EPG dialog. */
class EpgListObserver(private val activity: StreamLivePlayerExoActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val list = ArrayList<EpgListing>()
        (value as? List<*>)?.filterIsInstanceTo(list)
        activity.epgListings = list
    }
}

open class ProgramTextObserver(
    private val activity: StreamLivePlayerExoActivity,
    private val viewId: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.findViewById<TextView>(viewId)?.text = value as? String ?: ""
    }
}

class CurrentProgramTitleObserver(activity: StreamLivePlayerExoActivity) :
    ProgramTextObserver(activity, R.id.tvCurrentProgramName)

class CurrentProgramTimeObserver(activity: StreamLivePlayerExoActivity) :
    ProgramTextObserver(activity, R.id.tvCurrentProgramTime)

class NextProgramTitleObserver(activity: StreamLivePlayerExoActivity) :
    ProgramTextObserver(activity, R.id.tvNextChannelName)

class NextProgramTimeObserver(activity: StreamLivePlayerExoActivity) :
    ProgramTextObserver(activity, R.id.tvNextChannelTime)

class ProgramProgressObserver(private val activity: StreamLivePlayerExoActivity) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        activity.showEpgProgress(value as? Int ?: 0)
    }
}
