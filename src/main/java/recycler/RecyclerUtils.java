package recycler;

import androidx.recyclerview.widget.RecyclerView;

/** Common set-up of the media lists: rows keep their size, and a few off-screen rows are kept. */
public final class RecyclerUtils {

    public static void configure(RecyclerView recyclerView) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
    }
}
