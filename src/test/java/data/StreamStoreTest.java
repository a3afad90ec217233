package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import app.data.LocalDatabase;
import app.prefs.AppPreferences;

/** Rules of the stream store that favourites, playlists and parental control rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamStoreTest {

    private LocalDatabase db;
    private ParentalControlDataBase parental;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context);
        signIn("1");
        db = new LocalDatabase(context);
        parental = new ParentalControlDataBase(context);
    }

    private static void signIn(String userId) {
        AppPreferences.editor.putString("userId", userId).commit();
    }

    private static StreamDataModel stream(String type, String id, String category, String name) {
        StreamDataModel m = new StreamDataModel();
        m.streamType = type;
        if ("series".equals(type)) {
            m.seriesId = id;
        } else {
            m.streamId = id;
        }
        m.categoryId = category;
        m.name = name;
        return m;
    }

    @Test
    public void favouritesAreKeptOncePerUserAndSeriesBySeriesId() {
        StreamDataModel movie = stream("movie", "201", "10", "Mountain Road");
        StreamDataModel series = stream("series", "301", "20", "Office Hours");
        assertTrue(db.addFavourite(movie));
        assertFalse(db.addFavourite(movie));
        assertTrue(db.addFavourite(series));
        assertEquals(1, db.getFavouriteItems("-3", "favourite", "movie", "").size());
        assertTrue(db.isFavourite(stream("series", "301", "20", "renamed")));

        signIn("2");
        assertFalse(db.isFavourite(movie));
        assertEquals(0, db.getItemCount("-3", "movie", "movie"));

        signIn("1");
        assertTrue(db.updateFavourite("301", "series", "favourite"));
        assertFalse(db.isFavourite(series));
        assertFalse(db.updateFavourite("301", "series", "favourite"));
    }

    @Test
    public void lockedCategoriesAreLeftOutOfTheAllList() {
        db.saveStreams("live", new ArrayList<>(Arrays.asList(stream("live", "101", "1", "News One"),
                stream("live", "103", "2", "Sports Arena"))));
        CategoryModel sports = new CategoryModel();
        sports.categoryId = "2";
        sports.streamType = "live";
        parental.save(sports, false);

        ArrayList<StreamDataModel> all = db.getStreams("-1", "live", "live", "");
        assertEquals(1, all.size());
        assertEquals("101", all.get(0).streamId);
        assertEquals(1, db.getItemCount("-1", "live", "live"));
        assertEquals(1, db.getStreams("2", "live", "live", "").size());

        parental.unlockCategory(sports);
        assertEquals(2, db.getItemCount("-1", "live", "live"));
    }

    @Test
    public void playlistNamesAreUniqueAndDeletingOneDropsItsStreams() {
        String id = db.createPlaylist("Evening", "movie");
        assertNull(db.createPlaylist("Evening", "movie"));
        StreamDataModel movie = stream("movie", "203", "11", "Quiet Rooms");
        assertTrue(db.addToPlaylist(movie, id));
        assertFalse(db.addToPlaylist(movie, id));
        assertEquals(1, db.getCategories("playlist_category", "movie", true).size());
        assertEquals(1, db.getItemCount(id, "playlist", "movie"));

        assertTrue(db.deletePlaylist(id));
        assertEquals(0, db.getItemCount(id, "playlist", "movie"));
        assertEquals(0, db.getCategories("playlist_category", "movie", true).size());
    }

    @Test
    public void allPlaylistAndArchiveCountsAgreeWithTheirLists() {
        assertTrue(db.addToPlaylist(stream("movie", "203", "11", "Quiet Rooms"), db.createPlaylist("Evening", "movie")));
        assertTrue(db.addToPlaylist(stream("movie", "204", "11", "Long Shore"), db.createPlaylist("Morning", "movie")));
        assertEquals(2, db.getStreams("-1", "playlist", "movie", "").size());
        assertEquals(2, db.getItemCount("-1", "playlist", "movie"));

        StreamDataModel guide = stream("live", "101", "1", "News One");
        StreamDataModel noGuide = stream("live", "102", "1", "Local Six");
        guide.tvArchive = noGuide.tvArchive = "1";
        guide.epgChannelId = "news.one";
        noGuide.epgChannelId = "";
        db.saveStreams("live", new ArrayList<>(Arrays.asList(guide, noGuide)));
        assertEquals(1, db.getStreams("-1", "tv_archive", "live", "").size());
        assertEquals(1, db.getItemCount("-1", "tv_archive", "live"));
    }
}
