/*
 * Screen where a VPN profile is chosen or confirmed and then stored through VpnProfileSaver.
 * onCreate reads filename, filepath and type from the launching intent; for type "url", the
 * default, it starts CertificateLoadTask and shows the spinner row, and for "file" it hides that
 * row. CertificateLoadTask lists the .ovpn files of the app's vpncertificate directory off the
 * main thread into two parallel lists, files and display names, and then fills the spinner from
 * the names. saveProfile takes path and name either from the spinner position in those lists or
 * from the intent's file path, saves a VpnModel, and when asked to connect returns RESULT_OK and
 * finishes.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.vpn.models.VpnModel;

import iptv.app.core.extensions.ActivityUtils;
import iptv.app.core.utils.AppUtils;
import iptv.app.core.utils.ButtonFocusListener;
import iptv.app.core.utils.LoadingDialog;
import iptv.app.core.vpn.listeners.LoginBackClickListener;
import iptv.app.core.vpn.listeners.LoginCancelClickListener;
import iptv.app.core.vpn.listeners.LoginConnectClickListener;
import iptv.app.core.vpn.listeners.SaveConnectClickListener;
import iptv.app.core.vpn.listeners.SpinnerItemSelectedListener;
import iptv.app.core.vpn.storage.VpnProfileSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VpnLoginActivity extends AppCompatActivity {
	public static final int RESULT_NONE = 0;

	/**
	 * Both start from the intent extras and are overwritten by saveProfile.
	 */
	@NotNull
    public String fileName = "";
    @NotNull
    public String filePath = "";
    /**
     * Index-aligned with serverFileNames: entry i there is the display name of entry i here, so
     * one spinner position selects both; both stay null until CertificateLoadTask runs.
     */
    @Nullable
    public ArrayList<File> certificateFiles;
    @Nullable
    public ArrayList<String> serverFileNames;
    /**
     * Decides the saveProfile branch: "url" uses the spinner selection, any other value derives
     * the name from filePath.
     */
    @NotNull
    public String connectionType = "";
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up through the delegate once and caches it by id.
    @Nullable
    public View findCachedViewById(int i) {
        Map<Integer, View> viewCache = this.viewCache;
        View v = viewCache.get(Integer.valueOf(i));
        if (v == null) {
            View found = this.getDelegate().findViewById(i);
            // Misses are not cached, so a later call looks the id up again.
            if (found == null) {
                return null;
            }
            viewCache.put(Integer.valueOf(i), found);
            return found;
        }
        return v;
    }

	/**
	 * With connect false the profile is only saved; with true the activity also returns RESULT_OK
	 * and closes.
	 */
	public final void saveProfile(boolean connect) {
        String str = "";

        if (Intrinsics.areEqual(this.connectionType, "url")) {
            ArrayList<File> arrayList = this.certificateFiles;
            int position = ((Spinner) findCachedViewById(R.id.spinner)).getSelectedItemPosition();
            // A negative or out-of-range position, such as -1 when nothing is selected, or a list
            // still null because the task has not finished, leaves the path empty.
            if (arrayList != null && position >= 0 && position < arrayList.size()) {
                File file = arrayList.get(position);
                if (file != null) {
                    String path = file.getAbsolutePath();
                    if (path != null) {

                        str = path;
                    }
                }
            }

            this.filePath = str;

            ArrayList<String> arrayList2 = this.serverFileNames;

            // Same bounds check on the name list; example: position 1 with names [uk, us] gives
            // "us".
            String filename = (arrayList2 != null && position >= 0 && position < arrayList2.size()) ? arrayList2.get(position) : "";
            this.fileName = filename;

        } else {
            // The name is the last path segment with every ".ovpn" removed, e.g.
            // "/sdcard/vpn/uk.ovpn" gives "uk.ovpn" and then "uk"; a path without "/" is used
            // whole, and an empty filePath gives an empty name.
            List<String> parts = StringsKt.split(this.filePath, new String[]{"/"}, false, 0);
            this.fileName = StringsKt.replace((parts.get(parts.size() - 1)), ".ovpn", "", false);
        }

        // The model carries only path and name, and it is saved in both modes before any result is
        // set.
        VpnModel vpnModel = new VpnModel();
        vpnModel.setPath(this.filePath);
        vpnModel.setName(this.fileName);

        (new VpnProfileSaver(this)).save(vpnModel);

        if (connect) {
            // The caller gets RESULT_OK with an empty intent; the saved profile is not put into
            // the result.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.configureActivity(this);
        setContentView(R.layout.activity_vpn_login);

        // Missing extras become empty strings so the non-null fields never hold null.
        String stringExtra = getIntent().getStringExtra("filename");
        if (stringExtra == null) {
            stringExtra= "";
        }
        this.fileName = stringExtra;

        String stringExtra2 = getIntent().getStringExtra("filepath");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }

        this.filePath = stringExtra2;
        getIntent().getStringExtra("directoty_path");
        // type defaults to "url" when the intent does not carry it.
        String stringExtra3 = getIntent().getStringExtra("type");
        if (stringExtra3 == null) {
            stringExtra3 = "url";
        }
        this.connectionType = stringExtra3;

        if (Intrinsics.areEqual(stringExtra3, "url") ) {
            // THREAD_POOL_EXECUTOR runs the task in parallel rather than on the serial default
            // executor; the empty Boolean array is ignored by doInBackground.
            new CertificateLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Boolean[0]);
            LinearLayout ll_spinner = (LinearLayout) findCachedViewById(R.id.ll_spinner);
            if (ll_spinner != null) {
                ll_spinner.setVisibility(View.VISIBLE);
            }
        } else if (Intrinsics.areEqual(stringExtra3, "file")) {
            LinearLayout ll_spinner = (LinearLayout) findCachedViewById(R.id.ll_spinner);
            if (ll_spinner != null) {
                ll_spinner.setVisibility(View.GONE);
            }
        }

        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.vpn_profile));
        }


        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new LoginBackClickListener(this));
        }

        Button button_save = (Button) findCachedViewById(R.id.btn_positive);
        if (button_save != null) {
            button_save.setOnClickListener(new LoginConnectClickListener(this));
        }


        Button button_connect = (Button) findCachedViewById(R.id.button_save_connect);
        if (button_connect != null) {
            button_connect.setOnClickListener(new SaveConnectClickListener(this));
        }

        Button button_cancel = (Button) findCachedViewById(R.id.btn_negative);
        if (button_cancel != null) {
            button_cancel.setOnClickListener(new LoginCancelClickListener(this));
        }
        // Each ButtonFocusListener is given the same button it is attached to.
        Button btnSave = (Button) findCachedViewById(R.id.btn_positive);
        if (btnSave != null) {
            btnSave.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedViewById(R.id.btn_positive), this));
        }
        
        Button btnConnect = (Button) findCachedViewById(R.id.button_save_connect);
        if (btnConnect != null) {
            btnConnect.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedViewById(R.id.button_save_connect), this));
        }

        Button btnCancel = (Button) findCachedViewById(R.id.btn_negative);
        if (btnCancel != null) {
            btnCancel.setOnFocusChangeListener(new ButtonFocusListener((Button) findCachedViewById(R.id.btn_negative), this));
        }
    }

	/**
	 * Being an inner class, the task reaches the activity's lists directly and holds the activity
	 * until it finishes.
	 */
	@SuppressLint("StaticFieldLeak")
    public final class CertificateLoadTask extends AsyncTask<Boolean, Void, Boolean> {
        public CertificateLoadTask() {
        }

        @Override
        public Boolean doInBackground(Boolean[] booleans) {

            // Stays false unless at least one .ovpn file is found.
            Boolean isAvailable = false;

            VpnLoginActivity vpnLoginActivity = VpnLoginActivity.this;
            // Both lists are recreated on each run, so a rerun starts from empty lists.
            vpnLoginActivity.certificateFiles = new ArrayList<>();
            vpnLoginActivity.serverFileNames = new ArrayList<>();

            File file = new File(ActivityUtils.getAppDirectory() + "/vpncertificate");
            // listFiles returns null when the directory does not exist or cannot be read; that and
            // an empty directory both leave the result false with the two lists empty.
            File[] listFiles = file.listFiles();

            boolean isEmpty = listFiles == null || listFiles.length == 0;

            if (!isEmpty) {
                Iterator<File> it = AppUtils.asIterator(listFiles);
                while (it.hasNext()) {
                    File next = it.next();
                    String name = next.getName();
                    // Case-sensitive suffix match since ignoreCase is false: "uk.OVPN" is skipped.
                    if (StringsKt.endsWith(name, ".ovpn", false)) {
                        ArrayList<File> arrayList = vpnLoginActivity.certificateFiles;
                        if (arrayList != null) {
                            arrayList.add(next);
                        }
                        String fileName = next.getName();
                        if (StringsKt.endsWith(fileName, ".ovpn", false)) {
                            // Every ".ovpn" in the name is removed, e.g.
                            // "uk.ovpn" becomes "uk".
                            Pattern compile = Pattern.compile("\\.ovpn");
                            fileName = compile.matcher(fileName).replaceAll("");
                        }
                        ArrayList<String> arrayList2 = vpnLoginActivity.serverFileNames;
                        if (arrayList2 != null) {
                            arrayList2.add(fileName);
                        }
                    }

                }
                // True only when at least one name was added, which happens once per matching
                // file.
                Collection arrayListFiles = vpnLoginActivity.serverFileNames;
                boolean isEmptyFiles = arrayListFiles == null || arrayListFiles.isEmpty();
                isAvailable = !isEmptyFiles;

            }

            return isAvailable;
        }

        @Override
        public void onPostExecute(Boolean isAvailable) {

            super.onPostExecute(isAvailable);
            // Hidden whether or not any files were found.
            LoadingDialog.hide();
            // When nothing was found the spinner is left untouched, so saveProfile sees no valid
            // selection and saves an empty path.
            if (isAvailable) {
                VpnLoginActivity vpnLoginActivity = VpnLoginActivity.this;
                ArrayList<String> serverFileNames = vpnLoginActivity.serverFileNames;
                // Display names come from serverFileNames, so spinner positions index both lists
                // in step.
                ArrayAdapter arrayAdapter = new ArrayAdapter(vpnLoginActivity, android.R.layout.simple_spinner_item, serverFileNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

                ((Spinner) vpnLoginActivity.findCachedViewById(R.id.spinner)).setAdapter(arrayAdapter);
                Spinner spinner = (Spinner) vpnLoginActivity.findCachedViewById(R.id.spinner);
                if (spinner != null)
                    spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener());
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}
