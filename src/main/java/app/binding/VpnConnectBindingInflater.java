/*
 * Inflates the VPN connect screen layout and checks, one after another, that each required child
 * view exists. It returns an ActivityVpnConnectBinding for the root only when every required view
 * is found. Before each required lookup the id of that view is stored in missingId, so a lookup
 * that returns null falls through the nested chain to a NullPointerException naming that view's
 * resource. Some views are looked up with no null check, so their absence does not stop inflation.
 * The class is used as a one-argument function through the shared INSTANCE.
 */
package app.binding;

import kotlin.jvm.functions.Function1;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.FunctionReferenceImpl;

import com.velbevel.iptvxtreamplayer.R;
import com.skyfishjy.library.RippleBackground;

import app.ui.binding.ActivityVpnConnectBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.SortAlertBoxBinding;

import helpers.BindingUtils;

/**
 * Acts as a Kotlin function reference of arity 1 that takes a LayoutInflater and returns the
 * binding, so it can be passed wherever a Function1 is expected.
 */
public final class VpnConnectBindingInflater extends FunctionReferenceImpl implements Function1 {
   /**
    * Single shared instance; the arguments give arity 1, the owning binding class, the name
    * inflate, its JVM signature string and flags 0, which FunctionReferenceImpl stores to describe
    * the referenced function.
    */
   public static final VpnConnectBindingInflater INSTANCE = new VpnConnectBindingInflater(1, ActivityVpnConnectBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityVpnConnectBinding;", 0);

   public VpnConnectBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object input) {
      // The argument must be a LayoutInflater; any other type fails this cast with a
      // ClassCastException.
      LayoutInflater inflater = (LayoutInflater) input;
      // Inflated with no parent and not attached, so the root view is returned on its own and its
      // layout params are not resolved against a parent.
      View root = inflater.inflate(R.layout.activity_vpn_connect, null, false);
      // adGroup is optional: it is read without a null check, and a missing view does not fail
      // inflation.
      ConstraintLayout adGroup = (ConstraintLayout)BindingUtils.findChildViewById(root, R.id.adGroup);
      // Id of the required view checked last; reported when that view is missing.
      int missingId = R.id.buttonBrowse;
      // Each required view is checked inside the previous one's branch, so the first missing view
      // stops the chain. For example, if editTextUrl is absent, buttonBrowse, checkbox and
      // editTextPassword pass, missingId already holds editTextUrl, and control drops to the
      // throw.
      if((Button)BindingUtils.findChildViewById(root, R.id.buttonBrowse) != null) {
         Button buttonSaveConnect = (Button)BindingUtils.findChildViewById(root, R.id.button_save_connect);
         missingId = R.id.checkbox;
         if((CheckBox)BindingUtils.findChildViewById(root, R.id.checkbox) != null) {
            missingId = R.id.editTextPassword;
            if((EditText)BindingUtils.findChildViewById(root, R.id.editTextPassword) != null) {
               missingId = R.id.editTextUrl;
               if((EditText)BindingUtils.findChildViewById(root, R.id.editTextUrl) != null) {
                  missingId = R.id.editTextUsername;
                  if((EditText)BindingUtils.findChildViewById(root, R.id.editTextUsername) != null) {
                     missingId = R.id.includeAppBar;
                     // The included app bar must exist; it is then handed to
                     // SortAlertBoxBinding.bindHeader before includeButton is looked up.
                     View appBarView = BindingUtils.findChildViewById(root, R.id.includeAppBar);
                     if(appBarView != null) {
                        SortAlertBoxBinding.bindHeader(appBarView);
                        missingId = R.id.includeButton;
                        // The included button row follows the same pattern and goes to
                        // DialogButtonsBinding.bindButtons before llFile and llPassword are looked
                        // up.
                        View buttonsView = BindingUtils.findChildViewById(root, R.id.includeButton);
                        if(buttonsView != null) {
                           DialogButtonsBinding.bindButtons(buttonsView);
                           // llFile and, after llPassword, ll_spinner are optional lookups; among
                           // these three only llPassword is required.
                           RelativeLayout llFile = (RelativeLayout)BindingUtils.findChildViewById(root, R.id.llFile);
                           missingId = R.id.llPassword;
                           if((LinearLayout)BindingUtils.findChildViewById(root, R.id.llPassword) != null) {
                              LinearLayout llSpinner = (LinearLayout)BindingUtils.findChildViewById(root, R.id.ll_spinner);
                              missingId = R.id.llUrl;
                              if((LinearLayout)BindingUtils.findChildViewById(root, R.id.llUrl) != null) {
                                 missingId = R.id.llUsername;
                                 if((LinearLayout)BindingUtils.findChildViewById(root, R.id.llUsername) != null) {
                                    missingId = R.id.pulsator;
                                    if((RippleBackground)BindingUtils.findChildViewById(root, R.id.pulsator) != null) {
                                       missingId = R.id.radioGroupFile;
                                       if((RadioGroup)BindingUtils.findChildViewById(root, R.id.radioGroupFile) != null) {
                                          missingId = R.id.radioNo;
                                          if((RadioButton)BindingUtils.findChildViewById(root, R.id.radioNo) != null) {
                                             missingId = R.id.radioPrivateKey;
                                             if((RadioButton)BindingUtils.findChildViewById(root, R.id.radioPrivateKey) != null) {
                                                missingId = R.id.radioYes;
                                                if((RadioButton)BindingUtils.findChildViewById(root, R.id.radioYes) != null) {
                                                   missingId = R.id.rlAds;
                                                   if((RelativeLayout)BindingUtils.findChildViewById(root, R.id.rlAds) != null) {
                                                      // rlAds2, rl_spinner, spinner and
                                                      // text_certificate_file are optional lookups like
                                                      // adGroup; only rlAds before them and tvBytes after
                                                      // them are required here.
                                                      RelativeLayout rlAds2 = (RelativeLayout)BindingUtils.findChildViewById(root, R.id.rlAds2);
                                                      RelativeLayout rlSpinner = (RelativeLayout)BindingUtils.findChildViewById(root, R.id.rl_spinner);
                                                      Spinner spinner = (Spinner)BindingUtils.findChildViewById(root, R.id.spinner);
                                                      TextView textCertificateFile = (TextView)BindingUtils.findChildViewById(root, R.id.text_certificate_file);
                                                      missingId = R.id.tvBytes;
                                                      if((TextView)BindingUtils.findChildViewById(root, R.id.tvBytes) != null) {
                                                         TextView tvPath = (TextView)BindingUtils.findChildViewById(root, R.id.tvPath);
                                                         missingId = R.id.tvStatus;
                                                         if((TextView)BindingUtils.findChildViewById(root, R.id.tvStatus) != null) {
                                                            // Reached only after all required lookups succeed;
                                                            // the binding is built from the root view alone.
                                                            return new ActivityVpnConnectBinding(root);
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

      // getResourceName returns the full package:type/entry name of the missing id, which is
      // appended to the exception message.
      String resourceName = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
