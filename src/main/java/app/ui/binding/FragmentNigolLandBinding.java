package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/** Binding of layout-land/fragment_nigol; the landscape form has the same bound views. */
public final class FragmentNigolLandBinding extends FragmentNigolBinding {

    public FragmentNigolLandBinding(@NonNull View rootView) {
        super(rootView);
    }
}
