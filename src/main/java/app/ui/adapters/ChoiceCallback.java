/*
 * Routes a position picked in a choice list to one of two actions chosen by caseId. For case 0,
 * first must be a MixedListAdapter whose callback is a MultiUserActivity, and second the profile
 * model. Any other caseId needs PlayerControls as first and the list of choices as second, and it
 * rewrites the track selector's parameters.
 */
package app.ui.adapters;

import android.content.Intent;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import app.callbacks.ChoiceListener;
import app.iptv.dialog.ViewUtils;
import app.player2.PlayerControls;
import app.ui.ClickAction;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.EditProfileActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import java.util.ArrayList;

// Choice listener shared by the profile list and the track picker; caseId selects the action.
public final class ChoiceCallback implements ChoiceListener {
   public final int caseId;
   public final Object second;
   public final Object first;

   public ChoiceCallback(Object ui, Object target, int caseId) {
      this.caseId = caseId;
      this.first = ui;
      this.second = target;
   }

   @Override
   public final void onChoiceSelected(int position) {
      switch (this.caseId) {
         case 0:
            // Position 1 asks for confirmation before deleting the profile by its user id. Every
            // other position, including 0, opens EditProfileActivity through the activity's result
            // launcher, with the model attached as the "model" extra.
            if (position == 1) {
               Object callback = ((MixedListAdapter) this.first).callback;
               MultiUserDBModel model = (MultiUserDBModel) this.second;
               String userId = model.getUserid();
               MultiUserActivity activity = (MultiUserActivity) callback;
               ViewUtils.showConfirmDialog(activity, activity.getResources().getString(R.string.confirmation), activity.getResources().getString(R.string.profile_delete_confirmation), new ClickAction(activity, userId, 1), null, null, 112);
            } else {
               MultiUserActivity activity = (MultiUserActivity) ((MixedListAdapter) this.first).callback;
               MultiUserDBModel model = (MultiUserDBModel) this.second;
               Intent editIntent = new Intent(activity, EditProfileActivity.class);
               editIntent.putExtra("model", model);
               activity.activityResultLauncher.launch(editIntent);
            }

            return;
         default:
            DefaultTrackSelector trackSelector = ((PlayerControls) this.first).trackSelector;
            DefaultTrackSelector.Parameters current = trackSelector.getParameters();
            // The parameters are rebuilt from the current ones, so the only changes are enabling
            // the renderer at index 2 and setting the preferred text languages.
            DefaultTrackSelector.Parameters.Builder builder = current.buildUpon();
            builder.setRendererDisabled(2, false);
            ArrayList list = (ArrayList) this.second;
            // A position outside the list throws IndexOutOfBoundsException. A null entry clears
            // the language preference with an empty array, while an entry such as "de" becomes the
            // only preferred language.
            String item = (String) list.get(position);
            if (item == null) {
               builder.setPreferredTextLanguages(new String[0]);
            } else {
               builder.setPreferredTextLanguages(new String[]{item});
            }

            trackSelector.setParameters(builder.build());
      }

   }
}
