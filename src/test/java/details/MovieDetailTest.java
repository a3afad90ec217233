package details;

import static details.DetailTestSupport.signIn;
import static details.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.YouTubePlayerActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import app.data.LocalDatabase;
import app.di.Injector;
import app.ui.binding.MovieNewDetailBinding;

/** A movie opened from its category shows the panel's details, opens its trailer, is made a favourite and is played. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MovieDetailTest {

    private Context context;

    @Before
    public void setUp() {
        context = signIn();
    }

    private static StreamDataModel movie(String id, String name) {
        StreamDataModel model = new StreamDataModel();
        model.setStreamId(id);
        model.setName(name);
        model.setCategoryId("10");
        model.setStreamType("movie");
        model.setContainerExtension("mp4");
        return model;
    }

    @Test
    public void showsDetailsStoresFavouriteAndStartsThePlayer() {
        LocalDatabase database = Injector.get(LocalDatabase.class);
        ArrayList<StreamDataModel> category = new ArrayList<>();
        category.add(movie("201", "Mountain Road"));
        category.add(movie("202", "Harbour Lights"));
        database.saveList(category, "movie", true);

        Intent intent = new Intent(context, MovieDetailActivity.class)
                .putExtra("model", movie("201", "Mountain Road")).putExtra("type", "movie").putExtra("category_id", "10");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        MovieNewDetailBinding binding = (MovieNewDetailBinding) activity.getBinding();

        waitFor(() -> "Ann Carter".contentEquals(binding.appBar.directorText.getText()));
        assertEquals("Mountain Road", binding.titleText.getText().toString());
        assertEquals("Ann Carter", binding.appBar.directorText.getText().toString());
        assertTrue(binding.appBar.directorText.isShown());
        assertEquals("Lee Moss, Ida Ross", binding.appBar.castText.getText().toString());
        waitFor(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() > 0);
        assertTrue(binding.recyclerView.getAdapter().getItemCount() >= 2);

        binding.movieActions.favouriteLayout.performClick();
        waitFor(() -> activity.isFavourite);
        assertTrue(activity.isFavourite);
        assertTrue(database.isFavourite(activity.streamData));

        binding.movieActions.trailerLayout.performClick();
        Intent trailer = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouTubePlayerActivity.class.getName(), trailer.getComponent().getClassName());
        assertEquals("mtnroad01", trailer.getStringExtra("youtube_trailer"));

        binding.movieActions.playLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertNotNull(player);
        assertTrue(mentionsMovie(player.getExtras(), "201"));
        // Back on the screen, a second Play starts one player, not one per earlier tap.
        binding.movieActions.playLayout.performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** No trailer id: the trailer action shows the app's message instead of starting the trailer screen. */
    @Test
    public void trailerWithoutIdStartsNothing() {
        StreamDataModel model = movie("203", "Quiet Rooms");
        Intent intent = new Intent(context, MovieDetailActivity.class).putExtra("model", model).putExtra("type", "movie");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        MovieNewDetailBinding binding = (MovieNewDetailBinding) activity.getBinding();
        waitFor(() -> "Mia Lund".contentEquals(binding.appBar.directorText.getText()));
        binding.movieActions.trailerLayout.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    /** Whether the player intent carries the movie: its stream URL or its model. */
    private static boolean mentionsMovie(Bundle extras, String streamId) {
        if (extras == null) {
            return false;
        }
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof String && ((String) value).contains("/movie/") && ((String) value).contains(streamId)) {
                return true;
            }
            if (value instanceof StreamDataModel && streamId.equals(((StreamDataModel) value).getStreamId())) {
                return true;
            }
            if (value instanceof ArrayList) {
                for (Object item : (ArrayList<?>) value) {
                    if (item instanceof StreamDataModel && streamId.equals(((StreamDataModel) item).getStreamId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
