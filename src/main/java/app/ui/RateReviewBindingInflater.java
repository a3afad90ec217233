/*
 * Inflates the rate-and-review screen and returns a RateReviewBinding built from the root and its
 * app bar and button includes. The class is a singleton one-argument Kotlin function reference.
 * The ad container, description and title must also be present. They are checked in a nested
 * chain, and the first missing view raises a NullPointerException naming its resource.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.RateReviewBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.view.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class RateReviewBindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final RateReviewBindingInflater INSTANCE = new RateReviewBindingInflater(1, RateReviewBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityRateReviewBinding;", 0);

   public RateReviewBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      // includeAppBarId is set before inflation and then reassigned to each required ID just
      // before its lookup, so it always names the view whose check failed. For instance, a missing
      // title leaves it at R.id.textTitle.
      int includeAppBarId = R.id.includeAppBar;
      // The layout is inflated detached, with no parent, so the caller attaches the root.
      View rootView = p0.inflate(R.layout.activity_rate_review, null, false);
      View appBar = UiUtils.findChildView(rootView, includeAppBarId);
      if (appBar != null) {
         // The app bar include is bound through SortAlertBoxBinding.bindHeader, the same binder
         // the other screens use for their app bar.
         SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
         includeAppBarId = R.id.includedButton;
         View buttonsView = UiUtils.findChildView(rootView, includeAppBarId);
         if (buttonsView != null) {
            // The button include gets its own DialogButtonsBinding, which the returned binding
            // carries.
            DialogButtonsBinding buttonsBinding = DialogButtonsBinding.bindButtons(buttonsView);
            includeAppBarId = R.id.rlAds;
            RelativeLayout adsView = (RelativeLayout)UiUtils.findChildView(rootView, includeAppBarId);
            if (adsView != null) {
               includeAppBarId = R.id.textDescription;
               TextView descView = (TextView)UiUtils.findChildView(rootView, includeAppBarId);
               if (descView != null) {
                  includeAppBarId = R.id.textTitle;
                  TextView titleView = (TextView)UiUtils.findChildView(rootView, includeAppBarId);
                  if (titleView != null) {
                     // The root must be a RelativeLayout, or the cast throws ClassCastException.
                     return new RateReviewBinding((RelativeLayout)rootView, appBarBinding, buttonsBinding);
                  }
               }
            }
         } else {
            includeAppBarId = R.id.includedButton;
         }
      } else {
         includeAppBarId = R.id.includeAppBar;
      }

      String resourceName = rootView.getResources().getResourceName(includeAppBarId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
