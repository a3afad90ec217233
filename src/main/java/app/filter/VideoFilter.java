package app.filter;

import android.widget.Filter;

import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

import java.util.ArrayList;
import java.util.Locale;

import app.videolist.VideoDetailAdapter;

/** Search of a media list by file name (case 3); an empty query shows every file again. */
public final class VideoFilter extends Filter {
    public final VideoDetailAdapter adapter;
    public final int caseId;

    public VideoFilter(VideoDetailAdapter adapter, int caseId) {
        this.adapter = adapter;
        this.caseId = caseId;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
        ArrayList<FileModel> matches = new ArrayList<>();
        for (FileModel model : adapter.items) {
            if (model.getName().toLowerCase(Locale.ROOT).contains(query)) {
                matches.add(model);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.videoDetailList = (ArrayList<FileModel>) results.values;
        adapter.notifyDataSetChanged();
    }
}
