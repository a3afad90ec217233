package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui2.CategoryFragment2;
import app.ui2.ManageProfileFragment;
import app.ui2.PlaybackFragmentHost;

/** The dashboard's tabs, header and menu after an import from the stand-in panel. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Test
    public void tabsHeaderAndMenuRouteAsTheAppDoes() {
        Browse.imported();
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        Browse.click(dashboard.findViewById(R.id.homeView));
        assertTrue(dashboard.currentFragment instanceof PlaybackFragmentHost);

        Browse.click(dashboard.findViewById(R.id.movieView));
        assertTrue(dashboard.currentFragment instanceof CategoryFragment2);
        TextView title = dashboard.findViewById(R.id.includeAppBar).findViewById(R.id.tvTitle);
        assertEquals(dashboard.getString(R.string.movies), title.getText().toString());

        Browse.click(dashboard.findViewById(R.id.moreView));
        assertTrue(dashboard.currentFragment instanceof ManageProfileFragment);
        RecyclerView menu = Browse.laidOut(dashboard.currentFragment.getView().findViewById(R.id.recyclerView));

        // "Refresh data" reloads everything from the panel through the import screen.
        Browse.click(Browse.withText(menu, dashboard.getString(R.string.refresh_movie_data)));
        Intent refresh = Browse.nextStarted(dashboard);
        assertEquals(ImportActivity.class.getName(), refresh.getComponent().getClassName());

        // Logout leaves the profile and opens the profile list.
        Browse.click(Browse.withText(Browse.laidOut(menu), dashboard.getString(R.string.logout)));
        Intent logout = Browse.nextStarted(dashboard);
        assertEquals(MultiUserActivity.class.getName(), logout.getComponent().getClassName());
    }
}
