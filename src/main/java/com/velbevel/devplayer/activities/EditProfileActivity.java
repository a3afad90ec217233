/*
 * Edits a stored multi-user profile that arrives in the Intent extra "model". initViews fills the
 * name, p1, p2 and p3 fields from it, hiding p1 and p2 for the type "xtream code m3u", or closes
 * the screen when there is no model. setupListeners labels the Cancel/Save button pair and gives
 * focus to the name field. On Save, onClick checks the four fields in order, copies them into that
 * same model object, launches EditProfileSaveCoroutine in the view model's scope and finishes with
 * RESULT_OK. onPause calls b_2.c0 whenever the saved language is not "en".
 */
package com.velbevel.devplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.MultiUserDBModel;
import com.velbevel.devplayer.viewmodels.EditProfileViewModel;
import com.velbevel.iptvxtreamplayer.R;

import coroutines.EditProfileSaveCoroutine;

import utils.AppUtils;

import handlers.MessageHandler;

import listeners.ClickListener;

import prefs.Prefs;

import java.util.ArrayList;

import toast.ToastHelper;

import org.jetbrains.annotations.NotNull;

import widgets.ButtonFocusListener;

import databinding.ActivityEditProfileBinding;
import databinding.ButtonsBinding;

import reflect.Reflection;

import base.ViewModelStoreLambda;
import base.EditProfileBindingFactory;
import base.ActivityLambda;
import base.BaseViewBindingActivity;

public final class EditProfileActivity extends BaseViewBindingActivity implements View.OnClickListener {

    public final ViewModelLazy viewModel = new ViewModelLazy(Reflection.getKotlinClass(EditProfileViewModel.class), new ViewModelStoreLambda(this, 15), new ViewModelStoreLambda(this, 14), new ActivityLambda(this, 7));
    /**
     * The model from the Intent. Save mutates it in place and then hands it to the save coroutine.
     */
    public MultiUserDBModel multiUser;

    public boolean isFieldValid;

    public EditProfileActivity() {
        super(6, EditProfileBindingFactory.INSTANCE);
    }

