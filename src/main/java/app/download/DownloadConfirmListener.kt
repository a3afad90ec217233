package app.download

import android.content.Context
import app.callbacks.ActionCallback2
import app.iptv.dialog.ViewUtils
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel
import com.velbevel.iptvxtreamplayer.models.StreamDataModel

/**
 * "Yes" of the download question: hands the movie's or episode's URL, title and file extension to
 * the controller and starts the download. description keeps the stream id for the downloads list.
 */
class DownloadConfirmListener(
    private val movieStream: StreamDataModel?,
    private val downloadController: DownloadController,
    private val context: Context,
    private val episodeStream: EpisodeSeasonModel?
) : ActionCallback2 {

    override fun runPrimaryAction() {
        with(downloadController) {
            if (movieStream != null) {
                url = ViewUtils.streamUrl(movieStream)
                title = movieStream.name ?: ""
                containerExtension = movieStream.containerExtension ?: "mp4"
                description = movieStream.streamId
            } else if (episodeStream != null) {
                url = ViewUtils.episodeUrl(episodeStream)
                title = episodeStream.title ?: ""
                containerExtension = episodeStream.containerExtension ?: "mp4"
                description = episodeStream.id?.toString()
            }
            startDownload(context)
        }
    }

    override fun runSecondaryAction() {
    }
}
