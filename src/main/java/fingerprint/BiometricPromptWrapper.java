package fingerprint;

import androidx.biometric.BiometricPrompt;
import androidx.fragment.app.FragmentActivity;

import java.util.concurrent.Executor;

import biometric.PromptInfoBuilder;

/** The fingerprint prompt (androidx BiometricPrompt) shown with the texts of a PromptInfoBuilder. */
public final class BiometricPromptWrapper extends BiometricPrompt {

    public BiometricPromptWrapper(FragmentActivity activity, Executor executor, AuthenticationCallback callback) {
        super(activity, executor, callback);
    }

    public void authenticate(PromptInfoBuilder promptInfo) {
        authenticate(promptInfo.toPromptInfo());
    }
}
