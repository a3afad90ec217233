/*
 * Inflates the activity_parental_control layout into a ParentalControlBinding and is exposed as a
 * singleton Function1 taking a LayoutInflater. invoke passes four ids in turn with the inflated
 * root to e6.a_2.c, wrapping the ad and app bar includes in their own bindings as it goes. It then
 * builds the binding from the root, both wrapped includes, the TabLayout and the ViewPager. The
 * first null result stops the chain and throws a NullPointerException with that id's resource
 * name.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.ParentalControlBinding;
import app.ui.binding.SortAlertBoxBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ParentalControlBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1, matching invoke's single LayoutInflater argument;
     * ParentalControlBinding is given as the owner of the referenced inflate.
     */
    public static final ParentalControlBindingInflater INSTANCE =
            new ParentalControlBindingInflater(1, ParentalControlBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityParentalControlBinding;",
                    0);

    public ParentalControlBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.activity_parental_control, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.includeAdLayout;
        View includeAdLayout = e6.a_2.c(view, R.id.includeAdLayout);
        if (includeAdLayout != null) {
            IncludeLayoutBinding adLayout = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
            id = R.id.includeAppBar;
            View includeAppBar = e6.a_2.c(view, R.id.includeAppBar);
            if (includeAppBar != null) {
                SortAlertBoxBinding appBar = SortAlertBoxBinding.bindHeader(includeAppBar);
                id = R.id.tabLayout;
                TabLayout tabLayout = (TabLayout) e6.a_2.c(view, R.id.tabLayout);
                if (tabLayout != null) {
                    id = R.id.viewPager;
                    ViewPager viewPager = (ViewPager) e6.a_2.c(view, R.id.viewPager);
                    if (viewPager != null) {
                        return new ParentalControlBinding(view, adLayout, appBar, tabLayout, viewPager);
                    }
                }
            }
        }
        // Only reached after a failed check. For example, a null tabLayout leaves id at
        // R.id.tabLayout, so the viewPager is never tested and the message names tabLayout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
