/*
 * Hands a stream URL to an installed external video player instead of playing it inside the app.
 * onCreate reads two intent extras: "player_type", which defaults to "mx" when it is missing or
 * empty, and "url". It then launches MX Player (the pro package if installed, otherwise the free
 * one) or VLC and finishes, or it shows a non-cancelable install dialog when the chosen player
 * can't be started. With no URL the activity just finishes. The parsed URI is kept in videoUri so
 * both launch paths read the same value.
 */
package com.velbevel.devplayer.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;

import utils.AppUtils;

import common.DialogClickListener;

import components.PlayerEventListener;

public final class ExternalPlayerActivity extends AppCompatActivity implements PlayerEventListener {
    /**
     * Parsed from the "url" extra in onCreate and left null when that extra is missing or empty;
     * the VLC branch passes it through AppUtils.checkNotNull before using it.
     */
    public Uri videoUri;

    /**
     * Shared by both VLC failure paths: the package isn't installed, or the VIEW intent finds no
     * activity. DialogClickListener gets case 0 for the install button and 1 for cancel, while the
     * MX dialog in onCreate uses cases 2 and 3 for the same two buttons.
     */
    public final void showVlcInstallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.media_player));
        builder.setMessage(getString(R.string.alert_vlc_player));
        builder.setPositiveButton(getString(R.string.install_it), new DialogClickListener(this, 0));
        builder.setNegativeButton(getString(R.string.cancel), new DialogClickListener(this, 1));
        // Not cancelable, so back or an outside tap can't dismiss it and the user has to pick a
        // button; the activity stays open underneath until then.
        builder.setCancelable(false);
        builder.create().show();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        boolean isTypeEmpty;
        String stringExtra;
        super.onCreate(bundle);

        Intent player = getIntent();
        // Used when the extra is absent or empty: no "player_type" extra, or "", keeps "mx", while
        // "vlc" replaces it.
        String playerType = "mx";

        if (player != null) {
            stringExtra = player.getStringExtra("player_type");
        } else {
            stringExtra = null;
        }

        if (stringExtra != null) {
            if (stringExtra.length() != 0) {
                isTypeEmpty = false;
            } else {
                isTypeEmpty = true;
            }
        } else {
            isTypeEmpty = true;
        }

        if (!isTypeEmpty) {
            playerType = stringExtra;
        }

        // Get video URL from Intent
        Intent intent = getIntent();
        Bundle extras;
        String videoUrl = null;
        if (intent != null) {
            extras = intent.getExtras();
        } else {
            extras = null;
        }

        if (extras != null) {
            videoUrl = extras.getString("url");
        }

        boolean isUrlEmpty;
        if (videoUrl != null) {
            isUrlEmpty = videoUrl.length() == 0;
        } else {
            isUrlEmpty = true;
        }

        if (!isUrlEmpty) {
            videoUri = Uri.parse(videoUrl);
            
            // Any value other than "mx" or "vlc" falls through to the unsupported-player branch.
            if (AppUtils.isEqual(playerType, "mx")) {
                // Handle MX Player
                try {
                    PackageManager packageManager = getPackageManager();
                    boolean mxProInstalled = false;

                    // Check if MX Player Pro is installed
                    try {
                        // getPackageInfo throws NameNotFoundException when the package isn't
                        // installed, so mxProInstalled becomes true only when the call returns;
                        // the exception is just logged and the free package is tried instead.
                        packageManager.getPackageInfo("com.mxtech.videoplayer.pro", PackageManager.GET_ACTIVITIES);
                        mxProInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (mxProInstalled) {
                        // Launch MX Player Pro
                        Intent pro = new Intent();
                        // An explicit component, so startActivity throws ActivityNotFoundException
                        // if that activity isn't present, and the catch below turns that into the
                        // MX install dialog. The "package" extra carries this app's package name,
                        // sent with the HLS MIME type.
                        pro.setClassName("com.mxtech.videoplayer.pro", "com.mxtech.videoplayer.pro.ActivityScreen");
                        pro.putExtra("package", getPackageName());
                        pro.setDataAndType(videoUri, "application/x-mpegURL");
                        pro.setPackage("com.mxtech.videoplayer.pro");
                        startActivity(pro);
                        finish();
                    } else {
                        // Launch MX Player Free
                        Intent free = new Intent();
                        // The free package is launched without an installed check; if it is
                        // missing, startActivity throws and control lands in the catch below.
                        free.setClassName("com.mxtech.videoplayer.ad", "com.mxtech.videoplayer.ad.ActivityScreen");
                        free.putExtra("package", getPackageName());
                        free.setDataAndType(videoUri, "application/x-mpegURL");
                        startActivity(free);
                        finish();
                    }
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught here, and the activity is not
                    // finished, so it stays behind the dialog.
                    e.printStackTrace();
                    // Fallback to install dialog if MX Player is not found
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle(getString(R.string.media_player));
                    builder.setMessage(getString(R.string.alert_mx_player));
                    builder.setPositiveButton(getString(R.string.install_it), new DialogClickListener(this, 2));
                    builder.setNegativeButton(getString(R.string.cancel), new DialogClickListener(this, 3));
                    builder.setCancelable(false);
                    builder.create().show();
                }
            } else if (AppUtils.isEqual(playerType, "vlc")) {
                // Handle VLC Player
                PackageManager packageManager = getPackageManager();
                boolean isVlcInstalled = false;

                // Check if VLC is installed
                try {
                    // Same installed check as the MX branch, for the VLC package.
                    packageManager.getPackageInfo("org.videolan.vlc", PackageManager.GET_ACTIVITIES);
                    isVlcInstalled = true;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }

                if (isVlcInstalled) {
                    try {
                        // Launch VLC Player
                        Intent vlcIntent = new Intent("android.intent.action.VIEW");
                        // setPackage limits the VIEW intent to VLC, so no chooser appears and a
                        // missing handler raises ActivityNotFoundException.
                        vlcIntent.setPackage("org.videolan.vlc");
                        AppUtils.checkNotNull(this.videoUri);
                        Uri parse = this.videoUri;
                        vlcIntent.setDataAndTypeAndNormalize(parse, "video/*");
                        // Started with request code 42, then the fade transition is applied and
                        // the activity finishes straight away.
                        startActivityForResult(vlcIntent, 42);
                        
                        // Apply transition animation
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                        finish();
                    } catch (ActivityNotFoundException e) {
                        // Fallback to install dialog if VLC is not found
                        showVlcInstallDialog();
                    }
                } else {
                    // VLC not installed, show install dialog
                    showVlcInstallDialog();
                }
            } else {
                // Unsupported player type
                PlayerHelper.showUnsupportedPlayer();
            }
        } else {
            // No URL provided, finish activity
            finish();
        }
        // Runs on every path, even after finish() was called, because finish() only schedules
        // closing and doesn't leave onCreate.
        getWindow().setFlags(1024, 1024);
    }

    /**
     * Player events are ignored by this activity.
     */
    @Override
    public final void onPlayerEvent(String str, String str2) {
    }
}
