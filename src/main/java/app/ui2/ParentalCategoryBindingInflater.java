/*
 * Inflates fragment_parental_category and builds a FragmentParentalCategoryBinding from it,
 * checking that each required child exists. INSTANCE is the Function3 form of that inflate call,
 * taking the inflater, the parent and the attach flag. The view is always inflated unattached and
 * added to the parent by hand only when the flag is true. Lookups run in a fixed order (no-data
 * include, progress bar include, RecyclerView), and the first missing one ends in a
 * NullPointerException naming its resource id.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityStreamFragmentBinding;
import app.ui.binding.FragmentParentalCategoryBinding;
import app.ui.binding.IncludeLayoutBinding;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ParentalCategoryBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final ParentalCategoryBindingInflater INSTANCE = new ParentalCategoryBindingInflater(3, FragmentParentalCategoryBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentParentalCategoryBinding;", 0);

    public ParentalCategoryBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater layoutInflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = ((Boolean) attachArg).booleanValue();
        View inflate = layoutInflater.inflate(R.layout.fragment_parental_category, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // missingId starts at the first required id and moves to each later id as checks pass, so
        // when a lookup returns null it names the view that stopped the build.
        int missingId = R.id.includeNoDataLayout;
        View findChildViewById = e6.a_2.c(inflate, R.id.includeNoDataLayout);
        if (findChildViewById != null) {
            IncludeLayoutBinding noDataBinding = IncludeLayoutBinding.bind(findChildViewById);
            int progressBarId = R.id.includeProgressBar;
            View findChildViewById2 = e6.a_2.c(inflate, R.id.includeProgressBar);
            if (findChildViewById2 != null) {
                LinearLayout linearLayout = (LinearLayout) findChildViewById2;
                // The progress include's root LinearLayout is passed twice, as the binding's root
                // and as its inner layout.
                ActivityStreamFragmentBinding activityStreamFragmentBinding = new ActivityStreamFragmentBinding(linearLayout, linearLayout, 1);
                int recyclerViewId = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerView);
                if (recyclerView != null) {
                    return new FragmentParentalCategoryBinding((RelativeLayout) inflate, noDataBinding, activityStreamFragmentBinding, recyclerView);
                }
                missingId = recyclerViewId;
            } else {
                missingId = progressBarId;
            }
        }
        // Reached only when a lookup returns null; a layout without recyclerView, for example,
        // ends with the resource name of R.id.recyclerView in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
