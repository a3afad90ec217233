package app.ui.adapters;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velbevel.iptvxtreamplayer.R;

import app.data.ExternalPlayerDatabase;

/** "Remove" in an added player's menu: deletes the player and takes its row off the list. */
public final class RemovePlayerListener implements PopupMenu.OnMenuItemClickListener {
    public final MixedListAdapter adapter;
    public final int index;
    public final String packageName;
    public final PopupMenu popup;

    public RemovePlayerListener(MixedListAdapter adapter, int index, String packageName, PopupMenu popup) {
        this.adapter = adapter;
        this.index = index;
        this.packageName = packageName;
        this.popup = popup;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() != R.id.remove_player) {
            return false;
        }
        new ExternalPlayerDatabase(adapter.context).removePlayer(packageName);
        // A stale position (the list changed since the menu opened) only reloads the rows.
        if (index >= 0 && index < adapter.items.size()) {
            adapter.items.remove(index);
            adapter.notifyItemRemoved(index);
        } else {
            adapter.notifyDataSetChanged();
        }
        popup.dismiss();
        return true;
    }
}
