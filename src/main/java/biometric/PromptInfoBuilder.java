package biometric;

import androidx.biometric.BiometricPrompt;

/** The texts of a fingerprint prompt (BiometricPrompt.PromptInfo.Builder as the callers fill it). */
public final class PromptInfoBuilder {
    public CharSequence title;
    public CharSequence subtitle;
    public CharSequence negativeText;

    public PromptInfoBuilder build() {
        return this;
    }

    public BiometricPrompt.PromptInfo toPromptInfo() {
        return new BiometricPrompt.PromptInfo.Builder().setTitle(title).setSubtitle(subtitle)
                .setNegativeButtonText(negativeText).build();
    }
}
