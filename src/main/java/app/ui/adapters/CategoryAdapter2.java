/*
 * Binds category rows, each showing a title, an item count and a horizontal preview strip of that
 * category's items, on top of OptionsAdapter's AsyncListDiffer-backed list. onCreateViewHolder
 * inflates the row and wraps its required views in a CustomMovieCatBinding, throwing if any is
 * missing. onBindViewHolder then fetches the preview items from the repository's databases
 * according to the category ID, fills a new StreamAdapter with them, and shows or hides the count
 * and the rename and delete icons from preferences and the adapter type. The type string and
 * repository given at construction are shared by every query and every nested StreamAdapter.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playerui.OptionsAdapter;
import app.ui.binding.CustomMovieCatBinding;
import app.util3.app.CoreUtils;
import app.prefs.AppPreferences;
import app.data.LocalDatabase;
import app.diff.ItemDiffCallback;
import app.solnevex.StreamOptionsMenu;
import app.view.UiUtils;
import app.iptv.dialog.ViewUtils;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;

import java.util.ArrayList;

public final class CategoryAdapter2 extends OptionsAdapter {

    /**
     * Source of both databases used here: recentWatchDataBase for the recent-watch row and
     * streamDataBase for favourites, regular categories and item counts.
     */
    public final StreamOptionsMenu repository;

    /**
     * Content type passed to every database query and to each nested StreamAdapter; the values
     * "playlist" and "playlist_category" also make the rename and delete icons show.
     */
    public final String type;

    public final CategoryCallback callback;

    public final Context context;

    public CategoryAdapter2(
            Context context,
            String str,
            StreamOptionsMenu repo,
            CategoryCallback callBack) {
        super(new ItemDiffCallback(0));
        this.context = context;
        this.type = str;
        this.repository = repo;
        this.callback = callBack;
    }

    @Override
    public final void onBindViewHolder(
            RecyclerView.ViewHolder viewHolder, int i) {
        CategoryRowHolder categoryViewHolder = (CategoryRowHolder) viewHolder;
        // The row's model comes from the differ's current list snapshot, so position i must index
        // that snapshot rather than any list held elsewhere.
        Object item = ((AsyncListDiffer) this.items).getCurrentList().get(i);

        CategoryModel Y0 = (CategoryModel) item;

        CustomMovieCatBinding u3 = categoryViewHolder.binding;
        TextView textView = u3.tvTitle;
        String categoryName = Y0.getCategoryName();
        // A missing category name is shown as an empty title instead of being passed to setText as
        // null.
        if (categoryName == null) {
            categoryName = "";
        }
        textView.setText(categoryName);
        ArrayList arrayList;

        String categoryId = Y0.getCategoryId();
        CategoryAdapter2 adapter = categoryViewHolder.adapter;

        // Determine the list of items for the category
        if (CoreUtils.areEqual(categoryId, "-4")) {
            // Category ID "-4" takes its items from the recent-watch database instead of the
            // stream database.
            arrayList = adapter.repository.recentWatchDataBase.getRecentWatchCategories(adapter.type);
        } else if (CoreUtils.areEqual(categoryId, "-3")) {
            LocalDatabase localDatabase2 = adapter.repository.streamDataBase;
            int limit = LocalDatabase.limit;
            // Category ID "-3" takes the favourite items of this type from the stream database.
            arrayList = localDatabase2.getFavouriteItems("-3", "favourite", adapter.type, "");
        } else {
            LocalDatabase localDatabase3 = adapter.repository.streamDataBase;
            String str4 = adapter.type;
            // Any other category gets at most 10 items as a preview; the adapter type is passed as
            // both of the last two arguments.
            arrayList = localDatabase3.getLimitedItems(10, categoryId, str4, str4);
        }

        boolean z = !arrayList.isEmpty();
        ImageView imageView = u3.ivDelete;
        ImageView ivRename = u3.ivRename;
        RecyclerView recyclerView = u3.recyclerView;

        // If there are items, set up the RecyclerView
        if (z) {
            // 0 and 8 are View.VISIBLE and View.GONE: with items, the strip is shown and the
            // empty-state text is hidden.
            recyclerView.setVisibility(0);
            u3.tvNoItemsFound.setVisibility(8);
            Context context = adapter.context;
            // Orientation 0 is horizontal and the layout is not reversed, so the preview scrolls
            // sideways inside the vertical list of categories.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));

            // Every bind builds a fresh StreamAdapter; its callback gets the fetched list, this
            // adapter and the holder.
            StreamAdapter streamAdapter = new StreamAdapter(
                    adapter.context,
                    adapter.type,
                    false,
                    new CategoryItemCallback(arrayList, adapter, categoryViewHolder),
                    adapter.repository);
            recyclerView.setAdapter(streamAdapter);
            streamAdapter.title = Y0.getCategoryId();
            // The list is submitted after null, so the nested adapter starts from an empty list
            // and then receives this category's items.
            streamAdapter.submitList(null);
            streamAdapter.submitList(arrayList);

            // The rename and delete icons are shown only for playlist types, and only on this
            // branch; when the category has no items their visibility is left unchanged.
            if (CoreUtils.areEqual(adapter.type, "playlist_category") || CoreUtils.areEqual(adapter.type, "playlist")) {
                ivRename.setVisibility(0);
                imageView.setVisibility(0);
            } else {
                ivRename.setVisibility(8);
                imageView.setVisibility(8);
            }
        } else {
            // With no items the row itself stays visible and shows the empty-state text in place
            // of the strip.
            categoryViewHolder.itemView.setVisibility(0);
            recyclerView.setVisibility(8);
            u3.tvNoItemsFound.setVisibility(0);
        }

        SharedPreferences preferences = AppPreferences.preferences;
        // Counts are shown when preferences are not yet loaded, because the default is false.
        boolean x = preferences != null ? preferences.getBoolean("hideItemCounts", false) : false;
        TextView textView3 = u3.tvCount;
        if (x) {
            c_2.L(textView3, true);
        } else {
            c_2.o0(textView3, true);

            // Set up the category item count
            int itemCount = 0;
            // A positive count already on the model is reused; otherwise the database count is
            // fetched, with a missing category type sent as "".
            if (Y0.getCount() > 0) {
                itemCount = Y0.getCount();
            } else {
                LocalDatabase localDatabase = adapter.repository.streamDataBase;
                String categoryId2 = Y0.getCategoryId();
                String categoryType = Y0.getCategoryType();
                itemCount = localDatabase.getItemCount(categoryId2, adapter.type,
                        categoryType != null ? categoryType : "");
            }
            // The count is written back to the model, so the next bind of the same model skips the
            // query, but only if the count is positive: a 0 result is queried again on every bind.
            Y0.setCount(itemCount);

            // Update the item count
            if (itemCount > 0) {
                textView3.setText(String.valueOf(itemCount));
            } else {
                // A zero count falls back to the size of the preview list; for example, a database
                // count of 0 with 7 preview items shows "7".
                textView3.setText(String.valueOf(arrayList.size()));
            }
        }

        // Set up click listeners for the 'more' text view and other elements like inner layout, rename, and delete
        TextView textView4 = u3.tvMore;
        // The trailing integer on each listener selects its action: 0 and 1 tell apart the "more"
        // text from the inner layout, and the rename icon from the delete icon.
        ViewUtils.setSafeClickListener(textView4, new CategoryClickListener(categoryViewHolder, Y0, 0));

        RelativeLayout relativeLayout = u3.rlInnerOuter;
        ViewUtils.setSafeClickListener(relativeLayout, new CategoryClickListener(categoryViewHolder, Y0, 1));

        ViewUtils.setSafeClickListener(ivRename, new CategoryActionListener(adapter, Y0, 0));

        ViewUtils.setSafeClickListener(imageView, new CategoryActionListener(adapter, Y0, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_movie_cat_fragment, viewGroup, false);
        // i2 always holds the ID of the view currently being looked up, so the exception names the
        // first required view that is missing.
        int i2 = R.id.ivDelete;

        ImageView imageView = (ImageView) UiUtils.findChildViewById(inflate, R.id.ivDelete);

        if (imageView != null) {
            i2 = R.id.ivRename;

            ImageView imageView2 = (ImageView) UiUtils.findChildViewById(inflate, R.id.ivRename);

            if (imageView2 != null) {
                i2 = R.id.ll_options;

                // ll_options only has to be present; it is not kept in the binding.
                if ((LinearLayout) UiUtils.findChildViewById(inflate, R.id.ll_options) != null) {
                    // The inflated root is cast to LinearLayout and becomes the binding's root.
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    i2 = R.id.recyclerView;

                    RecyclerView recyclerView = (RecyclerView) UiUtils.findChildViewById(inflate, R.id.recyclerView);

                    if (recyclerView != null) {
                        i2 = R.id.rlInnerOuter;

                        RelativeLayout relativeLayout = (RelativeLayout) UiUtils.findChildViewById(inflate, R.id.rlInnerOuter);

                        if (relativeLayout != null) {
                            i2 = R.id.tvCount;
                            TextView textView = (TextView) UiUtils.findChildViewById(inflate, R.id.tvCount);
                            if (textView != null) {
                                i2 = R.id.tvMore;
                                TextView textView2 = (TextView) UiUtils.findChildViewById(inflate, R.id.tvMore);
                                if (textView2 != null) {
                                    i2 = R.id.tvNoItemsFound;
                                    TextView textView3 = (TextView) UiUtils.findChildViewById(inflate, R.id.tvNoItemsFound);
                                    if (textView3 != null) {
                                        i2 = R.id.tvTitle;
                                        TextView textView4 = (TextView) UiUtils.findChildViewById(inflate, R.id.tvTitle);

                                        if (textView4 != null) {
                                            return new CategoryRowHolder(
                                                    this,
                                                    new CustomMovieCatBinding(linearLayout2, imageView, imageView2, recyclerView, relativeLayout, textView, textView2, textView3, textView4));
                                        }
                                    }
                                }
                            }

                        }

                    }
                }
            }
        }
        // Reached only when a lookup returned null, with i2 still set to that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
