/*
 * Ties Play in-app update checks to an AppCompatActivity's lifecycle. Construction registers an
 * intent-sender result launcher and adds this object as a lifecycle observer. Each onStart
 * registers it as install-state listener and asks for update info, which arrives in onSuccess, and
 * onStop removes the listener. onSuccess and onStateUpdate choose between starting the update
 * flow, showing a snackbar and unregistering. Snackbars anchor to contentView, which onResume
 * refreshes, so before the first resume they are silently skipped.
 */
package app.iptv.focus

import android.app.Activity
import android.content.IntentSender
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.playerui.app.ClickHandler
import app.ui.app.DispatchTask
import com.velbevel.iptvxtreamplayer.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Must be constructed before the activity reaches STARTED, because the registerForActivityResult
 * call in init is only allowed that early.
 */
class AppUpdateManager(activity: AppCompatActivity) : DefaultLifecycleObserver,
    InstallStateUpdatedListener, OnSuccessListener<AppUpdateInfo> {
    val activity: AppCompatActivity
    /**
     * The callback only logs codes other than RESULT_OK, for example when the user cancels the
     * flow; a RESULT_OK result is ignored.
     */
    val resultLauncher: ActivityResultLauncher<IntentSenderRequest>
    var appUpdateManager: com.google.android.play.core.appupdate.AppUpdateManager? = null
    /**
     * Null until the first onResume, or when the content root's first child is not a ViewGroup;
     * both snackbar methods do nothing while it is null.
     */
    var contentView: ViewGroup? = null
    /**
     * Last indefinite snackbar from showSnackbar, kept so the next showSnackbar call can dismiss
     * it.
     */
    var pendingSnackbar: Snackbar? = null


    /**
     * Instantiates a new App update manager.
     *
     * @param activity the activity
     */
    init {
        this.activity = activity
        resultLauncher = activity.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                Log.i("FragmentActivity.TAG", "Update flow failed! Result code: " + result.resultCode)
            }
        }
        // Added last so activity and resultLauncher are already set; if the activity is past
        // CREATED, the lifecycle replays the missed events, such as onStart, to this observer
        // right away.
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        contentView = content?.getChildAt(0) as? ViewGroup
    }

    override fun onPause(owner: LifecycleOwner) {}
    /**
     * onStart runs before onResume, so appUpdateManager is created here on the first start and
     * reused afterwards.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(activity)
        if (appUpdateManager != null) {
            // Registering on every start pairs with the unregister in onStop, so install-state
            // events reach onStateUpdate only while the activity is started.
            appUpdateManager!!.registerListener(this)
            appUpdateManager!!.getAppUpdateInfo().addOnSuccessListener(this)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (appUpdateManager != null) {
            appUpdateManager!!.unregisterListener(this)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {}
    /**
     * Both checks run: with an update available and a CANCELED status, the flow is started and the
     * retry snackbar is shown as well.
     */
    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        // The FAILED branch below starts the flow only when this check has not already done so.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            startUpdateFlow(appUpdateInfo)
        }
        when (appUpdateInfo.installStatus()) {
            InstallStatus.FAILED -> if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE) {
                startUpdateFlow(appUpdateInfo)
            }

            InstallStatus.CANCELED -> showSnackbar(
                R.string.update_app_new_feature, R.string.download, Snackbar.LENGTH_SHORT
            ) { startUpdateFlow(appUpdateInfo) }

            // The listener is dropped after the install prompt is shown, so onStateUpdate gets no
            // more events until the next onStart registers it again.
            InstallStatus.DOWNLOADED -> {
                showSnackbar(
                    R.string.msg_update_has_been_downloaded, R.string.install, Snackbar.LENGTH_INDEFINITE
                ) { appUpdateManager?.completeUpdate() }
                if (appUpdateManager != null) {
                    appUpdateManager!!.unregisterListener(this)
                }
            }
        }
    }

    /**
     * Live status events while registered: DOWNLOADED shows the install snackbar, INSTALLED ends
     * listening, and any other status, such as DOWNLOADING, is only logged.
     */
    override fun onStateUpdate(installState: InstallState) {
        val state = installState.installStatus()
        when (state) {
            InstallStatus.DOWNLOADED -> popupSnackbarForCompleteUpdate()
            InstallStatus.INSTALLED -> if (appUpdateManager != null) {
                appUpdateManager!!.unregisterListener(this)
            }
            else -> Log.i("FragmentActivity.TAG", "InstallStateUpdatedListener: state: $state")
        }
    }

    /**
     * Starts the update flow on a background thread.
     */
    fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            // Each call starts a separate thread holding this manager, the update info and 5; no
            // reference to the thread is kept.
            val thread = Thread(
                DispatchTask(
                    this,
                    appUpdateInfo,
                    5
                )
            )
            thread.start()
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Show a snackbar for a user-initiated action.
     *
     * @param mainStringId    The string id to be displayed.
     * @param actionStringId  The string id of the action button.
     * @param duration        How long to display the message.
     * @param actionListener  Listener for what to do when the action is clicked.
     */
    fun showSnackbar(
        mainStringId: Int, actionStringId: Int, duration: Int, actionListener: () -> Unit
    ) {
        if (contentView != null) {
            val snackbar = Snackbar.make(
                contentView!!, contentView!!.resources.getText(mainStringId), duration
            )
            val listener = ClickHandler(actionListener, 20)
            snackbar.setAction(snackbar.context.getText(actionStringId), listener)
            val color = ContextCompat.getColor(contentView!!.context, R.color.white)
            // The action button is reached through the snackbar view's first child, cast to
            // SnackbarContentLayout, so its text can be coloured white.
            val tv =
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            tv.setTextColor(color)
            snackbar.show()
            // The new snackbar is shown before the old one is dismissed; for example, a short
            // CANCELED snackbar after the indefinite DOWNLOADED one dismisses it and leaves
            // pendingSnackbar null.
            if (pendingSnackbar != null) {
                if (pendingSnackbar!!.isShownOrQueued) {
                    pendingSnackbar!!.dismiss()
                    pendingSnackbar = null
                }
            }
            if (duration == Snackbar.LENGTH_INDEFINITE) {
                pendingSnackbar = snackbar
            }
        }
    }

    /**
     * Notify the user that the update has been downloaded.
     */
    private fun popupSnackbarForCompleteUpdate() {
        if (contentView != null) {
            val snackbar = Snackbar.make(
                contentView!!, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE
            )
            // Unlike showSnackbar, this uses fixed English text and the accent colour and does not
            // touch pendingSnackbar, so a later showSnackbar call will not dismiss it.
            snackbar.setAction("Install", ClickHandler(this, 21))
            val color = ContextCompat.getColor(activity, R.color.colorAccent)
            val tv =
                ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
            tv.setTextColor(color)
            snackbar.show()
        }
    }
}
