package profiles;

import static org.junit.Assert.assertEquals;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;

import java.util.ArrayList;

import app.library.actions.M3uParser;

/** The #EXTINF rules of the M3U playlist import. */
public class PlaylistParserTest {

    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-id=\"news.uk\" tvg-name=\"News HD\" tvg-logo=\"http://l/n.png\" group-title=\"News, World\",News HD, London\n"
            + "#EXTVLCOPT:http-user-agent=x\n"
            + "http://h/live/u/p/10.ts\n"
            + "\n"
            + "#EXTINF:-1 tvg-name=\"Film One\" group-title=\"Films\",\n"
            + "http://h/movie/u/p/20.mp4\n"
            + "#EXTINF:-1,Bare\n"
            + "http://h/series/u/p/30.mkv\n"
            + "http://h/live/u/p/40.ts\n";

    @Test
    public void extinfAttributesDescribeTheNextUrl() {
        ArrayList<StreamDataModel> list = M3uParser.parse(PLAYLIST, n -> kotlin.Unit.INSTANCE);
        assertEquals(4, list.size());

        StreamDataModel news = list.get(0);
        assertEquals("News HD, London", news.getName());
        assertEquals("news.uk", news.getEpgChannelId());
        assertEquals("http://l/n.png", news.getStreamIcon());
        assertEquals("News, World", news.getCategoryName());
        assertEquals("live", news.getStreamType());
        assertEquals("http://h/live/u/p/10.ts", news.getUrl());

        // No display name: tvg-name; no tvg-id: tvg-name is the guide id.
        StreamDataModel film = list.get(1);
        assertEquals("Film One", film.getName());
        assertEquals("Film One", film.getEpgChannelId());
        assertEquals("movie", film.getStreamType());

        // No group-title: the category of streams without one.
        assertEquals(M3uParser.NO_GROUP, list.get(2).getCategoryId());
        assertEquals("series", list.get(2).getStreamType());
        // A URL with no #EXTINF before it is named by its URL.
        assertEquals("http://h/live/u/p/40.ts", list.get(3).getName());
    }

    @Test
    public void groupsBecomeCategoriesPerType() {
        ArrayList<StreamDataModel> list = M3uParser.parse(PLAYLIST
                + "#EXTINF:-1 group-title=\"News, World\",Second\nhttp://h/live/u/p/50.ts\n", n -> kotlin.Unit.INSTANCE);
        assertEquals(list.get(0).getCategoryId(), list.get(4).getCategoryId());
        ArrayList<CategoryModel> live = M3uParser.categories(list, "live");
        assertEquals(1, live.size());
        assertEquals("News, World", live.get(0).getCategoryName());
        assertEquals("live", live.get(0).getCategoryType());
        assertEquals(1, M3uParser.categories(list, "movie").size());
        assertEquals(0, M3uParser.categories(list, "series").size());
    }
}
