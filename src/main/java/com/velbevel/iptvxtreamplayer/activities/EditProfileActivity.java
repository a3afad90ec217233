/*
 * Lets the user edit a saved multi-user profile. setupViews reads a MultiUserDBModel from the
 * launching intent's "model" extra and fills the name field and the p1, p2 and p3 fields from it.
 * onClick checks those fields and writes them back before saving. The model field is the shared
 * state: setupViews sets it, onClick changes it in place, and then it goes to SaveProfileAction
 * through EditProfileViewModel. If no model arrives, the screen closes at once, and setupButtons
 * wires Cancel and Save to onClick, which tells them apart by view id.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.ViewModelLazy;

import actions.SaveProfileAction;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.EditProfileViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.EditProfileBinding;

import app.util.ViewBindings;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.ButtonFocusListener;

import app.playerui.app.ClickHandler;

import ui.ActivityProducer;
import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import app.ui.FormBindingFactory;

import app.util.app.AppUtils;
import app.util3.app.CoreUtils;

import app.prefs.AppPreferences;

import app.text.StringUtils;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class EditProfileActivity extends BaseActivity2 implements View.OnClickListener {
   public boolean isPasswordVisible;
   /**
    * Profile being edited. It is null until setupViews reads the intent, and it stays null if the
    * extra is absent; in that case the save path in onClick writes nothing.
    */
   public MultiUserDBModel model;
   /**
    * ViewModelLazy builds EditProfileViewModel on the first getValue() and then keeps that
    * instance. It uses the store producer (second argument), the factory producer (third) and the
    * extras producer.
    */
   public final ViewModelLazy viewModel;

   public EditProfileActivity() {
      super(6, FormBindingFactory.INSTANCE);
      final ActivityProducer factoryProducer = new ActivityProducer(this, 14);
      final ActivityProducer ownerProducer = new ActivityProducer(this, 15);
      this.viewModel = new ViewModelLazy(KClassFactory.getOrCreate(EditProfileViewModel.class), ownerProducer, factoryProducer, new ExtrasProducer(this, 7));
   }

   @Override
   public final void observeData() {
   }

   @Override
   public final void setupViews() {
      // The back button may be absent from this binding, so its click handler is attached only
      // when the view exists.
      View backButton = ((EditProfileBinding)this.getBinding()).backButton;
      if (backButton != null) {
         backButton.setOnClickListener(new ClickHandler(this, 7));
      }

      this.setupToolbar();
      String type = null;
      MultiUserDBModel loadedModel;
      // Both branches read the same "model" extra and differ only in which getParcelableExtra
      // overload they call. The class-typed overload is used when b_2.B() is true.
      if (b_2.B()) {
         Intent intent = this.getIntent();
         if (intent != null) {
            loadedModel = intent.getParcelableExtra("model", MultiUserDBModel.class);
         } else {
            loadedModel = null;
         }
      } else {
         Intent intent = this.getIntent();
         if (intent != null) {
            loadedModel = (MultiUserDBModel)intent.getParcelableExtra("model");
         } else {
            loadedModel = null;
         }
      }

      this.model = loadedModel;
      EditProfileBinding binding = (EditProfileBinding)this.getBinding();
      MultiUserDBModel current = this.model;
      if (current != null) {
         type = current.getType();
      }

      // Profiles of type "xtream code m3u" hide p1, p2, the URL field and its label (8 is
      // View.GONE). The hidden fields are still filled below.
      boolean isM3u = CoreUtils.areEqual(type, "xtream code m3u");
      EditText p2Field = binding.p2Field;
      EditText p1Field = binding.p1Field;
      if (isM3u) {
         p1Field.setVisibility(8);
         p2Field.setVisibility(8);
         View urlField = binding.urlField;
         if (urlField != null) {
            urlField.setVisibility(8);
         }

         binding.urlLabel.setVisibility(8);
      }

      MultiUserDBModel profile = this.model;
      if (profile != null) {
         String name = profile.getName();
         String p3Text = "";
         // Each field gets an empty string when the model value is null, so setText never receives
         // null.
         String nameText = name == null ? "" : name;
         binding.nameField.setText(nameText);
         MultiUserDBModel p1Source = this.model;
         String p1;
         if (p1Source == null || (p1 = p1Source.getP1()) == null) {
            p1 = "";
         }

         p1Field.setText(p1);
         MultiUserDBModel p2Source = this.model;
         String p2;
         if (p2Source == null || (p2 = p2Source.getP2()) == null) {
            p2 = "";
         }

         p2Field.setText(p2);
         MultiUserDBModel p3Source = this.model;
         if (p3Source != null) {
            String p3 = p3Source.getP3();
            if (p3 != null) {
               p3Text = p3;
            }
         }

         binding.p3Field.setText(p3Text);
      } else {
         // With no profile there is nothing to edit, so the back dispatch and finish() close the
         // screen before any field is filled.
         this.getOnBackPressedDispatcher().onBackPressed();
         this.finish();
      }

   }

   /**
    * Highlights one field. The "required" error text is set only when isError is true, but the
    * field is always shaken and given focus. A null field makes every step do nothing.
    */
   public final void showFieldError(EditText field, boolean isError) {
      if (isError && field != null) {
         field.setError(this.getString(R.string.required));
      }

      if (field != null) {
         Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
         field.startAnimation(shake);
      }

      if (field != null) {
         field.requestFocus();
      }

      if (field != null) {
         field.requestFocusFromTouch();
      }
   }

   @Override
   public void onClick(@NotNull View v) {
      // Only the two dialog buttons are handled, and any other view id does nothing.
      int id = v.getId();
      if (id != R.id.buttonNegative) {
         // Saving runs only when ViewUtils.canProceed() returns true; otherwise the click is
         // ignored.
         if (id == R.id.buttonPositive && ViewUtils.canProceed()) {
            EditProfileBinding binding = (EditProfileBinding)this.getBinding();
            String p1 = binding.p1Field.getText().toString();
            String p2 = binding.p2Field.getText().toString();
            String name = binding.nameField.getText().toString();
            String p3 = binding.p3Field.getText().toString();

            // Find the range left after dropping characters <= ' ' at both ends
            int nameEnd = name.length() - 1;
            int nameStart = 0;
            boolean nameStartFound = false;
            // Example: for name "  Al " (length 5), nameEnd starts at 4. The start scan skips
            // indices 0 and 1 and stops at 'A'; the end scan drops index 4 and stops at 'l'. That
            // leaves range 2..3, "Al". An all-blank name pushes nameStart past nameEnd, which
            // gives an empty range.
            while (nameStart <= nameEnd) {
               boolean blank = CoreUtils.compareInts(name.charAt(!nameStartFound ? nameStart : nameEnd), 32) <= 0;
               if (!nameStartFound) {
                  if (!blank) {
                     nameStartFound = true;
                  } else {
                     ++nameStart;
                  }
               } else {
                  if (!blank) {
                     break;
                  }

                  --nameEnd;
               }
            }

            // The trimmed text is used only for this emptiness test; the value stored later is the
            // untrimmed text from the field.
            if (name.subSequence(nameStart, nameEnd + 1).toString().length() == 0) {
               this.showFieldError(((EditProfileBinding)this.getBinding()).nameField, true);
               return;
            }

            // The same trim-and-test repeats for p1, p2 and p3 in that order. The first blank
            // field is flagged, and the save stops there.
            int p1End = p1.length() - 1;
            int p1Start = 0;
            boolean p1StartFound = false;
            while (p1Start <= p1End) {
               boolean blank = CoreUtils.compareInts(p1.charAt(!p1StartFound ? p1Start : p1End), 32) <= 0;
               if (!p1StartFound) {
                  if (!blank) {
                     p1StartFound = true;
                  } else {
                     ++p1Start;
                  }
               } else {
                  if (!blank) {
                     break;
                  }

                  --p1End;
               }
            }

            if (p1.subSequence(p1Start, p1End + 1).toString().length() == 0) {
               this.showFieldError(((EditProfileBinding)this.getBinding()).p1Field, true);
               return;
            }

            int p2End = p2.length() - 1;
            int p2Start = 0;
            boolean p2StartFound = false;
            while (p2Start <= p2End) {
               boolean blank = CoreUtils.compareInts(p2.charAt(!p2StartFound ? p2Start : p2End), 32) <= 0;
               if (!p2StartFound) {
                  if (!blank) {
                     p2StartFound = true;
                  } else {
                     ++p2Start;
                  }
               } else {
                  if (!blank) {
                     break;
                  }

                  --p2End;
               }
            }

            if (p2.subSequence(p2Start, p2End + 1).toString().length() == 0) {
               this.showFieldError(((EditProfileBinding)this.getBinding()).p2Field, true);
               return;
            }

            int p3End = p3.length() - 1;
            int p3Start = 0;
            boolean p3StartFound = false;
            while (p3Start <= p3End) {
               boolean blank = CoreUtils.compareInts(p3.charAt(!p3StartFound ? p3Start : p3End), 32) <= 0;
               if (!p3StartFound) {
                  if (!blank) {
                     p3StartFound = true;
                  } else {
                     ++p3Start;
                  }
               } else {
                  if (!blank) {
                     break;
                  }

                  --p3End;
               }
            }

            if (p3.subSequence(p3Start, p3End + 1).toString().length() == 0) {
               this.showFieldError(((EditProfileBinding)this.getBinding()).p3Field, true);
               return;
            }

            // p3 must also contain no space character. The field is shaken and focused without the
            // "required" error text, and a toast gives the reason.
            if (StringUtils.contains(p3, " ", false)) {
               AppUtils.makeToast(this, 3000, 3, "Please Remove whiteSpaces").show();
               this.showFieldError(((EditProfileBinding)this.getBinding()).p3Field, false);
               return;
            }

            // All four values go into the same model object in place. The null check repeats
            // before each setter because model is a field.
            MultiUserDBModel target = this.model;
            if (target != null) {
               target.setP1(p1);
            }

            target = this.model;
            if (target != null) {
               target.setP2(p2);
            }

            target = this.model;
            if (target != null) {
               target.setName(name);
            }

            target = this.model;
            if (target != null) {
               target.setP3(p3);
            }

            // The save is handed to SaveProfileAction through c_2.U on d_2.o of the view model.
            // RESULT_OK (-1) is then set, and the screen finishes right after the hand-off.
            MultiUserDBModel toSave = this.model;
            if (toSave != null) {
               EditProfileViewModel profileViewModel = (EditProfileViewModel)this.viewModel.getValue();
               c_2.U(d_2.o(profileViewModel), new SaveProfileAction(profileViewModel, toSave, null));
               this.setResult(-1, new Intent());
               this.finish();
            }

            return;
         }
      } else {
         // Cancel acts the same as the system back press.
         this.getOnBackPressedDispatcher().onBackPressed();
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      // A missing preferences object or a missing stored value counts as "en". For any other
      // language, ViewBindings.applyLocale is called on this activity when it pauses.
      SharedPreferences prefs = AppPreferences.prefs;
      String lang;
      if (prefs == null || (lang = prefs.getString("language", "en")) == null) {
         lang = "en";
      }

      if (!StringUtils.equalsIgnoreCase(lang, "en", true)) {
         ViewBindings.applyLocale(this);
      }

   }

   @Override
   public final void setupButtons() {
      new ArrayList<>();
      // The button bar's first child becomes Cancel and its second child becomes Save. Both report
      // to onClick and both get a ButtonFocusListener.
      EditProfileBinding binding = (EditProfileBinding)this.getBinding();
      DialogButtonsBinding buttonBar = binding.buttonBar;
      ((Button)buttonBar.firstChild).setText(this.getString(R.string.cancel));
      Button saveButton = (Button)buttonBar.secondChild;
      saveButton.setText(this.getString(R.string.save));
      Button cancelButton = (Button)buttonBar.firstChild;
      cancelButton.setOnClickListener(this);
      saveButton.setOnClickListener(this);
      saveButton.setOnFocusChangeListener(new ButtonFocusListener(saveButton, this, false));
      cancelButton.setOnFocusChangeListener(new ButtonFocusListener(cancelButton, this, false));
      // The header is hidden and focus starts on the name field, which is also made focusable in
      // touch mode.
      binding.headerView.setVisibility(8);
      View nameField = binding.nameField;
      nameField.requestFocus();
      nameField.setFocusableInTouchMode(true);
   }
}
