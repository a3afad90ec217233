/*
 * Inflates the app-language screen layout and wraps it in an ActivityAppLanguageBinding. The class
 * is a singleton one-argument Kotlin function reference, so INSTANCE can be passed wherever a
 * LayoutInflater-to-binding function is expected. invoke checks the required child views one by
 * one and binds the two included layouts along the way. The first missing view stops it with a
 * NullPointerException that names that view's resource.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityAppLanguageBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.view.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppLanguageBindingInflater extends FunctionReferenceImpl implements Function1 {
   /**
    * The single shared instance. Arity 1 matches invoke's one LayoutInflater argument. The owner,
    * name and signature strings only describe the reference; invoke never reads them.
    */
   public static final AppLanguageBindingInflater INSTANCE = new AppLanguageBindingInflater(1, ActivityAppLanguageBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityAppLanguageBinding;", 0);

   public AppLanguageBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      // The layout is inflated with no parent and not attached, so the caller decides where the
      // returned root goes.
      View rootView = p0.inflate(R.layout.activity_app_language, null, false);
      // adRoot holds the ID of the view being checked, so whichever lookup fails, the throw at the
      // end reports that ID. For example, a missing radio group leaves it at
      // R.id.radioGroupLanguage.
      int adRoot = R.id.includeAdLayout;
      View adView = UiUtils.findChildView(rootView, adRoot);
      if (adView != null) {
         IncludeLayoutBinding adBinding = IncludeLayoutBinding.bind(adView);
         adRoot = R.id.includeAppBar;
         View appBar = UiUtils.findChildView(rootView, adRoot);
         if (appBar != null) {
            SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
            adRoot = R.id.radioGroupLanguage;
            RadioGroup rgLang = (RadioGroup)UiUtils.findChildView(rootView, adRoot);
            if (rgLang != null) {
               adRoot = R.id.title;
               TextView tvTitle = (TextView)UiUtils.findChildView(rootView, adRoot);
               if (tvTitle != null) {
                  return new ActivityAppLanguageBinding(rootView, adBinding, appBarBinding, rgLang);
               }
            }
         } else {
            adRoot = R.id.includeAppBar;
         }
      } else {
         adRoot = R.id.includeAdLayout;
      }

      String resourceName = rootView.getResources().getResourceName(adRoot);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
