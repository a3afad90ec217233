/*
 * Inflates the activity_nigol layout and assembles an EditProfileBinding from it, as a
 * one-argument function reference invoked with a LayoutInflater. Required views are checked in a
 * fixed order: the VPN button, the name input, the three numbered inputs, the included button bar,
 * the logo, the second-input container and the help text. The first one missing ends the walk with
 * a NullPointerException naming its resource. The input layouts, the eye icon, the URL text and
 * the welcome text are fetched without checks and may be null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.EditProfileBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.textfield.TextInputLayout;

/**
 * <p>Function reference to the <code>inflate</code> method of the <code>activity_nigol</code> layout binding,
 * used for view binding.</p>
 * <p>{@link #invoke} throws a NullPointerException if a required view is missing from the layout.</p>
 *
 * @see androidx.viewbinding.ViewBinding
 */
public final class FormBindingFactory extends FunctionReferenceImpl implements Function1 {

    /**
     * Single shared instance with arity 1; the class, name and signature are metadata for Kotlin's
     * function-reference support, and invoke does not read them.
     */
    public static final FormBindingFactory INSTANCE = new FormBindingFactory(1, EditProfileBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityNigolBinding;", 0);

    public FormBindingFactory(int arity, Class owner, String name, String signature, int flags) {

        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object input) {
        // A wrong argument type fails the cast and a null inflater fails the check, before any
        // inflation.
        LayoutInflater p0 = (LayoutInflater)input;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // No parent and attachToRoot false, so the root comes back detached.
        View root = p0.inflate(R.layout.activity_nigol, null, false);
        // missingId is set to each required ID just before its lookup; if etP2 is absent, the
        // first three checks pass, missingId becomes R.id.etP2, and the message names etP2.
        int missingId = R.id.buttonVpn;
        Button vpnButton = (Button) ViewBindings.findChildViewById(root, R.id.buttonVpn);
        if (vpnButton != null) {
            missingId = R.id.etName;
            EditText nameInput = (EditText) ViewBindings.findChildViewById(root, R.id.etName);
            if (nameInput != null) {
                missingId = R.id.etP1;
                EditText p1Input = (EditText) ViewBindings.findChildViewById(root, R.id.etP1);
                if (p1Input != null) {
                    missingId = R.id.etP2;
                    EditText p2Input = (EditText) ViewBindings.findChildViewById(root, R.id.etP2);
                    if (p2Input != null) {
                        missingId = R.id.etP3;
                        EditText p3Input = (EditText) ViewBindings.findChildViewById(root, R.id.etP3);
                        if (p3Input != null) {
                            missingId = R.id.includedButton;
                            View includedButton = ViewBindings.findChildViewById(root, R.id.includedButton);
                            if (includedButton != null) {
                                // The included button bar is converted into its own binding as
                                // soon as it is found, so the outer binding holds a
                                // DialogButtonsBinding rather than the raw include view.
                                DialogButtonsBinding buttonsBinding = DialogButtonsBinding.bindButtons(includedButton);
                                // The four TextInputLayouts are optional, so a layout without them
                                // still inflates and any of them passed on may be null.
                                TextInputLayout nameLayout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.inputLayoutName);
                                TextInputLayout p1Layout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.inputLayoutP1);
                                TextInputLayout p2Layout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.inputLayoutP2);
                                TextInputLayout p3Layout = (TextInputLayout) ViewBindings.findChildViewById(root, R.id.inputLayoutP3);
                                missingId = R.id.ivAppLogo;
                                // The logo only has to be present; its view is not stored.
                                if ((ImageView) ViewBindings.findChildViewById(root, R.id.ivAppLogo) != null) {
                                    // ivEyes is looked up before missingId moves on and without a
                                    // check, so its absence never changes the reported ID.
                                    ImageView eyesIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.ivEyes);
                                    missingId = R.id.layoutP2;
                                    RelativeLayout p2Container = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.layoutP2);
                                    if (p2Container != null) {
                                        TextView urlText = (TextView) ViewBindings.findChildViewById(root, R.id.textUrl);
                                        missingId = R.id.tvHelp;
                                        // The help text, like the logo, is required only as a
                                        // presence check.
                                        if ((TextView) ViewBindings.findChildViewById(root, R.id.tvHelp) != null) {
                                            TextView welcomeText = (TextView) ViewBindings.findChildViewById(root, R.id.tv_welcome_text);
                                            // The root must be a ScrollView, or this cast throws
                                            // ClassCastException instead of the missing-view
                                            // message.
                                            return new EditProfileBinding((ScrollView) root, vpnButton, nameInput, p1Input,
                                                    p2Input, p3Input, buttonsBinding, p1Layout, p3Layout, eyesIcon,
                                                    p2Container, urlText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the failing ID to its resource name so the exception identifies the exact view.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
