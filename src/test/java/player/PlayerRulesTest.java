package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;
import com.velbevel.iptvxtreamplayer.viewmodels.CatchUpViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.di.Injector;
import app.iptv.dialog.ViewUtils;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** The players' rules: the catch-up (timeshift) URL of a programme, its days, and the resume positions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerRulesTest {

    private static EpgListing programme(String start, String end, int nowPlaying) {
        EpgListing listing = new EpgListing();
        listing.setStart(start);
        listing.setEnd(end);
        listing.setNowPlaying(nowPlaying);
        return listing;
    }

    @Test
    public void timeshiftUrlHoldsTheProgrammeStartAndLength() {
        PlayerTestSupport.signIn();
        EpgListing listing = programme("2025-03-01 20:00:00", "2025-03-01 21:30:00", 0);
        assertEquals(StubServer.baseUrl() + "timeshift/demo/demo123/90/2025-03-01:20-00/101.ts",
                ViewUtils.getStreamUrl(listing, "101"));
    }

    @Test
    public void archiveDaysAreListedOnceAndTodayIsTheDayOnNow() {
        ArrayList<EpgListing> listings = new ArrayList<>();
        listings.add(programme("2025-03-01 22:00:00", "2025-03-01 23:30:00", 0));
        listings.add(programme("2025-03-01 23:30:00", "2025-03-02 00:30:00", 0));
        listings.add(programme("2025-03-02 00:30:00", "2025-03-02 02:00:00", 1));
        listings.add(programme("2025-03-02 02:00:00", "2025-03-02 03:00:00", 0));
        ArrayList<com.velbevel.iptvxtreamplayer.models.CategoryModel> days = CatchUpViewModel.daysOf(listings);
        assertEquals(2, days.size());
        assertEquals("2025-03-01", days.get(0).getCategoryId());
        assertEquals("2025-03-02", CatchUpViewModel.today(days, listings).getCategoryId());
        // Without a programme on now, the latest day is shown.
        listings.get(2).setNowPlaying(0);
        assertEquals("2025-03-02", CatchUpViewModel.today(days, listings).getCategoryId());
    }

    @Test
    public void resumePositionsAreKeptPerItemAndUser() {
        PlayerTestSupport.signIn();
        PlayerViewModel vm = Injector.create(PlayerViewModel.class);
        StreamDataModel movie = new StreamDataModel();
        movie.streamType = "movie";
        movie.streamId = "201";
        movie.name = "Mountain Road";
        StreamDataModel series = new StreamDataModel();
        series.streamType = "series";
        series.seriesId = "301";
        EpisodeSeasonModel episode = new EpisodeSeasonModel();
        episode.episodeId = 3011;
        episode.title = "Pilot";
        episode.seriesId = "301";

        assertEquals(0L, vm.getResumePosition("201"));
        vm.saveWatchTime("movie", movie, null, 61_000L);
        vm.saveWatchTime("series", series, episode, 5_000L);
        assertTrue(PlayerTestSupport.waitFor(() -> vm.getResumePosition("201") == 61_000L && vm.getEpisodeResumePosition(3011) == 5_000L));

        // Leaving again moves the stored position on; it is one row, not a second one.
        vm.saveWatchTime("movie", movie, null, 90_000L);
        assertTrue(PlayerTestSupport.waitFor(() -> vm.getResumePosition("201") == 90_000L));
        assertEquals(1, vm.dataSource.recentWatches.getRecentWatchCategories("movie").size());

        // Another profile has its own positions.
        AppPreferences.editor.putString("userId", "2").commit();
        assertEquals(0L, vm.getResumePosition("201"));
        assertEquals(0L, vm.getEpisodeResumePosition(3011));
    }
}
