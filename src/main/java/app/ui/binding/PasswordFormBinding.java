package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of fragment_update_parental_password_fragment (change the parental PIN). */
public final class PasswordFormBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final CheckBox checkboxFingerPrintLock;
    @NonNull
    public final EditText etConfirmPassword;
    @NonNull
    public final EditText etNewPassword;
    @NonNull
    public final EditText etOldPassword;
    @NonNull
    public final DialogButtonsBinding includeButton;

    public PasswordFormBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkboxFingerPrintLock,
            @NonNull EditText etConfirmPassword, @NonNull EditText etNewPassword, @NonNull EditText etOldPassword,
            @NonNull DialogButtonsBinding includeButton) {
        this.rootView = rootView;
        this.checkboxFingerPrintLock = checkboxFingerPrintLock;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.etOldPassword = etOldPassword;
        this.includeButton = includeButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
