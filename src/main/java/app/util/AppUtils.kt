/*
 * Gathers several unrelated helpers into one class, with part of its behaviour chosen by kind. The
 * companion computes tab indicator rectangles, which updateIndicatorBounds blends between two
 * tabs. It also clears the static player state and builds settings that expire one hour later,
 * which n returns. It builds the styled toasts used elsewhere and maps failures to error types.
 * Instances choose a codec adapter by API level and kind, copy buffer bytes into q6.z_2, and
 * report the last stream type only for kind 16. The secondary constructors reduce any input to a
 * small set of kinds.
 */
package app.util

import android.content.Context
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.iptv.focus.TextToast
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import errors.AccessDeniedError
import api.ApiError
import errors.NoInternetError
import errors.NotFoundError
import errors.TimeoutError
import errors.UnexpectedError
import org.json.JSONObject
import app.context.AppContextProvider
import java.io.IOException
import java.net.UnknownHostException
import java.nio.Buffer

/**
 * Shared helper covering the tab indicator bounds, the player state reset,
 * the default settings, styled toasts, error mapping and codec adapter creation.
 */
class AppUtils(var kind: Int) : u2.i_2, t6.a_2,
  u6.n_2, b7.c_2, RewardItem, Continuation<Any, Any?>,
  pb.a_2, sb.c_2, xb.c_2 {

  companion object {
    /**
     * Declared in the companion but not assigned anywhere in this class.
     */
    var instance: AppUtils? = null

    /**
     * Returns a RectF describing the indicator bounds for the given tab view.
     */
    fun computeTabRect(tabLayout: TabLayout, tabView: View?): RectF {
      // A missing tab yields an all-zero rectangle.
      if (tabView == null) {
        return RectF()
      }
      // When the layout's E flag is set or the view is not a pa.i_2, the view's full bounds are
      // used instead of its content size.
      if (tabLayout.E || tabView !is pa.i_2) {
        return RectF(tabView.left.toFloat(), tabView.top.toFloat(), tabView.right.toFloat(),
          tabView.bottom.toFloat())
      }
      val tabWidth = tabView.contentWidth
      val tabHeight = tabView.contentHeight
      // The width is at least h3.g_2.t(context, 24) and centred on the view. With left 100, right
      // 200, content width 10 and a minimum of 20, w is 20, cx is 150 and the rectangle spans 140
      // to 160; with top 0, bottom 60 and content height 30, it spans 15 to 45 vertically.
      val extraWidth = h3.g_2.t(tabView.context, 24).toInt()
      val w = if (tabWidth < extraWidth) extraWidth else tabWidth
      val cx = (tabView.left + tabView.right) / 2
      val cy = (tabView.top + tabView.bottom) / 2
      val slop = w / 2
      return RectF((cx - slop).toFloat(), (cy - tabHeight / 2).toFloat(),
        (cx + slop).toFloat(), (cy + tabHeight / 2).toFloat())
    }

    /**
     * Resets all static playback state.
     */
    fun resetPlayerState() {
      // The lists are cleared in place, so any code holding the same list instances also sees them
      // empty.
      BasePlayerActivity.seekPosition = 0
      BasePlayerActivity.currentSeekIndex = 0
      BasePlayerActivity.streamData = null
      BasePlayerActivity.category = null
      BasePlayerActivity.episode = null
      BasePlayerActivity.episodeList.clear()
      BasePlayerActivity.channelList.clear()
      BasePlayerActivity.movieList.clear()
      BasePlayerActivity.lastUrl = null
    }

    /**
     * Builds the default settings, valid for one hour from now.
     */
    fun createCacheConfig(e: AppContextProvider): xb.a_2 {
      val limits = o0.a0_2(8, 4)
      val flags = m2.g_2(true, false, false)
      val timestamp = System.currentTimeMillis()
      // 60 × 60 × 1000 gives 3,600,000 ms, so a call at time 1,000,000 expires at 3,601,000.
      val cacheDuration = 60 * 60 * 1000L
      val expiryTime = timestamp + cacheDuration

      return xb.a_2(expiryTime, limits, flags, 10.0, 1.2, 60)
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    fun getSharedPool(): t6.c_2 {
      // Created with (0, 0) on the first call and returned unchanged after that.
      if (t6.c_2.b == null) {
        t6.c_2.b = t6.c_2(0, 0)
      }
      return t6.c_2.b!!
    }

    /**
     * Creates and returns a styled Toast with the given message and type.
     * @param context the context to create the toast in
     * @param duration toast duration
     * @param type 1=success, 2=warning, 3=error, other=info
     * @param msg the message text
     */
    fun makeToast(context: Context, duration: Int, type: Int, msg: String): TextToast {
      // The same inflated layout is set as the toast's view and stored in toastView.
      val toast = TextToast(context)
      val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater
      val layout = inflater.inflate(R.layout.custom_toast_container, null)
      val icon = layout.findViewById<ImageView>(R.id.icon)
      val text = layout.findViewById<TextView>(R.id.text)

      // For example, type 3 gets ic_error with the error background, and any unlisted type such as
      // 0 gets the info icon and background.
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
      toast.toastView = layout
      return toast
    }

    /**
     * Maps a failure to the matching error type.
     */
    fun toErrorType(e1: Throwable): com.bumptech.glide.d_2 {
      // The status comes from field a of ng.s_2. For example, 404 maps to NotFoundError and an
      // unlisted 418 maps to HTTP_ERROR; 501 creates a new ApiError rather than returning a shared
      // constant.
      return if (e1 is ng.s_2) {
        when (e1.a) {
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
  }

  override fun a() {
  }

  /**
   * Creates the codec adapter, asynchronous when [kind] asks for it on a new enough API level.
   */
  @Throws(IOException::class)
  override fun d(configuration: u2.h_2): u2.j_2 {
    // kind 1 on API 23 takes the asynchronous path, while kind 0 on API 30 falls through to the
    // default adapter.
    if (w1.h0_2.a >= 23 && (kind == 1 || kind == 0 && w1.h0_2.a >= 31)) {
      val trackType = t1.l0_2.i(configuration.c.l)
      w1.t_2.g("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + w1.h0_2.K(trackType))
      return u6.s_2(trackType, false).d(configuration)
    }
    // Otherwise a new AppContextProvider builds the adapter from the same configuration.
    return AppContextProvider().d(configuration)
  }

  override fun g(e: j6.e0_2, k: h6.k_2): j6.e0_2 {
    val byteBuffer = ((e.get() as s6.c_2).a.a.a as g6.e_2).d.asReadOnlyBuffer()
    val holder: f1.b_2?
    if (!byteBuffer.isReadOnly && byteBuffer.hasArray()) {
      val array = byteBuffer.array()
      val arrayOffset = byteBuffer.arrayOffset()
      val limit = byteBuffer.limit()
      holder = f1.b_2()
      holder.c = array
      holder.a = arrayOffset
      holder.b = limit
    } else {
      holder = null
    }
    // The backing array is used directly only when it spans the whole buffer; otherwise the bytes are copied
    val byteArrayFromByteBuffer: ByteArray
    if (holder != null && holder.a == 0 && holder.b == (holder.c as ByteArray).size) {
      byteArrayFromByteBuffer = byteBuffer.array()
    } else {
      // The copy has its own position, so resetting it to 0 leaves the source untouched; it reads
      // up to limit, so a buffer with position 40 and limit 100 yields all 100 bytes.
      val copy = byteBuffer.asReadOnlyBuffer()
      byteArrayFromByteBuffer = ByteArray(copy.limit())
      (copy as Buffer).position(0)
      copy.get(byteArrayFromByteBuffer)
    }
    return q6.z_2(byteArrayFromByteBuffer)
  }

  override fun getAmount(): Int {
    return 1
  }

  override fun getType(): String? {
    // Only kind 16 reports BasePlayerActivity.lastStreamType; every other kind returns an empty
    // string.
    return when (kind) {
      16 -> BasePlayerActivity.lastStreamType
      else -> ""
    }
  }

  override fun b(): String? {
    return null
  }

  override fun c(l: Long, s: String?) {
  }

  override fun i(bundle: Bundle?) {
    // Level 3 is Log.DEBUG, so the message appears only when debug logging is enabled for this
    // tag.
    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
      Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics")
    }
  }

  constructor(i: Int, i2: Int) : this(
    when (i) {
      // Listed values are kept and all others become 7, so (12, x) gives kind 12 and (15, x) gives
      // kind 7.
      8, 9, 10, 11, 12, 13, 14, 16, 17, 18, 19, 21, 29 -> i
      else -> 7
    }
  )

  /**
   * Kind 0 uses the asynchronous adapter only on API 31 and above.
   */
  constructor() : this(0)

  /**
   * Moves the tab indicator bounds between two tabs by the given fraction.
   */
  fun updateIndicatorBounds(
    tabLayout: TabLayout,
    startTabView: View?,
    endTabView: View?,
    fraction: Float,
    tabIndicator: Drawable,
  ) {
    val startTabRect = computeTabRect(tabLayout, startTabView)
    val endTabRect = computeTabRect(tabLayout, endTabView)
    // Only left and right are blended by the fraction; top and bottom keep the drawable's current
    // values.
    tabIndicator.setBounds(y9.a_2.c(startTabRect.left.toInt(), endTabRect.left.toInt(), fraction), tabIndicator.bounds.top,
      y9.a_2.c(startTabRect.right.toInt(), endTabRect.right.toInt(), fraction), tabIndicator.bounds.bottom)
  }

  /**
   * Every argument, including null, gives kind 26.
   */
  constructor(o: Any?) : this(26)

  /**
   * Returns the default settings.
   */
  override fun n(e0: AppContextProvider, config: JSONObject): xb.a_2 {
    // Each call builds a new config, so the one-hour expiry always counts from the time of this
    // call.
    return createCacheConfig(e0)
  }

  override fun then(task: Task<Any>): Any? {
    // A failed task is only logged, and null is returned whether or not the task succeeded.
    if (!task.isSuccessful) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.",
        task.exception)
    }
    return null
  }
}
