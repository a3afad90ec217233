package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.e0_2;
import androidx.core.widget.b_2;

import com.velbevel.iptvxtreamplayer.R;

import app.color.ThemeColorUtils;

/**
 * Checkbox whose button tint can follow theme colors when useMaterialThemeColors is set.
 */
public final class ThemedCheckBox extends e0_2 {
    /**
     * ColorStateList takes the first row that matches, so row order matters. Each row lines up by
     * index with the color array built below.
     */
    public static final int[][] ENABLED_STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList tintList;
    public boolean useMaterialThemeColors;
    /**
     * Built once and cached in tintList, so the theme attributes are read only on first use.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int controlActivatedColor = ThemeColorUtils.resolveColorAttr(this, R.attr.colorControlActivated);
            int onSurfaceColor = ThemeColorUtils.resolveColorAttr(this, R.attr.colorOnSurface);
            int surfaceColor = ThemeColorUtils.resolveColorAttr(this, R.attr.colorSurface);
            int checkboxColorChecked = ThemeColorUtils.compositeColors(surfaceColor, controlActivatedColor, 1.0F);
            int checkboxColorUnchecked = ThemeColorUtils.compositeColors(surfaceColor, onSurfaceColor, 0.54F);
            int checkboxColorDisabled = ThemeColorUtils.compositeColors(surfaceColor, onSurfaceColor, 0.38F);
            // Both disabled rows share one color, so checked and unchecked look the same while
            // disabled.
            int[] enabledStateList =
                    new int[]{checkboxColorChecked, checkboxColorUnchecked, checkboxColorDisabled, checkboxColorDisabled};
            tintList = new ColorStateList(ENABLED_STATES, enabledStateList);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint is reapplied only when the flag is set and b_2.a returns null for this view.
        if (useMaterialThemeColors && b_2.a(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            b_2.c(this, this.getMaterialThemeColorsTintList());
        } else {
            b_2.c(this, null);
        }
    }

    public ThemedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
