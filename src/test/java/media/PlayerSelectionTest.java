package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.velbevel.iptvxtreamplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.PlayerSelectionActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.ExternalPlayerDatabase;
import app.di.Injector;
import app.iptv.dialog.ViewUtils;
import app.prefs.AppPreferences;
import app.ui.binding.PlayerSelectionBinding;

/** An added player app chosen for movies gets the movie's URL when a movie is played. */
@RunWith(RobolectricTestRunner.class)
public class PlayerSelectionTest {

    private static int indexOf(PlayerSelectionActivity activity, String packageName) {
        for (int i = 0; i < activity.playerList.size(); i++) {
            if (packageName.equals(activity.playerList.get(i).getPackageName())) {
                return i;
            }
        }
        throw new AssertionError(packageName + " not offered");
    }

    @Test
    public void playerChosenForMoviesPlaysTheMovie() {
        String base = MediaTests.loggedIn();
        MediaTests.installPlayer(MediaTests.PLAYER_PACKAGE, "Example Player");
        Injector.get(ExternalPlayerDatabase.class).addPlayer("Example Player", MediaTests.PLAYER_PACKAGE);

        PlayerSelectionActivity activity = Robolectric.buildActivity(PlayerSelectionActivity.class).setup().get();
        Spinner movies = ((PlayerSelectionBinding) activity.getBinding()).spinnerMovie;
        int index = indexOf(activity, MediaTests.PLAYER_PACKAGE);
        movies.setSelection(index);
        movies.getOnItemSelectedListener().onItemSelected(movies, null, index, index);
        assertEquals(MediaTests.PLAYER_PACKAGE, AppPreferences.getString("Movie_player_package_name", "Native Player"));

        StreamDataModel movie = new StreamDataModel();
        movie.setStreamId("201");
        movie.setName("Mountain Road");
        movie.setStreamType("movie");
        movie.setContainerExtension("mp4");
        ViewUtils.playStream(activity, movie, "10", "movie");
        Intent handOver = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayExternalPlayerActivity.class.getName(), handOver.getComponent().getClassName());

        PlayExternalPlayerActivity play = Robolectric.buildActivity(PlayExternalPlayerActivity.class, handOver).setup().get();
        Intent started = shadowOf(play).getNextStartedActivity();
        assertEquals(MediaTests.PLAYER_PACKAGE, started.getPackage());
        assertEquals(base + "movie/demo/demo123/201.mp4", started.getDataString());
    }

    @Test
    public void builtInPlayersAreSeededOnceAndM3uHidesCatchUp() {
        AppPreferences.setString("login_type", "xtream code m3u");
        Robolectric.buildActivity(PlayerSelectionActivity.class).setup();
        PlayerSelectionActivity again = Robolectric.buildActivity(PlayerSelectionActivity.class).setup().get();

        // Native Player, Default Player, then MX Player and VLC Player from the store, once each.
        assertEquals(4, again.playerList.size());
        assertEquals("Native Player", again.playerList.get(0).getAppName());
        assertEquals(0, ((PlayerSelectionBinding) again.getBinding()).spinnerMovie.getSelectedItemPosition());
        assertEquals(View.GONE, ((PlayerSelectionBinding) again.getBinding()).catchupSpinnerView.getVisibility());
    }
}
