package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps the stream screen's empty state in step with its EPG (kind 0) or stream (kind 1) adapter. */
public final class AdapterChangeObserver extends RecyclerView.AdapterDataObserver {
    public final StreamCatFragment fragment;
    public final int kind;

    public AdapterChangeObserver(StreamCatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        fragment.updateEmptyView(kind == 0);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        fragment.updateEmptyView(kind == 0);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        fragment.updateEmptyView(kind == 0);
    }
}
