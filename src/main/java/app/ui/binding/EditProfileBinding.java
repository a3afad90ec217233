package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

/** Views of activity_nigol as the edit-profile screen uses them (built by FormBindingFactory). */
public final class EditProfileBinding implements ViewBinding {

    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final Button buttonVpn;
    @NonNull
    public final EditText nameField;
    @NonNull
    public final EditText p1Field;
    @NonNull
    public final EditText p2Field;
    @NonNull
    public final EditText p3Field;
    @NonNull
    public final DialogButtonsBinding buttonBar;
    @Nullable
    public final TextInputLayout inputLayoutP1;
    @Nullable
    public final TextInputLayout inputLayoutP3;
    @Nullable
    public final ImageView ivEyes;
    @NonNull
    public final RelativeLayout layoutP2;
    @Nullable
    public final TextView textUrl;

    // Names the screen and its click handler use for the same views.
    @NonNull
    public final View headerView;
    @Nullable
    public final View backButton;
    @Nullable
    public final View urlField;
    @Nullable
    public final TextView urlLabel;
    @NonNull
    public final EditText etPassword;
    @Nullable
    public final ImageView ivPasswordToggle;

    public EditProfileBinding(@NonNull ScrollView rootView, @NonNull Button buttonVpn,
            @NonNull EditText nameField, @NonNull EditText p1Field, @NonNull EditText p2Field,
            @NonNull EditText p3Field, @NonNull DialogButtonsBinding buttonBar,
            @Nullable TextInputLayout inputLayoutP1, @Nullable TextInputLayout inputLayoutP3,
            @Nullable ImageView ivEyes, @NonNull RelativeLayout layoutP2, @Nullable TextView textUrl) {
        this.rootView = rootView;
        this.buttonVpn = buttonVpn;
        this.nameField = nameField;
        this.p1Field = p1Field;
        this.p2Field = p2Field;
        this.p3Field = p3Field;
        this.buttonBar = buttonBar;
        this.inputLayoutP1 = inputLayoutP1;
        this.inputLayoutP3 = inputLayoutP3;
        this.ivEyes = ivEyes;
        this.layoutP2 = layoutP2;
        this.textUrl = textUrl;
        this.headerView = buttonVpn;
        this.backButton = ivEyes;
        this.urlField = layoutP2;
        this.urlLabel = textUrl;
        this.etPassword = p2Field;
        this.ivPasswordToggle = ivEyes;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
