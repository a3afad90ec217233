package profiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.EditProfileActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.data.MultiUserDatabase;
import app.di.Injector;
import app.prefs.AppPreferences;
import stubs.server.StubServer;

/** The profile list: terms, list, edit and delete through the row menu, pick. */
@RunWith(RobolectricTestRunner.class)
public class ProfileListTest {

    @Test
    public void acceptTermsDeleteOneProfileAndLogInWithTheOther() {
        StubServer.start();
        MultiUserDatabase users = Injector.get(MultiUserDatabase.class);
        users.insert(new MultiUserDBModel("Home", "", "demo", "demo123", StubServer.baseUrl(), "xtream code api"));
        users.insert(new MultiUserDBModel("Old", "", "trial", "trial123", StubServer.baseUrl(), "xtream code api"));

        MultiUserActivity activity = Robolectric.buildActivity(MultiUserActivity.class).setup().get();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.buttonPositive).performClick();
        assertTrue(terms.isShowing());
        ((CheckBox) terms.findViewById(R.id.checkbox)).setChecked(true);
        terms.findViewById(R.id.buttonPositive).performClick();
        assertFalse(terms.isShowing());
        assertTrue(AppPreferences.getBoolean("showAgreement", false));

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Flow.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The row's popup menu: "Edit profile" opens the profile in the edit screen.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Flow.tapMenuItem(activity.getString(R.string.edit_profile));
        Intent edit = Flow.nextStarted(activity);
        assertEquals(EditProfileActivity.class.getName(), edit.getComponent().getClassName());
        // "Delete", then the confirmation.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        Flow.tapMenuItem(activity.getString(R.string.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Flow.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, users.getUsers().size());
        assertEquals("Home", ((MultiUserDBModel) activity.users.get(0)).getName());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = Flow.nextStarted(activity);
        assertEquals(ImportActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(AppPreferences.getBoolean("userLogin", false));
    }
}
