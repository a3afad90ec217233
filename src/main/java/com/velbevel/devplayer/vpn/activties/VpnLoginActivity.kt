/*
 * Lets the user pick or confirm an OpenVPN profile and stores its path and name through
 * VpnDbHelper. onCreate reads the filename, filepath and type extras. With "url" it starts
 * LoadVpnFilesTask, which scans the vpncertificate folder for .ovpn files and fills two parallel
 * lists that back the spinner. With "file" the spinner row is hidden and the passed path is used.
 * saveVpnProfile turns either source into a VpnModel, saves it and may finish with RESULT_OK.
 */
package com.velbevel.devplayer.vpn.activties

import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import callbacks.SpinnerSelectionListener

import com.velbevel.devplayer.vpn.models.VpnModel
import com.velbevel.iptvxtreamplayer.R

import database.VpnDbHelper

import java.io.File
import java.util.ArrayList

import listeners.BackClickListener
import listeners.NegativeClickListener
import listeners.PositiveClickListener
import listeners.SaveConnectClickListener

import app.util.CollectionUtils as ActivityHelper
import app.iptv.focus.ButtonFocusListener
import app.iptv.permission.app.AppUtils as ProgressUtils
import utils.StorageUtils

class VpnLoginActivity : AppCompatActivity() {
    /**
     * Parallel to serverFileNames: the same index refers to the same certificate, since
     * doInBackground adds to both lists together.
     */
    private var certificateFiles: ArrayList<File>? = null
    private var serverFileNames: ArrayList<String>? = null
    private var fileName: String = ""
    private var filePath: String = ""
    private var connectionType: String = ""

    /**
     * In "url" mode this returns without saving when the lists are not loaded or the position has
     * no entry. For example, an empty spinner reports position -1, getOrNull yields null, and
     * nothing is saved.
     */
    fun saveVpnProfile(isClose: Boolean) {
        if (connectionType == "url") {
            val position = findViewById<Spinner>(R.id.spinner)!!.selectedItemPosition
            val selectedFile = certificateFiles?.getOrNull(position) ?: return
            val selectedName = serverFileNames?.getOrNull(position) ?: return
            this.filePath = selectedFile.absolutePath
            this.fileName = selectedName
        }else{
            // Takes the last path segment as the name, e.g. "/sdcard/vpn/uk.ovpn" gives "uk".
            val split = filePath.split("/")
            this.fileName = split[split.size - 1].replace(oldValue = ".ovpn", newValue = "")
        }
        val vpnModel = VpnModel().apply {
            this.filepath = filePath
            this.filename = fileName
        }
        VpnDbHelper(this).saveVpn(vpnModel)

        // With isClose false the profile is still saved but the screen stays open.
        if (isClose){
            val intent = Intent()
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    inner class LoadVpnFilesTask : AsyncTask<Boolean, Void, Boolean>() {
        // Collects the .ovpn certificates; returns true when at least one was found
        override fun doInBackground(vararg booleans: Boolean?): Boolean {
            // Fresh lists on every run, so a repeated scan does not append duplicates.
            certificateFiles = ArrayList()
            serverFileNames = ArrayList()

            val listFiles = File(StorageUtils.getAppDirectory() + "/vpncertificate").listFiles()

            // File.listFiles returns null when the folder is missing or cannot be read, and this
            // is treated like an empty folder.
            if (listFiles == null || listFiles.isEmpty()) {
                return false
            } else {
                for (absFile in listFiles) {
                    if (absFile.name.endsWith(suffix = ".ovpn")) {
                        certificateFiles?.add(absFile)
                        // Every ".ovpn" in the name is removed, e.g. "uk.ovpn" becomes "uk".
                        serverFileNames?.add(absFile.name.replace(oldValue = ".ovpn", newValue = ""))
                    }
                }
            }
            // Files without the .ovpn suffix are skipped, so a folder holding only other files
            // still yields false.
            return !serverFileNames.isNullOrEmpty()
        }

        /**
         * Runs on the main thread after the scan. The loading dialog is dismissed whatever the
         * result. The adapter is attached only on true, so on false the spinner gets no entries
         * and saveVpnProfile returns early.
         */
        override fun onPostExecute(result: Boolean) {
            super.onPostExecute(result)
            ProgressUtils.dismissLoadingDialog()
            if (result) {
                val adapter = ArrayAdapter(
                    this@VpnLoginActivity,
                    android.R.layout.simple_spinner_item,
                    serverFileNames!!
                )
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_1)
                findViewById<Spinner>(R.id.spinner)!!.adapter = adapter
                findViewById<Spinner>(R.id.spinner)?.onItemSelectedListener = SpinnerSelectionListener()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ActivityHelper.configure(this)
        setContentView(R.layout.activity_vpn_login)
        fileName = intent.getStringExtra("filename") ?: ""
        filePath = intent.getStringExtra("filepath") ?: ""
        intent.getStringExtra("directory_path")
        // A missing type falls back to "url", so the certificate scan runs by default.
        connectionType = intent.getStringExtra("type") ?: "url"

        if (connectionType == "url") {
            // Runs on the thread pool rather than AsyncTask's default serial executor, so it does
            // not wait behind other queued tasks.
            LoadVpnFilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            findViewById<LinearLayout>(R.id.ll_spinner)?.visibility = View.VISIBLE
        }else if (connectionType == "file"){
            findViewById<LinearLayout>(R.id.ll_spinner)?.visibility = View.GONE
        }

        findViewById<TextView>(R.id.tvTitle)?.text = getString(R.string.vpn_profile)
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(BackClickListener(this@VpnLoginActivity, 11))
        findViewById<Button>(R.id.btn_positive)?.setOnClickListener(PositiveClickListener(this@VpnLoginActivity, 14))
        findViewById<Button>(R.id.button_save_connect)?.setOnClickListener(SaveConnectClickListener(this@VpnLoginActivity, 14))
        findViewById<Button>(R.id.btn_negative)?.setOnClickListener(NegativeClickListener(this@VpnLoginActivity, 12))
        // Each of the three buttons gets a focus listener bound to that same button.
        findViewById<Button>(R.id.btn_positive)?.onFocusChangeListener = ButtonFocusListener(findViewById<Button>(R.id.btn_positive), this, false)
        findViewById<Button>(R.id.button_save_connect)?.onFocusChangeListener = ButtonFocusListener(findViewById<Button>(R.id.button_save_connect), this, false)
        findViewById<Button>(R.id.btn_negative)?.onFocusChangeListener = ButtonFocusListener(findViewById<Button>(R.id.btn_negative), this, false)
    }
}
