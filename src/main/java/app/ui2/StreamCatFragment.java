/*
 * Shows streams for one content type ("live", "movie", "series" or "radio") in a grid or list next
 * to a category list, backed by a lazily created StreamCatViewModel. onCreate reads the content
 * type, the starting category and two flags from the arguments. setupViews then builds the stream,
 * live-channel and category adapters, picks the view toggle icon and grid span count, and starts
 * the first load. Loads go into the view model through loadStreams or loadAllStreams, and its five
 * LiveData states are observed in observeViewModel. The fields contentType, selectedCategory,
 * showCategories and isStandardLayout must be set before the layout, toolbar and load steps that
 * read them.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.q_2;
import androidx.appcompat.widget.y2_2;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.playerui.OptionsAdapter;
import app.solnevex.StreamOptionsMenu;
import app.ui.LiveDataObserver;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.StreamAdapter;
import app.ui.binding.SearchAppBarBinding;
import app.ui.binding.SearchBinding;
import app.util3.app.CoreUtils;
import app.iptv.dialog.ViewUtils;
import channel.adapter.LiveChannelAdapter;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;
import com.google.android.play.core.appupdate.b_2;

import java.util.ArrayList;
import java.util.Collection;

import app.ui.adapters.StreamListener;
import kotlin.Lazy;
import a1.ValueProvider;
import app.reflect.KClassFactory;
import app.prefs.AppPreferences;

/**
 * Passes itself to both stream adapters built in setupViews, so their item events reach
 * onStreamClick and onDataChanged here.
 */
public final class StreamCatFragment extends BaseFragment implements StreamListener {
    public static final int ZERO_VALUE = 0;
    /**
     * Can be null; loadStreams then sends empty id and type strings, and the adapter title becomes
     * null.
     */
    public CategoryModel selectedCategory;
    public ArrayList<CategoryModel> categories;
    public StreamAdapter streamAdapter;
    public boolean isLoaded;
    public LiveChannelAdapter epgAdapter;
    public Handler handler;
    public Runnable runnable;
    public GridLayoutManager gridLayoutManager;
    public CategoryAdapter categoryAdapter;
    /**
     * Set from the "action_search" argument; the first selectCategory after it clears the flag
     * instead of loading.
     */
    public boolean isSearchAction;
    /**
     * Set from the "is_from_activity" argument; it decides the back and drawer buttons in
     * setupViews and the initial focus in onResume.
     */
    public boolean isFromActivity;
    /**
     * Must be assigned before setupViews runs, because each adapter build there raises a lateinit
     * error if it is still null.
     */
    public StreamOptionsMenu popUpHelper;
    /**
     * Stays empty until onCreate sets it, so any method that compares it against "live", "radio"
     * and so on must run after onCreate.
     */
    public String contentType = "";
    /**
     * A ViewModelLazy, so the StreamCatViewModel is resolved on the first getValue call in
     * getStreamViewModel, not when the fragment is constructed.
     */
    public final ViewModelLazy viewModel;
    /**
     * Chosen in setupViews from the search flag or the "isStreamFragmentShowCategory" preference,
     * then read by setupLayoutManager and updateToolbarIcons.
     */
    public boolean showCategories = true;
    /**
     * Only false for live content when "liveItemType" is 1; in that case setupLayoutManager skips
     * the width-based column count.
     */
    public boolean isStandardLayout = true;

    public StreamCatFragment() {
        super(StreamBindingInflater.INFLATER, 5);
        n1_2 ownerProducer = new n1_2(this, 8);
        final Lazy owner = d_2.r(new ValueProvider(ownerProducer, 8));
        this.viewModel = b_2.g(this, KClassFactory.kotlinClass(StreamCatViewModel.class), new ViewModelStoreLambda(owner, 7), new ViewModelFactoryLambda(owner, 7), new CreationExtrasProvider(this, owner, 7));
    }

