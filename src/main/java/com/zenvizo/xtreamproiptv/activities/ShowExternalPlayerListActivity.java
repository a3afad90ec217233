/*
 * Loads installed applications and offers them as external players, asking for confirmation when
 * one is picked. onCreate sets the title, hands an InstalledAppsLoader to a chain observed by
 * InstalledAppsObserver, and wires the back button. The static updateListVisibility switches
 * between the list and the no-data layout for a given hasItems. A picked row arrives through
 * onPlayerSelected, which passes its package and class names on to AddPlayerConfirmListener.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

import iptv.core.app.ui.BaseActivity;
import iptv.core.app.ui.AddPlayerConfirmListener;
import iptv.core.app.ui.InstalledAppsObserver;
import iptv.core.app.ui.ExternalPlayerBackClickListener;
import iptv.core.app.ui.InstalledAppsLoader;
import iptv.core.app.adapters.ExternalPlayerAdapter;
import iptv.core.app.common.ActivityUtils;
import iptv.core.app.data.ExternalPlayerHelper;
import iptv.core.app.utils.DialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowExternalPlayerListActivity extends BaseActivity implements ExternalPlayerAdapter.Callback {
    @Nullable
    public ArrayList<ApplicationInfo> externalPlayers;
    @Nullable
    public ExternalPlayerHelper playerAdapter;
    @Nullable
    public Context activityContext;
    @Nullable
    public List<? extends ApplicationInfo> installedApps;

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public static final int DEFAULT_VALUE = 0;

    /**
     * Hides the progress include in both cases. hasItems true shows recyclerView and hides
     * includeNoDataLayout; false does the reverse.
     */
    public static final void updateListVisibility(ShowExternalPlayerListActivity activity, boolean hasItems) {
        View inludeProgressBar = activity.findCachedViewById(R.id.include_progress_bar);
        if (inludeProgressBar != null) {
            inludeProgressBar.setVisibility(View.GONE);
        }

        if (hasItems) {
            View includeNoDataLayout = activity.findCachedViewById(R.id.includeNoDataLayout);
            if (includeNoDataLayout != null) {
                includeNoDataLayout.setVisibility(View.GONE);
            }

            RecyclerView recyclerView = (RecyclerView) activity.findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }

        } else {
            View includeNoDataLayout = activity.findCachedViewById(R.id.includeNoDataLayout);

            if (includeNoDataLayout != null) {
                includeNoDataLayout.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) activity.findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPlayerSelected(@Nullable String packagename, @Nullable String classname) {
        // Shows a confirmation dialog with an empty title. Either name may be null and is passed
        // unchecked to AddPlayerConfirmListener along with this activity.
        DialogUtils.showConfirmDialog(this, "", getString(R.string.are_you_sure_you_want_add_player), new AddPlayerConfirmListener(this, packagename, classname));
    }

    // Looks a view up once and keeps it by id
    @Override
    @Nullable
    public View findCachedViewById(int i2) {
        Map<Integer, View> linkedHashMap = this.viewCache;
        View view = linkedHashMap.get(Integer.valueOf(i2));
        if (view == null) {
            View found = U().e(i2);
            // A miss is not stored, so an id absent from the layout is looked up again on each
            // call.
            if (found == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i2), found);
            return found;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.setupActivity(this);
        setContentView(R.layout.activity_show_external_player);
        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.external_player));
        }
        // Set before the installed-apps load begins.
        activityContext = this;

        InstalledAppsLoader getInstalledAppsList = new InstalledAppsLoader(this);
        // Loading starts once per onCreate; results and errors go to InstalledAppsObserver rather
        // than to a handler in this class.
        new j.a.h.e.a.b_2<>(getInstalledAppsList).d(j.a.i.a.a_4).a(j.a.e.a.a.a()).b(new InstalledAppsObserver(this));

        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new ExternalPlayerBackClickListener(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded into rl_ads each time the screen returns to the foreground.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.rl_ads);
        loadAds(relativeLayout);
    }
}
