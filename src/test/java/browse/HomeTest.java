package browse;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.LocalDatabase;

/** The home tab shows the panel's recent movies, its backdrops and the user's favourites. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsRecentMoviesBackdropsAndFavourites() {
        LocalDatabase db = Browse.imported();
        StreamDataModel favourite = db.getStreams("-1", "series", "series", "").get(0);
        db.addFavourite(favourite);

        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Browse.click(dashboard.findViewById(R.id.homeView));
        View home = dashboard.currentFragment.getView();
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        home.layout(0, 0, 1080, home.getMeasuredHeight());

        ViewPager backdrops = home.findViewById(R.id.viewPager);
        assertTrue(backdrops.getAdapter() != null && backdrops.getAdapter().getCount() > 0);
        assertNotNull(Browse.withText(home.findViewById(R.id.llOuterRecentMovie), "Mountain Road"));
        View playlists = home.findViewById(R.id.llPlaylistView);
        assertNotNull(Browse.withText(playlists, dashboard.getString(R.string.favourites)));
        assertNotNull(Browse.withText(playlists, favourite.getName()));
    }
}
