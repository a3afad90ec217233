/*
 * Once the dialog is shown, restyles the helper's alert dialog positive button. It gives the
 * button accent-coloured 15sp text, margins, a drawable background and a focus listener, then
 * moves focus onto it. Nothing happens if the dialog or the button is null.
 */
package app.player

import android.content.DialogInterface
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper
import app.iptv.focus.ButtonFocusListener

/**
 * Styles and focuses the dialog's button once the dialog is shown.
 */
class ButtonStyleOnShowListener(private val helper: IJKPlayerHelper) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {
        val button = helper.alertDialog?.getButton(DialogInterface.BUTTON_POSITIVE)
        button?.let {
            it.tag = "1"
            it.setTextColor(ContextCompat.getColor(helper.mActivity, R.color.colorAccent))
            it.textSize = 15f
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins takes pixel values, so the spacing changes with screen density.
            layoutParams.setMargins(10, 0, 50, 1)
            it.isFocusable = true
            it.background =
                ContextCompat.getDrawable(helper.mActivity, R.drawable.button2_drawable)
            it.onFocusChangeListener = ButtonFocusListener(it, helper.mActivity, false)
            it.requestFocus()
            // These size changes go on the same params object fetched above and are in pixels.
            // They are set after requestFocus and are not handed back through setLayoutParams.
            layoutParams.width = 240
            layoutParams.height = 65
        }
    }
}
