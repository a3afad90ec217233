/*
 * Inflates stream_layout into a SearchBinding through a three-argument Kotlin function reference.
 * Optional views are fetched and stored even when null. Required ones are checked in nested order,
 * and a missing one is reported by its resource name.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.IncludeProgressBarBinding;
import app.ui.binding.SearchAppBarBinding;
import app.ui.binding.SearchBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;
import app.util3.app.CoreUtils;

/**
 * Builds SearchBinding from stream_layout. Only the ad, app bar, no-data, progress bar and
 * recyclerView children are required.
 */
public final class StreamBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance; arity 3 matches invoke's inflater, parent and attach-flag arguments.
     */
    public static final StreamBindingInflater INFLATER = new StreamBindingInflater(3, SearchBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/SearchBinding;", 0);

    @Override
    public final Object invoke(Object layoutInflater, Object viewGroup, Object container) {
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        ViewGroup viewGroup2 = (ViewGroup) viewGroup;
        boolean booleanValue = ((Boolean) container).booleanValue();
        CoreUtils.checkParameterNotNull(layoutInflater2, "p0");
        // attachToRoot is false, so the returned view is the layout root itself, which is later
        // cast to ConstraintLayout. Attaching is done by hand below when the flag is true, and in
        // that case the parent must not be null.
        View inflate = layoutInflater2.inflate(R.layout.stream_layout, viewGroup2, false);
        if (booleanValue) {
            viewGroup2.addView(inflate);
        }
        // Fetched before i is first set, so a null here never reaches the error path and is stored
        // in the binding as is.
        EditText editText = (EditText) e6.a_2.c(inflate, R.id.etCategorySearch);
        int i = R.id.includeAdLayout;
        View includeAdBanner = e6.a_2.c(inflate, R.id.includeAdLayout);
        if (includeAdBanner != null) {
            IncludeLayoutBinding bindAdLayout = IncludeLayoutBinding.bind(includeAdBanner);
            i = R.id.includeAppBar;
            View includeAppBar = e6.a_2.c(inflate, R.id.includeAppBar);
            if (includeAppBar != null) {
                SearchAppBarBinding binding = SearchAppBarBinding.bindSearchBar(includeAppBar);
                i = R.id.includeNoDataLayout;
                View includeNoDataLayout = e6.a_2.c(inflate, R.id.includeNoDataLayout);
                if (includeNoDataLayout != null) {
                    IncludeLayoutBinding includeNoDataLayout2 = IncludeLayoutBinding.bindNoData(includeNoDataLayout);
                    i = R.id.includeProgressBar;
                    View progressBar = e6.a_2.c(inflate, R.id.includeProgressBar);
                    if (progressBar != null) {
                        // The include's root view is itself cast to LinearLayout and passed as
                        // both of the first two arguments of IncludeProgressBarBinding.
                        LinearLayout linearLayout = (LinearLayout) progressBar;
                        IncludeProgressBarBinding progressBarBinding = new IncludeProgressBarBinding(linearLayout, linearLayout, 1);
                        // ivCatSort is fetched without updating i and without a null check, so the
                        // binding may hold null for it.
                        ImageView imageView = (ImageView) e6.a_2.c(inflate, R.id.ivCatSort);
                        LinearLayout linearLayout2 = (LinearLayout) e6.a_2.c(inflate, R.id.miniControlLayout);
                        i = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerView);
                        if (recyclerView != null) {
                            // recyclerViewCategories and sideCategories are optional too; on
                            // layouts that lack them, the binding holds null for those fields.
                            RecyclerView recyclerView2 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewCategories);
                            LinearLayout linearLayout3 = (LinearLayout) e6.a_2.c(inflate, R.id.sideCategories);
                            return new SearchBinding((ConstraintLayout) inflate, editText, bindAdLayout, binding, includeNoDataLayout2, progressBarBinding, imageView, recyclerView, recyclerView2, linearLayout3);
                        }
                    }
                }
            }
        }
        // i names the last required id set before the failed check; for example, it is
        // includeAppBar when the app bar include is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public StreamBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
