package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.EditProfileActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.data.MultiUserDatabase;
import app.di.Injector;

/** Editing a stored profile. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void blankFieldIsRefusedAndAValidEditIsStored() {
        MultiUserDatabase users = Injector.get(MultiUserDatabase.class);
        MultiUserDBModel user = new MultiUserDBModel("Home", "", "demo", "demo123", "http://host/", "xtream code api");
        user.setUserid(users.insert(user));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditProfileActivity.class).putExtra("model", user);
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class, intent).setup().get();
        assertEquals("demo", ((android.widget.EditText) activity.findViewById(R.id.etP1)).getText().toString());

        Flow.type(activity, R.id.etP2, "  ");
        Flow.click(activity, R.id.buttonPositive);
        assertEquals(activity.getString(R.string.required), ((android.widget.EditText) activity.findViewById(R.id.etP2)).getError().toString());

        Flow.type(activity, R.id.etName, "Living room");
        Flow.type(activity, R.id.etP2, "secret");
        Flow.click(activity, R.id.buttonPositive);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Written before the screen closes: the profile list it returns to reads it at once.
        assertEquals("Living room", users.getUserById(user.getUserid()).getName());
        assertEquals("secret", users.getUserById(user.getUserid()).getP2());
    }
}
