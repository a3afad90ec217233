/*
 * Screen for changing the parental password, built from ParentalPasswordBindingInflater with a
 * lazily bound StreamCatViewModel. setupViews relabels the second dialog button as update and
 * hands its clicks to ClickHandler mode 16, then hides the first button. It also sets up the
 * fingerprint-lock checkbox from preferences, depending on whether the app runs on a TV. showError
 * marks a field with a message, shakes it and focuses it. observeViewModel and initData do
 * nothing.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.iptv.focus.ButtonFocusListener;
import app.playerui.app.ClickHandler;
import app.ui.ToggleListener2;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.PasswordFormBinding;
import app.util3.app.CoreUtils;

import a1.ValueProvider;
import kotlin.Lazy;
import app.prefs.AppPreferences;
import app.reflect.KClassFactory;

public final class UpdateParentalPasswordFragment extends BaseFragment {
    public static final int DEFAULT_CODE;
    public final ViewModelLazy viewModel;

    static {
        DEFAULT_CODE = 0;
    }

    public UpdateParentalPasswordFragment() {
        super(ParentalPasswordBindingInflater.INSTANCE, 6);
        n1_2 ownerProducer = new n1_2(this, 9);
        Lazy viewModel$delegate = d_2.r(new ValueProvider(ownerProducer, 9));
        // The store, factory and creation-extras lambdas share one lazy delegate, so they resolve
        // against the same owner.
        this.viewModel = b_2.g(this, KClassFactory.forClass(StreamCatViewModel.class),
                new ViewModelStoreLambda(viewModel$delegate, 8),
                new ViewModelFactoryLambda(viewModel$delegate, 8),
                new CreationExtrasProvider(this, viewModel$delegate, 8));
    }

    /**
     * A null field is ignored; otherwise it shows the error text, shakes, and requests focus for
     * both key and touch navigation.
     */
    public final void showError(EditText field, String message) {
        if (field != null) {
            field.setError(message);
            Context context = this.requireContext();
            CoreUtils.checkNotNullWithSuffix(context, "requireContext()");
            Animation shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.shake);
            CoreUtils.checkNotNullWithSuffix(shakeAnimation, "loadAnimation(activity, R.anim.shake)");
            field.startAnimation(shakeAnimation);
            field.requestFocus();
            field.requestFocusFromTouch();
        }
    }

    @Override
    public final void setupViews() {
        PasswordFormBinding binding = (PasswordFormBinding) this.viewBinding;
        CoreUtils.checkNotNull(binding);
        DialogButtonsBinding db = binding.includeButton;
        ((Button) db.secondChild).setText(this.getString(R.string.update));
        Button updateButton = (Button) db.secondChild;
        updateButton.setOnFocusChangeListener(new ButtonFocusListener(updateButton, this.requireContext(), false));
        updateButton.setOnClickListener(new ClickHandler(this, 16));
        ((Button) db.firstChild).setVisibility(8);
        FragmentActivity activity = this.getActivity();
        // Without a host activity the fingerprint checkbox is left as inflated.
        if (activity != null) {
            SharedPreferences preferences = AppPreferences.preferences;
            // Reads as false when preferences are not available.
            boolean runningInTv = preferences != null ? preferences.getBoolean("isAppRunningInTV", false) : false;
            CheckBox fingerprintCheckBox = binding.checkboxFingerPrintLock;
            if (!runningInTv) {
                PasswordFormBinding currentBinding = (PasswordFormBinding) this.viewBinding;
                CoreUtils.checkNotNull(currentBinding);
                SharedPreferences currentPreferences = AppPreferences.preferences;
                boolean fingerprintLock = currentPreferences != null
                        ? currentPreferences.getBoolean("parentalFingerprintLock", true) : true;
                CompoundButton lockToggle = currentBinding.checkboxFingerPrintLock;
                lockToggle.setChecked(fingerprintLock);
                // The listener is attached after setChecked, so applying the stored value does not
                // fire a change callback.
                lockToggle.setOnCheckedChangeListener(new ToggleListener2(13));
                if (activity instanceof ParentalControlActivity) {
                    // Only a ParentalControlActivity host decides the checkbox state from its
                    // canUseFingerprint flag; other hosts leave it unchanged.
                    c_2.o0(fingerprintCheckBox, ((ParentalControlActivity) activity).canUseFingerprint);
                }
            } else {
                // On TV the stored lock value is neither read nor applied to the checkbox.
                c_2.L(fingerprintCheckBox, true);
            }
        }
    }

    @Override
    public final void observeViewModel() {
    }

    @Override
    public final void initData() {
    }
}
