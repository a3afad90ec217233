/*
 * Inflates the activity_clear layout into a ClearCacheBinding and is exposed as a singleton
 * Function1 taking a LayoutInflater. invoke checks six ids in a fixed order, handing each with the
 * inflated root to e6.a_2.c. The two included layouts are wrapped in their own bindings before the
 * next check. Any null result ends the chain and throws a NullPointerException naming the id that
 * failed. On success the root is cast to ConstraintLayout.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ClearCacheBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ClearCacheBindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Singleton with arity 1, matching invoke's single LayoutInflater argument; ClearCacheBinding
     * is given as the owning class of the referenced inflate.
     */
    public static final ClearCacheBindingInflater INSTANCE =
            new ClearCacheBindingInflater(1, ClearCacheBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityClearBinding;",
                    0);

    public ClearCacheBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflated with no parent and without attaching, so the root comes back detached and the
        // caller decides where it goes.
        View view = p0.inflate(R.layout.activity_clear, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.buttonClearCache;
        TextView buttonClearCache = (TextView) e6.a_2.c(view, R.id.buttonClearCache);
        if (buttonClearCache != null) {
            id = R.id.checkboxAutoClearCache;
            CheckBox checkboxAutoClearCache = (CheckBox) e6.a_2.c(view, R.id.checkboxAutoClearCache);
            if (checkboxAutoClearCache != null) {
                id = R.id.includeAdLayout;
                View includeAdLayout = e6.a_2.c(view, R.id.includeAdLayout);
                if (includeAdLayout != null) {
                    // The ad include is wrapped through bindAdLayout as soon as it is found,
                    // before the app bar id is even checked.
                    IncludeLayoutBinding adLayout = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
                    id = R.id.includeAppBar;
                    View includeAppBar = e6.a_2.c(view, R.id.includeAppBar);
                    if (includeAppBar != null) {
                        SortAlertBoxBinding appBar = SortAlertBoxBinding.bindHeader(includeAppBar);
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) e6.a_2.c(view, R.id.recyclerView);
                        if (recyclerView != null) {
                            id = R.id.textCacheSize;
                            TextView textCacheSize = (TextView) e6.a_2.c(view, R.id.textCacheSize);
                            if (textCacheSize != null) {
                                return new ClearCacheBinding((ConstraintLayout) view, buttonClearCache,
                                        checkboxAutoClearCache, adLayout, appBar, recyclerView, textCacheSize);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check failed. For example, if the checkbox is missing, id still
        // holds R.id.checkboxAutoClearCache from that step, so the message names it and the later
        // ids are never tested.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
