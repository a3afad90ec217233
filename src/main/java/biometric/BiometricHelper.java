package biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

/**
 * Whether this device can check a fingerprint (BiometricManager): checkAvailability() is 0 when
 * it can.
 */
public final class BiometricHelper {
    private final BiometricManager biometricManager;

    private BiometricHelper(BiometricManager biometricManager) {
        this.biometricManager = biometricManager;
    }

    public static BiometricHelper getInstance(Context context) {
        return new BiometricHelper(BiometricManager.from(context));
    }

    public int checkAvailability() {
        return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK);
    }
}
