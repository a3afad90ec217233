/*
 * Inflates the app-update screen and builds an AppUpdateBinding from its views. The class is a
 * singleton one-argument Kotlin function reference. invoke walks a nested chain of lookups and
 * binds the app bar and button includes into their own bindings. The progress bar, ad container,
 * description and title are required, while a second ad container is taken as found and may be
 * null. If any required view is absent, the chain ends and a NullPointerException names that
 * view's resource ID.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.AppUpdateBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.view.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AppUpdateBindingInflater extends FunctionReferenceImpl implements Function1 {
   /**
    * A shared instance for code that expects a LayoutInflater-to-binding function. Arity 1 matches
    * invoke's single argument.
    */
   public static final AppUpdateBindingInflater INSTANCE = new AppUpdateBindingInflater(1, AppUpdateBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityAppUpdateBinding;", 0);

   public AppUpdateBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      // The layout is inflated with no parent and attachToRoot false, so the returned root is
      // detached and the caller attaches it.
      View rootView = p0.inflate(R.layout.activity_app_update, null, false);
      ConstraintLayout adGroup = (ConstraintLayout)UiUtils.findChildView(rootView, R.id.adGroup);
      // includeAppBarId is reassigned to each required ID just before its lookup, so falling out
      // of any nested if leaves it naming the missing view. For example, a null buttons view keeps
      // R.id.includeButton for the message.
      int includeAppBarId = R.id.includeAppBar;
      View appBar = UiUtils.findChildView(rootView, includeAppBarId);
      if (appBar != null) {
         SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
         includeAppBarId = R.id.includeButton;
         View buttons = UiUtils.findChildView(rootView, includeAppBarId);
         if (buttons != null) {
            DialogButtonsBinding buttonsBinding = DialogButtonsBinding.bindButtons(buttons);
            includeAppBarId = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar)UiUtils.findChildView(rootView, includeAppBarId);
            if (progressBar != null) {
               includeAppBarId = R.id.rlAds;
               RelativeLayout rlAds = (RelativeLayout)UiUtils.findChildView(rootView, includeAppBarId);
               if (rlAds != null) {
                  // rlAds2 is optional: it is not null-checked and is passed to the binding even
                  // when null.
                  RelativeLayout rlAds2 = (RelativeLayout)UiUtils.findChildView(rootView, R.id.rlAds2);
                  includeAppBarId = R.id.textDescription;
                  TextView tvDesc = (TextView)UiUtils.findChildView(rootView, includeAppBarId);
                  if (tvDesc != null) {
                     includeAppBarId = R.id.textTitle;
                     TextView tvTitle = (TextView)UiUtils.findChildView(rootView, includeAppBarId);
                     if (tvTitle != null) {
                        return new AppUpdateBinding(rootView, appBarBinding, buttonsBinding, progressBar, rlAds, rlAds2, tvDesc, tvTitle);
                     }
                  }
               }
            }
         }
      } else {
         includeAppBarId = R.id.includeAppBar;
      }

      // Every failed required check ends here. getResourceName turns the tracked ID into its
      // resource name for the exception text.
      String resourceName = rootView.getResources().getResourceName(includeAppBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
