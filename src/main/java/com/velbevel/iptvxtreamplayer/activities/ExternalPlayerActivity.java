/*
 * Hands a stream URL to an external player app and then closes. onCreate reads the "url" extra and
 * the "player_type" extra, which defaults to "mx", builds an intent for that player's package,
 * starts it and finishes. When the player is missing, a non-cancelable install prompt is shown
 * instead. Every path through onCreate, including the early return, sets the fullscreen window
 * flag (1024).
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;

import ui.PlayerDialogListener;

import events.PlayerEventListener;

import app.util3.app.CoreUtils;

public final class ExternalPlayerActivity extends AppCompatActivity implements PlayerEventListener {
   /**
    * Parsed from the "url" extra, and set only when that extra is non-empty.
    */
   public Uri videoUri;

   @Override
   public final void onPlayerEvent(String action, String data) {
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = this.getIntent();
      String url = null;
      String playerType;
      if (intent != null) {
         playerType = intent.getStringExtra("player_type");
      } else {
         playerType = null;
      }

      // A missing or empty player type falls back to "mx".
      if (playerType == null || playerType.length() == 0) {
         playerType = "mx";
      }

      Intent extrasIntent = this.getIntent();
      if (extrasIntent != null) {
         BaseBundle extras = extrasIntent.getExtras();
         if (extras != null) {
            url = extras.getString("url");
         }
      }

      // Without a URL there is nothing to play, so the activity just finishes.
      if (url != null && url.length() != 0) {
         this.videoUri = Uri.parse(url);
         if (CoreUtils.areEqual(playerType, "mx")) {
            try {
               PackageManager packageManager = this.getPackageManager();
               boolean proInstalled = true;
               // getPackageInfo throws NameNotFoundException when the ".pro" package is absent,
               // which switches to the ".ad" package instead.
               try {
                  packageManager.getPackageInfo("com.mxtech.videoplayer.pro", 1);
               } catch (PackageManager.NameNotFoundException e) {
                  e.printStackTrace();
                  proInstalled = false;
               }

               if (proInstalled) {
                  Intent proIntent = new Intent();
                  proIntent.setClassName("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.pro.ActivityScreen");
                  proIntent.putExtra("package", this.getPackageName());
                  // The stream is sent with the HLS playlist MIME type, with this app's package
                  // name in the "package" extra.
                  proIntent.setDataAndType(this.videoUri, "application/x-mpegURL");
                  proIntent.setPackage("com.mxtech.videoplayer.pro");
                  this.startActivity(proIntent);
                  this.finish();
               } else {
                  // Unlike the pro branch, this intent has no setPackage. If the ".ad" activity is
                  // missing, startActivity throws ActivityNotFoundException and the install dialog
                  // below is shown.
                  Intent adIntent = new Intent();
                  adIntent.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                  adIntent.putExtra("package", this.getPackageName());
                  adIntent.setDataAndType(this.videoUri, "application/x-mpegURL");
                  this.startActivity(adIntent);
                  this.finish();
               }
            } catch (ActivityNotFoundException e) {
               e.printStackTrace();
               AlertDialog.Builder builder = new AlertDialog.Builder(this);
               builder.setTitle(this.getString(R.string.media_player));
               builder.setMessage(this.getString(R.string.alert_mx_player));
               builder.setPositiveButton(this.getString(R.string.install_it), new PlayerDialogListener(this, 2));
               builder.setNegativeButton(this.getString(R.string.cancel), new PlayerDialogListener(this, 3));
               builder.setCancelable(false);
               builder.create().show();
            }
         } else if (CoreUtils.areEqual(playerType, "vlc")) {
            // The "vlc" player's package must be installed. If it is not, the install prompt is
            // shown and onCreate returns early, so the fullscreen flag is set here because the
            // last line is skipped.
            PackageManager packageManager = this.getPackageManager();
            try {
               packageManager.getPackageInfo("org.videolan.vlc", 1);
            } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
               this.showVlcInstallDialog();
               this.getWindow().setFlags(1024, 1024);
               return;
            }

            try {
               Intent vlcIntent = new Intent("android.intent.action.VIEW");
               vlcIntent.setPackage("org.videolan.vlc");
               Uri uri = this.videoUri;
               CoreUtils.checkNotNull(uri);
               // setDataAndTypeAndNormalize lower-cases the URI scheme and the MIME type. The VIEW
               // intent is then started with request code 42 and a fade transition.
               vlcIntent.setDataAndTypeAndNormalize(uri, "video/*");
               this.startActivityForResult(vlcIntent, 42);
               this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
               this.finish();
            } catch (ActivityNotFoundException e) {
               this.showVlcInstallDialog();
            }
         } else {
            // Any other player type is treated as a back press.
            this.getOnBackPressedDispatcher().onBackPressed();
         }
      } else {
         this.finish();
      }

      this.getWindow().setFlags(1024, 1024);
   }

   /**
    * Same non-cancelable prompt as the "mx" branch, but with PlayerDialogListener codes 0 and 1
    * instead of 2 and 3.
    */
   public final void showVlcInstallDialog() {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setTitle(this.getString(R.string.media_player));
      builder.setMessage(this.getString(R.string.alert_vlc_player));
      builder.setPositiveButton(this.getString(R.string.install_it), new PlayerDialogListener(this, 0));
      builder.setNegativeButton(this.getString(R.string.cancel), new PlayerDialogListener(this, 1));
      builder.setCancelable(false);
      builder.create().show();
   }
}
