/*
 * Lets the user pick which player handles live TV, movies, series and catch-up, using the players
 * stored in the injected external player database. setupViews wires the app bar buttons and hides
 * a section by login type. setupData hides live TV when configured and registers two fixed package
 * names with the database when isInstalled reports them absent. onResume reloads the list on every
 * resume and prepends two built-in entries. It then gives one shared adapter to all four spinners,
 * restores each spinner from its saved package name and attaches the change listeners.
 */
package com.velbevel.devplayer.activities;

import database.ExternalPlayerDataBase;

import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velbevel.devplayer.models.ExternalPlayerModelClass;
import com.velbevel.iptvxtreamplayer.R;

import utils.ViewExtensionsKt;

import preferences.Prefs;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import databinding.ActivityPlayerSelectionBinding;
import databinding.AppBarBinding;

import ui.BaseViewBindingActivity;
import ui.PlayerSelectionClickListener;
import ui.PlayerSelectionItemListener;

public final class PlayerSelectionActivity extends BaseViewBindingActivity<ActivityPlayerSelectionBinding> {

    /**
     * Raw list of ExternalPlayerModelClass items. After onResume, index 0 is Native Player and
     * index 1 is Default Player, and spinner positions index straight into this list.
     */
    public ArrayList playerList = new ArrayList();
    @Inject
    public ExternalPlayerDataBase externalPlayerDataBase;

    public PlayerSelectionActivity() {
        super(12, ActivityPlayerSelectionBinding::inflate);
    }

    @Override
    public final void setupViews() {
        ActivityPlayerSelectionBinding binding = getBinding();
        AppBarBinding appBar = binding.appBar;
        appBar.title.setText(getString(R.string.player_selection));
        ((ImageView) appBar.leading).setOnClickListener(new PlayerSelectionClickListener(this, 0));
        // The app bar's trailing view is made visible and clickable here. It is a separate view
        // from binding.xtreamSection, which is hidden below.
        LinearLayout xtreamSection = (LinearLayout) appBar.trailing;
        ViewExtensionsKt.makeVisible(xtreamSection, true);
        xtreamSection.setOnClickListener(new PlayerSelectionClickListener(this, 1));
        ((ImageView) appBar.save).setOnClickListener(new PlayerSelectionClickListener(this, 2));

        SharedPreferences prefs = Prefs.sharedPreferences;
        String loginType = "xtream code api";
        if (prefs != null) {
            // A null from getString keeps the xtream code api default, so only an exact xtream
            // code m3u value hides the section.
            String savedLoginType = prefs.getString("login_type", "xtream code api");
            if (savedLoginType != null) {
                loginType = savedLoginType;
            }
        }

        if (loginType.equals("xtream code m3u")) {
            ViewExtensionsKt.makeGone(binding.xtreamSection, true);
        }
    }

    @Override
    public final void setupObservers() {

    }

    @Override
    public final void setupData() {
        ActivityPlayerSelectionBinding binding = getBinding();
        applyFocusOutline(binding.adContainer, binding.adView);
        SharedPreferences prefs = Prefs.sharedPreferences;
        // Missing preferences leave the live section visible, because the default here is false.
        boolean hideLiveTv = prefs != null ? prefs.getBoolean("hideLiveTv", false) : false;
        if (hideLiveTv) {
            ViewExtensionsKt.makeGone(binding.liveTvSection, true);
        }


        // The two package names are checked and added independently, so one can be registered
        // while the other is not.
        if (!externalPlayerDataBase.isInstalled("com.mxtech.videoplayer.ad")) {
            externalPlayerDataBase.addPlayer("MX Player", "com.mxtech.videoplayer.ad");
        }

        if (!externalPlayerDataBase.isInstalled("org.videolan.vlc")) {
            externalPlayerDataBase.addPlayer("VLC Player", "org.videolan.vlc");
        }
    }

    public static final int defaultSelection = 0;

    @Override
    public final void onResume() {
        super.onResume();

        // Rebuilt on every resume, so players added elsewhere appear when the user returns.
        this.playerList = externalPlayerDataBase.getPlayers();

        if (this.playerList.isEmpty()) {
            this.playerList = new ArrayList();
        }

        // Add default entry
        ExternalPlayerModelClass externalPlayerModelClass = new ExternalPlayerModelClass("Default Player", "Default Player");
        ExternalPlayerModelClass externalPlayerForNative = new ExternalPlayerModelClass("Native Player", "Native Player");

        // Both inserts use index 0, so Native Player ends up first and Default Player second.
        // Positions are counted after this shift; for example, a player at database index 0 shows
        // at spinner position 2.
        this.playerList.add(defaultSelection, externalPlayerModelClass);
        this.playerList.add(defaultSelection, externalPlayerForNative);

        // Get app names from the models
        ArrayList<String> appNames = new ArrayList<>();
        for (ExternalPlayerModelClass model : (ArrayList<ExternalPlayerModelClass>) this.playerList) {
            appNames.add(model.getAppName());
        }

        // Create ArrayAdapter for spinners
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, appNames);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);

        ActivityPlayerSelectionBinding binding = getBinding();
        binding.livePlayerSpinner.setAdapter(adapter);
        binding.moviePlayerSpinner.setAdapter(adapter);
        binding.seriesPlayerSpinner.setAdapter(adapter);
        binding.catchupPlayerSpinner.setAdapter(adapter);

        // Pre-fill selected players from Prefs
        int livePlayerPos = 0, moviePlayerPos = 0, seriesPlayerPos = 0, catchupPlayerPos = 0;

        for (int i = 0; i < this.playerList.size(); i++) {
            ExternalPlayerModelClass model = (ExternalPlayerModelClass) this.playerList.get(i);

            // With nothing saved, the default Native Player matches index 0. The loop never stops
            // early, so if two entries share a package name the later index wins. Keys are matched
            // verbatim, including the capital M in the movie key.
            if (Objects.equals(model.getPackageName(), Prefs.getString("live_player_package_name", "Native Player"))) {
                livePlayerPos = i;
            }
            if (Objects.equals(model.getPackageName(), Prefs.getString("Movie_player_package_name", "Native Player"))) {
                moviePlayerPos = i;
            }
            if (Objects.equals(model.getPackageName(), Prefs.getString("series_player_package_name", "Native Player"))) {
                seriesPlayerPos = i;
            }
            if (Objects.equals(model.getPackageName(), Prefs.getString("catchup_player_package_name", "Native Player"))) {
                catchupPlayerPos = i;
            }
        }

        // If any setSelection throws, the exception is printed and the spinners after it in this
        // block keep their current positions.
        try {
            binding.livePlayerSpinner.setSelection(livePlayerPos);
            binding.moviePlayerSpinner.setSelection(moviePlayerPos);
            binding.seriesPlayerSpinner.setSelection(seriesPlayerPos);
            binding.catchupPlayerSpinner.setSelection(catchupPlayerPos);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Handle selection change
        binding.livePlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemListener(this, 0));
        binding.moviePlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemListener(this, 1));
        binding.seriesPlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemListener(this, 2));
        binding.catchupPlayerSpinner.setOnItemSelectedListener(new PlayerSelectionItemListener(this, 3));
    }
}
