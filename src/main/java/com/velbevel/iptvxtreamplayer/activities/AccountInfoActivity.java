/*
 * Shows the stored account details and wires a back action and a refresh action; the details are
 * expiry, status, connection counts, trial flag, creation date and user name. Values are read
 * through BindingAdapters, and any that are empty are replaced by the n_a text. A LogViewModel,
 * created lazily on first use, supplies the error and message LiveData that this screen observes.
 * Ads are set up again on every resume.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import app.reflect.KClassFactory;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import app.ui.binding.ActivityAccountInfoBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.DialogButtonsBinding;

import ui.AccountClickListener;
import app.ui.AccountInfoBindingFactory;
import ui.AccountInfoCallback;
import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import ui.ActivityProducer;
import app.ui.LiveDataObserver;

import app.iptv.focus.ButtonFocusListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.binding.BindingAdapters;

public final class AccountInfoActivity extends BaseActivity2 {
    public static final int DEFAULT_FLAG = 0;
    public final ViewModelLazy viewModel;

    public AccountInfoActivity() {
        super(0, AccountInfoBindingFactory.INSTANCE);
        ActivityProducer viewModelScopeProvider = new ActivityProducer(this, 0);
        // ViewModelLazy takes the view model class, then the store, factory and extras producers.
        // Nothing is created until the first getValue call, and later calls return the same
        // instance.
        this.viewModel = new ViewModelLazy(KClassFactory.toKClass(LogViewModel.class), new ActivityProducer(this, 1), viewModelScopeProvider, new ExtrasProducer(this, 0));
    }

    @Override
    public final void setupObservers() {
        ViewModelLazy viewModel = this.viewModel;
        LogViewModel loadingObserver = (LogViewModel) viewModel.getValue();
        AccountInfoCallback errorDelegate = new AccountInfoCallback(this, 0);
        // Both observers are bound to this activity's lifecycle, so they receive updates only
        // while it is started and are removed when it is destroyed.
        LiveDataObserver errorObserver = new LiveDataObserver(0, errorDelegate);
        loadingObserver.errorLiveData.observe(this, errorObserver);
        LogViewModel messageViewModel = (LogViewModel) viewModel.getValue();
        AccountInfoCallback messageDelegate = new AccountInfoCallback(this, 1);
        LiveDataObserver messageObserver = new LiveDataObserver(0, messageDelegate);
        messageViewModel.messageLiveData.observe(this, messageObserver);
    }

    @Override
    public final void setupViews() {
        populateAccountInfo();
    }

    public final void populateAccountInfo() {
        ActivityAccountInfoBinding binding = (ActivityAccountInfoBinding) getBinding();
        String expiryDate = BindingAdapters.getExpiryDate();
        String accountStatus = BindingAdapters.getStoredValue("accountStatus", "");
        String activeConnections = BindingAdapters.getStoredValue("activeConnection", "");
        String maxConnections = BindingAdapters.getStoredValue("maxConnection", "");
        // Unlike the other stored values, the trial flag defaults to No rather than empty, so it
        // shows No when it was never stored.
        String trialStatus = BindingAdapters.getStoredValue("isTrail", "No");
        SharedPreferences preferences = BindingAdapters.preferences;
        String createdAt = "";
        String storedCreatedAt;
        // Without a preferences object createdAt stays empty, and the n_a text is shown for the
        // creation date.
        if (preferences != null) {
            storedCreatedAt = preferences.getString("createdAt", "");
        } else {
            storedCreatedAt = null;
        }
        if (storedCreatedAt != null) {
            createdAt = storedCreatedAt;
        }
        // Each of the five stored values below follows the same rule: an empty string is replaced
        // by the n_a text before it is set on its view.
        if (expiryDate.length() == 0) {
            expiryDate = getString(R.string.n_a);
        }
        binding.tvExpiryDate.setText(expiryDate);
        if(accountStatus.length() == 0) {
            accountStatus = getString(R.string.n_a);
        }
        binding.tvAccountStatus.setText(accountStatus);
        if(activeConnections.length() == 0) {
            activeConnections = getString(R.string.n_a);
        }
        binding.tvActiveConnections.setText(activeConnections);
        if(maxConnections.length() == 0) {
            maxConnections = getString(R.string.n_a);
        }
        binding.tvMaxConnections.setText(maxConnections);
        if(trialStatus.length() == 0) {
            trialStatus = getString(R.string.n_a);
        }
        binding.tvTrial.setText(trialStatus);
        TextView createdLabel = binding.tvCreatedAt;
        // createdAt holds Unix seconds. Empty text, or text that does not parse as an int
        // (including values above Integer.MAX_VALUE), shows the n_a text.
        String createdText = getString(R.string.n_a);
        if (createdAt.length() > 0) {
            try {
                int timestamp = Integer.parseInt(createdAt);

                SimpleDateFormat displayFormat = new SimpleDateFormat("MMMM d, yyyy", Locale.getDefault());

                // The seconds are multiplied by 1000L in long arithmetic to get milliseconds. In
                // int arithmetic a value like 2,000,000,000 would overflow; here it gives
                // 2,000,000,000,000 ms.
                createdText = displayFormat.format(new Date(timestamp * 1000L));
            } catch (NumberFormatException e) {
            }
        }
        createdLabel.setText(createdText);
        // The user name text comes from b_2.n called with this activity.
        binding.tvUsername.setText(com.google.android.play.core.appupdate.b_2.n(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityAccountInfoBinding binding = (ActivityAccountInfoBinding) getBinding();
        RelativeLayout relativeLayout = ((ActivityAccountInfoBinding) getBinding()).rlAds2;
        // Ad containers rlAds and rlAds2 are passed to setupAds again on every resume.
        setupAds(binding.rlAds, relativeLayout);
    }

    @Override
    public final void setupListeners() {
        ActivityAccountInfoBinding binding = (ActivityAccountInfoBinding) getBinding();
        IncludeLayoutBinding header = binding.includeAppBar;
        ((TextView) header.tvTitle).setText(getString(R.string.account_info));
        ((ImageView) header.ivBack).setOnClickListener(new AccountClickListener(this, 0));

        // The second child of the button row becomes Refresh and the first becomes Back. Each view
        // gets an AccountClickListener with its own int: 0 for the header icon, 1 for Back and 2
        // for Refresh.
        DialogButtonsBinding buttonsContainer = binding.includeButton;
        ((Button) buttonsContainer.secondChild).setText(getString(R.string.refresh));
        Button backButton = (Button) buttonsContainer.firstChild;
        backButton.setText(getString(R.string.back));
        backButton.setOnClickListener(new AccountClickListener(this, 1));
        Button refreshButton = (Button) buttonsContainer.secondChild;
        refreshButton.setOnClickListener(new AccountClickListener(this, 2));
        // Each button gets a ButtonFocusListener for its own view, with false as the last
        // argument.
        ButtonFocusListener focusListener = new ButtonFocusListener(refreshButton, this, false);
        refreshButton.setOnFocusChangeListener(focusListener);
        backButton.setOnFocusChangeListener(new ButtonFocusListener(backButton, this, false));
    }
}
