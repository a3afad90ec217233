package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ClearActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.data.LocalDatabase;
import app.di.Injector;

/** Clear data empties the cache and the favourites of the row's type, and only those. */
@RunWith(RobolectricTestRunner.class)
public class ClearDataTest {

    private static StreamDataModel stream(String type, String id) {
        StreamDataModel model = new StreamDataModel();
        model.setStreamType(type);
        model.setStreamId(id);
        return model;
    }

    @Test
    public void deletingMovieFavouritesKeepsTheOthers() {
        LocalDatabase db = Injector.get(LocalDatabase.class);
        StreamDataModel movie = stream("movie", "201");
        StreamDataModel channel = stream("live", "101");
        db.addFavourite(movie);
        db.addFavourite(channel);
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        Steps.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 6);
        // Lay the list out tall enough for all six rows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);

        View movieFavourites = rows.getChildAt(3);
        assertEquals(activity.getString(R.string.delete_movie_fav),
                ((TextView) movieFavourites.findViewById(R.id.textDelete)).getText().toString());
        Steps.click(movieFavourites.findViewById(R.id.buttonDelete));
        // The row asks first ("Delete ...?"); only the positive answer deletes.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != null && confirm.isShowing());
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            Steps.click(((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        } else {
            Steps.click(((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        Steps.until(() -> !db.isFavourite(movie));
        assertTrue(db.isFavourite(channel));
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        ClearActivity activity = Robolectric.buildActivity(ClearActivity.class).setup().get();
        try (FileOutputStream out = new FileOutputStream(new File(activity.getCacheDir(), "cached.bin"))) {
            out.write(new byte[64 * 1024]);
        }
        activity.updateCacheSize();
        TextView size = activity.findViewById(R.id.textCacheSize);
        assertTrue(size.getText().toString().startsWith("64 Kb"));
        Steps.click(activity, R.id.buttonClearCache);
        Steps.until(() -> size.getText().toString().startsWith("0 Kb"));
        assertFalse(new File(activity.getCacheDir(), "cached.bin").exists());
    }
}
