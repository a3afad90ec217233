package app.ui2;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CategoryFragmentBinding;

/** Scrolls CategoryFragment2's list back to the top when a new list arrives. */
public final class CategoryScrollObserver extends RecyclerView.AdapterDataObserver {
    public final CategoryFragment2 fragment;
    public final int kind;

    public CategoryScrollObserver(CategoryFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (positionStart == 0 && fragment.binding != null) {
            ((CategoryFragmentBinding) fragment.binding).recyclerView.scrollToPosition(0);
        }
    }
}
