package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DeleteConfirmationBinding;

/** A row of the dashboard menu (profile_fragment_adapter). */
public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 6;
    public final MixedListAdapter adapter;
    public final DeleteConfirmationBinding binding;

    public ProfileViewHolder(MixedListAdapter adapter, DeleteConfirmationBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }

    public MixedListAdapter getAdapter() {
        return adapter;
    }

    public DeleteConfirmationBinding getBinding() {
        return binding;
    }
}
