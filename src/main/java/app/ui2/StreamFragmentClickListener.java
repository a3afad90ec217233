/*
 * Handles the clicks of the stream category screen with one listener class: actionId picks the
 * behaviour, and the fragment supplies and receives all the state. Values 0 to 6 cycle the item
 * layout type, open a category sort dialog, start a CategoryLoader, show a category picker dialog,
 * open a stream sort dialog, finish the activity, and toggle showCategories. Any other value opens
 * the dashboard drawer. Branches 0 and 6 persist their new value through AppPreferences and then
 * ask the fragment to rebuild its views, which read the fields only after they are set.
 */
package app.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.library.actions.CategoryLoader;

import app.iptv.dialog.ViewUtils;
import app.ui.CategoryDialogCallback;
import app.prefs.AppPreferences;
import app.ui.adapters.SeasonCategoryAdapter;
import app.ui.binding.ContentNewDashboardBinding;
import app.ui.DialogDismissClickListener;
import app.util3.app.CoreUtils;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

public final class StreamFragmentClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; it is fixed at construction, so one instance always
     * performs one action.
     */
    public final int actionId;
    /**
     * The fragment whose fields are read and written on every click.
     */
    public final StreamCatFragment fragment;

    public StreamFragmentClickListener(StreamCatFragment streamCatFragment, int i) {
        this.actionId = i;
        this.fragment = streamCatFragment;
    }

    @Override
    public final void onClick(View view) {
        StreamCatFragment streamCatFragment = this.fragment;
        switch (this.actionId) {
            case 0: {
                int i = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                // With no preferences loaded, the stored type is taken as 3, which the cycle below
                // turns into 1.
                int i2 = sharedPreferences != null ? sharedPreferences.getInt("liveItemType", 3) : 3;
                // Cycles the item layout type 1 -> 2 -> 3 -> 1
                if (i2 == 1) {
                    streamCatFragment.isStandardLayout = true;
                    i2 = 2;
                } else if (i2 == 2) {
                    streamCatFragment.isStandardLayout = true;
                    i2 = 3;
                } else if (i2 != 3) {
                    streamCatFragment.isStandardLayout = false;
                    i2 = 1;
                } else {
                    streamCatFragment.isStandardLayout = false;
                    i2 = 1;
                }
                // If the editor is null, the new type is not saved, so the next click reads the
                // same old value and computes the same result again.
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putInt("liveItemType", i2);
                    editor.apply();
                }
                // These run after isStandardLayout is updated, so they see the new layout type.
                streamCatFragment.setupLayoutManager();
                streamCatFragment.setupViewToggle();
                streamCatFragment.setupAdapter();
                return;
            }
            case 1: {
                int i3 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                Context requireContext = streamCatFragment.getContext();
                // A detached fragment has no context, and the click is then ignored.
                if (requireContext != null) {
                    boolean areEqual = CoreUtils.areEqual(streamCatFragment.contentType, "series");
                    // Maps the content type to a category key: series gives series_category, live
                    // gives live_category, and any other value gives movie_category.
                    String categoryType = areEqual ? "series_category" : CoreUtils.areEqual(streamCatFragment.contentType, "live") ? "live_category" : "movie_category";
                    // Branch 4 opens the same dialog with the raw content type and builds
                    // SortSelectedCallback with 1 instead of 0.
                    ViewUtils.showSortDialog(requireContext, categoryType, new SortSelectedCallback(streamCatFragment, 0));
                    return;
                }
                return;
            }

            case 2: {
                int i2 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                StreamCatViewModel streamCatViewModel = streamCatFragment.getStreamViewModel();
                // requireContext throws IllegalStateException when the fragment is not attached,
                // unlike the getContext check in branch 1.
                Context requireContext = streamCatFragment.requireContext();
                CoreUtils.checkNotNullWithSuffix(requireContext, "requireContext()");
                String str = streamCatFragment.contentType;
                Objects.requireNonNull(streamCatViewModel);
                CoreUtils.checkParameterNotNull(str, "type");
                // A CategoryLoader holding the view model, the context and the content type, with
                // null as its last argument, is passed to com.bumptech.glide.c_2.U together with
                // com.bumptech.glide.d_2.o applied to the view model.
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(streamCatViewModel), new CategoryLoader(streamCatViewModel, requireContext, str, null));
                return;
            }

            case 3: {
                int i3 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                Collection collection = streamCatFragment.categories;
                // No dialog is shown while the fragment has no categories.
                if (collection == null || collection.isEmpty()) {
                    return;
                }
                ArrayList arrayList = new ArrayList();
                Object obj = null;
                Iterable iterable = streamCatFragment.categories;
                if (iterable != null) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        // A category id of -1 marks the All entry, and the loop stops at the first
                        // match.
                        if (CoreUtils.areEqual(((CategoryModel) next).getCategoryId(), "-1")) {
                            obj = next;
                            break;
                        }
                    }
                }

                // Prepend an "All" entry unless the list already has one
                if (obj == null) {
                    // For example, categories A and B give the list All, A, B, while a list that
                    // already has an id -1 entry is copied unchanged. Either way, a new list is
                    // built and the fragment's own list is not modified.
                    CategoryModel categoryModel = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
                    categoryModel.setCategoryName("All");
                    categoryModel.setCategoryType(streamCatFragment.contentType);
                    categoryModel.setCategoryId("-1");
                    arrayList.add(0, categoryModel);
                    ArrayList streams = streamCatFragment.categories;
                    CoreUtils.checkNotNull(streams);
                    arrayList.addAll(streams);
                } else {
                    ArrayList streams = streamCatFragment.categories;
                    CoreUtils.checkNotNull(streams);
                    arrayList.addAll(streams);
                }

                Context requireContext = streamCatFragment.requireContext();
                CoreUtils.checkNotNullWithSuffix(requireContext, "requireContext()");
                final StreamCatFragment sCFrag = streamCatFragment;
                // The current selection, which may be null, goes to the adapter along with the
                // built list.
                CategoryModel categoryModel = streamCatFragment.selectedCategory;
                // A choice made in the dialog reaches CategoryDialogCallback, which holds both
                // this listener and the dialog.
                CategorySelectListener sList = new CategorySelectListener(sCFrag);


                try {
                    final Dialog createDialog = ViewUtils.createDialog(requireContext, R.layout.show_category_dialog);
                    View imageView = (ImageView) createDialog.findViewById(R.id.ivCancel);

                    RecyclerView recyclerView = (RecyclerView) createDialog.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext));
                    }
                    if (recyclerView != null) {
                        recyclerView.setAdapter(new SeasonCategoryAdapter(requireContext, new CategoryDialogCallback(sList, createDialog), categoryModel, arrayList));
                    }
                    imageView.setOnClickListener(new DialogDismissClickListener(createDialog, 20));
                    Window window = createDialog.getWindow();
                    if (window != null) {
                        // -1 is MATCH_PARENT, so the dialog fills the window in both dimensions.
                        window.setLayout(-1, -1);
                    }
                    Window window2 = createDialog.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(androidx.core.content.ContextCompat.getColor(requireContext, R.color.colorOverlay)));
                    }
                    createDialog.show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            }

            case 4: {
                int i5 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                Context requireContext = streamCatFragment.requireContext();
                CoreUtils.checkNotNullWithSuffix(requireContext, "requireContext()");
                // Unlike branch 1, the raw content type is passed as the sort key.
                ViewUtils.showSortDialog(requireContext, streamCatFragment.contentType, new SortSelectedCallback(streamCatFragment, 1));
                return;
            }

            case 5: {
                int i6 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                Activity activity = streamCatFragment.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            }

            case 6: {
                int i7 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                // The flag is flipped in memory first, so the toggle takes effect on this screen
                // even when no editor is available to save it.
                streamCatFragment.showCategories = !streamCatFragment.showCategories;
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("isStreamFragmentShowCategory", streamCatFragment.showCategories);
                    editor.apply();
                }
                // The icons are refreshed before the layout manager is rebuilt for the new
                // setting.
                streamCatFragment.updateToolbarIcons();
                streamCatFragment.setupLayoutManager();
                return;
            }

            default: {
                int i4 = StreamCatFragment.ZERO_VALUE;
                CoreUtils.checkParameterNotNull(streamCatFragment, "this$0");
                FragmentActivity activity2 = streamCatFragment.getActivity();
                // When there is no host activity, or it is not a DashboardActivity, the click does
                // nothing.
                if (activity2 != null && (activity2 instanceof DashboardActivity)) {
                    DrawerLayout drawerLayout2 = ((ContentNewDashboardBinding) ((DashboardActivity) activity2).getBinding()).drawerLayout;
                    if (drawerLayout2 != null) {
                        // The drawer opens from the start edge. Focus is requested both normally
                        // and from touch, so the drawer can take focus even in touch mode.
                        drawerLayout2.openDrawer(android.view.Gravity.START);
                        drawerLayout2.setFocusable(true);
                        drawerLayout2.requestFocus();
                        drawerLayout2.requestFocusFromTouch();
                    }
                }
            }
        }
    }
}
