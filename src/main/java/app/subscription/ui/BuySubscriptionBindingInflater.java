/*
 * Builds the binding for the purchase-details screen from a LayoutInflater. invoke inflates
 * activity_buy_subscription with no parent, looks up each child view by id, and wraps them in an
 * ActivityBuySubscriptionBinding. Lookups run in a fixed order, and the first required view that
 * is absent ends the chain with a NullPointerException naming that id. The shared INSTANCE lets
 * this be passed wherever a one-argument Kotlin function from an inflater to a binding is wanted.
 */
package app.subscription.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivityBuySubscriptionBinding;
import app.ui.binding.NoDataLayoutBinding;
import app.ui.binding.SortAlertBoxBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Inflates the activity_buy_subscription layout and binds its views,
 * throwing if a required view is missing.
 */
public final class BuySubscriptionBindingInflater extends FunctionReferenceImpl implements Function1 {
   /**
    * Arity 1 matches the single LayoutInflater argument. The owner class, name and signature
    * describe the referenced inflate method for Kotlin reflection, toString and equality.
    */
   public static final BuySubscriptionBindingInflater INSTANCE = new BuySubscriptionBindingInflater(1, ActivityBuySubscriptionBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/example/databinding/ActivityBuySubscriptionBinding;", 0);

   public BuySubscriptionBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object input) {
      LayoutInflater inflater = (LayoutInflater)input;
      // With a null parent and attachToRoot false, the layout root itself comes back detached, so
      // the caller decides where it goes.
      View root = inflater.inflate(R.layout.activity_buy_subscription, (ViewGroup)null, false);
      // id is reassigned before every required lookup so that, on failure, it still holds the id
      // that was missing.
      int id = R.id.aboutPackageView;
      LinearLayout aboutPackageView = (LinearLayout)ViewBindings.findChildViewById(root, id);
      if (aboutPackageView != null) {
         id = R.id.buttonManageSubscription;
         Button buttonManageSubscription = (Button)ViewBindings.findChildViewById(root, id);
         if (buttonManageSubscription != null) {
            id = R.id.buttonPurchase;
            Button buttonPurchase = (Button)ViewBindings.findChildViewById(root, id);
            if (buttonPurchase != null) {
               // The ad layout is optional: its lookup does not change id, and a missing one does
               // not throw.
               View adLayout = ViewBindings.findChildViewById(root, R.id.includeAdLayout);
               if (adLayout != null) {
                  NoDataLayoutBinding.bind(adLayout);
               }

               id = R.id.includeAppBar;
               View appBar = ViewBindings.findChildViewById(root, id);
               if (appBar != null) {
                  // The app bar is an included layout, so it gets its own nested binding instead
                  // of being stored as a single view.
                  SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
                  id = R.id.noteRecyclerView;
                  RecyclerView noteRecyclerView = (RecyclerView)ViewBindings.findChildViewById(root, id);
                  if (noteRecyclerView != null) {
                     id = R.id.purchaseInfoView;
                     LinearLayout purchaseInfoView = (LinearLayout)ViewBindings.findChildViewById(root, id);
                     if (purchaseInfoView != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, id);
                        if (recyclerView != null) {
                           // textTitle, tvDuration and tvPrice are only checked for presence; none
                           // of them is passed to the binding constructor.
                           id = R.id.textTitle;
                           TextView textTitle = (TextView)ViewBindings.findChildViewById(root, id);
                           if (textTitle != null) {
                              id = R.id.tvAutoRenew;
                              TextView tvAutoRenew = (TextView)ViewBindings.findChildViewById(root, id);
                              if (tvAutoRenew != null) {
                                 id = R.id.tvDuration;
                                 TextView tvDuration = (TextView)ViewBindings.findChildViewById(root, id);
                                 if (tvDuration != null) {
                                    id = R.id.tvOderId;
                                    TextView tvOderId = (TextView)ViewBindings.findChildViewById(root, id);
                                    if (tvOderId != null) {
                                       id = R.id.tvPrice;
                                       TextView tvPrice = (TextView)ViewBindings.findChildViewById(root, id);
                                       if (tvPrice != null) {
                                          id = R.id.tvPurchaseDate;
                                          TextView tvPurchaseDate = (TextView)ViewBindings.findChildViewById(root, id);
                                          if (tvPurchaseDate != null) {
                                             id = R.id.tvStatus;
                                             TextView tvStatus = (TextView)ViewBindings.findChildViewById(root, id);
                                             if (tvStatus != null) {
                                                // The root is cast to ConstraintLayout, so the
                                                // layout's top element must be one, or this throws
                                                // ClassCastException.
                                                return new ActivityBuySubscriptionBinding((ConstraintLayout)root, aboutPackageView, buttonManageSubscription, buttonPurchase, appBarBinding, noteRecyclerView, purchaseInfoView, recyclerView, tvAutoRenew, tvOderId, tvPurchaseDate, tvStatus);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required check failed. For example, if tvStatus is absent, id equals
      // R.id.tvStatus and the message ends with that id's resource name.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }
}
