/*
 * Shows a filterable list of categories as rows holding a 1-based number, a title and an optional
 * item count, and highlights the row whose id matches a chosen category. updateList sorts each
 * incoming list by the stored sort order for the adapter's type, submits it to the diffing base
 * adapter and, on request, snapshots it into items2, while getFilter hands the adapter to
 * CategoryFilter. onCreateViewHolder builds a binding from the inflated row, and onBindViewHolder
 * fills it, taking counts from the model or, when that is zero, from the stream database of the
 * options menu.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.google.android.play.core.appupdate.b_2;

import app.prefs.AppPreferences;
import app.data.LocalDatabase;
import app.diff.ItemDiffCallback;
import app.filter.CategoryFilter;
import app.collections.ListUtils;
import app.playerui.OptionsAdapter;
import app.playerui.OptionsClickListener;
import app.solnevex.StreamOptionsMenu;
import app.text.StringUtils;
import app.ui.CategoryFocusListener;
import app.ui.binding.ItemSubsBenefitBinding;
import app.ui2.CategorySelectListener;
import app.util3.app.CoreUtils;

import java.util.ArrayList;

public final class CategoryAdapter extends OptionsAdapter implements Filterable {
    public final Context context;
    public final String type;
    public final StreamOptionsMenu popUpHelper;
    public final CategorySelectListener listener;
    public final boolean showCounts;
    /**
     * Copy of the last list submitted with updateFullList set to true; calls with false leave it
     * unchanged, so it can differ from getCurrentList.
     */
    public final ArrayList items2;
    /**
     * Set by updateList; onBindViewHolder compares each row with it by category id.
     */
    public CategoryModel selectedCategory;
    /**
     * Binding position of the last bound row whose id matched selectedCategory; it keeps its old
     * value while no row matches.
     */
    public int selectedPosition;

    public CategoryAdapter(Context context, String type, StreamOptionsMenu popUpHelper, CategorySelectListener listener, boolean showCounts) {
        super(new ItemDiffCallback(0));
        this.context = context;
        this.type = type;
        this.popUpHelper = popUpHelper;
        this.listener = listener;
        this.showCounts = showCounts;
        this.items2 = new ArrayList();
    }

    public final void updateList(final ArrayList list, final CategoryModel selectedCategory, final boolean updateFullList) {
        this.selectedCategory = selectedCategory;
        // The sort order is looked up per content type: "2" sorts ascending, "3" sorts descending,
        // and any other value keeps the caller's order. Sorting happens before submitList, so the
        // diffing base adapter sees the final order.
        final String sortOrder = CoreUtils.getSortOrder(b_2.l(this.type));
        if (CoreUtils.areEqual(sortOrder, "2")) {
            ListUtils.sortList(list, new SortComparator(EpisodeSortOrder.CATEGORY_ASCENDING, 5));
        }
        else if (CoreUtils.areEqual(sortOrder, "3")) {
            ListUtils.sortList(list, new SortComparator(EpisodeSortOrder.CATEGORY_DESCENDING, 6));
        }
        this.submitList(list);
        // With false only the displayed list changes, and items2 still holds the earlier full
        // list.
        if (updateFullList) {
            this.items2.clear();
            this.items2.addAll(list);
        }
    }

    @Override
    public final Filter getFilter() {
        return new CategoryFilter(this, 2);
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        final CategoryModel categoryModel = (CategoryModel) getCurrentList().get(n);
        // Settings are read through the holder's adapter, which is the adapter that created it in
        // onCreateViewHolder.
        final CategoryAdapter adapter = categoryViewHolder.adapter;
        final ItemSubsBenefitBinding binding = categoryViewHolder.binding;
        if (adapter.showCounts) {
            // A positive model count is written before the hide preference is checked; the
            // branches below decide what the count view finally shows.
            if (categoryModel.getCount() > 0) {
                ((TextView) binding.countView).setText(String.valueOf(categoryModel.getCount()));
            }
            c_2.o0((TextView) binding.countView, true);
            final SharedPreferences prefs = AppPreferences.preferences;
            // When preferences are missing, counts are treated as not hidden.
            final boolean hideCounts = prefs != null ? prefs.getBoolean("hideItemCounts", false) : false;
            final View countView = binding.countView;
            if (hideCounts) {
                c_2.L((TextView) countView, true);
            }
            else {
                final TextView textView = (TextView) countView;
                c_2.o0(textView, true);
                int count;
                // The count comes from the model when it is positive, otherwise from a database
                // query by category id, adapter type and category type, with a null type sent as
                // empty text. For example, a model count of 0 and a database count of 12 shows
                // "12".
                if (categoryModel.getCount() > 0) {
                    count = categoryModel.getCount();
                }
                else {
                    final LocalDatabase database = adapter.popUpHelper.streamDataBase;
                    final String categoryType = categoryModel.getCategoryType();
                    count = database.getStreamCount(categoryModel.getCategoryId(), adapter.type, categoryType == null ? "" : categoryType);
                }
                // If the database also returns zero or less, the row shows the number of rows in
                // the current list; for example, 0 streams in a list of 25 categories shows "25".
                textView.setText(String.valueOf(count <= 0 ? adapter.getCurrentList().size() : count));
            }
        }
        else {
            c_2.L((TextView) binding.countView, true);
        }
        final String categoryName = categoryModel.getCategoryName();
        ((TextView) binding.titleView).setText(categoryName != null ? categoryName : "");
        ((TextView) binding.titleView).setSelected(true);
        // Numbering is 1-based from the binding position, so the first row reads "1".
        binding.numberView.setText(String.valueOf(categoryViewHolder.getBindingAdapterPosition() + 1));
        final View rootView = (LinearLayout) binding.rootView;
        rootView.setOnClickListener(new OptionsClickListener(binding, adapter, categoryModel, categoryViewHolder, 1));
        rootView.setOnFocusChangeListener(new CategoryFocusListener(binding, 1));
        final CategoryModel selectedCategory = adapter.selectedCategory;
        // With no selected category the background is left untouched, so a recycled row keeps
        // whatever background it had.
        if (selectedCategory != null) {
            final String categoryId = categoryModel.getCategoryId();
            final Context context = adapter.context;
            final View background = binding.itemParent;
            // Null or empty ids never match. The matching row takes focus, records its position
            // and gets the highlight drawable; every other row gets the blank focus drawable,
            // which clears a highlight left on a recycled row.
            if (categoryId != null && categoryId.length() != 0 && StringUtils.textEquals(categoryModel.getCategoryId(), selectedCategory.getCategoryId(), false)) {
                rootView.requestFocus();
                adapter.selectedPosition = categoryViewHolder.getBindingAdapterPosition();
                background.setBackground(ContextCompat.getDrawable(context, R.drawable.channel_item_bg));
            }
            else {
                background.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_blank_focus));
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_categories_list, viewGroup, false);
        // missingId is advanced before each lookup, so the exception names the first absent child,
        // checked in the order itemParent, tvCatNum, tvCount, tvTitle. For example, a layout
        // without tvCount reports the resource name of tvCount.
        int missingId = R.id.itemParent;
        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.itemParent);
        if (constraintLayout != null) {
            missingId = R.id.tvCatNum;
            final TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCatNum);
            if (textView != null) {
                missingId = R.id.tvCount;
                final TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvCount);
                if (textView2 != null) {
                    missingId = R.id.tvTitle;
                    final TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                    if (textView3 != null) {
                        return new CategoryViewHolder(this, new ItemSubsBenefitBinding((LinearLayout) inflate, constraintLayout, textView, textView2, textView3));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
