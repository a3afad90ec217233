package com.zenvizo.xtreamproiptv.utils

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.velbevel.iptvxtreamplayer.R
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import d.h.b.e.a.a.a
import d.h.b.e.a.d.b_2
import d.h.b.e.a.i.c
import d.h.d.v.k_2
import d.h.d.v.q.d_2
import d.h.d.v.q.l_2
import d.l.a.n.g0
import d.l.a.n.h0
import d.l.a.n.i0
import d.l.a.n.w1
import d.l.a.n.x1
import f.b.c.j_2
import f.t.i_2
import f.t.m_2
import f.t.v
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** Request code of the in-app update flow. */
const val CALLBACK_IN_APP_UPDATE_MANAGER = 1991

/** Checks for app updates and runs the in-app update flow for the given activity. */
class InAppUpdateManager(@JvmField val activity: j_2) : m_2,
    b_2, c {
    @JvmField
    var appUpdateManager: d.h.b.e.a.a.b_2? = null
    @JvmField
    var rootView: ViewGroup? = null
    @JvmField
    val requestCode = CALLBACK_IN_APP_UPDATE_MANAGER
    @JvmField
    var snackbar: Snackbar? = null

    init {
        // register LifecycleListener
        activity.c_3.a(this)
    }

    /**
     * Only the four listed values of appUpdateInfo.a are handled; any other value does nothing.
     */
    override fun a(appUpdateInfo: Any?) {
        appUpdateInfo as a
        when (appUpdateInfo.a) {
            5 -> {
                startUpdate(appUpdateInfo)
            }
            2 -> {
                val fetchRet = k_2.a()
                val defaults = HashMap<String, Any>()
                defaults["IMMEDIATE"] = false
                // Set local defaults.
                val defaultStrings = HashMap<String, String>()
                // Non-ByteArray values are stored as text, so false becomes "false". A ByteArray
                // is decoded with the platform charset.
                for ((key, value) in defaults) {
                    if (value is ByteArray) {
                        defaultStrings[key] = String(value)
                    } else {
                        defaultStrings[key] = value.toString()
                    }
                }
                // If building the JSON fails, the error is logged and the defaults are skipped,
                // but the fetch below still runs.
                val defaultsContainer = try {
                    d.h.d.v.q.k_2(JSONObject(defaultStrings), d.h.d.v.q.k_2.a, JSONArray(), JSONObject())
                } catch (e: JSONException) {
                    Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
                    Tasks.d(null)
                    null
                }
                if (defaultsContainer != null) {
                    fetchRet.e.c(defaultsContainer).p(d.h.d.v.c.a)
                }

                // Fetch the remote values
                val fetchHandler: l_2 = fetchRet.f
                fetchHandler.h.b().j(fetchHandler.e, d_2(fetchHandler, 60L)).p(d.h.d.v.a.a)
                    .b(d.l.a.g.a(fetchRet))
                // installStateListener is registered before the update starts, so state changes
                // after the start reach it.
                appUpdateManager?.c(installStateListener)
                startUpdate(appUpdateInfo)
            }
            11 -> {
                showSnackbar(R.string.msg_update_has_been_downloaded, R.string.install, Snackbar.LENGTH_INDEFINITE, w1(this))
                // This manager and installStateListener are both unregistered here.
                unregisterListener()
            }
            6 -> {
                showSnackbar(R.string.update_app_new_feature, R.string.download, Snackbar.LENGTH_SHORT, x1(this, appUpdateInfo))
            }
        }
    }

    /**
     * This handles the same states as installStateListener, but on 4 it removes this manager
     * rather than that listener.
     */
    override fun f(installState: Any?) {
        installState as InstallState
        when (installState.c()) {
            11 -> showUpdateDownloadedSnackbar()
            4 -> appUpdateManager?.e(this)
            else -> {
                Log.i("FragmentActivity.TAG", "InstallStateUpdatedListener: state: " + installState.c())
            }
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed when new update is downloaded for user to trigger install.
     */
    fun showUpdateDownloadedSnackbar() {
        // Nothing is shown while rootView is null, which is the case before ON_CREATE or when the
        // content's first child is not a ViewGroup.
        rootView?.let {
            val snackbar = Snackbar.k(it, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            snackbar.l("RESTART", h0(this))
            val snackbarActionTextColor = f.i.d.a.b(activity, R.color.colorAccent)
            // The first child of the snackbar view is cast to SnackbarContentLayout; any other
            // layout throws ClassCastException.
            val textView = (snackbar.f_4.getChildAt(0) as SnackbarContentLayout)
                .actionView
            textView.setTextColor(snackbarActionTextColor)
            snackbar.m()
        }
    }

    /**
     * Shows a snackbar with an action button. A shown indefinite snackbar is dismissed first;
     * a new indefinite one is kept so it can be dismissed later.
     */
    fun showSnackbar(
            stringSnack: Int,
            buttonText: Int,
            length: Int,
            buttonAction: () -> Unit) {
        rootView?.let {
            val snackbar = Snackbar.k(it, it.resources.getText(stringSnack), length)
            snackbar.l(snackbar.e.getText(buttonText), g0(buttonAction))
            val snackbarActionTextColor = f.i.d.a.b(it.context, R.color.white)
            val textView = (snackbar.f_4.getChildAt(0) as SnackbarContentLayout)
                .actionView
            textView.setTextColor(snackbarActionTextColor)
            snackbar.m()
            if (this.snackbar != null) {
                if (this.snackbar?.j()!!) {
                    this.snackbar?.b(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
                    this.snackbar = null
                }
            }
            // Only indefinite snackbars are kept. Shorter ones are not tracked and are never
            // dismissed by a later call.
            if (length == Snackbar.LENGTH_INDEFINITE) this.snackbar = snackbar
        }
    }

    /**
     * Starts the update flow on a background thread.
     */
    fun startUpdate(appUpdateInfo: a) {
        // Each call starts its own thread.
        val runnable: Runnable = i0(this, appUpdateInfo)
        val t1 = Thread(runnable)
        t1.start()
    }

    @v(i_2.a.ON_CREATE)
    fun onActivityCreated() {
        val viewGroup =
            activity.findViewById<View>(android.R.id.content) as ViewGroup
        val rootView = viewGroup.getChildAt(0)
        // The safe cast leaves rootView null, and so turns off all snackbars, when the first child
        // is not a ViewGroup.
        this.rootView = rootView as? ViewGroup
        val context: Context = activity
        // Create the shared update manager component only once
        val component = synchronized(d.h.b.d.a::class.java) {
            if (d.h.b.d.a.a_4 == null) {
                val module = d.h.b.e.a.a.i_2(context.applicationContext ?: context)
                d.h.b.d.a.R(module, d.h.b.e.a.a.i_2::class.java)
                d.h.b.d.a.a_4 = d.h.b.e.a.a.d_2(module)
            }
            d.h.b.d.a.a_4
        }
        appUpdateManager = component.f.zza()
    }

    /**
     * 01. Register for install state updates
     * 02. Request the current update info
     */
    @v(i_2.a.ON_START)
    fun startInAppUpdate() {
        // 01. Register for install state updates
        appUpdateManager?.c(this)

        // 02. Request the current update info
        appUpdateManager?.b()?.c(d.h.b.e.a.i.e_2.a, this)
    }

    /**
     * Unregister when the activity stops
     */
    @v(i_2.a.ON_STOP)
    fun unregisterListener() {
        // Runs on ON_STOP and after the branch for 11. Both this manager and
        // installStateListener are removed.
        appUpdateManager?.e(this)
        appUpdateManager?.e(installStateListener)
    }

    /**
     * Listens for install state changes of a started update.
     */
    @JvmField
    var installStateListener: b_2 = object : b_2 {
        // Inside this object, this refers to the listener itself, so the e call below removes
        // installStateListener and not the manager.
        override fun f(installState: Any?) {
            val type = (installState as InstallState).c()
            if (type == 11) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                showUpdateDownloadedSnackbar()
            } else if (type == 4) {
                // After the update is installed, we need to unregister the listener.
                appUpdateManager?.e(this)
            } else {
                Log.i("FragmentActivity.TAG", "InstallStateUpdatedListener: state: ${installState.c()}")
            }
        }
    }
}
