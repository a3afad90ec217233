/*
 * Lets the user choose which player is used for live TV, movies, series and catch-up. setupViews
 * adds MX Player and VLC to the external-player database when their package names are absent.
 * onResume reads the stored players, puts Native Player and Default Player in front, shares one
 * adapter across four spinners and preselects each one from its saved package-name preference.
 * Selection changes go to PlayerSelectionItemSelectedListener indices 0 to 3.
 * externalPlayerDataBase is used without null checks, so it must be assigned before setupViews and
 * onResume.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;

import app.prefs.AppPreferences;
import app.data.ExternalPlayerDatabase;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.PlayerSelectionBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.util.CollectionUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.ui.BaseActivity2;
import app.ui.PlayerSelectionBindingInflater;
import ui.PlayerSelectionClickListener;
import ui.PlayerSelectionItemSelectedListener;

public final class PlayerSelectionActivity extends BaseActivity2<PlayerSelectionBinding> {

    public ExternalPlayerDatabase externalPlayerDataBase;

    public ArrayList<ExternalPlayerModelClass> playerList = new ArrayList<>();

    public static final int requestCode = 0;
    public PlayerSelectionActivity() {
        super(13, PlayerSelectionBindingInflater.INSTANCE);
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        PlayerSelectionBinding binding = getBinding();
        IncludeLayoutBinding adLayout = binding.includeAdLayout;
        setupAds((RelativeLayout) adLayout.container, (RelativeLayout) adLayout.innerLayout);
        
        String str = "hideLiveTv";
        SharedPreferences sharedPreferences = AppPreferences.prefs;
        boolean booleanValue = sharedPreferences == null ? false : sharedPreferences.getBoolean(str, false);
        // Missing preferences count as false, so the live row is passed to c_2.L only when Live TV
        // is explicitly hidden.
        if(booleanValue) {
            com.bumptech.glide.c_2.L(binding.livePlayerSelection, true);
        }
        ExternalPlayerDatabase externalPlayerDataBase = this.externalPlayerDataBase;
        // Each player is looked up by package name before it is added, so repeated visits do not
        // insert it twice.
        boolean mxPlayerExists = externalPlayerDataBase.hasPlayer("com.mxtech.videoplayer.ad");
        if(!mxPlayerExists) {
            externalPlayerDataBase.addPlayer("MX Player", "com.mxtech.videoplayer.ad");
        }
        boolean vlcPlayerExists = externalPlayerDataBase.hasPlayer("org.videolan.vlc");
        if(!vlcPlayerExists) {
            externalPlayerDataBase.addPlayer("VLC Player", "org.videolan.vlc");
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The list is rebuilt from the database on every resume, so players stored since the last
        // visit appear on return.
        this.playerList = this.externalPlayerDataBase.getPlayers();
        if (this.playerList.isEmpty()) {
            this.playerList = new ArrayList<>();
        }

        ExternalPlayerModelClass defaultPlayer = new ExternalPlayerModelClass("Default Player", "Default Player");
        ExternalPlayerModelClass nativePlayer = new ExternalPlayerModelClass("Native Player", "Native Player");

        // Both entries are inserted at index 0, so Native Player ends up first and Default Player
        // second. With MX Player and VLC stored, the list reads Native, Default, MX, VLC.
        this.playerList.add(0, defaultPlayer);
        this.playerList.add(0, nativePlayer);

        ArrayList<String> appNames = new ArrayList<>();
        for (ExternalPlayerModelClass model : this.playerList) {
            appNames.add(model.getAppName());
        }

        // One adapter backs all four spinners, so a position means the same player in each.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, appNames);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        PlayerSelectionBinding binding = getBinding();
        Spinner defaultPlayerSpinner = binding.spinnerLive;
        defaultPlayerSpinner.setAdapter(adapter);
        Spinner moviePlayerSpinner = binding.spinnerMovie;
        moviePlayerSpinner.setAdapter(adapter);
        Spinner seriesPlayerSpinner = binding.spinnerSeries;
        seriesPlayerSpinner.setAdapter(adapter);
        Spinner catchupPlayerSpinner = binding.spinnerCatchUp;
        catchupPlayerSpinner.setAdapter(adapter);
        // Each selection starts at 0, Native Player, which also applies when no package name
        // matches. The movie, series and catch-up preferences default to "Native Player", which
        // matches that entry's package name.
        int temDef = 0;
        int tempMovies = 0;
        int tempSeries = 0;
        int tempCatchup = 0;
        int index = 0;
        for (ExternalPlayerModelClass player : this.playerList) {
            int index2 = index + 1;
            // The counter can only be negative after int overflow.
            if (index < 0) {
                CollectionUtils.throwIndexOverflow();
                throw null;
            }
            ExternalPlayerModelClass model2 = player;
            // Matching compares package names, and if two entries share one, the later index wins.
            // For example, a saved movie package "org.videolan.vlc" with the list above gives
            // tempMovies 3.
            if (Intrinsics.areEqual(model2.getPackageName(), AppPreferences.getDefaultPlayerPackage())) {
                temDef = index;
            }
            if (Intrinsics.areEqual(model2.getPackageName(), AppPreferences.getStringPref("Movie_player_package_name", "Native Player"))) {
                tempMovies = index;
            }
            if (Intrinsics.areEqual(model2.getPackageName(), AppPreferences.getStringPref("series_player_package_name", "Native Player"))) {
                tempSeries = index;
            }
            if (Intrinsics.areEqual(model2.getPackageName(), AppPreferences.getStringPref("catchup_player_package_name", "Native Player"))) {
                tempCatchup = index;
            }
            index = index2;
        }
        // If one call fails, the later calls in this block are skipped and the failure is logged;
        // the listeners below are attached either way.
        try {
            defaultPlayerSpinner.setSelection(temDef);
            moviePlayerSpinner.setSelection(tempMovies);
            seriesPlayerSpinner.setSelection(tempSeries);
            catchupPlayerSpinner.setSelection(tempCatchup);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Listeners are attached after preselection, so the setSelection calls above run with no
        // listener set.
        defaultPlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemSelectedListener(this, 0));
        moviePlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemSelectedListener(this, 1));
        seriesPlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemSelectedListener(this, 2));
        catchupPlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemSelectedListener(this, 3));

    }

    @Override
    public final void setupListeners() {
        PlayerSelectionBinding binding = getBinding();

        SortAlertBoxBinding dsToolbar = binding.includeAppBar;
        ((TextView) dsToolbar.tvDate).setText(getString(R.string.player_selection));
        ((ImageView) dsToolbar.ivAdd).setOnClickListener(new PlayerSelectionClickListener(this, 0));
        com.bumptech.glide.c_2.o0((LinearLayout) dsToolbar.ivBack, true);
        ((LinearLayout) dsToolbar.ivBack).setOnClickListener(new PlayerSelectionClickListener(this, 1));
        ((ImageView) dsToolbar.tvTitle).setOnClickListener(new PlayerSelectionClickListener(this, 2));

        // The login type falls back to "xtream code api" when it is missing or null. Only "xtream
        // code m3u" hides the catch-up player.
        String str = "xtream code api";

        SharedPreferences sharedPreferences = AppPreferences.prefs;
        String loginType;
        loginType = sharedPreferences == null ? str : sharedPreferences.getString("login_type", str);
        if(loginType == null) {
            loginType = str;
        }

        if(Intrinsics.areEqual(loginType, "xtream code m3u")) {
            com.bumptech.glide.c_2.L(binding.catchupSpinnerView, true);
        }
    }
}
