/*
 * Inflates the detail screen's layout with no parent and wraps its required children in a
 * DetailBinding. invoke looks up each view by id in a fixed order, binding the three included
 * layouts through their own bind methods, and nests every later lookup inside the previous null
 * check. The shared id variable is updated before each lookup, so any null falls through to one
 * exception that names the missing view.
 */
package app.main;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DetailBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.IncludeProgressBarBinding;
import app.ui.binding.SearchAppbarBinding;

import app.util3.app.CoreUtils;
import app.util.ViewBindings;

public final class DetailBindingInflater extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1 matches invoke's single LayoutInflater argument; the name and signature strings go
     * to the superclass and are not read by invoke.
     */
    public static final DetailBindingInflater INSTANCE = new DetailBindingInflater(1, DetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityDetailBinding;", 0);

    public DetailBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        CoreUtils.checkParameterNotNull(layoutInflater, "p0");
        int i = R.layout.activity_detail;
        ViewGroup viewGroup = null;
        // A null root with attachToRoot false returns the layout's own root unattached; it is cast
        // to ConstraintLayout at the end, so a different root type fails there with
        // ClassCastException.
        View viewInflate = layoutInflater.inflate(i, viewGroup, false);

        int id_ = R.id.includeAppBar;
        View ids = ViewBindings.findRequiredChildView(viewInflate, id_);
        if (ids != null) {
            SearchAppbarBinding searchAppbarBindingBind= SearchAppbarBinding.bind(ids);


            id_ = R.id.includeNoDataLayout;
            View ids2 = ViewBindings.findRequiredChildView(viewInflate, id_);
            if (ids2 != null) {
                IncludeLayoutBinding includeLayoutBindingBind= IncludeLayoutBinding.bind(ids2);

                id_ = R.id.includeProgressBar;
                View ids3 = ViewBindings.findRequiredChildView(viewInflate, id_);
                if (ids3 != null) {
                    IncludeProgressBarBinding includeProgressBarBindingBind = IncludeProgressBarBinding.bind(ids3);

                    id_ = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findRequiredChildView(viewInflate, id_);
                    if (recyclerView != null) {
                        id_ = R.id.rlAds;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findRequiredChildView(viewInflate, id_);
                        if (relativeLayout != null) {
                            return new DetailBinding((ConstraintLayout) viewInflate, searchAppbarBindingBind, includeLayoutBindingBind, includeProgressBarBindingBind, recyclerView, relativeLayout);
                        }
                    }
                }
            }
        }
        // id_ still holds the id of the lookup that returned null, so the message names that view.
        String resourceName = viewInflate.getResources().getResourceName(id_);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
