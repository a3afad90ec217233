package app.ui.binding;

import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;

import binder.InverseBindingListener;

/** Copies etP1 (field 0) or etP3 (field 1) back into the view model's user. */
public final class ChangeListener implements InverseBindingListener {

    public final BaseBinding binding;
    public final int field;

    public ChangeListener(BaseBinding binding, int field) {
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
            user.setP1(binding.etP1.getText().toString());
        } else {
            user.setP3(binding.etP3.getText().toString());
        }
    }
}
