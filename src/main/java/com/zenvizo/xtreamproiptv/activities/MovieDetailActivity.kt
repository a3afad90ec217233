/*
 * Shows the detail screen for one movie or playlist entry: its name, favourite state, a backdrop
 * pager, a horizontal list of related streams, and info fetched from the server's get_vod_info
 * action. onCreate reads the stream model, the type and the category from intent extras and
 * settles the category id before populateDetails fills the views and starts the asynchronous info
 * request, whose result goes to MovieInfoCallback. A single onClick handles every tappable view by
 * id: play, trailer, favourite toggle, playlist add, detail expand, back and download. Downloading
 * goes through a confirmation dialog, then a storage-permission check that uses request code 101,
 * then downloadMovie, which picks a target folder and hands the stream URL to DownloadManager. The
 * fields model, type and categoryId are written in onCreate and read by populateDetails and the
 * click paths, so they must be set before populateDetails runs.
 */
package com.zenvizo.xtreamproiptv.activities

import android.Manifest
import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.velbevel.iptvxtreamplayer.R
import com.flaviofaria.kenburnsview.KenBurnsView
import com.zenvizo.xtreamproiptv.models.StreamDataModel

import app.iptv.player.activity.BaseActivity
import app.iptv.player.activity.DownloadConfirmListener
import app.iptv.player.activity.FavouriteAddCallback
import app.iptv.player.activity.FavouriteRemoveCallback
import app.iptv.player.activity.PlaylistAddCallback
import app.iptv.player.activity.AdapterItemListener
import app.iptv.player.activity.CancelDialogListener
import app.iptv.player.activity.GrantPermissionListener
import app.iptv.player.activity.MovieInfoCallback
import app.iptv.player.activity.PermissionCancelListener
import app.iptv.player.adapter.RelatedMoviesAdapter
import app.iptv.player.adapter.DetailPagerAdapter
import app.iptv.player.database.AppPrefs
import app.iptv.player.database.M3uImporter
import app.iptv.player.database.LoginPrefs
import app.iptv.player.helper.ActivityUtils
import app.iptv.player.utils.ApiClient
import app.iptv.player.utils.ApiService
import app.iptv.player.utils.AppUtils
import app.iptv.player.utils.EpgUrlBuilder
import app.iptv.player.utils.PlayerLauncher
import app.iptv.player.utils.VodInfoCallback
import app.iptv.player.utils.pager.transformer.PagerTransformer

import java.io.File

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher

class MovieDetailActivity : BaseActivity(), View.OnClickListener {

    /**
     * Read from the "model" parcelable extra; when it is null, the info request, playlist add and
     * play paths are all skipped by their ?.let guards.
     */
    var model: StreamDataModel? = null
    /**
     * After onCreate this is "-3" when the caller passed "-3", otherwise the model's own category;
     * it is used by the related-stream query, the related adapter and playback.
     */
    var categoryId: String? = null
    var pagerAdapter: DetailPagerAdapter? = null
    /**
     * Mirrors whether ll_detail is visible; flipped by the rl_movie_name and ll_info clicks and
     * reset on back.
     */
    var isDetailExpanded = false
    /**
     * Set from the favourite-list lookup in populateDetails; decides whether a heart click adds or
     * removes the model.
     */
    var isFavourite = false
    var downloadDir: File? = null
    /**
     * Stays empty until downloadMovie finds or creates a folder; it is the parent of the download
     * destination file.
     */
    var downloadPath = ""
    /**
     * Result of the related-stream query, capped at 15 entries, with the current movie removed.
     */
    var relatedMovies: ArrayList<StreamDataModel>? = null
    /**
     * "movie" unless the "type" extra overrides it; the value "playlist" makes the category come
     * from playlistCategoryId.
     */
    var type = ""
    /**
     * populateDetails clears this list and adds only the model's imageUrl, and setupViewPager
     * passes it to the pager adapter.
     */
    var backdropUrls = ArrayList<String>()

