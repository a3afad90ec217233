/*
 * Builds the typed binding for the screen that offers other apps to install, exposed through
 * INSTANCE as a one-argument function. invoke inflates the layout without a parent and walks a
 * fixed chain of lookups. The cards, icons and their labels only have to exist and are not kept.
 * The app bar, the first ad container, the optional second one and the three install text views go
 * into the returned binding. The first missing required view ends the chain in an exception that
 * names it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityOtherAppBinding;
import app.ui.binding.SortAlertBoxBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class OtherAppBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * The name and signature strings describe the referenced inflate function to Kotlin's
     * reflection and equality support; invoke does not read them.
     */
    public static final OtherAppBindingFactory INSTANCE = new OtherAppBindingFactory(1, ActivityOtherAppBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityOtherAppBinding;", 0);

    public OtherAppBindingFactory(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-LayoutInflater argument fails this cast, and null fails the check that follows.
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With a null parent and attachToRoot false, the root comes back detached and the caller
        // attaches it.
        View inflate = layoutInflater.inflate(R.layout.activity_other_app, null, false);

        // i holds the ID under check at each step. If cardOuter is missing, the two lookups before
        // it succeed, i is R.id.cardOuter, and the message names that resource.
        int i = R.id.adGroup;
        // These are presence-only checks: the views must exist but are not stored in the binding.
        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.adGroup)) != null) {
            i = R.id.cardMediaPlayer;
            if (((CardView) ViewBindings.findChildViewById(inflate, R.id.cardMediaPlayer)) != null) {
                i = R.id.cardOuter;
                if (((CardView) ViewBindings.findChildViewById(inflate, R.id.cardOuter)) != null) {
                    i = R.id.cardXtreamPlayer;
                    if (((CardView) ViewBindings.findChildViewById(inflate, R.id.cardXtreamPlayer)) != null) {
                        i = R.id.icon;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.icon)) != null) {
                            i = R.id.iconMediaPlayer;
                            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iconMediaPlayer)) != null) {
                                i = R.id.iconXtreamPlayer;
                                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.iconXtreamPlayer)) != null) {
                                    i = R.id.includeAppBar;
                                    View appBarView = ViewBindings.findChildViewById(inflate, R.id.includeAppBar);
                                    if (appBarView != null) {
                                        SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBarView);
                                        i = R.id.rlAds;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds);
                                        if (relativeLayout != null) {
                                            // rlAds2 is never checked or recorded in i, so a
                                            // layout without it still binds, with null in its
                                            // place.
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.rlAds2);
                                            i = R.id.text;
                                            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.text)) != null) {
                                                i = R.id.textMediaPlayer;
                                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textMediaPlayer)) != null) {
                                                    i = R.id.textXtreamPlayer;
                                                    if (((TextView) ViewBindings.findChildViewById(inflate, R.id.textXtreamPlayer)) != null) {
                                                        i = R.id.tvInstallDiary;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInstallDiary);
                                                        if (textView != null) {
                                                            i = R.id.tvInstallMediaPlayer;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInstallMediaPlayer);
                                                            if (textView2 != null) {
                                                                i = R.id.tvInstallXtreamPlayer;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInstallXtreamPlayer);
                                                                if (textView3 != null) {
                                                                    // Casting the root to ConstraintLayout throws
                                                                    // ClassCastException if the layout's root is a
                                                                    // different type.
                                                                    return new ActivityOtherAppBinding((ConstraintLayout) inflate, appBarBinding, relativeLayout, relativeLayout2, textView, textView2, textView3);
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
                        }
                    }
                }
            }
        }
        // Reached only when a required lookup returned null; the resource name comes from the last
        // value stored in i.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
