/*
 * Acts as a three-argument inflate function that inflates the parental-password form layout and
 * binds its required child views into a PasswordFormBinding. UpdateParentalPasswordFragment passes
 * the single shared INSTANCE to its base class as its binding factory. Each required view is
 * looked up in turn, and a missing one ends the call with an exception naming its resource id.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.PasswordFormBinding;
import app.util3.app.CoreUtils;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import app.iptv.dialog.ViewFinder;

public final class ParentalPasswordBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Function-reference metadata: an arity of 3 matches the three arguments invoke reads, and the
     * signature string describes the bound inflate method.
     */
    public static final ParentalPasswordBindingInflater INSTANCE = new ParentalPasswordBindingInflater(3, PasswordFormBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentUpdateParentalPasswordFragmentBinding;",
            0);

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // Unboxing the third argument means a null value throws NullPointerException.
        boolean attachToParent = (Boolean) p2;
        CoreUtils.checkParameterNotNull(inflater, "p0");
        // The view is always inflated with attach set to false and is added by hand when
        // requested, so parent must be non-null in that case.
        View v = inflater.inflate(R.layout.fragment_update_parental_password_fragment, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }

        // missingId always holds the id currently being looked up, and each success advances it.
        // If the checkbox is found but etConfirmPassword is not, the exception names
        // etConfirmPassword.
        int missingId = R.id.checkboxFingerPrintLock;
        CheckBox checkboxFingerPrintLock = (CheckBox) ViewFinder.findChildViewById(v, R.id.checkboxFingerPrintLock);
        if (checkboxFingerPrintLock != null) {
            missingId = R.id.etConfirmPassword;
            EditText etConfirmPassword = (EditText) ViewFinder.findChildViewById(v, R.id.etConfirmPassword);
            if (etConfirmPassword != null) {
                missingId = R.id.etNewPassword;
                EditText etNewPassword = (EditText) ViewFinder.findChildViewById(v, R.id.etNewPassword);
                if (etNewPassword != null) {
                    missingId = R.id.etOldPassword;
                    EditText etOldPassword = (EditText) ViewFinder.findChildViewById(v, R.id.etOldPassword);
                    if (etOldPassword != null) {
                        missingId = R.id.includeButton;
                        View includeButton = ViewFinder.findChildViewById(v, R.id.includeButton);
                        if (includeButton != null) {
                            // The included button row is bound as its own DialogButtonsBinding,
                            // giving the caller firstChild and secondChild.
                            DialogButtonsBinding buttons = DialogButtonsBinding.bindButtons(includeButton);
                            // The root is cast to LinearLayout, so a layout with a different root
                            // type throws ClassCastException here.
                            return new PasswordFormBinding((LinearLayout) v, checkboxFingerPrintLock, etConfirmPassword,
                                    etNewPassword, etOldPassword, buttons);
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ParentalPasswordBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
