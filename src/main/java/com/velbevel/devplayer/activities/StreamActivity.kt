/*
 * Shows the streams of one content type, such as movie, live or radio, with a category side list,
 * a search field and a choice of grid layouts. The content type and starting category come from
 * the intent. The view model's category list picks a category, which loads streams, and the stream
 * list rebuilds one of two adapters. The view model's two filtered lists feed whichever adapter
 * exists. The preferences liveItemType and isStreamSmallView are shared by the span calculation,
 * the adapter choice and the search path, so changing either re-runs layout and adapter setup.
 */
package com.velbevel.devplayer.activities

import adapters.CategoryAdapter
import adapters.StreamAdapter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velbevel.devplayer.models.CategoryModel
import com.velbevel.devplayer.models.StreamDataModel
import com.velbevel.devplayer.viewmodels.StreamCatViewModel
import com.velbevel.iptvxtreamplayer.R
import com.google.android.play.core.assetpacks.y
import helper.PopUpHelper
import javax.inject.Inject
import live.LiveEpgAdapter
import prefs.AppPreferences
import ui.BaseActivity
import ui.LiveStreamCallback
import utils.GifUtils
import utils.ScreenUtils
import utils.WindowUtils

class StreamActivity : BaseActivity() {

    /**
     * Main-thread handler, created on the first keystroke, that delays searches; pendingRunnable
     * is the search still waiting, cancelled by the next keystroke or by the final-search button.
     */
    private var handler: Handler? = null
    private var pendingRunnable: Runnable? = null
    private val viewModel: StreamCatViewModel by viewModels()

    /**
     * Category whose streams are shown. It comes from the intent's "model" extra, the first loaded
     * category, a user click, or a fixed one built locally for radio.
     */
    private var selectedCategory: CategoryModel? = null
    private var categories: ArrayList<CategoryModel>? = null
    /**
     * Set once in onCreate from the intent. Until then it is empty, so any helper called earlier
     * treats the screen as neither radio nor live.
     */
    private var contentType: String = ""
    /**
     * Last full list from uiStreams. Search filters this list, and a blank query restores it
     * unchanged.
     */
    private var streams: ArrayList<StreamDataModel>? = null

    /**
     * At most one adapter is built per stream list: liveStreamAdapter when the content is live and
     * liveItemType is 1, otherwise streamAdapter. The other stays null, so updates to its filtered
     * list do nothing.
     */
    private var streamAdapter: StreamAdapter? = null
    private var liveStreamAdapter: LiveEpgAdapter? = null

    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * False only for live content with liveItemType 1. Then the grid uses 1 column, or 2 on large
     * and medium screens, instead of the screen-based count.
     */
    private var isListLayout = true

    /**
     * Persisted as isStreamSmallView (default true). It shows or hides the side category panel and
     * shifts the column count in setupGridLayout.
     */
    private var isSmallView = true

    @Inject
    lateinit var popUpHelper: PopUpHelper

    private var categoriesAdapter: CategoryAdapter? = null

    /**
     * True when the intent action is action_search; onResume then leaves focus on the search field
     * instead of moving it to the back button.
     */
    private var openedFromSearch = false

    // labels once
    private var recentWatchLabel = "Recent Watch"
    /**
     * These defaults are replaced by string resources in onCreate before they are passed to
     * loadFilters.
     */
    private var favoritesLabel = "FAVORITES"
    private var allLabel = "all"
    private var uncategorizedLabel = "UnCategories"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.prepare(this)
        setContentView(R.layout.stream_layout)

