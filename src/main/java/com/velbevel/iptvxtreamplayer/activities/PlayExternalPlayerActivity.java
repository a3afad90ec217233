package com.velbevel.iptvxtreamplayer.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;

import app.util.app.AppUtils;

/**
 * Trampoline screen: opens the "url" extra in the player app named by "package_name" and
 * finishes.
 */
public final class PlayExternalPlayerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String packageName = intent.getStringExtra("package_name");
        if (url != null && url.length() != 0 && packageName != null && packageName.length() != 0) {
            Intent playIntent = new Intent(Intent.ACTION_VIEW);
            playIntent.setDataAndType(Uri.parse(url), "video/*");
            playIntent.setPackage(packageName);
            try {
                startActivity(playIntent);
            } catch (ActivityNotFoundException e) {
                String appName = intent.getStringExtra("app_name");
                AppUtils.makeToast(this, 3000, 3, getString(R.string.player_not_installed, appName != null ? appName : packageName)).show();
            }
        }
        finish();
    }
}
