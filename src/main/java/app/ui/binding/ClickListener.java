package app.ui.binding;

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import binder.InverseBindingListener;

/** Copies etName (field 0) or etP2 (field 1) back into the view model's user. */
public final class ClickListener implements InverseBindingListener {

    public final BaseBinding binding;
    public final int field;

    public ClickListener(BaseBinding binding, int field) {
        this.binding = binding;
        this.field = field;
    }

    @Override
    public void onChange() {
        LogViewModel viewModel = binding.viewModel;
        if (viewModel == null) {
            return;
        }
        MultiUserDBModel user = viewModel.userModel;
        if (field == 0) {
            user.setName(binding.etName.getText().toString());
        } else {
            user.setP2(binding.etP2.getText().toString());
        }
    }
}
