/*
 * Shows the streams of one chosen category as a grid or a list, with a category picker, sorting,
 * search and a grid/list toggle. onCreate reads the CategoryModel passed under the "model" extra
 * and takes its categoryType as streamType. It then picks the layout through setupViewType,
 * attaches observers to the StreamViewModel's categories and streams LiveData, and calls
 * initialize with the localized titles of the special categories. setSelectedCategory stores a new
 * category and calls loadStreams, which asks the view model for that category's streams.
 * setupAdapter turns the streams field into a StreamGridAdapter or a StreamListAdapter, and reuses
 * an existing adapter through updateData.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import iptv.player.common.activities.BackClickListener;
import iptv.player.common.activities.BaseActivity;
import iptv.player.common.activities.CategoriesObserver;
import iptv.player.common.activities.GridDataObserver;
import iptv.player.common.activities.GridItemListener;
import iptv.player.common.activities.SearchClickListener;
import iptv.player.common.activities.SearchTextWatcher;
import iptv.player.common.activities.SelectCategoriesClickListener;
import iptv.player.common.activities.SortClickListener;
import iptv.player.common.activities.StreamsObserver;
import iptv.player.common.activities.ViewTypeClickListener;
import iptv.player.common.adapters.StreamGridAdapter;
import iptv.player.common.adapters.StreamListAdapter;
import iptv.player.common.extensions.AppExtensionsKt;
import iptv.player.common.factory.StreamViewModelFactory;
import iptv.player.common.interfaces.ActionCallback;
import iptv.player.common.preferences.AppPreferences;
import iptv.player.common.repository.AppRepository;
import iptv.player.common.utils.DeviceUtils;
import iptv.player.common.utils.StreamActionHelper;
import iptv.player.common.viewmodels.StreamViewModel;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 显示所选分类下的流列表或网格
 */
public final class StreamWithCatActivity extends BaseActivity {

    public static final int DEFAULT_MODE;

    public boolean isReady;

    /**
     * True only when the activity was started with the "action_search" intent action. In that case
     * onResume does not move focus to the back button, so focus stays where the search click put
     * it.
     */
    public boolean openedFromSearch;

    /**
     * Span count taken from the screen width in dp divided by 180, before the per-device
     * adjustment in setupLayoutManager. If reading the display metrics throws, it is 4 on tablets
     * and 3 elsewhere.
     */
    public int columnCount;


    /**
     * Streams currently shown. When it is null or empty, setupAdapter creates no adapter and feeds
     * no data to an existing one.
     */
    @Nullable
    public ArrayList<StreamDataModel> streams;

    @Nullable
    public ArrayList<CategoryModel> categories;

    /**
     * Comes from the "model" intent extra and is replaced through setSelectedCategory. Its
     * categoryId and categoryType are sent to the view model, and its categoryId becomes the list
     * adapter's favMedia argument.
     */
    @Nullable
    public CategoryModel selectedCategory;

    /**
     * Copied from the selected category's categoryType, or "movie" when that is null. The value
     * "live" turns on the grid/list toggle and changes the column counts and the choice of
     * adapter.
     */
    @NotNull
    public String streamType = "";

    /**
     * English defaults that onCreate overwrites with localized strings before they go to
     * viewModel.initialize.
     */
    @NotNull
    public String recentWatchTitle = "Recent Watch";

    @NotNull
    public String favoritesTitle = "FAVORITES";

    @NotNull
    public String allTitle = "all";

    @NotNull
    public String uncategorizedTitle = "UnCategories";

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance is
     * returned while the activity is recreated.
     */
    @Nullable
    public StreamViewModel viewModel;

    // Adapters
    @Nullable
    public StreamListAdapter listAdapter;

    /**
     * Created once by setupAdapter for live streams when the liveTypeGridList preference is off.
     * Later calls only pass new data to it through updateData.
     */
    @Nullable
    public StreamGridAdapter gridAdapter;

    @Nullable
    public Handler handler;
    @Nullable
    public Runnable runnable;

    /**
     * Set once a GridDataObserver is attached, so repeated setupAdapter calls do not stack more
     * observers on the same grid adapter.
     */
    private boolean gridObserverRegistered;

    /**
     * Same one-time guard for the no-data observer attached to listAdapter.
     */
    private boolean listObserverRegistered;

