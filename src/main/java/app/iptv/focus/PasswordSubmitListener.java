/*
 * Handles the submit button of a parental-control password dialog in one of two modes. In set
 * mode, a new password must be entered twice and match; it is then saved to the parental control
 * database. In check mode, the entry must equal the stored password. After either success, the
 * callback runs and the dialog closes. Each failure marks the offending field with an error,
 * shakes it and moves focus to it, leaving the dialog open.
 */
package app.iptv.focus;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import app.util3.app.CoreUtils;
import data.ParentalControlDataBase;
import app.callbacks.ActionCallback2;

public final class PasswordSubmitListener implements View.OnClickListener {
    public final ActionCallback2 callBack;
    /**
     * Read only in check mode.
     */
    public final String storedPassword;
    public final Context context;
    /**
     * True selects set mode (password plus confirmation), and false selects check mode against
     * storedPassword.
     */
    public final boolean requiresConfirm;
    public final EditText passwordInput;
    public final Dialog dialog;
    /**
     * Read only in set mode.
     */
    public final EditText confirmInput;
    public final ParentalControlDataBase parentalDataBase;

    public PasswordSubmitListener(EditText passwordInput, boolean requiresConfirm, EditText confirmInput, Context context, ParentalControlDataBase parentalDataBase, ActionCallback2 callBack, Dialog dialog, String storedPassword) {
        this.passwordInput = passwordInput;
        this.requiresConfirm = requiresConfirm;
        this.confirmInput = confirmInput;
        this.context = context;
        this.parentalDataBase = parentalDataBase;
        this.callBack = callBack;
        this.dialog = dialog;
        this.storedPassword = storedPassword;
    }

    @Override
    public final void onClick(View view) {
        ParentalControlDataBase parentalDataBase = this.parentalDataBase;
        CoreUtils.checkParameterNotNull(parentalDataBase, "$parentalControlDataBase");
        ActionCallback2 callBack = this.callBack;
        CoreUtils.checkParameterNotNull(callBack, "$callBack");
        Dialog dialog = this.dialog;
        CoreUtils.checkParameterNotNull(dialog, "$dialog");

        EditText passwordField = this.passwordInput;
        String password = passwordField.getText().toString();

        if (this.requiresConfirm) {
            EditText confirmField = this.confirmInput;
            String confirmPassword = confirmField.getText().toString();
            Context context = this.context;

            // The checks run in order: empty password, then empty confirmation, then mismatch.
            // Only the first failure is reported, so one click marks a single field.
            if (TextUtils.isEmpty(password)) {
                passwordField.setError(context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                CoreUtils.checkNotNullWithSuffix(shake, "loadAnimation(activity, R.anim.shake)");
                passwordField.startAnimation(shake);
                passwordField.requestFocus();
                passwordField.requestFocusFromTouch();
            } else if (TextUtils.isEmpty(confirmPassword)) {
                confirmField.setError(context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                CoreUtils.checkNotNullWithSuffix(shake, "loadAnimation(activity, R.anim.shake)");
                confirmField.startAnimation(shake);
                confirmField.requestFocus();
                confirmField.requestFocusFromTouch();
            } else if (!CoreUtils.areEqual(password, confirmPassword)) {
                // On a mismatch the confirmation field, not the first field, gets the error and
                // the focus.
                confirmField.setError(context.getString(R.string.mismatch));
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                CoreUtils.checkNotNullWithSuffix(shake, "loadAnimation(activity, R.anim.shake)");
                confirmField.startAnimation(shake);
                confirmField.requestFocus();
                confirmField.requestFocusFromTouch();
            } else {
                // A fresh model is built with null or default values in every constructor slot,
                // and then only its password is set before saving.
                CategoryModel model = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
                model.setPassword(password);
                parentalDataBase.save(model, true);
                // The callback runs before the dialog is dismissed, in both modes.
                callBack.runPrimaryAction();
                dialog.dismiss();
            }
        } else {
            String storedPassword = this.storedPassword;
            Context context = this.context;

            if (TextUtils.isEmpty(password)) {
                passwordField.setError(context.getString(R.string.required));
                Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                CoreUtils.checkNotNullWithSuffix(shake, "loadAnimation(activity, R.anim.shake)");
                passwordField.startAnimation(shake);
                passwordField.requestFocus();
                passwordField.requestFocusFromTouch();
            } else {
                // A non-empty entry that differs from the stored password gets the "invalid
                // password" error instead of "required".
                if (!CoreUtils.areEqual(password, storedPassword)) {
                    passwordField.setError(context.getString(R.string.invalid_password));
                    Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
                    CoreUtils.checkNotNullWithSuffix(shake, "loadAnimation(activity, R.anim.shake)");
                    passwordField.startAnimation(shake);
                    passwordField.requestFocus();
                    passwordField.requestFocusFromTouch();
                } else {
                    callBack.runPrimaryAction();
                    dialog.dismiss();
                }
            }
        }
    }
}
