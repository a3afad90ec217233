package messages

import android.app.Activity
import app.util.app.AppUtils

/** Case 1: shows the message as an error toast. */
class MessageRunnable(val activity: Activity, val message: String, val caseId: Int) : Runnable {
    override fun run() {
        AppUtils.makeToast(activity, 3000, 3, message).show()
    }
}
