package j4

import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity

/** The other version's names for the player's shared playlist statics (BasePlayerActivity's). */
object BaseExoPlayerActivity {
    var currentCategory: CategoryModel?
        get() = BasePlayerActivity.category
        set(value) {
            BasePlayerActivity.category = value
        }

    var currentStream: StreamDataModel?
        get() = BasePlayerActivity.streamData
        set(value) {
            BasePlayerActivity.streamData = value
        }

    @Suppress("UNCHECKED_CAST")
    var channelList: ArrayList<StreamDataModel>
        get() = BasePlayerActivity.episodeList as ArrayList<StreamDataModel>
        set(value) {
            BasePlayerActivity.episodeList = value
        }

    var channelIndex: Int
        get() = BasePlayerActivity.currentSeekIndex
        set(value) {
            BasePlayerActivity.currentSeekIndex = value
        }
}
