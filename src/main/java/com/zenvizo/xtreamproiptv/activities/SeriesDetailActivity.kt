/*
 * Shows the detail screen for the series passed in the "model" extra: a backdrop image pager,
 * metadata rows, favourite, playlist and trailer actions, a season picker and an episode list.
 * Episodes come from the SeriesEpisodesHolder cache when DashboardState marks this series as
 * already loaded, and otherwise from a get_series_info request. Either way, populateSeasons builds
 * the sorted season list and checks the recent-watches table to choose the resume episode and
 * season. selectSeason then fills the list from the cache. The play clicks read the shared
 * currentEpisode and seasonEpisodes, and going back clears the cache.
 */
package com.zenvizo.xtreamproiptv.activities

import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.velbevel.iptvxtreamplayer.R
import com.zenvizo.xtreamproiptv.models.EpisodeSeasonModel
import com.zenvizo.xtreamproiptv.models.StreamDataModel

import app.iptv.main.activities.BackButtonFocusListener
import app.iptv.main.activities.PlaylistSelectListener
import app.iptv.main.activities.ReadMoreSpan
import app.iptv.main.adapters.DetailPagerAdapter
import app.iptv.main.adapters.EpisodeListAdapter
import app.iptv.main.adapters.SeasonListAdapter
import app.iptv.main.database.AppPrefs
import app.iptv.main.database.LoginPrefs
import app.iptv.main.database.M3uImporter
import app.iptv.main.database.PlaybackStore
import app.iptv.main.helpers.ActivityUtils
import app.iptv.main.callbacks.FavouriteCallback
import app.iptv.main.callbacks.SeasonsCallback
import app.iptv.main.utils.ApiClient
import app.iptv.main.utils.ApiService
import app.iptv.main.utils.AppUtils
import app.iptv.main.utils.DashboardState
import app.iptv.main.utils.DialogCloseListener
import app.iptv.main.utils.DialogDismissCallback
import app.iptv.main.utils.DialogUtils
import app.iptv.main.utils.EpgUrlBuilder
import app.iptv.main.utils.PlayerLauncher
import app.iptv.main.utils.SeriesInfoCallback
import app.iptv.main.utils.ToastUtils
import app.iptv.main.utils.cache.SeriesEpisodesHolder
import app.iptv.main.utils.pager.transformer.PagerTransformer

import java.util.Collections

import kotlinx.android.synthetic.main.activity_series_detail.*

