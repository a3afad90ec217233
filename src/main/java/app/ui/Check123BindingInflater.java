/*
 * Inflates the check123 layout and wraps its root and two text views in a Check123Binding, exposed
 * as a singleton one-argument function. invoke checks each required id in order by passing it with
 * the inflated root to e6.a_2.c. The first null result stops the chain, and that id's resource
 * name goes into a NullPointerException.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.Check123Binding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class Check123BindingInflater extends FunctionReferenceImpl implements Function1 {

    /**
     * Shared instance with arity 1, matching invoke's single LayoutInflater argument;
     * Check123Binding is given as the owner of the referenced inflate.
     */
    public static final Check123BindingInflater INSTANCE =
            new Check123BindingInflater(1, Check123Binding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/Check123Binding;", 0);

    public Check123BindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        LayoutInflater p0 = (LayoutInflater) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        View view = p0.inflate(R.layout.check123, null, false);
        // id of the view that is checked next, reported when it is missing
        int id = R.id.ll_check123Failed;
        // The LinearLayout is only tested for presence and is not passed to the binding, whose
        // root is the inflated view itself.
        if ((LinearLayout) e6.a_2.c(view, R.id.ll_check123Failed) != null) {
            id = R.id.tvAppLink;
            TextView tvAppLink = (TextView) e6.a_2.c(view, R.id.tvAppLink);
            if (tvAppLink != null) {
                id = R.id.tvCheckFailed;
                TextView tvCheckFailed = (TextView) e6.a_2.c(view, R.id.tvCheckFailed);
                if (tvCheckFailed != null) {
                    return new Check123Binding((LinearLayout) view, tvAppLink, tvCheckFailed);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
