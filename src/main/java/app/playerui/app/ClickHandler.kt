package app.playerui.app

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import com.velbevel.iptvxtreamplayer.R
import com.velbevel.iptvxtreamplayer.activities.AccountInfoActivity
import com.velbevel.iptvxtreamplayer.activities.AppLanguageActivity
import com.velbevel.iptvxtreamplayer.activities.AppVersionUpdateActivity
import com.velbevel.iptvxtreamplayer.activities.ClearActivity
import com.velbevel.iptvxtreamplayer.activities.EditProfileActivity
import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity
import com.velbevel.iptvxtreamplayer.activities.SettingActivity
import com.velbevel.iptvxtreamplayer.activities.ShowExternalPlayerListActivity
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity
import com.velbevel.iptvxtreamplayer.activities.ThemeActivity
import com.velbevel.iptvxtreamplayer.activities.WebViewActivity
import com.velbevel.iptvxtreamplayer.tmdb.activities.PersonCastInfoActivity
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel
import app.ui.binding.EditProfileBinding
import app.ui.binding.PasswordFormBinding
import app.ui.binding.SeriesDetailBinding
import app.ui2.ManageProfileFragment
import app.ui2.UpdateParentalPasswordFragment
import app.library.actions.UpdatePasswordCoroutine
import app.repository.StreamRepository
import app.prefs.AppPreferences
import app.web.BrowserUtils
import app.iptv.focus.AppUpdateManager
import kotlin.jvm.internal.Ref

/**
 * The app's click actions (4-22) of the R8-merged app.playerui.ClickHandler, whose other
 * actions (0-3, 23 and above) belong to Media3 / MediaRouter / Material internals; that
 * original stays whole and out of the build.
 *
 * A single OnClickListener that dispatches to one of several click actions.
 *
 * @param owner The object that owns this listener (e.g., an Activity, a Fragment or a view helper).
 * @param action An integer that identifies which click action to perform.
 */
