package details;

import static details.DetailTestSupport.signIn;
import static details.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import api.ApiResult;
import api.ApiSuccess;
import app.di.Injector;
import app.repository.StreamRepository;
import app.ui.binding.SeriesDetailBinding;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** A series shows its episodes by season from the panel and its cast from TMDB. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SeriesDetailTest {

    private Context context;

    @Before
    public void setUp() {
        context = signIn();
    }

    /** The series as the panel's series list gives it (what a category row opens). */
    private static StreamDataModel listed(String seriesId) throws InterruptedException {
        StreamRepository repository = Injector.get(StreamRepository.class);
        ApiResult<ArrayList<StreamDataModel>> result = BuildersKt.runBlocking(Dispatchers.getIO(),
                (scope, c) -> repository.fetchStreams("get_series", (kotlin.coroutines.Continuation) c));
        for (StreamDataModel model : ((ApiSuccess<ArrayList<StreamDataModel>>) result).getData()) {
            if (seriesId.equals(model.getSeriesId())) {
                return model;
            }
        }
        throw new AssertionError("series " + seriesId + " not listed");
    }

    private SeriesDetailActivity open(StreamDataModel model) {
        Intent intent = new Intent(context, SeriesDetailActivity.class).putExtra("model", model).putExtra("type", "series");
        return Robolectric.buildActivity(SeriesDetailActivity.class, intent).setup().get();
    }

    private static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsEpisodesSwitchesSeasonAndOpensACastMember() throws InterruptedException {
        SeriesDetailActivity activity = open(listed("301"));
        SeriesDetailBinding binding = (SeriesDetailBinding) activity.getBinding();

        waitFor(() -> count(binding.rvEpisodes) == 2 && count(binding.castRecycler) > 0);
        assertEquals(2, count(binding.rvEpisodes));
        assertEquals(1, activity.seasonNumber);
        assertEquals("Sam Hale", binding.movieInfo.directorText.getText().toString());
        assertEquals(2, count(binding.castRecycler));

        binding.llSeasonFocus.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        RecyclerView seasons = dialog.findViewById(R.id.recyclerView);
        seasons.measure(0, 0);
        seasons.layout(0, 0, 1000, 2000);
        assertEquals(2, count(seasons));
        seasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.seasonNumber == 2);
        assertEquals(2, activity.seasonNumber);
        assertEquals(1, count(binding.rvEpisodes));
        // Play after the switch hands the player the new season's first episode with its list.
        binding.actions.playLayout.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals("Office Hours - S02E01 - New Year", play.getParcelableExtra("episode_model", EpisodeSeasonModel.class).getTitle());
        assertEquals(1, play.getParcelableArrayListExtra("episode_list", EpisodeSeasonModel.class).size());

        RecyclerView cast = binding.castRecycler;
        cast.measure(0, 0);
        cast.layout(0, 0, 2000, 400);
        View first = cast.findViewHolderForAdapterPosition(0).itemView;
        first.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonCastInfoActivity.class.getName(), person.getComponent().getClassName());
        TMDBCastModel member = person.getParcelableExtra("model", TMDBCastModel.class);
        assertEquals("Nina Cole", member.getName());
    }

    /** A title TMDB does not know (and the panel lacks): the panel fields read n/a and no cast row shows. */
    @Test
    public void unknownTitleFallsBackToTheAppsOwnTexts() {
        StreamDataModel model = new StreamDataModel();
        model.setSeriesId("399");
        model.setName("Nowhere Street");
        model.setStreamType("series");
        SeriesDetailActivity activity = open(model);
        SeriesDetailBinding binding = (SeriesDetailBinding) activity.getBinding();
        waitFor(() -> binding.noEpisodesText.getVisibility() == View.VISIBLE);
        waitFor(() -> activity.getViewModel().seasonList.isInitialized());
        assertEquals(null, activity.getViewModel().seasonList.getValue());
        assertEquals(View.VISIBLE, binding.noEpisodesText.getVisibility());
        assertEquals(activity.getString(R.string.n_a), binding.movieInfo.directorText.getText().toString());
        assertTrue(binding.castRecycler.getVisibility() != View.VISIBLE);
    }
}
