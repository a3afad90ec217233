/*
 * Asks for update information about the app while the activity is started, and reacts to the
 * result by starting an update flow or showing a snackbar. The constructor passes the object to
 * activity.d.a. After that, onStart fills appUpdateManager through b when it is still null, adds
 * this object as a listener on manager.b, and posts a request whose result reaches onSuccess.
 * onSuccess and onStateUpdate choose by status number between startUpdateFlow, which runs on a new
 * thread, and snackbars on rootView. onStop and onDestroy remove the listeners that onStart and
 * onSuccess added.
 */
package com.velbevel.devplayer.utils

import android.content.Context
import android.content.IntentSender
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.n_2
import androidx.appcompat.widget.g4_2
import androidx.lifecycle.f_2
import androidx.lifecycle.t_2
import com.velbevel.iptvxtreamplayer.R
import com.google.android.gms.internal.ads.o7_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.a_2
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.install.zza
import g4.ClickListener
import hh.Prefs
import ib.k_2
import lc.g_2
import mb.c_2
import nb.b_2
import org.json.JSONException
import org.json.JSONObject
import t0.a0_2
import tc.SeekBarListener
import v7.MessageHandler
import vd.i_2
import x6.w1_2

class InAppUpdateManager(val activity: n_2) : f_2, b_2,
    OnSuccessListener<a_2> {

    val updateRequestCode = 1991
    /**
     * Set only by showSnackbar for a duration of -2, and cleared when that snackbar is dismissed
     * as the current one.
     */
    var snackbar: k_2? = null
    var appUpdateManager: e_2? = null
    var rootView: ViewGroup? = null

    /**
     * Kotlin runs initializers in declaration order, so this block runs before messageHandler
     * below is assigned.
     */
    init {
        activity.d.a(this)
    }

    /**
     * Added through appUpdateManager.b only when the stored updateType is 0, and removed again in
     * onDestroy.
     */
    val messageHandler = MessageHandler(this)

    override fun a(owner: t_2) {

    }

    override fun b(owner: t_2) {
        // The as? cast leaves rootView null when the first child is not a ViewGroup, and then both
        // snackbar methods show nothing.
        rootView = (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as? ViewGroup
        val context: Context = activity
        // The update component is shared and created only once
        val component: g4_2 = synchronized(com.google.android.play.core.appupdate.b_2::class.java) {
            // The null check is made inside the class lock, so two activities starting at once
            // still build only one component.
            if (com.google.android.play.core.appupdate.b_2.a == null) {
                val builder = o7_2(null as Any?)
                val module = g.a_2(context.applicationContext ?: context, 6)
                builder.b = module
                com.google.android.play.core.appupdate.b_2.a = g4_2(module)
            }
            com.google.android.play.core.appupdate.b_2.a
        }
        // onStart runs this first when appUpdateManager is still null, so the first start already
        // listens and requests the update info.
        appUpdateManager = (component.g as c_2).e_4() as e_2
    }

    override fun f(owner: t_2) {

    }

    override fun onDestroy(owner: t_2) {
        // Uses the manager itself as the lock, the same lock that onStart, onStop and onSuccess
        // use when they change listeners.
        appUpdateManager?.let { manager -> synchronized(manager) { manager.b.c(messageHandler) } }
    }

    /**
     * The block below and the when on b both run for the same info; with a == 2 the when does not
     * call startUpdateFlow again for b == 5.
     */
    override fun onSuccess(appUpdateInfo: a_2) {
        // When a is 2, defaults are pushed and a fetch is started, but startUpdateFlow below runs
        // at once and does not wait for either task.
        if (appUpdateInfo.a == 2) {

            val executor = SeekBarListener.INSTANCE

            val firebaseApp = g_2.b()
            firebaseApp.a()
            val remoteConfig: vd.b_2 = (firebaseApp.d.a(i_2::class.java) as i_2).c()

            val defaultsMap: MutableMap<String, Any> = HashMap()
            defaultsMap["IMMEDIATE"] = false
            val scalarMap: MutableMap<String, String> = HashMap()

            // Convert raw values to their string representations.
            for ((key: String, value: Any) in defaultsMap) {
                when (value) {
                    is ByteArray -> {
                        scalarMap[key] = String(value)
                    }

                    else -> scalarMap[key] = value.toString()
                }
            }

            try {
                val containerBuilder = z5.c_2(4)
                containerBuilder.c = JSONObject(scalarMap as Map<*, *>?)
                val defaultsContainer = containerBuilder.a()
                remoteConfig.e.d(defaultsContainer).n(executor, ec.n_2(17))
            } catch (e: JSONException) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "The provided defaults map could not be processed.",
                    e
                )
                Tasks.e(null as Void?)
            }

            // Set Minimum fetch interval.
            var cacheExpiration = 60L
            val fetchTask =
                remoteConfig.f.a(cacheExpiration).n(executor, ec.n_2(18))
                    .b(com.github.angads25.filepicker.view.b_2(2, remoteConfig))
            // A missing key or null preferences both give 1, so messageHandler is added only for
            // an explicit 0.
            val for_update = Prefs.sharedPreferences?.getInt("updateType", 1) ?: 1
            if (for_update == 0) {
                appUpdateManager?.b(messageHandler)
            }

            startUpdateFlow(appUpdateInfo)
        }
        // This runs for every info, after the block above. For example, a=2 with b=6 starts the
        // flow and also offers the download snackbar.
        when (appUpdateInfo.b) {
            5 -> {
                // Start the update flow again
                if (appUpdateInfo.a != 2) startUpdateFlow(appUpdateInfo)
            }

            6 -> {
                // Offer the user to download the update
                showSnackbar(R.string.update_app_new_feature, R.string.download, -1,
                    v0.b_2(1, this, appUpdateInfo)
                )
            }

            11 -> {
                // The update has been downloaded: offer to install it and stop listening
                showSnackbar(R.string.msg_update_has_been_downloaded, R.string.install, -2,
                    a0_2(4, this)
                )
                // With this listener removed, no further state updates arrive until the next
                // onStart adds it again.
                appUpdateManager?.let { manager ->
                    synchronized(manager) {
                        manager.b.c(this)
                    }
                }
            }
        }

    }

    override fun onStateUpdate(installState: zza) {
        // A state of 11 asks for a restart and 4 stops listening. Any other state is only logged,
        // so repeated progress states just add log lines.
        when (installState.a) {
            11 -> {
                showRestartSnackbar()
            }

            4 -> {
                appUpdateManager?.let { manager ->
                    synchronized(manager) {
                        manager.b.c(this)
                    }
                }
            }

            else -> {
                Log.i("FragmentActivity.TAG", "InstallStateUpdatedListener: state: " + installState.a)
            }
        }
    }

    /**
     * Unlike showSnackbar, this snackbar is not stored in the snackbar field, so a later
     * showSnackbar call cannot dismiss it.
     */
    fun showRestartSnackbar() {
        rootView?.let {
            val snackbar: k_2 =
                k_2.f(
                    it,
                    "An update has just been downloaded.",
                    -2
                )
            snackbar.g("RESTART",ClickListener(19, this))
            val snackbarActionTextColor = z.i_2.b(activity, R.color.colorAccent)
            // This assumes the first child of snackbar.i is a SnackbarContentLayout. Any other
            // view type makes the cast throw.
            val snackbarView = snackbar.i.getChildAt(0) as SnackbarContentLayout
            (snackbarView.actionView).setTextColor(snackbarActionTextColor)
            snackbar.h()
        }
    }

    /**
     * The new snackbar is shown before the old one is checked. For example, two calls with -2: the
     * second call finds the first still current, dismisses it with a(3), and stores itself.
     */
    fun showSnackbar(messageRes: Int, actionRes: Int, duration: Int, listener: vf.a_2) {
        rootView?.let {
            val snackbar: k_2 =
                k_2.f(it, it.resources.getText(messageRes), duration)
            val click = ClickListener(18, listener)
            snackbar.g(snackbar.h.getText(actionRes), click)
            val snackbarActionTextColor = z.i_2.b(it.context, R.color.white)
            val snackbarView = snackbar.i.getChildAt(0) as SnackbarContentLayout
            (snackbarView.actionView).setTextColor(snackbarActionTextColor)
            snackbar.h()
            // Dismiss the previously kept snackbar if it is still the current one
            val previousSnackbar = this.snackbar
            if (previousSnackbar != null) {
                val snackbarManager = ib.m_2.b()
                val callback = previousSnackbar.t
                // The check is done under snackbarManager.a, so the current-snackbar state cannot
                // change between the lock and the read.
                val isCurrentSnackbar: Boolean = synchronized(snackbarManager.a) {
                    snackbarManager.c(callback) }
                if (isCurrentSnackbar) {
                    previousSnackbar.a(3)
                    this.snackbar = null
                }
            }

            // A -1 snackbar, such as the download offer, is never stored, so it cannot be
            // dismissed through this field.
            if (duration == -2) {
                this.snackbar = snackbar
            }
        }
    }

    /**
     * Each call starts its own thread with this object and the info, so two calls run the job
     * twice at the same time.
     */
    fun startUpdateFlow(appUpdateInfo: a_2) {
        try {
            val MyJob = w1_2(4, this, appUpdateInfo)
            Thread(MyJob).start()
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    override fun onStart(owner: t_2) {
        // b runs only while appUpdateManager is null, so the shared component is looked up once
        // per instance.
        if (appUpdateManager == null) b(owner)
        appUpdateManager?.let { manager ->
            synchronized(manager) {
                manager.b.a(this)
            }
        }

        // Request the update info; the result is delivered to onSuccess
        val manager = appUpdateManager
        if (manager != null) {
            val packageName = manager.c.packageName
            val service = manager.a
            val connection = service.a
            // Without a connection, the task comes from k_2.c() and the request is not posted. The
            // task may be null, which the ?. below allows.
            val task = if (connection == null) {
                com.google.android.play.core.appupdate.k_2.c()
            } else {
                com.google.android.play.core.appupdate.k_2.e.g("requestUpdateInfo(%s)", packageName)
                val source = TaskCompletionSource<a_2>()
                val requestTask = com.google.android.play.core.appupdate.g_2(service, source, packageName, source)
                val postTask = com.google.android.play.core.appupdate.g_2(connection, source, source, requestTask, 2)
                // The request runs later through connection.a().post; source.a is the task that
                // the posted work completes.
                connection.a().post(postTask)
                source.a
            }
            task?.p(this)
        }
    }

    /**
     * Mirrors the add in onStart, so repeated start and stop cycles do not add this object more
     * than once.
     */
    override fun onStop(owner: t_2) {
        appUpdateManager?.let { manager ->
            synchronized(manager) {
                manager.b.c(this)
            }
        }
    }
}
