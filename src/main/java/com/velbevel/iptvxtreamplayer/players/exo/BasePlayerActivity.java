package com.velbevel.iptvxtreamplayer.players.exo;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;

import java.util.ArrayList;
import java.util.Timer;

import app.callbacks.PlayerControlCallbacks;
import categories.CategoryFragment;
import app.context.AppContextProvider;
import app.di.Injector;
import app.drarivan.PlayLiveChannelJob;
import app.player2.ControlClickListener;
import app.player2.HostActivity;
import app.player2.PlayerBindingFactory;
import app.player2.PlayerControls;
import app.playback.ExoPlaybackController;
import app.playback.PlayerEventListener;
import app.prefs.AppPreferences;
import app.ui.LiveDataObserver;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PlayerOverlayBinding;
import app.util.app.AppUtils;
import playback.PlaybackListener;

/**
 * Base of the three player screens. The playlist being played (streams, episodes, the index and
 * the current item) is shared through the statics below. The engine is chosen by the player
 * setting of the content type: "Default Player" plays through IJK (ijk_player, getBinding()),
 * anything else through ExoPlayer (exo_player, getTvBinding(), PlayerControls).
 */
public abstract class BasePlayerActivity extends AppCompatActivity implements ExoPlaybackController, PlayerControlCallbacks {
    public static final Companion Companion = new Companion();

    public static StreamDataModel streamData;
    public static CategoryModel category;
    public static EpisodeSeasonModel episode;
    /** Streams (StreamDataModel) of the item's category, or the single item played. */
    public static ArrayList episodeList = new ArrayList();
    public static ArrayList channelList = new ArrayList();
    /** Episodes (EpisodeSeasonModel) of the season played. */
    public static ArrayList movieList = new ArrayList();
    public static int currentSeekIndex;
    public static long seekPosition;
    public static String lastUrl;
    public static String lastStreamType = "movie";
    public static String streamType = "movie";
    public static String playerType = "Native Player";

