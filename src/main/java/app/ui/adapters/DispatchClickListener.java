/*
 * Handles clicks for several unrelated screens with one listener. The constructor stores three
 * untyped references and a caseId, and onClick casts them according to caseId before running that
 * case's action. The cases cover the remove-player popup, favourite toggling, season category
 * selection, parental lock toggling, sort choice, the sleep timer and jump-to-time seeking, with
 * the agreement checkbox as the default. Each case needs the caller to have passed exactly the
 * types it casts to, or a ClassCastException is thrown at click time. The dialog cases dismiss
 * their dialog after acting, except when case 6 gets blank input or the default case finds the box
 * unchecked.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RadioGroup;

import app.callbacks.InputCallback;
import app.callbacks.PlayerControlCallbacks;
import app.callbacks.ViewStateCallback;
import app.dialogs.DialogCallback;
import app.library.actions.AddFavoriteTask;
import app.library.actions.LockCategoryTask;
import app.library.actions.RemoveFavoriteTask;
import app.library.actions.UnlockCategoryTask;
import app.player2.ActionRunnable;
import app.player2.PlayerControls;
import app.player2.SleepTimerTask;
import app.prefs.AppPreferences;
import app.ui.CallbackDispatcher;
import app.ui.binding.PlayerBinding;
import app.ui2.CategoryHost;
import app.ui2.StreamListHost;
import app.util.app.AppUtils;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import java.util.Timer;

// Click listener shared by several screens; caseId selects which action runs.
public final class DispatchClickListener implements View.OnClickListener {
   public final int caseId;
   public final Object second;
   public final Object third;
   public final Object first;

   /**
    * Arguments are stored as given and never checked; the types they must have depend on caseId.
    */
   public DispatchClickListener(Object first, Object second, Object third, int caseId) {
      this.caseId = caseId;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void onClick(View view) {
      switch (this.caseId) {
         // Same flow as AppLongClickListener but on a plain click: the package name and the
         // position at click time go to a RemovePlayerListener, which runs only when a popup item
         // is chosen.
         case 0: {
            MixedListAdapter adapter = (MixedListAdapter) this.first;
            ExternalPlayerModelClass model = (ExternalPlayerModelClass) this.second;
            AppViewHolder holder = (AppViewHolder) this.third;
            String packageName = model.getPackageName();
            // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row is no
            // longer bound to an adapter position, and that value is passed on unchanged.
            int index = holder.getBindingAdapterPosition();
            PopupMenu popup = new PopupMenu(adapter.context, view);
            popup.inflate(R.menu.menu_remove_player);
            popup.setOnMenuItemClickListener(new RemovePlayerListener(adapter, index, packageName, popup));
            popup.show();
            break;
         }
         case 1: {
            BackdropPagerAdapter adapter = (BackdropPagerAdapter) this.first;
            StreamDataModel model = (StreamDataModel) this.second;
            ImageView favIcon = (ImageView) this.third;
            if (com.google.android.play.core.appupdate.b_2.b()) {
               // A missing preferences object, or a missing isUserFullLogin key, counts as a full
               // login.
               SharedPreferences preferences = AppPreferences.preferences;
               // Favourites can only be toggled by fully logged-in users.
               if ((preferences == null || preferences.getBoolean("isUserFullLogin", true))
                     && "463".equals("4.6.3".replace(".", ""))) {
                  // The model's current favourite state picks the task: a favourite is removed,
                  // otherwise it is added. Both tasks are built against the host's view model.
                  boolean favourite = adapter.helper.isFavourite(model);
                  String defaultType = "movie";
                  if (favourite) {
                     StreamListHost host = (StreamListHost) adapter.callBacks;
                     StreamCatViewModel viewModel = host.getViewModel();
                     com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel),
                           new RemoveFavoriteTask(model, viewModel, "favourite", null));
                     // A model with no stream type falls back to "movie", so the host never
                     // receives a null type.
                     String streamType = model.getStreamType();
                     host.setStreamType(streamType != null ? streamType : defaultType);
                  } else {
                     StreamListHost host = (StreamListHost) adapter.callBacks;
                     StreamCatViewModel viewModel = host.getViewModel();
                     com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel),
                           new AddFavoriteTask(model, viewModel, null));
                     String streamType = model.getStreamType();
                     host.setStreamType(streamType != null ? streamType : defaultType);
                  }

                  // favIcon is passed along with !favourite, the state the model is being moved
                  // to.
                  com.google.android.play.core.appupdate.b_2.h(favIcon, !favourite);
               }
            }
            break;
         }
         case 2: {
            SeasonCategoryHolder holder = (SeasonCategoryHolder) this.first;
            SeasonCategoryAdapter adapter = (SeasonCategoryAdapter) this.second;
            CategoryModel model = (CategoryModel) this.third;
            ((LinearLayout) holder.binding.rootLayout).requestFocus();
            // The adapter records the clicked category and sets needsInitialFocus before the
            // listener is told, so anything the listener reads from the adapter already reflects
            // the click. notifyDataSetChanged then refreshes every row.
            adapter.selectedCategory = model;
            adapter.needsInitialFocus = true;
            adapter.listener.onCategoryClick(model);
            adapter.notifyDataSetChanged();
            break;
         }
         case 3: {
            MixedListAdapter adapter = (MixedListAdapter) this.first;
            CategoryModel model = (CategoryModel) this.second;
            ParentalCategoryViewHolder holder = (ParentalCategoryViewHolder) this.third;
            // The shared static flag is raised on every toggle, whichever way it goes.
            CategoryHost.lockStateChanged = true;
            com.google.android.play.core.appupdate.b_2.e();
            // Unlocking clears the model's flag before starting the unlock task for its category
            // id. Locking builds the lock task with the whole model first and sets the flag
            // afterwards, so that task is constructed while the model still reads unlocked.
            boolean locked = model.getLocked();
            if (locked) {
               model.setLocked(false);
               Object callback = adapter.callback;
               String categoryId = model.getCategoryId();
               StreamCatViewModel viewModel = (StreamCatViewModel) ((CategoryHost) callback).viewModelLazy.getValue();
               com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel), new UnlockCategoryTask(viewModel, categoryId, null));
               ImageView lockIcon = holder.lockIcon;
               // When the holder has no lock icon, only the icon swap is skipped; the model flag
               // and the task still change.
               if (lockIcon != null) {
                  Context context = adapter.context;
                  lockIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_unlock));
               }
            } else {
               Object callback = adapter.callback;
               StreamCatViewModel viewModel = (StreamCatViewModel) ((CategoryHost) callback).viewModelLazy.getValue();
               com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel), new LockCategoryTask(viewModel, model, false, null));
               ImageView lockIcon = holder.lockIcon;
               if (lockIcon != null) {
                  Context context = adapter.context;
                  lockIcon.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_password));
               }

               model.setLocked(true);
            }
            break;
         }
         case 4: {
            RadioGroup rbGroup = (RadioGroup) this.first;
            DialogCallback sortingCallBack = (DialogCallback) this.second;
            Dialog dialog = (Dialog) this.third;
            int checkedId = rbGroup.getCheckedRadioButtonId();
            // Maps the checked button to a sort code: A to Z gives 1, Z to A gives 2, and any
            // other id, including -1 when nothing is checked, gives 0.
            if (checkedId == R.id.rbAtoZ) {
               ((CallbackDispatcher) sortingCallBack).onSortChanged(1);
            } else if (checkedId == R.id.rbZtoA) {
               ((CallbackDispatcher) sortingCallBack).onSortChanged(2);
            } else {
               ((CallbackDispatcher) sortingCallBack).onSortChanged(0);
            }

            dialog.dismiss();
            break;
         }
         case 5: {
            ViewStateCallback callBack = (ViewStateCallback) this.first;
            kotlin.jvm.internal.Ref.IntRef sleepTime = (kotlin.jvm.internal.Ref.IntRef) this.second;
            Dialog dialog = (Dialog) this.third;
            // sleepTime holds minutes, and the delay is minutes times 60,000 ms, so 30 becomes
            // 1,800,000 ms. Minutes times 60 is computed as an int, and only the multiplication by
            // 1000L widens the result to long.
            int sleepMinutes = sleepTime.element;
            CallbackDispatcher dispatcher = (CallbackDispatcher) callBack;
            Object target = dispatcher.target;
            // Kind 0 targets PlayerControls and every other kind targets BasePlayerActivity;
            // either way playback resumes. A toast appears only for a non-empty message.
            switch (dispatcher.kind) {
               case 0: {
                  PlayerControls controls = (PlayerControls) target;
                  // The Timer is stored on the controls before the task is scheduled, so the
                  // stored timer is the one that fires.
                  controls.sleepTimer = new Timer();
                  SleepTimerTask task = new SleepTimerTask(controls, 0);
                  Timer timer = controls.sleepTimer;
                  if (timer != null) {
                     timer.schedule(task, sleepMinutes * 60 * 1000L);
                  }

                  controls.resumePlayback();
                  String message = com.google.android.play.core.appupdate.b_2.w(R.string.sleep_timer_set_message);
                  if (message.length() > 0) {
                     AppUtils.makeToast(app.context.AppContextProvider.getAppContext(), 3000, 1, message).show();
                  }
                  break;
               }
               default: {
                  BasePlayerActivity player = (BasePlayerActivity) target;
                  player.sleepTimer = new Timer();
                  SleepTimerTask task = new SleepTimerTask(player, 1);
                  Timer timer = player.sleepTimer;
                  if (timer != null) {
                     timer.schedule(task, sleepMinutes * 60 * 1000L);
                  }

                  player.resumePlayback();
                  String message = player.getString(R.string.sleep_timer_set_message);
                  if (message != null && message.length() > 0) {
                     AppUtils.makeToast(app.context.AppContextProvider.getAppContext(), 3000, 1, message).show();
                  }
                  break;
               }
            }

            dialog.dismiss();
            break;
         }
         case 6: {
            EditText jumpEditText = (EditText) this.first;
            InputCallback callBack = (InputCallback) this.second;
            Dialog dialog = (Dialog) this.third;
            Editable text = jumpEditText.getText();
            String localValue = text.toString().trim();
            // Blank input puts an error on the field and leaves the dialog open.
            if (localValue.isEmpty()) {
               jumpEditText.setError(com.google.android.play.core.appupdate.b_2.w(R.string.required));
               break;
            } else {
               // Entered value is in minutes; convert to milliseconds.
               long targetTime = com.google.android.play.core.appupdate.b_2.M(localValue) * 60000;
               ActionRunnable runnable = (ActionRunnable) callBack;
               PlayerControlCallbacks target = runnable.target;
               // runnable.kind picks the player. Kind 0 seeks the media3 player on PlayerControls,
               // kind 1 goes through BasePlayerActivity, and any other kind seeks the IJK helper
               // and restarts its bound player.
               switch (runnable.kind) {
                  case 0: {
                     PlayerControls controls = (PlayerControls) target;
                     androidx.media3.common.Player player = controls.player;
                     if (player != null) {
                        player.seekTo(targetTime);
                     }

                     controls.resumePlayback();
                     break;
                  }
                  case 1: {
                     BasePlayerActivity activity = (BasePlayerActivity) target;
                     // The default player seeks through the binding's player with an int target.
                     // Otherwise the view model's PlayerControls is used, and a missing controls
                     // object or player skips the seek, but playback still resumes.
                     if (BasePlayerActivity.isDefaultPlayer()) {
                        // The int cast keeps the value exact only up to Integer.MAX_VALUE
                        // milliseconds, roughly 35,791 minutes.
                        activity.getBinding().player.seekTo((int) targetTime);
                     } else {
                        PlayerControls controls = activity.getViewModel().playerControls;
                        if (controls != null) {
                           androidx.media3.common.Player player = controls.player;
                           if (player != null) {
                              player.seekTo(targetTime);
                           }
                        }
                     }

                     activity.resumePlayback();
                     break;
                  }
                  default: {
                     // The IJK path seeks on the helper itself but calls start on the player held
                     // in its binding. A null binding or player leaves playback unstarted.
                     IJKPlayerHelper helper = (IJKPlayerHelper) target;
                     helper.seekTo((int) targetTime);
                     PlayerBinding binding = helper.getBinding();
                     if (binding != null) {
                        IJKPlayerHelper ijkPlayer = binding.ijkPlayer;
                        if (ijkPlayer != null) {
                           ijkPlayer.start();
                        }
                     }
                     break;
                  }
               }
            }

            dialog.dismiss();
            break;
         }
         default: {
            CheckBox chkAgree = (CheckBox) this.first;
            Dialog dialog = (Dialog) this.second;
            Activity context = (Activity) this.third;
            // Only a checked box records showAgreement as true and closes the dialog. With a null
            // editor the dialog still closes, but nothing is saved.
            if (chkAgree.isChecked()) {
               SharedPreferences.Editor editor = AppPreferences.editor;
               if (editor != null) {
                  editor.putBoolean("showAgreement", true);
                  editor.apply();
               }
               dialog.dismiss();
            } else {
               // An unchecked box keeps the dialog open and shows the terms error toast, unless
               // that string is empty.
               String message = context.getString(R.string.accept_terms_error);
               if (message != null && message.length() > 0) {
                  AppUtils.makeToast(context, 3000, 3, message).show();
               }
            }
            break;
         }
      }

   }
}
