/*
 * Handles the Boolean result of an EPG import step on ImportEPGActivity. It is a one-argument
 * Kotlin lambda whose behaviour is fixed at construction by kind. Kind 0 records today's date
 * under the "epgLoadDate" preference and replaces the import screen with the dashboard. Every
 * other kind loads a banner into the ad container and switches the status and message texts to the
 * saving state.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RelativeLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportEPGActivity;

import app.ads.AdBanner;
import app.iptv.permission.app.AppUtils;
import app.prefs.AppPreferences;
import app.text.StringHelper;
import app.ui.binding.ActivityImportBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ImportEpgResultHandler extends Lambda implements Function1 {
   /**
    * Set by the creator. Only 0 is told apart; every other value takes the default branch.
    */
   public final int kind;
   public final ImportEPGActivity activity;

   public ImportEpgResultHandler(ImportEPGActivity activity, int kind) {
      super(1);
      this.kind = kind;
      this.activity = activity;
   }

   // kind 0 stores the EPG load date and opens the dashboard, any other kind shows the saving state
   public final void onResult(Boolean result) {
      int kind = this.kind;
      final ImportEPGActivity activity = this.activity;
      switch (kind) {
         case 0: {
            String date = AppUtils.getCurrentDateIso();
            SharedPreferences.Editor editor = AppPreferences.editor;
            // AppPreferences.editor is static and may be null. In that case the date is not
            // stored, but the dashboard still opens.
            if (editor != null) {
               editor.putString("epgLoadDate", date);
               editor.apply();
            }

            activity.startActivity(new Intent(activity, DashboardActivity.class));
            // finish removes the import screen, so going back from the dashboard does not return
            // to it.
            activity.finish();
            return;
         }
         default: {
            RelativeLayout rlAds = ((ActivityImportBinding)activity.getBinding()).rlAds;
            // The banner is loaded only when the binding has an ad container; otherwise
            // activity.adBanner keeps its previous value.
            if (rlAds != null) {
               activity.adBanner = AdBanner.loadBanner(activity, rlAds);
            }

            String title = activity.getString(R.string.saving);
            ((ActivityImportBinding)activity.getBinding()).tvStatus.setText(title);
            String now = activity.getString(R.string.now);
            String epg = activity.getString(R.string.epg);
            String saving = activity.getString(R.string.saving);
            String pleaseWait = activity.getString(R.string.please_wait);
            // The first part reads now, EPG and saving, separated by single spaces. It is passed
            // to StringHelper.appendAndBuild together with a space-plus-newline separator and the
            // please-wait text.
            String message = StringHelper.appendAndBuild(new StringBuilder().append(now).append(" ").append(epg).append(" ")
                  .append(saving), " \n", pleaseWait);
            ((ActivityImportBinding)activity.getBinding()).tvMessage.setText(message);
            return;
         }
      }
   }

   @Override
   public final Object invoke(Object result) {
      // Adapts the generic Function1 call: the argument is cast to Boolean, and Unit is returned
      // as the Kotlin function type requires.
      this.onResult((Boolean)result);
      return Unit.INSTANCE;
   }

}
