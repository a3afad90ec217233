/*
 * Drives a video playback screen for movies, series episodes, time-shift streams and playlist
 * items, working on state it shares with PlayerBaseActivity such as type, position, streamList,
 * episodeList, streamModel and streamUrl. onCreate reads the launch intent and branches on type.
 * It either plays a time-shift URL directly or fills the item lists and hands off to
 * playCurrentItem. playCurrentItem takes the item at position, builds its URL and checks stored
 * progress, then either starts playback or releases the player and shows a resume dialog.
 * Navigation methods move position with wrap-around before replaying, and onPlaybackEnded offers
 * the following item in a dialog.
 */
package com.velbevel.devplayer.players.exo

import app.iptv.dialog.ViewUtils
import android.os.Bundle
import android.widget.ImageButton
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.c_2
import com.velbevel.iptvxtreamplayer.R
import j4.PlayerBaseActivity
import j4.ResumeDialogCallback
import jobs.NextEpisodeJob
import kotlinx.coroutines.launch
import playback.NextEpisodeDialog
import p5.ResumeDialogUtils
import t4.AppUtils
import t4.PlayerFlags
import app.prefs.AppPreferences as SharedPrefHelper

/**
 * Episode lists are used only when type is series and playlist mode is off; every other case,
 * series in playlist mode included, works on streamList, which is why each navigation method
 * repeats that same test.
 */
class StreamPlayerExoActivity : PlayerBaseActivity() {

    /**
     * True between onPostResume and onPause; onPlaybackEnded reads it so the next-item dialog is
     * not shown while the screen is in the background. It starts true, so a dialog can appear
     * before the first resume callback.
     */
    private var isResumed: Boolean = true

    // ================= NAVIGATION =================

    override fun playNext() {
        // Wraps around: with 3 episodes at position 2, next goes to 0. An empty list leaves
        // position unchanged, but playCurrentItem still runs.
        if (type == "series" && !AppUtils.isPlaylistMode()) {
            if (episodeList.isNotEmpty()) {
                position = if (position == episodeList.size - 1) 0 else position + 1
            }
        } else {
            if (streamList.isNotEmpty()) {
                position = if (position == streamList.size - 1) 0 else position + 1
            }
        }
        playCurrentItem()
    }

    override fun playPrevious() {
        if (type == "series" && !AppUtils.isPlaylistMode()) {
            // Wraps the other way: for five items, position 0 becomes 4.
            position = if (position == 0) episodeList.size - 1 else position - 1
        } else {
            position = if (position == 0) streamList.size - 1 else position - 1
        }
        playCurrentItem()
    }

    // ================= INIT =================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppUtils.setupWindow(this)

        setContentView(binding().root)

        // Registered before initPlayer and the type branch, so view model events reach
        // onPlayerEvent in the base class from the start.
        viewModel().liveData.observe(this, Observer<Any?> { onPlayerEvent(it) })

        // A missing type extra falls back to movie, which takes the single-item path below.
        type = intent?.getStringExtra("type") ?: "movie"
        currentType = type
        initPlayer()

