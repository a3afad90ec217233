/*
 * Shows media folders in a RecyclerView, as either a list or a grid. The constructor reads shared
 * preferences (b_2.b) for the sort setting and for the last-played folder, video or audio
 * depending on the type argument. It then sorts the incoming list by name or size. Binding fills
 * each row with the folder name and item count, highlights the last-played folder, and attaches
 * click and long-click handlers. Filtering goes through FolderFilter, which replaces the displayed
 * list with the matches.
 */
package app.videolist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;

import app.colors.FontHelper;
import app.ui.adapters.ItemLongClickListener;
import app.ui.adapters.SortComparator;
import app.iptv.dialog.ViewUtils;
import app.util3.app.CoreUtils;
import app.compat.ContextColors;
import app.text.StringUtils;
import app.collections.ListUtils;
import app.filters.FolderFilter;
import app.listeners.VisibilityClickListener;
import app.di.HiltContextWrapper;

import java.util.ArrayList;

public final class FolderAdapter extends RecyclerView.Adapter implements Filterable {
    public final Context context;
    // The rows shown; FolderFilter replaces it with the matches out of filteredFolders.
    public ArrayList folders;
    /**
     * Holds the same list object as folders at construction, so the sort applied there is visible
     * through both fields.
     */
    public final ArrayList filteredFolders;
    /**
     * Starts as "" so that, when no preferences are available, no folder is highlighted.
     */
    public String selectedFolder;

    public FolderAdapter(HiltContextWrapper hiltContextWrapper, ArrayList arrayList, String type) {
        CoreUtils.checkParameterNotNull(type, "type");
        this.context = hiltContextWrapper;
        this.folders = arrayList;
        this.filteredFolders = arrayList;
        this.selectedFolder = "";
        SharedPreferences sortPrefs = com.google.android.play.core.appupdate.b_2.b;
        // A "foldersort" value of 1 sorts by name and 2 sorts by size. Any other value, including
        // the default 0, keeps the incoming order.
        int folderSortType = 0;
        if (sortPrefs != null) {
            folderSortType = sortPrefs.getInt("foldersort", 0);
        }
        // Compared ignoring case: "type_video" reads the video folder key, and any other type
        // reads the audio one.
        if (StringUtils.equalsIgnoreCase(type, "type_video", true)) {
            String stringKey;
            SharedPreferences localPrefs = com.google.android.play.core.appupdate.b_2.b;
            if (localPrefs != null) {
                stringKey = localPrefs.getString("lastplayvideofolder", "");
            } else {
                stringKey = null;
            }
            // The value is null only when the preferences object is missing, and then the ""
            // default is kept.
            if (stringKey != null) {
                this.selectedFolder = stringKey;
            }
        } else {
            String stringKey;
            SharedPreferences localPrefs2 = com.google.android.play.core.appupdate.b_2.b;
            if (localPrefs2 != null) {
                stringKey = localPrefs2.getString("lastplayaudiofolder", "");
            } else {
                stringKey = null;
            }
            if (stringKey != null) {
                this.selectedFolder = stringKey;
            }
        }
        if (folderSortType != 1) {
            if (folderSortType != 2) {
                return;
            }
            ListUtils.sortWith(arrayList, new SortComparator(SortMode.SORT_BY_SIZE, 10));
            return;
        }
        ListUtils.sortWith(arrayList, new SortComparator(SortMode.SORT_BY_NAME, 9));
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new filter bound to this adapter.
        return new FolderFilter(this, 4);
    }

    @Override
    public int getItemCount() {
        return this.folders.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Every position gets the same view type, taken from "folderviewtype", so all rows share
        // one layout. onCreateViewHolder maps 1 to the grid and anything else to the list.
        SharedPreferences prefs = com.google.android.play.core.appupdate.b_2.b;
        return prefs != null ? prefs.getInt("folderviewtype", 0) : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) viewHolder;
        CoreUtils.checkParameterNotNull(folderViewHolder, "holder");
        Object objGet = this.folders.get(i);
        CoreUtils.checkNotNullWithSuffix(objGet, "folderList[i]");
        FolderModel folderModel = (FolderModel) objGet;
        TextView folderNameText = folderViewHolder.folderName;
        if (folderNameText != null) {
            folderNameText.setText(folderModel.getFolderName());
        }
        int totalItem = folderModel.getTotalItem();
        FolderAdapter adapter = folderViewHolder.adapter;
        // The count is joined to a localized suffix. For 12 items the label is "12 " followed by
        // the media-file string.
        String countLabel = totalItem + " " + adapter.context.getString(R.string.media_file);
        TextView totalItemsText = folderViewHolder.totalItems;
        if (totalItemsText != null) {
            totalItemsText.setText(countLabel);
        }
        String str = adapter.selectedFolder;
        Context context = adapter.context;
        // the last played folder is highlighted
        if (str != null && str.length() != 0 && CoreUtils.areEqual(str, folderModel.getFolderName())) {
            Typeface typefaceFont = FontHelper.getFont(context, R.font.montserrat_semi_bold);
            if (folderNameText != null) {
                folderNameText.setTypeface(typefaceFont);
            }
            if (folderNameText != null) {
                folderNameText.setTextColor(ContextColors.getColor(context, R.color.colorAccent));
            }
        } else {
            Typeface montserrat = FontHelper.getFont(context, R.font.montserrat_medium);
            if (folderNameText != null) {
                folderNameText.setTypeface(montserrat);
            }
            if (folderNameText != null) {
                folderNameText.setTextColor(ContextColors.getColor(context, R.color.colorWhite));
            }
        }
        View itemView = folderViewHolder.itemView;
        CoreUtils.checkNotNullWithSuffix(itemView, "itemView");
        // Listeners are replaced on every bind so that a recycled row acts on its current folder,
        // not the previous one.
        ViewUtils.bindClickListener(itemView, new VisibilityClickListener(adapter, folderModel, 6));
        itemView.setOnLongClickListener(new ItemLongClickListener(adapter, folderModel, 4));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View viewInflate;
        CoreUtils.checkParameterNotNull(viewGroup, "viewGroup");
        if (i == 1) {
            View viewInflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_adapter_grid_view, viewGroup, false);
            CoreUtils.checkNotNullWithSuffix(viewInflate2, "{\n            LayoutInfl…ewGroup, false)\n        }");
            viewInflate = viewInflate2;
        } else {
            View viewInflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.folder_adapter, viewGroup, false);
            CoreUtils.checkNotNullWithSuffix(viewInflate3, "{\n            LayoutInfl…ewGroup, false)\n        }");
            viewInflate = viewInflate3;
        }
        return new FolderViewHolder(this, viewInflate);
    }
}
