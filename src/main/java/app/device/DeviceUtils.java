package app.device;

import android.content.Context;

/**
 * The component's "fragment get-context fix disabled" flag, read by the fragments under two
 * names. The fix is on, so a detached fragment's getContext() stays null.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isTablet(Context context) {
        return false;
    }

    public static boolean isContextInjected(Context context) {
        return false;
    }
}
