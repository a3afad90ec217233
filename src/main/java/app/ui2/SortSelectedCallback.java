package app.ui2;

import app.callbacks.ViewStateCallback;

/** Sort dialog of the stream screen: kind 0 re-sorts the category panel, kind 1 reloads the streams. */
public final class SortSelectedCallback implements ViewStateCallback {
    public final StreamCatFragment fragment;
    public final int kind;

    public SortSelectedCallback(StreamCatFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onRefreshRequested() {
        if (kind == 0) {
            StreamCatFragment.updateCategories(fragment);
        } else {
            fragment.loadStreams("");
        }
    }
}
