/*
 * Implements a login screen that inflates a data-bound layout, attaches a LogViewModel to it, and
 * wires its buttons, focus handling and password toggle. The lifecycle order is onAttach (context
 * wrapper and one-time injection), then onCreateView (binding created), then onViewCreated
 * (lifecycle owner, view model, LiveData observers and listeners), with onDestroyView dropping the
 * binding. validateAndLogin normalizes p3 by removing whitespace and lowercasing it. It then
 * checks name, p1, p2 and p3 in that order, posting a code to resultLiveData for the first blank
 * one. If all pass, it splits p3 on commas into the view model's entries and calls startLogin.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velbevel.DataBinderMapperImpl;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.util.CollectionUtils;
import app.context.AppContextProvider;
import app.databinding.BindingHelper;
import app.databinding.BindingLifecycleObserver;
import app.databinding.BindingListener;
import app.device.DeviceUtils;
import app.di.ComponentLazy;
import app.di.HiltContextWrapper;
import app.di.GeneratedComponent;
import app.iptv.dialog.ViewUtils;
import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.TextToast;
import kotlin.Lazy;
import a1.ValueProvider;
import app.reflect.KClassFactory;
import app.text.StringUtils;
import app.ui.LiveDataObserver;
import app.ui.binding.BaseBinding;
import app.ui.binding.DialogButtonsBinding;
import app.util.app.AppUtils;
import app.util3.app.CoreUtils;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginFragment extends Fragment implements GeneratedComponent {
    public static final int DEFAULT_CODE = 0;
    /**
     * Holds a value only between onCreateView and onDestroyView, which is why every use in
     * onViewCreated is null-checked.
     */
    public BaseBinding binding;
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published instance
     * written by another thread.
     */
    public volatile ComponentLazy componentManager;
    public boolean initialized;
    public boolean injected;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads, so the component is fetched and cast at most once even if
     * both run.
     */
    public boolean injectedOnAttach = false;
    /**
     * Built in the constructor but resolved only on its first getValue call, so the view model is
     * not created until code actually needs it.
     */
    public final Lazy viewModelLazy;
    /**
     * Starts as the empty string; validateAndLogin only checks that it is non-null.
     */
    public String tag = "";
    public HiltContextWrapper contextWrapper;
    /**
     * Set only together with contextWrapper, so when it is true the wrapper already exists.
     */
    public boolean isTablet;

    /**
     * Every producer shares ownerLazy, so the store, factory and creation extras all come from the
     * same owner, and nothing is computed until viewModelLazy is first read.
     */
    public LoginFragment() {
        n1_2 ownerProducer = new n1_2(this, 4);
        final Lazy ownerLazy = com.bumptech.glide.d_2.r(new ValueProvider(ownerProducer, 4));
        final ViewModelStoreLambda viewModelStoreLambda = new ViewModelStoreLambda(ownerLazy, 3);
        final ViewModelFactoryLambda viewModelFactoryLambda = new ViewModelFactoryLambda(ownerLazy, 3);
        final CreationExtrasProvider creationExtrasProvider = new CreationExtrasProvider(this, ownerLazy, 3);
        this.viewModelLazy = com.google.android.play.core.appupdate.b_2.g(this, KClassFactory.getKClass(LogViewModel.class), viewModelStoreLambda, viewModelFactoryLambda, creationExtrasProvider);
    }

    /**
     * Runs its body at most once per instance. Later calls keep the first wrapper and the first
     * isTablet result, even if the base context changes.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = new HiltContextWrapper(super.getContext(), this);
            this.isTablet = DeviceUtils.isTablet(super.getContext());
        }
    }

    /**
     * Result codes posted to resultLiveData: 0 for a blank name, 1 for p1, 2 for p2, 3 for p3 and
     * 4 for p3 with a space; the first failure returns at once. For example, a p3 of " Ab, C d "
     * passes the checks and becomes entries ["ab", "cd"].
     */
    public static final void validateAndLogin(LoginFragment fragment, boolean loginFlag) {
        LogViewModel logViewModel = (LogViewModel) fragment.viewModelLazy.getValue();
        CoreUtils.checkParameterNotNull(fragment.tag, "NDS");
        MultiUserDBModel multiUserDBModel = logViewModel.userModel;
        // An empty p3 skips normalization and is rejected later with code 3.
        if (multiUserDBModel.getP3().length() > 0) {
            String p3 = multiUserDBModel.getP3();
            // Removes every whitespace character, including inner ones, not just those at the
            // ends. Locale.ROOT keeps the lowercasing the same on every device locale, so it
            // avoids rules such as the Turkish dotless i.
            Pattern whitespacePattern = Pattern.compile("\\s");
            CoreUtils.checkNotNullWithSuffix(whitespacePattern, "compile(...)");
            CoreUtils.checkParameterNotNull(p3, "input");
            String replaceAll = whitespacePattern.matcher(p3).replaceAll("");
            CoreUtils.checkNotNullWithSuffix(replaceAll, "replaceAll(...)");
            String lowerCase = replaceAll.toLowerCase(Locale.ROOT);
            CoreUtils.checkNotNullWithSuffix(lowerCase, "toLowerCase(...)");
            multiUserDBModel.setP3(lowerCase);
        }
        // Each field is trimmed of leading and trailing chars <= ' ' before the emptiness check
        String name = multiUserDBModel.getName();
        // Two-pointer trim. nameStart moves forward past characters at or below ' ' until a
        // non-blank one is found, then nameEnd moves back the same way. For example, "  ab " gives
        // start 2 and end 3, so the result is "ab".
        int nameStart = 0;
        int nameEnd = name.length() - 1;
        boolean nameStartFound = false;
        while (nameStart <= nameEnd) {
            boolean isBlank = CoreUtils.compareInts(name.charAt(!nameStartFound ? nameStart : nameEnd), 32) <= 0;
            if (!nameStartFound) {
                if (!isBlank) {
                    nameStartFound = true;
                } else {
                    nameStart++;
                }
            } else if (!isBlank) {
                break;
            } else {
                nameEnd--;
            }
        }
        // An empty name leaves nameEnd at -1 and skips the loop, while an all-blank name pushes
        // nameStart past nameEnd. Both give an empty subsequence and code 0.
        if (name.subSequence(nameStart, nameEnd + 1).toString().length() == 0) {
            logViewModel.resultLiveData.postValue(0);
            return;
        }
        // Uses the same trimming as name; a p1 that is blank after trimming posts code 1.
        String p1 = multiUserDBModel.getP1();
        int p1End = p1.length() - 1;
        int p1Start = 0;
        boolean p1StartFound = false;
        while (p1Start <= p1End) {
            boolean isBlank = CoreUtils.compareInts(p1.charAt(!p1StartFound ? p1Start : p1End), 32) <= 0;
            if (!p1StartFound) {
                if (!isBlank) {
                    p1StartFound = true;
                } else {
                    p1Start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                p1End--;
            }
        }
        if (p1.subSequence(p1Start, p1End + 1).toString().length() == 0) {
            logViewModel.resultLiveData.postValue(1);
            return;
        }
        // Uses the same trimming again; a blank p2 posts code 2.
        String p2 = multiUserDBModel.getP2();
        int p2End = p2.length() - 1;
        int p2Start = 0;
        boolean p2StartFound = false;
        while (p2Start <= p2End) {
            boolean isBlank = CoreUtils.compareInts(p2.charAt(!p2StartFound ? p2Start : p2End), 32) <= 0;
            if (!p2StartFound) {
                if (!isBlank) {
                    p2StartFound = true;
                } else {
                    p2Start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                p2End--;
            }
        }
        if (p2.subSequence(p2Start, p2End + 1).toString().length() == 0) {
            logViewModel.resultLiveData.postValue(2);
            return;
        }
        // Reads p3 after the normalization above. It is blank here only if it was empty or held
        // nothing but control characters that \s does not match.
        String p3Text = multiUserDBModel.getP3();
        int p3End = p3Text.length() - 1;
        int p3Start = 0;
        boolean p3StartFound = false;
        while (p3Start <= p3End) {
            boolean isBlank = CoreUtils.compareInts(p3Text.charAt(!p3StartFound ? p3Start : p3End), 32) <= 0;
            if (!p3StartFound) {
                if (!isBlank) {
                    p3StartFound = true;
                } else {
                    p3Start++;
                }
            } else if (!isBlank) {
                break;
            } else {
                p3End--;
            }
        }
        if (p3Text.subSequence(p3Start, p3End + 1).toString().length() == 0) {
            logViewModel.resultLiveData.postValue(3);
            return;
        }
        // Shows a three-second toast and posts code 4 without changing any stored field.
        if (StringUtils.contains(multiUserDBModel.getP3(), " ", false)) {
            int toastType = TextToast.type;
            AppActivity appActivity = AppActivity.instance;
            AppUtils.makeToast(AppContextProvider.getAppContext(), 3000, 3, "Please Remove whiteSpaces").show();
            logViewModel.resultLiveData.postValue(4);
            return;
        }
        // index and errorLiveData are set before entries is replaced and startLogin is called, so
        // observers get this signal first.
        logViewModel.index = 0;
        logViewModel.errorLiveData.postValue(Boolean.TRUE);
        CharSequence p3Value = multiUserDBModel.getP3();
        CoreUtils.checkParameterNotNull(p3Value, "p");
        Pattern commaPattern = Pattern.compile(",");
        CoreUtils.checkNotNullWithSuffix(commaPattern, "compile(...)");
        StringUtils.checkLimit(0);
        // Split the comma separated value
        Matcher matcher = commaPattern.matcher(p3Value);
        List entries;
        // Without a comma the whole value becomes a one-element list.
        if (!matcher.find()) {
            entries = CollectionUtils.listOfSingle(p3Value.toString());
        } else {
            // Empty pieces are kept. For example, "a,,b" gives ["a", "", "b"] and "a," gives ["a",
            // ""], because the text after the last comma is always added.
            ArrayList parts = new ArrayList(10);
            int partStart = 0;
            do {
                parts.add(p3Value.subSequence(partStart, matcher.start()).toString());
                partStart = matcher.end();
            } while (matcher.find());
            parts.add(p3Value.subSequence(partStart, p3Value.length()).toString());
            entries = parts;
        }
        Collection collection = (Collection) entries;
        // Copies the pieces into a new ArrayList, giving the view model its own list instead of
        // the one built here.
        String[] values = (String[]) collection.toArray(new String[0]);
        Collection entryCollection = (Collection) CollectionUtils.listOfElements(Arrays.copyOf(values, values.length));
        ArrayList entryList = new ArrayList(entryCollection);
        logViewModel.entries = entryList;
        // entries has already been assigned when this call runs.
        logViewModel.startLogin(loginFlag);
    }

    /**
     * A null editText makes the whole method a no-op. The required error text is set only when
     * required is true, and the shake animation runs only while an activity is attached.
     */
    public final void showFieldError(EditText editText, boolean required) {
        if (required && editText != null) {
            editText.setError(getString(R.string.required));
        }
        FragmentActivity activity = getActivity();
        if (activity != null && editText != null) {
            Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            CoreUtils.checkNotNullWithSuffix(loadAnimation, "loadAnimation(activity, R.anim.shake)");
            editText.startAnimation(loadAnimation);
        }
        if (editText != null) {
            // Both focus requests are made so the field takes focus in touch mode as well as with
            // key or remote navigation.
            editText.requestFocus();
        }
        if (editText != null) {
            editText.requestFocusFromTouch();
        }
    }

    /**
     * Double-checked locking: the outer check avoids the lock once the manager exists, and the
     * inner check stops two threads from each creating one.
     */
    @Override // GeneratedComponent
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentLazy(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    /**
     * Returns null only when there is no base context and no wrapper has been made. Otherwise it
     * returns the wrapper and never the raw base context.
     */
    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        if (super.getContext() == null && !this.isTablet) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return CollectionUtils.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The wrapper must exist before injection so the component is built against the wrapped
     * context.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            ((LoginFragmentInjector) generatedComponent()).getClass();
        }
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to viewGroup
     * itself. If no binding is created, the method returns null.
     */
    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        CoreUtils.checkParameterNotNull(inflater, "inflater");
        DataBinderMapperImpl dataBinderMapperImpl = BindingHelper.mapper;
        View view = inflater.inflate(R.layout.fragment_nigol, viewGroup, false);
        BaseBinding baseBinding = (BaseBinding) BindingHelper.mapper.createBinding(view);
        this.binding = baseBinding;
        return baseBinding != null ? baseBinding.root : null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // The binding holds the destroyed view hierarchy; the next onCreateView makes a new one.
        this.binding = null;
    }

    /**
     * Clones the inflater with a wrapper, so views inflated for this fragment get the wrapped
     * context instead of the plain activity context.
     */
    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(new HiltContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Rejects a null view before any setup runs.
        CoreUtils.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        BaseBinding baseBinding = this.binding;
        if (baseBinding != null) {
            // Attach the binding to this fragment's view lifecycle
            LifecycleOwner owner = getViewLifecycleOwner();
            LifecycleOwner currentOwner = baseBinding.lifecycleOwner;
            // The binding follows the view lifecycle. The observer is removed from the
            // previous owner before switching, so it never stays registered on two owners.
            if (currentOwner != owner) {
                if (currentOwner != null) {
                    currentOwner.getLifecycle().removeObserver(baseBinding.onStartListener);
                }
                baseBinding.lifecycleOwner = owner;
                if (owner != null) {
                    if (baseBinding.onStartListener == null) {
                        baseBinding.onStartListener = new BindingLifecycleObserver(baseBinding);
                    }
                    owner.getLifecycle().addObserver(baseBinding.onStartListener);
                }
                for (BindingListener bindingListener : baseBinding.fieldListeners) {
                }
            }
        }
        // The view model is set on the binding after its lifecycle owner. The three observers that
        // follow are tied to getViewLifecycleOwner, so they are removed when the view is destroyed
        // and not stacked again when it is recreated.
        BaseBinding baseBinding2 = this.binding;
        Lazy lazy = this.viewModelLazy;
        if (baseBinding2 != null) {
            baseBinding2.setViewModel((LogViewModel) lazy.getValue());
        }
        ((LogViewModel) lazy.getValue()).resultLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(14, new ActionListener(this, 3)));
        ((LogViewModel) lazy.getValue()).errorLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(14, new ActionListener(this, 4)));
        ((LogViewModel) lazy.getValue()).messageLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(14, new ActionListener(this, 5)));
        BaseBinding baseBinding3 = this.binding;
        if (baseBinding3 != null) {
            View actionView = baseBinding3.actionView;
            com.bumptech.glide.c_2.L(actionView, true);
            View tvSignInWithDeviceKey = baseBinding3.tvSignInWithDeviceKey;
            // Passing 8, the value of View.GONE, hides the device-key sign-in link without
            // removing its click action.
            tvSignInWithDeviceKey.setVisibility(8);
            ViewUtils.setClickAction(tvSignInWithDeviceKey, new ActionListener(this, 0));
            DialogButtonsBinding dialogButtonsBinding = baseBinding3.dialogButtons;
            ((Button) dialogButtonsBinding.firstChild).setText(getString(R.string.add_user));
            // The second dialog button is the login button and the first is the add-user button,
            // each with its own ActionListener.
            TextView buttonPositive = (Button) dialogButtonsBinding.secondChild;
            buttonPositive.setText(getString(R.string.login));
            Button button = (Button) dialogButtonsBinding.firstChild;
            CoreUtils.checkNotNullWithSuffix(button, "buttonNegative");
            ViewUtils.setClickAction(button, new ActionListener(this, 1));
            ViewUtils.setClickAction(buttonPositive, new ActionListener(this, 2));
            baseBinding3.header.button.setOnClickListener(new LoginModeClickListener(this, 0));
            actionView.setOnClickListener(new LoginModeClickListener(this, 1));
        }
        new ArrayList();
        BaseBinding baseBinding4 = this.binding;
        if (baseBinding4 != null) {
            // Requests focus first, then allows the container to keep focus in touch mode.
            View focusContainer = baseBinding4.focusContainer;
            focusContainer.requestFocus();
            focusContainer.setFocusableInTouchMode(true);
            com.bumptech.glide.c_2.L(baseBinding4.firstFocusView, true);
            com.bumptech.glide.c_2.L(baseBinding4.secondFocusView, true);
        }
        BaseBinding baseBinding5 = this.binding;
        if (baseBinding5 != null) {
            DialogButtonsBinding dialogButtonsBinding2 = baseBinding5.dialogButtons;
            if (dialogButtonsBinding2 != null) {
                Button buttonPositive2 = (Button) dialogButtonsBinding2.secondChild;
                // requireContext throws IllegalStateException if the fragment is not attached, but
                // it is attached while onViewCreated runs.
                buttonPositive2.setOnFocusChangeListener(new ButtonFocusListener(buttonPositive2, requireContext(), true));
                Button buttonNegative2 = (Button) dialogButtonsBinding2.firstChild;
                buttonNegative2.setOnFocusChangeListener(new ButtonFocusListener(buttonNegative2, requireContext(), true));
            }
        }
        BaseBinding baseBinding6 = this.binding;
        if (baseBinding6 != null) {
            // One listener holds both this fragment and the binding, so the toggle works against
            // the current view hierarchy.
            PasswordVisibilityListener passwordVisibilityListener = new PasswordVisibilityListener(this, baseBinding6);
            baseBinding6.passwordToggle.setOnClickListener(passwordVisibilityListener);
        }
        Context context = requireContext();
        BaseBinding baseBinding7 = this.binding;
        com.google.android.play.core.appupdate.b_2.S(baseBinding7 != null ? baseBinding7.targetView : null, context);
        String.valueOf(new Random().nextInt(8378600) + 10000);
    }

    /**
     * Checks that any existing wrapper resolves to the same activity now being attached, before
     * running the same wrapper and once-only injection steps as the Context overload.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper hiltContextWrapper = this.contextWrapper;
        com.bumptech.glide.c_2.k(hiltContextWrapper == null || ComponentLazy.findActivity(hiltContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectedOnAttach) {
            this.injectedOnAttach = true;
            ((LoginFragmentInjector) generatedComponent()).getClass();
        }
    }
}
