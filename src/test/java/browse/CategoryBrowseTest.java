package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.LocalDatabase;
import app.ui2.CategoryFragment;
import app.ui2.CategoryFragment2;

/** The movie, series and live tabs list the panel's categories and open one's streams. */
@RunWith(RobolectricTestRunner.class)
public class CategoryBrowseTest {

    @Test
    public void movieRowsAndLiveGridOpenTheCategory() {
        Browse.imported();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Browse.idle();

        Browse.click(dashboard.findViewById(R.id.movieView));
        assertTrue(dashboard.currentFragment instanceof CategoryFragment2);
        RecyclerView rows = Browse.laidOut(dashboard.currentFragment.getView().findViewById(R.id.recyclerView));
        assertNotNull(Browse.withText(rows, "Action"));
        assertNotNull(Browse.withText(rows, "Drama"));
        assertNotNull(Browse.withText(rows, "Mountain Road"));
        // No favourites yet, so no favourites row.
        assertNull(Browse.withText(rows, dashboard.getString(R.string.favourites)));

        View actionRow = (View) Browse.withText(rows, "Action").getParent();
        Browse.click(actionRow);
        Intent open = Browse.nextStarted(dashboard);
        assertEquals(StreamFragmentActivity.class.getName(), open.getComponent().getClassName());
        CategoryModel model = open.getParcelableExtra("model");
        assertEquals("10", model.getCategoryId());

        // Live uses the category grid by default (liveDashboardView 3).
        Browse.click(dashboard.findViewById(R.id.liveView));
        assertTrue(dashboard.currentFragment instanceof CategoryFragment);
        RecyclerView grid = Browse.laidOut(dashboard.currentFragment.getView().findViewById(R.id.recyclerView));
        assertNotNull(Browse.withText(grid, dashboard.getString(R.string.all)));
        Browse.click(Browse.withText(grid, "Sports"));
        CategoryModel live = Browse.nextStarted(dashboard).getParcelableExtra("model");
        assertEquals("2", live.getCategoryId());
    }

    @Test
    public void favouritesRowAppearsOnceAStreamIsFavoured() {
        LocalDatabase db = Browse.imported();
        db.addFavourite(db.getStreams("-1", "movie", "movie", "").get(0));
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Browse.click(dashboard.findViewById(R.id.movieView));
        RecyclerView rows = Browse.laidOut(dashboard.currentFragment.getView().findViewById(R.id.recyclerView));
        assertNotNull(Browse.withText(rows, dashboard.getString(R.string.favourites)));
    }
}
