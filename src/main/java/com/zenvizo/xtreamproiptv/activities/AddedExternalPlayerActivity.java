/*
 * Lists external player apps saved in ExternalPlayerDatabase. onCreate only builds the static
 * header, the add controls and their listeners. Each onResume calls loadPlayers, which deletes
 * saved entries whose package is not installed, reads the list again, and then, through
 * setEmptyStateVisible, shows either the RecyclerView with an ExternalPlayerAdapter or the
 * add-player prompt. The list and the database helper are replaced on every load.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.ExternalPlayerModelClass;

import app.iptv.core.adapters.ExternalPlayerAdapter;
import app.iptv.core.base.BaseActivity;
import app.iptv.core.base.ExternalPlayerAddClickListener;
import app.iptv.core.base.ExternalPlayerAddIconClickListener;
import app.iptv.core.base.ExternalPlayerAddPlayerClickListener;
import app.iptv.core.base.ExternalPlayerBackClickListener;
import app.iptv.core.database.ExternalPlayerDatabase;
import app.iptv.core.ui.ActivityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AddedExternalPlayerActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    /**
     * Replaced, not updated, on each loadPlayers call; the adapter is built from the list of that
     * call.
     */
    @NotNull
    public ArrayList<ExternalPlayerModelClass> playerList = new ArrayList<>();
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Null until the first loadPlayers; a new helper is made on each call.
     */
    @Nullable
    public ExternalPlayerDatabase externalPlayerHelper;

    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        if ((view = cache.get(id)) == null) {
            view = this.U().e(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * Starts ShowExternalPlayerListActivity with no extras.
     */
    public final void openPlayerList() {
        this.startActivity(new Intent(this, ShowExternalPlayerListActivity.class));
    }

    /**
     * true hides the add-player prompt and shows the list, and false does the reverse; both
     * branches hide the progress view.
     */
    public final void setEmptyStateVisible(boolean showList) {
        RecyclerView recyclerView;
        if (showList) {
            View progressView = this.findCachedView(R.id.include_progress_bar);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            LinearLayout addPlayerLayout = (LinearLayout) this.findCachedView(R.id.ll_add_player);
            if (addPlayerLayout != null) {
                addPlayerLayout.setVisibility(View.GONE);
            }

            recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            View progressView = this.findCachedView(R.id.include_progress_bar);
            if (progressView != null) {
                progressView.setVisibility(View.GONE);
            }

            LinearLayout addPlayerLayout = (LinearLayout) this.findCachedView(R.id.ll_add_player);
            if (addPlayerLayout != null) {
                addPlayerLayout.setVisibility(View.VISIBLE);
            }

            recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
        }

    }

    public final void loadPlayers() {
        ExternalPlayerDatabase database = new ExternalPlayerDatabase(this);
        this.externalPlayerHelper = database;

        this.playerList = database.getPlayers();
        if (!this.playerList.isEmpty()) {
            // Remove saved players whose app is no longer installed
            int size = this.playerList.size();
            // size is taken once, and deletions go only to the database, not to playerList, so the
            // indexes stay valid for the whole loop.
            for (int index = 0; index < size; index++) {
                String name = this.playerList.get(index).name;
                String packageName = this.playerList.get(index).packageName;
                PackageManager packageManager = this.getPackageManager();
                boolean installed = false;
                // getPackageInfo throws NameNotFoundException for a package that is not installed,
                // so installed becomes true only when the call returns.
                try {
                    packageManager.getPackageInfo(packageName, 1);
                    installed = true;
                } catch (PackageManager.NameNotFoundException e) {
                }

                if (!installed) {
                    ExternalPlayerDatabase helper = this.externalPlayerHelper;
                    if (helper != null) {
                        // The entry is removed by its name, not by its package.
                        helper.deletePlayer(name);
                    }
                }
            }
        }

        this.playerList = new ArrayList<>();
        ExternalPlayerDatabase helper = this.externalPlayerHelper;

        // Reading again after the loop makes the shown list match the database without the pruned
        // entries; for example, three saved players with one uninstalled leave two rows.
        this.playerList = helper.getPlayers();
        if (!this.playerList.isEmpty()) {
            // The list is made visible before its adapter is set; an empty result shows the add
            // prompt instead.
            this.setEmptyStateVisible(true);
            RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setAdapter(new ExternalPlayerAdapter(this, this.playerList, this));
            }
        } else {
            this.setEmptyStateVisible(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.initActivity(this);
        this.setContentView(R.layout.activity_select_external_player);
        // Until loadPlayers runs in onResume, ll_add is shown and the add-player prompt is hidden.
        LinearLayout addLayout = (LinearLayout) this.findCachedView(R.id.ll_add);
        if (addLayout != null) {
            addLayout.setVisibility(View.VISIBLE);
        }

        LinearLayout addPlayerLayout = (LinearLayout) this.findCachedView(R.id.ll_add_player);
        if (addPlayerLayout != null) {
            addPlayerLayout.setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) this.findCachedView(R.id.ivBack);
        if (imageView != null) {
            imageView.setOnClickListener(new ExternalPlayerBackClickListener(this));
        }

        TextView titleView = (TextView) this.findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.external_player));
        }

        addLayout = (LinearLayout) this.findCachedView(R.id.ll_add);
        if (addLayout != null) {
            addLayout.setOnClickListener(new ExternalPlayerAddClickListener(this));
        }

        // ll_add, ll_add_player and iv_add each get their own listener.
        addLayout = (LinearLayout) this.findCachedView(R.id.ll_add_player);
        if (addLayout != null) {
            addLayout.setOnClickListener(new ExternalPlayerAddPlayerClickListener(this));
        }

        imageView = (ImageView) this.findCachedView(R.id.iv_add);
        if (imageView != null) {
            imageView.setOnClickListener(new ExternalPlayerAddIconClickListener(this));
        }

        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.recyclerView);
        if (recyclerView != null) {
            d.b.a.a.a.N(1, false, recyclerView);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate rebuilds the list each time the screen returns to
        // the foreground, before the ads area is shown.
        this.loadPlayers();
        RelativeLayout adsLayout = (RelativeLayout) this.findCachedView(R.id.rl_ads);
        showAds(adsLayout);
    }
}