    @Override
    public final void setupListeners() {
        new ArrayList();
        ActivityEditProfileBinding b = (ActivityEditProfileBinding) this.getBinding();
        ButtonsBinding buttons = b.buttons;
        ((Button) buttons.buttonNegative).setText(this.getString(R.string.cancel));
        Button positive = (Button) buttons.buttonPositive;
        positive.setText(this.getString(R.string.save));
        Button negative = (Button) buttons.buttonNegative;
        negative.setOnClickListener(this);
        positive.setOnClickListener(this);
        // Both buttons share this activity as their click listener, and onClick tells them apart
        // by view id.
        positive.setOnFocusChangeListener(new ButtonFocusListener(positive, this, false));
        negative.setOnFocusChangeListener(new ButtonFocusListener(negative, this, false));
        // The header layout is hidden on this screen.
        b.headerLayout.setVisibility(View.GONE);
        View nameField = b.etName;
        // The name field takes focus first and can also take focus in touch mode.
        nameField.requestFocus();
        nameField.setFocusableInTouchMode(true);
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initViews() {
        View backButton = ((ActivityEditProfileBinding) this.getBinding()).backButton;
        // backButton can be null in this binding, and so can p1Layout further down, so both are
        // checked before use.
        if (backButton != null) {
            backButton.setOnClickListener(new ClickListener(5, this));
        }

        this.prepareViews();
        this.multiUser = (MultiUserDBModel) this.getIntent().getParcelableExtra("model");
        ActivityEditProfileBinding b = (ActivityEditProfileBinding) this.getBinding();
        // When multiUser is null, this comparison sees null, the hidden-field branch is skipped,
        // and the null branch below closes the screen. Fields hidden here keep the model's text,
        // and onClick still requires that text to be non-blank.
        if (AppUtils.areEqual(this.multiUser != null ? this.multiUser.getType() : null, "xtream code m3u")) {
            b.etP1.setVisibility(View.GONE);
            b.etP2.setVisibility(View.GONE);
            View p1Layout = b.p1Layout;
            if (p1Layout != null) {
                p1Layout.setVisibility(View.GONE);
            }

            b.p2Layout.setVisibility(View.GONE);
        }

        // Null values from the model are shown as empty text, which the Save checks then treat as
        // missing.
        if (this.multiUser != null) {
            String name = this.multiUser.getName();
            b.etName.setText(name != null ? name : "");
            String p1 = this.multiUser.getP1();
            b.etP1.setText(p1 != null ? p1 : "");
            String p2 = this.multiUser.getP2();
            b.etP2.setText(p2 != null ? p2 : "");
            String p3 = this.multiUser.getP3();
            b.etP3.setText(p3 != null ? p3 : "");
        } else {
            this.h.b();
            // With no model there is nothing to edit, so the screen finishes right away.
            this.finish();
        }
    }

    @Override
    public void onClick(@NotNull View v) {
        int id = v.getId();
        if (id != R.id.buttonNegative) {
            if (id == R.id.buttonPositive && AppUtils.isClickAllowed()) {
                ActivityEditProfileBinding b = (ActivityEditProfileBinding) this.getBinding();
                String p1 = b.etP1.getText().toString();
                String p2 = b.etP2.getText().toString();
                String name = b.etName.getText().toString();
                String p3 = b.etP3.getText().toString();
                // Only the first failing check is reported on each tap, in the order name, p1, p2,
                // p3, then spaces in p3. For example, a blank name with an empty p1 flags only the
                // name.
                boolean valid = true;
                if (name.trim().length() == 0) {
                    this.showFieldError(((ActivityEditProfileBinding) this.getBinding()).etName, true);
                    valid = false;
                } else if (p1.trim().length() == 0) {
                    this.showFieldError(((ActivityEditProfileBinding) this.getBinding()).etP1, true);
                    valid = false;
                } else if (p2.trim().length() == 0) {
                    this.showFieldError(((ActivityEditProfileBinding) this.getBinding()).etP2, true);
                    valid = false;
                } else if (p3.trim().length() == 0) {
                    this.showFieldError(((ActivityEditProfileBinding) this.getBinding()).etP3, true);
                    valid = false;
                } else if (MessageHandler.contains(p3, " ", false)) {
                    ToastHelper.make(3000, 3, this, "Please Remove whiteSpaces").show();
                    this.showFieldError(((ActivityEditProfileBinding) this.getBinding()).etP3, false);
                    valid = false;
                }

                // Each setter checks multiUser again. If it is null, nothing is saved and the
                // screen stays open.
                if (valid) {
                    MultiUserDBModel user = this.multiUser;
                    if (user != null) {
                        user.setP1(p1);
                    }

                    user = this.multiUser;
                    if (user != null) {
                        user.setP2(p2);
                    }

                    user = this.multiUser;
                    if (user != null) {
                        user.setName(name);
                    }

                    user = this.multiUser;
                    if (user != null) {
                        user.setP3(p3);
                    }

                    user = this.multiUser;
                    if (user != null) {
                        EditProfileViewModel editProfileViewModel = (EditProfileViewModel) this.viewModel.getValue();
                        // Both setResult(-1), which is Activity.RESULT_OK, and finish() run right
                        // after the coroutine is launched, without waiting for the save to
                        // complete.
                        AppUtils.launch(d_2.M(editProfileViewModel), new EditProfileSaveCoroutine(editProfileViewModel, user, null));
                        this.setResult(-1, new Intent());
                        this.finish();
                        return;
                    }
                }

                return;
            }
        } else {
            this.h.b();
        }
    }

    /**
     * Despite its name, the flag only controls the inline "required" error. Every call with a
     * non-null field shakes it and moves focus to it, including from touch.
     */
    public final void showFieldError(EditText editText, boolean showToast) {
        if (showToast && editText != null) {
            editText.setError(this.getString(R.string.required));
        }

        if (editText != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake);

            editText.startAnimation(animation);
        }

        if (editText != null) {
            editText.requestFocus();
        }

        if (editText != null) {
            editText.requestFocusFromTouch();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences preferences = Prefs.preferences;
        String language;
        // The language falls back to "en" when the preferences object is missing or the stored
        // value is null.
        if (preferences == null || (language = preferences.getString("language", "en")) == null) {
            language = "en";
        }

        if (!MessageHandler.equals(language, "en", true)) {
            com.google.android.play.core.appupdate.b_2.c0(this);
        }
    }
}
