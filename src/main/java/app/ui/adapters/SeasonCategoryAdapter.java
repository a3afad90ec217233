/*
 * Lists categories in a dialog-style list where each row is a title, clickable on both the row and
 * the text, and the row matching a chosen category is styled as selected. The constructor may
 * reorder the given list by the stored sort order for the selected category's type, and binding
 * then reads that same list by position. Focus is requested on the selected row only the first
 * time it is bound, tracked by needsInitialFocus, and the selected or normal style comes from
 * SeasonCategoryHolder.applyFocusStyle.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.CategoryDialogCallback;
import app.collections.ListUtils;
import app.text.StringUtils;
import app.ui.ControlClickListener;
import app.ui.binding.DialogButtonsBinding;
import app.util3.app.CoreUtils;

import java.util.ArrayList;

public final class SeasonCategoryAdapter extends RecyclerView.Adapter {
    public final CategoryCallback listener;
    public final Context context;
    public final ArrayList categories;
    public CategoryModel selectedCategory;
    /**
     * Stays true until the selected row is first bound. It makes that row request focus once, so
     * later rebinds while scrolling don't pull focus back.
     */
    public boolean needsInitialFocus;

    public SeasonCategoryAdapter(final Context context, final CategoryDialogCallback listener, final CategoryModel selectedCategory, final ArrayList categories) {
        this.categories = categories;
        this.context = context;
        this.selectedCategory = selectedCategory;
        this.listener = listener;
        this.needsInitialFocus = true;
        // Sorting happens only when a selected category with a non-empty type is given. Its type
        // picks the stored order: "2" sorts ascending, "3" sorts descending, and anything else
        // leaves the list unchanged.
        if (selectedCategory != null) {
            final String categoryType = selectedCategory.getCategoryType();
            if (categoryType != null && categoryType.length() != 0) {
                final CategoryModel selectedCategory2 = this.selectedCategory;
                String categoryType2;
                if (selectedCategory2 == null || (categoryType2 = selectedCategory2.getCategoryType()) == null) {
                    categoryType2 = "";
                }
                final String sortOrder = CoreUtils.getSortOrder(b_2.l(categoryType2));
                if (CoreUtils.areEqual(sortOrder, "2")) {
                    ListUtils.sortList(categories, new SortComparator(EpisodeSortOrder.SEASON_ASCENDING, 0));
                }
                else if (CoreUtils.areEqual(sortOrder, "3")) {
                    ListUtils.sortList(categories, new SortComparator(EpisodeSortOrder.SEASON_DESCENDING, 1));
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final SeasonCategoryHolder seasonCategoryHolder = (SeasonCategoryHolder) viewHolder;
        final CategoryModel categoryModel = (CategoryModel) this.categories.get(n);
        final DialogButtonsBinding binding = seasonCategoryHolder.binding;
        final TextView titleView = (TextView) binding.secondChild;
        final String categoryName = categoryModel.getCategoryName();
        titleView.setText(categoryName == null ? "" : categoryName);
        titleView.setSelected(true);
        final View linearLayout = (LinearLayout) binding.firstChild;
        final SeasonCategoryAdapter adapter = seasonCategoryHolder.adapter;
        // Clicks on the row and on the title each go through their own listener, and both
        // listeners are given this row's category.
        linearLayout.setOnClickListener(new DispatchClickListener(seasonCategoryHolder, adapter, categoryModel, 2));
        titleView.setOnClickListener(new ControlClickListener(adapter, categoryModel, 2));
        final CategoryModel selectedCategory = adapter.selectedCategory;
        // Without a selected category no style is applied, so a recycled row keeps the style from
        // its last bind.
        if (selectedCategory != null) {
            final String categoryId = categoryModel.getCategoryId();
            // Null or empty ids never count as selected. The matching row gets
            // applyFocusStyle(true) and all other rows get the normal style, which resets recycled
            // rows.
            if (categoryId != null && categoryId.length() != 0 && StringUtils.textEquals(categoryModel.getCategoryId(), selectedCategory.getCategoryId(), false)) {
                if (adapter.needsInitialFocus) {
                    linearLayout.requestFocus();
                    adapter.needsInitialFocus = false;
                }
                seasonCategoryHolder.applyFocusStyle(true);
            }
            else {
                seasonCategoryHolder.applyFocusStyle(false);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_seasoncat, viewGroup, false);
        // The inflated root is itself the LinearLayout and fills two binding slots. Only tvTitle
        // is required, and if it is absent the exception names its resource name.
        final LinearLayout linearLayout = (LinearLayout) inflate;
        final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tvTitle)));
        }
        return new SeasonCategoryHolder(this, new DialogButtonsBinding(linearLayout, linearLayout, textView, 1));
    }
}