class SeriesDetailActivity : AppCompatActivity(), View.OnClickListener {
    // Holds the last list read from SeriesEpisodesHolder in selectSeason; it is replaced on every
    // season change.
    var episodes: ArrayList<EpisodeSeasonModel>? = null
    var streamModel: StreamDataModel? = null
    var pagerAdapter: DetailPagerAdapter? = null
    // Episode that the play buttons start and whose name is shown; set from watch history or from
    // the first episode of the selected season.
    var currentEpisode: EpisodeSeasonModel? = null
    // Mirrors the favourite state; it decides whether a heart click adds or removes, and the
    // callback results update it.
    var isFavourite = false
    // Season number most recently passed to selectSeason; the season dialog receives it to mark
    // the current choice.
    var selectedSeason = 0
    // Episodes of the selected season only, in cache order; this list is handed to the player
    // along with currentEpisode.
    var seasonEpisodes = ArrayList<EpisodeSeasonModel>()
    // Image URLs for the backdrop pager; loadSeriesInfo uses its first entry as the banner.
    var backdropUrls: ArrayList<String>? = ArrayList()
    // Distinct season numbers sorted ascending; an empty list keeps the season dialog from
    // opening.
    var seasonNumbers = ArrayList<Int>()

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Orientation handling is delegated entirely to AppUtils.handleOrientation, on every
        // configuration change.
        AppUtils.handleOrientation(newConfig.orientation, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the layout is
        // built without the status bar.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        ActivityUtils.applyTheme(this)
        setContentView(R.layout.activity_series_detail)
        val intent = intent
        intent.action
        intent.extras?.getString("type")
        // With no model extra, streamModel stays null, every metadata row below falls to its empty
        // branch and the series id sent to the server is empty.
        streamModel = intent.extras?.getParcelable("model")
        tvCurrentEpisodeName?.requestFocus()
        if (streamModel != null) {
            // Without a backdrop path the cover alone becomes the single pager image; with
            // neither, the pager is never set up.
            if (streamModel!!.backdropPath.isNullOrEmpty()) {
                if (!streamModel!!.cover.isNullOrEmpty()) {
                    backdropUrls = ArrayList<String>()
                    backdropUrls!!.add(streamModel!!.cover ?: "")
                    setupBackdropPager()
                }
            } else {
                val imageUrls = streamModel!!.backdropPath
                // The backdrop path is a comma-separated list, so "a.jpg,b.jpg" gives two pages
                // and a non-empty cover adds a third at the end.
                backdropUrls = ArrayList<String>(listOf(*imageUrls!!.split(",".toRegex()).toTypedArray()))
                if (!streamModel!!.cover.isNullOrEmpty()) {
                    backdropUrls?.add(streamModel!!.cover ?: "")
                    setupBackdropPager()
                }
                if (!backdropUrls.isNullOrEmpty()) {
                    setupBackdropPager()
                }
            }
        }
        ll_duration?.visibility = View.GONE
        if (!streamModel?.director.isNullOrEmpty()) {
            ll_director?.visibility = View.VISIBLE
            tv_director?.text = streamModel?.director
        } else {
            tv_director?.text = getString(R.string.n_a)
            ll_director?.visibility = View.GONE
        }
        // A comma decimal is turned into a dot before parsing, and the value is halved for the
        // bar; "7,5" becomes 7.5 and, if parsed as such, 3.75 stars.
        var rating = streamModel?.rating
        if (!rating.isNullOrEmpty()) {
            if (rating.contains(",")) {
                rating = rating.replace(",", ".")
            }
            ratingBar?.rating = AppUtils.parseFloat(rating) / 2
        } else {
            // Only the rating row is hidden here; the bar keeps whatever rating it had.
            ll_rating?.visibility = View.GONE
        }
        if (!streamModel?.releaseDate.isNullOrEmpty()) {
            ll_release_date?.visibility = View.VISIBLE
            tv_release_date?.text = streamModel?.releaseDate
        } else {
            tv_release_date?.text = getString(R.string.n_a)
            ll_release_date?.visibility = View.GONE
        }
        if (!streamModel?.genre.isNullOrEmpty()) {
            ll_genre?.visibility = View.VISIBLE
            tv_genre?.text = streamModel?.genre
        } else {
            tv_genre?.text = getString(R.string.n_a)
            ll_genre?.visibility = View.GONE
        }
        if (!streamModel?.cast.isNullOrEmpty()) {
            ll_cast?.visibility = View.VISIBLE
            tv_cast?.text = streamModel?.cast
        } else {
            tv_cast?.text = getString(R.string.n_a)
            ll_cast?.visibility = View.GONE
        }
        if (!streamModel?.youtubeTrailer.isNullOrEmpty()) {
            ll_watch_tailler?.visibility = View.VISIBLE
        } else {
            ll_watch_tailler?.visibility = View.GONE
        }
        val strDesc = streamModel?.plot
        if (!strDesc.isNullOrEmpty()) {
            ll_description?.visibility = View.VISIBLE
            // Plots over 150 characters show only their first 150 plus a tappable "view more", and
            // the full text goes to ReadMoreSpan; a 400-character plot shows 150 characters.
            if (strDesc.length > 150) {
                // Made focusable so the shortened description can take focus, which lets the span
                // be reached without touch.
                tv_description?.isFocusable = true
                val sourceString = strDesc.substring(0, 150) + "..." + "view more"
                val wordTwoSpan = SpannableString(sourceString)
                val readMoreSpan = ReadMoreSpan(strDesc, this, wordTwoSpan)

                val typedValue = TypedValue()
                // The span colour is resolved from the current theme's colorAccent attribute, so
                // it follows whichever theme ActivityUtils.applyTheme set.
                theme.resolveAttribute(R.attr.colorAccent, typedValue, true)
                val textColorAccent = typedValue.data

                // "view more" occupies characters 153..162 of the shortened text
                wordTwoSpan.setSpan(readMoreSpan, 153, 162, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                wordTwoSpan.setSpan(
                    ForegroundColorSpan(textColorAccent),
                    153,
                    162,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tv_description?.text = wordTwoSpan
                // LinkMovementMethod is what lets clicks reach the ClickableSpan-style read-more
                // span inside a plain TextView.
                tv_description?.movementMethod = LinkMovementMethod.getInstance()
            } else {
                tv_description?.text = strDesc
            }
        } else {
            tv_description?.text = getString(R.string.n_a)
            tv_description?.isFocusable = false
            tv_description?.visibility = View.GONE
        }
        tv_series_name?.text = streamModel?.name ?: ""
        val m3uImporter = M3uImporter(this)
        // Favourite state is read from the local store's "favourite" category for this stream when
        // the screen opens.
        isFavourite = m3uImporter.isInCategory(streamModel, "favourite")
        AppUtils.setFavouriteIcon(iv_favourite_heart, isFavourite)
        // The cached episodes are reused only when the last loaded series id matches this one, the
        // loaded flag is set and the cache is non-empty; otherwise the server is asked again.
        if (DashboardState.lastSeriesId == (streamModel?.seriesId ?: 0) && DashboardState.isSeriesLoaded) {
            if (!SeriesEpisodesHolder.episodes.isNullOrEmpty()) {
                // With cached data no request is made, so the spinner is hidden straight away.
                include_progress_bar?.visibility = View.GONE
                populateSeasons(SeriesEpisodesHolder.episodes)
                tvCurrentEpisodeName?.requestFocus()
            } else {
                loadSeriesInfo()
            }
        } else {
            loadSeriesInfo()
        }
        tv_season_title?.setOnClickListener(this)
        ll_watch_tailler?.setOnClickListener(this)
        tv_favourite?.setOnClickListener(this)
        ll_heart_favourite?.setOnClickListener(this)
        tv_series_name?.setOnClickListener(this)
        iv_down?.setOnClickListener(this)
        ll_season_title?.setOnClickListener(this)
        rl_videolayout?.setOnClickListener(this)
        iv_play?.setOnClickListener(this)
        ll_play?.setOnClickListener(this)
        viewPager?.setOnClickListener(this)
        ll_season_focus?.setOnClickListener(this)
        ivBack?.setOnClickListener(this)
        tvCurrentEpisodeName?.setOnClickListener(this)
        ll_add_playlist?.setOnClickListener(this)
        ll_info?.visibility = View.GONE

        // The side shadow is only replaced on TV; the "themes" preference defaults to 4, and
        // values outside 1..4 fall back to the theme one drawable.
        rl_shadow?.background = ActivityUtils.getShadowBackground(this)
        if (AppUtils.isTv(this)) {
            rl_side_shadow?.background = when (AppPrefs.sharedPreferences?.getInt("themes", 4) ?: 4) {
                1 -> {
                    ContextCompat.getDrawable(this, R.drawable.theme_one_side_shadow)
                }
                2 -> {
                    ContextCompat.getDrawable(this, R.drawable.theme_two_side_shadow)
                }
                3 -> {
                    ContextCompat.getDrawable(this, R.drawable.theme_three_side_shadow)
                }
                4 -> {
                    ContextCompat.getDrawable(this, R.drawable.theme_four_side_shadow)
                }
                else -> {
                    ContextCompat.getDrawable(this, R.drawable.theme_one_side_shadow)
                }
            }
        }

        // The back button gets its own focus listener.
        ivBack?.onFocusChangeListener = BackButtonFocusListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_watch_tailler -> {
                // The trailer value is checked again at click time because the row can still
                // receive clicks; an empty value only shows a "no trailer" toast.
                val tailer = streamModel?.youtubeTrailer
                if (!tailer.isNullOrEmpty()) {
                    val youtubePlayerIntent = Intent(this, YouTubePlayerActivity::class.java)
                    youtubePlayerIntent.putExtra("youtube_trailer", tailer)
                    startActivity(youtubePlayerIntent)
                } else {
                    ToastUtils.create(
                        AppActivity.appContext,
                        getString(R.string.no_trailer),
                        3000,
                        3
                    ).show()
                }
            }
            // The heart toggles on the stored state: add when not a favourite, otherwise remove
            // from "favourite". Both callbacks set the icon and flag from the reported result, not
            // from the intended change.
            R.id.ll_heart_favourite -> if (!isFavourite) {
                ActivityUtils.addToFavourite(this, streamModel, object : FavouriteCallback {
                    override fun onResult(isFav: Boolean) {
                        this@SeriesDetailActivity.isFavourite = isFav
                        AppUtils.setFavouriteIcon(iv_favourite_heart, isFav)
                    }
                })
            } else {
                ActivityUtils.removeFromCategory(this, streamModel, "favourite", object : FavouriteCallback {
                    override fun onResult(isFav: Boolean) {
                        AppUtils.setFavouriteIcon(iv_favourite_heart, isFav)
                        this@SeriesDetailActivity.isFavourite = isFav
                    }
                })
            }
            // Every play target below starts currentEpisode within the selected season's list, and
            // does nothing while that list is empty.
            R.id.ll_play -> if (!seasonEpisodes.isEmpty()) {
                EpgUrlBuilder.playEpisode(this, currentEpisode, seasonEpisodes, streamModel)
            }
            R.id.rl_videolayout -> if (!seasonEpisodes.isEmpty()) {
                EpgUrlBuilder.playEpisode(this, currentEpisode, seasonEpisodes, streamModel)
            }
            R.id.ivBack -> onBackPressed()
            R.id.iv_play -> if (!seasonEpisodes.isEmpty()) {
                EpgUrlBuilder.playEpisode(this, currentEpisode, seasonEpisodes, streamModel)
            }
            R.id.tvCurrentEpisodeName, R.id.viewPager -> if (!seasonEpisodes.isEmpty()) {
                EpgUrlBuilder.playEpisode(this, currentEpisode, seasonEpisodes, streamModel)
            }
            // All four season-header views open the same full-screen season dialog. The
            // SeasonListAdapter gets the sorted seasons, the current selection and a callback that
            // dismisses the dialog.
            R.id.ll_season_title, R.id.tv_season_title, R.id.iv_down, R.id.ll_season_focus -> {
                ll_season_focus?.clearFocus()
                if (seasonNumbers.isNotEmpty()) {
                    try {
                        val dialog = DialogUtils.createDialog(this, R.layout.show_category_dialog)
                        val ivCancel = dialog.findViewById<ImageView>(R.id.ivCancel)
                        val seasonRecyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
                        seasonRecyclerView?.layoutManager =
                            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                        val seasonListAdapter =
                            SeasonListAdapter(seasonNumbers, selectedSeason, this, DialogDismissCallback(dialog))
                        seasonRecyclerView?.adapter = seasonListAdapter
                        ivCancel!!.setOnClickListener(DialogCloseListener(dialog))
                        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        dialog.window?.setBackgroundDrawable(
                            ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay))
                        )
                        // The dialog is not shown while the activity is finishing, and any error
                        // building it is only printed.
                        if (!isFinishing) {
                            dialog.show()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // Without a model the playlist click does nothing.
            R.id.ll_add_playlist -> streamModel?.let {
                PlayerLauncher.addToPlaylist(this, it, PlaylistSelectListener())
            }
        }
    }

    override fun onBackPressed() {
        // Clearing the shared episode cache on back means the next visit to any series cannot
        // reuse it and will fetch again.
        SeriesEpisodesHolder.episodes = null
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // On each resume focus is moved to the back button, for both key and touch navigation.
        ivBack?.requestFocus()
        ivBack?.requestFocusFromTouch()
    }

    fun loadSeriesInfo() {
        // The season row and episode name stay hidden until seasons are known; populateSeasons
        // shows them again.
        findViewById<LinearLayout>(R.id.ll_season_focus)?.visibility = View.GONE
        findViewById<TextView>(R.id.tvCurrentEpisodeName)?.visibility = View.GONE
        // The banner is the first backdrop URL, or an empty string when there are none; it is
        // passed on to SeriesInfoCallback.
        val str_banner = if (backdropUrls.isNullOrEmpty()) "" else backdropUrls?.get(0) ?: ""
        include_progress_bar?.visibility = View.VISIBLE
        val str_series_id = streamModel?.seriesId ?: ""
        // The server base URL, username and password all come from LoginPrefs, with empty strings
        // when missing.
        val str_link = LoginPrefs.sharedPreferences?.getString("url", "") ?: ""
        val callback = object : SeasonsCallback {
            override fun onSuccess(episodeSeasonModels: ArrayList<EpisodeSeasonModel>?) {
                include_progress_bar?.visibility = View.GONE
                // A successful load records this series id and sets the loaded flag, which
                // onCreate checks to reuse the cache next time.
                DashboardState.isSeriesLoaded = true
                DashboardState.lastSeriesId = streamModel?.seriesId ?: ""
                populateSeasons(episodeSeasonModels)
            }

            override fun onError(error: String?) {
                // A failure clears the loaded flag so the next open fetches again; an empty error
                // message hides the spinner without a toast.
                DashboardState.isSeriesLoaded = false
                include_progress_bar?.visibility = View.GONE
                if (!error.isNullOrEmpty()) {
                    ToastUtils.create(
                        AppActivity.appContext, error,
                        3000, 3
                    ).show()
                }
            }
        }
        try {
            val episodeSeasonModels = ArrayList<EpisodeSeasonModel>()
            val call = ApiClient.getClient(str_link).create(ApiService::class.java)
                .getSeriesInfo(
                    LoginPrefs.sharedPreferences?.getString("username", "") ?: "",
                    LoginPrefs.sharedPreferences?.getString("password", "") ?: "",
                    "get_series_info",
                    str_series_id
                )
            // The request runs asynchronously through enqueue, and SeasonsCallback receives the
            // result.
            call?.enqueue(SeriesInfoCallback(str_banner, str_series_id, episodeSeasonModels, true, callback))
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors thrown while building the request are reported through the same onError path
            // as a failed response.
            callback.onError("Something went wrong, Please try again")
        }

    }

    fun showCurrentEpisodeName() {
        // Nothing changes while there is no current episode, so the previous text stays.
        if (currentEpisode != null) {
            // The series name is removed from the episode title, so "Show - Pilot" for series
            // "Show" displays " - Pilot".
            var episodeTitle = currentEpisode!!.title ?: ""

            streamModel?.let {
                if (episodeTitle.contains(it.name ?: "")) {
                    episodeTitle = episodeTitle.replace(it.name.toString(), "")
                }
            }

            findViewById<TextView>(R.id.tvCurrentEpisodeName)?.text = episodeTitle
        }
    }

    fun populateSeasons(episodeSeasonModels: ArrayList<EpisodeSeasonModel>?) {
        ll_progress?.visibility = View.GONE
        // A null or empty list leaves the seasons, the list and the current episode untouched,
        // apart from hiding the progress view.
        if (episodeSeasonModels != null && !episodeSeasonModels.isEmpty()) {
            val seasons: MutableSet<Int> = HashSet()
            for (episodeSeasonModel in episodeSeasonModels) {
                // A null season counts as 0. Building a set dedupes, so seasons 2, 1, 2 give {1,
                // 2}.
                seasons.add(episodeSeasonModel.season ?: 0)
            }
            // Seasons from earlier calls are merged in, so a repeated call can only add season
            // numbers.
            seasons.addAll(seasonNumbers)
            seasonNumbers.clear()
            seasonNumbers.addAll(seasons)
            if (seasonNumbers.size > 1) {
                Collections.sort(seasonNumbers)
            }
            ll_progress?.visibility = View.GONE
            // With a single season the picker is disabled and the arrow made invisible, so the
            // header keeps its layout space.
            if (seasonNumbers.size == 1) {
                ll_season_focus?.isClickable = false
                iv_down?.isClickable = false
                ll_season_title?.isClickable = false
                iv_down?.visibility = View.INVISIBLE
                ll_season_focus?.visibility = View.VISIBLE
                tvCurrentEpisodeName?.visibility = View.VISIBLE
            } else if (!seasonNumbers.isEmpty()) {
                ll_season_focus?.isClickable = true
                iv_down?.isClickable = true
                ll_season_title?.isClickable = true
                iv_down?.visibility = View.VISIBLE
                tvCurrentEpisodeName?.visibility = View.VISIBLE
                ll_season_focus?.visibility = View.VISIBLE
            } else {
                ll_season_focus?.visibility = View.GONE
                tvCurrentEpisodeName?.visibility = View.GONE
                tv_season_title?.text = getString(R.string.no_season)
                tv_season_title?.isClickable = false
            }

            // Look up the last watched episode of this series for the current user
            val playbackStore = PlaybackStore(this)
            val streamId = streamModel?.seriesId
            playbackStore.database = playbackStore.getReadableDatabase()
            playbackStore.database?.beginTransaction()
            var cursor: Cursor? = null
            val query = "SELECT * FROM table_recent_watches WHERE userid=? AND series_id=?"
            // Rows are matched by the stored user id, which defaults to "-1", and the series id.
            val userId = AppPrefs.sharedPreferences?.getString("userId", "-1") ?: "-1"
            var recordExist: StreamDataModel? = null
            try {
                cursor = playbackStore.database?.rawQuery(query, arrayOf(userId, streamId.toString()))
                // When several rows match, the loop overwrites the result each time, so the last
                // row returned is used.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        recordExist = playbackStore.getStreamFromCursor(cursor)
                    } while (cursor.moveToNext())
                }
                cursor?.close()
                playbackStore.database?.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
                recordExist = null
            } finally {
                cursor?.close()
                playbackStore.database?.endTransaction()
                playbackStore.closeDatabase()
            }

            if (recordExist != null) {
                if (episodeSeasonModels.isNotEmpty()) {
                    // The resumed episode is matched by episode id; if none matches,
                    // currentEpisode keeps its old value.
                    for (episodeSeasonModel in episodeSeasonModels) {
                        if (episodeSeasonModel.episodeId != null && episodeSeasonModel.episodeId == recordExist.episodeId) {
                            currentEpisode = episodeSeasonModel
                            break
                        }
                    }

                    var selectedSeason: Int? = null
                    // The watched season is used if it still exists, otherwise the lowest season;
                    // watched season 3 with seasons [1, 2] picks 1.
                    for (seasonNumber in seasonNumbers) {
                        if (seasonNumber == recordExist.seasonNumber) {
                            selectedSeason = seasonNumber
                            break
                        }
                    }
                    if (selectedSeason == null) {
                        selectedSeason = seasonNumbers[0]
                    }
                    // selectSeason keeps the resumed episode when it belongs to the chosen season,
                    // and otherwise replaces it with that season's first episode.
                    selectSeason(selectedSeason, true)
                    showCurrentEpisodeName()
                }
            } else {
                showCurrentEpisodeName()
                // Without history the lowest season is opened; seasonNumbers is non-empty here
                // because the incoming list was non-empty.
                selectSeason(seasonNumbers[0], true)
            }
        }
    }

    fun setupBackdropPager() {
        try {
            if (!backdropUrls.isNullOrEmpty()) {
                val transformer = PagerTransformer()
                // Each call creates a new adapter and adds one more page-change listener to the
                // pager. The stream icon is passed alongside the URLs.
                pagerAdapter = DetailPagerAdapter(this, backdropUrls!!, streamModel?.streamIcon)
                viewPager?.adapter = pagerAdapter
                viewPager?.setPageTransformer(true, transformer)
                // The page indicator is attached after the adapter is set, so it sees the page
                // count.
                indicator?.attachToPager(viewPager)
                viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(i: Int, v: Float, i1: Int) {}

                    // Always moves the pager to the last image
                    override fun onPageSelected(position: Int) {
                        // For three backdrops, selecting any page jumps to index 2 without
                        // animation.
                        val size = backdropUrls!!.size
                        viewPager?.setCurrentItem(size - 1, false)
                    }

                    override fun onPageScrollStateChanged(i: Int) {}

                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val zeroValue = 0
    }


    fun selectSeason(seasonNumber: Int, focusOnEpisodeName: Boolean) {
        selectedSeason = seasonNumber
        try {
            ll_season_focus?.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The header reads the localized "season" string followed by the number, e.g. "Season 3".
        tv_season_title?.text = getString(R.string.season) + " " + seasonNumber
        episodes = ArrayList()
        // Episodes come from the shared SeriesEpisodesHolder cache, not from the list given to
        // populateSeasons; with a null cache the season shows no episodes.
        episodes = SeriesEpisodesHolder.episodes
        seasonEpisodes.clear()
        if (episodes != null) {
            for (episode in episodes!!) {
                // A null episode season counts as 0, the same rule populateSeasons uses, so such
                // episodes fall under season 0.
                if ((episode.season ?: 0) == seasonNumber) {
                    seasonEpisodes.add(episode)
                }
            }
        }
        val episodeSeasonModels = seasonEpisodes
        ViewCompat.setNestedScrollingEnabled(recyclerView, false)

        // TV shows the episodes as a fixed-size horizontal row; other devices use a vertical list.
        if (AppUtils.isTv(this)) {
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            recyclerView?.layoutManager = layoutManager
            recyclerView.setNestedScrollingEnabled(false)
            recyclerView.setHasFixedSize(true)
        } else {
            recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }
        // For a season with no episodes, the current episode and the adapter are left as they
        // were.
        if (!episodeSeasonModels.isEmpty()) {
            val episodeListAdapter =
                EpisodeListAdapter(episodeSeasonModels, this, backdropUrls, streamModel)
            // A current episode from this season (such as one chosen from watch history) is kept;
            // otherwise the first episode of this season becomes current.
            if (currentEpisode == null || (currentEpisode!!.season ?: 0) != seasonNumber) {
                currentEpisode = episodeSeasonModels[0]
                showCurrentEpisodeName()
            }
            recyclerView?.adapter = episodeListAdapter
        }
        // Focus moves to play first, then to the episode name or to the season row depending on
        // the flag; the last request wins.
        ll_play?.requestFocus()
        ll_play?.requestFocusFromTouch()
        if (focusOnEpisodeName) {
            tvCurrentEpisodeName?.requestFocus()
        } else {
            ll_season_focus?.requestFocus()
            ll_season_focus?.requestFocusFromTouch()
        }
    }
}
