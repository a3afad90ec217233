/*
 * Shows the terms and conditions from a bundled HTML asset in a WebView, with a title bar and a
 * back button that closes the screen.
 */
package com.velbevel.devplayer.activities

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velbevel.iptvxtreamplayer.R
import app.util.CollectionUtils as ActivityCompatUtils
import w3.TermsWebChromeClient

class TermsConditionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompatUtils.setupActivity(this)

        setContentView(R.layout.activity_terms_condition)

        findViewById<TextView>(R.id.tvTitle)?.text =
            getString(R.string.terms_and_conditions)

        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { finish() }

        try {
            // The plain WebChromeClient set here is replaced on the next line by
            // TermsWebChromeClient, so only the second assignment stays in effect.
            findViewById<WebView>(R.id.webView)!!.webChromeClient = WebChromeClient()

            findViewById<WebView>(R.id.webView)!!.webChromeClient = TermsWebChromeClient(this)
            findViewById<WebView>(R.id.webView)?.settings?.javaScriptEnabled = true
            findViewById<WebView>(R.id.webView)?.settings?.domStorageEnabled = true

            // Load local HTML
            findViewById<WebView>(R.id.webView)!!
                .loadUrl("file:///android_asset/terms_and_conditions.html")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
