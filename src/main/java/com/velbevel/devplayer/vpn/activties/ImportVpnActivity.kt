/*
 * Lets the user import a VPN profile from a URL or from a file, chosen with a radio group, then
 * hands the result to VpnLoginActivity. Storage permission is requested as soon as the screen
 * opens. A denial with no rationale offered leads to a settings dialog, and a return from request
 * 200 asks again. The import and browse buttons and the radio group delegate to listener classes.
 * The ImportListener callbacks close the loading dialog, and on success they open the login screen
 * with the profile path and finish this one.
 */
package com.velbevel.devplayer.vpn.activties

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.velbevel.iptvxtreamplayer.R

import app.util.CollectionUtils as ActivityUtils
import app.iptv.focus.ButtonFocusListener
import utils.DialogUtils
import app.iptv.permission.app.AppUtils as PermissionUtils
import app.iptv.permission.app.AppUtils as ProgressDialogUtils

import callbacks.ActivityClickListener
import callbacks.ButtonClickListener

import handlers.RadioCheckedListener

import importer.ImportListener

class ImportVpnActivity: AppCompatActivity(), ImportListener{
    /**
     * Memoizes findViewById results by id for findCachedView.
     */
    val viewCache = LinkedHashMap<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setupActivity(this)
        setContentView(R.layout.activity_import_vpn)
        // The answer arrives in onRequestPermissionsResult, which only acts on request code 200.
        PermissionUtils.requestStoragePermissions(this)
        (findCachedView(R.id.tvTitle) as TextView?)?.text = getString(R.string.imports) +" "+ getString(R.string.vpn_profile)
        (findCachedView(R.id.ivBack) as ImageView?)?.setOnClickListener { onBackPressed() }
        (findCachedView(R.id.btn_positive) as Button?)?.text = getString(R.string.imports)
        (findCachedView(R.id.btn_positive) as Button?)?.onFocusChangeListener = ButtonFocusListener(findCachedView(R.id.btn_positive) as Button?, this, false)
        (findCachedView(R.id.btn_negative) as Button?)?.onFocusChangeListener = ButtonFocusListener(findCachedView(R.id.btn_negative) as Button?, this, false)
        (findCachedView(R.id.button_browse) as Button?)?.onFocusChangeListener = ButtonFocusListener(findCachedView(R.id.button_browse) as Button?, this, false)
        (findCachedView(R.id.editTextUrl) as EditText?)?.setText("http://certificates.example/certs/Certificates.zip")
        (findCachedView(R.id.btn_positive) as Button?)?.setOnClickListener(ButtonClickListener(this, 10))

        (findCachedView(R.id.btn_negative) as Button?)?.setOnClickListener {
            finish()
        }

        (findCachedView(R.id.button_browse) as Button?)?.setOnClickListener(ActivityClickListener(this, 11))

        (findCachedView(R.id.radio_url) as RadioButton?)?.isChecked = true
        (findCachedView(R.id.radioGroupFile) as RadioGroup?)?.setOnCheckedChangeListener(RadioCheckedListener(this))
    }

    // Looks up a view by id, caching the result.
    fun findCachedView(id: Int): View? {
        var view: View? = viewCache[id]
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out kotlin.String>,
        grantResults: IntArray
    ) {
        if (requestCode == 200) {
            // Treats an empty result, which a cancelled request gives, the same as a denial.
            // PERMISSION_GRANTED is 0.
            if (grantResults.isEmpty() || grantResults[0] != 0) {
                // shouldShowRequestPermissionRationale exists only from API 23, so older devices
                // skip the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    // After a denial, false means the user chose not to be asked again. Only the
                    // system settings can grant the permission then, so that dialog is offered.
                    if (permissions.isNotEmpty() && !shouldShowRequestPermissionRationale(permissions[0])) {
                        DialogUtils.showPermissionSettingsDialog(this@ImportVpnActivity)
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 200) {
            // Asks again whatever the resultCode, for example after the user returns from another
            // screen.
            PermissionUtils.requestStoragePermissions(this)
        }
    }

    override fun onImportCompleted(profile: String?) {
        // Runs first on both the success and failure paths, so the loading dialog never outlives
        // the import.
        ProgressDialogUtils.dismissLoadingDialog()
          val intent = Intent(this, VpnLoginActivity::class.java)
        if ((findCachedView(R.id.radio_url) as RadioButton).isChecked) {
            intent.action = "url"
        } else {
            intent.action = "file"
        }
        // The profile path is passed under "filepath" and can be null, as the parameter type
        // allows.
        intent.putExtra("filepath", profile)
        intent.action = "coming from import"
        intent.putExtra("type", "url")
        startActivity(intent)
        // Finishing means Back from the login screen does not return here.
        finish()
    }

    override fun onImportFailed() {
        // On failure the screen stays open, so the user can change the source and try again.
        ProgressDialogUtils.dismissLoadingDialog()
    }



    companion object {

        const val NO_FLAG = 0
    }


}
