package w3

import android.app.Activity
import android.webkit.WebChromeClient

/** Chrome client of the terms page's WebView (the default page handling). */
class TermsWebChromeClient(val activity: Activity) : WebChromeClient()
