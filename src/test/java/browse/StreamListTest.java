package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RadioButton;


import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A category's stream list, searched by name and sorted through the sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class StreamListTest {

    static StreamFragmentActivity open(String type, String categoryId) {
        CategoryModel model = new CategoryModel();
        model.setCategoryId(categoryId);
        model.setCategoryName("Action");
        model.setCategoryType(type);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StreamFragmentActivity.class).putExtra("model", model);
        return Robolectric.buildActivity(StreamFragmentActivity.class, intent).setup().get();
    }

    static List<String> rows(StreamFragmentActivity activity) {
        return Browse.texts(Browse.laidOut(activity.findViewById(R.id.recyclerView)));
    }

    @Test
    public void listsSearchesAndSortsACategory() {
        Browse.imported();
        StreamFragmentActivity activity = open("movie", "10");
        Browse.until(() -> rows(activity).contains("Harbour Lights"));
        assertEquals(false, rows(activity).contains("Quiet Rooms"));

        // A tap on another category of the side panel lists that category, and back.
        Browse.tap(Browse.withText(Browse.laidOut(activity.findViewById(R.id.recyclerViewCategories)), "Drama"));
        Browse.until(() -> rows(activity).contains("Quiet Rooms") && !rows(activity).contains("Harbour Lights"));
        Browse.tap(Browse.withText(Browse.laidOut(activity.findViewById(R.id.recyclerViewCategories)), "Action"));
        Browse.until(() -> rows(activity).contains("Harbour Lights"));

        // The panel's order puts Mountain Road first; sorting A to Z puts Harbour Lights first.
        assertTrue(rows(activity).indexOf("Mountain Road") < rows(activity).indexOf("Harbour Lights"));
        Browse.click(activity.findViewById(R.id.includeAppBar).findViewById(R.id.ivSort));
        Dialog sort = ShadowDialog.getLatestDialog();
        ((RadioButton) sort.findViewById(R.id.rbAtoZ)).setChecked(true);
        Browse.click(sort.findViewById(R.id.buttonPositive));
        Browse.until(() -> rows(activity).indexOf("Harbour Lights") >= 0
                && rows(activity).indexOf("Harbour Lights") < rows(activity).indexOf("Mountain Road"));

        // Search by name.
        View appBar = activity.findViewById(R.id.includeAppBar);
        Browse.click(appBar.findViewById(R.id.ivSearch));
        ((EditText) appBar.findViewById(R.id.etSearchText)).setText("harbour");
        Browse.click(appBar.findViewById(R.id.ivFinalSearch));
        Browse.until(() -> !rows(activity).contains("Mountain Road"));
        View row = Browse.withText(activity.findViewById(R.id.recyclerView), "Harbour Lights");
        assertNotNull(row);

        // Tapping a row opens the movie's details.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        Browse.click(row);
        assertEquals(MovieDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A search that matches nothing (sent with the keyboard's search key) shows the app's empty state.
        EditText searchText = appBar.findViewById(R.id.etSearchText);
        searchText.setText("zzz");
        searchText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Browse.until(() -> activity.findViewById(R.id.includeNoDataLayout).getVisibility() == View.VISIBLE);
        assertNull(Browse.withText(activity.findViewById(R.id.recyclerView), "Harbour Lights"));
    }

    /** A channel of Menu › Catch Up (the "tv_archive" list) opens its past programmes, not the live player. */
    @Test
    public void catchUpChannelOpensItsArchive() {
        Browse.imported();
        StreamFragmentActivity activity = open("tv_archive", "-1");
        Browse.until(() -> rows(activity).contains("News One"));
        assertEquals(false, rows(activity).contains("News Two"));
        Browse.click(Browse.withText(activity.findViewById(R.id.recyclerView), "News One"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CatchUpActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("stream_id"));
    }
}
