package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import app.data.LocalDatabase;
import app.di.Injector;
import data.ParentalControlDataBase;

/** The parental PIN is set, checked, and locks the categories picked in its tabs. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {

    private static Dialog enterPin(String pin, String confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etPassword)).setText(pin);
        if (confirm != null) {
            ((EditText) dialog.findViewById(R.id.etConfirmPassword)).setText(confirm);
        }
        Steps.click(dialog.findViewById(R.id.buttonPositive));
        return dialog;
    }

    @Test
    public void aNewPinIsSetAndUnlocksTheTabs() {
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        enterPin("1234", "1234");
        assertEquals("1234", Injector.get(ParentalControlDataBase.class).getPin());
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
    }

    @Test
    public void aWrongPinIsRefused() {
        CategoryModel pin = new CategoryModel();
        pin.setPassword("1234");
        Injector.get(ParentalControlDataBase.class).save(pin, true);
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();

        Dialog dialog = enterPin("0000", null);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.invalid_password),
                String.valueOf(((EditText) dialog.findViewById(R.id.etPassword)).getError()));
        assertNull(((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter());
    }

    @Test
    public void aTappedCategoryIsLocked() {
        CategoryModel action = new CategoryModel();
        action.setCategoryId("10");
        action.setCategoryName("Action");
        Injector.get(LocalDatabase.class).saveCategories("movie", Collections.singletonList(action));
        CategoryModel pin = new CategoryModel();
        pin.setPassword("1234");
        ParentalControlDataBase parental = Injector.get(ParentalControlDataBase.class);
        parental.save(pin, true);
        ParentalControlActivity activity = Robolectric.buildActivity(ParentalControlActivity.class).setup().get();
        enterPin("1234", null);

        RecyclerView movies = activity.findViewById(R.id.recyclerView);
        Steps.until(() -> movies.getAdapter() != null && movies.getChildCount() == 1);
        assertFalse(parental.isLocked("movie", "10"));
        Steps.click(movies.getChildAt(0));
        Steps.until(() -> parental.isLocked("movie", "10"));
        assertTrue(Injector.get(LocalDatabase.class).getCategories("movie", "movie", true).isEmpty());
    }
}
