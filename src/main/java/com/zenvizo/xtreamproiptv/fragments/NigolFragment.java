/*
 * Runs a login form whose fields are bound to a LogViewModel. onCreateView inflates the data-bound
 * layout, and onViewCreated attaches the view model to the binding, observes its LiveData fields,
 * and sets up buttons, focus and the password toggle. A click on the positive or negative button
 * calls validateAndLogin with false or true. That method normalizes p3, checks name, p1, p2 and p3
 * in order, and calls login only when every check passes. findCachedViewById keeps looked-up views
 * in viewCache, and onDestroyView empties it with the binding so a new view hierarchy is not
 * served views from the old one.
 */
package com.zenvizo.xtreamproiptv.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.activities.AppActivity;
import com.zenvizo.xtreamproiptv.viewmodels.LogViewModel;

import app.iptv.core.databinding.FragmentNigolBinding;
import app.iptv.core.listeners.ErrorObserver;
import app.iptv.core.listeners.LoadingObserver;
import app.iptv.core.listeners.LoginResultObserver;
import app.iptv.core.listeners.MessageObserver;
import app.iptv.core.listeners.PasswordToggleListener;
import app.iptv.core.listeners.VpnClickListener;
import app.iptv.core.utils.ButtonFocusListener;
import app.iptv.core.utils.DialogUtils;
import app.iptv.core.utils.HelpUtils;
import app.iptv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Login screen: validates the entered profile and starts the login.
 */
public final class NigolFragment extends Fragment implements View.OnClickListener {
    /**
     * Value written to viewModel.loginIndex before each login attempt that passes validation.
     */
    public static final int INITIAL_STATE = 0;
    public boolean isPending;
    /**
     * Stays null until onViewCreated; while it is null, validateAndLogin returns at once and does
     * nothing.
     */
    @Nullable
    public LogViewModel viewModel;
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use has to check it for null.
     */
    @Nullable
    public FragmentNigolBinding binding;
    /**
     * Maps a view id to its view and is filled lazily by findCachedViewById.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so a recreated view gets the same LogViewModel
        // instance and whatever state it holds.
        viewModel = new ViewModelProvider(this).get(LogViewModel.class);
        if (this.binding != null) {
            // The binding only reacts to LiveData once a lifecycle owner is set; here that owner
            // is this fragment's view lifecycle.
            this.binding.setLifecycleOwner(getViewLifecycleOwner());
        }
        if (this.binding != null) {
            this.binding.setViewModel(viewModel);
        }
        if (viewModel != null && viewModel.messageResId != null) {
            // Observers tied to the view lifecycle owner are removed when the view is destroyed,
            // so running onViewCreated again does not stack duplicate observers.
            viewModel.messageResId.observe(getViewLifecycleOwner(), new MessageObserver(this));
        }
        if (viewModel != null && viewModel.errorResId != null) {
            viewModel.errorResId.observe(getViewLifecycleOwner(), new ErrorObserver(this));
        }
        if (viewModel != null && viewModel.loadingState != null) {
            viewModel.loadingState.observe(getViewLifecycleOwner(), new LoadingObserver(this));
        }
        if (viewModel != null && viewModel.loginResult != null) {
            viewModel.loginResult.observe(getViewLifecycleOwner(), new LoginResultObserver(this));
        }
        Button buttonVpn = (Button) findCachedViewById(R.id.buttonVpn);
        if (buttonVpn != null) {
            buttonVpn.setVisibility(View.GONE);
        }

        // The hidden button still gets its listener, so making it visible later is enough for
        // clicks to work.
        if (buttonVpn != null) {
            buttonVpn.setOnClickListener(new VpnClickListener(this));
        }
        Button btnNegative = (Button) findCachedViewById(R.id.btn_negative);
        Button btnPositive = (Button) findCachedViewById(R.id.btn_positive);
        // Both dialog-style buttons are relabelled here; onClick sends the negative ("add user")
        // button to validateAndLogin(true) and the positive ("login") button to
        // validateAndLogin(false).
        if (btnNegative != null) {
            btnNegative.setText(getString(R.string.add_user));
        }
        if (btnPositive != null) {
            btnPositive.setText(getString(R.string.login));
        }

        if (btnNegative != null) {
            btnNegative.setOnClickListener(this);
        }
        if (btnPositive != null) {
            btnPositive.setOnClickListener(this);
        }
        TextView tvHelp = (TextView) findCachedViewById(R.id.tvHelp);
        if (tvHelp != null) {
            tvHelp.setOnClickListener(this);
        }
        new ArrayList<>();
        Context context = getContext();
        // ButtonFocusListener needs a Context, so it is not attached when the fragment has no
        // context.
        if (context != null && btnPositive != null) {
            btnPositive.setOnFocusChangeListener(new ButtonFocusListener(btnPositive, context));
        }
        Context negativeContext = getContext();
        if (negativeContext != null && btnNegative != null) {
            btnNegative.setOnFocusChangeListener(new ButtonFocusListener(btnNegative, negativeContext));
        }
        EditText etName = (EditText) findCachedViewById(R.id.et_name);
        if (etName != null) {
            etName.requestFocus();
        }
        if (etName != null) {
            etName.setFocusableInTouchMode(true);
        }
        Button buttonActivationCode = (Button) findCachedViewById(R.id.buttonActivationCode);
        if (buttonActivationCode != null) {
            buttonActivationCode.setVisibility(View.GONE);
        }
        ImageView icEyes = (ImageView) findCachedViewById(R.id.ic_eyes);
        if (icEyes != null) {
            icEyes.setOnClickListener(new PasswordToggleListener(this));
        }

        String.valueOf(new Random().nextInt(8378600) + 10000);
    }

    /**
     * On a cache miss it searches the fragment's root view and stores the view only when one is
     * found, so an id that is not found yet is looked up again next time. It returns null before
     * the view exists. For example, the first lookup of R.id.btn_positive calls findViewById and
     * caches the result, and the second one is a map hit.
     */
    @Nullable
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    /**
     * Sets the "required" error text only when required is true; the shake animation runs only if
     * an activity is attached. Every step is skipped when editText is null.
     */
    public final void showFieldError(@Nullable EditText editText, boolean required) {
        if (required && editText != null)
            editText.setError(getString(R.string.required));
        FragmentActivity activity = getActivity();
        if (activity != null && editText != null) {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            editText.startAnimation(animation);
        }
        if (editText != null) {
            editText.requestFocus();
        }
        if (editText != null) {
            editText.requestFocusFromTouch();
        }
    }


