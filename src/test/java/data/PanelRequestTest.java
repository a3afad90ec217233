package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import api.ApiClient;
import api.ApiError;
import api.ApiResult;
import api.ApiSuccess;
import app.binding.BindingAdapters;
import app.data.DownloadsDatabase;
import app.data.LocalDatabase;
import app.data.RecentWatchesDatabase;
import app.prefs.AppPreferences;
import app.repository.StreamRepository;
import errors.AccessDeniedError;
import errors.InvalidUrlError;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import stubs.server.StubServer;

/** How the stream repository reads the panel: series details and refused requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanelRequestTest {

    private StreamRepository repository;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context);
        BindingAdapters.init(context);
        BindingAdapters.editor.putString("url", StubServer.baseUrl()).putString("username", "demo")
                .putString("password", "demo123").commit();
        repository = new StreamRepository(new LocalDatabase(context), new RecentWatchesDatabase(context),
                new ParentalControlDataBase(context), new DownloadsDatabase(context), new ApiClient());
    }

    /** Runs a suspend call of the repository to its end. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static ApiResult<?> run(Function2 block) throws InterruptedException {
        return (ApiResult<?>) BuildersKt.runBlocking(Dispatchers.getIO(), block);
    }

    @Test
    public void seriesInfoFillsTheModelAndListsEverySeasonsEpisodes() throws InterruptedException {
        StreamDataModel series = new StreamDataModel();
        series.seriesId = "301";
        series.streamType = "series";
        ApiResult<?> result = run((scope, c) -> repository.fetchStreamData(StubServer.baseUrl(), "", series, (Continuation) c));
        assertTrue(result instanceof ApiSuccess);
        assertEquals("Sam Hale", series.getDirector());
        assertTrue(series.getBackdropPath().contains(","));
        assertEquals(3, app.iptv.permission.app.AppUtils.pendingList.size());
        EpisodeSeasonModel last = (EpisodeSeasonModel) app.iptv.permission.app.AppUtils.pendingList.get(2);
        assertEquals(Integer.valueOf(2), last.getSeasonNumber());
        assertEquals(Integer.valueOf(3021), last.getId());
        assertEquals("301", last.seriesId);
    }

    @Test
    public void refusedAndUnusableRequestsBecomeTheirErrorTypes() throws InterruptedException {
        BindingAdapters.editor.putString("username", "expired").putString("password", "expired123").commit();
        ApiResult<?> refused = run((scope, c) -> repository.fetchCategories("get_live_categories", (Continuation) c));
        assertSame(AccessDeniedError.INSTANCE, ((ApiError) refused).getError());

        ApiResult<?> badUrl = run((scope, c) -> repository.fetchCatchUp("101", "https//127.0.0.1", (Continuation) c));
        assertSame(InvalidUrlError.INSTANCE, ((ApiError) badUrl).getError());
    }
}
