/*
 * Plays live channels full screen in an IJK-based video view and lets the viewer change channel
 * with overlay buttons, D-pad and channel keys, or typed channel numbers. onCreate reads the
 * launching intent, loads the channel list for the chosen category through M3uImporter and starts
 * the matching entry. That entry goes through playChannel, findStreamIndex and playCurrentChannel,
 * which builds the stream URL and passes it to startPlayback. Each next, previous or number zap
 * calls releasePlayer first, which cancels posted tasks, records the channel being left as recent
 * and stops or hands off the player. showControls shows the overlay, which hides again seven
 * seconds later; each showing also requests EPG data for the now and next rows. currentIndex,
 * streamList and currentStream are the shared state, alongside flags in AppPrefs and
 * DashboardState.
 */
package com.zenvizo.xtreamproiptv.player.myplayer.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.EpgListing;
import com.zenvizo.xtreamproiptv.models.EpisodeSeasonModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;
import com.zenvizo.xtreamproiptv.player.myplayer.widget.media.IJKPlayerVOD;

import iptv.base.common.helpers.Helpers;
import iptv.player.app.data.PlaybackStore;
import iptv.player.app.data.AppPrefs;
import iptv.player.app.data.M3uImporter;
import iptv.player.app.data.LoginPrefs;
import iptv.player.app.utils.ActivityUtils;
import iptv.player.app.dialogs.ChannelListDialog;
import iptv.player.app.listeners.PlayerControlListener;
import iptv.player.app.ui.player.tasks.ChannelZapTask;
import iptv.player.app.ui.player.tasks.EpgLoader;
import iptv.player.app.ui.player.tasks.EpgResultCallback;
import iptv.player.app.ui.player.tasks.HideControlsTask;
import iptv.player.app.ui.player.tasks.HideSeekOverlayTask;
import iptv.player.app.ui.player.manager.PlayerManager;
import iptv.player.app.ui.player.controls.view.MediaControllerView;
import iptv.player.app.helpers.EpgUrlBuilder;
import iptv.player.app.helpers.PlaylistLoader;
import iptv.player.app.helpers.DashboardState;
import iptv.player.app.helpers.AppUtils;
import iptv.player.app.helpers.CoroutineBlock;
import iptv.player.app.helpers.DialogUtils;

import f.b.c.j_2;
import f.p.c.f0;
import f.p.c.k_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import m.a.o1.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Activity that handles clicks for every overlay button and is passed to the video view as its
 * PlayerControlListener in setupViews.
 */
public final class IJKLivePlayerActivity extends j_2 implements View.OnClickListener, PlayerControlListener {
    public static final int defaultValue = 0;
    /**
     * Fullscreen choice: onResume copies it into the player, and startPlayback refreshes it from
     * the player's own value.
     */
    public boolean fullScreenEnabled = true;

    /**
     * Video view from the layout; every use null-checks it, apart from the media-play key in
     * onKeyUp and the playing check in onResume.
     */
    @Nullable
    public IJKPlayerVOD player;
    /**
     * Controller created in onCreate and attached to the player before setupViews runs.
     */
    @Nullable
    public MediaControllerView mediaController;
    /**
     * Running seek offset in milliseconds shown in the seek overlay; each seekBy call moves it by
     * 10000, so three fast-forward presses from 0 reach 30000 and the label "+30s".
     */
    public int seekOffsetMs;
    /**
     * Position of currentStream in streamList; next and previous wrap it at both ends, and
     * findStreamIndex sets it to 0 when no stream id matches.
     */
    public int currentIndex;
    @NotNull
    public String channelLockedMessage = "";

    @Nullable
    public ChannelListDialog channelListDialog;

    @Nullable
    public ArrayList<StreamDataModel> streamList;

    @Nullable
    public StreamDataModel currentStream;

    @Nullable
    public CategoryModel category;

    @Nullable
    public Handler mainHandler;

    @Nullable
    public Handler hideControlsHandler;

    @Nullable
    public Handler bufferHandler;

    @Nullable
    public Handler epgHandler;

    @Nullable
    public Handler infoHandler;

    @Nullable
    public Handler seekOverlayHandler;

    @NotNull
    public String contentType = "movie";

    @NotNull
    public String noChannelMessage = "";

    @NotNull
    public StringBuilder channelNumberInput = new StringBuilder();

    @Nullable
    public TextView displayText;

    @NotNull
    public Handler zapHandler = new Handler(Looper.getMainLooper());

    @Nullable
    public SeekBar seekBar;

    @Nullable
    public Handler statusHandler;

