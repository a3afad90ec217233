/*
 * Builds the typed view binding for the account-information screen from a LayoutInflater. The
 * shared INSTANCE wraps this as a one-argument function, the shape BaseBindingActivity's
 * constructor takes as its binding factory. invoke inflates the layout without a parent and then
 * looks up each required child in a fixed order. The first absent child stops the chain and raises
 * an exception that names it. When every required view is present, it returns a binding holding
 * the root, the two included sub-bindings, the ad containers and the seven text fields.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityAccountInfoBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.IncludeLayoutBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AccountInfoBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * The owner, name and signature passed here describe the referenced inflate function to
     * Kotlin's reflection and equality support; invoke does not read them.
     */
    public static final AccountInfoBindingFactory INSTANCE = new AccountInfoBindingFactory(1, ActivityAccountInfoBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityAccountInfoBinding;", 0);

    public AccountInfoBindingFactory(int arity, Class<?> owner, String name, String signature, int flags) {
        super(arity, (Class) owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object layoutInflater) {
        // The argument arrives as Object through Function1, so a non-LayoutInflater fails this
        // cast with ClassCastException, and null is rejected by the check that follows.
        LayoutInflater inflater = (LayoutInflater) layoutInflater;
        Intrinsics.checkNotNullParameter(inflater, "p0");
        // With a null parent and attachToRoot false, inflation returns the layout's own detached
        // root, which the caller attaches itself, for example through setContentView.
        View view = inflater.inflate(R.layout.activity_account_info, null, false);
        // adGroup is looked up but neither checked nor stored in id, so its absence does not stop
        // construction.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.adGroup);
        // id always holds the ID of the view being checked, so a failed lookup can be named below.
        // If tvCreatedAt is missing, id is still R.id.tvCreatedAt when the nested ifs fall
        // through.
        int id = R.id.includeAppBar;
        View view2 = (View) ViewBindings.findChildViewById(view, R.id.includeAppBar);
        if (view2 != null) {
            IncludeLayoutBinding appBarBinding = IncludeLayoutBinding.bindAppBar(view2);
            id = R.id.includedButton;
            View view3 = (View) ViewBindings.findChildViewById(view, R.id.includedButton);
            if (view3 != null) {
                DialogButtonsBinding buttonsBinding = DialogButtonsBinding.bindButtons(view3);
                id = R.id.layoutExpiryDate;
                // layoutExpiryDate and progressBar must exist, but only their presence is tested;
                // neither is passed into the binding.
                if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutExpiryDate)) != null) {
                    id = R.id.progressBar;
                    if (((ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar)) != null) {
                        id = R.id.rlAds;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAds);
                        if (relativeLayout != null) {
                            // rlAds2 is neither checked nor recorded in id, so a layout without it
                            // still binds, with null in its place, while rlAds is required.
                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rlAds2);
                            id = R.id.tvAccountStatus;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tvAccountStatus);
                            if (textView != null) {
                                id = R.id.tvActiveConnection;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tvActiveConnection);
                                if (textView2 != null) {
                                    id = R.id.tvCreatedAt;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tvCreatedAt);
                                    if (textView3 != null) {
                                        id = R.id.tvExpriy;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tvExpriy);
                                        if (textView4 != null) {
                                            id = R.id.tvIsTrail;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.tvIsTrail);
                                            if (textView5 != null) {
                                                id = R.id.tvMaxConnection;
                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.tvMaxConnection);
                                                if (textView6 != null) {
                                                    id = R.id.tvUsername;
                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.tvUsername);
                                                    if (textView7 != null) {
                                                        return new ActivityAccountInfoBinding(view, appBarBinding, buttonsBinding, relativeLayout, relativeLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7);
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
        // Reached only when a required lookup returned null; getResourceName turns the saved ID
        // into its full resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
