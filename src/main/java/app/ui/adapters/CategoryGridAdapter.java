package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.data.LocalDatabase;
import app.diff.ItemDiffCallback;
import app.library.actions.CategoryBlocksKt;
import app.playerui.OptionsAdapter;

/**
 * Category grid/list of CategoryFragment (item_categories_list rows): number, name and stream
 * count; a tap opens the category's streams. Filterable by name over the full list.
 */
public final class CategoryGridAdapter extends OptionsAdapter implements Filterable {
    public final String type;
    public final CategoryAdapterCallback callback;
    public final LocalDatabase database;
    public final ArrayList<CategoryModel> fullList = new ArrayList<>();

    public CategoryGridAdapter(String type, CategoryAdapterCallback callback, LocalDatabase database) {
        super(new ItemDiffCallback(0));
        this.type = type;
        this.callback = callback;
        this.database = database;
    }

    /** Shows list and keeps it as the list the filter searches. */
    public final void setCategories(List<CategoryModel> list) {
        fullList.clear();
        if (list != null) {
            fullList.addAll(list);
        }
        submitList(new ArrayList<>(fullList));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categories_list, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel model = (CategoryModel) getCurrentList().get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tvCatNum)).setText(String.valueOf(position + 1));
        String name = model.getCategoryName();
        ((TextView) view.findViewById(R.id.tvTitle)).setText(name == null ? "" : name);
        int count = model.getCount();
        if (count <= 0 && database != null) {
            String categoryType = model.getCategoryType();
            count = database.getStreamCount(model.getCategoryId(), type, categoryType == null ? "" : categoryType);
        }
        ((TextView) view.findViewById(R.id.tvCount)).setText(String.valueOf(Math.max(count, 0)));
        view.findViewById(R.id.itemParent).setOnClickListener(v -> CategoryBlocksKt.openCategory(v.getContext(), model));
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
                ArrayList<CategoryModel> result = new ArrayList<>();
                for (CategoryModel model : new ArrayList<>(fullList)) {
                    String name = model.getCategoryName();
                    if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                        result.add(model);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                submitList((ArrayList) results.values);
            }
        };
    }
}
