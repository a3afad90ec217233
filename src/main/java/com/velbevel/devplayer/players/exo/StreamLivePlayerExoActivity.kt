/*
 * Live-channel player screen that picks its starting category or stream from the launching intent
 * and asks the view model for that category's streams. It wires observers to the view model's
 * stream, loading, EPG and progress LiveData. Channel changes go through the shared channelList
 * and channelIndex on BaseExoPlayerActivity. Each change to currentStream rebuilds the title, logo
 * and URL and then reloads the EPG. The static PlayerFlags.isPlayerDestroyed is set false in
 * onCreate and true in onDestroy, so a UI post is skipped once the screen is gone.
 */
package com.velbevel.devplayer.players.exo

import app.player2.PlayerRunnable
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.c_2
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velbevel.iptvxtreamplayer.models.CategoryModel
import com.velbevel.iptvxtreamplayer.models.EpgListing
import com.velbevel.iptvxtreamplayer.R
import j4.BaseExoPlayerActivity
import j4.CurrentProgramTimeObserver
import j4.CurrentProgramTitleObserver
import j4.EpgListObserver
import j4.LoadingObserver
import j4.NextProgramTimeObserver
import j4.NextProgramTitleObserver
import j4.PlayerBaseActivity
import j4.ProgramProgressObserver
import j4.StreamListObserver
import k4.ChannelListDialog
import app.drarivan.ExternalEpgJob
import app.drarivan.InternalEpgJob
import kotlinx.coroutines.launch
import app.util.CollectionUtils as ActivityCompatUtils
import t4.PlayerFlags
import app.iptv.dialog.ViewUtils as StreamUtils
import app.ui.adapters.EpgAdapter as ProgramListAdapter
import app.prefs.AppPreferences