class ClickHandler(val owner: Any?, val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The action picks the branch, and owner must be the type that branch casts it to, or the
        // click throws ClassCastException.
        when (action) {
            4 -> (owner as AppLanguageActivity).onBackPressedDispatcher.onBackPressed()
            // Open the store page of the new app version
            5 -> {
                val activity = owner as AppVersionUpdateActivity
                // The URL falls back to an empty string when either the model or its URL is null.
                var storeUrl = ""
                val versionModel = activity.appVersionModel
                if (versionModel != null) {
                    val url = versionModel.storeUrl
                    if (url != null) {
                        storeUrl = url
                    }
                }
                com.google.android.play.core.appupdate.b_2.y(activity, storeUrl)
            }
            6 -> (owner as ClearActivity).onBackPressedDispatcher.onBackPressed()
            // Show or hide the password
            7 -> {
                val activity = owner as EditProfileActivity
                // The flag is flipped first, and the field and icon then follow its new value:
                // ic_eye while visible, ic_eye_hide while hidden.
                activity.isPasswordVisible = !activity.isPasswordVisible
                if (activity.isPasswordVisible) {
                    (activity.requireBinding() as EditProfileBinding).etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    (activity.requireBinding() as EditProfileBinding).ivPasswordToggle?.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_eye))
                } else {
                    (activity.requireBinding() as EditProfileBinding).ivPasswordToggle?.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_eye_hide))
                    (activity.requireBinding() as EditProfileBinding).etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            8 -> (owner as ParentalControlActivity).onSubmitClicked()
            // Cycle through the item view types of the series list
            9 -> {
                val activity = owner as SeriesDetailActivity
                // This falls back to 1 when the preferences are missing or the key was never
                // written.
                val viewType = AppPreferences.sharedPreferences?.getInt("seriesItemViewType", 1) ?: 1
                // The view type cycles 1 → 2 → 3 → 1. From 2 it goes to 3 only when
                // b_2.C(activity) is true, otherwise back to 1. Any stored value other than 1 or 2
                // restarts at 1.
                val nextViewType = if (viewType != 1) {
                    if (viewType != 2 || !com.google.android.play.core.appupdate.b_2.C(activity)) 1 else 3
                } else {
                    2
                }
                val editor = AppPreferences.editor
                if (editor != null) {
                    editor.putInt("seriesItemViewType", nextViewType)
                    editor.apply()
                }
                // This re-reads the stored value instead of using nextViewType. If the editor is
                // null, nothing was saved, so the icon still matches what is stored.
                val currentViewType = AppPreferences.sharedPreferences?.getInt("seriesItemViewType", 1) ?: 1
                val iconRes = when (currentViewType) {
                    1 -> R.drawable.ic_grid_epg
                    3 -> R.drawable.ic_list_view
                    else -> R.drawable.ic_grid_view
                }
                val drawable = androidx.core.content.ContextCompat.getDrawable(activity, iconRes)
                (activity.requireBinding() as SeriesDetailBinding).ivViewType?.setImageDrawable(drawable)
                activity.setupEpisodeList()
            }
            10 -> (owner as SettingActivity).onBackPressedDispatcher.onBackPressed()
            11 -> (owner as ShowExternalPlayerListActivity).onBackPressedDispatcher.onBackPressed()
            12 -> (owner as SpeedTestActivity).onBackPressedDispatcher.onBackPressed()
            13 -> (owner as ThemeActivity).onBackPressedDispatcher.onBackPressed()
            14 -> (owner as WebViewActivity).onBackPressedDispatcher.onBackPressed()
            15 -> {
                val fragment = owner as ManageProfileFragment
                // The drawer is closed before the account screen is started.
                fragment.closeDrawer()
                fragment.startActivity(Intent(fragment.context, AccountInfoActivity::class.java))
            }
            // Validate the form and update the parental password
            16 -> {
                val fragment = owner as UpdateParentalPasswordFragment
                val binding = fragment.binding!! as PasswordFormBinding
                val oldPasswordInput = binding.etOldPassword
                val currentPassword = oldPasswordInput.text.toString()
                val newPasswordInput = binding.etNewPassword
                val newPassword = newPasswordInput.text.toString()
                val confirmPasswordInput = binding.etConfirmPassword
                val confirmPassword = confirmPasswordInput.text.toString()

                // Checks run in order and only the first failure is shown. The stored password is
                // compared only after the form itself is valid.
                if (TextUtils.isEmpty(currentPassword)) {
                    fragment.showError(oldPasswordInput, fragment.getString(R.string.required))
                } else if (TextUtils.isEmpty(newPassword)) {
                    fragment.showError(newPasswordInput, fragment.getString(R.string.required))
                } else if (TextUtils.isEmpty(confirmPassword)) {
                    fragment.showError(confirmPasswordInput, fragment.getString(R.string.required))
                } else if (newPassword != confirmPassword) {
                    fragment.showError(confirmPasswordInput, fragment.getString(R.string.mismatch))
                } else {
                    val repository = (fragment.viewModel.value as StreamCatViewModel).streamRepository as StreamRepository
                    if (currentPassword != repository.preferences.getParentalPassword()) {
                        fragment.showError(oldPasswordInput, fragment.getString(R.string.invalid_password))
                    } else {
                        val viewModel = fragment.viewModel.value as StreamCatViewModel
                        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel), UpdatePasswordCoroutine(viewModel, newPassword, null) as Function2<Any?, Any?, Any?>)
                        val message = fragment.getString(R.string.password_update_success_message)
                        // The success message is shown only when the string is not empty.
                        if (!message.isNullOrEmpty()) {
                            com.google.android.gms.internal.play_billing.a_2.s(3000, 1, message)
                        }
                        // The fields are cleared only on the success path, so any failed check
                        // keeps what the user typed.
                        oldPasswordInput.setText("")
                        newPasswordInput.setText("")
                        confirmPasswordInput.setText("")
                    }
                }
            }
            17 -> {
                val isSpeedChecked = owner as Ref.BooleanRef
                // The checkbox state is written into the shared BooleanRef, so code holding the
                // same reference sees the latest value.
                isSpeedChecked.element = (view as CheckBox).isChecked
            }
            18 -> (owner as PersonCastInfoActivity).onBackPressedDispatcher.onBackPressed()
            19 -> BrowserUtils.openUrl(owner as Activity, "https://docs.example/document/policy")
            // A null owner makes this click do nothing.
            20 -> (owner as (() -> Unit)?)?.invoke()
            // Nothing happens when no update listener is set.
            21 -> (owner as AppUpdateManager).appUpdateManager?.completeUpdate()
            22 -> (owner as (View) -> Unit).invoke(view)
        }
    }
}
