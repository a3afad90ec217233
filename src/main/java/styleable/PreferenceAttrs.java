package styleable;

import com.velbevel.iptvxtreamplayer.R;

/** Styleable attribute arrays of the app's preference widgets. */
public final class PreferenceAttrs {
    /** IjkListPreference's attributes: index 0 is entrySummaries. */
    public static final int[] ijkListPreference = R.styleable.IjkListPreference;

    private PreferenceAttrs() {
    }
}
