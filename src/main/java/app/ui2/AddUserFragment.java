/*
 * Builds the add-user screen: it reads a server address, a display name and an optional EPG URL,
 * checks them in turn, and passes a new user record to a MultiUserViewModel for saving. The host
 * context is wrapped once in a HiltContextWrapper, and the generated component is created lazily
 * under a lock. setupViews wires the two dialog buttons to AddUserClickListener, with mode 0 for
 * add-user and mode 1 for login. observeViewModel attaches observers for the save result, loading
 * state and error state. submit stops at the first failed check; only fully valid input stores the
 * EPG URL in preferences and launches a SaveUserTask.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MultiUserViewModel;
import com.google.android.gms.internal.play_billing.a_2;
import com.google.android.play.core.appupdate.b_2;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.TextToast;
import app.library.actions.SaveUserTask;
import app.ui.LiveDataObserver;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.M3uLogBinding;
import app.util3.app.CoreUtils;

import app.di.GeneratedComponent;
import app.device.DeviceUtils;
import app.util.CollectionUtils;
import a1.ValueProvider;
import app.di.ComponentLazy;
import app.di.HiltContextWrapper;
import kotlin.Lazy;
import app.prefs.AppPreferences;
import app.reflect.KClassFactory;
import app.text.StringUtils;

import java.util.regex.Pattern;

public final class AddUserFragment extends BaseFragment implements GeneratedComponent {
    public static final int DEFAULT_CODE;
    /**
     * Wrapped context built by ensureComponent; it stays null until the first attach or getContext
     * call.
     */
    public HiltContextWrapper componentContext;
    /**
     * Set from DeviceUtils.isContextInjected when the wrapper is built; it lets getContext return
     * the wrapper even while super.getContext() is null.
     */
    public boolean contextInjected;
    /**
     * Volatile so the unlocked first read in generatedComponent sees a fully built ComponentLazy
     * published by another thread.
     */
    public volatile ComponentLazy componentManager;
    public final Object componentLock = new Object();
    /**
     * Shared by both onAttach overloads so the component lookup runs only on the first attach.
     */
    public boolean injectionDone = false;
    /**
     * Resolved on the first getValue call, which is in observeViewModel or submit.
     */
    public final Lazy viewModel;

    static {
        DEFAULT_CODE = 0;
    }

    public AddUserFragment() {
        super(M3uLogInflater.INSTANCE);
        n1_2 ownerProducer = new n1_2(this, 3);
        // The same lazy delegate is handed to the store, factory and creation-extras lambdas, so
        // all three resolve against one owner.
        Lazy viewModel$delegate = d_2.r(new ValueProvider(ownerProducer, 3));
        this.viewModel = b_2.g(this, KClassFactory.forClass(MultiUserViewModel.class),
                new ViewModelStoreLambda(viewModel$delegate, 2),
                new ViewModelFactoryLambda(viewModel$delegate, 2),
                new CreationExtrasProvider(this, viewModel$delegate, 2));
    }

    @Override
    public final Context getContext() {
        HiltContextWrapper context;
        // Returns null only when there is no base context and the context was not recorded as
        // injected; in every other case it makes sure the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextInjected) {
            context = null;
        } else {
            this.ensureComponent();
            context = this.componentContext;
        }
        return context;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        HiltContextWrapper wrapped = this.componentContext;
        // The condition passes on the first attach, when no wrapper exists yet, or when the
        // wrapper resolves to the same activity now being attached; a second attach to a different
        // activity fails it with the given message.
        c_2.k(wrapped == null || ComponentLazy.findActivity(wrapped) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((AddUserFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponent();
        if (!this.injectionDone) {
            this.injectionDone = true;
            ((AddUserFragmentInjector) this.generatedComponent()).getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment receive a context that wraps both the inflater and this
        // fragment, not the raw activity context.
        return inflater.cloneInContext(new HiltContextWrapper(inflater, this));
    }

    public final void ensureComponent() {
        // Builds the wrapper only once; later calls change nothing, so a re-attach keeps the first
        // wrapper, which is what onAttach(Activity) compares against.
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new HiltContextWrapper(context, this);
            this.contextInjected = DeviceUtils.isContextInjected(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the first check skips the lock once the manager exists, and the
        // second check under componentLock makes sure racing threads create only one
        // ComponentLazy.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ComponentLazy(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the base class is passed through CollectionUtils.wrapFactory
        // before it is returned.
        return CollectionUtils.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onResume() {
        super.onResume();
        M3uLogBinding a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        // Each resume makes the name field focusable and focused, then runs focus setup over the
        // whole content view.
        a.etName.setFocusable(true);
        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        a.etName.requestFocus();
        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        this.setupFocus(a.contentView, null);
    }

    @Override
    public final void setupViews() {
        M3uLogBinding a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);

        M3uLogBinding binding = a;
        Context context = this.requireContext();

        b_2.S(binding.header, context);

        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);

        c_2.L(a.epgContainer, true);

        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);

        c_2.L(a.etEpgUrl, true);
        DialogButtonsBinding db = binding.includeButton;
        ((Button) db.firstChild).setText(this.getString(R.string.add_user));
        Button btnLogin = (Button) db.secondChild;
        btnLogin.setText(this.getString(R.string.login));
        Button btnAddUser = (Button) db.firstChild;
        btnAddUser.setOnClickListener(new AddUserClickListener(this, 0));
        btnLogin.setOnClickListener(new AddUserClickListener(this, 1));
        btnAddUser.setOnFocusChangeListener(new ButtonFocusListener(btnAddUser, this.requireContext(), false));
        btnLogin.setOnFocusChangeListener(new ButtonFocusListener(btnLogin, this.requireContext(), false));
    }

    @Override
    public final void observeViewModel() {
        MultiUserViewModel vm = (MultiUserViewModel) this.viewModel.getValue();
        // All three observers use code 13 and differ only by callback mode: 0 for addUserResult, 1
        // for loadingState, 2 for errorState. Observing with the view lifecycle owner removes them
        // when the view is destroyed.
        vm.addUserResult.observe(this.getViewLifecycleOwner(), new LiveDataObserver(13, new AddUserObserverCallback(this, 0)));
        vm = (MultiUserViewModel) this.viewModel.getValue();
        vm.loadingState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(13, new AddUserObserverCallback(this, 1)));
        vm = (MultiUserViewModel) this.viewModel.getValue();
        vm.errorState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(13, new AddUserObserverCallback(this, 2)));
    }

    @Override
    public final void initData() {
    }

    public final void shakeAndFocus(EditText editText) {
        // A null field is ignored; otherwise the field shakes and requests focus for both key and
        // touch navigation.
        if (editText != null) {
            FragmentActivity activity = this.requireActivity();
            CoreUtils.checkNotNullWithSuffix(activity, "requireActivity()");
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            CoreUtils.checkNotNullWithSuffix(animation, "loadAnimation(activity, R.anim.shake)");
            editText.startAnimation(animation);
            editText.requestFocus();
            editText.requestFocusFromTouch();
        }
    }

    /**
     * isEdit is passed unchanged to SaveUserTask. The checks run in this order: empty server,
     * space in server, invalid non-empty EPG URL. The first failure marks or shakes its field and
     * nothing is saved.
     */
    public final void submit(boolean isEdit) {
        M3uLogBinding a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        String input = StringUtils.trim(a.etUrl.getText().toString()).toString();
        Pattern pattern = Pattern.compile("\\s");
        CoreUtils.checkNotNullWithSuffix(pattern, "compile(...)");
        CoreUtils.checkParameterNotNull(input, "input");
        // Removes every regex whitespace character, not just the ends; for example " my host.tv "
        // becomes "myhost.tv".
        String server = pattern.matcher(input).replaceAll("");
        CoreUtils.checkNotNullWithSuffix(server, "replaceAll(...)");
        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        String dataName = StringUtils.trim(a.etName.getText().toString()).toString();
        a = (M3uLogBinding) this.viewBinding;
        CoreUtils.checkNotNull(a);
        String epgUrl = StringUtils.trim(a.etEpgUrl.getText().toString()).toString();

        // Skip characters up to and including the space on both ends
        int end = server.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Two-pointer trim: start moves right past leading characters that compare at or below 32
        // (the space code). Once a non-blank character is found, end moves left past trailing
        // ones. For "  x " this gives start 2 and end 2, so the kept substring is "x".
        while (start <= end) {
            boolean isBlank = CoreUtils.compare(server.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }

        // Nothing left after trimming means the URL field was blank: it gets the "required" error
        // text and is shaken and focused.
        if (server.subSequence(start, end + 1).toString().length() == 0) {
            a = (M3uLogBinding) this.viewBinding;
            CoreUtils.checkNotNull(a);
            String required = this.getString(R.string.required);
            a.etUrl.setError(required);
            a = (M3uLogBinding) this.viewBinding;
            CoreUtils.checkNotNull(a);
            this.shakeAndFocus(a.etUrl);
        } else if (StringUtils.contains(server, " ", false)) {
            String message = this.getString(R.string.remove_white_space);
            // The toast is shown only for a non-empty message, but the URL field is shaken whether
            // or not the toast appears.
            if (message != null && message.length() != 0) {
                int toastCode = TextToast.DEFAULT_CODE;
                AppActivity appActivity = AppActivity.instance;
                a_2.s(3000, 3, message);
            }
            a = (M3uLogBinding) this.viewBinding;
            CoreUtils.checkNotNull(a);
            this.shakeAndFocus(a.etUrl);
        } else {
            // The EPG URL is optional and is checked only when non-empty. An invalid value shows a
            // toast, shakes the EPG field and returns before any record is built.
            if (epgUrl.length() > 0) {
                boolean validUrl = URLUtil.isValidUrl(epgUrl);
                if (!validUrl) {
                    String message = this.getString(R.string.url_not_valid);
                    if (message != null && message.length() != 0) {
                        int toastCode = TextToast.DEFAULT_CODE;
                        AppActivity appActivity = AppActivity.instance;
                        a_2.s(3000, 3, message);
                    }
                    a = (M3uLogBinding) this.viewBinding;
                    CoreUtils.checkNotNull(a);
                    this.shakeAndFocus(a.etEpgUrl);
                }
                if (!validUrl) {
                    return;
                }
            }

            MultiUserDBModel multiUserDBModel = new MultiUserDBModel();
            multiUserDBModel.setName(dataName);
            multiUserDBModel.setP3(StringUtils.startsWith(server, "http", true) ? server : "http://".concat(server));
            SharedPreferences.Editor editor = AppPreferences.editor;
            // The EPG URL, including an empty one, is written only if the shared editor exists;
            // apply() writes asynchronously.
            if (editor != null) {
                editor.putString("epg_url", epgUrl);
                editor.apply();
            }
            MultiUserViewModel vm = (MultiUserViewModel) this.viewModel.getValue();
            // The save runs through SaveUserTask on the view model, and its outcome comes back
            // through the addUserResult observer registered in observeViewModel.
            c_2.U(d_2.o(vm), new SaveUserTask(vm, multiUserDBModel, isEdit, true, null));
        }
    }
}
