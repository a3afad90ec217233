package p5

import android.app.Activity
import android.app.Dialog
import dialogs.SubtitleDialogHelper

/** The stream player's resume dialog (the file player's, with the stream's callback). */
object ResumeDialogUtils {
    fun showResumeDialog(activity: Activity, videoName: String?, callback: (Int, Dialog) -> Unit) {
        SubtitleDialogHelper.show(activity, videoName, callback)
    }
}
