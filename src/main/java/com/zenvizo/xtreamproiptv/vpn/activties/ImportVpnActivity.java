/*
 * Lets the user import VPN certificates from a URL or a local file. onCreate checks permissions,
 * labels the screen, wires Import, Cancel and Browse to click listeners and focus highlighting,
 * prefills the URL field and checks the URL radio button. The import outcome comes back through
 * ImportCallback: success closes the loading dialog and hands the file path to VpnLoginActivity,
 * and an error closes it and shows a toast. Permission results for request 200 may open a
 * permission dialog, and returning from request 200 repeats the check.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.common.helpers.ActivityUtils;
import app.iptv.common.utils.ButtonFocusListener;
import app.iptv.common.utils.LoadingDialog;
import app.iptv.common.utils.PermissionUtils;
import app.iptv.common.vpn.callbacks.ImportCallback;
import app.iptv.common.vpn.listeners.BrowseClickListener;
import app.iptv.common.vpn.listeners.CancelClickListener;
import app.iptv.common.vpn.listeners.SourceTypeChangeListener;
import app.iptv.common.vpn.listeners.ImportClickListener;
import app.iptv.common.vpn.listeners.ImportVpnBackClickListener;

import f.b.c.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImportVpnActivity extends j_2 implements ImportCallback {


       @Override
       public void onImportSuccess(@Nullable String filePath) {
           // Closed before leaving, since this activity finishes below.
           LoadingDialog.dismiss();
           Intent intent = new Intent(this, VpnLoginActivity.class);
           boolean isUrl;
           if (((RadioButton) this.findView(R.id.radio_url)).isChecked()) {
               isUrl = true;
           } else {
               isUrl = false;
           }

           if (isUrl) {
               intent.setAction("url");
           } else {
               intent.setAction("file");
           }

           // The imported file's path reaches VpnLoginActivity under the "filepath" key.
           intent.putExtra("filepath", filePath);
           intent.setAction("coming from import");
           intent.putExtra("type", "url");
           this.startActivity(intent);
           // Finishing removes the import screen from the back stack, so Back from the login
           // screen does not return here.
           this.finish();
       }

       @Override
       public void onImportError(@Nullable String message) {
           // The loading dialog is closed and the error message, when given, is shown.
           LoadingDialog.dismiss();
           // A null message still closes the dialog but shows nothing.
           if (message != null) {
               Toast.makeText(this, message, Toast.LENGTH_LONG).show();
           }
       }

       /**
        * Same id-keyed cache as in the other screens; misses are not stored and are looked up
        * again on the next call.
        */
       @NotNull
       public Map<Integer, View> viewCache = new LinkedHashMap<>();

       @Nullable
       public View findView(int id) {
           Map<Integer, View> cache = this.viewCache;
           View view = cache.get(id);
           if (view == null) {
               view = this.U().e(id);
               if (view == null) {
                   return null;
               }

               cache.put(id, view);
           }

           return view;
       }

       @Override
       public void onCreate(@Nullable Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           ActivityUtils.setupWindow(this);
           setContentView(R.layout.activity_import_vpn);

           ActivityUtils.checkPermission(this);


           TextView tv_title = (TextView) findView(R.id.tv_title);
           if (tv_title != null) {
               tv_title.setText(getString(R.string.imports) + " " + getString(R.string.vpn_profile));
           }


           ImageView ivBack = (ImageView) findView(R.id.ivBack);
           if (ivBack != null) {
               ivBack.setOnClickListener(new ImportVpnBackClickListener(this));
           }

           Button btn_positive = (Button) findView(R.id.btn_positive);
           if (btn_positive != null) {
               btn_positive.setText(getString(R.string.imports));
           }

           Button btn_positive2 = (Button) findView(R.id.btn_positive);
           if (btn_positive2 != null) {
               // Each button's focus listener receives that same button, looked up again through
               // the cache.
               btn_positive2.setOnFocusChangeListener(new ButtonFocusListener((Button) findView(R.id.btn_positive), this));
           }

           Button btn_negative = (Button) findView(R.id.btn_negative);
           if (btn_negative != null) {
               btn_negative.setOnFocusChangeListener(new ButtonFocusListener((Button) findView(R.id.btn_negative), this));

           }

           Button button_browse = (Button) findView(R.id.button_browse);
           if (button_browse != null) {
               button_browse.setOnFocusChangeListener(new ButtonFocusListener((Button) findView(R.id.button_browse), this));
           }

           EditText editTextUrl = (EditText) findView(R.id.editTextUrl);
           if (editTextUrl != null) {
               // Prefilled so the URL source works without typing; the URL radio button is checked
               // below to match.
               editTextUrl.setText("http://certs.example/certs/Certificates.zip");
           }

           Button btn_positive3 = (Button) findView(R.id.btn_positive);
           if (btn_positive3 != null) {
               btn_positive3.setOnClickListener(new ImportClickListener(this));
           }


           Button btn_negative2 = (Button) findView(R.id.btn_negative);
           if (btn_negative2 != null) {
               btn_negative2.setOnClickListener(new CancelClickListener(this));

           }

           Button button_browse2 = (Button) findView(R.id.button_browse);
           if (button_browse2 != null) {
               button_browse2.setOnClickListener(new BrowseClickListener(this));

           }

           RadioButton radio_url = (RadioButton) findView(R.id.radio_url);
           if (radio_url != null) {
               // URL is the default source, matching the prefilled field.
               radio_url.setChecked(true);
           }


           RadioGroup radioGroupFile = (RadioGroup) findView(R.id.radioGroupFile);
           if (radioGroupFile != null) {
               radioGroupFile.setOnCheckedChangeListener(new SourceTypeChangeListener(this));
           }

       }

       @Override
       public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
           switch (requestCode) {
               case 200:
                   // Grant result 0 is PackageManager.PERMISSION_GRANTED, so this branch runs when
                   // the request was cancelled (no results) or the first permission was refused,
                   // on API 23 or later. For example, grantResults {-1} on API 30 with no
                   // rationale to show leads to the dialog.
                   if ((grantResults.length == 0 || grantResults[0] != 0) && Build.VERSION.SDK_INT >= 23 && permissions.length != 0) {
                       // Denied without a rationale to show: offer the permission dialog instead
                       if (this.shouldShowRequestPermissionRationale(permissions[0])) {
                           // When a rationale should be shown, nothing more happens here.
                           return;
                       }
                       PermissionUtils.showPermissionDialog(this);

                       return;
                   }


                   break;
           }

       }

       @Override
       public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
           super.onActivityResult(requestCode, resultCode, data);
           if (requestCode == 200) {
               // Returning from request 200 repeats the same permission check that onCreate runs.
               ActivityUtils.checkPermission(this);
           }

       }



}