    /**
     * Static helper that takes the fragment explicitly. It does nothing when the category list is
     * null or empty.
     */
    public static final void updateCategories(StreamCatFragment fragment) {
        Collection<CategoryModel> categories = fragment.categories;
        if (categories != null && !categories.isEmpty()) {
            CategoryAdapter categoryAdapter = fragment.categoryAdapter;
            if (categoryAdapter != null) {
                // The adapter gets the full list together with the current selection, so it can
                // mark the selected row.
                categoryAdapter.updateList(fragment.categories, fragment.selectedCategory, true);
            }
            ArrayList<CategoryModel> categoryList = fragment.categories;
            if (categoryList != null) {
                int index = 0;
                // index follows the position of each element, so for categories A, B, C with B
                // selected it scrolls to 1. If several ids match, the last match is where the list
                // ends up.
                for (CategoryModel model : categoryList) {
                    int nextIndex = index + 1;
                    CategoryModel selectedCategory = fragment.selectedCategory;
                    // Scroll the category list to the currently selected category
                    if (selectedCategory != null && CoreUtils.areEqual(selectedCategory.getCategoryId(), model.getCategoryId())) {
                        RecyclerView rvCategories = ((SearchBinding) fragment.binding).rvCategories;
                        if (rvCategories != null) {
                            rvCategories.scrollToPosition(index);
                        }
                    }
                    index = nextIndex;
                }
            }
        }
    }

    /**
     * Chooses which adapter rvStreams shows. The live-channel adapter is used only for live
     * content when the preferences exist and "liveItemType" is 1. Every other case, including
     * missing preferences, uses the stream adapter.
     */
    public final void setupAdapter() {
        final boolean isLive = CoreUtils.areEqual(this.contentType, "live");
        final SharedPreferences prefs;
        if (isLive && (prefs = AppPreferences.preferences) != null && prefs.getInt("liveItemType", 3) == 1) {
            this.setContentVisible(true);
            ((SearchBinding) this.binding).rvStreams.setAdapter(this.epgAdapter);
            final OptionsAdapter epgAdapter = this.epgAdapter;
            if (epgAdapter != null) {
                // The list is emptied first, and then the view model's streams are handed over
                // through submitChannels with -1 as the second argument.
                epgAdapter.submitList(null);
            }
            final LiveChannelAdapter epgAdapter2 = this.epgAdapter;
            if (epgAdapter2 != null) {
                epgAdapter2.submitChannels(this.getStreamViewModel().streams, -1);
            }
            // The flag tells updateEmptyView which adapter's item count to check, so it has to
            // match the adapter attached just above.
            this.updateEmptyView(true);
        }
        else {
            this.setContentVisible(true);
            ((SearchBinding) this.binding).rvStreams.setAdapter(this.streamAdapter);
            final StreamAdapter streamAdapter = this.streamAdapter;
            if (streamAdapter != null) {
                final CategoryModel selectedCategory = this.selectedCategory;
                // The stream adapter's title is the selected category id, not its name, and it is
                // null when no category is selected.
                streamAdapter.title = selectedCategory != null ? selectedCategory.getCategoryId() : null;
            }
            final OptionsAdapter streamAdapter2 = this.streamAdapter;
            if (streamAdapter2 != null) {
                streamAdapter2.submitList(this.getStreamViewModel().streams);
            }
            this.updateEmptyView(false);
        }
        // Called after either branch with the empty container and whether the view model's stream
        // list is empty, regardless of which adapter is attached.
        c_2.o0((LinearLayout) ((SearchBinding) this.binding).emptyLayout.emptyContainer, this.getStreamViewModel().streams.isEmpty());
    }

