/*
 * Shows the profile picker: a list of saved users, with actions to add a user, open settings or
 * restore a backup. A terms-and-privacy dialog blocks the screen while the "showAgreement"
 * preference is not true. The view model is created lazily on the first getViewModel call, and
 * work starts by handing LoadUsersAction and InitUsersAction to c_2.U. Results come back through
 * the view model's LiveData, and each stream is routed to a MultiUserResultHandler with its own
 * index. The "isAppRunningInTV" preference decides between list and grid layout, whether the
 * navigation bar is recolored, and whether a configuration change recreates the activity.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import actions.InitUsersAction;
import actions.LoadUsersAction;

import app.ui.adapters.DispatchClickListener;
import app.ui.adapters.MixedListAdapter;

import callbacks.ScreenLifecycle;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel;
import com.google.android.play.core.appupdate.b_2;

import androidx.activity.result.contract.ActivityResultContracts;

import app.prefs.AppPreferences;

import app.ui.binding.ActivityMultiUserBinding;

import app.iptv.dialog.ViewUtils;

import app.iptv.focus.AppUpdateManager;
import app.iptv.focus.ButtonFocusListener;

import java.util.ArrayList;

import kotlin.jvm.internal.Reflection;

import app.playerui.app.ClickHandler;

import results.ResultCallback;

import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import app.ui.LiveDataObserver;
import app.ui.MultiUserBindingFunction;
import ui.MultiUserClickListener;
import app.ui.MultiUserResultHandler;
import ui.ActivityProducer;

import app.iptv.permission.app.AppUtils;

public final class MultiUserActivity extends BaseActivity2<ActivityMultiUserBinding> implements ScreenLifecycle {
    public static final int defaultRequestCode = 0;

    /**
     * Every call goes through viewModelLazy, which builds the view model on first access and
     * returns the cached instance afterwards.
     */
    public final MultiUserViewModel getViewModel() {
        return (MultiUserViewModel) viewModelLazy.getValue();
    }

    public final ViewModelLazy viewModelLazy;
    public final ActivityResultLauncher activityResultLauncher;

    public MixedListAdapter adapter;

    public ArrayList users = new ArrayList<>();

    /**
     * Kept so onConfigurationChanged can dismiss the agreement dialog before recreating, instead
     * of leaving it attached to a destroyed window.
     */
    private Dialog agreementDialog;


    public MultiUserActivity() {
        super(11, MultiUserBindingFunction.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 24);
        // ViewModelLazy takes the class, then the store producer, the factory producer and the
        // creation-extras producer. The ActivityProducer built above is passed as the factory, and
        // nothing is created until getViewModel runs.
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MultiUserViewModel.class), 
    new ActivityProducer(this, 25), 
    factoryProducer, 
    new ExtrasProducer(this, 12));
        // Registration is done in the constructor because result launchers must be registered
        // before the activity is started; ResultCallback index 27 receives each result.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 27));
        this.activityResultLauncher = registerForActivityResult;
    }


    /**
     * Called from setupViews on every build of the screen, before InitUsersAction is started.
     */
    public final void loadUsers() {
        MultiUserViewModel model = getViewModel();
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(model), new LoadUsersAction(model, null));
    }

    @Override
    public final void setupObservers() {
        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // active and stop when it is destroyed; each stream gets its own MultiUserResultHandler
        // index, 0 to 4.
        getViewModel().usersLiveData.observe(this, new LiveDataObserver(8, new MultiUserResultHandler(this, 0)));
        getViewModel().errorLiveData.observe(this, new LiveDataObserver(8, new MultiUserResultHandler(this, 1)));
        getViewModel().messageLiveData.observe(this, new LiveDataObserver(8, new MultiUserResultHandler(this, 2)));
        getViewModel().selectedLiveData.observe(this, new LiveDataObserver(8, new MultiUserResultHandler(this, 3)));
        getViewModel().deleteLiveData.observe(this, new LiveDataObserver(8, new MultiUserResultHandler(this, 4)));
    }

    @Override
    public final void setupViews() {
        // Registered with this activity as lifecycle owner, so the back handler is removed when
        // the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new o0_2(this, 3));

        setupTransparentBars();
        ActivityMultiUserBinding binding = getBinding();
        binding.tvTitle.setText(getString(R.string.profile));
        binding.tvAdd.setText(getString(R.string.add_user));
        binding.llAdd.setVisibility(View.VISIBLE);
        
        String str = "showAgreement";
        SharedPreferences sharedPreferences2 = AppPreferences.prefs;
        // Missing preferences count as not yet agreed, so the dialog is shown.
        boolean booleanValue2 = sharedPreferences2 != null ? sharedPreferences2.getBoolean(str, false) : false;
        if (!booleanValue2) {
            // Dialog setup runs inside try, so a failure here is only logged and loadUsers, the
            // update manager and InitUsersAction below still run.
            try {
                final Dialog dialog1 = ViewUtils.createDialog(this, R.layout.terms_condition_privacy_policy);
                agreementDialog = dialog1;
                // The back key and outside touches cannot close it, and with the negative button
                // hidden below, agree is the only button left.
                dialog1.setCancelable(false);
                final Button buttonPositive = dialog1.findViewById(R.id.buttonPositive);
                buttonPositive.setText(getString(R.string.agree));
                final Button buttonNegative = dialog1.findViewById(R.id.buttonNegative);
                final TextView textView = (TextView) dialog1.findViewById(R.id.tvTerms);
                final CheckBox checkBox = dialog1.findViewById(R.id.checkbox);
                buttonNegative.setVisibility(View.GONE);
                if (textView != null) {
                    // The accept text is joined with inline font, bold and underline tags around
                    // the privacy and terms labels, and the markup passes through b_2.o before it
                    // is set.
                    textView.setText(b_2.o(getString(R.string.accept_terms) + " <font color='#c10000'><b><u>" + getString(R.string.privacy_policy) + "</u></b></font>" + " and <font color='#c10000'><b><u>" + getString(R.string.terms_and_conditions) + "</u></b></font>"));
                }
                textView.setOnClickListener(new ClickHandler(this, 19));
                buttonPositive.setOnFocusChangeListener(new ButtonFocusListener(buttonPositive, this, false));
                // The listener is given the checkbox and the dialog together with the activity, so
                // the agree action can read the checkbox state and reach the dialog it belongs to.
                buttonPositive.setOnClickListener(new DispatchClickListener(checkBox, dialog1, this, 7));
                Window window = dialog1.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT for width and height, so the dialog fills the screen over
                    // the overlay-colored background set below.
                    window.setLayout(-1, -1);
                }
                Window window2 = dialog1.getWindow();
                if (window2 != null) {
                    window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)));
                }
                // Showing a dialog for a finishing activity fails with a bad window token, so the
                // dialog is skipped then.
                if (!isFinishing()) {
                    dialog1.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        loadUsers();
        AppUpdateManager appUpdateManager = new AppUpdateManager(this);
        // Registered as a lifecycle observer so the update manager receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(appUpdateManager);
        MultiUserViewModel model = getViewModel();
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(model), new InitUsersAction(model, null));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        
        String str = "isAppRunningInTV";
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // Off TV, or when preferences are missing, any open agreement dialog is dismissed and the
        // activity is recreated for the new configuration. Recreating runs setupViews again, which
        // shows the dialog anew while "showAgreement" is still false. On TV nothing beyond the
        // superclass call happens.
        if (sharedPreferences != null ? !sharedPreferences.getBoolean(str, false) : true) {
            if (agreementDialog != null && agreementDialog.isShowing()) {
                agreementDialog.dismiss();
            }
            recreate();
        }
    }


    @Override
    public final void onResume() {
        // Time and date are rewritten on each resume so they are current after returning to the
        // screen; either view is skipped when the binding does not hold it.
        super.onResume();
        ActivityMultiUserBinding binding = getBinding();
        ActivityMultiUserBinding binding2 = getBinding();
        TextView tvTime = binding.tvTime;
        if (tvTime != null) {
            tvTime.setText(AppUtils.getCurrentTimeString());
        }
        TextView tvDate = binding2.tvDate;
        if (tvDate != null) {
            tvDate.setText(AppUtils.getCurrentDateLong());
        }
        
        String str = "isAppRunningInTV";
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // The navigation bar color from b_2.k is set only off TV; any failure is logged and
        // ignored.
        if (sharedPreferences == null || !sharedPreferences.getBoolean(str, false)) {
            try {
                Window window = getWindow();
                if (window != null) {
                    window.setNavigationBarColor(b_2.k(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void setupListeners() {
        ActivityMultiUserBinding binding = getBinding();
        
        String str = "isAppRunningInTV";
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        // A list on phones, a two-column grid on TV or where b_2.C says so
        LinearLayoutManager layoutManager = (sharedPreferences != null ? !sharedPreferences.getBoolean(str, false) : true) && !b_2.C(this)
                ? new LinearLayoutManager(this) : new GridLayoutManager(this, 2);
        binding.rvUsers.setLayoutManager(layoutManager);

        // Back, add, settings and restore each get a MultiUserClickListener with its own index, 0
        // to 3; settings and restore are also made visible here.
        binding.ivBack.setOnClickListener(new MultiUserClickListener(this, 0));
        binding.llAdd.setOnClickListener(new MultiUserClickListener(this, 1));
        View llSettings = binding.llSettings;
        llSettings.setOnClickListener(new MultiUserClickListener(this, 2));
        llSettings.setVisibility(View.VISIBLE);
        binding.restoreBackupView.setOnClickListener(new MultiUserClickListener(this, 3));
        binding.restoreBackupView.setVisibility(View.VISIBLE);
    }

}
