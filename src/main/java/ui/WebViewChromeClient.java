package ui;

import android.webkit.WebChromeClient;

import com.velbevel.iptvxtreamplayer.activities.WebViewActivity;

/** Chrome client of the sports guide's WebView (the default page handling). */
public final class WebViewChromeClient extends WebChromeClient {
    public final WebViewActivity activity;

    public WebViewChromeClient(WebViewActivity activity) {
        this.activity = activity;
    }
}
