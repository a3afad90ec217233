package browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SwitchCallback;
import app.data.LocalDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import app.solnevex.StreamOptionsMenu;
import app.ui.CallbackDispatcher;
import app.ui.adapters.CategoryAdapter;

/** The category panel's search and sort rules and the favourite toggle of the stream menu. */
@RunWith(RobolectricTestRunner.class)
public class BrowseRulesTest {

    static CategoryModel category(String id, String name) {
        CategoryModel model = new CategoryModel();
        model.setCategoryId(id);
        model.setCategoryName(name);
        model.setCategoryType("live");
        return model;
    }

    static List<String> names(CategoryAdapter adapter) {
        List<String> out = new ArrayList<>();
        for (Object item : adapter.getCurrentList()) {
            out.add(((CategoryModel) item).getCategoryName());
        }
        return out;
    }

    static CategoryAdapter panel() {
        StreamOptionsMenu menu = Injector.get(StreamOptionsMenu.class);
        return new CategoryAdapter(RuntimeEnvironment.getApplication(), "live", menu, null, true);
    }

    static ArrayList<CategoryModel> categories() {
        ArrayList<CategoryModel> list = new ArrayList<>();
        list.add(category("1", "News"));
        list.add(category("2", "Sports"));
        list.add(category("3", "Radio"));
        return list;
    }

    @Test
    public void categorySearchMatchesPartOfTheNameIgnoringCase() {
        CategoryAdapter adapter = panel();
        adapter.updateList(categories(), null, true);
        Browse.until(() -> adapter.getItemCount() == 3);
        adapter.getFilter().filter("SPO");
        Browse.until(() -> adapter.getItemCount() == 1);
        assertEquals(List.of("Sports"), names(adapter));
        adapter.getFilter().filter("");
        Browse.until(() -> adapter.getItemCount() == 3);
    }

    @Test
    public void categoryPanelFollowsTheSortSetting() {
        AppPreferences.setString("liveCatSort", "3");
        CategoryAdapter adapter = panel();
        adapter.updateList(categories(), null, true);
        Browse.until(() -> adapter.getItemCount() == 3);
        assertEquals(List.of("Sports", "Radio", "News"), names(adapter));

        AppPreferences.setString("liveCatSort", "2");
        CategoryAdapter sorted = panel();
        sorted.updateList(categories(), null, true);
        Browse.until(() -> sorted.getItemCount() == 3);
        assertEquals(List.of("News", "Radio", "Sports"), names(sorted));
    }

    @Test
    public void removingAFavouriteTellsTheRowItIsNoLongerOne() {
        LocalDatabase db = Injector.get(LocalDatabase.class);
        StreamDataModel stream = new StreamDataModel();
        stream.setStreamId("101");
        stream.setName("News One");
        stream.setStreamType("live");
        db.addFavourite(stream);
        assertTrue(db.isFavourite(stream));

        boolean[] state = {true};
        SwitchCallback row = new SwitchCallback() {
            @Override
            public void onReset() {
            }

            @Override
            public void onCheckedChanged(boolean checked) {
                state[0] = checked;
            }
        };
        Injector.get(StreamOptionsMenu.class).toggleFavourite(stream, "favourite", new CallbackDispatcher(row, 2));
        assertFalse(db.isFavourite(stream));
        assertFalse(state[0]);
    }
}