    @NotNull
    public List<EpgListing> epgListings = new ArrayList<>();

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Writes one EPG entry into the "now" row (isNext false) or the "next" row (isNext true),
     * using the entry's external start and stop timestamps. A non-empty title shows the localized
     * now or next word plus ": " and the raw title. An empty title blanks and hides the name. Only
     * the now row gets the progress bar, and the time range shows only when both timestamps are
     * positive. A null entry is ignored, and any exception is printed and ends the update.
     */
    public static final void updateEpgInfo(IJKLivePlayerActivity activity, boolean isNext, EpgListing epg) {
        if (epg != null) {
            try {
                String title = epg.getTitle();
                if (title != null && title.length() != 0) {
                    if (isNext) {
                        TextView nameView = (TextView) activity.findViewCached(R.id.exo_next_channel_name);
                        if (nameView != null) {
                            nameView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        TextView nameView = (TextView) activity.findViewCached(R.id.exo_channel_name);
                        if (nameView != null) {
                            nameView.setVisibility(View.VISIBLE);
                        }
                    }
                    String label = activity.getString(isNext ? R.string.next : R.string.now) + ": " + title;
                    if (isNext) {
                        TextView nameView = (TextView) activity.findViewCached(R.id.exo_next_channel_name);
                        if (nameView != null) {
                            nameView.setText(label);
                        }
                    } else {
                        TextView nameView = (TextView) activity.findViewCached(R.id.exo_channel_name);
                        if (nameView != null) {
                            nameView.setText(label);
                        }
                    }
                } else if (isNext) {
                    TextView nameView = (TextView) activity.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setText("");
                    }
                    nameView = (TextView) activity.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.GONE);
                    }
                } else {
                    TextView nameView = (TextView) activity.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setText("");
                    }
                    nameView = (TextView) activity.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.GONE);
                    }
                }

                long startTimeMillis = epg.getExternalStartTimeStamp();
                long endTimeMillis = epg.getExternalStopTimeStamp();
                // A zero or negative timestamp on either side means no time range is shown.
                if (startTimeMillis > 0L && endTimeMillis > 0L) {
                    if (!isNext) {
                        // The bar receives 100 minus the helper's percentage, except that 0 stays
                        // 0: a result of 30 sets 70, a result of 0 sets 0.
                        int progress = ActivityUtils.getTimePercentage(startTimeMillis, endTimeMillis);
                        if (progress != 0) {
                            progress = 100 - progress;
                        }
                        ProgressBar progressBar = (ProgressBar) activity.findViewCached(R.id.progress_time_line);
                        if (progressBar != null) {
                            progressBar.setProgress(progress);
                        }
                    }

                    String timeRange = ActivityUtils.formatExternalTime(startTimeMillis) + "-"
                            + ActivityUtils.formatExternalTime(endTimeMillis);
                    TextView timeView;
                    if (isNext) {
                        timeView = (TextView) activity.findViewCached(R.id.exo_next_channel_time);
                        if (timeView == null) {
                            return;
                        }
                    } else {
                        timeView = (TextView) activity.findViewCached(R.id.exo_channel_time);
                        if (timeView == null) {
                            return;
                        }
                    }
                    timeView.setVisibility(View.VISIBLE);
                    timeView.setText(timeRange);
                } else if (isNext) {
                    TextView timeView = (TextView) activity.findViewCached(R.id.exo_next_channel_time);
                    if (timeView != null) {
                        timeView.setText("");
                    }
                } else {
                    TextView timeView = (TextView) activity.findViewCached(R.id.exo_channel_time);
                    if (timeView != null) {
                        timeView.setText("");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the view for id from viewCache, falling back to U().e(id) on a miss. Only non-null
     * results are stored, so an id that was not found is looked up again on the next call, and
     * callers must null-check what comes back.
     */
    @Nullable
    public View findViewCached(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    /**
     * With the overlay visible, the first back press only hides it; otherwise the activity closes
     * with the fade transition. playChannel also calls this, so a failed playChannel merely hides
     * the controls when they are showing.
     */
    @Override
    public void onBackPressed() {
        RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
        if (controls != null && controls.getVisibility() == View.VISIBLE) {
            this.hideControls();
            return;
        }
        super.onBackPressed();
        this.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
    }

    @Override
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            case R.id.btn_aspect_ratio: {
                IJKPlayerVOD player = this.player;
                if (player != null) {
                    player.toggleAspectRatio();
                }
                break;
            }
            case R.id.btn_channel_menu:
                this.showChannelList();
                break;
            case R.id.btn_settings: {
                IJKPlayerVOD player = this.player;
                if (player != null) {
                    ActivityUtils.showPlayerSettings(this, player);
                }
                break;
            }
            // Decoder labels swap: tapping the visible software label shows the hardware label,
            // stores "decoder" as true, then reopens and starts the stream; the exo_decoder_hw
            // case mirrors this with false. The position from saveSeekPosition and the flag are
            // both written before openVideo runs.
            case R.id.exo_decoder_sw: {
                TextView decoderView = (TextView) this.findViewCached(R.id.exo_decoder_hw);
                if (decoderView != null) {
                    decoderView.setVisibility(View.VISIBLE);
                }

                decoderView = (TextView) this.findViewCached(R.id.exo_decoder_sw);
                if (decoderView != null) {
                    decoderView.setVisibility(View.GONE);
                }

                // The label swap happens even without a player; focus, saving and reopening need
                // one.
                if (this.player != null) {
                    decoderView = (TextView) this.findViewCached(R.id.exo_decoder_hw);
                    if (decoderView != null) {
                        decoderView.requestFocus();
                    }

                    this.saveSeekPosition();
                    // apply writes the preference asynchronously, so the flag is already in memory
                    // when the next line runs.
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putBoolean("decoder", true);
                    }

                    editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.apply();
                    }

                    IJKPlayerVOD player = this.player;
                    if (player != null) {
                        player.openVideo();
                    }

                    player = this.player;
                    if (player != null) {
                        player.start();
                    }
                }
                break;
            }
            case R.id.exo_decoder_hw: {
                TextView decoderView = (TextView) this.findViewCached(R.id.exo_decoder_sw);
                if (decoderView != null) {
                    decoderView.setVisibility(View.VISIBLE);
                }

                decoderView = (TextView) this.findViewCached(R.id.exo_decoder_hw);
                if (decoderView != null) {
                    decoderView.setVisibility(View.GONE);
                }

                if (this.player != null) {
                    decoderView = (TextView) this.findViewCached(R.id.exo_decoder_sw);
                    if (decoderView != null) {
                        decoderView.requestFocus();
                    }

                    this.saveSeekPosition();
                    SharedPreferences.Editor editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.putBoolean("decoder", false);
                    }

                    editor = AppPrefs.editor;
                    if (editor != null) {
                        editor.apply();
                    }

                    IJKPlayerVOD player = this.player;
                    if (player != null) {
                        player.openVideo();
                    }

                    player = this.player;
                    if (player != null) {
                        player.start();
                    }
                }
                break;
            }
            // The dialog opens only when listings exist; an empty list makes the button do
            // nothing.
            case R.id.exo_epg: {
                Collection<EpgListing> listings = this.epgListings;
                if (listings != null && !listings.isEmpty()) {
                    DialogUtils.showEpgDialog(this, this.epgListings);
                }
                break;
            }
            // Fast forward passes false to seekBy, which adds 10 seconds to the offset; rewind
            // below passes true, which subtracts.
            case R.id.exo_ffwd:
                this.seekBy(false);
                break;
            case R.id.exo_info: {
                IJKPlayerVOD player = this.player;
                if (player != null) {
                    player.showMediaInfo();
                }
                break;
            }
            // With the overlay hidden, the first press only shows the controls; the channel
            // changes on a later press while they are visible.
            case R.id.exo_next: {
                if ((RelativeLayout) this.findViewCached(R.id.controls) != null
                        && ((RelativeLayout) this.findViewCached(R.id.controls)).getVisibility() == View.GONE) {
                    this.showControls();
                    break;
                }

                ImageView nextButton = (AppCompatImageView) this.findViewCached(R.id.exo_next);
                if (nextButton != null) {
                    nextButton.requestFocus();
                }

                // EPG rows are cleared and the player released before currentIndex moves, so
                // releasePlayer records the channel being left as recent.
                this.clearEpgViews();
                Handler handler = this.mainHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                this.releasePlayer();
                Collection<StreamDataModel> streams = this.streamList;
                // Wraps past the last entry: with 5 channels, index 4 becomes 0. With an empty or
                // missing list the index stays put and playCurrentChannel does nothing.
                if (streams != null && !streams.isEmpty()) {
                    if (this.currentIndex == this.streamList.size() - 1) {
                        this.currentIndex = 0;
                    } else {
                        ++this.currentIndex;
                    }
                }

                this.playCurrentChannel();
                break;
            }
            // Pausing swaps the overlay to the play button and moves focus there, so the next
            // centre press resumes.
            case R.id.exo_pause: {
                IJKPlayerVOD player = this.player;
                if (player != null) {
                    player.pause();
                }

                this.showPlayButton();
                ImageView playButton = (AppCompatImageView) this.findViewCached(R.id.exo_play);
                if (playButton != null) {
                    playButton.requestFocus();
                }
                break;
            }
            case R.id.exo_play: {
                IJKPlayerVOD player = this.player;
                if (player != null) {
                    player.start();
                }

                this.showPauseButton();
                ImageView pauseButton = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
                break;
            }
            case R.id.exo_prev: {
                if ((RelativeLayout) this.findViewCached(R.id.controls) != null
                        && ((RelativeLayout) this.findViewCached(R.id.controls)).getVisibility() == View.GONE) {
                    this.showControls();
                    break;
                }

                ImageView prevButton = (AppCompatImageView) this.findViewCached(R.id.exo_prev);
                if (prevButton != null) {
                    prevButton.requestFocus();
                }

                // Same order as next: release first so recents get the channel being left, then
                // move the index.
                this.releasePlayer();
                Handler handler = this.mainHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                Collection<StreamDataModel> streams = this.streamList;
                // Wraps below zero: with 5 channels, index 0 becomes 4.
                if (streams != null && !streams.isEmpty()) {
                    if (this.currentIndex == 0) {
                        this.currentIndex = this.streamList.size() - 1;
                    } else {
                        --this.currentIndex;
                    }
                }

                this.playCurrentChannel();
                this.clearEpgViews();
                break;
            }
            // Needs storage permission. A stored "recording_current_status" of "processing" shows
            // a toast and blocks another recording; otherwise the recording dialog opens for the
            // current channel. Missing prefs count as not recording.
            case R.id.exo_recording:
                if (ActivityUtils.checkStoragePermission(this)) {
                    SharedPreferences prefs = AppPrefs.prefs;
                    String status = "";
                    if (prefs != null) {
                        String value = prefs.getString("recording_current_status", "");
                        if (value != null) {
                            status = value;
                        }
                    }
                    if (Objects.equals(status, "processing")) {
                        Helpers.showToast(this.getString(R.string.recording_running), 3000, 3);
                        break;
                    }
                    StreamDataModel stream = this.currentStream;
                    if (stream != null) {
                        DialogUtils.showRecordingDialog(this, stream);
                    }
                }
                break;
            case R.id.exo_rew:
                this.seekBy(true);
                break;
            default:
                break;
        }
    }

    /**
     * Empty, so the end of a stream triggers nothing in this activity.
     */
    @Override
    public void onComplete() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.stream_player_ijk_activity);
        this.overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        // Marks the player as busy; onDestroy and the no-channel branch below set it back to true.
        DashboardState.playerIdle = false;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.hideControlsHandler = new Handler(Looper.getMainLooper());
        this.bufferHandler = new Handler(Looper.getMainLooper());
        this.epgHandler = new Handler(Looper.getMainLooper());
        this.infoHandler = new Handler(Looper.getMainLooper());
        this.seekOverlayHandler = new Handler(Looper.getMainLooper());
        this.statusHandler = new Handler(Looper.getMainLooper());
        this.player = (IJKPlayerVOD) findViewById(R.id.video_view);
        this.seekBar = (SeekBar) findViewById(R.id.vlcSeekbar);
        this.displayText = (TextView) findViewById(R.id.txtDisplay);
        this.clearEpgViews();
        MediaControllerView controller = this.mediaController = new MediaControllerView(this, false);
        IJKPlayerVOD player = this.player;
        if (player != null) {
            player.setMediaController(controller);
        }
        IJKPlayerVOD setupPlayer = this.player;
        if (setupPlayer != null) {
            setupPlayer.setupViews(this, setupPlayer, this.seekBar, this.displayText, this);
        }

        this.channelLockedMessage = this.getString(R.string.channel_locked);
        this.noChannelMessage = this.getString(R.string.no_channel_found);
        // Native IJK libraries are loaded once per process; a load failure is printed, not thrown,
        // so the screen still opens.
        try {
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Routes each overlay control to onClick; ids missing from the layout are skipped.
        ImageView nextButton = (AppCompatImageView) findViewCached(R.id.exo_next);
        if (nextButton != null) {
            nextButton.setOnClickListener(this);
        }
        ImageView prevButton = (AppCompatImageView) findViewCached(R.id.exo_prev);
        if (prevButton != null) {
            prevButton.setOnClickListener(this);
        }
        ImageView playButton = (AppCompatImageView) findViewCached(R.id.exo_play);
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        ImageView pauseButton = (AppCompatImageView) findViewCached(R.id.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnClickListener(this);
        }
        ImageView aspectRatioButton = (AppCompatImageView) findViewCached(R.id.btn_aspect_ratio);
        if (aspectRatioButton != null) {
            aspectRatioButton.setOnClickListener(this);
        }
        ImageView listButton = (AppCompatImageView) findViewCached(R.id.btn_list);
        if (listButton != null) {
            listButton.setOnClickListener(this);
        }
        ImageView subtitleButton = (AppCompatImageView) findViewCached(R.id.exo_subtitle);
        if (subtitleButton != null) {
            subtitleButton.setOnClickListener(this);
        }
        ImageView infoButton = (AppCompatImageView) findViewCached(R.id.exo_info);
        if (infoButton != null) {
            infoButton.setOnClickListener(this);
        }
        ImageView audioButton = (AppCompatImageView) findViewCached(R.id.vlc_exo_audio);
        if (audioButton != null) {
            audioButton.setOnClickListener(this);
        }
        ImageView ffwdButton = (AppCompatImageView) findViewCached(R.id.exo_ffwd);
        if (ffwdButton != null) {
            ffwdButton.setOnClickListener(this);
        }
        ImageView rewButton = (AppCompatImageView) findViewCached(R.id.exo_rew);
        if (rewButton != null) {
            rewButton.setOnClickListener(this);
        }

        TextView textButton;
        textButton = (TextView) this.findViewCached(R.id.exo_decoder_hw);
        if (textButton != null) {
            textButton.setOnClickListener(this);
        }

        textButton = (TextView) this.findViewCached(R.id.exo_decoder_sw);
        if (textButton != null) {
            textButton.setOnClickListener(this);
        }

        ImageView settingsButton = (AppCompatImageView) findViewCached(R.id.btn_settings);
        if (settingsButton != null) {
            settingsButton.setOnClickListener(this);
        }
        textButton = (TextView) this.findViewCached(R.id.exo_recording);
        if (textButton != null) {
            textButton.setOnClickListener(this);
        }

        ImageView channelMenuButton = (AppCompatImageView) findViewCached(R.id.btn_channel_menu);
        if (channelMenuButton != null) {
            channelMenuButton.setOnClickListener(this);
        }

        ImageView imageView;
        imageView = (AppCompatImageView) this.findViewCached(R.id.btn_channel_menu);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }

        textButton = (TextView) this.findViewCached(R.id.exo_epg);
        if (textButton != null) {
            textButton.setOnClickListener(this);
        }

        // Live playback hides rewind, fast forward, the seek-time row and the recording button,
        // and shows the live progress row in their place.
        imageView = (AppCompatImageView) this.findViewCached(R.id.exo_rew);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        imageView = (AppCompatImageView) this.findViewCached(R.id.exo_ffwd);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }

        LinearLayout layout;
        layout = (LinearLayout) this.findViewCached(R.id.ll_seekbar_time);
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }

        TextView textView;
        textView = (TextView) this.findViewCached(R.id.exo_recording);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        layout = (LinearLayout) this.findViewCached(R.id.ll_liveProgress);
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        // The visible decoder label follows the stored "decoder" flag; an unset flag or missing
        // prefs count as true and show the hardware label.
        SharedPreferences prefs = AppPrefs.prefs;
        if (prefs == null ? true : prefs.getBoolean("decoder", true)) {
            textView = (TextView) this.findViewCached(R.id.exo_decoder_hw);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }

            textView = (TextView) this.findViewCached(R.id.exo_decoder_sw);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
        } else {
            textView = (TextView) this.findViewCached(R.id.exo_decoder_hw);
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }

            textView = (TextView) this.findViewCached(R.id.exo_decoder_sw);
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
        }

        TextView dateTimeView = (TextView) this.findViewCached(R.id.tvDateTime);
        if (dateTimeView != null) {
            dateTimeView.setText(ActivityUtils.getCurrentDateTime());
        }

        // Any exception while reading the intent or loading channels is printed and closes the
        // activity.
        try {
            Intent intent = this.getIntent();
            String type;
            if (intent == null || (type = intent.getStringExtra("type")) == null) {
                type = "live";
            }
            this.contentType = type;

            Intent modelIntent = this.getIntent();
            StreamDataModel model;
            if (modelIntent == null) {
                model = null;
            } else {
                model = (StreamDataModel) modelIntent.getParcelableExtra("model");
            }
            this.currentStream = model;

            if (model != null) {
                this.category = new CategoryModel();
                Intent categoryIntent = this.getIntent();
                String categoryId;
                if (categoryIntent == null) {
                    categoryId = null;
                } else {
                    categoryId = categoryIntent.getStringExtra("category_id");
                }
                // Category "-3" is taken from the intent as given; any other or missing id is
                // replaced by the stream's own categoryId.
                if (categoryId != null && Objects.equals(categoryId, "-3")) {
                    CategoryModel selectedCategory = this.category;
                    if (selectedCategory != null) {
                        selectedCategory.categoryId = categoryId;
                    }
                } else {
                    CategoryModel selectedCategory = this.category;
                    if (selectedCategory != null) {
                        StreamDataModel stream = this.currentStream;
                        selectedCategory.categoryId = stream == null ? null : stream.categoryId;
                    }
                }

                this.streamList = new ArrayList<>();
                M3uImporter importer = new M3uImporter(this);
                String selectedCategoryId = null;
                CategoryModel selectedCategory = this.category;
                if (selectedCategory != null) {
                    selectedCategoryId = selectedCategory.categoryId;
                }
                // An empty import leaves a one-entry list holding only the launched channel, so
                // next and previous stay on it: with size 1, index 0 equals size minus 1 and wraps
                // back to 0.
                if ((this.streamList = importer.getStreams(selectedCategoryId, this.contentType, "live")).isEmpty()) {
                    (this.streamList = new ArrayList<>()).add(model);
                }

                // Only a playable model starts playing; otherwise the screen opens with no
                // playback.
                if (model.isPlayable()) {
                    this.playChannel(model.streamId);
                }
            } else {
                // Opened without a channel: loads the "all" category and plays its first entry; an
                // empty import leaves the screen idle.
                DashboardState.playerIdle = true;
                this.streamList = new ArrayList<>();
                if (!(this.streamList = new M3uImporter(this).getStreams("all", this.contentType, "live")).isEmpty()) {
                    this.playChannel(this.streamList.get(0).streamId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.finish();
        }
    }

    /**
     * The pending number zap is cancelled first so it cannot start a channel while the activity is
     * torn down; then the player is released and the dashboard marked idle.
     */
    @Override
    public void onDestroy() {
        this.zapHandler.removeCallbacksAndMessages(null);
        this.releasePlayer();
        DashboardState.playerIdle = true;
        super.onDestroy();
    }

    /**
     * Handles key presses by Android KeyEvent code: 19 and 166 (D-pad up, channel up) click next,
     * 20 and 167 (D-pad down, channel down) click previous, 23 and 66 (D-pad centre, Enter) reveal
     * the overlay and focus play or pause, and 82 (Menu) opens the channel list. Because
     * performClick goes through onClick, the first up or down press with the overlay hidden only
     * shows it.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NotNull KeyEvent event) {
        switch (keyCode) {
            case 19:
            case 166:
                this.findViewById(R.id.exo_next).performClick();
                return true;
            case 20:
            case 167:
                this.findViewById(R.id.exo_prev).performClick();
                return true;
            case 23:
            case 66: {
                RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
                if (controls != null && controls.getVisibility() == View.GONE) {
                    this.showControls();
                    this.focusPlayPauseButton();
                }
                return true;
            }
            case 82:
                this.showChannelList();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Handles key releases; firstPress is true when the event carries no repeats.
     */
    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent event) {
        boolean firstPress = event.getRepeatCount() == 0;

        switch (keyCode) {
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16: {
                // Codes 7 to 16 are KEYCODE_0 to KEYCODE_9, mapped to digits 0 to 9 in order.
                int digit;
                switch (keyCode) {
                    case 7:
                        digit = 0;
                        break;
                    case 8:
                        digit = 1;
                        break;
                    case 9:
                        digit = 2;
                        break;
                    case 10:
                        digit = 3;
                        break;
                    case 11:
                        digit = 4;
                        break;
                    case 12:
                        digit = 5;
                        break;
                    case 13:
                        digit = 6;
                        break;
                    case 14:
                        digit = 7;
                        break;
                    case 15:
                        digit = 8;
                        break;
                    default:
                        digit = 9;
                        break;
                }

                // Each digit is appended, shown in the zapping box, and restarts the 3-second
                // wait, so typing 1 then 2 within three seconds zaps once with "12" rather than
                // twice.
                this.channelNumberInput.append(digit);
                LinearLayout zappingLayout = (LinearLayout) this.findViewCached(R.id.ll_channel_zapping);
                if (zappingLayout != null) {
                    zappingLayout.setVisibility(View.VISIBLE);
                }

                this.zapHandler.removeCallbacksAndMessages(null);
                TextView zappingView = (TextView) this.findViewCached(R.id.tv_channel_zapping);
                if (zappingView != null) {
                    zappingView.setText(this.channelNumberInput);
                }

                // switch to the typed channel number once input pauses
                this.zapHandler.postDelayed(new ChannelZapTask(this), 3000L);
                return true;
            }
            // D-pad left and right (21, 22) only reveal the overlay and restart the 7-second hide
            // timer.
            case 21:
            case 22: {
                RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
                if (controls != null && controls.getVisibility() == View.GONE) {
                    this.showControls();
                }

                this.cancelHideControls();
                this.scheduleHideControls();
                return true;
            }
            case 23:
            case 66: {
                RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
                if (controls != null && controls.getVisibility() == View.GONE) {
                    this.showControls();
                    this.focusPlayPauseButton();
                }

                return true;
            }
            case 62:
            case 79:
            case 85: {
                // play/pause toggle: starts playback on a first press while paused, otherwise pauses
                if (firstPress) {
                    IJKPlayerVOD player = this.player;
                    if (player != null && !player.isPlaying()) {
                        this.showControls();
                        IJKPlayerVOD startPlayer = this.player;
                        if (startPlayer != null) {
                            startPlayer.start();
                        }

                        this.showPauseButton();
                        ImageView pauseButton = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
                        if (pauseButton != null) {
                            pauseButton.requestFocus();
                        }

                        return true;
                    }
                }

                // Reached when the player is playing, on a repeated press, or with no player at
                // all; each of these pauses and switches the overlay to the play button.
                this.showControls();
                IJKPlayerVOD pausePlayer = this.player;
                if (pausePlayer != null) {
                    pausePlayer.pause();
                }

                this.showPlayButton();
                ImageView playButton = (AppCompatImageView) this.findViewCached(R.id.exo_play);
                if (playButton != null) {
                    playButton.requestFocus();
                }

                return true;
            }
            // Media play (126) starts a stopped player only on a first press; in every other case
            // it just consumes the key.
            case 126: {
                if (firstPress) {
                    if (!this.player.isPlaying()) {
                        this.showControls();
                        IJKPlayerVOD player = this.player;
                        if (player != null) {
                            player.start();
                        }

                        this.showPauseButton();
                        ImageView pauseButton = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
                        if (pauseButton != null) {
                            pauseButton.requestFocus();
                        }

                        return true;
                    }
                }

                return true;
            }
            case 82:
                this.showChannelList();
                return true;
            // Media stop and media pause (86, 127) pause a playing player on a first press and
            // never resume one.
            case 86:
            case 127: {
                if (firstPress) {
                    IJKPlayerVOD player = this.player;
                    if (player != null) {
                        if (player.isPlaying()) {
                            this.showControls();
                            IJKPlayerVOD pausePlayer = this.player;
                            if (pausePlayer != null) {
                                pausePlayer.pause();
                            }

                            this.showPlayButton();
                            ImageView playButton = (AppCompatImageView) this.findViewCached(R.id.exo_play);
                            if (playButton != null) {
                                playButton.requestFocus();
                            }
                        }
                        return true;
                    }
                }

                return true;
            }
            default:
                return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the overlay also requests EPG and refreshes the clock before the player resumes.
        this.showControlsOverlay();
        IJKPlayerVOD player = this.player;
        if (player != null) {
            player.resume();
        }

        IJKPlayerVOD subtitlePlayer = this.player;
        if (subtitlePlayer != null) {
            if (subtitlePlayer.subtitleView != null) {
                IJKPlayerVOD current = this.player;
                TextView subtitleView;
                if (current == null) {
                    subtitleView = null;
                } else {
                    subtitleView = current.subtitleView;
                }
                if (subtitleView != null) {
                    subtitleView.setVisibility(View.VISIBLE);
                }
            }
        }

        IJKPlayerVOD fullScreenPlayer = this.player;
        if (fullScreenPlayer != null) {
            // Pushes the activity's fullscreen choice into the player on every resume.
            fullScreenPlayer.fullScreen = Boolean.valueOf(this.fullScreenEnabled);
        }

        this.cancelHideControls();
        this.scheduleHideControls();
        IJKPlayerVOD resumePlayer = this.player;
        if (resumePlayer != null) {
            resumePlayer.resume();

            IJKPlayerVOD statePlayer = this.player;
            // If the player is still not playing after resume, the overlay offers play instead of
            // pause.
            if (!statePlayer.isPlaying()) {
                ImageView pauseButton = (AppCompatImageView) findViewCached(R.id.exo_pause);
                if (pauseButton != null) {
                    pauseButton.setVisibility(View.GONE);
                }

                ImageView playButton = (AppCompatImageView) findViewCached(R.id.exo_play);
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
            }
        }

        this.focusPlayPauseButton();
    }

    /**
     * Pauses without releasing, so onResume can continue with the same player.
     */
    @Override
    public void onStop() {
        IJKPlayerVOD player = this.player;
        if (player != null) {
            player.pause();
        }

        super.onStop();
    }

    /**
     * Focuses the pause button while playing, otherwise the play button, including when there is
     * no player. A view cannot take focus unless it is focusable, so setFocusable comes before
     * requestFocus.
     */
    public final void focusPlayPauseButton() {
        IJKPlayerVOD player = this.player;
        if (player != null) {
            if (player.isPlaying()) {
                ImageView pauseButton = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
                if (pauseButton != null) {
                    pauseButton.setFocusable(true);
                }

                pauseButton = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
                if (pauseButton != null) {
                    pauseButton.requestFocus();
                }
                return;
            }
        }

        ImageView playButton = (AppCompatImageView) this.findViewCached(R.id.exo_play);
        if (playButton != null) {
            playButton.setFocusable(true);
        }

        playButton = (AppCompatImageView) this.findViewCached(R.id.exo_play);
        if (playButton != null) {
            playButton.requestFocus();
        }
    }

    /**
     * Resets the now and next rows: names blanked and hidden, times hidden, progress bar at 0 and
     * the EPG button hidden. Time texts keep their old strings until an update writes new ones.
     */
    public final void clearEpgViews() {
        TextView epgView = (TextView) this.findViewCached(R.id.exo_epg);
        if (epgView != null) {
            epgView.setVisibility(View.GONE);
        }

        ProgressBar progressBar = (ProgressBar) this.findViewCached(R.id.progress_time_line);
        if (progressBar != null) {
            progressBar.setProgress(0);
        }

        epgView = (TextView) this.findViewCached(R.id.exo_channel_name);
        if (epgView != null) {
            epgView.setText("");
        }

        epgView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
        if (epgView != null) {
            epgView.setText("");
        }

        TextView textView = (TextView) this.findViewCached(R.id.exo_channel_time);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        textView = (TextView) this.findViewCached(R.id.exo_channel_name);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        textView = (TextView) this.findViewCached(R.id.exo_next_channel_time);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }

        textView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * With a non-empty icon and a logo view present, builds a request through d.e.a.b_2 for the
     * icon, gives ic_app_logo to both j and f, and passes the view to B. Otherwise the view shows
     * ic_app_logo directly.
     */
    public final void loadChannelLogo(String icon) {
        if (icon != null && icon.length() != 0 && (ImageView) this.findViewCached(R.id.ivChannelLogo) != null) {
            d.e.a.h_2 request = (d.e.a.h_2) ((d.e.a.h_2) d.e.a.b_2.b(this).h.c(this).k(icon)
                    .j(R.drawable.ic_app_logo)).f(R.drawable.ic_app_logo);
            ImageView logoView = (ImageView) this.findViewCached(R.id.ivChannelLogo);
            request.B(logoView);
        } else {
            ImageView logoView = (ImageView) this.findViewCached(R.id.ivChannelLogo);
            if (logoView != null) {
                logoView.setImageDrawable(f.i.d.a.c.b(this, R.drawable.ic_app_logo));
            }
        }
    }

    public final void loadEpgData() {
        SharedPreferences appPrefs = AppPrefs.prefs;
        // Chooses the EPG source; "external_epg" counts as true when unset or when prefs are
        // missing.
        boolean externalEpg = appPrefs == null ? true : appPrefs.getBoolean("external_epg", true);
        String streamId = null;
        if (externalEpg) {
            // External EPG runs EpgLoader in a coroutine launched through AppUtils, and this
            // method returns without waiting for it.
            EpgLoader worker = new EpgLoader(this, null);
            AppUtils.launch(AppUtils.createScope(l_2.c), null, null, new CoroutineBlock(worker, null), 3, null);
        } else {
            // Otherwise the server URL and the stream id come from stored values. For "xtream code
            // m3u" logins, ActivityUtils reduces them to a base URL and a bare stream id; other
            // logins use them as stored.
            SharedPreferences loginTypePrefs = AppPrefs.prefs;
            String loginType;
            if (loginTypePrefs == null || (loginType = loginTypePrefs.getString("login_type", "xtream code api")) == null) {
                loginType = "xtream code api";
            }

            String url = "";
            if (Objects.equals(loginType, "xtream code m3u")) {
                SharedPreferences loginPrefs = LoginPrefs.prefs;
                if (loginPrefs != null) {
                    String value = loginPrefs.getString("url", "");
                    if (value != null) {
                        url = value;
                    }
                }
                url = ActivityUtils.extractBaseUrl(url);
            } else {
                SharedPreferences loginPrefs = LoginPrefs.prefs;
                if (loginPrefs != null) {
                    String value = loginPrefs.getString("url", "");
                    if (value != null) {
                        url = value;
                    }
                }
            }

            String streamLoginType = "xtream code api";
            SharedPreferences streamPrefs = AppPrefs.prefs;
            if (streamPrefs != null) {
                String value = streamPrefs.getString("login_type", "xtream code api");
                if (value != null) {
                    streamLoginType = value;
                }
            }

            if (Objects.equals(streamLoginType, "xtream code m3u")) {
                StreamDataModel stream = this.currentStream;
                if (stream != null) {
                    streamId = stream.streamId;
                }
                streamId = ActivityUtils.extractStreamId(streamId);
            } else {
                StreamDataModel stream = this.currentStream;
                if (stream != null) {
                    streamId = stream.streamId;
                }
            }

            // The request goes out only when both values are non-empty, with EpgResultCallback
            // receiving the result.
            if (url.length() != 0 && streamId != null && streamId.length() != 0) {
                PlaylistLoader.INSTANCE.loadEpg(url, streamId, false, new EpgResultCallback(this));
            }
        }
    }

    /**
     * Stores the player's current position under "seekTime" in AppPrefs; does nothing without a
     * player.
     */
    public final void saveSeekPosition() {
        IJKPlayerVOD player = this.player;
        if (player != null) {
            long seekTime = AppUtils.toLong(player == null ? null : Integer.valueOf(player.getCurrentPosition()));
            SharedPreferences.Editor editor = AppPrefs.editor;
            if (editor != null) {
                editor.putLong("seekTime", seekTime);
            }

            editor = AppPrefs.editor;
            if (editor != null) {
                editor.apply();
            }
        }
    }

    /**
     * Cancels every handler's pending work, records the channel as recent if it played long
     * enough, then stops the player or hands it off. Called before each channel change and from
     * onDestroy; exceptions are printed so a switch can still go ahead.
     */
    public final void releasePlayer() {
        Handler main = this.mainHandler;
        if (main != null) {
            main.removeCallbacksAndMessages(null);
        }

        Handler handler = this.hideControlsHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = this.bufferHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = this.epgHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = this.infoHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = this.seekOverlayHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        handler = this.statusHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        try {
            IJKPlayerVOD player = this.player;
            if (player != null) {
                // remember the channel in the recent list once it has played a little
                if (player.getCurrentPosition() > 20) {
                    // Sets DashboardState.recentUpdated and adds the channel to the live recent
                    // list; an entry already present is removed and added again, not duplicated.
                    DashboardState.recentUpdated = true;
                    PlaybackStore store = new PlaybackStore(this);
                    StreamDataModel stream = this.currentStream;
                    if (!store.isRecentStream(stream == null ? null : stream.streamId, stream == null ? null : stream.streamType)) {
                        StreamDataModel recent = this.currentStream;
                        if (recent != null) {
                            new PlaybackStore(this).addRecent(recent, "live");
                        }
                    } else {
                        StreamDataModel recent = this.currentStream;
                        if (recent != null) {
                            new PlaybackStore(this).removeRecent(recent.streamId, "live");
                            new PlaybackStore(this).addRecent(recent, "live");
                        }
                    }
                }

                // Without background play the player is stopped and released and PlayerManager is
                // given null; with background play its media player goes to PlayerManager instead
                // and is not stopped here.
                if (!player.backgroundPlay) {
                    player.stopPlayback();
                    player.releaseMediaPlayer(true);
                    PlayerManager.setPlayer(null);
                } else {
                    PlayerManager.setPlayer(player.mediaPlayer);
                }

                // Pairs with the native_profileBegin call in onCreate.
                IjkMediaPlayer.native_profileEnd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the now row from the entry's start and end strings parsed by parseEpgDate, unlike
     * updateEpgInfo, which uses external timestamps; the title passes through AppUtils.decodeTitle
     * first. A null entry is ignored and exceptions are printed.
     */
    public final void updateNowEpg(EpgListing epg) {
        if (epg != null) {
            try {
                String title = epg.getTitle();
                if (title != null && title.length() != 0) {
                    TextView nameView = (TextView) this.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.VISIBLE);
                    }

                    String nowTitle = this.getString(R.string.now) + ": " + AppUtils.decodeTitle(title);
                    nameView = (TextView) this.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setText(nowTitle);
                    }
                } else {
                    TextView nameView = (TextView) this.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setText("");
                    }

                    nameView = (TextView) this.findViewCached(R.id.exo_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.GONE);
                    }
                }

                String epgStart = epg.getStart();
                String epgEnd = epg.getEnd();
                if (epgStart != null && epgStart.length() != 0 && epgEnd != null && epgEnd.length() != 0) {
                    long start = ActivityUtils.parseEpgDate(epgStart);
                    long end = ActivityUtils.parseEpgDate(epgEnd);
                    // Same inversion as updateEpgInfo: a result of 25 sets 75, and 0 stays 0.
                    int progress = ActivityUtils.getTimePercentage(start, end);
                    if (progress != 0) {
                        progress = 100 - progress;
                    }

                    ProgressBar progressBar = (ProgressBar) this.findViewCached(R.id.progress_time_line);
                    if (progressBar != null) {
                        progressBar.setProgress(progress);
                    }

                    TextView timeView = (TextView) this.findViewCached(R.id.exo_channel_time);
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                    }

                    String timeRange = ActivityUtils.formatTimestamp(start) + "-" + ActivityUtils.formatTimestamp(end);
                    timeView = (TextView) this.findViewCached(R.id.exo_channel_time);
                    if (timeView != null) {
                        timeView.setText(timeRange);
                    }
                } else {
                    // A missing start or end hides the time but leaves the progress bar as it was.
                    TextView timeView = (TextView) this.findViewCached(R.id.exo_channel_time);
                    if (timeView != null) {
                        timeView.setText("");
                    }

                    timeView = (TextView) this.findViewCached(R.id.exo_channel_time);
                    if (timeView != null) {
                        timeView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the overlay and refreshes it: hides p2pLayout, focuses play or pause, starts a new EPG
     * request and updates the clock. It leaves the hide timer alone; showControls adds that around
     * it.
     */
    public final void showControlsOverlay() {
        RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
        if (controls != null) {
            controls.setVisibility(View.VISIBLE);
        }
        View p2pLayout = this.findViewCached(R.id.p2pLayout);
        if (p2pLayout != null) {
            p2pLayout.setVisibility(View.GONE);
        }
        this.focusPlayPauseButton();
        this.loadEpgData();
        TextView dateTimeView = (TextView) this.findViewCached(R.id.tvDateTime);
        if (dateTimeView != null) {
            dateTimeView.setText(ActivityUtils.getCurrentDateTime());
        }
    }

    /**
     * Drops every pending message on hideControlsHandler, not only the hide task.
     */
    public final void cancelHideControls() {
        Handler handler = this.hideControlsHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Hides the overlay after 7000 ms; calling it without cancelHideControls first would leave two
     * timers pending.
     */
    public final void scheduleHideControls() {
        Handler handler = this.hideControlsHandler;
        if (handler != null) {
            handler.postDelayed(new HideControlsTask(this), 7000L);
        }
    }

    /**
     * Hides the overlay and p2pLayout but leaves the hide timer in place, so a pending
     * HideControlsTask can still run.
     */
    public final void hideControls() {
        RelativeLayout controls = (RelativeLayout) this.findViewCached(R.id.controls);
        if (controls != null) {
            controls.setVisibility(View.GONE);
        }
        View p2pLayout = this.findViewCached(R.id.p2pLayout);
        if (p2pLayout != null) {
            p2pLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cancel, show, then schedule, so each call restarts the 7-second countdown and repeated calls
     * keep the overlay up.
     */
    public final void showControls() {
        this.cancelHideControls();
        this.showControlsOverlay();
        this.scheduleHideControls();
    }

    /**
     * If a dialog exists, S() is true and A is false, calls X0(false, false) on it and returns.
     * Otherwise, with a current stream, creates a new ChannelListDialog for that stream and
     * category and passes it to b1 with a transaction built from Q(), under the tag "dialog".
     * Without a current stream nothing happens.
     */
    public final void showChannelList() {
        Fragment dialogFragment = this.channelListDialog;
        if (dialogFragment != null) {
            if (dialogFragment.S()) {
                Fragment shownFragment = this.channelListDialog;
                if (!shownFragment.A) {
                    k_2 dialog = this.channelListDialog;
                    if (dialog == null) {
                        return;
                    }
                    dialog.X0(false, false);
                    return;
                }
            }
        }

        StreamDataModel stream = this.currentStream;
        if (stream != null) {
            FragmentManager manager = this.Q();
            f0 transaction = new f.p.c.a(manager);
            transaction.c(null);
            (this.channelListDialog = ChannelListDialog.newInstance(stream, this.category)).b1(transaction, "dialog");
        }
    }

    /**
     * Acts only while playing: cancels the pending overlay hide, moves seekOffsetMs by 10000 ms
     * (subtracting when isForward is true, adding when false), writes the label, shows the overlay
     * and hides it one second later. Positive offsets get a "+" sign; zero and negative ones use
     * integer division as they are, so -20000 shows "-20s" and 0 shows "0s".
     */
    @SuppressLint("SetTextI18n")
    public final void seekBy(boolean isForward) {
        IJKPlayerVOD player = this.player;
        if (player != null) {
            if (player.isPlaying()) {
                Handler handler = this.seekOverlayHandler;
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }

                if (isForward) {
                    this.seekOffsetMs -= 10000;
                } else {
                    this.seekOffsetMs += 10000;
                }

                if (this.seekOffsetMs > 0) {
                    String offsetText = "+" + this.seekOffsetMs / 1000 + "s";
                    TextView overlayView = (TextView) this.findViewCached(R.id.tv_seek_overlay);
                    if (overlayView != null) {
                        overlayView.setText(offsetText);
                    }
                } else {
                    TextView overlayView = (TextView) this.findViewCached(R.id.tv_seek_overlay);
                    if (overlayView != null) {
                        overlayView.setText(this.seekOffsetMs / 1000 + "s");
                    }
                }

                LinearLayout overlayLayout = (LinearLayout) this.findViewCached(R.id.ll_seek_overlay);
                if (overlayLayout != null) {
                    overlayLayout.setVisibility(View.VISIBLE);
                }

                Handler postHandler = this.seekOverlayHandler;
                if (postHandler != null) {
                    postHandler.postDelayed(new HideSeekOverlayTask(this), 1000L);
                }
            }
        }
    }

    /**
     * Next-row counterpart of updateNowEpg: decoded title after the localized next word, time
     * range from the parsed start and end strings; the progress bar is left alone.
     */
    public final void updateNextEpg(EpgListing epg) {
        if (epg != null) {
            try {
                String title = epg.getTitle();
                if (title != null && title.length() != 0) {
                    TextView nameView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.VISIBLE);
                    }

                    String nextTitle = this.getString(R.string.next) + ": " + AppUtils.decodeTitle(title);
                    nameView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setText(nextTitle);
                    }
                } else {
                    TextView nameView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setText("");
                    }

                    nameView = (TextView) this.findViewCached(R.id.exo_next_channel_name);
                    if (nameView != null) {
                        nameView.setVisibility(View.GONE);
                    }
                }

                String epgStart = epg.getStart();
                String epgEnd = epg.getEnd();
                if (epgStart != null && epgStart.length() != 0 && epgEnd != null && epgEnd.length() != 0) {
                    long start = ActivityUtils.parseEpgDate(epgStart);
                    long end = ActivityUtils.parseEpgDate(epgEnd);
                    TextView timeView = (TextView) this.findViewCached(R.id.exo_next_channel_time);
                    if (timeView != null) {
                        timeView.setVisibility(View.VISIBLE);
                    }

                    String timeRange = ActivityUtils.formatTimestamp(start) + "-" + ActivityUtils.formatTimestamp(end);
                    timeView = (TextView) this.findViewCached(R.id.exo_next_channel_time);
                    if (timeView != null) {
                        timeView.setText(timeRange);
                    }
                } else {
                    TextView timeView = (TextView) this.findViewCached(R.id.exo_next_channel_time);
                    if (timeView != null) {
                        timeView.setText("");
                    }

                    timeView = (TextView) this.findViewCached(R.id.exo_next_channel_time);
                    if (timeView != null) {
                        timeView.setVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Points the player at streamUrl and restarts it for live playback; does nothing without a
     * player.
     */
    public final void startPlayback(String streamUrl) {
        IJKPlayerVOD it = this.player;
        if (it != null) {
            boolean fullScreen;
            // fullScreen ends up equal to getFullScreenValue(): true gives true, false gives
            // false.
            if (it.getFullScreenValue()) {
                fullScreen = it.getFullScreenValue();
            } else {
                fullScreen = false;
            }
            this.fullScreenEnabled = fullScreen;

            Handler hideHandler = it.hideHandler;
            if (hideHandler != null) {
                hideHandler.removeCallbacksAndMessages(null);
            }

            Uri uri = Uri.parse(streamUrl);
            boolean fullScreenEnabled = this.fullScreenEnabled;
            it.uri = uri;
            // Each call opens the new stream at position 0 and tags it as live.
            it.seekWhenPrepared = 0;
            it.fullScreen = fullScreenEnabled;
            it.streamType = "live";
            // The current stream is stopped before openVideo, so the new uri opens on the same
            // view; retryCount is reset to 0 before start.
            it.stopPlayback();
            it.openVideo();
            it.requestLayout();
            it.invalidate();
            it.retryCount = 0;
            it.start();
        }
    }

    /**
     * Plays streamList at currentIndex. Sets currentStream and shows "num-name" as the title (num
     * 12 and name "News" give "12-News"; a null name gives "12-"). It then requests EPG, loads the
     * logo and starts playback only for playable streams. Callers must keep currentIndex inside
     * the list; any exception is printed and playback is skipped.
     */
    public final void playCurrentChannel() {
        try {
            Collection<StreamDataModel> streams = this.streamList;
            if (streams != null && !streams.isEmpty()) {
                this.currentStream = this.streamList.get(this.currentIndex);

                String name = this.currentStream.name;
                String title = new StringBuilder().append(this.currentStream.num).append('-')
                        .append(name == null ? "" : name).toString();
                if (title != null && title.length() != 0) {
                    TextView titleView = (TextView) this.findViewCached(R.id.exo_title);
                    if (titleView != null) {
                        titleView.setText(title);
                    }
                } else {
                    TextView titleView = (TextView) this.findViewCached(R.id.exo_title);
                    if (titleView != null) {
                        titleView.setText("");
                    }
                }

                this.loadEpgData();
                StreamDataModel stream = this.currentStream;
                this.loadChannelLogo(stream == null ? null : stream.streamIcon);
                String streamUrl = EpgUrlBuilder.buildStreamUrl(this.currentStream);
                if (this.currentStream.isPlayable()) {
                    this.startPlayback(streamUrl);
                }
                // A second EPG request follows the start of playback.
                this.loadEpgData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds streamId in streamList and plays it. Series content plays only for "xtream code m3u"
     * logins. Other logins, and an empty or missing list, go to onBackPressed, which hides the
     * overlay if it is showing or otherwise closes the screen.
     */
    public final void playChannel(String streamId) {
        if (Objects.equals(this.contentType, "series")) {
            SharedPreferences prefs = AppPrefs.prefs;
            String loginType = "xtream code api";
            if (prefs != null) {
                String value = prefs.getString("login_type", "xtream code api");
                if (value != null) {
                    loginType = value;
                }
            }
            if (Objects.equals(loginType, "xtream code m3u")) {
                Collection<StreamDataModel> streams = this.streamList;
                if (streams != null && !streams.isEmpty()) {
                    this.currentIndex = this.findStreamIndex(streamId);
                    this.playCurrentChannel();
                } else {
                    this.onBackPressed();
                }
            } else {
                this.onBackPressed();
            }
        } else {
            Collection<StreamDataModel> streams = this.streamList;
            if (streams != null && !streams.isEmpty()) {
                this.currentIndex = this.findStreamIndex(streamId);
                this.playCurrentChannel();
            } else {
                this.onBackPressed();
            }
        }
    }

    /**
     * Linear search returning the first index whose id matches, or 0 when none do, so an unknown
     * id plays the first entry: ids a, b, c with "c" give 2, with "z" give 0.
     */
    public final int findStreamIndex(String streamId) {
        if (Objects.equals(this.contentType, "series")) {
            SharedPreferences prefs = AppPrefs.prefs;
            String loginType = "xtream code api";
            if (prefs != null) {
                String value = prefs.getString("login_type", "xtream code api");
                if (value != null) {
                    loginType = value;
                }
            }
            if (Objects.equals(loginType, "xtream code m3u")) {
                int size = this.streamList.size();
                for (int i = 0; i < size; i++) {
                    if (Objects.equals(this.streamList.get(i).streamId, streamId)) {
                        return i;
                    }
                }
                return 0;
            }

            // this player holds no episode list, so this lookup always fails
            List<EpisodeSeasonModel> episodes = null;
            int size = episodes.size();
            for (int i = 0; i < size; i++) {
                if (Objects.equals(String.valueOf(episodes.get(i).id), streamId)) {
                    return i;
                }
            }
            return 0;
        }

        int size = this.streamList.size();
        for (int i = 0; i < size; i++) {
            if (Objects.equals(this.streamList.get(i).streamId, streamId)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Swaps pause for play on the overlay; called after pausing.
     */
    public final void showPlayButton() {
        ImageView button = (AppCompatImageView) this.findViewCached(R.id.exo_pause);
        if (button != null) {
            button.setVisibility(View.GONE);
        }

        button = (AppCompatImageView) this.findViewCached(R.id.exo_play);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Swaps play for pause on the overlay; called after starting.
     */
    public final void showPauseButton() {
        ImageView button = (AppCompatImageView) findViewCached(R.id.exo_play);
        if (button != null) {
            button.setVisibility(View.GONE);
        }

        button = (AppCompatImageView) findViewCached(R.id.exo_pause);
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads the live streams of model's category, replaces streamList's contents with them and
     * plays the first one whose num text equals the typed digits. Matching is exact string
     * equality, so "07" does not match a channel whose num prints as "7". With no match or an
     * empty import the current channel keeps playing, though a non-empty import has already
     * replaced streamList.
     */
    public final void selectChannelByNumber(StreamDataModel model) {
        ArrayList<StreamDataModel> data = new M3uImporter(this).getStreams(model.categoryId, "live", "live");

        if (!data.isEmpty()) {
            ArrayList<StreamDataModel> streams = this.streamList;
            if (streams != null) {
                streams.clear();
            }

            streams = this.streamList;
            if (streams != null) {
                streams.addAll(data);
            }

            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (Objects.equals(String.valueOf(this.streamList.get(i).num), this.channelNumberInput.toString())) {
                    // The current channel is released and recorded as recent before playChannel
                    // picks the new index.
                    this.releasePlayer();
                    this.playChannel(this.streamList.get(i).streamId);
                    return;
                }
            }
        }
    }
}
