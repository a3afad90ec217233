package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.ShowExternalPlayerListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.data.ExternalPlayerDatabase;
import app.di.Injector;
import app.ui.binding.ActivityAddedExternalPlayerBinding;
import app.ui.binding.ShowExternalPlayerBinding;

/** An installed player app is added, then removed; playing with it hands it the stream URL. */
@RunWith(RobolectricTestRunner.class)
public class ExternalPlayersTest {

    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    @Test
    public void addsAnInstalledPlayerAndRemovesIt() {
        MediaTests.installPlayer(MediaTests.PLAYER_PACKAGE, "Example Player");
        ExternalPlayerDatabase players = Injector.get(ExternalPlayerDatabase.class);

        AddedExternalPlayerActivity added = Robolectric.buildActivity(AddedExternalPlayerActivity.class).setup().get();
        ActivityAddedExternalPlayerBinding addedBinding = (ActivityAddedExternalPlayerBinding) added.getBinding();
        MediaTests.until(() -> addedBinding.noDataView.getVisibility() == View.VISIBLE);
        addedBinding.noDataView.performClick();
        Intent open = shadowOf(added).getNextStartedActivity();
        assertEquals(ShowExternalPlayerListActivity.class.getName(), open.getComponent().getClassName());

        ShowExternalPlayerListActivity list = Robolectric.buildActivity(ShowExternalPlayerListActivity.class, open).setup().get();
        RecyclerView apps = ((ShowExternalPlayerBinding) list.getBinding()).recyclerView;
        MediaTests.until(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 1);
        laidOut(apps).findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaTests.until(() -> players.hasPlayer(MediaTests.PLAYER_PACKAGE));
        assertEquals("Example Player", players.getPlayers().get(0).getAppName());

        added = Robolectric.buildActivity(AddedExternalPlayerActivity.class).setup().get();
        RecyclerView rows = ((ActivityAddedExternalPlayerBinding) added.getBinding()).recyclerView;
        MediaTests.until(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.remove_player));
        assertFalse(players.hasPlayer(MediaTests.PLAYER_PACKAGE));
        assertEquals(0, rows.getAdapter().getItemCount());
    }

    @Test
    public void addingAPlayerTwiceKeepsOneEntry() {
        MediaTests.installPlayer(MediaTests.PLAYER_PACKAGE, "Example Player");
        ExternalPlayerDatabase players = Injector.get(ExternalPlayerDatabase.class);
        players.addPlayer("Example Player", MediaTests.PLAYER_PACKAGE);

        ShowExternalPlayerListActivity list = Robolectric.buildActivity(ShowExternalPlayerListActivity.class).setup().get();
        list.confirmAddPlayer("Example Player", MediaTests.PLAYER_PACKAGE);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaTests.until(() -> MediaTests.lastToast() != null);
        assertEquals(list.getString(R.string.already_added), MediaTests.lastToast());
        assertEquals(1, players.getPlayers().size());
    }

    @Test
    public void playingWithTheChosenAppStartsItWithTheUrl() {
        MediaTests.installPlayer(MediaTests.PLAYER_PACKAGE, "Example Player");
        String url = "http://127.0.0.1/movie/demo/demo123/201.mp4";
        Intent intent = new Intent().putExtra("url", url).putExtra("app_name", "Example Player")
                .putExtra("package_name", MediaTests.PLAYER_PACKAGE);
        PlayExternalPlayerActivity activity = Robolectric.buildActivity(PlayExternalPlayerActivity.class, intent).setup().get();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(MediaTests.PLAYER_PACKAGE, started.getPackage());
        assertEquals(Uri.parse(url), started.getData());
        assertTrue(activity.isFinishing());
    }
}
