package app.filters;

import android.widget.Filter;

import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;

import java.util.ArrayList;
import java.util.Locale;

import app.videolist.FolderAdapter;

/** Search of the folder list by folder name (case 4); an empty query shows every folder again. */
public final class FolderFilter extends Filter {
    public final FolderAdapter adapter;
    public final int caseId;

    public FolderFilter(FolderAdapter adapter, int caseId) {
        this.adapter = adapter;
        this.caseId = caseId;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList<FolderModel> matches = new ArrayList<>();
        for (Object item : adapter.filteredFolders) {
            FolderModel model = (FolderModel) item;
            if (model.getFolderName().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(model);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.folders = (ArrayList) results.values;
        adapter.notifyDataSetChanged();
    }
}
