package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.textfield.TextInputLayout;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import app.databinding.BindingLifecycleObserver;
import app.databinding.BindingListener;
import binder.ViewDataBinding;

/**
 * Binding of the login form fragment_nigol (one subclass per layout variant). It holds the
 * LogViewModel whose user the four text fields edit both ways.
 */
public abstract class BaseBinding extends ViewDataBinding {

    /** The header row with the button that opens the other login screen. */
    public static final class Header {
        @NonNull
        public final View button;

        public Header(@NonNull View button) {
            this.button = button;
        }
    }

    @NonNull
    public final Button buttonActivationCode;
    @NonNull
    public final Button buttonRefreshDNS;
    @NonNull
    public final Button buttonVpn;
    @NonNull
    public final TextView etDNSText;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etP1;
    @NonNull
    public final EditText etP2;
    @NonNull
    public final EditText etP3;
    @Nullable
    public final DialogButtonsBinding dialogButtons;
    @Nullable
    public final ContentWarningBinding contentWarning;
    @Nullable
    public final TextInputLayout tilName;
    @Nullable
    public final TextInputLayout tilUsername;
    @Nullable
    public final TextInputLayout tilPassword;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final ImageView ivEyes;
    @NonNull
    public final View layoutP2;
    @NonNull
    public final LinearLayout llDnsOption;
    @Nullable
    public final TextInputLayout tilServer;

    // Names the login screen uses for these views.
    public final TextView etUsername;
    public final TextView etPassword;
    public final View passwordContainer;
    public final View passwordToggle;
    public final ImageView ivShowPassword;
    public final View actionView;
    public final View targetView;
    public final Header header;
    public final TextView tvLoginMode;
    public final TextView tvForgotPassword;
    public final View tvSignInWithDeviceKey;
    public final View focusContainer;
    public final View firstFocusView;
    public final View secondFocusView;

    @Nullable
    public LogViewModel viewModel;
    @Nullable
    public LifecycleOwner lifecycleOwner;
    @Nullable
    public BindingLifecycleObserver onStartListener;
    public final BindingListener[] fieldListeners = new BindingListener[0];

    protected BaseBinding(View root, Button buttonActivationCode, Button buttonRefreshDNS, Button buttonVpn,
            TextView etDNSText, EditText etName, EditText etP1, EditText etP2, EditText etP3,
            DialogButtonsBinding dialogButtons, ContentWarningBinding contentWarning,
            TextInputLayout tilName, TextInputLayout tilUsername, TextInputLayout tilPassword,
            ImageView ivAppLogo, ImageView ivEyes, View layoutP2, LinearLayout llDnsOption,
            TextInputLayout tilServer) {
        super(root);
        this.buttonActivationCode = buttonActivationCode;
        this.buttonRefreshDNS = buttonRefreshDNS;
        this.buttonVpn = buttonVpn;
        this.etDNSText = etDNSText;
        this.etName = etName;
        this.etP1 = etP1;
        this.etP2 = etP2;
        this.etP3 = etP3;
        this.dialogButtons = dialogButtons;
        this.contentWarning = contentWarning;
        this.tilName = tilName;
        this.tilUsername = tilUsername;
        this.tilPassword = tilPassword;
        this.ivAppLogo = ivAppLogo;
        this.ivEyes = ivEyes;
        this.layoutP2 = layoutP2;
        this.llDnsOption = llDnsOption;
        this.tilServer = tilServer;
        this.etUsername = etP1;
        this.etPassword = etP2;
        this.passwordContainer = layoutP2;
        this.passwordToggle = ivEyes;
        this.ivShowPassword = ivEyes;
        this.actionView = llDnsOption;
        this.targetView = ivAppLogo;
        this.header = new Header(root.findViewById(R.id.headerButton));
        this.tvLoginMode = root.findViewById(R.id.tvLoginMode);
        this.tvForgotPassword = root.findViewById(R.id.tvForgotPassword);
        this.tvSignInWithDeviceKey = root.findViewById(R.id.tvSignInWithDeviceKey);
        this.focusContainer = root.findViewById(R.id.focusContainer);
        this.firstFocusView = root.findViewById(R.id.firstFocusView);
        this.secondFocusView = root.findViewById(R.id.secondFocusView);
    }

    public abstract void setModel(LogViewModel viewModel);

    public final void setViewModel(LogViewModel viewModel) {
        setModel(viewModel);
    }
}