    public final void setupViewToggle() {
        final SharedPreferences prefs = AppPreferences.preferences;
        // Defaults to 3 when preferences are missing, so the standard layout is the default. Only
        // the value 1 turns it off.
        this.isStandardLayout = (prefs != null ? prefs.getInt("liveItemType", 3) : 3) != 1;
        if (CoreUtils.areEqual(this.contentType, "live")) {
            ((ImageView) ((SearchBinding) this.binding).appBar.ivType).setVisibility(0);
            final Context context = this.requireContext();
            final SharedPreferences prefs2 = AppPreferences.preferences;
            int itemType;
            if (prefs2 != null) {
                itemType = prefs2.getInt("liveItemType", 3);
            }
            else {
                itemType = 3;
            }
            int iconRes;
            // Maps the stored item type to an icon: 1 gives ic_grid_epg, 3 gives ic_list_view, and
            // any other value, such as 2, gives ic_grid_view.
            if (itemType != 1) {
                iconRes = R.drawable.ic_grid_view;
                if (itemType != 2 && itemType == 3) {
                    iconRes = R.drawable.ic_list_view;
                }
            }
            else {
                iconRes = R.drawable.ic_grid_epg;
            }
            final Drawable drawable = ContextCompat.getDrawable(context, iconRes);
            ((ImageView) ((SearchBinding) this.binding).appBar.ivType).setImageDrawable(drawable);
        }
        else {
            // Non-live content always uses the standard layout, whatever the stored item type is.
            this.isStandardLayout = true;
            ((ImageView) ((SearchBinding) this.binding).appBar.ivType).setVisibility(8);
        }
        ((ImageView) ((SearchBinding) this.binding).appBar.ivType).setOnClickListener(new StreamFragmentClickListener(this, 0));
    }

    /**
     * Uses the Android visibility codes, 0 for VISIBLE and 8 for GONE. Hiding also hides the
     * category selector and the side panel, but showing leaves the panel to updateToolbarIcons.
     */
    public final void setContentVisible(final boolean b) {
        final SearchBinding binding = (SearchBinding) this.binding;
        final View rvStreams = binding.rvStreams;
        if (b) {
            rvStreams.setVisibility(0);
            // Radio has no category selection, so its selector stays as it was when content is
            // shown.
            if (!CoreUtils.areEqual(this.contentType, "radio")) {
                ((SearchBinding) this.binding).appBar.llSelectCategories.setVisibility(0);
            }
        }
        else {
            c_2.L(rvStreams, true);
            binding.appBar.llSelectCategories.setVisibility(8);
            final View categoryPanel = binding.categoryPanel;
            if (categoryPanel != null) {
                categoryPanel.setVisibility(8);
            }
        }
    }

    /**
     * Radio has no real categories. It gets a synthetic category with id "-6", the localized radio
     * name and type "radio", and then loads through the category path with an empty search string.
     * Every other type loads all streams.
     */
    public final void loadInitialData() {
        if (CoreUtils.areEqual(this.contentType, "radio")) {
            this.selectedCategory = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
            final CategoryModel selectedCategory = this.selectedCategory;
            if (selectedCategory != null) {
                selectedCategory.setCategoryId("-6");
            }
            final CategoryModel selectedCategory2 = this.selectedCategory;
            if (selectedCategory2 != null) {
                selectedCategory2.setCategoryName(this.getString(R.string.radio));
            }
            final CategoryModel selectedCategory3 = this.selectedCategory;
            if (selectedCategory3 != null) {
                selectedCategory3.setCategoryType("radio");
            }
            this.loadStreams("");
        }
        else {
            this.loadAllStreams();
        }
    }

    @Override
    public final void onDataChanged() {}

    @Override
    public final void onStreamClick(final StreamDataModel model, final boolean isLongClick) {
        final Context context = this.requireContext();
        final CategoryModel selectedCategory = this.selectedCategory;
        ViewUtils.openStream(context, model, selectedCategory != null ? selectedCategory.getCategoryId() : null, this.contentType);
    }

