package app.ui.binding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_app_language. The language radio group is read under two names
 * (radioGroup, radioGroupLanguage).
 */
public final class ActivityAppLanguageBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final IncludeLayoutBinding includeAd;
    @NonNull
    public final SortAlertBoxBinding includeAppBar;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RadioGroup radioGroupLanguage;

    public ActivityAppLanguageBinding(@NonNull View rootView, @NonNull IncludeLayoutBinding includeAd,
            @NonNull SortAlertBoxBinding includeAppBar, @NonNull RadioGroup radioGroup) {
        this.rootView = rootView;
        this.includeAd = includeAd;
        this.includeAppBar = includeAppBar;
        this.radioGroup = radioGroup;
        this.radioGroupLanguage = radioGroup;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
