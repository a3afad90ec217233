/*
 * Shows the saved user profiles and lets the user add one. initialize sets up the app bar and
 * shows a full-screen terms dialog unless the "showAgreement" preference is true, then starts
 * LoadUsersCoroutine on MultiUserViewModel. observeViewModel routes the view model's users,
 * loading, message and userAction streams into MultiUserListener cases 0 to 3. The list is a
 * single column on phones and a two-column grid on TV or large screens.
 */
package com.velbevel.devplayer.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import contracts.PermissionRequestContract;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.viewmodels.MultiUserViewModel;
import com.velbevel.iptvxtreamplayer.R;

import listeners.UserActionListener;

import handlers.ClickListener;

import tasks.LoadUsersCoroutine;

import java.util.ArrayList;

import databinding.ActivityMultiUserBinding;
import databinding.AppBarBinding;

import kotlin.jvm.internal.Reflection;

import utils.AppUtils;

import storage.Prefs;

import results.ActivityResultHandler;

import views.FocusListener;

import common.ActivityLambda;
import common.BaseViewBindingActivity;
import common.LiveDataObserver;
import common.MultiUserBindingFactory;
import common.MultiUserClickListener;
import common.MultiUserListener;
import common.ViewModelProducer;

import components.TermsAcceptListener;
import components.UserAdapter;

public final class MultiUserActivity extends BaseViewBindingActivity implements UserActionListener {
    public UserAdapter userAdapter;
    public ArrayList users = new ArrayList<>();
    /**
     * Kept so onConfigurationChanged can dismiss the terms dialog before recreating the activity.
     */
    private Dialog agreementDialog;

