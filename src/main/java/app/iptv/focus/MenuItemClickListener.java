package app.iptv.focus;

import android.view.MenuItem;

import androidx.appcompat.widget.q2_2;

import com.velbevel.iptvxtreamplayer.R;

import callback.ItemActionCallback;
import app.ui.adapters.ChoiceCallback;

/**
 * Maps popup menu clicks to callback codes: edit gives 0 and delete gives 1. Other items, or a
 * null callback, do nothing.
 */
public final class MenuItemClickListener implements q2_2 {
    public final ItemActionCallback listener;

    public MenuItemClickListener(ChoiceCallback choiceCallback) {
        this.listener = choiceCallback;
    }

    @Override
    public final void onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        ItemActionCallback choiceCallback = this.listener;
        if (itemId != R.id.delete) {
            if (itemId == R.id.edit && choiceCallback != null) {
                choiceCallback.onAction(0);
            }
        } else if (choiceCallback != null) {
            choiceCallback.onAction(1);
        }
    }
}
