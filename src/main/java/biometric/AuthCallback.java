package biometric;

import android.app.Dialog;

import androidx.biometric.BiometricPrompt;

import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity;

/**
 * Result of a fingerprint prompt; case 1 = the parental control lock: a recognised finger unlocks
 * it like the right PIN. Failures leave the PIN dialog open.
 */
public final class AuthCallback extends BiometricPrompt.AuthenticationCallback {
    public final Object owner;
    public final int caseId;

    public AuthCallback(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        if (caseId == 1) {
            ParentalControlActivity activity = (ParentalControlActivity) owner;
            Dialog dialog = activity.lockDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
            activity.setupViewPager();
        }
    }
}
