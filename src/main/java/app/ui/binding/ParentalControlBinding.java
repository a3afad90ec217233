package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_parental_control under the field names its activity reads: b = ad include,
 * c = app bar, d = tabs, e = pager.
 */
public final class ParentalControlBinding implements ViewBinding {
    @NonNull
    public final View a;
    @NonNull
    public final IncludeLayoutBinding b;
    @NonNull
    public final SortAlertBoxBinding c;
    @NonNull
    public final TabLayout d;
    @NonNull
    public final ViewPager e;

    public ParentalControlBinding(@NonNull View rootView, @NonNull IncludeLayoutBinding adLayout,
            @NonNull SortAlertBoxBinding appBar, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
        this.a = rootView;
        this.b = adLayout;
        this.c = appBar;
        this.d = tabLayout;
        this.e = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        return a;
    }
}
