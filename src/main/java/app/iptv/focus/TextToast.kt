/*
 * A Toast subclass that keeps its own view field: setText with a resource id resolves the string
 * and passes it to setText with text, which writes into that view's R.id.text TextView and throws
 * while view is null. makeToast only delegates to AppUtils.makeToast.
 */
package app.iptv.focus

import android.content.Context
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.velbevel.iptvxtreamplayer.R

class TextToast (val context: Context) : Toast(context) {
    @JvmField
    var view: View? = null

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_CODE = 0
        const val style = 0
        const val type = 0

        /** The app's styled toast (AppUtils.makeToast). */
        @JvmStatic
        fun makeToast(context: Context, duration: Int, type: Int, msg: String): TextToast =
            app.util.app.AppUtils.makeToast(context, duration, type, msg)
    }

    override fun setText(resId: Int) {
        val s = context.getString(resId)
        setText(s)
    }

    override fun setText(s: CharSequence) {
        if (view == null) {
            throw RuntimeException("This Toast was not created with Toast.makeText()")
        }
        val tv = view!!.findViewById<View>(R.id.text) as TextView
        tv.text = s
    }
}