    public final ViewModelLazy viewModelDelegate = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(MultiUserViewModel.class),
            new ViewModelProducer(this, 25),
            new ViewModelProducer(this, 24),
            new ActivityLambda(this, 12)
    );

    /**
     * Registered in a field initializer, which runs during construction, so registration happens
     * before the activity starts, as the Activity Result API requires; ActivityResultHandler case
     * 21 gets the result.
     */
    public final ActivityResultLauncher addUserLauncher = registerForActivityResult(
            new PermissionRequestContract(),
            new ActivityResultHandler(21, this)
    );

    public MultiUserActivity() {
        super(10, MultiUserBindingFactory.INFLATER);
    }

    public final void loadUsers() {
        // Each call launches a new LoadUsersCoroutine; the loaded list comes back through the
        // users LiveData, not a return value.
        MultiUserViewModel loadusers = getViewModel();
        AppUtils.launchCoroutine(d_2.M(loadusers), new LoadUsersCoroutine(loadusers, null));
    }

    public final MultiUserViewModel getViewModel() {
        // The ViewModelLazy creates the view model on the first call and returns that same
        // instance afterwards.
        return (MultiUserViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void setupViews() {
        ActivityMultiUserBinding multiBinding = (ActivityMultiUserBinding) getBinding();
        RecyclerView recyclerView = multiBinding.recyclerView;
        // A phone (neither TV nor large screen) gets a vertical LinearLayoutManager; any other
        // device gets a GridLayoutManager with 2 spans.
        recyclerView.setLayoutManager(!AppUtils.isTv(this) && !AppUtils.isLargeScreen(this) ? new LinearLayoutManager(this, 1, false) : new GridLayoutManager(this, 2));
        // The add button, the app bar action and addUserView are told apart by
        // MultiUserClickListener cases 0, 1 and 2.
        multiBinding.buttonAdd.setOnClickListener(new MultiUserClickListener(this, 0));
        ((LinearLayout) multiBinding.appBar.layoutAction).setOnClickListener(new MultiUserClickListener(this, 1));
        multiBinding.addUserView.setOnClickListener(new MultiUserClickListener(this, 2));
        multiBinding.addUserView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void observeViewModel() {
        LiveData adapterModel = getViewModel().users;
        adapterModel.observe(this, new LiveDataObserver(8, new MultiUserListener(this, 0)));
        LiveData adapterModel2 = getViewModel().loading;
        adapterModel2.observe(this, new LiveDataObserver(8, new MultiUserListener(this, 1)));
        LiveData viewModel2 = getViewModel().message;
        viewModel2.observe(this, new LiveDataObserver(8, new MultiUserListener(this, 2)));
        LiveData viewModel = getViewModel().userAction;
        viewModel.observe(this, new LiveDataObserver(8, new MultiUserListener(this, 3)));
    }

    @Override
    public final void initialize() {
        AppBarBinding appBar = ((ActivityMultiUserBinding) getBinding()).appBar;
        ((ImageView) appBar.ivBack).setVisibility(View.INVISIBLE);
        ((ImageView) appBar.ivBack).setFocusable(false);
        appBar.tvTitle.setText(getString(R.string.profile));
        appBar.tvAction.setText(getString(R.string.add_user));
        ((LinearLayout) appBar.layoutAction).setVisibility(View.VISIBLE);

        SharedPreferences preferences = Prefs.preferences;
        // The dialog shows when there is no preferences object yet, or when "showAgreement" is
        // false or absent; it is skipped only when the flag is stored as true.
        if (preferences == null || !preferences.getBoolean("showAgreement", false)) {
            // Any exception while building or showing the dialog is printed and swallowed, and
            // loadUsers still runs afterwards.
            try {
                Dialog dialog = AppUtils.createDialog(this, R.layout.terms_condition_privacy_policy);
                agreementDialog = dialog;
                // Not cancelable, so back and outside taps can't close it; the agree button's
                // TermsAcceptListener, given the checkbox and the dialog, handles it.
                dialog.setCancelable(false);

                Button buttonOk = dialog.findViewById(R.id.buttonPositive);
                buttonOk.setText(getString(R.string.agree));
                Button buttonCancel = dialog.findViewById(R.id.buttonNegative);
                TextView textView = dialog.findViewById(R.id.tvTerms);
                CheckBox checkBox = dialog.findViewById(R.id.checkbox);

                // Only the agree button stays visible, so the dialog offers no decline button.
                buttonCancel.setVisibility(View.GONE);

                if (textView != null) {
                    // The text is built as HTML so the privacy policy and terms links appear bold,
                    // underlined and colored; tapping the text goes to ClickListener case 17.
                    textView.setText(AppUtils.fromHtml(getResources().getString(R.string.accept_terms) + " " + "<font color='#ff1b18'><b><u>" + getResources().getString(R.string.privacy_policy) + "</u></b></font>" +
                            " and <font color='#ff1b18'><b><u>" + getResources().getString(R.string.terms_and_conditions) + "</u></b></font>"));
                }
                textView.setOnClickListener(new ClickListener(17, this));
                buttonOk.setOnFocusChangeListener(new FocusListener(buttonOk, this, false));
                buttonOk.setOnClickListener(new TermsAcceptListener(checkBox, dialog, this, 7));

                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for width and height, so together with the overlay color
                    // set next, the dialog covers the whole screen.
                    window.setLayout(-1, -1);
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)));
                }
                // A dialog can't be shown for an activity that is already finishing, so it is
                // skipped in that case.
                if (!isFinishing()) {
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadUsers();
    }

    @Override
    public final void onBackPressed() {
        // Back handling goes to AppUtils.handleBackPress instead of the default finish.
        AppUtils.handleBackPress(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!AppUtils.isTv(this)) {
            // Dismissed before recreate() so the dialog's window doesn't outlive the activity
            // being destroyed.
            if (agreementDialog != null && agreementDialog.isShowing()) {
                agreementDialog.dismiss();
            }
            recreate();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The navigation bar color is set only off TV, and any failure is logged instead of
        // crashing onResume.
        if(!AppUtils.isTv(this)) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.setNavigationBarColor(AppUtils.getNavigationBarColor(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
