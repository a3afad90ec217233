package dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velbevel.iptvxtreamplayer.R

/** The other versions' resume dialog: callback gets 0 (cancel), 1 (resume) or 2 (start over). */
object SubtitleDialogHelper {
    fun show(activity: Activity, videoName: String?, callback: (Int, Dialog) -> Unit) {
        val dialog = Dialog(activity)
        dialog.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomToTop
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.resume_start_alert)
        dialog.setCanceledOnTouchOutside(false)
        val startOver = dialog.findViewById<Button>(R.id.buttonPositive)
        val resume = dialog.findViewById<Button>(R.id.buttonNegative)
        startOver.setText(R.string.start_over)
        resume.setText(R.string.resume)
        dialog.findViewById<TextView>(R.id.tv_video_name).text = videoName ?: ""
        dialog.findViewById<ImageView>(R.id.ic_cancel).setOnClickListener { callback(0, dialog) }
        resume.setOnClickListener { callback(1, dialog) }
        startOver.setOnClickListener { callback(2, dialog) }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
}
