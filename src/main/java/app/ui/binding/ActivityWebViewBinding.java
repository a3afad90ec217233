package app.ui.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_web_view (sports guide): app bar, ad include, progress include, WebView. */
public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final IncludeLayoutBinding adBinding;
    @NonNull
    public final ActivityStreamFragmentBinding includeProgress;
    @NonNull
    public final WebView webView;

    public ActivityWebViewBinding(@NonNull RelativeLayout rootView, @NonNull SortAlertBoxBinding header,
            @NonNull IncludeLayoutBinding adBinding, @NonNull ActivityStreamFragmentBinding includeProgress,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.header = header;
        this.adBinding = adBinding;
        this.includeProgress = includeProgress;
        this.webView = webView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
