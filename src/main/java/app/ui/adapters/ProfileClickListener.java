package app.ui.adapters;

import android.view.View;

import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;

import app.callbacks.StringResultCallback;

/** A dashboard menu row (its frame, kind 0, or its card, kind 1): the menu's callback gets the item's key. */
public final class ProfileClickListener implements View.OnClickListener {
    public final MixedListAdapter adapter;
    public final ProfileFragmentModel model;
    public final int kind;

    public ProfileClickListener(MixedListAdapter adapter, ProfileFragmentModel model, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ((StringResultCallback) adapter.callback).onMenuItemSelected(model.getItemId());
    }
}
