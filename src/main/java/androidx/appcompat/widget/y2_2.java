package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;

import app.folders.FoldersFragment;
import app.ui.adapters.CategoryAdapter;
import app.ui2.StreamCatFragment;
import app.videolist.FolderAdapter;
import app.videolist.VideoDetailAdapter;

/**
 * Merged search-field watcher: the typed text filters the owner's list. 1 RecordingActivity,
 * 2 StreamCatFragment (categories), 3 DetailActivity, 4 FoldersFragment.
 */
public final class y2_2 implements TextWatcher {
    public final Object owner;
    public final int caseId;

    public y2_2(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String query = String.valueOf(s);
        switch (caseId) {
            case 1: {
                VideoDetailAdapter adapter = ((RecordingActivity) owner).adapter;
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return;
            }
            case 3: {
                VideoDetailAdapter adapter = ((DetailActivity) owner).adapter;
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return;
            }
            case 4: {
                FolderAdapter adapter = ((FoldersFragment) owner).adapter;
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return;
            }
            default: {
                CategoryAdapter adapter = ((StreamCatFragment) owner).categoryAdapter;
                if (adapter != null) {
                    adapter.getFilter().filter(query);
                }
                return;
            }
        }
    }
}
