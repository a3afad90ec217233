package app.ui.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_theme: the theme radio group with its six options (defaultTheme is theme 1).
 */
public final class ActivityThemeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final IncludeLayoutBinding adBinding;
    @NonNull
    public final SortAlertBoxBinding header;
    @NonNull
    public final RadioGroup themeGroup;
    @NonNull
    public final RadioButton defaultTheme;
    @NonNull
    public final RadioButton theme2;
    @NonNull
    public final RadioButton theme3;
    @NonNull
    public final RadioButton theme4;
    @NonNull
    public final RadioButton theme5;
    @NonNull
    public final RadioButton theme6;

    public ActivityThemeBinding(@NonNull View rootView, @NonNull IncludeLayoutBinding adBinding,
            @NonNull SortAlertBoxBinding header, @NonNull RadioGroup themeGroup, @NonNull RadioButton defaultTheme,
            @NonNull RadioButton theme2, @NonNull RadioButton theme3, @NonNull RadioButton theme4,
            @NonNull RadioButton theme5, @NonNull RadioButton theme6) {
        this.rootView = rootView;
        this.adBinding = adBinding;
        this.header = header;
        this.themeGroup = themeGroup;
        this.defaultTheme = defaultTheme;
        this.theme2 = theme2;
        this.theme3 = theme3;
        this.theme4 = theme4;
        this.theme5 = theme5;
        this.theme6 = theme6;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