    /** 0 file player, 1 movie/episode/catch-up player, 2 live player. */
    public final int playerIndex;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The dialog fragment over the player (the live player's category list), if any. */
    public DialogFragment mediaFragment;
    public boolean autoPlay = true;
    public boolean isFirstLaunch = true;
    public boolean speedChecked;
    public Timer sleepTimer;
    public long pendingSeekPosition = -1L;
    public final int msgSeek = 1;
    public final int msgHideControls = 2;
    public final int msgHideIndicator = 3;
    public final int msgClearInput = 4;
    public final int msgPlayNext = 5;

    private PlayerBinding binding;
    private PlayerOverlayBinding tvBinding;
    private PlayerViewModel viewModel;
    private final StringBuilder inputBuffer = new StringBuilder();
    /** The item in play reached its end: its cleared position is not stored again. */
    private boolean playedToEnd;
    private final Runnable numberJump = this::jumpToTypedChannel;

    public static final class Companion {
        /** The content type the player was opened with ("movie", "series", "timeshift", ...). */
        public String getType() {
            return lastStreamType;
        }
    }

    public BasePlayerActivity(int playerIndex) {
        this.playerIndex = playerIndex;
    }

    public static boolean isDefaultPlayer() {
        return "Default Player".equals(playerType);
    }

    public static boolean isTvLayout() {
        return isDefaultPlayer();
    }

    /** HTTP requests of the ExoPlayer engine carry the "userAgent" setting. */
    public static DefaultHttpDataSource.Factory buildHttpDataSourceFactory(Context context) {
        return new DefaultHttpDataSource.Factory()
                .setUserAgent(AppPreferences.getString("userAgent", "Xtream Player"))
                .setAllowCrossProtocolRedirects(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        String type = intent != null ? intent.getStringExtra("type") : null;
        playerType = "Default Player".equals(AppPreferences.getString(playerSettingKey(type), "Native Player"))
                ? "Default Player" : "Native Player";
        getViewModel().messageRes.observe(this, new LiveDataObserver(23, res -> {
            AppUtils.Companion.makeToast(this, 3000, 3, getString((Integer) res)).show();
            return kotlin.Unit.INSTANCE;
        }));
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                dismissDialogOrExit();
            }
        });
    }

    /** The player setting that applies to a content type (see PlayerSelectionActivity). */
    private static String playerSettingKey(String type) {
        if (type == null || type.equals("live") || type.equals("playlist")) {
            return "live_player_package_name";
        }
        if (type.equals("timeshift")) {
            return "catchup_player_package_name";
        }
        if (type.contains("series")) {
            return "series_player_package_name";
        }
        return "Movie_player_package_name";
    }

    public final PlayerViewModel getViewModel() {
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this, new Injector.ViewModelFactory(getDefaultViewModelProviderFactory()))
                    .get(PlayerViewModel.class);
        }
        return viewModel;
    }

    public final PlayerViewModel getControlsHost() {
        return getViewModel();
    }

    /** The IJK engine's screen. */
    public final PlayerBinding getBinding() {
        if (binding == null) {
            binding = (PlayerBinding) new PlayerBindingFactory(this, 0).invoke();
        }
        return binding;
    }

    public final PlayerBinding getMobileBinding() {
        return getBinding();
    }

    /** The ExoPlayer engine's screen. */
    public final PlayerOverlayBinding getTvBinding() {
        if (tvBinding == null) {
            tvBinding = (PlayerOverlayBinding) new PlayerBindingFactory(this, 1).invoke();
        }
        return tvBinding;
    }

    public final StringBuilder getInputBuffer() {
        return inputBuffer;
    }

    /** Prepares the engine of the chosen player on the screen set as content view. */
    public final void initPlayer() {
        if (playerIndex == 2) {
            observeText(getViewModel().epgState.nowTitle, R.id.tvCurrentProgramName);
            observeText(getViewModel().epgState.nowTime, R.id.tvCurrentProgramTime);
            observeText(getViewModel().epgState.nextTitle, R.id.tvNextChannelName);
            observeText(getViewModel().epgState.nextTime, R.id.tvNextChannelTime);
            bindClick(findViewById(R.id.buttonChannelMenu), v -> openCategories());
        }
        if (isDefaultPlayer()) {
            PlayerBinding ijkBinding = getBinding();
            HostActivity host = (HostActivity) this;
            ijkBinding.player.setUp(host, streamType, ijkBinding, host, new AppContextProvider());
            return;
        }
        PlayerOverlayBinding exoBinding = getTvBinding();
        PlayerView playerView = exoBinding.playerView;
        PlayerControls controls = new PlayerControls();
        controls.activity = this;
        controls.binding = exoBinding;
        controls.playbackController = this;
        controls.dialogHelper = new AppContextProvider();
        controls.audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        controls.playbackSpeed = getViewModel().playbackSpeed;
        controls.bufferProgressBar = exoBinding.rootView.findViewById(R.id.progressBar);
        controls.progressBar = controls.bufferProgressBar;
        DataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this, buildHttpDataSourceFactory(this));
        controls.dataSourceFactory = dataSourceFactory;
        controls.playButton = playerView.findViewById(R.id.exo_play_pause);
        controls.backButton = playerView.findViewById(R.id.exo_prev);
        controls.skipBackButton = controls.backButton;
        controls.rewindButton = playerView.findViewById(R.id.exo_rew);
        controls.forwardButton = playerView.findViewById(R.id.exo_ffwd);
        controls.nextButton = playerView.findViewById(R.id.exo_next);
        controls.skipForwardButton = controls.nextButton;
        controls.subtitleButton = playerView.findViewById(R.id.exo_subtitle);
        controls.audioButton = playerView.findViewById(R.id.audioTrackButton);
        controls.ratioButton = playerView.findViewById(R.id.aspectRatioButton);
        controls.lockButton = playerView.findViewById(R.id.lockControlsButton);
        controls.speedButton = playerView.findViewById(R.id.ivSetting);
        controls.titleText = playerView.findViewById(R.id.videoTitle);
        controls.brightnessIcon = playerView.findViewById(R.id.exo_channel_logo);
        controls.focusedView = controls.playButton;
        getViewModel().playerControls = controls;
        getViewModel().controls = controls;

        bindClick(controls.nextButton, new ControlClickListener(controls, 1));
        bindClick(controls.backButton, new ControlClickListener(controls, 2));
        bindClick(playerView.findViewById(R.id.retryButton), new ControlClickListener(controls, 3));
        bindClick(controls.ratioButton, new ControlClickListener(controls, 4));
        bindClick(controls.lockButton, new ControlClickListener(controls, 5));
        bindClick(exoBinding.unlockButton, new ControlClickListener(controls, 5));
        bindClick(controls.subtitleButton, v -> controls.showTrackSelection());
        bindClick(controls.audioButton, v -> controls.showAudioTracks());
        bindClick(controls.speedButton, v -> controls.showPlayerSettings());
        bindClick(playerView.findViewById(R.id.ivBack), v -> dismissDialogOrExit());
        controls.setGestureHandler(new androidx.core.view.GestureDetectorCompat(this, new app.player2.PlayerGestureListener(controls)));
        playerView.setOnTouchListener(new app.player2.GestureTouchListener(controls, 0));
        playerView.setControllerVisibilityListener((PlayerView.ControllerVisibilityListener) this::setControllerVisibility);
        // The live player has no position to seek in.
        boolean live = "live".equals(streamType);
        playerView.setShowFastForwardButton(!live);
        playerView.setShowRewindButton(!live);
    }

    private void observeText(androidx.lifecycle.LiveData<String> text, int viewId) {
        text.observe(this, value -> {
            TextView view = findViewById(viewId);
            if (view != null) {
                view.setText(value);
            }
        });
    }

    private static void bindClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Starts playing url on the chosen engine; the item resumes at seekPosition. */
    public final void playUrl(String url) {
        if (url == null) {
            return;
        }
        lastUrl = url;
        playedToEnd = false;
        if (isDefaultPlayer()) {
            IJKPlayerHelper player = getBinding().player;
            player.setVideoUri(Uri.parse(url));
            player.openVideo();
            if (seekPosition > 0) {
                player.seekTo((int) seekPosition);
            }
            return;
        }
        PlayerControls controls = getViewModel().playerControls;
        if (controls != null) {
            controls.mediaUri = Uri.parse(url);
            controls.playbackSpeed = getViewModel().playbackSpeed;
            // On the first ready state PlayerEventListener seeks once to seekPosition.
            controls.seekOnFirstReady = true;
            controls.initializePlayer();
        }
    }

    /** The exo engine's player, or null. */
    public final ExoPlayer getExoPlayer() {
        PlayerControls controls = getViewModel().playerControls;
        return controls != null ? controls.player : null;
    }

    /** Current position in ms of either engine. */
    public final long getCurrentPosition() {
        if (isDefaultPlayer()) {
            return binding != null ? binding.player.getCurrentPosition() : 0L;
        }
        ExoPlayer player = getExoPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    public final void releasePlayer() {
        if (isDefaultPlayer()) {
            if (binding != null) {
                binding.player.release(true);
            }
            return;
        }
        PlayerControls controls = getViewModel().playerControls;
        if (controls != null && controls.player != null) {
            controls.player.release();
            controls.player = null;
        }
    }

    public final boolean isControllerVisible() {
        if (isDefaultPlayer()) {
            return getBinding().player.isControllerVisible();
        }
        return getTvBinding().playerView.isControllerFullyVisible();
    }

    public final void showControls() {
        if (isDefaultPlayer()) {
            getBinding().player.show(9000L);
        } else {
            getTvBinding().playerView.showController();
        }
    }

    public final void hideControls() {
        if (isDefaultPlayer()) {
            getBinding().player.hide();
        } else {
            getTvBinding().playerView.hideController();
        }
    }

    public final void toggleControls() {
        if (isControllerVisible()) {
            hideControls();
        } else {
            showControls();
        }
    }

    /** Hides the controls 3 s later. */
    public void hideControlsDelayed() {
        handler.postDelayed(this::hideControls, 3000L);
    }

    /** The engines report here when their controller is shown (VISIBLE) or hidden. */
    public final void setControllerVisibility(int visibility) {
        if (visibility == View.VISIBLE && this instanceof PlayerEventListener) {
            ((PlayerEventListener) this).onSelectionChanged(0);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        setVideoTitle(title != null ? title.toString() : "");
    }

    public final void setVideoTitle(String title) {
        TextView titleView;
        if (isDefaultPlayer()) {
            titleView = getBinding().controls.videoTitle;
        } else {
            PlayerControls controls = getViewModel().playerControls;
            titleView = controls != null ? controls.titleText : null;
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Back: closes the player. */
    public void dismissDialogOrExit() {
        saveResumePosition();
        releasePlayer();
        finish();
    }

    public void playNext() {
    }

    public void playPrevious() {
    }

    /** The item played to its end. */
    public void onStopPlayback() {
        playedToEnd = true;
        if (this instanceof PlaybackListener) {
            ((PlaybackListener) this).onPlaybackEnded();
        }
    }

    public void onShowInfo() {
    }

    public void onShowEpg() {
    }

    public void onPlayNextItem() {
        playNext();
    }

    public void onPlayPreviousItem() {
        playPrevious();
    }

    public void onAspectRatioChange(int aspectRatio) {
    }

    /** Position report of the playing item (when the screen pauses); the file player stores it. */
    public void reportPosition(long position, boolean playing) {
        if (this instanceof PlaybackListener) {
            ((PlaybackListener) this).onProgressChanged(position, playing);
        } else if (this instanceof PlayerEventListener) {
            ((PlayerEventListener) this).onProgressUpdate(position, playing);
        }
    }

    /** Playback goes on (after a dialog over the player). */
    public final void resumePlayback() {
        if (isDefaultPlayer()) {
            getBinding().player.start();
        } else if (getExoPlayer() != null) {
            getExoPlayer().setPlayWhenReady(true);
        }
    }

    /** Plays url on the player (the file player's start). */
    public static void startPlayback(BasePlayerActivity activity, String url, int kind) {
        activity.playUrl(url);
    }

    /** The live player's channel-list button: loads the live categories for the category dialog. */
    public final void openCategories() {
        getViewModel().loadCategories("live");
    }

    /** Shows the category dialog over the player. */
    public final void showCategories(ArrayList list) {
        if (list.isEmpty() || isFinishing()) {
            return;
        }
        CategoryFragment fragment = CategoryFragment.newInstance(list, category);
        mediaFragment = fragment;
        fragment.show(getSupportFragmentManager(), "categories");
    }

    /** The programme now on: its elapsed percent on the controller's line. */
    public final void showEpgProgress(int percent) {
        android.widget.ProgressBar line = findViewById(R.id.progressBarLine);
        if (line != null) {
            line.setProgress(percent);
        }
    }

    /** true plays the current URL again (retry); false stops the item before another starts. */
    public void loadStream(boolean restart) {
        if (restart) {
            playUrl(lastUrl);
        } else {
            saveResumePosition();
            releasePlayer();
        }
    }

    public void onNextRequested() {
        onPlayNextItem();
    }

    /** Movies and episodes keep the position they were left at, to be offered next time. */
    public final void saveResumePosition() {
        long position = getCurrentPosition();
        if (position <= 0 || playedToEnd) {
            return;
        }
        String type = Companion.getType();
        if (type.equals("series") && episode != null) {
            getViewModel().saveWatchTime("series", streamData, episode, position);
        } else if ((type.equals("movie") || type.equals("recent_watch_movie")) && streamData != null) {
            getViewModel().saveWatchTime("movie", streamData, null, position);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        reportPosition(getCurrentPosition(), false);
        if (playerIndex == 1) {
            saveResumePosition();
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        super.onDestroy();
    }

    /**
     * The live player zaps with channel up/down and jumps to a channel whose number is typed on the
     * remote's digit keys (2 s after the last digit).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerIndex == 2) {
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
                inputBuffer.append(keyCode - KeyEvent.KEYCODE_0);
                TextView input = isDefaultPlayer() ? getBinding().inputText : getTvBinding().inputText;
                input.setText(inputBuffer);
                input.setVisibility(View.VISIBLE);
                handler.removeCallbacks(numberJump);
                handler.postDelayed(numberJump, 2000L);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
                playNext();
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                playPrevious();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void jumpToTypedChannel() {
        String number = inputBuffer.toString();
        inputBuffer.setLength(0);
        TextView input = isDefaultPlayer() ? getBinding().inputText : getTvBinding().inputText;
        input.setText("");
        input.setVisibility(View.GONE);
        if (!number.isEmpty()) {
            PlayerViewModel vm = getViewModel();
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(vm),
                    (scope, continuation) -> new PlayLiveChannelJob(vm, number).run((kotlin.coroutines.Continuation) continuation));
        }
    }

}
