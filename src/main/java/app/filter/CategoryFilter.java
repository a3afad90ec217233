package app.filter;

import android.widget.Filter;

import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.adapters.CategoryAdapter;

/** Filters a CategoryAdapter's full list (items2) by category name. */
public final class CategoryFilter extends Filter {
    public final CategoryAdapter adapter;
    public final int kind;

    public CategoryFilter(CategoryAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList result = new ArrayList();
        for (Object item : new ArrayList(adapter.items2)) {
            String name = ((CategoryModel) item).getCategoryName();
            if (query.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(query))) {
                result.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = result;
        results.count = result.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.submitList((ArrayList) results.values);
    }
}