    static {
        DEFAULT_MODE = 0;
    }


    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        AppExtensionsKt.prepareWindow(this);
        // Every findViewById below depends on this layout having been set first.
        setContentView(R.layout.activity_stream_with_categories);

        StreamViewModelFactory stream_factory = new StreamViewModelFactory(new AppRepository());
        viewModel = new ViewModelProvider(this, stream_factory).get(StreamViewModel.class);


        // 初始化
        final TextView titleView = findViewById(R.id.tv_title);
        if (titleView != null) {
            // The title is hidden. The chosen category's name is shown in tv_cat_selection by
            // setSelectedCategory instead.
            titleView.setVisibility(View.GONE);
        }
        final LinearLayout selectCat = findViewById(R.id.ll_select_categories);
        if (selectCat != null) {
            selectCat.setOnClickListener(new SelectCategoriesClickListener(this));
        }
        final ImageView imageview_sort = findViewById(R.id.iv_sort);
        if (imageview_sort != null) {
            imageview_sort.setOnClickListener(new SortClickListener(this));
        }

        final ImageView imageback = findViewById(R.id.ivBack);
        if (imageback != null) {
            imageback.setOnClickListener(new BackClickListener(this));
        }

        // 获取特殊类别名称
        String string = getString(R.string.recent_watch);
        // Each default label is replaced by its localized string, so the view model can match the
        // special categories in the device language.
        recentWatchTitle = string;
        String string2 = getString(R.string.favorites);
        favoritesTitle = string2;
        String string3 = getString(R.string.all);
        allTitle = string3;
        String uncategoriesString = getString(R.string.uncategories);
        uncategorizedTitle = uncategoriesString;

        // 设置搜索功能
        final EditText editTextSearch = findViewById(R.id.et_searchText);
        if (editTextSearch != null) {
            // The watcher receives this activity, so text typed in et_searchText is handled
            // against this screen's state.
            editTextSearch.addTextChangedListener(new SearchTextWatcher(this));
        }
        final ImageView imageSearch = findViewById(R.id.ivSearch);
        if (imageSearch != null) {
            imageSearch.setOnClickListener(new SearchClickListener(this));
        }

        // 检查意图操作
        Intent intent = getIntent();
        String action = intent != null ? intent.getAction() : null;
        // A missing or empty action means a normal open. Only "action_search" changes behaviour.
        boolean z = action == null || action.length() == 0;
        boolean openedFromSearch = false;
        if (!z) {
            if (Intrinsics.areEqual(action, "action_search")) {
                final ImageView searchButton = findViewById(R.id.ivSearch);
                if (searchButton != null) {
                    // ivSearch already has its SearchClickListener from above, so this click runs
                    // the same handler as a user tap. Setting the listener before this point is
                    // what makes the click do anything.
                    searchButton.performClick();
                }
                openedFromSearch = true;
            }
        }
        this.openedFromSearch = openedFromSearch;


        // 从意图加载模型
        Intent modelIntent = getIntent();
        // An absent extra gives null here, which leads to the back navigation below.
        selectedCategory = (modelIntent != null) ? (CategoryModel) modelIntent.getParcelableExtra("model") : null;

        // 设置流类型，缺少类型时返回
        CategoryModel category = selectedCategory;
        if (category != null) {
            String type = category.categoryType;
            // A null categoryType falls back to "movie". An empty string is kept as it is and
            // triggers back navigation.
            streamType = (type != null) ? type : "movie";

            if (streamType.length() == 0) {
                // Leaves the screen through the same dispatcher the system back button uses when
                // there is no usable stream type.
                getOnBackPressedDispatcher().onBackPressed();
            }
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }


        // 设置视图类型(网格/列表)
        setupViewType();

        // 设置观察者
        if (viewModel != null && viewModel.categories != null) {
            // LiveData observers bound to this lifecycle get updates only while the activity is
            // started and are removed when it is destroyed.
            viewModel.categories.observe(this, new CategoriesObserver(this));
        }
        if (viewModel != null && viewModel.streams != null) {
            viewModel.streams.observe(this, new StreamsObserver(this));
        }

        // 加载流
        View progressBar = findViewById(R.id.include_progress_bar);
        if (progressBar != null) {
            // The progress bar is shown before the first request so that loading is visible at
            // once.
            progressBar.setVisibility(View.VISIBLE);
        }

