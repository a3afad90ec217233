/*
 * Inflates the about screen layout and assembles an ActivityAboutBinding from it, acting as a
 * one-argument Kotlin function reference that callers invoke with a LayoutInflater. invoke looks
 * up each child view by ID and checks the required ones one at a time in a fixed order. The first
 * one found missing has its ID turned into a resource name for a NullPointerException. Views
 * without a check may be absent and are simply null, and the shared INSTANCE keeps no per-call
 * state.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ActivityAboutBinding;
import app.ui.binding.IncludeLayoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;

/**
 * <p>Function reference to <code>ActivityAboutBinding::inflate</code>, used for view binding.</p>
 * <p>{@link #invoke} throws a NullPointerException if a required view is missing from the layout.</p>
 * @see androidx.viewbinding.ViewBinding
 */
public final class AboutBindingFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Single shared instance with arity 1; the owner class, name and signature describe the
     * referenced function to Kotlin's function-reference support, and invoke never reads them.
     */
    public static final AboutBindingFactory INSTANCE = new AboutBindingFactory(1, ActivityAboutBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityAboutBinding;", 0);

    public AboutBindingFactory(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object input) {
        // A non-LayoutInflater argument fails this cast with ClassCastException, and a null one
        // fails the next check, both before anything is inflated.
        LayoutInflater p0 = (LayoutInflater)input;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflates with no parent and attachToRoot false, so the returned root is detached and the
        // caller decides where it goes.
        View root = p0.inflate(R.layout.activity_about, null, false);
        // The four buttons are fetched without a null check, so the layout may omit any of them
        // without making invoke throw.
        Button checkUpdateButton = (Button) ViewBindings.findChildViewById(root, R.id.button_check_update);
        Button helpButton = (Button) ViewBindings.findChildViewById(root, R.id.button_help);
        Button rateButton = (Button) ViewBindings.findChildViewById(root, R.id.button_rate);
        Button shareButton = (Button) ViewBindings.findChildViewById(root, R.id.button_share);
        // missingId always holds the ID about to be tested, because each required lookup reassigns
        // it first; when a test fails, control drops out of the nested ifs to the throw with that
        // ID. For example, if ivGram is absent, missingId is R.id.ivGram when the chain gives up.
        int missingId = R.id.includeAppBar;
        View appBar = ViewBindings.findChildViewById(root, R.id.includeAppBar);
        if (appBar != null) {
            // The included app bar is wrapped in its own binding as soon as it is found; a later
            // failure discards it together with the root.
            IncludeLayoutBinding appBarBinding = IncludeLayoutBinding.bindAppBar(appBar);
            missingId = R.id.ivAppLogo;
            // The logo must be present, but only its presence is tested and the view itself is not
            // kept.
            if ((ImageView) ViewBindings.findChildViewById(root, R.id.ivAppLogo) != null) {
                missingId = R.id.ivGram;
                ImageView gramIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivGram);
                if (gramIcon != null) {
                    missingId = R.id.ivSkype;
                    ImageView skypeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivSkype);
                    if (skypeIcon != null) {
                        missingId = R.id.ivTele;
                        ImageView teleIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivTele);
                        if (teleIcon != null) {
                            missingId = R.id.ivWhatsApp;
                            ImageView whatsAppIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivWhatsApp);
                            if (whatsAppIcon != null) {
                                missingId = R.id.ivYoutube;
                                ImageView youtubeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivYoutube);
                                if (youtubeIcon != null) {
                                    missingId = R.id.ll_contact;
                                    if ((ConstraintLayout) ViewBindings.findChildViewById(root, R.id.ll_contact) != null) {
                                        missingId = R.id.recyclerView;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.recyclerView);
                                        if (recyclerView != null) {
                                            // rl_left, tv_ and tv_contact are optional lookups
                                            // that run only after the required RecyclerView has
                                            // been found.
                                            RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_left);
                                            TextView tvLabel = (TextView) ViewBindings.findChildViewById(root, R.id.tv_);
                                            missingId = R.id.tvAppVersion;
                                            TextView appVersionText = (TextView) ViewBindings.findChildViewById(root, R.id.tvAppVersion);
                                            if (appVersionText != null) {
                                                TextView contactText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_contact);
                                                // Reached only when all ten checked views exist; the
                                                // root must be a ScrollView, or this cast throws
                                                // ClassCastException instead of the missing-view
                                                // error.
                                                return new ActivityAboutBinding((ScrollView) root, appBarBinding, gramIcon, skypeIcon,
                                                        teleIcon, whatsAppIcon, youtubeIcon, recyclerView, appVersionText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the failing ID into its full resource name, so the message identifies the view in
        // the layout rather than showing a raw integer.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
