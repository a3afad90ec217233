package app.iptv.dialog

import android.content.Context
import app.callbacks.ActionCallback2

/** The confirm dialog with the default button texts. */
fun showConfirmDialog(context: Context, title: String?, message: String?, callback: ActionCallback2) {
    ViewUtils.showConfirmDialog(context, title, message, callback, null, null, 112)
}