        if (viewModel != null) {
            // Sends the stream type with the localized uncategorized, recent watch, favorites and
            // all titles, in that order.
            viewModel.initialize(streamType, uncategorizedTitle, recentWatchTitle, favoritesTitle, allTitle);
        }

        ImageView gifImageView = findViewById(R.id.gifImage);
        AppExtensionsKt.setupGifImage(this, gifImageView);

    }

    /**
     * Shows the progress bar and requests the selected category's streams. A null categoryId or
     * categoryType is sent as an empty string. For example, category id "12" with a null type
     * under streamType "movie" gives loadCategoryStreams("movie", "12", "").
     */
    public final void loadStreams() {
        View progressBar = findViewById(R.id.include_progress_bar);
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (viewModel != null) {
            viewModel.loadCategoryStreams(
                    streamType,
                    selectedCategory != null && selectedCategory.categoryId != null ? selectedCategory.categoryId : "",
                    selectedCategory != null ? selectedCategory.categoryType != null ? selectedCategory.categoryType : "" : ""
            );
        }
    }

    /**
     * A null category is ignored and leaves the current selection and label unchanged. Otherwise
     * the picker label shows the category name, or an empty string if it has none, and the streams
     * are reloaded.
     */
    public final void setSelectedCategory(@Nullable CategoryModel category) {
        if (category != null) {
            selectedCategory = category;

            TextView textView = findViewById(R.id.tv_cat_selection);
            if (textView != null) {
                textView.setText(selectedCategory != null ?
                        selectedCategory.categoryName != null ? selectedCategory.categoryName : "" : "");
            }

            loadStreams();
        }
    }

    /**
     * Grid mode sizes the span count from screen width and device kind. List mode uses a
     * GridLayoutManager too, with 2 spans on tablets and TVs and 1 on phones.
     */
    public final void setupLayoutManager(boolean isGridLayout) {
        if (isGridLayout) {
            RecyclerView recyclerView = findViewById(R.id.recyclerView);
            // Child views are dropped and the recycled pool is cleared, so no view built for the
            // previous span count is reused in the new grid.
            recyclerView.removeAllViewsInLayout();
            RecyclerView poolRecyclerView = findViewById(R.id.recyclerView);
            if (poolRecyclerView != null) {
                RecyclerView.RecycledViewPool recycledViewPool = poolRecyclerView.getRecycledViewPool();
                if (recycledViewPool != null) {
                    recycledViewPool.clear();
                }
            }

            // 按屏幕宽度计算列数，每列约 180dp
            try {
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                // Pixels are converted to dp and then divided by 180. For example, 1080 px at
                // density 2.625 is about 411 dp, which gives 2. A 1280 px screen at density 1
                // gives 7.
                columnCount = (int) ((displayMetrics.widthPixels / displayMetrics.density) / 180);
            } catch (Exception e) {
                // This fallback is used only when reading the display metrics throws.
                columnCount = DeviceUtils.isTablet(this) ? 4 : 3;
            }
            // 使用 GridLayoutManager
            if (DeviceUtils.isTablet(this)) {
                RecyclerView tabletRecyclerView = findViewById(R.id.recyclerView);
                if (tabletRecyclerView != null) {
                    // Live streams in landscape get one column fewer and everything else gets one
                    // more. With columnCount 7 that is 6 or 8.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(
                            this,
                            (Intrinsics.areEqual(streamType, "live") && !DeviceUtils.isPortrait())
                                    ? columnCount - 1 : columnCount + 1
                    );
                    tabletRecyclerView.setLayoutManager(gridLayoutManager);
                }
            } else if (DeviceUtils.isTv(this)) {
                RecyclerView tvRecyclerView = findViewById(R.id.recyclerView);
                if (tvRecyclerView != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(
                            this,
                            (Intrinsics.areEqual(streamType, "live") && !DeviceUtils.isPortrait())
                                    ? columnCount - 1 : columnCount + 1
                    );
                    tvRecyclerView.setLayoutManager(gridLayoutManager);
                }
            } else {
                RecyclerView phoneRecyclerView = findViewById(R.id.recyclerView);
                if (phoneRecyclerView != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(
                            this,
                            Intrinsics.areEqual(streamType, "live") ? columnCount : columnCount + 1
                    );
                    phoneRecyclerView.setLayoutManager(gridLayoutManager);
                }
            }
        } else {
            // 列表模式：平板和电视两列，手机单列
            RecyclerView recyclerView;
            // GridLayoutManager is used here as well, so switching modes only changes the span
            // count and not the class of layout manager.
            if (DeviceUtils.isTablet(this) || DeviceUtils.isTv(this)) {
                recyclerView = findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
            } else {
                recyclerView = findViewById(R.id.recyclerView);
                if (recyclerView != null) {
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
                    recyclerView.setLayoutManager(gridLayoutManager);
                }
            }
        }
    }

    // 适配器设置

    public final void setupAdapter() {

        // Live streams use the grid adapter and return early when the liveTypeGridList preference
        // is off or no preferences exist. Every other case falls through to the list adapter
        // below.
        if (Intrinsics.areEqual(streamType, "live")) {
            SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
            if (sharedPreferences == null ? true : !sharedPreferences.getBoolean("liveTypeGridList", false)) {
                Collection streams = this.streams;
                // An empty or null list touches neither the adapter nor the visibility of the
                // content views.
                if (!(streams == null || streams.isEmpty())) {
                    this.showContent(true);
                    if (this.gridAdapter != null) {
                        StreamGridAdapter adapter = this.gridAdapter;
                        ArrayList updatedStreams = this.streams;
                        adapter.updateData(updatedStreams != null ? this.streams : new ArrayList());
                    } else {

                        ArrayList streamList = this.streams != null ? this.streams : new ArrayList();
                        CategoryModel category = this.selectedCategory;

                        // Grid item clicks are handled by GridItemListener, which receives this
                        // activity.
                        GridItemListener gridItemListener = new GridItemListener(this, this);

                        this.gridAdapter = new StreamGridAdapter(this, streamList, null, category, false, gridItemListener);

                        RecyclerView adapterRecyclerView = findViewById(R.id.recyclerView);
                        if (adapterRecyclerView != null) {
                            adapterRecyclerView.setAdapter(this.gridAdapter);
                        }
                    }
                }

                // This is reached with no adapter only while no call has yet had streams.
                // Registering the observer waits until an adapter exists.
                if (this.gridAdapter == null) {
                    return;
                }
                // This runs on every call where a grid adapter exists, including calls with empty
                // streams, but the observer is added only once.
                if (!gridObserverRegistered) {
                    this.gridAdapter.registerAdapterDataObserver(new GridDataObserver(this));
                    gridObserverRegistered = true;
                }
                return;
            }
        }

        // List path, taken by all non-live types and by live streams when the preference is on.
        Collection streams = this.streams;
        if (!(streams == null || streams.isEmpty())) {
            this.showContent(true);
            if (this.listAdapter != null) {
                StreamListAdapter adapter = listAdapter;
                adapter.updateData(streams != null ? this.streams : new ArrayList());
            } else {

                ArrayList streamList = this.streams != null ? this.streams : new ArrayList();

                String type = this.streamType;
                CategoryModel category = this.selectedCategory;
                // The category id is passed as the adapter's favMedia argument, and is null when
                // no category is selected.
                String favMedia = category != null ? category.categoryId : null;

                StreamListAdapter.Listener listener = new StreamListAdapter.Listener() {
                    @Override
                    public void onStreamClick(@NotNull StreamDataModel model) {
                        // The callback given to openStreamDetails has an empty body, so nothing in
                        // this activity runs when it fires.
                        ActionCallback redirectToPlayer = new ActionCallback() {
                            @Override
                            public void onAction() {
                                // 无需额外操作
                            }
                        };

                        StreamActionHelper.openStreamDetails(StreamWithCatActivity.this, model, redirectToPlayer);
                    }

                    @Override
                    public void onTitleClick(@Nullable String title) {

                    }

                    @Override
                    public void onPositionChanged(int position) {
                    }
                };

                this.listAdapter = new StreamListAdapter(streamList, this, type, favMedia, true, listener);
                RecyclerView adapterRecyclerView = findViewById(R.id.recyclerView);
                if (adapterRecyclerView != null) {
                    // The pool is cleared before the list adapter is attached, so views cached for
                    // an earlier adapter are not handed out as list rows.
                    RecyclerView.RecycledViewPool recycledViewPool = adapterRecyclerView.getRecycledViewPool();
                    if (recycledViewPool != null) {
                        recycledViewPool.clear();
                    }
                }

                RecyclerView adapterRecyclerView2 = findViewById(R.id.recyclerView);
                if (adapterRecyclerView2 != null) {
                    adapterRecyclerView2.setAdapter(listAdapter);
                }

            }
        }

        // A new observer object is built on every call, but it is attached only while
        // listObserverRegistered is still false.
        RecyclerView.AdapterDataObserver observer;
        observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                View v = StreamWithCatActivity.this.findViewById(R.id.includeNoDataLayout);
                if (v != null) {

                    Integer streamCount = null;
                    if (listAdapter != null) {
                        streamCount = Integer.valueOf(listAdapter.getItemCount());
                    }
                    // The no-data layout is visible only when the list adapter exists and holds
                    // zero items. Without an adapter it is hidden.
                    v.setVisibility(streamCount != null && streamCount.intValue() == 0 ? View.VISIBLE : View.GONE);
                }

            }
        };

        // An observer is registered once, on the first call that ends with a list adapter present.
        StreamListAdapter currentListAdapter = listAdapter;
        if (currentListAdapter != null && !listObserverRegistered) {
            currentListAdapter.registerAdapterDataObserver(observer);
            listObserverRegistered = true;
        }
    }

    /**
     * Chooses the layout from streamType and the liveTypeGridList preference, so it must run after
     * streamType is set. Live streams show the iv_type toggle with an icon matching the
     * preference, and other types always get a grid with the toggle hidden.
     */
    public final void setupViewType() {
        if (Intrinsics.areEqual(streamType, "live")) {
            final ImageView view = findViewById(R.id.iv_type);
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            final SharedPreferences preferences = AppPreferences.sharedPreferences;
            // When preferences are missing, this counts as list mode, the same as setupAdapter's
            // check.
            final boolean isGridView = preferences != null && preferences.getBoolean("liveTypeGridList", false);
            if (isGridView) {
                ImageView view2 = findViewById(R.id.iv_type);
                if (view2 != null) {
                    view2.setImageDrawable(getDrawable(R.drawable.ic_grid_view));
                }

                setupLayoutManager(true);
            } else {
                setupLayoutManager(false);
                final ImageView view3 = findViewById(R.id.iv_type);
                if (view3 != null) {
                    view3.setImageDrawable(getDrawable(R.drawable.ic_list_view));
                }
            }
        } else {
            // 为非直播内容设置网格视图
            setupLayoutManager(true);
            final ImageView viewHide = findViewById(R.id.iv_type);
            if (viewHide != null) {
                viewHide.setVisibility(View.GONE);
            }
        }

        final ImageView view4 = findViewById((R.id.iv_type));
        if (view4 != null) {
            // The click listener is attached in every case, even when the icon was hidden above.
            view4.setOnClickListener(new ViewTypeClickListener(this));
        }
    }


    /**
     * With true, the recycler view and the category picker are shown and the no-data layout is
     * hidden. With false, the reverse happens. setupAdapter only ever passes true.
     */
    public final void showContent(boolean show) {
        if (show) {
            final View includeNoDataLayout = findViewById(R.id.includeNoDataLayout);
            if (includeNoDataLayout != null) {
                includeNoDataLayout.setVisibility(View.GONE);
            }
            final RecyclerView recyclerView = findViewById((R.id.recyclerView));
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            final LinearLayout linearCategories = findViewById(R.id.ll_select_categories);
            if (linearCategories != null) {
                linearCategories.setVisibility(View.VISIBLE);
            }
        } else {
            final View includeNoDataLayout2 = findViewById(R.id.includeNoDataLayout);
            if (includeNoDataLayout2 != null) {
                includeNoDataLayout2.setVisibility(View.VISIBLE);
            }
            final RecyclerView recyclerView = findViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.GONE);
            }
            final LinearLayout linearCategories = findViewById(R.id.ll_select_categories);
            if (linearCategories != null) {
                linearCategories.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // For a normal open, both focus calls put focus on the back button, so key navigation and
        // touch mode start from there.
        if (!openedFromSearch) {
            final ImageView backButton = findViewById(R.id.ivBack);
            if (backButton != null) {
                backButton.requestFocus();
            }
            final ImageView backButton2 = findViewById(R.id.ivBack);
            if (backButton2 != null) {
                backButton2.requestFocusFromTouch();
            }
        }
        // Ads are loaded into rl_ads on every resume, including a return from another screen.
        loadAds((RelativeLayout) findViewById(R.id.rl_ads));
    }

}
