/*
 * Builds the binding for the subscription plans screen from a LayoutInflater. invoke inflates
 * activity_sub with no parent, looks up its child views by id, and returns an ActivitySubBinding.
 * That binding holds the four plan cards, their price and purchased-tag texts, the info icons and
 * the purchase detail fields. Views are looked up in a fixed order, and each required one is
 * null-checked before the next; the first missing one ends the chain with a NullPointerException
 * that names it. Some views are optional and may reach the binding as null, and several required
 * text views are checked only for presence and are not stored. The shared INSTANCE lets the
 * inflater be passed as a one-argument Kotlin function.
 */
package app.subscription.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.ActivitySubBinding;
import app.ui.binding.SortAlertBoxBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Inflates the activity_sub layout and binds its views,
 * throwing if a required view is missing.
 */
public final class SubscriptionBindingInflater extends FunctionReferenceImpl implements Function1 {
   /**
    * Arity 1 matches the single LayoutInflater argument. The owner, name and signature describe
    * the referenced inflate method for Kotlin reflection, toString and equality.
    */
   public static final SubscriptionBindingInflater INSTANCE = new SubscriptionBindingInflater(1, ActivitySubBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/example/databinding/ActivitySubBinding;", 0);

   public SubscriptionBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object input) {
      LayoutInflater inflater = (LayoutInflater)input;
      // With no parent and attachToRoot false, the inflated root itself comes back unattached. It
      // stays a plain View and is passed to the binding without a ConstraintLayout cast.
      View root = inflater.inflate(R.layout.activity_sub, (ViewGroup)null, false);
      ViewBindings.findChildViewById(root, R.id.aboutPackageView);
      // These lookups neither set id nor get a null check, so benefitLayout and both
      // manage-subscription buttons may be null in the returned binding, and code using them must
      // allow for that.
      LinearLayout benefitLayout = (LinearLayout)ViewBindings.findChildViewById(root, R.id.benefitLayout);
      Button buttonManageSubscription = (Button)ViewBindings.findChildViewById(root, R.id.buttonManageSubscription);
      Button buttonManageSubscriptions = (Button)ViewBindings.findChildViewById(root, R.id.buttonManageSubscriptions);
      ViewBindings.findChildViewById(root, R.id.buttonPurchase);
      // From here on, id is set before every required lookup so that the throw at the end reports
      // exactly the view that failed. The optional lookups in between leave id untouched.
      int id = R.id.halfYearlyView;
      // halfYearlyView is the first required view; if it is absent, the method throws before the
      // app bar is looked up.
      ConstraintLayout halfYearlyView = (ConstraintLayout)ViewBindings.findChildViewById(root, id);
      if (halfYearlyView != null) {
         id = R.id.includeAppBar;
         View appBar = ViewBindings.findChildViewById(root, id);
         if (appBar != null) {
            // The included app bar is wrapped in its own nested binding; a missing include fails
            // here, before any info icon or plan container is checked.
            SortAlertBoxBinding appBarBinding = SortAlertBoxBinding.bindHeader(appBar);
            id = R.id.infoHalfYear;
            // There is one info icon per plan (half-year, lifetime, monthly, yearly). All four are
            // required and all four are kept in the binding.
            ImageView infoHalfYear = (ImageView)ViewBindings.findChildViewById(root, id);
            if (infoHalfYear != null) {
               id = R.id.infoLifeTime;
               ImageView infoLifeTime = (ImageView)ViewBindings.findChildViewById(root, id);
               if (infoLifeTime != null) {
                  id = R.id.infoMonthly;
                  ImageView infoMonthly = (ImageView)ViewBindings.findChildViewById(root, id);
                  if (infoMonthly != null) {
                     id = R.id.infoYear;
                     ImageView infoYear = (ImageView)ViewBindings.findChildViewById(root, id);
                     if (infoYear != null) {
                        id = R.id.lifeTimeView;
                        // The lifetime and monthly plan containers are required; together with
                        // halfYearlyView and yearlyView they make up the four plan cards in the
                        // binding.
                        ConstraintLayout lifeTimeView = (ConstraintLayout)ViewBindings.findChildViewById(root, id);
                        if (lifeTimeView != null) {
                           id = R.id.monthlyView;
                           ConstraintLayout monthlyView = (ConstraintLayout)ViewBindings.findChildViewById(root, id);
                           if (monthlyView != null) {
                              // noteRecyclerView is looked up without a check and without touching
                              // id, so a layout that lacks it still binds, with null in that slot.
                              RecyclerView noteRecyclerView = (RecyclerView)ViewBindings.findChildViewById(root, R.id.noteRecyclerView);
                              id = R.id.purchaseInfoView;
                              LinearLayout purchaseInfoView = (LinearLayout)ViewBindings.findChildViewById(root, id);
                              if (purchaseInfoView != null) {
                                 id = R.id.recyclerView;
                                 RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(root, id);
                                 if (recyclerView != null) {
                                    id = R.id.textTitle;
                                    // checkedView is a scratch variable. The title, the four
                                    // duration labels, the benefit texts and the plan names are
                                    // stored in it only to be null-checked, and each check
                                    // overwrites the last, so none of these views reaches the
                                    // binding.
                                    TextView checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                    if (checkedView != null) {
                                       // tvAutoRenew is optional, like noteRecyclerView: it gets
                                       // no check, leaves id unchanged, and may be null in the
                                       // binding.
                                       TextView tvAutoRenew = (TextView)ViewBindings.findChildViewById(root, R.id.tvAutoRenew);
                                       ViewBindings.findChildViewById(root, R.id.tvDuration);
                                       id = R.id.tvDurationHalfYearly;
                                       // The duration labels for half-yearly, lifetime, monthly
                                       // and yearly are each required, in that order, though only
                                       // their presence is checked.
                                       checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                       if (checkedView != null) {
                                          id = R.id.tvDurationLifetime;
                                          checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                          if (checkedView != null) {
                                             id = R.id.tvDurationMonthly;
                                             checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                             if (checkedView != null) {
                                                id = R.id.tvDurationYearly;
                                                checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                if (checkedView != null) {
                                                   id = R.id.tvHalfYearlyBenefit;
                                                   checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                   if (checkedView != null) {
                                                      id = R.id.tvHalfYearlyPrice;
                                                      // Each plan's price and purchased-tag texts are kept
                                                      // in the binding, unlike its duration, name and
                                                      // benefit texts, which are only checked.
                                                      TextView tvHalfYearlyPrice = (TextView)ViewBindings.findChildViewById(root, id);
                                                      if (tvHalfYearlyPrice != null) {
                                                         id = R.id.tvHalfYearlyPurchasedTag;
                                                         TextView tvHalfYearlyPurchasedTag = (TextView)ViewBindings.findChildViewById(root, id);
                                                         if (tvHalfYearlyPurchasedTag != null) {
                                                            id = R.id.tvHalfYearlySubsName;
                                                            checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                            if (checkedView != null) {
                                                               id = R.id.tvLifeTimePrice;
                                                               TextView tvLifeTimePrice = (TextView)ViewBindings.findChildViewById(root, id);
                                                               if (tvLifeTimePrice != null) {
                                                                  id = R.id.tvLifeTimePurchasedTag;
                                                                  TextView tvLifeTimePurchasedTag = (TextView)ViewBindings.findChildViewById(root, id);
                                                                  if (tvLifeTimePurchasedTag != null) {
                                                                     id = R.id.tvLifeTimeSubsName;
                                                                     checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                     if (checkedView != null) {
                                                                        id = R.id.tvMonthlyBenefit;
                                                                        checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                        if (checkedView != null) {
                                                                           id = R.id.tvMonthlyPrice;
                                                                           TextView tvMonthlyPrice = (TextView)ViewBindings.findChildViewById(root, id);
                                                                           if (tvMonthlyPrice != null) {
                                                                              id = R.id.tvMonthlySubsName;
                                                                              checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                              if (checkedView != null) {
                                                                                 id = R.id.tvOderId;
                                                                                 // The order id, purchase date and status fields are
                                                                                 // required and are stored alongside the plan views.
                                                                                 TextView tvOderId = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                 if (tvOderId != null) {
                                                                                    id = R.id.tvOneTimePurchaseBenefit;
                                                                                    checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                    // The benefit text for the one-time purchase is
                                                                                    // required but not stored. After it, only the
                                                                                    // purchase date, the status and the yearly group
                                                                                    // remain to be checked.
                                                                                    if (checkedView != null) {
                                                                                       ViewBindings.findChildViewById(root, R.id.tvPerSixMonth);
                                                                                       ViewBindings.findChildViewById(root, R.id.tvPrice);
                                                                                       id = R.id.tvPurchaseDate;
                                                                                       TextView tvPurchaseDate = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                       if (tvPurchaseDate != null) {
                                                                                          id = R.id.tvStatus;
                                                                                          TextView tvStatus = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                          if (tvStatus != null) {
                                                                                             id = R.id.tvYearlyBenefit;
                                                                                             // The yearly plan views are checked last, following
                                                                                             // the same pattern of benefit, price, purchased tag
                                                                                             // and name.
                                                                                             checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                             if (checkedView != null) {
                                                                                                id = R.id.tvYearlyPrice;
                                                                                                TextView tvYearlyPrice = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                                if (tvYearlyPrice != null) {
                                                                                                   id = R.id.tvYearlyPurchasedTag;
                                                                                                   TextView tvYearlyPurchasedTag = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                                   if (tvYearlyPurchasedTag != null) {
                                                                                                      id = R.id.tvYearlySubsName;
                                                                                                      checkedView = (TextView)ViewBindings.findChildViewById(root, id);
                                                                                                      if (checkedView != null) {
                                                                                                         id = R.id.yearlyView;
                                                                                                         // yearlyView is the final required lookup; if every
                                                                                                         // check up to here passed, the binding is returned.
                                                                                                         ConstraintLayout yearlyView = (ConstraintLayout)ViewBindings.findChildViewById(root, id);
                                                                                                         if (yearlyView != null) {
                                                                                                            // Arguments follow the binding constructor's
                                                                                                            // parameter order. Several neighbouring arguments
                                                                                                            // share a type (ImageView, TextView,
                                                                                                            // ConstraintLayout), so swapping them would still
                                                                                                            // compile but would bind the wrong views.
                                                                                                            return new ActivitySubBinding(root, benefitLayout, buttonManageSubscription, buttonManageSubscriptions, halfYearlyView, appBarBinding, infoHalfYear, infoLifeTime, infoMonthly, infoYear, lifeTimeView, monthlyView, noteRecyclerView, purchaseInfoView, recyclerView, tvAutoRenew, tvHalfYearlyPrice, tvHalfYearlyPurchasedTag, tvLifeTimePrice, tvLifeTimePurchasedTag, tvMonthlyPrice, tvOderId, tvPurchaseDate, tvStatus, tvYearlyPrice, tvYearlyPurchasedTag, yearlyView);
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
                     }
                  }
               }
            }
         }
      }

      // Reached only after a failed required check. For example, if only tvYearlyPurchasedTag is
      // absent, every earlier check passes, id is R.id.tvYearlyPurchasedTag, and the message ends
      // with that id's resource name. getResourceName itself throws Resources.NotFoundException if
      // the id is not a known resource.
      throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
   }
}
