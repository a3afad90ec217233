package ui;

import android.view.View;
import android.widget.AdapterView;

import com.velbevel.iptvxtreamplayer.activities.PlayerSelectionActivity;

import app.prefs.AppPreferences;

/** Stores the player picked in one of the four spinners: 0 live, 1 movies, 2 series, 3 catch-up. */
public final class PlayerSelectionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public static final String[] KEYS = {"live_player_package_name", "Movie_player_package_name", "series_player_package_name", "catchup_player_package_name"};

    public final PlayerSelectionActivity activity;
    public final int caseId;

    public PlayerSelectionItemSelectedListener(PlayerSelectionActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        AppPreferences.setString(KEYS[caseId], activity.playerList.get(position).getPackageName());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
