/*
 * Checkbox that, when useMaterialThemeColors is on, tints its button with a color list built once
 * from the theme's activated, on-surface and surface colors and cached in tintList. The setter
 * applies or clears that tint, and onAttachedToWindow reapplies it when the flag is on and no tint
 * is set on the view.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.velbevel.iptvxtreamplayer.R;

import com.google.android.material.color.MaterialColors;

public final class ThemedCheckBox extends AppCompatCheckBox {
    /**
     * Row order must match the color array built in getMaterialThemeColorsTintList: enabled
     * checked, enabled unchecked, disabled checked, disabled unchecked.
     */
    public static final int[][] ENABLED_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;
    /**
     * Computed on first use and then reused, so later theme changes do not alter the cached list.
     * Each color is blended over the surface color: activated at full strength for checked,
     * on-surface at 0.54 for unchecked, and at 0.38 for both disabled states.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int controlActivatedColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurfaceColor = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int surfaceColor = MaterialColors.getColor(this, R.attr.colorSurface);
            int checkboxColorChecked = MaterialColors.layer(surfaceColor, controlActivatedColor, 1.0F);
            int checkboxColorUnchecked = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.54F);
            int checkboxColorDisabled = MaterialColors.layer(surfaceColor, onSurfaceColor, 0.38F);
            int[] enabledStateList =
                    new int[]{checkboxColorChecked, checkboxColorUnchecked, checkboxColorDisabled, checkboxColorDisabled};
            tintList = new ColorStateList(ENABLED_STATES, enabledStateList);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint is reapplied only when the flag is set and no button tint is set on this view.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false removes the button tint entirely rather than restoring a previous one.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
