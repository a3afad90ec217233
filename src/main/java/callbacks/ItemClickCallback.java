package callbacks;

import app.callbacks.DeleteCallback;

/**
 * The clear-data screen as callback of its delete rows (MixedListAdapter view type 2); the row's
 * delete itself runs app.ui.ClickAction mode 0, so nothing is left to do here.
 */
public interface ItemClickCallback extends DeleteCallback {
    @Override
    default void onDelete() {
    }
}
