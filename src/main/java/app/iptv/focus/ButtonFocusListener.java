/*
 * Gives one button a focus highlight. On gaining focus it is scaled to 1.02, switched to one
 * background and white text, and, if animate is set, passed to b_2.A. On losing focus it animates
 * back to full size and gets a second background and a text colour from b_2.i. Button and context
 * are fixed at construction, so one listener serves one button, and the view passed to
 * onFocusChange is ignored.
 */
package app.iptv.focus;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.velbevel.iptvxtreamplayer.R;

import app.util.CollectionUtils;

public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final Button button;
    public final Context context;
    /**
     * When true, gaining focus also hands the context and button to b_2.A after the colours are
     * set.
     */
    public final boolean animate;

    public ButtonFocusListener(Button button, Context context, boolean animate) {
        this.button = button;
        this.context = context;
        this.animate = animate;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Focus gained: the 1.02 scale is applied even when context is null, while the background
        // and text colour changes need both context and button.
        if (z) {
            CollectionUtils.scaleView(this.button, 1.02f);
            Context context = this.context;
            if (context != null) {
                Button button = this.button;
                if (button != null) {
                    button.setBackground(ContextCompat.getDrawable(context, R.drawable.button1_drawable));
                }
                Button button2 = this.button;
                if (button2 != null) {
                    button2.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                }
                if (this.animate) {
                    com.google.android.play.core.appupdate.b_2.A(context, button);
                    return;
                }
                return;
            }
            return;
        }
        // Focus lost: both axes animate back to 1.0 over 150 ms, undoing the enlarged scale from
        // the focused branch.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this.button, "scaleX", 1.0f);
        scaleX.setDuration(150);
        scaleX.start();

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this.button, "scaleY", 1.0f);
        scaleY.setDuration(150);
        scaleY.start();

        if (z) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this.button, "alpha", z ? 0.6f : 0.5f);
            alpha.setDuration(150);
            alpha.start();
        }

        // Colours revert only when context is non-null, but the scale reset above runs regardless.
        Context context = this.context;
        if (context != null) {
            Button button3 = this.button;
            if (button3 != null) {
                button3.setBackground(ContextCompat.getDrawable(context, R.drawable.button2_drawable));
            }
            Button button4 = this.button;
            if (button4 != null) {
                button4.setTextColor(com.google.android.play.core.appupdate.b_2.i(context));
            }
        }
    }
}
