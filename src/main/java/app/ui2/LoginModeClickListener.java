/*
 * Handles clicks for three LoginFragment controls, choosing the action by a fixed mode number.
 * Mode 0 opens a screen through ViewUtils.openScreen, and only while the fragment has a context.
 * Mode 1 shows a non-cancelable dialog holding a list; its item clicks are forwarded to a
 * DialogSelectionCallback for the fragment. Any other mode switches between username/password
 * login and activation-code login. It flips the fragment's initialized flag, then updates the
 * hints, the switch label and the password-related views from that flag.
 */
package app.ui2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.textfield.TextInputLayout;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.DialogItemClickHandler;
import app.ui.adapters.MixedListAdapter;
import app.ui.binding.BaseBinding;
import app.util3.app.CoreUtils;

import app.di.HiltContextWrapper;

import java.util.ArrayList;

public final class LoginModeClickListener implements View.OnClickListener {
    /**
     * Fixed at construction; 0 and 1 have their own actions, and every other value falls to the
     * login-mode toggle.
     */
    public final int mode;
    public final LoginFragment fragment;

    public LoginModeClickListener(LoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int mode = this.mode;
        LoginFragment fragment = this.fragment;
        switch (mode) {
            case 0:
                {
                    int code = LoginFragment.DEFAULT_CODE;
                    CoreUtils.checkParameterNotNull(fragment, "this$0");
                    if (fragment.getContext() != null) {
                        Context context = fragment.requireContext();
                        CoreUtils.checkNotNullWithSuffix(context, "requireContext()");
                        ViewUtils.openScreen(context, true);
                    }
                    return;
                }
            case 1:
                {
                    int code = LoginFragment.DEFAULT_CODE;
                    CoreUtils.checkParameterNotNull(fragment, "this$0");
                    Context context = fragment.getContext();
                    if (context != null) {
                        DialogSelectionCallback listener = new DialogSelectionCallback(fragment);
                        // Any failure while building or showing the dialog is caught and printed,
                        // so the click then has no visible effect.
                        try {
                            Dialog dialog = ViewUtils.createDialog(context, R.layout.nds_dialog);
                            // The dialog can only close through its own controls or an item click,
                            // not by touching outside it.
                            dialog.setCanceledOnTouchOutside(false);
                            RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                            // The adapter receives a new empty list.
                            ArrayList dataList = new ArrayList<>();
                            DialogItemClickHandler itemClick = new DialogItemClickHandler(listener, dialog);
                            // Assumes the fragment context is a HiltContextWrapper; any other type
                            // throws ClassCastException, which the catch above absorbs.
                            HiltContextWrapper wrappedContext = (HiltContextWrapper) context;
                            MixedListAdapter adapter = new MixedListAdapter(wrappedContext, dataList, itemClick);
                            recyclerView.setLayoutManager(new LinearLayoutManager(context));
                            recyclerView.setAdapter(adapter);
                            dialog.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            default:
                {
                    int code = LoginFragment.DEFAULT_CODE;
                    CoreUtils.checkParameterNotNull(fragment, "this$0");
                    // Flips the mode flag on every click; true means activation-code mode, false
                    // means username/password mode.
                    fragment.initialized ^= true;
                    BaseBinding binding = fragment.binding;
                    // Without a binding only the flag changes, so the views catch up on the next
                    // toggle made while a binding exists.
                    if (binding != null) {
                        TextView loginModeText = binding.tvLoginMode;
                        c_2.o0(loginModeText, true);
                        boolean activationMode = fragment.initialized;
                        int usernameHint = R.string.username;
                        // For example, when the flag becomes true the hint reads activation_code,
                        // and the label below offers switching back to username and password.
                        String str = fragment.getString(activationMode ? R.string.activation_code : R.string.username);
                        binding.etUsername.setHint(str);
                        TextInputLayout textInputLayout = binding.tilUsername;
                        // The input layout may be absent, so its hint is set only when present;
                        // the edit text hint is always set.
                        if (textInputLayout != null) {
                            textInputLayout.setHint(fragment.getString(fragment.initialized ? R.string.activation_code : usernameHint));
                        }
                        loginModeText.setText(fragment.getString(fragment.initialized ? R.string.login_with_username_and_password
                                : R.string.login_with_activation_code));
                        // The password field, its container, the forgot-password link and the
                        // password layout all receive the same flag, so they change together on
                        // each toggle.
                        c_2.L(binding.etPassword, fragment.initialized);
                        c_2.L(binding.passwordContainer, fragment.initialized);
                        c_2.L(binding.tvForgotPassword, fragment.initialized);
                        TextInputLayout tilPassword = binding.tilPassword;
                        if (tilPassword != null) {
                            c_2.L(tilPassword, fragment.initialized);
                        }
                    }
                    return;
                }
        }
    }
}