    @Override
    public final void bindClickListeners() {
        final SearchBinding binding = (SearchBinding) this.binding;
        final View overlayView = binding.overlayView;
        if (overlayView != null) {
            overlayView.setOnClickListener(new StreamFragmentClickListener(this, 1));
        }
        final SearchAppBarBinding appBar = binding.appBar;
        final View ivRefresh = (ImageView) appBar.ivRefresh;
        if (ivRefresh != null) {
            ivRefresh.setOnClickListener(new StreamFragmentClickListener(this, 2));
        }
        final StreamFragmentClickListener streamFragmentClickListener = new StreamFragmentClickListener(this, 3);
        appBar.llSelectCategories.setOnClickListener(streamFragmentClickListener);
        ((ImageView) appBar.ivSort).setOnClickListener(new StreamFragmentClickListener(this, 4));
        final StreamFragmentClickListener streamFragmentClickListener2 = new StreamFragmentClickListener(this, 5);
        appBar.ivBack.setOnClickListener(streamFragmentClickListener2);
        final View ivMenu = (ImageView) appBar.ivMenu;
        if (ivMenu != null) {
            ivMenu.setOnClickListener(new StreamFragmentClickListener(this, 6));
        }
        final View ivDrawerMenu = (ImageView) appBar.ivDrawerMenu;
        if (ivDrawerMenu != null) {
            ivDrawerMenu.setOnClickListener(new StreamFragmentClickListener(this, 7));
        }
    }