    /**
     * isAdd is passed unchanged to viewModel.login.
     */
    public final void validateAndLogin(boolean isAdd) {
        boolean process = true;
        LogViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Removes all whitespace from p3 and lowercases it with Locale.ROOT so the result does not
        // depend on the device locale. For example, " Ab C " becomes "abc", and "   " becomes "",
        // which then fails check 3.
        if (viewModel.profile.getP3().length() > 0) {
            String p3 = Pattern.compile("\\s").matcher(viewModel.profile.getP3()).replaceAll("");
            viewModel.profile.setP3(p3.toLowerCase(Locale.ROOT));
        }

        // Codes 0-4 tell the message observer which field is invalid
        if (viewModel.profile.getName().trim().isEmpty()) {
            // The checks are chained with else-if, so only the first failing field is reported. If
            // name and p2 are both empty, only code 0 is emitted.
            process = false;
            viewModel.messageResId.i(0);
        } else if (viewModel.profile.getP1().trim().isEmpty()) {
            process = false;
            viewModel.messageResId.i(1);
        } else if (viewModel.profile.getP2().trim().isEmpty()) {
            process = false;
            viewModel.messageResId.i(2);
        } else if (viewModel.profile.getP3().trim().isEmpty()) {
            process = false;
            viewModel.messageResId.i(3);
        } else if (viewModel.profile.getP3().contains(" ")) {
            process = false;
            ToastUtils.makeToast(AppActivity.getAppContext(), "Please Remove whiteSpaces", 3000, 3).show();
            viewModel.messageResId.i(4);
        }
        if (process) {
            viewModel.loginIndex = INITIAL_STATE;
            // If this gate returns false, nothing happens: the loading state is not set and login
            // is not called.
            if (DialogUtils.canProceed()) {
                // The loading state is set before login starts.
                viewModel.loadingState.i(Boolean.TRUE);
                viewModel.login(isAdd);
            }
        }
    }

    @Override
    @Nullable
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = (FragmentNigolBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_nigol, container, false);
        return binding == null ? null : binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the view hierarchy being destroyed, so both the cache and the
        // binding are released here.
        viewCache.clear();
        binding = null;
    }

    @Override
    public void onClick(@NotNull View v) {
        int id = v.getId();
        if (id == R.id.btn_positive) {
            validateAndLogin(false);
        } else if (id == R.id.btn_negative) {
            validateAndLogin(true);
        } else if (id == R.id.tvHelp) {
            Context context = getContext();
            if (context != null) {
                HelpUtils.INSTANCE.openHelp(context, true);
            }
        }
    }
}
