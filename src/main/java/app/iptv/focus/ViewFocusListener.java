/*
 * Applies a focus effect to one view. Gaining focus scales it to the configured factor and, for a
 * RadioButton, sets the text colour from b_2.i. Losing focus scales it back to 1.0 and, for a
 * RadioButton, sets white text.
 */
package app.iptv.focus;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;

import com.velbevel.iptvxtreamplayer.R;

import app.util.CollectionUtils;

public final class ViewFocusListener implements View.OnFocusChangeListener {
    public final View view;
    /**
     * Scale used on focus; for example 1.05 enlarges by five percent, and losing focus returns the
     * view to 1.0.
     */
    public final float scale;
    public final Context context;

    public ViewFocusListener(View view, float scale, Context context) {
        this.view = view;
        this.scale = scale;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            CollectionUtils.scaleView(this.view, this.scale);
            Context context = this.context;
            View view3 = this.view;
            // instanceof is false for null, so a null view skips the colour change, though
            // scaleView has already been called with it.
            if ((view3 instanceof RadioButton) && context != null) {
                ((RadioButton) view3).setTextColor(com.google.android.play.core.appupdate.b_2.i(context));
                return;
            }
            return;
        }

        // Unlike ButtonFocusListener, the reset goes through scaleView instead of 150 ms
        // animators.
        CollectionUtils.scaleView(this.view, 1.0f);

        if (this.view != null && z) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(this.view, "alpha", z ? 0.6f : 0.5f);
            alpha.setDuration(150);
            alpha.start();
        }

        Context context2 = this.context;
        View view5 = this.view;
        if ((view5 instanceof RadioButton) && context2 != null) {
            ((RadioButton) view5).setTextColor(ContextCompat.getColor(context2, R.color.colorWhite));
        }
    }
}