        findViewById<TextView>(R.id.tvTitle)?.visibility = View.GONE
        findViewById<ImageView>(R.id.ivMenu)?.visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llSelectCategories)?.setOnClickListener {
            val categoriesLayout = findViewById<LinearLayout>(R.id.llCategories)
            // Flips the category list and shows the search/sort bar only while the list is hidden;
            // if the list view is missing, nothing is assigned to it.
            categoriesLayout?.isVisible = categoriesLayout?.isVisible?.not() ?: false
            findViewById<LinearLayout>(R.id.llSearchSort)?.isVisible = categoriesLayout?.isVisible?.not() ?: true
        }
        findViewById<ImageView>(R.id.ivSort)?.setOnClickListener {
            val categoriesLayout = findViewById<LinearLayout>(R.id.llCategories)
            // Unlike the category toggle, sort always opens the category list and so always hides
            // the search/sort bar.
            categoriesLayout?.isVisible = true
            findViewById<LinearLayout>(R.id.llSearchSort)?.isVisible = categoriesLayout?.isVisible?.not() ?: true
        }
        findViewById<ImageView>(R.id.ivBack)?.setOnClickListener { onBackPressed() }

        isSmallView = AppPreferences.sharedPreferences?.getBoolean("isStreamSmallView", true) ?: true
        // This first call runs while contentType is still empty, so only the side panel visibility
        // is applied; the radio icon is set by the later call.
        updateSideMenu()
        findViewById<ImageView>(R.id.ivMenu)?.setOnClickListener {
            isSmallView = isSmallView.not()
            AppPreferences.sharedPreferences?.edit { putBoolean("isStreamSmallView", isSmallView) }
            updateSideMenu()
            // The column count depends on isSmallView, so the grid is rebuilt after each toggle.
            setupGridLayout()
        }

        recentWatchLabel = getString(R.string.recent_watch)
        favoritesLabel = getString(R.string.favorites)
        allLabel = getString(R.string.all)
        uncategorizedLabel = getString(R.string.uncategories)

        // Search filters (UI)
        findViewById<EditText>(R.id.etSearchText)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Search only after typing has paused
                pendingRunnable?.let { handler?.removeCallbacks(it) }
                val value = s?.toString() ?: ""
                val runnable = Runnable { searchStreams(value) }
                pendingRunnable = runnable
                if (handler == null) handler = Handler(Looper.getMainLooper())
                // Search runs 1000 ms after the last keystroke. Each keystroke cancels the waiting
                // search, so typing "abc" quickly gives one search for "abc".
                handler?.postDelayed(runnable, 1000)
            }
        })

        findViewById<EditText>(R.id.etCategorySearch)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s?.toString() ?: ""
                val filtered = ArrayList<CategoryModel>()
                // Filters case-insensitively by name and skips categories with no name; an empty
                // query keeps them all. The adapter is rebuilt on each keystroke from the full
                // categories list.
                categories?.filterTo(filtered) { it.name?.contains(query, ignoreCase = true) == true }
                categoriesAdapter = CategoryAdapter(
                    filtered,
                    this@StreamActivity,
                    contentType,
                    selectedCategory,
                    object : CategoryAdapter.OnCategoryClickListener {
                        override fun onCategoryClick(category: CategoryModel) = selectCategory(category)
                    }
                )
                findViewById<RecyclerView>(R.id.recyclerViewCategories)?.adapter = categoriesAdapter
            }
        })

        findViewById<ImageView>(R.id.ivSearch)?.let { searchView ->
            y.b(searchView) {
                findViewById<EditText>(R.id.etSearchText)?.let { et ->
                    et.isVisible = et.isVisible.not()
                    if (et.isVisible) {
                        // Clearing the text fires the search watcher, so about a second later a
                        // blank search restores the full stream list.
                        et.setText("")
                        et.requestFocus()
                    } else {
                        // Hiding the field resets the label and moves focus to the back button.
                        findViewById<TextView>(R.id.tvSearchText)?.setText(R.string.search)
                        findViewById<ImageView>(R.id.ivBack)?.requestFocus()
                        findViewById<ImageView>(R.id.ivBack)?.requestFocusFromTouch()
                    }
                }
            }
        }

        findViewById<ImageView>(R.id.ivFinalSearch)?.let { finalSearchView ->
            y.b(finalSearchView) {
                // Runs the search at once. Clearing the field then fires the watcher, which queues
                // a blank search; the removeCallbacks call after it cancels that search so the
                // result stays on screen.
                searchStreams(findViewById<EditText>(R.id.etSearchText)?.text?.toString() ?: "")
                findViewById<EditText>(R.id.etSearchText)?.setText("")
                pendingRunnable?.let { handler?.removeCallbacks(it) }
                findViewById<EditText>(R.id.etSearchText)?.visibility = View.GONE
            }
        }

        // routing from intent
        openedFromSearch = intent?.action?.takeIf { it.isNotEmpty() }?.let { action ->
            if (action == "action_search") {
                // A search intent opens the search field at once, as if the icon were tapped.
                findViewById<ImageView>(R.id.ivSearch)?.performClick()
                true
            } else false
        } ?: false

        selectedCategory = intent?.getParcelableExtra("model")
        // Without a category the "type" extra decides, with "movie" as the default. With a
        // category its own type decides, and an empty type triggers back navigation.
        contentType = if (selectedCategory == null) {
            intent.getStringExtra("type") ?: "movie"
        } else {
            val t = selectedCategory?.type ?: "movie"
            if (t.isEmpty()) onBackPressed()
            t
        }

        // Run again now that contentType is known, because the icon, toggle and column count all
        // depend on it.
        updateSideMenu()
        setupViewTypeToggle()
        setupGridLayout()

        // Observers
        viewModel.uiCategories.observe(this) { cats ->
            categories = cats
            if (cats.isNullOrEmpty()) {
                findViewById<View>(R.id.include_progress_bar)?.visibility = View.GONE
                setContentVisible(false)
            } else {
                // Keeps the category passed in the intent if there is one, otherwise the first.
                // Either way this starts a stream load.
                selectCategory(selectedCategory ?: cats.first())
                setupCategoryList()
            }
        }

        viewModel.uiStreams.observe(this) { list ->
            findViewById<View>(R.id.include_progress_bar)?.visibility = View.GONE
            streams = list
            // Both adapters are dropped so setupAdapter builds fresh ones for the new list instead
            // of updating the old ones.
            streamAdapter = null
            liveStreamAdapter = null
            // setupAdapter does nothing for an empty list, so the no-data view set here remains.
            if (list.isNullOrEmpty()) setContentVisible(false)
            setupAdapter()
        }

        viewModel.filteredStreams.observe(this) { list ->
            streamAdapter?.updateList(list)
        }

        viewModel.filteredSearchStreams.observe(this) { list ->
            liveStreamAdapter?.updateList(list)
        }

        // kick off load filters
        if (contentType == "radio") {
            // Radio skips category loading: a fixed category is built here and streams load
            // directly, and loadStreams shows the progress bar.
            selectedCategory = CategoryModel().apply {
                id = "-6"
                name = getString(R.string.radio)
                type = "radio"
            }
            loadStreams()
        } else {
            findViewById<View>(R.id.include_progress_bar)?.visibility = View.VISIBLE
            viewModel.loadFilters(contentType, uncategorizedLabel, recentWatchLabel, favoritesLabel, allLabel)
        }

        GifUtils.loadGif(this, findViewById<ImageView>(R.id.gifImage))
    }

    override fun onResume() {
        super.onResume()
        // Focus goes to the back button on each resume, except when the screen was opened for
        // search.
        if (openedFromSearch.not()) {
            findViewById<ImageView>(R.id.ivBack)?.requestFocus()
            findViewById<ImageView>(R.id.ivBack)?.requestFocusFromTouch()
        }
        loadBannerAds(findViewById<RelativeLayout>(R.id.rl_ads), findViewById<RelativeLayout>(R.id.rl_ads2))
    }

    // SEARCH/UI helpers

    private fun selectCategory(category: CategoryModel?) {
        if (category != null) {
            // A null category is ignored, so the label and the streams stay as they were.
            selectedCategory = category as CategoryModel?
            findViewById<TextView>(R.id.tvCatSelection)?.text = selectedCategory?.name ?: ""
            loadStreams()
        }
    }

    private fun loadStreams() {
        findViewById<View>(R.id.include_progress_bar)?.visibility = View.VISIBLE
        // With no selected category, an empty id and an empty type are passed.
        viewModel.loadStreams(
            contentType,
            selectedCategory?.id ?: "",
            selectedCategory?.type ?: "",
            false
        )
    }

    private fun setupGridLayout() {
        // Stale item views and the recycled pool are cleared so views laid out for the previous
        // span are not reused.
        findViewById<RecyclerView>(R.id.recyclerView)?.removeAllViewsInLayout()
        findViewById<RecyclerView>(R.id.recyclerView)?.recycledViewPool?.clear()
        // Example: on a large screen, live content, not compact, liveItemType 2 and small view
        // with a basic count of 5 gives 5 - 2 = 3 columns. With liveItemType 3 and small view off,
        // it gives 5 + 1 = 6.
        val span = if (isListLayout) {
            val basic = ScreenUtils.getColumnCount(this)
            when {
                ScreenUtils.isLargeScreen(this) -> {
                    if (contentType == "live" && ScreenUtils.isCompactLayout().not()) {
                        if ((AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) != 3) {
                            if (isSmallView) basic - 2 else basic - 1
                        } else {
                            if (isSmallView) basic + 2 else basic + 1
                        }
                    } else {
                        if (isSmallView) basic else basic + 2
                    }
                }

                ScreenUtils.isMediumScreen(this) -> {
                    if (contentType == "live" && ScreenUtils.isCompactLayout().not()) {
                        if (isSmallView) basic - 1 else basic
                    } else {
                        if (isSmallView) basic + 1 else basic + 2
                    }
                }

                else -> {
                    if (contentType != "live") {
                        if (isSmallView) basic + 1 else basic + 1
                    } else {
                        if ((AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 3) {
                            if (isSmallView) basic + 1 else basic + 1
                        } else {
                            if (isSmallView) basic + 0 else basic + 0
                        }
                    }
                }
            }
        } else if (ScreenUtils.isLargeScreen(this) || ScreenUtils.isMediumScreen(this)) 2 else 1
        // A span of zero or less, such as a basic count of 1 minus 2, is raised to 1.
        gridLayoutManager = GridLayoutManager(this, if (span > 0) span else 1)
        findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager = gridLayoutManager
    }

    private fun updateSideMenu() {
        // Only radio changes the menu icon: a cross while the side panel is open, a menu icon
        // otherwise.
        if (contentType == "radio") {
            findViewById<ImageView>(R.id.ivMenu)?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, if (isSmallView) R.drawable.ic_cross else R.drawable.ic_menu_unselected
                )
            )
        }
        findViewById<LinearLayout>(R.id.sideCategories)?.isVisible = isSmallView
    }

    private fun searchStreams(value: String) {
        // Same test as in setupAdapter: live content in liveItemType 1 uses the search list that
        // feeds liveStreamAdapter, otherwise the one that feeds streamAdapter.
        val ui = (contentType == "live" && (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1)
        if (streams.isNullOrEmpty()) return
        // With no streams loaded, nothing happens. A blank query republishes the full list
        // directly, without filtering in the view model.
        if (value.isBlank()) {
            if (ui) viewModel.filteredSearchStreams.value = streams else viewModel.filteredStreams.value = streams
        } else {
            viewModel.searchStreams(value, streams!!, ui)
        }
    }

    private fun setupAdapter() {
        val ui = (contentType == "live" && (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1)
        if (ui) {
            if (streams.isNullOrEmpty().not()) {
                // The adapter gets its own list copy, so filtering it does not change streams.
                val list = ArrayList<StreamDataModel>().apply { addAll(streams!!) }
                setContentVisible(true)
                // An existing adapter only gets the new list; the no-data observer is registered
                // just once, when the adapter is created.
                liveStreamAdapter?.updateList(list) ?: run {
                    liveStreamAdapter = LiveEpgAdapter(
                        this,
                        list,
                        null,
                        selectedCategory,
                        false,
                        popUpHelper,
                        LiveStreamCallback(this, this)
                    )
                    findViewById<RecyclerView>(R.id.recyclerView)?.adapter = liveStreamAdapter
                    // Shows the no-data layout whenever the adapter drops to zero items, for
                    // example when a search finds nothing. Added once, with the adapter.
                    liveStreamAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                        override fun onChanged() {
                            findViewById<View>(R.id.includeNoDataLayout)?.visibility =
                                if (liveStreamAdapter?.itemCount == 0) View.VISIBLE else View.GONE
                        }
                    })
                }
            }
            return
        }

        if (streams.isNullOrEmpty().not()) {
            val list = ArrayList<StreamDataModel>().apply { addAll(streams!!) }
            setContentVisible(true)
            streamAdapter?.updateList(list) ?: run {
                streamAdapter = StreamAdapter(
                    list,
                    this,
                    contentType,
                    selectedCategory?.id,
                    true,
                    popUpHelper
                )
                // The pool is cleared before the grid adapter is set, as in setupGridLayout, so
                // views from the live adapter are not reused.
                findViewById<RecyclerView>(R.id.recyclerView)?.recycledViewPool?.clear()
                findViewById<RecyclerView>(R.id.recyclerView)?.adapter = streamAdapter
                streamAdapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        findViewById<View>(R.id.includeNoDataLayout)?.visibility =
                            if (streamAdapter?.itemCount == 0) View.VISIBLE else View.GONE
                    }
                })
            }
        }
    }

    private fun setupViewTypeToggle() {
        isListLayout = ((AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) == 1).not()
        if (contentType == "live") {
            findViewById<ImageView>(R.id.ivType)?.visibility = View.VISIBLE
            val src = when (AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1) {
                1 -> R.drawable.ic_grid_epg
                2 -> R.drawable.ic_grid_view
                3 -> R.drawable.ic_list_view
                else -> R.drawable.ic_grid_view
            }
            findViewById<ImageView>(R.id.ivType)?.setImageDrawable(ContextCompat.getDrawable(this, src))
        } else {
            isListLayout = true
            findViewById<ImageView>(R.id.ivType)?.visibility = View.GONE
        }
        findViewById<ImageView>(R.id.ivType)?.setOnClickListener {
            val itemType = AppPreferences.sharedPreferences?.getInt("liveItemType", 1) ?: 1
            // Cycles 1 -> 2 -> 3 -> 1. A stored value above 3 also wraps to 1.
            val n = if (itemType + 1 > 3) 1 else itemType + 1
            AppPreferences.sharedPreferences?.edit { putInt("liveItemType", n) }
            // The order matters: the icon and isListLayout are updated first, then the span is
            // computed from them, then both adapters are dropped and rebuilt for the new type.
            setupViewTypeToggle()
            setupGridLayout()
            streamAdapter = null
            liveStreamAdapter = null
            setupAdapter()
        }
    }

    /**
     * Shows the list and the category selector, or hides both and shows the no-data view.
     */
    private fun setContentVisible(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.includeNoDataLayout)?.visibility = View.GONE
            findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.llSelectCategories)?.visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.includeNoDataLayout)?.visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.recyclerView)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.llSelectCategories)?.visibility = View.GONE
        }
    }

    private fun setupCategoryList() {
        // Matching uses category ids. Each index whose id equals the selected category's id is
        // passed to e0 on the category list.
        if (categories.isNullOrEmpty()) return
        findViewById<RecyclerView>(R.id.recyclerViewCategories)?.layoutManager = LinearLayoutManager(this)
        categoriesAdapter = CategoryAdapter(
            categories!!,
            this,
            contentType,
            selectedCategory,
            object : CategoryAdapter.OnCategoryClickListener {
                override fun onCategoryClick(category: CategoryModel) = selectCategory(category)
            }
        )
        findViewById<RecyclerView>(R.id.recyclerViewCategories)?.adapter = categoriesAdapter
        categories?.forEachIndexed { i, category ->
            if (selectedCategory == null || selectedCategory?.id != category.id) return@forEachIndexed
            findViewById<RecyclerView>(R.id.recyclerViewCategories)?.e0(i)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation recreates the activity, so onCreate runs again and rereads the intent and
        // preferences.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ||
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        ) recreate()
    }

    companion object {
        const val ZERO = 0
    }
}
