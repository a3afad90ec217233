/*
 * Toggles a LoginFragment password field between plain and masked text when clicked, and swaps the
 * eye icon to match. The visibility state is kept in the fragment's injected flag, which each
 * click flips.
 */
package app.ui2;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.BaseBinding;
import app.util3.app.CoreUtils;

import androidx.core.content.ContextCompat;

public final class PasswordVisibilityListener implements View.OnClickListener {
    public final LoginFragment fragment;
    public final BaseBinding binding;

    public PasswordVisibilityListener(LoginFragment fragment, BaseBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onClick(View v) {
        int code = LoginFragment.DEFAULT_CODE;
        LoginFragment fragment = this.fragment;
        CoreUtils.checkParameterNotNull(fragment, "this$0");
        BaseBinding binding = this.binding;
        CoreUtils.checkParameterNotNull(binding, "$this_apply");
        // Flips the fragment flag and uses the new value, so the first click on a fresh false flag
        // reveals the password.
        boolean passwordVisible = fragment.injected ^= true;
        ImageView eyeIcon = binding.ivShowPassword;
        TextView passwordField = binding.etPassword;
        if (passwordVisible) {
            // This method hides only carriage returns, so the password text becomes readable.
            passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Context context = fragment.getContext();
            // The icon changes only while the fragment has a context, but the text transformation
            // changes either way.
            if (context != null) {
                eyeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye));
            }
        } else {
            Context context = fragment.getContext();
            if (context != null) {
                eyeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_hide));
            }

            // The field is masked again while the flag is false.
            passwordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
