/*
 * Supplies the WebView callbacks for WebViewActivity: it reaches into that activity's binding when
 * a page finishes and decides how link navigation is handled. doUpdateVisitedHistory and
 * onReceivedError add nothing to the platform behaviour.
 */
package app.ui;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.velbevel.iptvxtreamplayer.activities.WebViewActivity;

import app.ui.binding.ActivityWebViewBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EmbedWebViewClient extends WebViewClient {

    public final WebViewActivity activity;

    public EmbedWebViewClient(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void doUpdateVisitedHistory(WebView webView, String str, boolean isReload) {
        super.doUpdateVisitedHistory(webView, str, isReload);
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        // Needs the activity's binding to exist already, since getBinding throws before onCreate
        // has stored it.
        LinearLayout linearLayout = (LinearLayout) ((ActivityWebViewBinding) this.activity.getBinding()).includeProgress.progressBarLayout;
        com.bumptech.glide.c_2.L(linearLayout, true);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // While the activity shows one fixed address, every navigation request is reported as
        // handled, so the WebView does not follow it.
        if (Intrinsics.areEqual(this.activity.url, "https://www.tvsportguide.com/widget/6401203d6ae90/?heading=Events&border_color=black&autoscroll=0v")) {
            return true;
        }
        Uri requestUrl;
        String uri = (webResourceRequest == null || (requestUrl = webResourceRequest.getUrl()) == null) ? null : requestUrl.toString();
        // A null request, a null URL or an empty string is skipped; otherwise the URL is loaded
        // explicitly, and false is returned either way.
        if (!(uri == null || uri.length() == 0) && webView != null) {
            webView.loadUrl(uri);
        }
        return false;
    }
}
