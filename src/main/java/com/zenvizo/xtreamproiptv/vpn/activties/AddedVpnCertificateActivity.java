/*
 * Lists the saved VPN profiles and lets the user add one. Whenever the screen resumes, or returns
 * from request 300 with RESULT_OK, loadProfiles starts MyAsyncTask. That task hides the list and
 * shows a progress view, reads every row of the vpntable table on a pool thread, and then either
 * binds the rows to a VpnProfileAdapter or shows the add-certificate layout instead. View lookups
 * go through findView, which memoises them in viewCache.
 */
package com.zenvizo.xtreamproiptv.vpn.activties;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.vpn.models.VpnModel;

import app.iptv.common.helpers.ActivityUtils;
import app.iptv.common.vpn.adapters.VpnProfileAdapter;
import app.iptv.common.vpn.database.VpnDatabaseHelper;
import app.iptv.common.vpn.listeners.AddCertificateClickListener;
import app.iptv.common.vpn.listeners.AddProfileClickListener;
import app.iptv.common.vpn.listeners.VpnProfilesBackClickListener;

import f.b.c.j_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddedVpnCertificateActivity extends j_2 {

    /**
     * Remembers views already found, keyed by id, so repeated lookups in onCreate and the task
     * callbacks skip the search.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public VpnDatabaseHelper databaseHelper;

    /**
     * Filled by the background task; the adapter is built from it once the task finishes.
     */
    @Nullable
    public ArrayList<VpnModel> dataArrayList;

    @Nullable
    public VpnProfileAdapter adapter;

    /**
     * Shows exactly one of the two areas: with profiles the list is visible and the
     * add-certificate layout is gone, without them the reverse. Views that are not found are
     * skipped.
     */
    public static final void updateProfileVisibility(AddedVpnCertificateActivity communicationInterface, boolean isProfileAvailable) {
        if (isProfileAvailable) {
            LinearLayout ll_add_Certificate = (LinearLayout) communicationInterface.findView(R.id.ll_add_Certificate);
            if (ll_add_Certificate != null) {
                ll_add_Certificate.setVisibility(View.GONE);
            }
            RecyclerView recyclerView = (RecyclerView) communicationInterface.findView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            LinearLayout ll_add_Certificate = (LinearLayout) communicationInterface.findView(R.id.ll_add_Certificate);
            if (ll_add_Certificate != null) {
                ll_add_Certificate.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) communicationInterface.findView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.activity_added_vpn_certificate);

        TextView tv_title = (TextView) findView(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setText(getString(R.string.vpn_profile));
        }

        ImageView ivBack = (ImageView) findView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new VpnProfilesBackClickListener(this));
        }

        LinearLayout ll_add = (LinearLayout) findView(R.id.ll_add);
        if (ll_add != null) {
            ll_add.setVisibility(View.VISIBLE);
        }

        TextView tvAdd = (TextView) findView(R.id.tvAdd);
        if (tvAdd != null) {
            tvAdd.setText(getString(R.string.add_certificate));
        }

        LinearLayout ll_add2 = (LinearLayout) findView(R.id.ll_add);
        if (ll_add2 != null) {
            ll_add2.setOnClickListener(new AddProfileClickListener(this));
        }

        LinearLayout ll_add_Certificate = (LinearLayout) findView(R.id.ll_add_Certificate);
        if (ll_add_Certificate != null) {
            ll_add_Certificate.setOnClickListener(new AddCertificateClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here keeps the list current after coming back from any screen that changed the
        // table.
        loadProfiles();
    }

    public final void loadProfiles() {
        new MyAsyncTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from request 300 triggers this reload.
        if (requestCode == 300) {
            if (resultCode == Activity.RESULT_OK) {
                loadProfiles();
            }
        }
    }

    @Nullable
    public View findView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        // Misses are not cached, so a view absent now is searched for again on the next call.
        if (view == null) {
            view = this.U().e(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    @SuppressLint("StaticFieldLeak")
    public final class MyAsyncTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        public Boolean doInBackground(Void... voids) {
            AddedVpnCertificateActivity activity = AddedVpnCertificateActivity.this;
            // Set to an empty list first so the field is not left null while the query runs.
            activity.dataArrayList = new ArrayList<>();
            VpnDatabaseHelper helper = new VpnDatabaseHelper(activity);
            activity.databaseHelper = helper;
            ArrayList<VpnModel> arrayList = new ArrayList<>();
            Cursor cursor = null;

            try {
                SQLiteDatabase db_xtream = helper.getReadableDatabase();
                helper.database = db_xtream;
                if (db_xtream != null) {
                    // The query has no placeholders, so no selection arguments are passed.
                    cursor = db_xtream.rawQuery("SELECT  * FROM " + "vpntable", (String[]) null);
                }
                if (cursor != null) {
                    // moveToFirst returns false for an empty table, leaving the list empty and the
                    // result false.
                    if (cursor.moveToFirst()) {
                        do {
                            VpnModel model = new VpnModel();
                            model.id = cursor.getInt(cursor.getColumnIndex("id"));
                            model.setFileName(cursor.getString(cursor.getColumnIndex("filename")));
                            model.setFilePath(cursor.getString(cursor.getColumnIndex("filepath")));
                            String userName = cursor.getString(cursor.getColumnIndex("username"));
                            model.userName = userName;
                            String password = cursor.getString(cursor.getColumnIndex("name"));
                            model.password = password;
                            String profileName = cursor.getString(cursor.getColumnIndex("profilename"));
                            model.profileName = profileName;
                            String certificatetyp = cursor.getString(cursor.getColumnIndex("certificate_type"));
                            model.certificateType = certificatetyp;
                            arrayList.add(model);
                        } while (cursor.moveToNext());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing in finally releases the cursor and the database even when the read
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
                helper.close();
            }
            activity.dataArrayList = arrayList;
            // True when at least one row was read; onPostExecute uses this to choose between the
            // list and the empty layout.
            return !arrayList.isEmpty();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The list is hidden while loading so stale rows are not shown beside the progress
            // view.
            RecyclerView recycler_view = (RecyclerView) findView(R.id.recyclerView);
            if (recycler_view != null) {
                recycler_view.setVisibility(View.GONE);
            }
            View includeProgressbar = findView(R.id.include_progress_bar);
            if (includeProgressbar != null) {
                includeProgressbar.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onPostExecute(Boolean isProfileAvailable) {
            super.onPostExecute(isProfileAvailable);
            View includeProgressbar = findView(R.id.include_progress_bar);
            if (includeProgressbar != null) {
                includeProgressbar.setVisibility(View.GONE);
            }
            if (isProfileAvailable) {
                updateProfileVisibility(AddedVpnCertificateActivity.this, true);
                RecyclerView recycler_view = (RecyclerView) findView(R.id.recyclerView);
                if (recycler_view != null) {
                    // Orientation 1 is vertical, and the layout is not reversed.
                    recycler_view.setLayoutManager(new LinearLayoutManager(AddedVpnCertificateActivity.this, 1, false));
                }

                // The adapter is rebuilt on each load from the freshly read list.
                AddedVpnCertificateActivity.this.adapter = new VpnProfileAdapter(AddedVpnCertificateActivity.this, dataArrayList);
                RecyclerView recycler_view2 = (RecyclerView) findView(R.id.recyclerView);
                if (recycler_view2 != null) {
                    recycler_view2.setAdapter(adapter);
                }
            } else {
                updateProfileVisibility(AddedVpnCertificateActivity.this, false);
            }
        }
    }
}
