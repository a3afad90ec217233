/*
 * Shows a full-screen splash view, stores the device form factor in preferences, and after two
 * seconds checks whether cached data should be refreshed before opening the next screen. onCreate
 * inflates and binds the layout, may probe biometric availability, and posts
 * checkUpdateAndNavigate on a main-looper Handler. A lifecycle observer clears that Handler on
 * destroy, so the delayed navigation cannot fire on a destroyed activity. onResume runs on each
 * return to the foreground and rewrites the isAppRunningInTV and isAppRunningInTablet flags.
 * checkUpdateAndNavigate compares the stored "date" preference with today, resets the per-API
 * status flags when it is stale and the network is up, then starts ImportActivity or
 * DashboardActivity and finishes.
 */
package com.velbevel.iptvxtreamplayer.activities

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.ItemSubsBenefitBinding
import biometric.BiometricHelper
import com.bumptech.glide.c_2
import com.velbevel.iptvxtreamplayer.R
import com.google.android.play.core.appupdate.b_2
import app.util.CollectionUtils
import network.NetworkUtils
import app.prefs.AppPreferences
import app.ui.BaseActivity
import app.iptv.dialog.ViewUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SplashActivity : BaseActivity() {
    private lateinit var binding: ItemSubsBenefitBinding
    /**
     * Set only in onCreate, and only when all three lock and login preferences are true and the
     * biometric check returns 0; otherwise it stays false.
     */
    private var fingerprintAvailable: Boolean = false
    /**
     * Bound to the main looper so the posted navigation runs on the UI thread, where startActivity
     * and finish are called.
     */
    private val splashHandler = Handler(Looper.getMainLooper())
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        CollectionUtils.setupActivity(this)
        onCreateBase(savedInstanceState)
        // BaseActivity.onDestroy is final, so the pending navigation is dropped on destroy here.
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                splashHandler.removeCallbacksAndMessages(null)
            }
        })

        // Inflate the layout and resolve the required views; the id of the view being looked up
        // is reported if it is missing
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        // missingId is moved to each id just before its lookup, so when a lookup returns null it
        // still names that view for the exception at the end.
        var missingId = R.id.companyName
        val companyNameView = ViewUtils.findChildViewById(view, R.id.companyName) as TextView?
        if (companyNameView != null) {
            missingId = R.id.ivAppLogo
            val logoView = ViewUtils.findChildViewById(view, R.id.ivAppLogo) as ImageView?
            if (logoView != null) {
                missingId = R.id.textDevBy
                val devByView = ViewUtils.findChildViewById(view, R.id.textDevBy) as TextView?
                if (devByView != null) {
                    missingId = R.id.tvPre
                    val preView = ViewUtils.findChildViewById(view, R.id.tvPre) as TextView?
                    if (preView != null) {
                        val root = view as ConstraintLayout
                        binding = ItemSubsBenefitBinding(root, companyNameView, logoView, devByView, preView)
                        setContentView(root)

                        fullScreen = false
                        c_2.o0(binding.companyName, true)
                        c_2.o0(binding.textDevBy, true)
                        binding.companyName.text = getString(R.string.velbevel)
                        b_2.S(binding.ivAppLogo, this)
                        val tvPre = binding.tvPre
                        c_2.o0(
                            tvPre,
                            AppPreferences.prefs?.getBoolean("lockLol", false) ?: false
                        )

                        // Each preference is read with default false, so a missing key or null
                        // prefs skips the biometric probe.
                        if (AppPreferences.prefs != null && AppPreferences.prefs!!.getBoolean("lockLol", false)
                            && AppPreferences.prefs != null && AppPreferences.prefs!!.getBoolean("appFingerprintLock", false)
                            && AppPreferences.prefs != null && AppPreferences.prefs!!.getBoolean("userLogin", false)) {
                            fingerprintAvailable =
                                BiometricHelper.getInstance(this).checkAvailability() == 0
                        }

                        // onCreate returns right after posting, so on success the throw below is
                        // never reached.
                        splashHandler.postDelayed(
                            {
                                checkUpdateAndNavigate()
                            }, 2000
                        )
                        return
                    }
                }
            }
        }
        // Reached only if one of the four lookups returned null; getResourceName turns the id into
        // its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        ViewUtils.applyFullScreen(this)
        // The default is true, so the branch also runs when the key is absent or prefs is null.
        if (AppPreferences.prefs?.getBoolean("isAutoClearCache", true) ?: true) {
            b_2.d(this, false)
        }
        //Check device is running in tv/mobile/tablet
        val packageManager = packageManager
        val uiModeManager = getSystemService("uimode") as UiModeManager
        // Any single check marks a TV; the HDMI-CEC feature and the manufacturer test count only
        // below API 30.
        val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                || packageManager.hasSystemFeature("amazon.hardware.fire_tv")
                || packageManager.hasSystemFeature("com.google.android.tv")
                || packageManager.hasSystemFeature("android.hardware.type.television")
                || packageManager.hasSystemFeature("android.software.leanback")
                || (Build.VERSION.SDK_INT < 30
                && (packageManager.hasSystemFeature("android.hardware.hdmi.cec")
                || Build.MANUFACTURER.equals("zidoo", ignoreCase = true)))
        // If editor is null the flag is not stored; apply writes asynchronously.
        AppPreferences.editor?.let {
            it.putBoolean("isAppRunningInTV", isTv)
            it.apply()
        }
        val configuration = resources.configuration
        val screenSize = configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        // XLARGE always counts as a tablet, but LARGE counts only when the UI mode is not
        // television, so a large-layout TV is not flagged.
        val isTablet = screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
                (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE &&
                        (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) != Configuration.UI_MODE_TYPE_TELEVISION)
        AppPreferences.editor?.let {
            it.putBoolean("isAppRunningInTablet", isTablet)
            it.apply()
        }
    }

    fun checkUpdateAndNavigate() {
        // Check if auto update is enabled
        val isAutoUpdateEnabled = AppPreferences.prefs?.getBoolean("autoDataUpdateEnable", true) ?: true
        if (isAutoUpdateEnabled) {
            // Get saved date from preferences
            val currentDate = AppPreferences.prefs?.getString("date", "") ?: ""
            val savedDate = try {
                // Calculate the difference in days between current date and saved date
                val calendar = Calendar.getInstance()
                // Clearing the time fields starts the comparison at today's midnight, which lines
                // it up with a parsed yyyy-MM-dd value that also has no time part.
                calendar.set(Calendar.HOUR_OF_DAY, 0)
                calendar.set(Calendar.MINUTE, 0)
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                val time = calendar.time
                val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(currentDate)
                // Integer division by one day in ms gives whole days, e.g. 172800000 / 86400000 =
                // 2; Math.abs means a stored date in the future counts too.
                Math.abs(time.time - date!!.time) / 86400000
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }

            // Check if at least one day has passed
            if (savedDate > 0 && NetworkUtils.isNetworkAvailable(this, true)) {
                // Invalidate data if conditions are met
                AppPreferences.apply {
                    // Runs only when the day gap is at least 1 and the network check passes; each
                    // listed status key is set to false.
                    setBoolean("movieCategoryApiStatus", false)
                    setBoolean("movieDataApiStatus", false)
                    setBoolean("seriesCategoryApiStatus", false)
                    setBoolean("seriesDataApiStatus", false)
                    setBoolean("backdropApiStatus", false)
                    setBoolean("liveCategoryApiStatus", false)
                    setBoolean("liveDataApiStatus", false)
                    setBoolean("epg_api_status", false)
                }
            }
        }
        // Navigate to ImportActivity or DashboardActivity based on condition
        val nextActivity = b_2.D()?.takeIf { !it }?.let {
            ImportActivity::class.java
        }?:DashboardActivity::class.java

        startActivity(Intent(this, nextActivity))
        // finish removes the splash from the back stack, so pressing back does not return to it.
        finish()
    }
}
