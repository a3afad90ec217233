package app.player

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkTimedText

/** The IJK player's events, turned into IJKPlayerHelper states (see updateStatus). */
class PlayerListener(private val helper: IJKPlayerHelper) : IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnBufferingUpdateListener,
    IMediaPlayer.OnSeekCompleteListener, IMediaPlayer.OnTimedTextListener {

    override fun onPrepared(mp: IMediaPlayer) {
        helper.currentState = 2
        helper.videoWidth = mp.videoWidth
        helper.videoHeight = mp.videoHeight
        val seek = helper.seekWhenPrepared
        if (seek != 0) {
            helper.seekTo(seek)
        }
        helper.updateStatus(2)
        helper.start()
    }

    override fun onCompletion(mp: IMediaPlayer) {
        helper.currentState = 5
        helper.targetState = 5
        (helper.playbackController as? BasePlayerActivity)?.onStopPlayback()
    }

    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        helper.currentState = -1
        helper.targetState = -1
        helper.retryCount++
        helper.updateStatus(-1)
        return true
    }

    override fun onInfo(mp: IMediaPlayer, what: Int, extra: Int): Boolean {
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> helper.updateStatus(10)
            IMediaPlayer.MEDIA_INFO_BUFFERING_END, IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> helper.updateStatus(6)
            IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED -> {
                helper.videoRotationDegree = extra
                helper.renderView?.setVideoRotation(extra)
            }
        }
        return true
    }

    override fun onVideoSizeChanged(mp: IMediaPlayer, width: Int, height: Int, sarNum: Int, sarDen: Int) {
        helper.videoWidth = width
        helper.videoHeight = height
        helper.videoSarNum = sarNum
        helper.videoSarDen = sarDen
        if (width > 0 && height > 0) {
            helper.renderView?.setVideoSize(width, height)
            helper.renderView?.setVideoSampleAspectRatio(sarNum, sarDen)
        }
    }

    override fun onBufferingUpdate(mp: IMediaPlayer, percent: Int) {
        helper.currentBufferPercentage = percent
    }

    override fun onSeekComplete(mp: IMediaPlayer) {
    }

    override fun onTimedText(mp: IMediaPlayer, text: IjkTimedText?) {
        helper.playerHeader.text = text?.text ?: ""
    }
}