    override fun onCreate(bundle: Bundle?) {
        // The no-title feature has to be requested before content is set, so these window calls
        // come first in onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(bundle)
        ActivityUtils.setupActivity(this)
        setupBase()
        setContentView(R.layout.activity_movie_new_detail)

        findViewById<RelativeLayout?>(R.id.rl_shadow)?.background = ActivityUtils.getBackgroundDrawable(this)

        Handler(Looper.getMainLooper())
        val intent = intent
        intent.action

        val extras = intent.extras
        type = "movie"
        if (extras != null) {
            extras.getString("type")?.let {
                type = it
            }
        }

        model = intent.extras?.getParcelable("model") as StreamDataModel?
        categoryId = intent.getStringExtra("category_id")
        if (categoryId == null) {
            categoryId = "-1"
        }

        // "-3" keeps the passed category; otherwise the category comes from the model
        categoryId = when {
            // A missing extra first becomes "-1", but every value other than "-3" is replaced
            // here; for example, no extra with type "movie" ends as model.categoryId, or null if
            // there is no model.
            categoryId == "-3" -> categoryId
            type == "playlist" -> model?.playlistCategoryId
            else -> model?.categoryId
        }

        // Runs only after model, type and categoryId are settled, because the related-stream query
        // and the info request read them.
        populateDetails()
        // The detail panel starts hidden, matching isDetailExpanded = false.
        findViewById<RelativeLayout?>(R.id.ll_detail)?.visibility = View.GONE
        // All of these views share this activity as their listener, and onClick tells them apart
        // by view id.
        findViewById<RelativeLayout?>(R.id.rl_movie_name)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_info)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_add_playlist)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_play)?.setOnClickListener(this)
        findViewById<RelativeLayout?>(R.id.rl_videolayout)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_download)?.setOnClickListener(this)
        findViewById<KenBurnsView?>(R.id.ivBackdrop)?.setOnClickListener(this)
        findViewById<ImageView?>(R.id.iv_play)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_watch_tailler)?.setOnClickListener(this)
        findViewById<ImageView?>(R.id.ivBack)?.setOnClickListener(this)
        findViewById<LinearLayout?>(R.id.ll_heart_favourite)?.setOnClickListener(this)
        findViewById<RelativeLayout?>(R.id.rl_shadow)?.background = ActivityUtils.getBackgroundDrawable(this)

    }

    fun populateDetails() {
        // Focus is requested here and again on ivBack below; onResume later moves it to ll_play.
        findViewById<ImageView?>(R.id.iv_play)?.isFocusable = true
        findViewById<ImageView?>(R.id.iv_play)?.requestFocus()
        findViewById<ImageView?>(R.id.iv_play)?.requestFocusFromTouch()
        findViewById<TextView?>(R.id.tv_movie_name)?.text = model?.name ?: ""

        // The "favourite" list is checked for this model, and the heart icon reflects the cached
        // result.
        isFavourite = M3uImporter(this).checkExists(model, "favourite")
        AppUtils.setFavouriteIcon(findViewById<ImageView>(R.id.iv_favourite_heart), isFavourite)

        // Loading state: the progress is visible and the inner detail is hidden; showNoDetails
        // switches this to the not-found message.
        findViewById<ProgressBar?>(R.id.progress)?.visibility = View.VISIBLE
        findViewById<LinearLayout?>(R.id.ll_inner_detail)?.visibility = View.GONE

        findViewById<ImageView?>(R.id.ivBack)?.isFocusable = true
        findViewById<ImageView?>(R.id.ivBack)?.requestFocus()
        findViewById<ImageView?>(R.id.ivBack)?.requestFocusFromTouch()

        findViewById<ProgressBar?>(R.id.progress_relatedVideos)?.setVisibility(View.VISIBLE)
        findViewById<RecyclerView?>(R.id.recyclerView)?.isNestedScrollingEnabled = false
        findViewById<RecyclerView?>(R.id.recyclerView)?.setHasFixedSize(false)

        // Asks for up to 15 streams of kind "movie" in the settled category for the current type.
        relatedMovies = M3uImporter(this).getRelatedStreams(categoryId, type, 15, "movie")

        // The current movie is not listed among its related movies
        if (!relatedMovies.isNullOrEmpty()) {
            // Matching is by streamId, and only the first match is removed; 15 results that
            // include the current movie leave 14.
            val relatedMovie = relatedMovies!!.firstOrNull { it.streamId == model!!.streamId }
            if (relatedMovie != null) {
                relatedMovies?.remove(relatedMovie)
            }
        }

        // Checked again because the removal can empty the list; a one-item result that is the
        // current movie falls to the else branch.
        if (!relatedMovies.isNullOrEmpty()) {
            findViewById<ProgressBar?>(R.id.progress_relatedVideos)?.setVisibility(View.GONE)
            findViewById<ViewGroup?>(R.id.recyclerView)?.visibility = View.VISIBLE
            findViewById<TextView?>(R.id.tv_no_related_movies_found)?.visibility = View.GONE

            findViewById<RecyclerView?>(R.id.recyclerView)?.let { recyclerView ->
                recyclerView.layoutManager =
                        LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            }
            findViewById<TextView?>(R.id.tv_related_movies)?.visibility = View.VISIBLE
            findViewById<ViewGroup?>(R.id.recyclerView)?.visibility = View.VISIBLE
            // The adapter gets the list, the type and the category, so items opened from it carry
            // the same context.
            RelatedMoviesAdapter(relatedMovies!!, this, type, categoryId, false, AdapterItemListener()).apply {
                findViewById<RecyclerView?>(R.id.recyclerView)?.adapter = this
            }

        } else {
            findViewById<RelativeLayout?>(R.id.ll_relatedVideos)?.setVisibility(View.GONE)
            findViewById<TextView?>(R.id.tv_related_movies)?.setVisibility(View.GONE)
            findViewById<ViewGroup?>(R.id.recyclerView)?.visibility = View.GONE
            findViewById<TextView?>(R.id.tv_no_related_movies_found)?.visibility = View.VISIBLE
            findViewById<ProgressBar?>(R.id.progress_relatedVideos)?.setVisibility(View.GONE)
        }

        backdropUrls.clear()

        // The pager is built only when there is an image; with no imageUrl it never gets an
        // adapter.
        if (!model?.imageUrl.isNullOrEmpty()) {
            backdropUrls.add(model?.imageUrl!!)
            setupViewPager()
        }


        model?.let { model ->

            val url = LoginPrefs.sharedPreferences?.getString("url", "") ?: ""
            val callback = MovieInfoCallback(this)
            try {
                val apiService = ApiClient.getClient(url).create(ApiService::class.java)
                val username = LoginPrefs.sharedPreferences?.getString("username", "") ?: ""
                val password = LoginPrefs.sharedPreferences?.getString("password", "") ?: ""
                // Requests "get_vod_info" for this streamId; enqueue runs it asynchronously, and
                // VodInfoCallback passes the outcome on to MovieInfoCallback.
                val movieInfo = apiService.getVodInfo(username, password, "get_vod_info", model.streamId)
                movieInfo?.enqueue(VodInfoCallback(model, callback, "movie"))
            } catch (e: Exception) {
                // Exceptions thrown while building the client or the call reach the same
                // callback's onFailure, so the screen handles both failure paths the same way.
                callback.onFailure("movie")
            }
        }
    }

    fun setupViewPager() {
        try {
            findViewById<ViewPager?>(R.id.viewPager)?.let { viewPager ->
                val transformer = PagerTransformer()
                // The adapter gets the backdrop list together with the model's imageUrl.
                pagerAdapter = DetailPagerAdapter(this, backdropUrls, model?.imageUrl)
                viewPager.setAdapter(pagerAdapter)
                viewPager.setPageTransformer(true, transformer)
                // The indicator is attached after the adapter is set, so it can read the page
                // count.
                findViewById<ScrollingPagerIndicator?>(R.id.indicator)?.attachToPager(viewPager, ViewPagerAttacher())
                viewPager.adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure is only logged, and the pager stays in whatever state it had reached.
            e.printStackTrace()
        }
    }

    /**
     * Replaces the loading state with the not-found message by hiding both the progress and the
     * inner detail.
     */
    fun showNoDetails() {
        findViewById<TextView?>(R.id.tv_no_Detail_found)?.visibility = View.VISIBLE
        findViewById<LinearLayout?>(R.id.ll_inner_detail)?.visibility = View.GONE
        findViewById<ProgressBar?>(R.id.progress)?.visibility = View.GONE
    }

    /**
     * Moves the pager from page i to i+1 with smooth scrolling and never wraps; with 3 images, i=1
     * goes to page 2, i=2 only logs, and an empty list does nothing.
     */
    fun autoAdvancePage(i: Int) {
        try {
            if (backdropUrls.isNotEmpty()) {
                if (i == backdropUrls.size - 1) {
                    Log.i("MovieDetailActivity", i.toString())
                } else {
                    val nextItem = i + 1
                    if (nextItem < backdropUrls.size) {
                        findViewById<ViewPager?>(R.id.viewPager)?.setCurrentItem(nextItem, true)
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts focus back on the play row, overriding the focus requests made in
        // populateDetails.
        findViewById<LinearLayout?>(R.id.ll_play)?.isFocusable = true
        findViewById<LinearLayout?>(R.id.ll_play)?.requestFocus()
        findViewById<LinearLayout?>(R.id.ll_play)?.requestFocusFromTouch()
        // The rl_ads container is passed to showAds on every resume.
        showAds(findViewById<RelativeLayout>(R.id.rl_ads))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.ll_download -> {
                // Only a confirmation dialog opens here; the download step is handled by the
                // listener attached to the positive button.
                AlertDialog.Builder(this, R.style.AlertDialogCustom)
                        .setCancelable(true).setTitle("Download")
                        .setMessage("Do you want to download " + (model?.name ?: "") + "  movie")
                        .setNegativeButton("No", CancelDialogListener.INSTANCE)
                        .setPositiveButton("yes", DownloadConfirmListener(this)).show()
            }
            R.id.ll_add_playlist -> {
                model?.let {
                    PlayerLauncher.addToPlaylist(this, it, PlaylistAddCallback())
                }
            }
            // Three views share the play action; it runs only when AppUtils allows the click and
            // the "isActive" preference is true, which is also the default when the preference or
            // key is missing.
            R.id.ll_play, R.id.iv_play, R.id.rl_videolayout ->
                model?.let { stream ->
                    if (AppUtils.isClickAllowed() && AppPrefs.sharedPreferences?.getBoolean("isActive", true) ?: true) {
                        EpgUrlBuilder.playStream(this, findViewById<LinearLayout>(R.id.ll_play), stream, categoryId, type)
                    }
                }

            // The branch depends on the cached isFavourite flag, and each callback receives this
            // activity.
            R.id.ll_heart_favourite ->
                if (!isFavourite) {
                    ActivityUtils.addToFavourite(this, model, FavouriteAddCallback(this))
                } else {
                    ActivityUtils.removeFromList(this, model, "favourite", FavouriteRemoveCallback(this))
                }

            R.id.rl_movie_name, R.id.ll_info ->{
                // Toggles the detail panel and keeps isDetailExpanded in step with its visibility.
                if (!isDetailExpanded) {
                    isDetailExpanded = true
                    findViewById<RelativeLayout?>(R.id.ll_detail)?.visibility = View.VISIBLE

                } else {
                    isDetailExpanded = false
                    findViewById<RelativeLayout?>(R.id.ll_detail)?.visibility = View.GONE
                }

            }


            R.id.ll_watch_tailler ->{
                val trailerUrl = model?.youtubeTrailer
                // A null or empty trailer value shows the no-trailer toast instead of opening the
                // player.
                if(!trailerUrl.isNullOrEmpty()){
                    val intent = Intent(this,YouTubePlayerActivity::class.java)
                    intent.putExtra("youtube_trailer", trailerUrl)
                    startActivity(intent)
                }else{
                    Toast.makeText(this, this.getString(R.string.no_trailer_error), Toast.LENGTH_LONG).show()
                }

            }

            R.id.ivBack -> {
                onBackPressed()
            }
        }
    }

    fun downloadMovie() {
        // The public Downloads folder is the first choice and is used only if it already exists.
        var downloadFolder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath)
        if (downloadFolder.exists()) {
            downloadPath = downloadFolder.absolutePath
        }

        // The "Xtream Player" folder under the storage root overrides that choice if it exists or
        // can be made, and its Downloads subfolder overrides again; when both exist, the path ends
        // in Xtream Player/Downloads, and if mkdirs fails the earlier path is kept.
        File(Environment.getExternalStorageDirectory(), "Xtream Player")
                .also { folder ->
                    if (!folder.exists()) {
                        if (folder.mkdirs()) {
                            downloadPath = folder.absolutePath
                            downloadDir = File(Environment.getExternalStorageDirectory().toString() + "/Xtream Player", "Downloads")
                            if (!downloadDir!!.exists()) {
                                if (downloadDir!!.mkdirs()) {
                                    downloadPath = downloadDir!!.absolutePath
                                }
                            } else {
                                downloadPath = downloadDir!!.absolutePath
                            }
                        }
                    } else {
                        downloadPath = folder.absolutePath
                        downloadDir = File(Environment.getExternalStorageDirectory().toString() + "/Xtream Player", "Downloads")
                        if (downloadDir!!.exists().not()) {
                            if (downloadDir!!.mkdirs()) {
                                downloadPath = downloadDir!!.absolutePath
                            }
                        } else {
                            downloadPath = downloadDir!!.absolutePath
                        }
                    }
                }

        // The URL comes from the same model whose name and extension form the file name below.
        val downloadUrl = EpgUrlBuilder.getStreamUrl(model)

        try {
            val download_manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = Uri.parse(downloadUrl)
            val request = DownloadManager.Request(uri)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // The destination is the trimmed name plus "." plus containerExtension; a name " Movie
            // " with extension "mp4" gives Movie.mp4 under downloadPath.
            request.setDestinationUri(Uri.fromFile(File(downloadPath, (model!!.name ?: "").trim() + "." + model!!.containerExtension)))
            download_manager.enqueue(request)
        } catch (e: Exception) {
            // Any failure in parsing, building or enqueuing the request ends in this toast, and
            // nothing is retried.
            Toast.makeText(this, "Error : Sorry we can't Download this video", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On API 23 and above, both storage permissions must already be granted to download at once;
     * otherwise they are requested with code 101, whose answer arrives in
     * onRequestPermissionsResult. Older versions download directly.
     */
    fun requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                downloadMovie()
            } else {
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 101)
            }
        } else {
            downloadMovie()
        }
    }

    override fun onActivityResult(i: Int, i1: Int, intent: Intent?) {
        super.onActivityResult(i, i1, intent)
        // Returning with request code 101 runs the permission check again, so the download starts
        // if permission is now held.
        if (i == 101) {
            requestStoragePermission()
        }
    }

    override fun onRequestPermissionsResult(i: Int, strArr: Array<String>, iArr: IntArray) {
        super.onRequestPermissionsResult(i, strArr, iArr)
        if (i == 101) {
            // Only the first result, for WRITE_EXTERNAL_STORAGE, decides whether the download
            // starts.
            if (iArr.isNotEmpty() && iArr[0] == PackageManager.PERMISSION_GRANTED) {
                downloadMovie()
                return
            }
            // When the system can still show its rationale, the method returns without any dialog;
            // the app's own dialog appears only when shouldShowRequestPermissionRationale is false
            // after a denial.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(strArr[0])) {
                return
            }
            AlertDialog.Builder(this)
                    .setCancelable(true).setTitle("Download")
                    .setMessage("Do you want to download " + (model?.name ?: "") + "  movie")
                    .setNegativeButton("cancel", PermissionCancelListener.INSTANCE)
                    .setPositiveButton("Grant", GrantPermissionListener(this)).show()
        }
    }

    /**
     * Clears both flags before handing the back press to the dispatcher.
     */
    override fun onBackPressed() {
        isDetailExpanded = false
        isFavourite = false
        onBackPressedDispatcher.onBackPressed()
    }

    public override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // The current orientation is read from resources and passed to AppUtils.handleOrientation.
        AppUtils.handleOrientation(resources.configuration.orientation, this)
    }

    companion object {
        const val initialIndex = 0
    }
}
