/*
 * Shows a progress screen while an M3U playlist file is downloaded and imported. onCreate shows
 * the status section of the shared import layout, calls prepare() on the importer and runs an
 * M3uLoadTask, whose result goes to M3uLoadCallback. onTypeSelected, the M3uImportListener
 * callback, hands the reported type to M3uTypeHandler through runOnUiThread, so the handler runs
 * on the main thread whichever thread calls it.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import d.l.a.b.BaseActivity;
import d.l.a.b.M3uLoadCallback;
import d.l.a.b.M3uLoadTask;
import d.l.a.b.M3uTypeHandler;
import d.l.a.d.M3uImporter;
import d.l.a.g.ActivityUtils;
import d.l.a.i.M3uImportListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImportM3uActivity extends BaseActivity implements M3uImportListener {

    public static final int REQUEST_CODE;

    @NotNull
    public final M3uImporter importer = new M3uImporter(this);

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        REQUEST_CODE = 0;
    }

    @Override
    @Nullable
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        View view2 = null;
        if (view == null) {
            View e = U().e(i);
            if (e != null) {
                map.put(i, e);
                view2 = e;
            }
        } else {
            view2 = view;
        }
        return view2;
    }

    @Override
    public void onTypeSelected(@NotNull String type) {
        runOnUiThread(new M3uTypeHandler(this, type));
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        getWindow().setFlags(512, 512);
        super.onCreate(bundle);
        ActivityUtils.applyLocale(this);
        setContentView(R.layout.activity_import);
        getIntent().getAction();
        // This activity shows the status section and hides the EPG section, the reverse of the EPG
        // import screen.
        LinearLayout statusLayout = (LinearLayout) findViewCached(R.id.llStatus);
        if (statusLayout != null) {
            statusLayout.setVisibility(0);
        }
        LinearLayout epgLayout = (LinearLayout) findViewCached(R.id.ll_EPG);
        if (epgLayout != null) {
            epgLayout.setVisibility(8);
        }
        this.importer.prepare();
        TextView loadingText = (TextView) findViewCached(R.id.tvLoading);
        if (loadingText != null) {
            loadingText.setText(getString(R.string.downloading_file));
        }
        loadBannerAd((RelativeLayout) findViewCached(R.id.rl_ads));
        M3uLoadTask fileFromServer = new M3uLoadTask(this);
        // Wraps the load task in a chain that runs it and passes its outcome to M3uLoadCallback,
        // built with this activity.
        new j.a.h.e.a.b_2<>(fileFromServer).d(j.a.i.a.a_4).a(j.a.e.a.a.a()).b(new M3uLoadCallback(this));
    }
}
