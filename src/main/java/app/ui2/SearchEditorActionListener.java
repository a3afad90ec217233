package app.ui2;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search/done key in the stream screen's search box runs the search. */
public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final StreamCatFragment fragment;

    public SearchEditorActionListener(StreamCatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        String query = view.getText().toString();
        if (query.trim().isEmpty()) {
            return false;
        }
        fragment.loadStreams(query);
        return true;
    }
}
