package databinding;

import android.view.View;

import com.velbevel.iptvxtreamplayer.R;

/** Binding of the two-button bar: back (negative) and purchase (positive). */
public final class ButtonBarBinding {
    public final View root;
    public final Object backButton;
    public final Object purchaseButton;

    public ButtonBarBinding(View root, Object backButton, Object purchaseButton) {
        this.root = root;
        this.backButton = backButton;
        this.purchaseButton = purchaseButton;
    }

    public static ButtonBarBinding bind(View view) {
        return new ButtonBarBinding(view, view.findViewById(R.id.buttonNegative), view.findViewById(R.id.buttonPositive));
    }
}
