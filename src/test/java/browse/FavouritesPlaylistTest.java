package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.data.LocalDatabase;

/** Favourites and a user playlist through the stream popup menu and the playlist rows. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesPlaylistTest {

    /** Long-presses the row showing name and taps the popup menu entry titled title. */
    static void popup(StreamFragmentActivity activity, String name, String title) {
        View row = Browse.withText(Browse.laidOut(activity.findViewById(R.id.recyclerView)), name);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        Browse.idle();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) findList(window.getContentView());
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (title.contentEquals(((MenuItem) adapter.getItem(i)).getTitle())) {
                list.performItemClick(null, i, adapter.getItemId(i));
                Browse.idle();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    private static View findList(View view) {
        if (view instanceof ListView) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static StreamDataModel stream(LocalDatabase db, String name) {
        for (StreamDataModel m : db.getStreams("-1", "movie", "movie", "")) {
            if (name.equals(m.getName())) {
                return m;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void favouriteAndPlaylistFromTheStreamMenu() {
        LocalDatabase db = Browse.imported();
        StreamFragmentActivity activity = StreamListTest.open("movie", "10");
        Browse.until(() -> StreamListTest.rows(activity).contains("Mountain Road"));
        StreamDataModel mountain = stream(db, "Mountain Road");
        assertFalse(db.isFavourite(mountain));

        popup(activity, "Mountain Road", activity.getString(R.string.add_to_favourite));
        assertTrue(db.isFavourite(mountain));

        // A new playlist, created from the add-to-playlist dialog, holds the stream.
        popup(activity, "Mountain Road", activity.getString(R.string.add_to_playlist));
        Browse.click(ShadowDialog.getLatestDialog().findViewById(R.id.tvNewPlaylist));
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_create_playlist)).setText("Weekend");
        Browse.click(create.findViewById(R.id.btn_create));
        ArrayList<CategoryModel> playlists = db.getCategories("playlist_category", "movie", true);
        assertEquals(1, playlists.size());
        assertEquals("Weekend", playlists.get(0).getCategoryName());
        String playlistId = playlists.get(0).getCategoryId();
        assertEquals(1, db.getItemCount(playlistId, "playlist", "playlist"));

        // The dashboard's playlist rows rename and delete it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.showContentFragment(1, "playlist");
        Browse.idle();
        RecyclerView rows = Browse.laidOut(dashboard.currentFragment.getView().findViewById(R.id.recyclerView));
        assertNotNull(Browse.withText(rows, "Weekend"));
        Browse.click(rows.findViewById(R.id.ivRename));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_rename_playlist)).setText("Sunday");
        Browse.click(rename.findViewById(R.id.buttonPositive));
        assertEquals("Sunday", db.getCategories("playlist_category", "movie", true).get(0).getCategoryName());

        Browse.click(Browse.laidOut(rows).findViewById(R.id.ivDelete));
        Browse.click(ShadowDialog.getLatestDialog().findViewById(R.id.buttonPositive));
        assertEquals(0, db.getCategories("playlist_category", "movie", true).size());
    }
}