        when (type) {
            "series" -> {
                if (AppUtils.isPlaylistMode()) {
                    setupSingleItem()
                } else {
                    // Series outside playlist mode take the model, the starting episode and the
                    // whole episode list from the intent.
                    streamModel = intent.getParcelableExtra("model")
                    episodeModel = intent.getParcelableExtra("episode_model")

                    episodeList = intent.getParcelableArrayListExtra("episode_list")
                        ?: arrayListOf()

                    if (episodeList.isEmpty()) finish()

                    // The starting episode is located in episodeList by its id; without an
                    // episode_model the screen closes.
                    episodeModel?.let {
                        selectEpisodeById(it.getId().toString())
                    } ?: finish()
                }
            }

            "timeShift" -> {
                val url = intent?.getStringExtra("url")
                val title = intent.getStringExtra("title") ?: ""
                setTitle(title)

                // Time shift has no next/previous item, only seeking
                if (isTimeShift()) {
                    with(binding().controlsBinding) {
                        c_2.L(nextButton, true)
                        c_2.L(previousButton, true)
                        c_2.o0(forwardButton, true)
                        c_2.o0(rewindButton, true)
                    }
                } else {
                    // Outside isTimeShift, the same controls are looked up by id in the controller
                    // view; the fast-forward and rewind lookups are null-checked.
                    binding().controllerView.apply {
                        c_2.L(findViewById<ImageButton>(R.id.nextBtn), true)
                        c_2.L(findViewById<ImageButton>(R.id.prevBtn), true)
                        findViewById<ImageButton>(R.id.exo_ffwd)?.let { c_2.o0(it, true) }
                        findViewById<ImageButton>(R.id.exo_rew)?.let { c_2.o0(it, true) }
                    }
                }

                // An absent or empty url goes to onStreamUrlMissing instead of playing.
                if (url.isNullOrEmpty()) {
                    onStreamUrlMissing()
                } else {
                    streamUrl = url
                    startPlayback()
                }
            }

            else -> {
                setupSingleItem()
            }
        }
    }

    // ================= PLAYER EVENT =================

    override fun onPlayNextClicked() {
        // Playback is stopped first, then the next control is clicked in code, reusing that
        // button's handler in whichever controls layout is active.
        stopCurrentPlayback()

        if (isTimeShift()) {
            binding().controlsBinding.nextButton.performClick()
        } else {
            val btn = binding().controllerView.findViewById<ImageButton?>(R.id.nextBtn)
            btn?.performClick()
        }
    }

    /**
     * These player callbacks are left empty in this screen.
     */
    override fun onProgressChanged(currentPosition: Long, duration: Boolean) {}
    override fun onPlaybackStateChanged(i: Int) {}
    override fun onPlayerStarted() {}
    override fun onPlayerStopped() {}

    // ================= PLAYBACK =================

    fun startPlayback() {
        // Plays whatever streamUrl holds at call time, so callers set streamUrl first.
        playUrl(streamUrl)
    }

    // ================= CORE FLOW =================

    fun setupSingleItem() {

        // Recently watched entries are treated as movies from here on, both locally and through
        // updateType.
        if (type == "recent_watch_series" || type == "recent_watch_movie") {
            type = "movie"
            updateType("movie")
        }

        streamModel = intent.getParcelableExtra("model")
        if (streamModel == null) {
            finish()
            return
        }

        // With auto_play_next_movies on, the whole category is requested from the view model
        // rather than a one-item list being played straight away.
        if (SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) {
            var categoryId = intent?.getStringExtra("category_id") ?: "-1"

            // The intent's category id is kept only when it is -3. Otherwise the model's own
            // category is used: playlistCategoryId for playlist type, categoryId for the rest. The
            // intent value, or -1, stays when the model has none.
            if (categoryId != "-3") {
                val id = if (type == "playlist") streamModel?.playlistCategoryId
                else streamModel?.categoryId
                categoryId = id?.toString() ?: categoryId
            }

            viewModel().loadStreams(
                type,
                categoryId,
                streamModel?.streamType
            )
        } else {
            // Without auto play the list holds only this model, so position 0 refers to it.
            streamModel?.let {
                streamList.clear()
                streamList.add(it)
            }
            playCurrentItem()
        }
    }

    fun playCurrentItem() {
        try {

            // Reset for every item before any branch runs.
            isPlayerPrepared = false

            when (type) {

                "series" -> {

                    if (AppUtils.isPlaylistMode()) {

                        // With auto play on and a loaded list, the item at position replaces
                        // streamModel; otherwise the model from the intent stays.
                        if ((SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) && streamList.isNotEmpty()) {
                            streamModel = streamList[position]
                        }

                        streamModel?.let {

                            setTitle(it.name)
                            // In playlist mode streamId itself is used as the URL, or an empty
                            // string when it is null.
                            streamUrl = it.streamId ?: ""
                            resumePosition = 0L

                            hasStreamData = false

                            // Saved progress decides the path: a stored stream sets hasStreamData
                            // and loads resumePosition, while a new one starts at 0.
                            val exists = viewModel()
                                .repository
                                .dao
                                .isStreamSaved(
                                    it.streamId,
                                    streamModel?.streamType
                                )

                            if (exists) {
                                hasStreamData = true

                                resumePosition = viewModel().getResumePosition(it.streamId)

                                // When a saved stream fails hasUrl, nothing is played from this
                                // branch.
                                if (it.hasUrl()) {
                                    if (
                                        SharedPrefHelper.sharedPreferences?.getBoolean("resumeEnable", false) ?: false
                                    ) {
                                        val name = it.name ?: ""
                                        // The player is released before the resume dialog so
                                        // nothing plays behind it; ResumeDialogCallback is given
                                        // this activity to act on the choice.
                                        releasePlayerOrStop()
                                        ResumeDialogUtils.showResumeDialog(
                                            this,
                                            name,
                                            ResumeDialogCallback(this)
                                        )
                                    } else {
                                        startPlayback()
                                    }
                                }
                            } else {
                                startPlayback()
                            }
                        }

                    } else {

                        if (episodeList.isNotEmpty()) {

                            // The episode at position becomes episodeModel, and its URL is built
                            // by ViewUtils from that episode.
                            episodeModel = episodeList[position]

                            episodeModel!!.let {

                                setTitle(it.getTitle())

                                streamUrl = ViewUtils.buildEpisodeUrl(episodeModel)
                                resumePosition = 0L

                                hasStreamData = false

                                val exists = viewModel()
                                    .repository
                                    .dao
                                    .isEpisodeSaved(
                                        episodeModel?.getId()
                                    )

                                // Episodes are matched by id only, and no hasUrl check applies
                                // before playback.
                                if (exists) {
                                    hasStreamData = true

                                    resumePosition = viewModel()
                                        .getEpisodeResumePosition(episodeModel?.getId())

                                    if (
                                        SharedPrefHelper.sharedPreferences?.getBoolean("resumeEnable", false) ?: false
                                    ) {
                                        val name = episodeModel
                                            ?.getTitle() ?: ""

                                        releasePlayerOrStop()
                                        ResumeDialogUtils.showResumeDialog(
                                            this,
                                            name,
                                            ResumeDialogCallback(this)
                                        )
                                    } else {
                                        startPlayback()
                                    }
                                } else {
                                    startPlayback()
                                }
                            }
                        }
                    }
                }

                else -> {

                    if ((SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false) && streamList.isNotEmpty()) {
                        streamModel = streamList[position]
                    }

                    streamModel?.let {

                        setTitle(it.name)

                        // Here the URL is built from the model by ViewUtils, unlike the playlist
                        // series branch that uses streamId directly.
                        streamUrl = ViewUtils.buildStreamUrl(it)
                        resumePosition = 0L
                        hasStreamData = false

                        val exists = viewModel()
                            .repository
                            .dao
                            .isStreamSaved(
                                it.streamId,
                                it.streamType
                            )

                        // A stream with no saved progress still has to pass hasUrl before it
                        // plays; when streamModel is null the screen finishes.
                        if (exists) {
                            hasStreamData = true

                            resumePosition = viewModel().getResumePosition(it.streamId)

                            if (it.hasUrl()) {
                                if (SharedPrefHelper.sharedPreferences?.getBoolean("resumeEnable", false) ?: false) {
                                    val name = it.name ?: ""
                                    releasePlayerOrStop()
                                    ResumeDialogUtils.showResumeDialog(
                                        this,
                                        name,
                                        ResumeDialogCallback(this)
                                    )
                                } else {
                                    startPlayback()
                                }
                            }
                        } else if (it.hasUrl()) {
                            startPlayback()
                        }
                    } ?: finish()
                }
            }

        } catch (e: Exception) {
            // Any exception while choosing or starting an item is printed and swallowed, and the
            // screen stays open.
            e.printStackTrace()
        }
    }

    // ================= HELPERS =================

    override fun selectEpisodeById(id: String) {
        // An empty list closes the screen; otherwise the index of the id becomes position and that
        // item plays.
        if (type == "series" && !AppUtils.isPlaylistMode()) {
            if (episodeList.isNotEmpty()) {
                position = findIndexById(id)
                playCurrentItem()
            } else {
                finish()
            }
        } else {
            if (streamList.isNotEmpty()) {
                position = findIndexById(id)
                playCurrentItem()
            } else {
                finish()
            }
        }
    }

    // Index of the last item with the given id, 0 if none matches
    fun findIndexById(id: String): Int {
        // The scan runs over the whole list. For example, ids 7, 9, 7 searched for 7 give 2.
        // Episode ids are compared through toString, stream ids directly as streamId.
        var index = 0
        if (type == "series" && !AppUtils.isPlaylistMode()) {
            episodeList.forEachIndexed { i, episode ->
                if (episode.getId().toString() == id) index = i
            }
        } else {
            streamList.forEachIndexed { i, stream ->
                if (stream.streamId == id) index = i
            }
        }
        return index
    }

    // ================= BACK =================

    override fun onBackPressed() {
        // Back delegates to finishPlayback in the base class rather than the default handling.
        finishPlayback()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onPostResume() {
        super.onPostResume()
        isResumed = true
    }

    override fun onPlaybackEnded() {
        // NextEpisodeJob is launched in the view model's scope with the current type, episode and
        // stream, separately from the dialog logic below.
        viewModel().viewModelScope.launch {
            NextEpisodeJob(type, episodeModel, streamModel, viewModel(), null)(this)
        }

        // Movies read auto_play_next_movies with default false; every other type reads
        // auto_play_next_series with default true. When the flag is false the screen finishes.
        val hasNextVideo =
            if (type == "movie")
                SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_movies", false) ?: false
            else
                SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_series", true) ?: true

        if (hasNextVideo) {

            if ((SharedPrefHelper.sharedPreferences?.getBoolean("auto_play_next_series", true) ?: true)
                && (!isDestroyed && !isFinishing)
            ) {
                // While PlayerFlags.isNextDialogBlocked is set, no dialog is offered.
                if (PlayerFlags.isNextDialogBlocked) return

                val nextTitle: String?
                val nextBackdrop: String?
                if (type == "series" && !AppUtils.isPlaylistMode()) {
                    if (episodeList.isNotEmpty()) {
                        // The preview wraps like playNext: from the last index it shows index 0.
                        val nextEpisode =
                            if (position == episodeList.size - 1) episodeList[0]
                            else episodeList[position + 1]
                        nextTitle = nextEpisode.getTitle()
                        nextBackdrop = nextEpisode.getBackdropPath()
                    } else {
                        nextTitle = null
                        nextBackdrop = null
                    }
                } else if (streamList.isNotEmpty()) {
                    val nextStream =
                        if (position == streamList.size - 1) streamList[0]
                        else streamList[position + 1]
                    nextTitle = nextStream.name
                    nextBackdrop = nextStream.streamIcon
                } else {
                    nextTitle = null
                    nextBackdrop = null
                }

                // An empty or null next title also suppresses the dialog.
                try {
                    // Offer the next item only while in the foreground
                    if (isResumed && !nextTitle.isNullOrEmpty()) {
                        val ft: FragmentTransaction =
                            supportFragmentManager.beginTransaction()
                        // The transaction is put on the back stack before show commits it with the
                        // tag dialog.
                        ft.addToBackStack(null)

                        val dialog = NextEpisodeDialog()
                        val bundle = Bundle()
                        // Title and backdrop reach NextEpisodeDialog as arguments under the keys
                        // title and backdrop.
                        bundle.putString("title", nextTitle)
                        bundle.putString("backdrop", nextBackdrop)
                        dialog.arguments = bundle
                        dialog.show(ft, "dialog")
                    }

                } catch (e: Exception) {
                    // Failures while showing the dialog are only printed.
                    e.printStackTrace()
                }
            }

        } else {
            finish()
        }
    }
}
