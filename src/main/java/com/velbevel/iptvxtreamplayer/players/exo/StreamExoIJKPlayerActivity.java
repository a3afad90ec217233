/*
 * Plays a live stream, a movie or a series episode, keeping the playlist and position in static
 * fields of BasePlayerActivity that the methods share: movieList (cast to EpisodeSeasonModel),
 * episodeList (cast to StreamDataModel), currentSeekIndex, streamData, episode, lastUrl and
 * seekPosition. A series with b_2.D() false uses movieList, and anything else uses episodeList.
 * onCreate reads the intent and initialises the player, then takes one of three paths: a timeshift
 * URL played at once, a series whose episodes come with the intent, or loadMediaFromIntent for the
 * rest. startPlayback turns the current item into lastUrl, looks up a saved resume position, and
 * then either calls playCurrentStream or showResumeDialog. playNext, playPrevious and
 * playEpisodeById move currentSeekIndex and call startPlayback again. onPlaybackEnded uses the
 * auto-play preferences to decide whether to close or to offer the next item.
 */
package com.velbevel.iptvxtreamplayer.players.exo;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.q_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.ControlsBinding;
import app.ui.binding.PlayerBinding;
import app.util.CollectionUtils;
import dispatch.app.CallbackDispatcher;
import app.iptv.focus.ButtonFocusListener;
import listener.DialogClickListener;
import app.iptv.focus.TextToast;
import jobs.NextEpisodeJob;
import app.iptv.dialog.ViewUtils;
import app.ui.LiveDataObserver;
import playback.NextEpisodeDialog;
import playback.PlaybackListener;
import app.player2.HostActivity;
import app.player2.PlayerControls;
import player.ResumeDialogHandler;
import app.prefs.AppPreferences;
import app.util.ViewBindings;
import app.util.app.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class StreamExoIJKPlayerActivity extends HostActivity implements PlaybackListener {
    public static final int $stable = 0;
    public static final int DEFAULT_CODE = 0;
    /**
     * Gate for the next-item dialog in onPlaybackEnded: cleared in onPause and set again in
     * onPostResume, so the dialog is only added while the activity is in the foreground.
     */
    public boolean nextDialogEnabled = true;

    public StreamExoIJKPlayerActivity() {
        super(1);
    }

    // Position of the last item whose id matches, or 0 when none does.
    public static int findIndexById(String id) {
        int index = 0;
        // The list follows the same rule as playNext and startPlayback: a series with b_2.D()
        // false searches movieList by String.valueOf(getId()), and any other case searches
        // episodeList by getStreamId(). Every element is scanned.
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "series") && !b_2.D()) {
            Iterator it = BasePlayerActivity.movieList.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = i + 1;
                // i only goes negative if the counter wraps past Integer.MAX_VALUE; the throw null
                // after CollectionUtils.throwIndexOverflow is reached only if that call returns.
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                // Episode ids are compared as text, so the id passed in must match what
                // String.valueOf produces; for example, id 42 matches only "42".
                if (Objects.equals(String.valueOf(((EpisodeSeasonModel) next).getId()), id)) {
                    index = i;
                }
                i = nextIndex;
            }
        } else {
            Iterator it = BasePlayerActivity.episodeList.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = i + 1;
                if (i < 0) {
                    CollectionUtils.throwIndexOverflow();
                    throw null;
                }
                // Stream ids are compared with Objects.equals, so a null id matches an item whose
                // stream id is also null.
                if (Objects.equals(((StreamDataModel) next).getStreamId(), id)) {
                    index = i;
                }
                i = nextIndex;
            }
        }
        return index;
    }

    /**
     * The progress and state callbacks of PlaybackListener have empty bodies; playback here is
     * driven by playNext, playPrevious and onPlaybackEnded.
     */
    @Override
    public final void onProgressChanged(long position, boolean isPlaying) {
    }

    @Override
    public final void onPlaybackStateChanged(int state) {}

    @Override
    public final void onPlaybackStarted() {}

    @Override
    public final void onPlaybackPaused() {}

    @Override
    public final void playNext() {
        // Advances with wrap-around: with 4 items, index 1 goes to 2 and index 3 goes back to 0.
        // An empty list leaves currentSeekIndex unchanged, but startPlayback still runs.
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "series") && !b_2.D()) {
            if (!BasePlayerActivity.movieList.isEmpty()) {
                if (BasePlayerActivity.currentSeekIndex == BasePlayerActivity.movieList.size() - 1) {
                    BasePlayerActivity.currentSeekIndex = 0;
                } else {
                    BasePlayerActivity.currentSeekIndex++;
                }
            }
        } else if (!BasePlayerActivity.episodeList.isEmpty()) {
            if (BasePlayerActivity.currentSeekIndex == BasePlayerActivity.episodeList.size() - 1) {
                BasePlayerActivity.currentSeekIndex = 0;
            } else {
                BasePlayerActivity.currentSeekIndex++;
            }
        }
        startPlayback();
    }

    @Override
    public final void playPrevious() {
        // Steps back with wrap-around from index 0 to the last position: with 4 items, 0 becomes 3
        // and 2 becomes 1.
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "series") && !b_2.D()) {
            int i = BasePlayerActivity.currentSeekIndex;
            if (i == 0) {
                BasePlayerActivity.currentSeekIndex = BasePlayerActivity.movieList.size() - 1;
            } else {
                BasePlayerActivity.currentSeekIndex = i - 1;
            }
        } else {
            int index = BasePlayerActivity.currentSeekIndex;
            if (index == 0) {
                BasePlayerActivity.currentSeekIndex = BasePlayerActivity.episodeList.size() - 1;
            } else {
                BasePlayerActivity.currentSeekIndex = index - 1;
            }
        }
        startPlayback();
    }


    @Override
    public final void onPlaybackEnded() {

        // The current type, episode and stream are captured and handed, with d_2.o(vm), to c_2.U
        // on every ending, before any check that may close the activity.
        PlayerViewModel vm = getViewModel();
        StreamDataModel currentStreamData = BasePlayerActivity.streamData;
        EpisodeSeasonModel currentEpisode = BasePlayerActivity.episode;
        String currentType = BasePlayerActivity.Companion.getType();

        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(vm),
                new NextEpisodeJob(currentType, currentEpisode, currentStreamData, vm, null));


        // Movies close unless auto_play_next_movies is set, and also close when no preferences are
        // loaded. Other types close only when auto_play_next_series is explicitly false, so
        // missing preferences keep them open.
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "movie")) {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            if (sharedPreferences == null) {
                finish();
                return;
            }
            if (!sharedPreferences.getBoolean("auto_play_next_movies", false)) {
                finish();
                return;
            }
        } else {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            if (sharedPreferences != null && !sharedPreferences.getBoolean("auto_play_next_series", true)) {
                finish();
                return;
            }
        }
        // A second test of auto_play_next_series (default true) gates the dialog for every type,
        // movies included. When it fails for a movie that passed the first test, the activity
        // stays open with no dialog.
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null ? preferences.getBoolean("auto_play_next_series", true) : true) {
            // No dialog is added while the activity is being destroyed, is finishing, or is in
            // picture-in-picture.
            if (!isDestroyed() && !isFinishing()) {
                if (!ViewBindings.isPipActive) {
                    getViewModel();
                    String type = BasePlayerActivity.Companion.getType();
                    int position = BasePlayerActivity.currentSeekIndex;
                    ArrayList videoDetailList = BasePlayerActivity.episodeList;
                    List videoDetailList2 = BasePlayerActivity.movieList;

                    // Title and artwork of the item that plays next, for the dialog
                    String title;
                    String icon;
                    // The next item is picked with the same list rule and wrap-around as playNext,
                    // but currentSeekIndex is not changed. With 3 items, position 2 shows item 0
                    // and position 0 shows item 1.
                    if (Objects.equals(type, "series") && !b_2.D()) {
                        if (!BasePlayerActivity.movieList.isEmpty()) {
                            EpisodeSeasonModel nextEpisode;
                            if (position == BasePlayerActivity.movieList.size() - 1) {
                                nextEpisode = (EpisodeSeasonModel) videoDetailList2.get(0);
                            } else {
                                nextEpisode = (EpisodeSeasonModel) videoDetailList2.get(position + 1);
                            }
                            title = nextEpisode.getTitle();
                            icon = nextEpisode.getBackdropPath();
                        } else {
                            icon = null;
                            title = null;
                        }
                    } else if (!videoDetailList.isEmpty()) {
                        StreamDataModel nextStream = (position == videoDetailList.size() - 1) ? (StreamDataModel) videoDetailList.get(0) : (StreamDataModel) videoDetailList.get(position + 1);
                        title = nextStream.getName();
                        icon = nextStream.getStreamIcon();
                    } else {
                        icon = null;
                        title = null;
                    }
                    // Any exception while building or showing the dialog is printed and swallowed,
                    // leaving the activity open.
                    try {
                        // An empty list leaves title null, and a nameless next item leaves it
                        // empty; both skip the dialog. A null backdrop is still put into the
                        // bundle.
                        if (nextDialogEnabled && title != null && title.length() != 0) {
                            FragmentManager manager = getSupportFragmentManager();
                            FragmentTransaction fragmentTransaction = manager.beginTransaction();
                            fragmentTransaction.addToBackStack(null);
                            NextEpisodeDialog nextDialog = new NextEpisodeDialog();
                            Bundle bnd = new Bundle();

                            bnd.putString("title", title);
                            bnd.putString("backdrop", icon);
                            nextDialog.setArguments(bnd);
                            nextDialog.show(fragmentTransaction, "dialog");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public final void playCurrentStream() {
        // Plays whatever startPlayback or onCreate last stored in lastUrl; seekPosition is not
        // passed along here.
        playUrl(BasePlayerActivity.lastUrl);
    }

    public final void loadMediaFromIntent() {
        // For recently watched items, streamType keeps the recent_watch value and lastStreamType
        // is forced to "movie".
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "recent_watch_series") ||
                Objects.equals(BasePlayerActivity.Companion.getType(), "recent_watch_movie")) {
            BasePlayerActivity.lastStreamType = "movie";
            BasePlayerActivity.streamType = BasePlayerActivity.Companion.getType();
        }
        // The model comes through q_2.m when b_2.B() is true, otherwise from the "model"
        // parcelable extra. A missing intent or extra closes the activity.
        if (b_2.B()) {
            Intent intent = getIntent();
            BasePlayerActivity.streamData = intent != null ? (StreamDataModel) q_2.m(intent) : null;
        } else {
            Intent intent = getIntent();
            BasePlayerActivity.streamData = intent != null ? (StreamDataModel) intent.getParcelableExtra("model") : null;
        }
        StreamDataModel streamDataModel = BasePlayerActivity.streamData;
        if (streamDataModel == null) {
            finish();
            return;
        }
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        // With movie auto-play on, the whole category is requested instead of a single item, and
        // playback is not started here. Unless category_id is "-3", the item's own category is
        // used when it has one; otherwise category_id, or "-1" when missing.
        if (sharedPreferences != null && sharedPreferences.getBoolean("auto_play_next_movies", false)) {
            Intent categoryIntent = getIntent();
            String categoryId = categoryIntent != null ? categoryIntent.getStringExtra("category_id") : "-1";
            categoryId = categoryId != null ? categoryId : "-1";
            if (!Objects.equals(categoryId, "-3")) {
                if (Objects.equals(BasePlayerActivity.Companion.getType(), "playlist")) {
                    StreamDataModel current = BasePlayerActivity.streamData;
                    if (current != null && current.getPlaylistCategoryId() != null) {
                        categoryId = current.getPlaylistCategoryId();
                    }
                } else {
                    StreamDataModel current = BasePlayerActivity.streamData;
                    if (current != null && current.getCategoryId() != null) {
                        categoryId = current.getCategoryId();
                    }
                }
            }
            PlayerViewModel vm = getViewModel();
            String type = BasePlayerActivity.Companion.getType();
            StreamDataModel current = BasePlayerActivity.streamData;
            vm.loadStreams(type, categoryId, current != null ? current.getStreamType() : null);
            return;
        }
        StreamDataModel item = BasePlayerActivity.streamData;
        if (item != null) {
            // Without movie auto-play, the playlist is reduced to this one item. startPlayback
            // then plays streamData directly, so playNext and playPrevious only replay it.
            BasePlayerActivity.episodeList.clear();
            BasePlayerActivity.episodeList.add(item);
        }
        startPlayback();
    }

    public final void pressPlayButton() {
        // Controls are shown first, then the play button of whichever control set is in use is
        // clicked as a tap would. With no TV controls attached, nothing is clicked.
        showControls();

        if (BasePlayerActivity.isDefaultPlayer()) {
            getBinding().controls.playButton.performClick();
        } else {
            PlayerControls controlsView = getViewModel().controls;
            if (controlsView != null) {
                View view = controlsView.playButton;
                if (view != null) {
                    view.performClick();
                }
            }
        }
    }

    public final void startPlayback() {
        try {
            // autoPlay is cleared on each start. A series with b_2.D() true is handled from
            // streamData like a stream, other series play movieList[currentSeekIndex], and every
            // other type plays streamData. Any exception is printed and swallowed.
            autoPlay = false;
            if (Objects.equals(BasePlayerActivity.Companion.getType(), "series")) {
                if (b_2.D()) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    boolean auto = sharedPreferences != null && sharedPreferences.getBoolean("auto_play_next_movies", false);
                    // With movie auto-play on, the playlist entry at currentSeekIndex replaces
                    // streamData, so moving the index changes what plays.
                    if (auto && (!BasePlayerActivity.episodeList.isEmpty())) {
                        BasePlayerActivity.streamData = (StreamDataModel) BasePlayerActivity.episodeList.get(BasePlayerActivity.currentSeekIndex);
                    }
                    StreamDataModel it = BasePlayerActivity.streamData;
                    if (it != null) {
                        setTitle(it.getName());
                        String streamId = it.getStreamId();
                        if (streamId == null) {
                            streamId = "";
                        }
                        // Here lastUrl holds the stream id itself (empty when null), unlike the
                        // last branch, which builds it with ViewUtils.buildStreamUrl.
                        BasePlayerActivity.lastUrl = streamId;
                        // seekPosition is reset for each item so a position from the previous item
                        // never carries over; it is raised only when the item is found saved.
                        BasePlayerActivity.seekPosition = 0L;
                        PlayerViewModel vm = getViewModel();
                        StreamDataModel current = BasePlayerActivity.streamData;
                        String currentStreamId = current != null ? current.getStreamId() : null;
                        StreamDataModel currentForType = BasePlayerActivity.streamData;
                        if (vm.repository.dao.isStreamSaved(currentStreamId, currentForType != null ? currentForType.getStreamType() : null)) {
                            BasePlayerActivity.seekPosition = getViewModel().getResumePosition(it.getStreamId());
                            PlayerControls controls = getViewModel().controls;
                            if (controls != null) {
                                // The resume position is also copied into the TV controls; an
                                // unsaved item gets 0 there instead.
                                controls.seekPosition = BasePlayerActivity.seekPosition;
                            }
                            // A saved item without a URL is neither resumed nor played.
                            if (it.hasUrl()) {
                                SharedPreferences resumePreferences = AppPreferences.preferences;
                                // resumeEnable defaults to true, so without stored preferences the
                                // resume dialog is shown.
                                boolean resumeEnable = resumePreferences != null ? resumePreferences.getBoolean("resumeEnable", true) : true;
                                if (!resumeEnable) {
                                    playCurrentStream();
                                } else {
                                    String name = it.getName();
                                    showResumeDialog(name != null ? name : "");
                                }
                            }
                        } else {
                            PlayerControls controls = getViewModel().controls;
                            if (controls != null) {
                                controls.seekPosition = 0L;
                            }
                            playCurrentStream();
                        }
                    }
                } else if (!BasePlayerActivity.movieList.isEmpty()) {
                    // movieList is used only when it has items; when it is empty, nothing plays
                    // and the activity stays open.
                    EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) BasePlayerActivity.movieList.get(BasePlayerActivity.currentSeekIndex);
                    BasePlayerActivity.episode = episodeSeasonModel;
                    setTitle(episodeSeasonModel.getTitle());
                    // Episode URLs come from ViewUtils.buildEpisodeUrl, and saved state is looked
                    // up by episode id instead of by stream id and type.
                    BasePlayerActivity.lastUrl = ViewUtils.buildEpisodeUrl(BasePlayerActivity.episode);
                    BasePlayerActivity.seekPosition = 0L;
                    PlayerViewModel vm = getViewModel();
                    EpisodeSeasonModel savedEpisode = BasePlayerActivity.episode;
                    if (vm.repository.dao.isEpisodeSaved(savedEpisode != null ? savedEpisode.getId() : null)) {
                        PlayerViewModel resumeVm = getViewModel();
                        EpisodeSeasonModel resumeEpisode = BasePlayerActivity.episode;
                        BasePlayerActivity.seekPosition = resumeVm.getEpisodeResumePosition(resumeEpisode != null ? resumeEpisode.getId() : null);
                        SharedPreferences resumePreferences = AppPreferences.preferences;
                        boolean resumeEnable = resumePreferences != null ? resumePreferences.getBoolean("resumeEnable", true) : true;
                        if (!resumeEnable) {
                            playCurrentStream();
                        } else {
                            EpisodeSeasonModel titleEpisode = BasePlayerActivity.episode;
                            String title = titleEpisode != null ? titleEpisode.getTitle() : null;
                            if (title == null) {
                                title = "";
                            }
                            showResumeDialog(title);
                        }
                    } else {
                        playCurrentStream();
                    }

                }
            } else {
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                boolean auto = sharedPreferences != null && sharedPreferences.getBoolean("auto_play_next_movies", false);
                // Same auto-play substitution of streamData as in the first branch.
                if (auto && (!BasePlayerActivity.episodeList.isEmpty())) {
                    BasePlayerActivity.streamData = (StreamDataModel) BasePlayerActivity.episodeList.get(BasePlayerActivity.currentSeekIndex);
                }
                StreamDataModel streamDataModel = BasePlayerActivity.streamData;
                if (streamDataModel != null) {
                    setTitle(streamDataModel.getName());
                    BasePlayerActivity.lastUrl = ViewUtils.buildStreamUrl(streamDataModel);
                    BasePlayerActivity.seekPosition = 0L;
                    PlayerViewModel vm = getViewModel();
                    String streamId = streamDataModel.getStreamId();
                    String streamType = streamDataModel.getStreamType();
                    // Both a saved and an unsaved item need hasUrl() before anything plays, so an
                    // item without a URL leaves the activity open and idle.
                    if (vm.repository.dao.isStreamSaved(streamId, streamType)) {
                        BasePlayerActivity.seekPosition = getViewModel().getResumePosition(streamDataModel.getStreamId());
                        if (streamDataModel.hasUrl()) {
                            SharedPreferences resumePreferences = AppPreferences.preferences;
                            boolean resumeEnable = resumePreferences != null ? resumePreferences.getBoolean("resumeEnable", true) : true;
                            if (!resumeEnable) {
                                playCurrentStream();
                            } else {
                                String name = streamDataModel.getName();
                                showResumeDialog(name != null ? name : "");
                            }
                        }
                    } else if (streamDataModel.hasUrl()) {
                        playCurrentStream();
                    }

                } else {
                    // With no stream to play, the activity closes.
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void playEpisodeById(String id) {
        // The same list rule as findIndexById picks the list. An empty list closes the activity,
        // and an unknown id lands on index 0.
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "series") && !b_2.D()) {
            if (!BasePlayerActivity.movieList.isEmpty()) {
                BasePlayerActivity.currentSeekIndex = findIndexById(id);
                startPlayback();
                return;
            } else {
                finish();
                return;
            }
        }
        if (!BasePlayerActivity.episodeList.isEmpty()) {
            BasePlayerActivity.currentSeekIndex = findIndexById(id);
            startPlayback();
        } else {
            finish();
        }
    }

    public final void showResumeDialog(String videoName) {
        // Controls are hidden first. This method starts no playback itself and leaves seekPosition
        // as startPlayback set it.
        hideControls();
        ResumeDialogHandler objResumeDialog = new ResumeDialogHandler(this);
        Dialog dialog = new Dialog(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window != null ? window.getAttributes() : null;
        if (layoutParams != null) {
            // The animation style is set through the window attributes before any content is
            // added.
            layoutParams.windowAnimations = R.style.DialogAnimationBottomToTop;
        }
        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before setContentView on
        // the next line.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.resume_start_alert);
        // Touches outside do not dismiss the dialog, so it closes through its own controls or the
        // back key.
        dialog.setCanceledOnTouchOutside(false);
        Window contentWindow = dialog.getWindow();
        // If the dialog has no window, nothing is wired and the dialog is never shown.
        if (contentWindow != null) {
            final Button buttonPositive = (Button) dialog.findViewById(R.id.buttonPositive);
            // The positive button is labelled start over and the negative one resume.
            buttonPositive.setText(getString(R.string.start_over));
            final Button buttonNegative = (Button) dialog.findViewById(R.id.buttonNegative);
            buttonNegative.setText(getString(R.string.resume));
            TextView tvVideoName = (TextView) dialog.findViewById(R.id.tv_video_name);
            ImageView imageView = (ImageView) dialog.findViewById(R.id.ic_cancel);
            tvVideoName.setText(videoName);
            // All three views share one ResumeDialogHandler and dialog, told apart by the code
            // given to DialogClickListener: 0 for the close icon, 1 for resume and 2 for start
            // over.
            imageView.setOnClickListener(new DialogClickListener(objResumeDialog, dialog, 0));
            buttonNegative.setOnClickListener(new DialogClickListener(objResumeDialog, dialog, 1));
            buttonPositive.setOnClickListener(new DialogClickListener(objResumeDialog, dialog, 2));
            buttonPositive.setOnFocusChangeListener(new ButtonFocusListener(buttonPositive, this, false));
            buttonNegative.setOnFocusChangeListener(new ButtonFocusListener(buttonNegative, this, false));
            Window backgroundWindow = dialog.getWindow();
            if (backgroundWindow != null) {
                // Colour 0 is fully transparent, so only the layout's own background shows.
                backgroundWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied right after super.onCreate and before any content view is set.
        CollectionUtils.applyTheme(this);
        // BasePlayerActivity.isDefaultPlayer() decides which binding provides the content here
        // and, in later methods, the controls.
        if (BasePlayerActivity.isDefaultPlayer()) {
            setContentView(getBinding().rootView);
        } else {
            setContentView(getTvBinding().rootView);
        }
        PlayerViewModel vm = getViewModel();
        // The view model's LiveData observer is registered, bound to this activity's lifecycle,
        // before any loading starts.
        vm.liveData.observe(this, new LiveDataObserver(22, new CallbackDispatcher(this, 11)));
        Intent intent = getIntent();
        String typeExtra = intent != null ? intent.getStringExtra("type") : null;
        // A missing "type" extra falls back to "movie"; streamType then copies the type as
        // BasePlayerActivity reports it.
        BasePlayerActivity.lastStreamType = typeExtra == null ? "movie" : typeExtra;
        BasePlayerActivity.streamType = BasePlayerActivity.Companion.getType();
        // initPlayer runs before any branch below, so the player exists before a URL is played.
        initPlayer();
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "timeshift")) {
            // A catch-up programme plays alone: the playlist of an earlier player does not apply.
            BasePlayerActivity.currentSeekIndex = 0;
            BasePlayerActivity.episodeList = new ArrayList();
            Intent urlIntent = getIntent();
            String url = urlIntent != null ? urlIntent.getStringExtra("url") : null;
            String title = getIntent().getStringExtra("title");
            if (title == null) {
                title = "";
            }
            setTitle(title);
            if (BasePlayerActivity.isDefaultPlayer()) {
                PlayerBinding playerBinding = getBinding().playerHolder.getBinding();
                if (playerBinding != null) {
                    ControlsBinding controlsBinding = playerBinding.controls;
                    if (controlsBinding != null) {
                        // Controls are passed to c_2.L and c_2.o0 with true on whichever control
                        // set is in use; the TV controls check each optional button for null
                        // first.
                        com.bumptech.glide.c_2.L(controlsBinding.progressView, true);
                        com.bumptech.glide.c_2.L(controlsBinding.bufferView, true);
                        com.bumptech.glide.c_2.o0(controlsBinding.forwardButton, true);
                        com.bumptech.glide.c_2.o0(controlsBinding.rewindButton, true);
                    }
                }
            } else {
                PlayerControls controlsView = getViewModel().controls;
                if (controlsView != null) {
                    com.bumptech.glide.c_2.L(controlsView.backButton, true);
                    com.bumptech.glide.c_2.L(controlsView.playButton, true);
                    ImageButton forwardButton = controlsView.forwardButton;
                    if (forwardButton != null) {
                        com.bumptech.glide.c_2.o0(forwardButton, true);
                    }
                    ImageButton rewindButton = controlsView.rewindButton;
                    if (rewindButton != null) {
                        com.bumptech.glide.c_2.o0(rewindButton, true);
                    }
                }
            }
            // A missing or empty url shows a "file not supported" toast and goes back instead of
            // playing.
            if (url != null && url.length() != 0) {
                BasePlayerActivity.lastUrl = url;
                playCurrentStream();
                return;
            } else {
                int toastStyle = TextToast.style;
                AppUtils.makeToast(this, 3000, 3, "file not supported").show();
                getOnBackPressedDispatcher().onBackPressed();
                return;
            }
        }
        if (Objects.equals(BasePlayerActivity.Companion.getType(), "series")) {
            // With b_2.D() true, a series goes through loadMediaFromIntent like a stream.
            // Otherwise the model, episode and episode list are read through q_2 when b_2.B() is
            // true, or else from the "model", "episode_model" and "episode_list" extras.
            boolean canPlayEpisode = b_2.D();
            if (canPlayEpisode) {
                loadMediaFromIntent();
                return;
            }
            if (b_2.B()) {
                Intent modelIntent = getIntent();
                BasePlayerActivity.streamData = modelIntent != null ? (StreamDataModel) q_2.m(modelIntent) : null;
            } else {
                Intent modelIntent = getIntent();
                BasePlayerActivity.streamData = modelIntent != null ? (StreamDataModel) modelIntent.getParcelableExtra("model") : null;
            }
            if (b_2.B()) {
                Intent episodeIntent = getIntent();
                BasePlayerActivity.episode = episodeIntent != null ? (EpisodeSeasonModel) q_2.r(episodeIntent) : null;
            } else {
                Intent episodeIntent = getIntent();
                BasePlayerActivity.episode = episodeIntent != null ? (EpisodeSeasonModel) episodeIntent.getParcelableExtra("episode_model") : null;
            }
            if (b_2.B()) {
                ArrayList episodes = q_2.i(getIntent());
                // A missing list becomes empty instead of null, so the later isEmpty() checks
                // work.
                if (episodes == null) {
                    episodes = new ArrayList();
                }
                BasePlayerActivity.movieList = episodes;
            } else {
                ArrayList episodesList = getIntent().getParcelableArrayListExtra("episode_list");
                if (episodesList == null) {
                    episodesList = new ArrayList();
                }
                BasePlayerActivity.movieList = episodesList;
            }
            if (BasePlayerActivity.movieList.isEmpty()) {
                // finish() does not return, so the code goes on; with an empty list,
                // playEpisodeById also reaches finish().
                finish();
            }
            EpisodeSeasonModel currentEpisode = BasePlayerActivity.episode;
            if (currentEpisode != null) {
                // The episode id is turned into text the same way findIndexById compares it, so
                // the matching episode becomes currentSeekIndex.
                playEpisodeById(String.valueOf(currentEpisode.getId()));
                return;
            } else {
                finish();
                return;
            }
        }
        // Every other type, including "movie" and "playlist", goes through loadMediaFromIntent.
        loadMediaFromIntent();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Stops onPlaybackEnded from adding the next-item dialog while the activity is paused.
        nextDialogEnabled = false;
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();
        // Set in onPostResume, after the fragments have resumed, so the dialog can be committed
        // again.
        nextDialogEnabled = true;
    }
}
