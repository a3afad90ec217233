/*
 * Inflates the web view screen layout and builds an ActivityWebViewBinding, as a one-argument
 * function reference invoked with a LayoutInflater. Four views are required, checked in this
 * order: the included app bar, the included ad layout, the included progress bar and the WebView.
 * Each include is bound through its own binding class as soon as it is found. The first one
 * missing ends the walk with a NullPointerException naming its resource.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActivityWebViewBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.ui.binding.ActivityStreamFragmentBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;

/**
 * <p>Function reference to <code>ActivityWebViewBinding::inflate</code>, used for view binding.</p>
 * <p>{@link #invoke} throws a NullPointerException if a required view is missing from the layout.</p>
 * @see androidx.viewbinding.ViewBinding
 */
public final class WebViewBindingFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Single shared instance with arity 1; the class, name and signature are function-reference
     * metadata, unused by invoke.
     */
    public static final WebViewBindingFactory INSTANCE = new WebViewBindingFactory(1, ActivityWebViewBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityWebViewBinding;", 0);

    public WebViewBindingFactory(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object input) {
        // A wrong argument type fails the cast and a null inflater fails the check, before
        // inflation.
        LayoutInflater p0 = (LayoutInflater)input;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View root = p0.inflate(R.layout.activity_web_view, null, false);
        // missingId tracks the view being tested; with no includeProgressBar in the layout, it is
        // R.id.includeProgressBar when that lookup returns null, so the message names it.
        int missingId = R.id.appbar_include;
        View appBar = ViewBindings.findChildViewById(root, R.id.appbar_include);
        if (appBar != null) {
            SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
            missingId = R.id.includeAdLayout;
            View adLayout = ViewBindings.findChildViewById(root, R.id.includeAdLayout);
            if (adLayout != null) {
                IncludeLayoutBinding adLayoutBinding = IncludeLayoutBinding.bindAdLayout(adLayout);
                missingId = R.id.includeProgressBar;
                View progressBar = ViewBindings.findChildViewById(root, R.id.includeProgressBar);
                if (progressBar != null) {
                    // The progress bar include is bound with ActivityStreamFragmentBinding.bind,
                    // not with the header or ad-layout binders used for the other includes.
                    ActivityStreamFragmentBinding progressBinding = ActivityStreamFragmentBinding.bind(progressBar);
                    missingId = R.id.webView;
                    WebView webView = (WebView) ViewBindings.findChildViewById(root, R.id.webView);
                    if (webView != null) {
                        // The root must be a RelativeLayout; any other root type throws
                        // ClassCastException here instead of the missing-view error.
                        return new ActivityWebViewBinding((RelativeLayout) root, appBarBinding, adLayoutBinding,
                                progressBinding, webView);
                    }
                }
            }
        }
        // Resolves the failing ID to its resource name for the exception message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
