/*
 * Lets the user choose the player used for live, movie, series and catch-up playback. onCreate
 * sets the title, shows the add row, wires the back and add controls, and hides the catch-up row
 * for M3U logins. onResume rebuilds the player list from the external-player database each time
 * and puts two built-in entries in front. It then feeds one name adapter to all four spinners,
 * preselects each from the saved choice in AppPrefs, and attaches a selection listener per
 * category. Because this runs on every resume, database changes appear when the screen comes back
 * into view.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.ExternalPlayerModelClass;

import app.iptv.core.data.AppPrefs;
import app.iptv.core.data.ExternalPlayerDatabase;
import app.iptv.core.ui.BaseActivity;
import app.iptv.core.ui.CatchUpPlayerSelectedListener;
import app.iptv.core.ui.LivePlayerSelectedListener;
import app.iptv.core.ui.MoviePlayerSelectedListener;
import app.iptv.core.ui.PlayerSelectionAddIconClickListener;
import app.iptv.core.ui.PlayerSelectionAddLayoutClickListener;
import app.iptv.core.ui.PlayerSelectionBackClickListener;
import app.iptv.core.ui.SeriesPlayerSelectedListener;
import app.iptv.core.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerSelectionActivity extends BaseActivity {
    public static final int INITIAL_STATE;
    /**
     * Entries behind the spinners. The list is reassigned from the database on every resume before
     * the two built-in entries are prepended.
     */
    @NotNull
    public ArrayList<ExternalPlayerModelClass> playerList = new ArrayList<>();
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Returns the cached view or looks it up through U().e(id) on a miss. Null results are not
     * stored, so missing ids are searched again each time.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupScreen(this);
        setContentView(R.layout.activity_player_selection);
        TextView titleView = (TextView) findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.player_selection));
        }
        LinearLayout addLayout = (LinearLayout) findCachedView(R.id.ll_add);
        if (addLayout != null) {
            // The add row is made visible here. The same cached view receives the click listener a
            // few lines below.
            addLayout.setVisibility(View.VISIBLE);
        }
        ImageView backView = (ImageView) findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new PlayerSelectionBackClickListener(this));
        }
        LinearLayout addLayoutClick = (LinearLayout) findCachedView(R.id.ll_add);
        if (addLayoutClick != null) {
            addLayoutClick.setOnClickListener(new PlayerSelectionAddLayoutClickListener(this));
        }
        ImageView addIcon = (ImageView) findCachedView(R.id.iv_add);
        if (addIcon != null) {
            addIcon.setOnClickListener(new PlayerSelectionAddIconClickListener(this));
        }
        SharedPreferences preferences = AppPrefs.preferences;
        // Falls back to the API login type when preferences are unavailable or the stored value is
        // null. Only the exact string "xtream code m3u" hides the catch-up row.
        String loginType = "xtream code api";
        if (preferences != null) {
            String storedType = preferences.getString("login_type", "xtream code api");
            if (storedType != null) {
                loginType = storedType;
            }
        }
        // M3U logins have no catch-up section
        if ("xtream code m3u".equals(loginType)) {
            LinearLayout catchUpLayout = (LinearLayout) findCachedView(R.id.ll_catchup);
            if (catchUpLayout != null) {
                catchUpLayout.setVisibility(View.GONE);
            }
        }
        showBannerAd((RelativeLayout) findCachedView(R.id.rl_ads));
    }

    @Override
    public void onResume() {
        super.onResume();
        playerList = new ExternalPlayerDatabase(this).getPlayers();
        if (playerList.isEmpty()) {
            playerList = new ArrayList<>();
        }
        ExternalPlayerModelClass defaultPlayer = new ExternalPlayerModelClass();
        defaultPlayer.setName("Default Player");
        ExternalPlayerModelClass nativePlayer = new ExternalPlayerModelClass();
        nativePlayer.setName("Native Player");
        // Each insert goes to index 0, so the second one ends up first. A database list [A]
        // becomes [Native Player, Default Player, A].
        playerList.add(0, defaultPlayer);
        playerList.add(0, nativePlayer);
        ArrayList<String> names = new ArrayList<>();
        for (ExternalPlayerModelClass player : playerList) {
            names.add(player.name);
        }
        // One adapter is shared by all four spinners, so they list identical names in the same
        // order.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        ((Spinner) findCachedView(R.id.spinner_live)).setAdapter(adapter);
        ((Spinner) findCachedView(R.id.spinner_movie)).setAdapter(adapter);
        ((Spinner) findCachedView(R.id.spinner_series)).setAdapter(adapter);
        ((Spinner) findCachedView(R.id.spinner_catchUp)).setAdapter(adapter);
        int size = names.size();
        int liveIndex = 0;
        int movieIndex = 0;
        int seriesIndex = 0;
        int catchUpIndex = 0;
        // Every name is compared with all four saved choices, and with no break the last matching
        // index wins. A saved name missing from the list leaves index 0, which is Native Player.
        // Example: names [Native Player, Default Player, A] with saved live player A give
        // liveIndex 2.
        for (int i = 0; i < size; i++) {
            String name = names.get(i);
            if (Objects.equals(name, AppPrefs.getLivePlayer())) {
                liveIndex = i;
            }
            if (Objects.equals(name, AppPrefs.getMoviePlayer())) {
                movieIndex = i;
            }
            if (Objects.equals(name, AppPrefs.getSeriesPlayer())) {
                seriesIndex = i;
            }
            if (Objects.equals(name, AppPrefs.getCatchUpPlayer())) {
                catchUpIndex = i;
            }
        }
        // Any exception from the selection calls is printed and swallowed, so the listeners below
        // are still attached.
        try {
            ((Spinner) findCachedView(R.id.spinner_live)).setSelection(liveIndex);
            ((Spinner) findCachedView(R.id.spinner_movie)).setSelection(movieIndex);
            ((Spinner) findCachedView(R.id.spinner_series)).setSelection(seriesIndex);
            ((Spinner) findCachedView(R.id.spinner_catchUp)).setSelection(catchUpIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Listeners are attached after the saved selections are applied in this pass. Each resume
        // installs fresh listener instances on the same spinners.
        Spinner liveSpinner = (Spinner) findCachedView(R.id.spinner_live);
        if (liveSpinner != null) {
            liveSpinner.setOnItemSelectedListener(new LivePlayerSelectedListener(this));
        }
        Spinner movieSpinner = (Spinner) findCachedView(R.id.spinner_movie);
        if (movieSpinner != null) {
            movieSpinner.setOnItemSelectedListener(new MoviePlayerSelectedListener(this));
        }
        Spinner seriesSpinner = (Spinner) findCachedView(R.id.spinner_series);
        if (seriesSpinner != null) {
            seriesSpinner.setOnItemSelectedListener(new SeriesPlayerSelectedListener(this));
        }
        Spinner catchUpSpinner = (Spinner) findCachedView(R.id.spinner_catchUp);
        if (catchUpSpinner != null) {
            catchUpSpinner.setOnItemSelectedListener(new CatchUpPlayerSelectedListener(this));
        }
    }
}
