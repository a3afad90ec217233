/*
 * Ties Play in-app updates to one activity's lifecycle. Constructing it registers it as a
 * lifecycle observer. onStart obtains an AppUpdateManager, registers this object for install-state
 * callbacks and requests the update info. onSuccess then either launches the update flow or shows
 * a snackbar. The flow type comes from the "updateType" preference, defaulting to IMMEDIATE, and
 * the flow's result returns through an activity-result launcher that only logs non-OK codes.
 * Snackbars attach to the first child of the content view, which is captured in onResume, so none
 * can appear before the first resume.
 */
package com.velbevel.iptvxtreamplayer.utils

import android.app.Activity.RESULT_OK
import android.content.IntentSender
import android.util.Log
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velbevel.iptvxtreamplayer.R
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import listener.InstallStateListener
import app.prefs.AppPreferences

/**
 * One instance serves as lifecycle observer, install-state listener and update-info success
 * listener, so all three kinds of callback share its fields.
 */
class InAppUpdateManager(private val activity: AppCompatActivity) :
    DefaultLifecycleObserver, InstallStateUpdatedListener, OnSuccessListener<AppUpdateInfo> {

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Wraps this manager. It is registered in onSuccess only when the preference selects FLEXIBLE,
     * and it is removed in onDestroy.
     */
    private val installStateListener = InstallStateListener(this@InAppUpdateManager)
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, so this
     * manager has to be constructed early, for example in onCreate.
     */
    private val activityResultLauncher =
        activity.registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result: ActivityResult ->
            if (result.resultCode != RESULT_OK) {
                val msg = "Update flow failed! Result code: ${result.resultCode}"
                LogCatLogger().d(msg)
            }
        }
    /**
     * Stays null until the first onResume. While it is null, showSnackbar and
     * showUpdateDownloadedSnackbar do nothing.
     */
    private var contentView: ViewGroup? = null
    /**
     * Holds only the last LENGTH_INDEFINITE snackbar from showSnackbar, so that a later call can
     * dismiss it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created on the first onStart and reused across later stop/start cycles.
     */
    private var appUpdateManager: AppUpdateManager? = null


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Removes the FLEXIBLE-only listener. This object itself was already unregistered in
        // onStop.
        appUpdateManager?.unregisterListener(installStateListener)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The manager is created here when still missing, so the listener and update check take
        // effect from the first start.
        if (appUpdateManager == null) appUpdateManager = AppUpdateManagerFactory.create(activity.applicationContext)
        // Registered again on each start, paired with the removal in onStop.
        appUpdateManager?.registerListener(this)
        // The info arrives asynchronously. Only a successful result reaches onSuccess, and
        // failures get no handler here.
        val task = appUpdateManager?.appUpdateInfo
        task?.addOnSuccessListener(this)

    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        val decorView = activity.findViewById<ViewGroup>(android.R.id.content)
        // The first child is the layout the activity set as its content. If that child is not a
        // ViewGroup, the cast yields null and snackbars stay disabled.
        this.contentView = decorView?.getChildAt(0) as? ViewGroup
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        appUpdateManager?.unregisterListener(this)
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {

        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE){
            // A missing preference counts as IMMEDIATE, and null prefs compare unequal. Either way
            // the extra listener is only added for FLEXIBLE, and the flow itself uses the same
            // preference for its options.
            if (AppPreferences.sharedPreferences?.getInt("updateType", AppUpdateType.IMMEDIATE) == AppUpdateType.FLEXIBLE)
                appUpdateManager?.registerListener(installStateListener)
            // Runs on every successful check that reports UPDATE_AVAILABLE, so each onStart with a
            // pending update launches the flow again.
            startUpdateFlow(appUpdateInfo)
        }

        // Checked independently of the availability branch above, except that a failed install
        // does not start a second flow.
        when (appUpdateInfo.installStatus()) {
            InstallStatus.FAILED -> {
                if (appUpdateInfo.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE)
                    startUpdateFlow(appUpdateInfo)
            }

            // For example, if a flexible download finished while the activity was stopped, the
            // next start offers Install. The action completes the update and unregisters this
            // object.
            InstallStatus.DOWNLOADED -> showSnackbar(
                R.string.msg_update_has_been_downloaded,
                R.string.install,
                Snackbar.LENGTH_INDEFINITE
            ) {
                appUpdateManager?.completeUpdate()
                unregisterInstallListener()
            }

            // The short snackbar's action restarts the flow with the same info object that
            // produced the CANCELED status.
            InstallStatus.CANCELED -> {
                showSnackbar(
                    R.string.update_app_new_feature,
                    R.string.download,
                    Snackbar.LENGTH_SHORT
                ) {
                    startUpdateFlow(appUpdateInfo)
                }
            }

        }

    }


    /**
     * Receives statuses only while registered: from onStart until onStop, or until INSTALLED
     * removes it.
     */
    override fun onStateUpdate(state: InstallState) {

        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> showUpdateDownloadedSnackbar()
            InstallStatus.INSTALLED -> unregisterInstallListener()
            else -> Log.i("FragmentActivity.TAG", "InstallStateUpdatedListener: state: ${state.installStatus()}")
        }
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo?) {
        try {
            // The flow is started from a new thread. The options read the same preference as
            // onSuccess and fall back to IMMEDIATE when the preferences object is null.
            Thread {
                appUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo!!,
                    activityResultLauncher,
                    AppUpdateOptions.defaultOptions(
                        AppPreferences.sharedPreferences?.getInt("updateType", AppUpdateType.IMMEDIATE)
                            ?: AppUpdateType.IMMEDIATE))
            }.start()

        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    private fun showSnackbar(
        message: Int,
        actionText: Int,
        duration: Int,
        onAction: () -> Unit
    ) {
        // Returns silently when no view was captured, for example before the first onResume.
        val contentView = contentView ?: return

        val shownSnackbar = Snackbar.make(contentView, contentView.resources.getText(message), duration).apply {
            setAction(this.context.getText(actionText)) { onAction() }
            setActionTextColor(
                ContextCompat.getColor(contentView.context, R.color.white)
            )
            show()
        }

        // Dismiss the previously kept snackbar if it is still shown, and keep the new one
        // only if it is LENGTH_INDEFINITE
        if (snackbar?.isShown == true) {
            snackbar?.dismiss()
            snackbar = null
        }
        if (duration == Snackbar.LENGTH_INDEFINITE){
            snackbar = shownSnackbar
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     */
    private fun showUpdateDownloadedSnackbar() {
        // This snackbar is not stored in the snackbar field, so showSnackbar cannot dismiss it.
        // Its Install action completes the update without unregistering any listener.
        contentView?.let {
            Snackbar.make(it, "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE).apply {
                setAction("Install") { appUpdateManager?.completeUpdate() }
                setActionTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                show()
            }
        }
    }

    /**
     * Removes only this manager. installStateListener, registered for FLEXIBLE updates, stays
     * registered until onDestroy.
     */
    private fun unregisterInstallListener() {
        // Called after INSTALLED or from the Install action. A later onStart registers this object
        // again.
        appUpdateManager?.unregisterListener(this)

    }

}
