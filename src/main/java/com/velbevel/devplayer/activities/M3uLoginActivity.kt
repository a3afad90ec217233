/*
 * Collects a name and a p3 value from two text fields, checks p3, and passes a new
 * MultiUserDBModel to MultiUserViewModel.addUser. The visible negative button is relabelled
 * add_user and calls validateAndSave(false), while the positive button is hidden. The view model's
 * loading LiveData switches the progress display on and off, and its error LiveData is shown as a
 * toast. When validation fails, an error is shown and focus returns to et_p3 through
 * shakeAndFocus.
 */
package com.velbevel.devplayer.activities

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel
import com.velbevel.iptvxtreamplayer.R
import app.iptv.focus.ButtonFocusListener as FocusChangeListener
import app.lib.core.base.BaseActivity
import app.util.CollectionUtils as ActivityUtils
import app.util.app.AppUtils
import utils.keepsLayoutOnConfigChange
import utils.toHttps

class M3uLoginActivity : BaseActivity() {

    val viewModel: MultiUserViewModel by viewModels()

    /**
     * Shakes the given field only when it is non-null, then focuses it. et_p3 always requests
     * focus from touch last, so it ends up focused from both call sites.
     */
    fun shakeAndFocus(editText: EditText?) {
        if (editText != null) {
            val shakeAnimation = AnimationUtils.loadAnimation(
                this,
                com.velbevel.iptvxtreamplayer.R.anim.shake
            )
            editText.startAnimation(shakeAnimation)
        }
        editText?.requestFocus()
        findViewById<EditText>(R.id.et_p3)?.requestFocusFromTouch()
    }

    /**
     * Validates the input fields and hands a new [MultiUserDBModel] to the view model.
     */
    fun validateAndSave(isLogin: Boolean) {
        var isValid = true

        // et_p3 is dereferenced with !!, so the layout must contain it. Both values lose leading
        // and trailing whitespace before any check runs.
        val et_p3Value: String = findViewById<EditText>(R.id.et_p3)!!.text.toString().trim()
        val etNameValue: String = findViewById<EditText>(R.id.et_name)?.text.toString().trim()

        // Store values at the time of the login attempt.
        val p3: String = et_p3Value
        val name: String = etNameValue

        // Only the first matching branch runs. An empty p3 gets an inline required error;
        // otherwise any inner space triggers a toast. For example, "  a b " trims to "a b", passes
        // the empty check, hits the space branch, and nothing is saved.
        when {
            p3.trim { it <= ' ' }.isEmpty() -> {
                isValid = false
                findViewById<EditText>(R.id.et_p3)?.error = getString(R.string.required)
                shakeAndFocus(findViewById<EditText>(R.id.et_p3))
            }

            p3.contains(" ") -> {
                isValid = false
                val message = getString(R.string.remove_white_space)
                if (!message.isNullOrEmpty()) {
                    AppUtils.makeToast(this, 3000, 3, message).show()
                }
                shakeAndFocus(findViewById<EditText>(R.id.et_p3))
            }
        }
        // p3 is stored after toHttps, name is stored as trimmed, and isLogin is forwarded
        // unchanged.
        if (isValid) {
            viewModel.addUser(
                MultiUserDBModel().apply {
                    this.name = name
                    this.p3 = p3.toHttps()
                }, isLogin
            )
        }
    }

    companion object {
        const val INITIAL_VALUE: Int = 0
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the activity on a configuration change unless keepsLayoutOnConfigChange says
        // the current layout can stay.
        if (!keepsLayoutOnConfigChange(this)) {
            recreate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        ActivityUtils.configure(this)
        setContentView(com.velbevel.iptvxtreamplayer.R.layout.activity_m3u_login)

        findViewById<Button?>(R.id.btn_negative)?.onFocusChangeListener =
            FocusChangeListener(findViewById(R.id.btn_negative)!!, this, false)
        findViewById<Button?>(R.id.btn_negative)?.text =
            getString(com.velbevel.iptvxtreamplayer.R.string.add_user)
        findViewById<Button?>(R.id.btn_positive)?.text =
            getString(com.velbevel.iptvxtreamplayer.R.string.login)
        findViewById<Button?>(R.id.btn_positive)?.visibility =
            View.GONE

        // The add_user button always calls validateAndSave with isLogin set to false.
        findViewById<Button?>(R.id.btn_negative)?.setOnClickListener(View.OnClickListener {

            validateAndSave(false)

        })

        findViewById<Button?>(R.id.btn_positive)?.setOnClickListener(View.OnClickListener {
        })
        // Progress visibility follows each emitted loading value: true shows progress, false hides
        // it.
        viewModel.getIsLoading.observe(this) { isLoading ->
            if (isLoading) {
                showProgress()
            } else {
                hideProgress()
            }
        }

        viewModel.getErrorString.observe(this) { isError ->
            showToast(isError)
        }
    }

    public override fun onResume() {
        super.onResume()
        // On every resume, et_name is made focusable and given focus, so input starts on the name
        // field. An ad is then loaded into rl_ads.
        findViewById<EditText?>(R.id.et_name)?.isFocusable = true
        findViewById<EditText?>(R.id.et_name)?.requestFocus()
        loadPopAd(findViewById<RelativeLayout>(R.id.rl_ads))
    }
}
