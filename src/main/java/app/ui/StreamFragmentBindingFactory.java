/*
 * Inflates R.layout.activity_stream_fragment and wraps its top-level view and fragment container
 * in an ActivityStreamFragmentBinding. If fragmentContainer is missing, a NullPointerException
 * naming it is thrown.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.ui.binding.ActivityStreamFragmentBinding;

import com.velbevel.iptvxtreamplayer.R;

import e6.a_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Binding Factory
public final class StreamFragmentBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final StreamFragmentBindingFactory INSTANCE = new StreamFragmentBindingFactory(1, ActivityStreamFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityStreamFragmentBinding;", 0);

    // Inflates the layout and binds its views; throws if a required view is missing.
    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With no parent and no attach, the returned view is the layout's own top-level element.
        View rootView = layoutInflater.inflate(R.layout.activity_stream_fragment, null, false);

        FragmentContainerView fragmentContainerViewInflater =
                (FragmentContainerView) a_2.c(rootView, R.id.fragmentContainer);
        // With only one required view there is no id tracking, so R.id.fragmentContainer is named
        // directly.
        if (fragmentContainerViewInflater == null) {
            String missingId = rootView.getResources().getResourceName(R.id.fragmentContainer);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The layout's top-level element must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

        return new ActivityStreamFragmentBinding(constraintLayout, fragmentContainerViewInflater, 0);
    }

    public StreamFragmentBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