class StreamLivePlayerExoActivity : PlayerBaseActivity(),
    ChannelListDialog.Callback {

    /**
     * Holds the last URL built from the current stream in playCurrentChannel.
     */
    var currentUrl: String? = null
    override var type: String = "live"

    /**
     * Program list shown by showEpgDialog; when it is empty the dialog is never opened.
     */
    var epgListings = ArrayList<EpgListing>()

    var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityCompatUtils.setupActivity(this)

        setContentView(binding.root)
        PlayerFlags.isPlayerDestroyed = false

        viewModel.streamLiveData.observe(this, Observer(StreamListObserver(this)))

        viewModel.loadingLiveData.observe(this, Observer(LoadingObserver(this)))

        viewModel.epgLiveData.observe(this, Observer(EpgListObserver(this)))

        viewModel.epgState.nowTitle.observe(this, Observer(CurrentProgramTitleObserver(this)))

        viewModel.epgState.nowTime.observe(this, Observer(CurrentProgramTimeObserver(this)))

        viewModel.epgState.nextTitle.observe(this, Observer(NextProgramTitleObserver(this)))

        viewModel.epgState.nextTime.observe(this, Observer(NextProgramTimeObserver(this)))

        viewModel.progressLiveData.observe(this, Observer(ProgramProgressObserver(this)))

        // The "type" extra defaults to "live", and "playlist" is then folded into "live";
        // streamType is always "live".
        if (intent?.getStringExtra("type") == null) {
            type = "live"
        } else {
            type = intent?.getStringExtra("type").toString()
        }

        streamType = "live"

        if (type == "playlist") {
            type = "live"
        }

        action = intent.action

        if (isTvMode()) {
            binding.header.epgButton.setOnClickListener {
                showEpgDialog()
            }
        } else {
            binding.playerView.findViewById<TextView>(R.id.buttonEpg)?.setOnClickListener {
                showEpgDialog()
            }
        }

        setupPlayer()

        findViewById<ImageButton>(R.id.buttonChannelMenu)?.let {
            c_2.L(
                it, type == "radio"
            )
        }

        // A "live_category" launch needs a category in the "model" extra and exits when it is
        // missing; any other launch takes a stream and builds a category for it.
        if (action == "live_category") {
            BaseExoPlayerActivity.currentCategory = intent.getParcelableExtra("model")

            if (BaseExoPlayerActivity.currentCategory == null) {
                exitPlayer()
                finish()
            } else {
                viewModel.loadStreams("live", BaseExoPlayerActivity.currentCategory?.categoryId, "live")
            }
        } else {
            BaseExoPlayerActivity.currentStream = intent.getParcelableExtra("model")

            BaseExoPlayerActivity.currentCategory = CategoryModel()

            // The category id is "-3" when the extra asks for it, otherwise the stream's own
            // category, or "-1" when the stream has none. A null extra compares unequal to "-3".
            if (intent?.getStringExtra("category_id").equals("-3")) {
                BaseExoPlayerActivity.currentCategory?.categoryId = "-3"
            } else {
                BaseExoPlayerActivity.currentCategory?.categoryId =
                    BaseExoPlayerActivity.currentStream?.categoryId ?: "-1"
            }

            viewModel.loadStreams("live", BaseExoPlayerActivity.currentCategory?.categoryId, "live")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PlayerFlags.isPlayerDestroyed = true
    }

    /**
     * isFirst clears the now and next program fields before fetching, so a freshly switched
     * channel does not show the old channel's program. Controller refreshes pass false and keep
     * the current text until new data arrives.
     */
    fun loadEpg(isFirst: Boolean) {
        BaseExoPlayerActivity.currentStream?.let { data ->

            val playerViewModel = viewModel

            // Reset the program info until the EPG has been loaded
            if (isFirst) {
                val message = playerViewModel.stringProvider.getString(R.string.no_program_found)
                val epgState = playerViewModel.epgState
                epgState.viewModel.epgProgress.postValue(0)
                epgState.setNowTitle(message)
                epgState.setNowTime("")
                epgState.setNextTitle(message)
                epgState.setNextTime("")
            }

            val sharedPreferences = AppPreferences.sharedPreferences

            // The comparison `!= false` also picks the external job when the preferences object is
            // null; the key missing defaults to true as well.
            if (sharedPreferences?.getBoolean("external_epg", true) != false) {
                playerViewModel.viewModelScope.launch { ExternalEpgJob(playerViewModel, data, 4, null)(this) }
            } else {
                playerViewModel.viewModelScope.launch { InternalEpgJob(data, playerViewModel, null)(this) }
            }
        }

    }

    /**
     * When the controller is hidden, a press only shows it, and a second press opens the list. The
     * list is shown in a full-screen overlay dialog.
     */
    fun showEpgDialog() {
        if (isControllerVisible()) {
            if (epgListings.isNotEmpty()) {
                val programListModelList: ArrayList<EpgListing> = epgListings

                try {
                    val alertDialog = Dialog(this)
                    alertDialog.window?.attributes?.windowAnimations =
                        R.style.DialogAnimationBottomToTop

                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    alertDialog.setContentView(R.layout.show_category_dialog)

                    if (alertDialog.window != null) {
                        val ivCancel = alertDialog.findViewById<ImageView>(R.id.ivCancel)
                        val recyclerView = alertDialog.findViewById<RecyclerView>(R.id.recyclerView)

                        recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

                        val programListAdapter = ProgramListAdapter(this, programListModelList)
                        recyclerView?.adapter = programListAdapter

                        ivCancel!!.setOnClickListener { alertDialog.dismiss() }

                        alertDialog.window?.setLayout(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        alertDialog.window?.setBackgroundDrawable(
                            ColorDrawable(
                                ContextCompat.getColor(this, R.color.colorOverlay)
                            )
                        )
                        alertDialog.show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            showController()
        }

    }

    override fun toggleChannelList() {
        // Close the channel list when it is open, otherwise show it
        val dialog = channelListDialog
        // An added but hidden dialog falls through and is treated like a closed one.
        if (dialog != null && dialog.isAdded) {
            if (!channelListDialog!!.isHidden) {
                channelListDialog?.dismiss()
                return
            }
        }

        hideController()

        // Skips the UI post once the activity is finishing or onDestroy has set the flag.
        if (!isFinishing && !PlayerFlags.isPlayerDestroyed) {
            runOnUiThread(PlayerRunnable(this, 1))
        }
    }

    override fun hideControlsDelayed() {
        // Posted with a 3000 ms delay on the shared handler.
        handler.postDelayed(PlayerRunnable(this, 0), 3000L)
    }

    override fun onControllerVisibilityChanged(visibility: Int) {
        // Visibility 0 is View.VISIBLE: showing the controller refreshes the EPG without clearing
        // the current text.
        if (visibility == 0) {
            loadEpg(false)
        }
    }

    override fun onProgramTimeUpdate(epgStopTimeMillis: Long, isNextEpg: Boolean) {

    }

    /**
     * Wraps around: with 5 channels, index 4 goes to 0. playCurrentChannel runs even for an empty
     * list but then does nothing.
     */
    override fun playNextChannel() {
        if (BaseExoPlayerActivity.channelList.isNotEmpty()) {
            BaseExoPlayerActivity.channelIndex =
                if (BaseExoPlayerActivity.channelIndex == BaseExoPlayerActivity.channelList.size - 1) 0
                else BaseExoPlayerActivity.channelIndex + 1
        }
        playCurrentChannel()
    }

    /**
     * Wraps around: with 5 channels, index 0 goes to 4.
     */
    override fun playPreviousChannel() {
        if (BaseExoPlayerActivity.channelList.isNotEmpty()) {
            BaseExoPlayerActivity.channelIndex =
                if (BaseExoPlayerActivity.channelIndex == 0) BaseExoPlayerActivity.channelList.size - 1
                else BaseExoPlayerActivity.channelIndex - 1
        }
        playCurrentChannel()
    }

    /**
     * Builds the title as "num-name", so num 12 with a null name shows "12-". An out-of-range
     * index throws inside the try and is only logged.
     */
    fun playCurrentChannel() {
        try {
            if (BaseExoPlayerActivity.channelList.isNotEmpty()) {
                BaseExoPlayerActivity.currentStream =
                    BaseExoPlayerActivity.channelList[BaseExoPlayerActivity.channelIndex]

                setChannelTitle(
                    "${BaseExoPlayerActivity.currentStream!!.num}-${BaseExoPlayerActivity.currentStream!!.name ?: ""}"
                )

                loadChannelLogo(BaseExoPlayerActivity.currentStream?.streamIcon)
                currentUrl = StreamUtils.buildStreamUrl(BaseExoPlayerActivity.currentStream)

                // The URL is always built and stored, but it is handed to playStream only when the
                // stream reports a direct URL.
                if (BaseExoPlayerActivity.currentStream!!.isDirectUrl()) {
                    playStream(currentUrl)
                }

                loadEpg(true)

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * For example, with streamIds ["7", "9"], id "9" selects index 1 and an unknown id selects
     * index 0. An empty list closes the player instead.
     */
    fun selectChannelById(streamId: String) {
        if (BaseExoPlayerActivity.channelList.isNotEmpty()) {

            val index = BaseExoPlayerActivity.channelList.indexOfFirst { (it.streamId ?: "") == streamId }

            // Falls back to the first channel when the id is not in the list
            BaseExoPlayerActivity.channelIndex = if (index >= 0) index else 0
            playCurrentChannel()
        } else {
            exitPlayer()
        }
    }

    /**
     * The target view depends on TV mode. The fallback check still looks up exoChannelLogo on the
     * activity, so a missing view there shows the app logo even when the TV header view exists.
     */
    fun loadChannelLogo(imageUrl: String?) {

        val imageView: ImageView? = if (isTvMode()) {
            binding.header.logoView
        } else {
            binding.playerView.findViewById(R.id.exoChannelLogo)
        }

        if (imageUrl.isNullOrEmpty() || findViewById<ImageView?>(R.id.exoChannelLogo) == null) {
            imageView?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_app_logo
                )
            )
        } else {
            imageView?.let { view ->
                Glide.with(this).load(imageUrl).placeholder(R.drawable.ic_app_logo)
                    .centerCrop().into(view)
            }
        }
    }

    /**
     * Back always goes through exitPlayer instead of the default back handling.
     */
    override fun onBackPressed() {
        exitPlayer()
    }

    override fun syncCurrentChannel() {
        // Reselects the current stream inside the loaded list; with no current stream the id "0"
        // is used, which usually falls back to the first channel.
        selectChannelById(BaseExoPlayerActivity.currentStream?.streamId ?: "0")
    }

    override fun onPlaybackStarted() {}
}
