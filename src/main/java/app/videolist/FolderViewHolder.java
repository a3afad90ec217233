/*
 * Keeps the folder-name and item-count text views of one folder row, found once when the row is
 * created, and the FolderAdapter that created it, so binding can reuse them without repeated
 * lookups.
 */
package app.videolist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;

public final class FolderViewHolder extends RecyclerView.ViewHolder {
    public FolderViewHolder(FolderAdapter folderAdapter, View view) {
        super(view);
        this.adapter = folderAdapter;
        this.folderName = (TextView) view.findViewById(R.id.tv_folder_name);
        this.totalItems = (TextView) view.findViewById(R.id.tv_total_item);
    }

    public final TextView folderName;
    public final TextView totalItems;
    public final FolderAdapter adapter;

    public static final int defaultCount = 0;
}
