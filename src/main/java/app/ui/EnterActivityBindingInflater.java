/*
 * Inflates the entry screen, whose only required child is the fragment container. It wraps the
 * root and the container in an IncludeProgressBarBinding. The class is a singleton one-argument
 * Kotlin function reference, so INSTANCE can be passed on as the inflate function.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.IncludeProgressBarBinding;
import app.view.UiUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class EnterActivityBindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final EnterActivityBindingInflater INSTANCE = new EnterActivityBindingInflater(1, IncludeProgressBarBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityEnterBinding;", 0);

   public EnterActivityBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      // The layout is inflated detached, with no parent and not attached, so the caller places the
      // root.
      View rootView = p0.inflate(R.layout.activity_enter, null, false);
      int fragmentContainerId = R.id.fragmentContainer;
      FragmentContainerView fragmentContainerView = (FragmentContainerView)UiUtils.findChildView(rootView, fragmentContainerId);
      // A missing container fails at once with a NullPointerException whose message carries the
      // resource name of R.id.fragmentContainer.
      if (fragmentContainerView == null) {
         String resourceName = rootView.getResources().getResourceName(fragmentContainerId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast to ConstraintLayout, so a layout with any other root type throws
         // ClassCastException here.
         return new IncludeProgressBarBinding((ConstraintLayout)rootView, fragmentContainerView, 0);
      }
   }
}