    @Override
    public final void observeViewModel() {
        this.getStreamViewModel().loadingState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(17, new CategorySearchCallback(this, 0)));
        this.getStreamViewModel().errorState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(17, new CategorySearchCallback(this, 1)));
        this.getStreamViewModel().streamsState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(17, new CategorySearchCallback(this, 2)));
        this.getStreamViewModel().categoryState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(17, new CategorySearchCallback(this, 3)));
        this.getStreamViewModel().emptyState.observe(this.getViewLifecycleOwner(), new LiveDataObserver(17, new CategorySearchCallback(this, 4)));
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        String string = "movie";
        if (bundle != null) {
            final String savedType = bundle.getString("type");
            this.contentType = savedType == null ? "movie" : savedType;
        }
        // Reads the "model" category from the arguments in one of two ways, depending on b_2.B():
        // either through q_2.g or through the older getParcelable call.
        final boolean atLeastTiramisu = b_2.B();
        CategoryModel category = null;
        if (atLeastTiramisu) {
            final Bundle arguments = this.getArguments();
            if (arguments != null) {
                category = (CategoryModel) q_2.g(arguments);
            }
        }
        else {
            final Bundle arguments2 = this.getArguments();
            if (arguments2 != null) {
                category = (CategoryModel) arguments2.getParcelable("model");
            }
        }
        this.selectedCategory = category;
        if (category == null) {
            final BaseBundle arguments3 = this.getArguments();
            if (arguments3 != null) {
                final String string3 = arguments3.getString("type");
                if (string3 != null) {
                    string = string3;
                }
            }
        }
        else {
            final String categoryType = category.getCategoryType();
            if (categoryType != null) {
                string = categoryType;
            }
        }
        this.contentType = string;
        final BaseBundle arguments4 = this.getArguments();
        this.isFromActivity = arguments4 != null ? arguments4.getBoolean("is_from_activity", false) : false;
        final BaseBundle arguments5 = this.getArguments();
        this.isSearchAction = arguments5 != null ? arguments5.getBoolean("action_search", false) : false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sets up focus navigation between the two focus marker views each time the fragment
        // resumes. When opened from an activity, focus also goes to the category selector.
        final RelativeLayout focusStart = (RelativeLayout) ((SearchBinding) this.binding).layoutFocus.focusStart;
        this.setFocusChain(focusStart, (RelativeLayout) ((SearchBinding) this.binding).layoutFocus.focusEnd);
        if (this.isFromActivity) {
            ((SearchBinding) this.binding).appBar.llSelectCategories.requestFocus();
        }
    }

    @Override
    public final void setupViews() {
        if (((SearchBinding) this.binding).overlayView == null) {
            this.showCategories = false;
        }
        final SearchBinding binding = (SearchBinding) this.binding;
        final String contentType = this.contentType;
        final SearchAppBarBinding appBar = binding.appBar;
        // Only series, live and movie get the refresh icon with c_2.o0; any other type, such as
        // radio, goes through c_2.L instead.
        if (!contentType.equals("series") && !contentType.equals("live") && !contentType.equals("movie")) {
            final ImageView ivRefresh = (ImageView) appBar.ivRefresh;
            if (ivRefresh != null) {
                c_2.L(ivRefresh, true);
            }
        }
        else {
            final ImageView ivRefresh2 = (ImageView) appBar.ivRefresh;
            if (ivRefresh2 != null) {
                c_2.o0(ivRefresh2, true);
            }
        }
        c_2.o0(appBar.ivBack, this.isFromActivity);
        final ImageView ivDrawerMenu = (ImageView) appBar.ivDrawerMenu;
        if (ivDrawerMenu != null) {
            c_2.L(ivDrawerMenu, this.isFromActivity);
        }
        final View tvTitleHeader = appBar.appBarTopStatus;
        if (tvTitleHeader != null) {
            c_2.L(tvTitleHeader, this.isFromActivity);
        }
        final boolean isRadio = CoreUtils.areEqual(this.contentType, "radio");
        final View menuView = appBar.ivMenu;
        final TextView tvTitle = appBar.tvTitle;
        // Radio passes its menu icon, category selector and side panel to c_2.L, and shows a fixed
        // "radio" title in place of the category label.
        if (isRadio) {
            final ImageView ivMenu = (ImageView) menuView;
            if (ivMenu != null) {
                c_2.L(ivMenu, true);
            }
            c_2.L(appBar.llSelectCategories, true);
            final LinearLayout categoryPanel = ((SearchBinding) this.binding).categoryPanel;
            if (categoryPanel != null) {
                c_2.L(categoryPanel, true);
            }
            tvTitle.setText(this.getString(R.string.radio));
            tvTitle.setVisibility(0);
        }
        else {
            final ImageView ivMenu2 = (ImageView) menuView;
            if (ivMenu2 != null) {
                ivMenu2.setVisibility(0);
            }
            c_2.L(tvTitle, true);
        }
        // A search launch turns categories off and clicks the search icon at once. Otherwise the
        // saved preference decides, defaulting to true, and this overrides the earlier
        // overlay-based value.
        if (this.isSearchAction) {
            this.showCategories = false;
            ((ImageView) appBar.ivSearch).performClick();
        }
        else {
            final SharedPreferences prefs = AppPreferences.preferences;
            this.showCategories = prefs != null ? prefs.getBoolean("isStreamFragmentShowCategory", true) : true;
        }
        final Context context = this.requireContext();
        c_2.g0((ImageView) ((SearchBinding) this.binding).emptyLayout.ivEmptyIcon, context);
        final Context context1 = this.requireContext();
        final StreamOptionsMenu popUpHelper = this.popUpHelper;
        if (popUpHelper == null) {
            CoreUtils.throwLateinitError("popUpHelper");
            throw null;
        }
        // The live-channel adapter is attached and then replaced by the stream adapter below.
        // Because of that, observer 1 is registered on the stream adapter through getAdapter,
        // while observer 0 goes straight to the channel adapter.
        this.epgAdapter = new LiveChannelAdapter(context1, false, popUpHelper, this);
        ((SearchBinding) this.binding).rvStreams.setAdapter(this.epgAdapter);
        final RecyclerView.Adapter epgAdapter = this.epgAdapter;
        if (epgAdapter != null) {
            epgAdapter.registerAdapterDataObserver(new AdapterChangeObserver(this, 0));
        }
        final Context context2 = this.requireContext();
        final String type = this.contentType;
        final StreamOptionsMenu popUpHelper1 = this.popUpHelper;
        if (popUpHelper1 == null) {
            CoreUtils.throwLateinitError("popUpHelper");
            throw null;
        }
        this.streamAdapter = new StreamAdapter(context2, type, true, this, popUpHelper1);
        ((SearchBinding) this.binding).rvStreams.setAdapter(this.streamAdapter);
        final RecyclerView.Adapter adapter = ((SearchBinding) this.binding).rvStreams.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new AdapterChangeObserver(this, 1));
        }
        final StreamAdapter streamAdapter = this.streamAdapter;
        if (streamAdapter != null) {
            final CategoryModel selectedCategory = this.selectedCategory;
            streamAdapter.title = selectedCategory != null ? selectedCategory.getCategoryId() : null;
        }
        final RecyclerView rvCategories = ((SearchBinding) this.binding).rvCategories;
        if (rvCategories != null) {
            rvCategories.setLayoutManager(new LinearLayoutManager(this.requireContext()));
        }
        final Context context3 = this.requireContext();
        final String type2 = this.contentType;
        final StreamOptionsMenu popUpHelper2 = this.popUpHelper;
        if (popUpHelper2 == null) {
            CoreUtils.throwLateinitError("popUpHelper");
            throw null;
        }
        final CategorySelectListener categorySelectListener = new CategorySelectListener(this, 0);
        // Selecting a row in this adapter goes through CategorySelectListener, which the caller
        // code presumably routes to selectCategory.
        this.categoryAdapter = new CategoryAdapter(context3, type2, popUpHelper2, categorySelectListener, true);
        final RecyclerView rvCategories2 = ((SearchBinding) this.binding).rvCategories;
        if (rvCategories2 != null) {
            rvCategories2.setAdapter(this.categoryAdapter);
        }
        final View searchInputView = ((SearchBinding) this.binding).searchInput;
        if (searchInputView != null) {
            searchInputView.requestFocusFromTouch();
        }
        final TextView textView = ((SearchBinding) this.binding).searchInput;
        if (textView != null) {
            textView.addTextChangedListener(new y2_2(this, 2));
        }
        final ImageView ivSearch = (ImageView) ((SearchBinding) this.binding).appBar.ivSearch;
        ViewUtils.setClickAction(ivSearch, new CategorySearchCallback(this, 5));
        ((EditText) ((SearchBinding) this.binding).appBar.etSearchText).setOnEditorActionListener(new SearchEditorActionListener(this));
        final ImageView ivFinalSearch = (ImageView) ((SearchBinding) this.binding).appBar.ivFinalSearch;
        ViewUtils.setClickAction(ivFinalSearch, new CategorySearchCallback(this, 6));
        this.setupViewToggle();
        this.setupLayoutManager();
        this.updateToolbarIcons();
        this.loadInitialData();
    }

    /**
     * Clears the views and the recycled view pool before swapping in a new GridLayoutManager,
     * because the item layout may differ between span counts. If there is no context, the span
     * count stays at 2.
     */
    public final void setupLayoutManager() {
        ((SearchBinding) this.binding).rvStreams.removeAllViewsInLayout();
        ((SearchBinding) this.binding).rvStreams.getRecycledViewPool().clear();
        this.getContext();
        final Context context = this.getContext();
        int spanCount = 2;
        if (context != null) {
            if (this.isStandardLayout) {
                int columns;
                try {
                    // Roughly one column per 180dp of screen width
                    final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                    // Width in dp divided by 180, truncated. For example, 1920 px at density 2.0
                    // is 960 dp, and 960 / 180 = 5.33, giving 5 columns. If this throws, the
                    // fallback is 4 columns on TV and 3 otherwise.
                    columns = (int) (displayMetrics.widthPixels / displayMetrics.density / 180);
                } catch (Exception e) {
                    final SharedPreferences prefs = AppPreferences.preferences;
                    if (prefs != null && prefs.getBoolean("isAppRunningInTV", false)) {
                        columns = 4;
                    } else {
                        columns = 3;
                    }
                }
                if (AppPreferences.getBoolean("isAppRunningInTV", false)) {
                    // On TV, for live content with item type other than 3, the starting value 2
                    // (or 1 when categories are hidden) is subtracted. With 5 columns that gives 3
                    // with categories and 4 without. Item type 3 instead adds 1 or 2 to columns.
                    if (CoreUtils.areEqual(this.contentType, "live") && !b_2.D()) {
                        if (AppPreferences.getInt("liveItemType", 3) != 3) {
                            if (!this.showCategories) {
                                spanCount = 1;
                            }
                            spanCount = columns - spanCount;
                        } else {
                            if (this.showCategories) {
                                spanCount = 1;
                            }
                            spanCount += columns;
                        }
                    } else {
                        // On TV for non-live content (or when b_2.D() holds), the result is
                        // columns when categories are shown and columns + 2 when they are hidden.
                        // With 5 columns that gives 5 or 7.
                        if (this.showCategories) {
                            spanCount = 0;
                        }
                        spanCount += columns;
                    }
                } else if (AppPreferences.getBoolean("isAppRunningInTablet", false)) {
                    // The tablet branch adjusts columns by between -4 and +2, depending on
                    // b_2.C(context), live content, item type and whether categories are shown.
                    // The clamp below keeps any result of 0 or less at 1.
                    if (b_2.C(context)) {
                        if (CoreUtils.areEqual(this.contentType, "live") && !b_2.D()) {
                            if (AppPreferences.getInt("liveItemType", 3) == 3) {
                                if (this.showCategories) {
                                    spanCount = columns + 1;
                                } else {
                                    spanCount = columns + 2;
                                }
                            } else if (this.showCategories) {
                                spanCount = columns - 4;
                            } else {
                                spanCount = columns - 2;
                            }
                        } else if (!this.showCategories) {
                            spanCount = columns + 1;
                        } else {
                            spanCount = columns - 2;
                        }
                    } else if (CoreUtils.areEqual(this.contentType, "live") && AppPreferences.getInt("liveItemType", 3) != 3) {
                        spanCount = columns;
                    } else {
                        spanCount = columns + 1;
                    }
                } else if (!b_2.C(context)) {
                    if (CoreUtils.areEqual(this.contentType, "live") && AppPreferences.getInt("liveItemType", 3) != 3) {
                        spanCount = columns;
                    } else {
                        spanCount = columns + 1;
                    }
                } else if (CoreUtils.areEqual(this.contentType, "live") && !b_2.D()) {
                    if (AppPreferences.getInt("liveItemType", 3) != 3) {
                        if (this.showCategories) {
                            spanCount = columns - 1;
                        } else {
                            spanCount = columns;
                        }
                    } else if (this.showCategories) {
                        spanCount = columns + 1;
                    } else {
                        spanCount = columns + 2;
                    }
                } else if (this.showCategories) {
                    spanCount = columns + 1;
                } else {
                    spanCount = columns + 2;
                }
            } else {
                // The non-standard (EPG) layout keeps 2 spans, except off TV when b_2.C(context)
                // is false, where it drops to a single column.
                final SharedPreferences prefs = AppPreferences.preferences;
                if ((prefs == null || !prefs.getBoolean("isAppRunningInTV", false)) && !b_2.C(context)) {
                    spanCount = 1;
                }
            }
            // Guarantees at least one span, since subtracting from a small width-based column
            // count can reach zero or below.
            if (spanCount <= 0) {
                spanCount = 1;
            }
        }
        this.gridLayoutManager = new GridLayoutManager(this.requireContext(), spanCount);
        ((SearchBinding) this.binding).rvStreams.setLayoutManager(this.gridLayoutManager);
    }

    /**
     * The flag chooses which adapter's item count to check and must match the adapter attached. If
     * that adapter is null, nothing is changed.
     */
    public final void updateEmptyView(final boolean b) {
        if (b) {
            final OptionsAdapter epgAdapter = this.epgAdapter;
            if (epgAdapter != null) {
                c_2.o0((LinearLayout) ((SearchBinding) this.binding).emptyLayout.emptyContainer, epgAdapter.getItemCount() == 0);
            }
        }
        else {
            final OptionsAdapter streamAdapter = this.streamAdapter;
            if (streamAdapter != null) {
                c_2.o0((LinearLayout) ((SearchBinding) this.binding).emptyLayout.emptyContainer, streamAdapter.getItemCount() == 0);
            }
        }
    }

    /**
     * The menu icon shows ic_cross while categories are shown and ic_menu_unselected otherwise.
     * Radio's side panel is left alone, because setupViews already handled it.
     */
    public final void updateToolbarIcons() {
        final Context context = this.getContext();
        if (context != null) {
            final ImageView ivMenu = (ImageView) ((SearchBinding) this.binding).appBar.ivMenu;
            if (ivMenu != null) {
                int n;
                if (this.showCategories) {
                    n = R.drawable.ic_cross;
                }
                else {
                    n = R.drawable.ic_menu_unselected;
                }
                ivMenu.setImageDrawable(ContextCompat.getDrawable(context, n));
            }
        }
        if (!CoreUtils.areEqual(this.contentType, "radio")) {
            final LinearLayout categoryPanel = ((SearchBinding) this.binding).categoryPanel;
            if (categoryPanel != null) {
                c_2.o0(categoryPanel, this.showCategories);
            }
        }
    }

    /**
     * A null category is ignored. Otherwise the selection and its label are updated, with an empty
     * label when the name is null, and streams reload. The exception is when the search flag is
     * still set: it is cleared once and that selection does not load.
     */
    public final void selectCategory(final CategoryModel category) {
        if (category != null) {
            this.selectedCategory = category;
            final TextView tvCategoryName = ((SearchBinding) this.binding).appBar.tvCatSelection;
            final CategoryModel selectedCategory = this.selectedCategory;
            String categoryName;
            if (selectedCategory == null || (categoryName = selectedCategory.getCategoryName()) == null) {
                categoryName = "";
            }
            tvCategoryName.setText(categoryName);
            if (this.isSearchAction) {
                this.isSearchAction = false;
            }
            else {
                this.loadStreams("");
            }
        }
    }

    /**
     * Passes the progress container to c_2.o0 before asking the view model for one category's
     * streams. Null category id and type become empty strings, and the string argument goes
     * through as the last parameter.
     */
    public final void loadStreams(final String s) {
        c_2.o0((LinearLayout) ((SearchBinding) this.binding).progressLayout.progressContainer, true);
        final StreamCatViewModel streamViewModel = this.getStreamViewModel();
        final String contentType = this.contentType;
        final CategoryModel selectedCategory = this.selectedCategory;
        String categoryId;
        if (selectedCategory != null) {
            categoryId = selectedCategory.getCategoryId();
            if (categoryId == null) {
                categoryId = "";
            }
        }
        else {
            categoryId = "";
        }
        String categoryType;
        if (selectedCategory != null) {
            categoryType = selectedCategory.getCategoryType();
            if (categoryType == null) {
                categoryType = "";
            }
        }
        else {
            categoryType = "";
        }
        streamViewModel.loadCategoryStreams(contentType, categoryId, categoryType, s);
    }

    /**
     * Loads streams for the whole content type, with no category or search filter. The progress
     * container gets the same c_2.o0 call as in loadStreams.
     */
    public final void loadAllStreams() {
        c_2.o0((LinearLayout) ((SearchBinding) this.binding).progressLayout.progressContainer, true);
        final StreamCatViewModel streamViewModel = this.getStreamViewModel();
        final String contentType = this.contentType;
        streamViewModel.loadAllStreams(contentType);
    }

    public final StreamCatViewModel getStreamViewModel() {
        return (StreamCatViewModel) this.viewModel.getValue();
    }
}
