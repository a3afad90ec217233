package app.ui2;

import com.velbevel.iptvxtreamplayer.models.ProfileFragmentModel;

import app.ui.binding.BaseBinding;

/** Puts the server picked in the login form's server list dialog into the server field. */
public final class DialogSelectionCallback {

    public final LoginFragment fragment;

    public DialogSelectionCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    public void onSelected(Object item) {
        BaseBinding binding = fragment.binding;
        if (binding != null && item instanceof ProfileFragmentModel) {
            binding.etP3.setText(((ProfileFragmentModel) item).getName());
        }
    }
}
