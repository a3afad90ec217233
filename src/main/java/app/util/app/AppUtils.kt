package app.util.app

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import api.ApiClient
import api.ApiError
import app.iptv.focus.TextToast
import errors.AccessDeniedError
import errors.NoInternetError
import errors.NotFoundError
import errors.TimeoutError
import errors.UnexpectedError
import java.net.UnknownHostException
import app.pool.SharedPool
import app.prefs.AppPreferences
import com.velbevel.iptvxtreamplayer.R

/**
 * The app members of app.util.AppUtils (whose other members are copies of library internals and
 * stay out of the build): the styled toast, the error mapping, the shared pool and the clock texts.
 */
class AppUtils {

  companion object {
    /** The app's preference store. */
    @JvmStatic
    val preferences: SharedPreferences?
      get() = AppPreferences.prefs

    /**
     * Returns the shared instance, creating it on first use.
     */
    @JvmStatic
    fun getSharedPool(): SharedPool {
      // The instance is created on the first call and reused by every later call.
      if (SharedPool.b == null) {
        SharedPool.b = SharedPool(0, 0)
      }
      return SharedPool.b!!
    }

    /**
     * Creates and returns a styled Toast with the given message and type.
     * @param context the context to create the toast in
     * @param duration toast duration
     * @param type 1=success, 2=warning, 3=error, other=info
     * @param msg the message text
     */
    @JvmStatic
    fun makeToast(context: Context, duration: Int, type: Int, msg: String): TextToast {
      val toast = TextToast(context)
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater
      // The layout is inflated with no parent, and it becomes the toast's view below.
      val layout = inflater.inflate(R.layout.custom_toast_container, null)
      val icon = layout.findViewById<ImageView>(R.id.icon)!!
      val text = layout.findViewById<TextView>(R.id.text)!!

      when (type) {
        1 -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_right_tick))
          layout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_success_background))
        }
        2 -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_alert))
          layout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_warn_background))
        }
        3 -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_error))
          layout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_error_background))
        }
        else -> {
          icon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_information))
          layout.setBackground(ContextCompat.getDrawable(context, R.drawable.custom_toast_info_background))
        }
      }
      text.text = msg
      toast.setDuration(duration)
      toast.setView(layout)
      return toast
    }

    /**
     * Maps a failure to the matching error type.
     */
    @JvmStatic
    fun toErrorType(e1: Throwable): com.bumptech.glide.d_2 {
      return if (e1 is ApiClient.HttpException) {
        when (e1.code) {
          // Unlisted HTTP codes map to HTTP_ERROR, the same as 422, and only 501 gets a fresh
          // ApiError.
          401 -> ApiError.UNAUTHORIZED
          403 -> AccessDeniedError.INSTANCE
          404 -> NotFoundError.INSTANCE
          408 -> TimeoutError.INSTANCE
          422 -> ApiError.HTTP_ERROR
          500 -> ApiError.SERVER_ERROR
          501 -> ApiError()
          503 -> ApiError.SERVICE_UNAVAILABLE
          else -> ApiError.HTTP_ERROR
        }
      } else if (e1 is UnknownHostException) {
        NoInternetError.INSTANCE
      } else if (e1 is OutOfMemoryError) {
        ApiError.OUT_OF_MEMORY
      } else {
        UnexpectedError()
      }
    }

    /** The clock text in the chosen time format. */
    @JvmStatic
    fun getCurrentTime(): String = app.iptv.permission.app.AppUtils.getCurrentTimeString()

    @JvmStatic
    fun getCurrentDateIso(): String = app.iptv.permission.app.AppUtils.getCurrentDateIso()

    /** A debug log line tagged with the caller's class name. */
    @JvmStatic
    fun logDebugFor(caller: Any, msg: String) {
      app.iptv.permission.app.AppUtils.logDebugFor(caller, msg)
    }
  }
}
