/*
 * Inflates the app-version-update layout and returns an AppVersionUpdateBinding that holds the
 * root and the update button. The class is a singleton one-argument Kotlin function reference. The
 * description and the update button must both exist, otherwise a NullPointerException names the
 * first one that is missing.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.AppVersionUpdateBinding;
import app.view.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppVersionUpdateBindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final AppVersionUpdateBindingInflater INSTANCE = new AppVersionUpdateBindingInflater(1, AppVersionUpdateBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityAppVersionUpdateBinding;", 0);

   public AppVersionUpdateBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      View rootView = p0.inflate(R.layout.activity_app_version_update, null, false);
      // descId tracks the view being checked. It becomes R.id.updateButton only after the
      // description has been found, so the error message names the right view.
      int descId = R.id.tvDescription;
      TextView tvDesc = (TextView)UiUtils.findChildView(rootView, descId);
      if (tvDesc != null) {
         descId = R.id.updateButton;
         Button updateButton = (Button)UiUtils.findChildView(rootView, descId);
         if (updateButton != null) {
            // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new AppVersionUpdateBinding((ConstraintLayout)rootView, updateButton);
         }
      }

      String resourceName = rootView.getResources().getResourceName(descId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
