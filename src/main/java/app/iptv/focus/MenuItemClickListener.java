/*
 * Turns popup menu selections into numeric choices: the edit item reports 0 and the delete item
 * reports 1 to the ChoiceListener given at construction.
 */
package app.iptv.focus;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.velbevel.iptvxtreamplayer.R;

import app.callbacks.ChoiceListener;
import app.ui.adapters.ChoiceCallback;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChoiceListener listener;

    public MenuItemClickListener(ChoiceCallback choiceCallback) {
        this.listener = choiceCallback;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ChoiceListener choiceCallback = this.listener;
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit && choiceCallback != null) {
                choiceCallback.onChoiceSelected(0);
            }
        } else if (choiceCallback != null) {
            choiceCallback.onChoiceSelected(1);
        }
        // Returns true for every item, including ones other than edit and delete, so each click
        // counts as handled; with a null listener nothing is reported.
        return true;
    }
}
