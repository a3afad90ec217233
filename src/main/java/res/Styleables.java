package res;

import com.velbevel.iptvxtreamplayer.R;

/** Styleable attribute arrays of the app's own widgets. */
public final class Styleables {
    /** FabButton's attributes, in the index order FabButton reads them. */
    public static final int[] fabButton = R.styleable.FabButton;

    private Styleables() {
    }
}
