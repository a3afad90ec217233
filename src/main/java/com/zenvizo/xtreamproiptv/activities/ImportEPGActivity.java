/*
 * Shows a progress screen while the TV guide is fetched and imported. onCreate builds an
 * EpgViewModel over an EpgRepository backed by ApiService and launches EpgWork as a coroutine. It
 * then fills the status texts, shows only the EPG section of the shared import layout and
 * registers observers on the view model's statusLiveData and workLiveData. Finally it launches
 * EpgImportWork on a second scope. Both works and both observers share the one view model instance
 * stored in viewModel.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import d.l.a.b.BaseActivity;
import d.l.a.b.EpgStatusObserver;
import d.l.a.b.EpgWorkObserver;
import d.l.a.f.EpgRepository;
import d.l.a.g.ActivityUtils;
import d.l.a.m.ApiService;
import d.l.a.n.AppUtils;
import d.l.a.n.CoroutineBlock;
import d.l.a.n.EpgImportTask;
import d.l.a.o.EpgImportWork;
import d.l.a.o.EpgViewModel;
import d.l.a.o.EpgWork;

import f.t.d0;

import java.util.LinkedHashMap;
import java.util.Map;

import m.a.e0;
import m.a.o1.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImportEPGActivity extends BaseActivity {

    public static final int REQUEST_CODE;

    public EpgViewModel viewModel;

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
    public void onCreate(@Nullable Bundle bundle) {
        // The window feature is requested before super.onCreate and setContentView, because
        // Android accepts window features only before content is added.
        requestWindowFeature(1);
        super.onCreate(bundle);
        ActivityUtils.applyLocale(this);
        setContentView(R.layout.activity_import);
        TextView importingText = (TextView) findViewCached(R.id.tvImportingStreams);
        if (importingText != null) {
            // This text is replaced below by the combined update message.
            importingText.setText(getResources().getString(R.string.downloading_tv_guide));
        }
        EpgRepository epgRepository = new EpgRepository(new ApiService());
        EpgViewModel createdViewModel = this.viewModel = new d0(this, epgRepository).a(EpgViewModel.class);
        EpgWork epgWork = new EpgWork(createdViewModel, null);
        AppUtils.launchCoroutine(AppUtils.createScope(l_2.c), null, null, new CoroutineBlock(epgWork, null), 3, null);
        showBannerAd((RelativeLayout) findViewCached(R.id.rl_ads));
        TextView statusText = (TextView) findViewCached(R.id.tvEPGStatus);
        if (statusText != null) {
            statusText.setText(getString(R.string.updating));
        }
        // The message is now_update, a space, epg, then ". " followed by a newline and
        // please_wait.
        String message = getString(R.string.now_update) + " " + getString(R.string.epg) + ". \n"
                + getString(R.string.please_wait);
        TextView messageText = (TextView) findViewCached(R.id.tvImportingStreams);
        if (messageText != null) {
            messageText.setText(message);
        }
        // The shared import layout has a status bar and an EPG section; here the status bar is
        // hidden (GONE) and the EPG section is shown.
        LinearLayout statusBar = (LinearLayout) findViewCached(R.id.ll_status_bar);
        if (statusBar != null) {
            statusBar.setVisibility(8);
        }
        LinearLayout epgLayout = (LinearLayout) findViewCached(R.id.ll_EPG);
        if (epgLayout != null) {
            epgLayout.setVisibility(0);
        }
        this.viewModel.statusLiveData.d(this, new EpgStatusObserver(this));
        this.viewModel.workLiveData.d(this, new EpgWorkObserver(this));
        // The import work runs on a scope separate from the one used for EpgWork above, and it is
        // built over the same view model.
        EpgImportWork importWork = new EpgImportWork(this.viewModel, null);
        AppUtils.launchCoroutine(AppUtils.createScope(e0.c), null, null, new EpgImportTask(importWork, null), 3, null);
    }
}
