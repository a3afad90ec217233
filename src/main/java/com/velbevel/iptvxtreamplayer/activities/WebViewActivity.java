/*
 * Shows a web page in an embedded WebView under a sports guide header. The address comes from the
 * url intent extra, or from a fixed default widget address when that extra is absent. setupViews
 * then clears the cache, installs chrome and page clients that hold this activity, enables
 * JavaScript and DOM storage, and loads the address.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityWebViewBinding;

import app.ui.WebViewBindingFactory;
import ui.WebViewChromeClient;
import app.ui.BaseBindingActivity;
import app.ui.EmbedWebViewClient;

import app.util3.app.CoreUtils;

import app.playerui.app.ClickHandler;

public final class WebViewActivity extends BaseBindingActivity {
    public String url = "";

    public WebViewActivity() {
        super(WebViewBindingFactory.INSTANCE);
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        ActivityWebViewBinding binding = (ActivityWebViewBinding) getBinding();

        ((TextView) binding.header.tvDate).setText(getString(R.string.sport_guides));
        ((ImageView) binding.header.ivAdd).setOnClickListener(new ClickHandler(this, 14));

        String rawUrl = getIntent().getStringExtra("url");
        if (rawUrl == null) {
            rawUrl = "https://www.tvsportguide.com/widget/YOUR_WIDGET_ID/?heading=Events&border_color=black&autoscroll=0v";
        }
        this.url = rawUrl;

        // Exact string comparison: only the default address takes this branch.
        if (CoreUtils.areEqual(this.url, "https://www.tvsportguide.com/widget/YOUR_WIDGET_ID/?heading=Events&border_color=black&autoscroll=0v")) {
            binding.webView.setClickable(false);
        }

        setupAdView((RelativeLayout) binding.adBinding.container, (RelativeLayout) binding.adBinding.innerLayout);

        WebView webView = binding.webView;
        // Passing true also deletes the disk cache files, not only the in-memory cache, so the
        // page is fetched again.
        webView.clearCache(true);
        webView.setWebChromeClient(new WebViewChromeClient(this));
        webView.setWebViewClient(new EmbedWebViewClient(this));
        // JavaScript and DOM storage are enabled before loadUrl, so they apply from the first page
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setClickable(false);
        webView.loadUrl(this.url);
    }

    @Override
    public final void setupListeners() {
    }
}
