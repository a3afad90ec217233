/*
 * Shows one series' details, backdrop slider, optional trailer and per-season episode list, and
 * starts episode playback on the device or through a cast session. initView reads the
 * StreamDataModel from the launching intent, fills the info rows, then launches background tasks
 * on the MovieSeriesViewModel whose LiveData results reach the screen through the observers set in
 * observeViewModel. Episode data lives in three shared lists: all episodes, the seasons offered in
 * the season dialog, and the episodes of the selected season. selectSeason narrows the full list
 * into the season list and rebuilds the RecyclerView through refreshEpisodeList, which also picks
 * the current episode shown on the play controls. Every clickable view in the layout routes to
 * onClick, which dispatches on the view id.
 */
package com.velbevel.devplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.BackdropAdapter;
import adapters.EpisodeAdapter;
import adapters.ItemActionListener;
import adapters.ItemSelectionListener;
import adapters.SeasonAdapter;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.EpisodeSeasonModel;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.internal.measurement.b0_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import compat.Colors;
import compat.Drawables;

import databinding.ActivitySeriesDetailBinding;
import databinding.SeriesControlsBinding;
import databinding.SeriesInfoBinding;

import dialogs.DialogDismisser;

import indicator.TabStrategy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Random;

import listeners.ClickListener;

import org.jetbrains.annotations.NotNull;

import playback.PlaybackLauncher;

import popup.PopUpHelper;

import prefs.PreferencesHelper;

import reflect.ClassRefs;

import settings.SettingsHelper;

import tasks.FavouriteToggleTask;
import tasks.SeriesCoverTask;
import tasks.SeriesLoadTask;

import textutil.MessageHandler;
import textutil.Splitter;

import toast.ToastFactory;

import transform.MarginTransformer;

import ui.ActivityLambda;
import ui.ActivityProducerLambda;
import ui.BackdropPageCallback;
import ui.BaseViewBindingActivity;
import ui.CastConfirmHandler;
import ui.DialogClickHandler;
import ui.FocusChangeHandler;
import ui.LiveDataObserver;
import ui.SeriesDetailBindingInflater;
import ui.SeriesDetailCallback;
import ui.TrailerPlayerListener;
import ui.ViewMoreSpan;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import viewsupport.NestedScrollSupport;

import ytoptions.PlayerControlListener;
import ytoptions.PlayerOptions;

import ytplayer.TrailerPlayer;

import ytweb.WebTrailerPlayer;

/**
 * Acts as the single click listener for its views and passes itself to EpisodeAdapter and
 * SeasonAdapter as their ItemSelectionListener and ItemActionListener.
 */
public final class SeriesDetailActivity extends BaseViewBindingActivity implements View.OnClickListener, ItemSelectionListener, ItemActionListener {

    /**
     * Episodes of the selected season only; selectSeason clears and refills it, and it is the list
     * handed to playback so the player gets the whole season around the chosen episode.
     */
    public final ArrayList<EpisodeSeasonModel> seasonEpisodes = new ArrayList<>();
    /**
     * Set once in initView from the "model" intent extra; stays null when the extra is absent, so
     * every reader checks it.
     */
    public StreamDataModel streamData;
    /**
     * Episode named on the play button; refreshEpisodeList resets it to the first episode when it
     * is null or not in the shown season.
     */
    public EpisodeSeasonModel currentEpisode;
    /**
     * Rebuilt by each setupBackdropSlider call that finds at least one URL.
     */
    public BackdropAdapter backdropAdapter;
    public TrailerPlayerListener youTubeListener = null;
    public TrailerPlayer youTubeController = null;
    /**
     * Every episode of the series; selectSeason filters it by season number into seasonEpisodes.
     */
    public final ArrayList<EpisodeSeasonModel> allEpisodes = new ArrayList<>();
    public EpisodeAdapter episodeAdapter;
    /**
     * Favourite state sent to FavouriteToggleTask when the favourite control is clicked; onClick
     * itself never changes it.
     */
    public boolean isFavourite = false;
    /**
     * Not final: loadBackdrops can replace the list object, so anything that took the old
     * reference keeps the old list.
     */
    public ArrayList<String> backdropUrls = new ArrayList<>();
    /**
     * Entries for the season dialog; when it is empty the dialog is not opened.
     */
    public final ArrayList<EpisodeSeasonModel> seasons = new ArrayList<>();
    /**
     * Season number last passed to selectSeason; the season dialog's adapter receives it as the
     * current choice.
     */
    public int selectedSeason;
    /**
     * androidx ViewModelLazy, so the view model is only looked up on the first getValue call.
     */
    public final ViewModelLazy viewModel;
    /**
     * Used only by the playlist control, which passes it the activity and the current stream.
     */
    public b0_2 dialogManager;
    public static final int REQUEST_CODE_CAST = 0;
    public SettingsHelper settingsHelper;
    public PopUpHelper popUpHelper;

    /**
     * The ViewModelLazy arguments follow the androidx order: the view model class, the store
     * producer, the factory producer and the creation-extras producer.
     */
    public SeriesDetailActivity() {
        super(14, SeriesDetailBindingInflater.INSTANCE);
        final ActivityProducerLambda factoryProducer = new ActivityProducerLambda(this, 28);
        this.viewModel = new ViewModelLazy(ClassRefs.kotlinClass(MovieSeriesViewModel.class), new ActivityProducerLambda(this, 29), factoryProducer, new ActivityLambda(this, 14));
    }

    /**
     * Each call goes through the lazy holder; the first one creates or fetches the view model,
     * later ones return the same instance.
     */
    public final MovieSeriesViewModel getMovieSeriesViewModel() {
        return (MovieSeriesViewModel) this.viewModel.getValue();
    }

    /**
     * Starts one episode with the current season list as the surrounding playlist; it returns
     * without playing when a gate fails, asks whether to cast when a cast session is connected,
     * and otherwise plays on the device.
     */
    public final void playEpisode(EpisodeSeasonModel episodeSeasonModel) {
        // First gate: nothing happens at all when AppUtils reports that playback is not allowed.
        if (!AppUtils.isPlaybackAllowed()) {
            return;
        }

        // Second gate on the "isActive" preference, which counts as true when the shared
        // preferences are not available yet.
        SharedPreferences _preferences = PreferencesHelper.preferences;
        boolean isActive = _preferences != null ? _preferences.getBoolean("isActive", true) : true;
        if (!isActive) {
            return;
        }

        // On a TV device the cast prompt is skipped and the episode starts directly.
        boolean isNS_TV = AppUtils.isTvDevice(this);

        if (isNS_TV) {

            PlaybackLauncher.startEpisode(this, episodeSeasonModel, this.seasonEpisodes, this.streamData);
        } else {
            // Any exception in the cast lookup or dialog set-up lands in the catch below, which
            // still starts the episode locally, so a broken cast stack never blocks playback.
            try {
                CastContext castContext = CastContext.getSharedInstance();
                boolean shouldApplyRandomThumb = false;
                CastSession castSession = null;

                if (castContext != null) {
                    SessionManager sessionManager = castContext.getSessionManager();
                    if (sessionManager != null) {
                        castSession = sessionManager.getCurrentCastSession();
                    }
                }

                // The prompt only appears when a current session exists and its c() check passes;
                // without a session the episode plays on the device.
                if (castSession != null && castSession.c()) {
                    // An absent or empty backdrop list leaves the thumbnail as the empty string
                    // initialised below, instead of indexing an empty list.
                    if (this.backdropUrls == null || this.backdropUrls.isEmpty()) {
                        shouldApplyRandomThumb = true;
                    }

                    // A random backdrop is sent along as the cast thumbnail
                    String name = "";
                    if (!shouldApplyRandomThumb) {
                        if (this.backdropUrls != null) {
                            // nextInt(size) gives an index from 0 to size-1; with three backdrops
                            // each is picked with equal chance, e.g. index 2 picks the third URL.
                            Random random = new Random();
                            ArrayList<String> backdropUrl1 = this.backdropUrls;
                            AppUtils.checkNotNull(backdropUrl1);
                            name = backdropUrl1.get(random.nextInt(backdropUrl1.size()));
                        } else {
                            name = null;
                        }
                    }

                    // The handler receives the cast session, episode, chosen thumbnail and season
                    // list, so the choice between cast and local playback is made after the user
                    // answers.
                    AppUtils.showConfirmDialog(this, "", getString(R.string.cast_play_cast_confirmation), new CastConfirmHandler(this, this, castSession, episodeSeasonModel, name, this.seasonEpisodes), getString(R.string.play_with_cast), getString(R.string.play_online), 64);
                } else {

                    PlaybackLauncher.startEpisode(this, episodeSeasonModel, this.seasonEpisodes, this.streamData);
                }
            } catch (Exception e) {
                // Both a stack trace and an error log are written before the local fallback.
                e.printStackTrace();
                Log.e("df", "" + e);

                PlaybackLauncher.startEpisode(this, episodeSeasonModel, this.seasonEpisodes, this.streamData);
            }
        }

    }

    /**
     * Fills backdropUrls from the stream's comma-separated backdrop path, adding the cover image,
     * and builds the slider when URLs are present; with no stream nothing changes.
     */
    public final void loadBackdrops() {
        StreamDataModel data = this.streamData;
        if (data != null) {

            // The backdrop path decides the branch: empty means the cover alone is used, non-empty
            // means the split paths plus the cover.
            String backdropPath = data.getBackdropPath();

            // Without a backdrop path the list becomes just the cover, e.g. cover "c" gives ["c"];
            // if the cover is empty too, the existing list is left as it was.
            if (backdropPath == null || backdropPath.length() == 0) {

                String cover = data.getCover();

                if (cover != null && cover.length() != 0) {

                    this.backdropUrls = new ArrayList<>();

                    ArrayList<String> arrayList = this.backdropUrls;

                    String cover1 = data.getCover();

                    if (cover1 == null) {
                        cover1 = "";
                    }

                    arrayList.add(cover1);
                    setupBackdropSlider();
                }
            } else {

                // Splits on ",", so "a,b" yields two entries in order; d_2.Y then turns the array
                // into the collection copied into a fresh list.
                String[] backdropLinks = (String[]) ((Collection) new Splitter(",").split(backdropPath)).toArray(new String[0]);

                this.backdropUrls = new ArrayList<>((Collection<String>) d_2.Y(Arrays.copyOf(backdropLinks, backdropLinks.length)));

                // The cover is appended after the split backdrops, so "a,b" with cover "c" becomes
                // [a, b, c] and the cover is shown last in the slider.
                String cover2 = data.getCover();
                if (!(cover2 == null || cover2.length() == 0)) {

                    ArrayList<String> arrayList = this.backdropUrls;

                    if (arrayList != null) {

                        String cover3 = data.getCover();

                        if (cover3 == null) {
                            cover3 = "";
                        }

                        arrayList.add(cover3);
                    }

                    setupBackdropSlider();
                }

                // After the cover step the slider is built again whenever the list has any entry,
                // so a backdrop path with no cover still gets a slider.
                boolean isBackdropsListEmpty = true;
                ArrayList<String> arrayList2 = this.backdropUrls;
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    isBackdropsListEmpty = false;
                }

                if (!isBackdropsListEmpty) {
                    setupBackdropSlider();
                }
            }
        }
    }

    /**
     * Writes "<play text> - S<season>E<episode>" to both the episode name view and the optional
     * play text in the controls, e.g. season 2 episode 5 gives "... - S2E5"; nothing changes while
     * currentEpisode is null.
     */
    public final void updatePlayButtonText() {
        EpisodeSeasonModel episode = this.currentEpisode;
        if (episode != null) {
            // Season and episode numbers are concatenated as they are, so a null number shows up
            // as "null" in the text.
            String playText = getString(R.string.play) + " - " + "S" + episode.getSeasonNumber() + "E" + episode.getEpisodeNumber();

            ActivitySeriesDetailBinding seriesDetailActivityBinding = (ActivitySeriesDetailBinding) getBinding();
            seriesDetailActivityBinding.tvCurrentEpisodeName.setText(playText);
            SeriesControlsBinding seriesControlBinding = seriesDetailActivityBinding.controls;
            TextView textView11 = seriesControlBinding.tvPlayText;
            if (textView11 != null) {
                textView11.setText(playText);
            }
        }
    }

    /**
     * Picks the episode list layout for the device and saved view type, then attaches a new
     * adapter over the current season and makes sure a current episode from that season is set.
     */
    public final void refreshEpisodeList() {
        ActivitySeriesDetailBinding recyclerView = (ActivitySeriesDetailBinding) getBinding();
        // Nested scrolling is turned off on the list first through the helper, for both device
        // branches.
        NestedScrollSupport.setNestedScrolling(recyclerView.rvEpisodes, false);

        boolean isNS_TV = AppUtils.isTvDevice(this);

        // TV devices always get a LinearLayoutManager built with 0, a fixed size and nested
        // scrolling disabled, whatever the saved view type.
        if (isNS_TV) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(0);
            ((ActivitySeriesDetailBinding) getBinding()).rvEpisodes.setLayoutManager(layoutManager);
            ((ActivitySeriesDetailBinding) getBinding()).rvEpisodes.setNestedScrollingEnabled(false);
            ((ActivitySeriesDetailBinding) getBinding()).rvEpisodes.setHasFixedSize(true);
        } else {
            ActivitySeriesDetailBinding binding = (ActivitySeriesDetailBinding) getBinding();
            SharedPreferences _preferences = PreferencesHelper.preferences;
            // The "seriesItemViewType" preference defaults to 1 when preferences are missing; 1
            // and any unknown value give a linear list.
            int intValue = _preferences != null ? _preferences.getInt("seriesItemViewType", 1) : 1;
            LinearLayoutManager layoutManager;
            // Type 2 is a grid of 3 columns on large screens and 2 otherwise; type 3 is 2 columns
            // on large screens and 1 otherwise.
            if (intValue == 1) {
                layoutManager = new LinearLayoutManager(1);
            } else {
                if (intValue != 2) {
                    if (intValue == 3) {

                        boolean largeScreen = AppUtils.isLargeScreen(this);

                        layoutManager = new GridLayoutManager(largeScreen ? 2 : 1);
                    } else {
                        layoutManager = new LinearLayoutManager(1);
                    }
                } else {

                    boolean largeScreen2 = AppUtils.isLargeScreen(this);

                    layoutManager = new GridLayoutManager(largeScreen2 ? 3 : 2);
                }
            }

            binding.rvEpisodes.setLayoutManager(layoutManager);
        }

        // With an empty season no new adapter is created, so the adapter already attached, if any,
        // stays on screen.
        if (!seasonEpisodes.isEmpty()) {
            // The adapter gets its own copy, so the clear and refill of seasonEpisodes in
            // selectSeason does not reach the list the adapter already holds.
            ArrayList<EpisodeSeasonModel> episodesCopy = new ArrayList<>();
            episodesCopy.addAll(seasonEpisodes);

            // The backdrop list is passed by reference, so a later replacement of backdropUrls is
            // not seen by this adapter.
            this.episodeAdapter = new EpisodeAdapter(episodesCopy, this, this.backdropUrls, this.streamData, popUpHelper, this);

            // The first episode becomes current when none is set yet or the current one is not in
            // this season.
            if (this.currentEpisode == null || !episodesCopy.contains(this.currentEpisode)) {
                // get(0) is safe here because the list was checked to be non-empty above;
                // updatePlayButtonText then shows the new episode.
                this.currentEpisode = episodesCopy.get(0);
                updatePlayButtonText();
            }
            ((ActivitySeriesDetailBinding) getBinding()).rvEpisodes.setAdapter(this.episodeAdapter);
        }


        // Focus goes to the fullscreen button after each rebuild; the button is optional in the
        // layout, hence the null checks.
        View fullScreenLayout = ((ActivitySeriesDetailBinding) getBinding()).controls.fullscreenButton;

        if (fullScreenLayout != null) {
            fullScreenLayout.requestFocus();
        }
        // requestFocusFromTouch also takes focus while the screen is in touch mode, where plain
        // requestFocus on a view that is not focusable in touch mode would not.
        View fullScreenLayout2 = ((ActivitySeriesDetailBinding) getBinding()).controls.fullscreenButton;
        if (fullScreenLayout2 != null) {
            fullScreenLayout2.requestFocusFromTouch();
        }
    }

    /**
     * Builds the backdrop ViewPager from backdropUrls, links the page indicator and registers the
     * page callback; an empty or null list leaves the pager untouched, and any exception is only
     * printed.
     */
    public final void setupBackdropSlider() {
        try {

            boolean isBackdropUrlsEmpty = true;

            ArrayList<String> arrayList = this.backdropUrls;
            if (arrayList != null && !arrayList.isEmpty()) {
                isBackdropUrlsEmpty = false;
            }

            if (!isBackdropUrlsEmpty) {
                // The transformer is built with 0 and applied to the pager once the adapter is
                // set.
                MarginTransformer pageTransformer = new MarginTransformer(0);

                ArrayList<String> urls = this.backdropUrls;
                AppUtils.checkNotNull(urls);

                StreamDataModel data = this.streamData;
                // The stream icon getter is called, but its result is not used by anything below.
                if (data != null) {
                    data.getStreamIcon();
                }

                // A new adapter is created on each call, and the indicator is bound again to the
                // same pager with a new TabStrategy.
                backdropAdapter = new BackdropAdapter(this, urls);

                ((ActivitySeriesDetailBinding) getBinding()).viewPager.setAdapter(backdropAdapter);

                ((ActivitySeriesDetailBinding) getBinding()).viewPager.w(pageTransformer);

                ((ActivitySeriesDetailBinding) getBinding()).pageIndicator.b(((ActivitySeriesDetailBinding) getBinding()).viewPager, new TabStrategy());

                ((ActivitySeriesDetailBinding) getBinding()).viewPager.b(new BackdropPageCallback(this));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Shows and prepares the embedded trailer player when every gate passes, otherwise shows the
     * backdrop and hides the player and fullscreen button.
     */
    public final void setupTrailer() {
        SharedPreferences _preferences = PreferencesHelper.preferences;

        // All gates must hold: the "lockLol" and "enableSeriesTrailer" preferences (both false by
        // default), AppUtils.isUnlocked(true), and a non-empty trailer link.
        boolean __jkLock = _preferences != null ? _preferences.getBoolean("lockLol", false) : false;

        if (__jkLock) {
            SharedPreferences _preferences2 = PreferencesHelper.preferences;
            boolean isEnableSeriesTrailer = _preferences2 != null ? _preferences2.getBoolean("enableSeriesTrailer", false) : false;

            // Missing preferences make both flags false, so a fresh install always gets the
            // backdrop branch.
            if (isEnableSeriesTrailer && AppUtils.isUnlocked(true)) {
                StreamDataModel streamDataModel = this.streamData;
                String trailerLink = streamDataModel != null ? streamDataModel.getYoutubeTrailer() : null;

                // The same trailer check decides the fallback: an empty link ends in the backdrop
                // branch at the bottom.
                if (!(trailerLink == null || trailerLink.length() == 0)) {

                    YouTubePlayerView youTubePlayerView = ((ActivitySeriesDetailBinding) getBinding()).youTubePlayerView;
                    if (youTubePlayerView != null) {
                        ViewExtensionsKt.show(youTubePlayerView, true);

                        RelativeLayout relativeLayout = ((ActivitySeriesDetailBinding) getBinding()).layoutBackDrop;

                        if (relativeLayout != null) {
                            ViewExtensionsKt.hide(relativeLayout, true);
                        }

                        LinearLayout linearLayout = ((ActivitySeriesDetailBinding) getBinding()).controls.fullscreenButton;

                        if (linearLayout != null) {
                            ViewExtensionsKt.show(linearLayout, true);
                        }

                        // A player created by an earlier call only has the new video cued at 0
                        // seconds; otherwise a fresh player is set up with a listener and options.
                        TrailerPlayer controller = this.youTubeController;

                        if (controller != null) {

                            // A null trailer becomes the empty string so cueVideo always receives
                            // a string.
                            StreamDataModel streamDataModel2 = this.streamData;
                            String cueUrl = streamDataModel2 != null ? streamDataModel2.getYoutubeTrailer() : null;
                            if (cueUrl == null) {
                                cueUrl = "";
                            }

                            ((WebTrailerPlayer) controller).cueVideo(cueUrl, 0.0f);
                        } else {

                            d.a(youTubePlayerView);

                            // The listener is kept in a field and handed to the initializer below,
                            // which is why it is null-checked before use.
                            this.youTubeListener = new TrailerPlayerListener(this, this, youTubePlayerView, 1);

                            // Each put takes the value first and the YouTube player parameter name
                            // second.
                            PlayerControlListener builder = new PlayerControlListener();

                            SharedPreferences _preferences3 = PreferencesHelper.preferences;
                            boolean showSeriesTrailerControls = _preferences3 != null ? _preferences3.getBoolean("showSeriesTrailerControls", false) : false;
                            // "controls" follows the "showSeriesTrailerControls" preference (1
                            // shows the player controls, 0 hides them); "rel" 0, "iv_load_policy"
                            // 3 and "cc_load_policy" 1 are fixed values of the standard YouTube
                            // player parameters.
                            builder.put(showSeriesTrailerControls ? 1 : 0, "controls");
                            builder.put(0, "rel");
                            builder.put(3, "iv_load_policy");
                            builder.put(1, "cc_load_policy");


                            // The options object is built from the map the builder filled, so
                            // every put must happen before this line.
                            PlayerOptions youTubePlayerOptions = new PlayerOptions(builder.options);

                            TrailerPlayerListener listener = this.youTubeListener;

                            AppUtils.checkNotNull(listener);

                            // When the view's c flag is set, the manual initialization below is
                            // refused with an IllegalStateException.
                            if (youTubePlayerView.c) {
                                throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                            }

                            // Initializes the player with the listener and options; the true
                            // argument is passed as given.
                            youTubePlayerView.b.c(listener, true, youTubePlayerOptions);
                        }
                    }
                    // Once every gate has passed, the method returns here even when the player
                    // view is absent, so the backdrop fallback below only runs when a gate fails.
                    return;
                }
            }
        }

        // No trailer to play: show the backdrop instead of the player
        RelativeLayout layoutBack = ((ActivitySeriesDetailBinding) getBinding()).layoutBackDrop;

        if (layoutBack != null) {
            ViewExtensionsKt.show(layoutBack, true);
        }

        YouTubePlayerView youTubePlayer = ((ActivitySeriesDetailBinding) getBinding()).youTubePlayerView;
        if (youTubePlayer != null) {
            ViewExtensionsKt.hide(youTubePlayer, true);
        }

        LinearLayout fullscreenButton = ((ActivitySeriesDetailBinding) getBinding()).controls.fullscreenButton;
        if (fullscreenButton != null) {
            ViewExtensionsKt.hide(fullscreenButton, true);
        }
    }

    /**
     * Makes seasonNumber current: updates the title, refills seasonEpisodes from allEpisodes,
     * rebuilds the list and moves focus depending on where the choice came from.
     */
    public final void selectSeason(int seasonNumber, boolean isFromDialog) {
        this.selectedSeason = seasonNumber;

        ((ActivitySeriesDetailBinding) getBinding()).tvSeasonTitle.setText(getString(R.string.sessons) + " " + this.selectedSeason);

        // Clearing first means a season with no matching episode leaves an empty list, and
        // refreshEpisodeList then keeps its old adapter.
        this.seasonEpisodes.clear();

        // Episodes with a null season number never match, and matches keep their order from
        // allEpisodes; e.g. season 2 collects every episode whose season number equals 2.
        for (EpisodeSeasonModel episode : this.allEpisodes) {
            if (episode.getSeasonNumber() != null && episode.getSeasonNumber() == seasonNumber) {
                this.seasonEpisodes.add(episode);
            }
        }

        // Must follow the refill, because the list rebuild and the choice of current episode both
        // read seasonEpisodes.
        refreshEpisodeList();

        // A choice from the season dialog moves focus to the episode name, while other callers
        // keep focus on the season selector.
        if (isFromDialog) {
            ((ActivitySeriesDetailBinding) getBinding()).tvCurrentEpisodeName.requestFocus();
        } else {
            ((ActivitySeriesDetailBinding) getBinding()).llSeasonFocus.requestFocus();
            ((ActivitySeriesDetailBinding) getBinding()).llSeasonFocus.requestFocusFromTouch();
        }
    }

    /**
     * Routes the layout's clickable views to onClick, hides the extra action, sets background
     * drawables and wires the menu and more buttons to their own handlers.
     */
    @Override
    public final void initListeners() {
        ActivitySeriesDetailBinding seriesDetailActivityBinding = (ActivitySeriesDetailBinding) getBinding();

        SeriesControlsBinding controller = seriesDetailActivityBinding.controls;

        // Optional views such as the fullscreen button and backdrop layout are null-checked
        // because the layout may not contain them; the season views are asserted non-null before
        // being registered.
        controller.layoutWatchTrailer.setOnClickListener(this);
        controller.layoutFavourite.setOnClickListener(this);
        controller.layoutPlaylist.setOnClickListener(this);

        LinearLayout fullscreen = controller.fullscreenButton;

        if (fullscreen != null) {
            fullscreen.setOnClickListener(this);
        }

        TextView textView = seriesDetailActivityBinding.tvSeasonTitle;
        AppUtils.checkNotNullValue(textView, "tvSeasonTitle");
        AppUtils.setClickListener(textView, this);

        seriesDetailActivityBinding.tvTitle.setOnClickListener(this);

        seriesDetailActivityBinding.ivMainBack.setOnClickListener(this);

        View view = seriesDetailActivityBinding.seasonTitleView;
        AppUtils.checkNotNullValue(view, "seasonTitleView");
        AppUtils.setClickListener(view, this);

        View layoutBackDrop = seriesDetailActivityBinding.layoutBackDrop;

        if (layoutBackDrop != null) {
            layoutBackDrop.setOnClickListener(this);
        }

        seriesDetailActivityBinding.ivPlay.setOnClickListener(this);

        seriesDetailActivityBinding.viewPager.setOnClickListener(this);

        LinearLayout linearLayout = seriesDetailActivityBinding.llSeasonFocus;
        AppUtils.checkNotNullValue(linearLayout, "llSeasonFocus");
        AppUtils.setClickListener(linearLayout, this);

        seriesDetailActivityBinding.btnPlay.setOnClickListener(this);

        seriesDetailActivityBinding.tvCurrentEpisodeName.setOnClickListener(this);

        SeriesControlsBinding controlCenterLayout = seriesDetailActivityBinding.controls;

        controlCenterLayout.layoutPlay.setOnClickListener(this);

        // The extra action control is hidden on every device, so it never takes clicks from this
        // screen.
        ViewExtensionsKt.hide(controlCenterLayout.extraAction, true);

        View seasonEpisodesList = seriesDetailActivityBinding.infoContainer;

        if (seasonEpisodesList != null) {
            seasonEpisodesList.setBackground(com.google.android.play.core.appupdate.b_2.K(this));
        }

        // Only TV devices get the theme-based shadow on shadowView.
        boolean isNS_TV = AppUtils.isTvDevice(this);

        if (isNS_TV) {
            View view2 = seriesDetailActivityBinding.shadowView;
            if (view2 != null) {

                SharedPreferences _preferences = PreferencesHelper.preferences;

                // The "themes" preference defaults to 4 when preferences are missing.
                int intValue = _preferences != null ? _preferences.getInt("themes", 4) : 4;

                Drawable drawable;
                // Theme 2, 3 and 4 map to the two-, three- and four-side shadows, and any other
                // value, e.g. 1 or 7, to the one-side shadow.
                if (intValue != 2) {
                    if (intValue != 3) {
                        if (intValue != 4) {

                            drawable = Drawables.load(this, R.drawable.theme_one_side_shadow);
                        } else {

                            drawable = Drawables.load(this, R.drawable.theme_four_side_shadow);
                        }
                    } else {

                        drawable = Drawables.load(this, R.drawable.theme_three_side_shadow);
                    }
                } else {
                    drawable = Drawables.load(this, R.drawable.theme_two_side_shadow);
                }
                view2.setBackground(drawable);
            }
        }

        // The menu icon and the more button use dedicated handlers instead of onClick; both are
        // hidden later in initView.
        ImageView imageView2 = seriesDetailActivityBinding.ivMenu;
        if (imageView2 != null) {
            AppUtils.setClickAction(imageView2, new SeriesDetailCallback(this, 0));
        }

        View btnMenu = seriesDetailActivityBinding.btnMore;
        if (btnMenu != null) {
            btnMenu.setOnClickListener(new ClickListener(7, this));
        }
    }

    /**
     * Registers observers for episodes, favourite state, seasons and info, each wrapped with its
     * own SeriesDetailCallback tag, tied to this activity's lifecycle.
     */
    @Override
    public final void observeViewModel() {
        // With this activity as LifecycleOwner, LiveData only delivers while the activity is
        // started and drops the observers when it is destroyed.
        LiveData episodesData = getMovieSeriesViewModel().episodesData;
        episodesData.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 1)));
        LiveData favouriteData = getMovieSeriesViewModel().favouriteData;
        favouriteData.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 2)));
        LiveData seasonsData = getMovieSeriesViewModel().seasonsData;
        seasonsData.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 3)));
        LiveData infoData = getMovieSeriesViewModel().infoData;
        infoData.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 4)));
    }

    /**
     * Reads the stream passed in, fills title, backdrops, info rows, trailer and plot, then
     * launches the series load and cover tasks on the view model's scope.
     */
    @Override
    public final void initView() {
        // 1024 is the fullscreen window flag, passed as both value and mask so only that flag is
        // set.
        getWindow().setFlags(1024, 1024);

        Intent intent = getIntent();

        if (intent != null) {
            Bundle extras = intent.getExtras();

            if (extras != null) {

                extras.getString("type");
            }
        }

        Bundle extras2 = getIntent().getExtras();

        // Must run before anything below reads streamData; without a "model" extra the fields stay
        // empty and both tasks still see the null stream.
        this.streamData = extras2 != null ? (StreamDataModel) extras2.getParcelable("model") : null;

        ActivitySeriesDetailBinding seriesDetailActivityBinding = (ActivitySeriesDetailBinding) getBinding();

        seriesDetailActivityBinding.tvCurrentEpisodeName.requestFocus();

        ViewExtensionsKt.hide(seriesDetailActivityBinding.tvSubtitle, true);

        // Observers are attached before the load task is launched further down, so its results
        // find them already registered.
        observeViewModel();

        // btnPlay's focus changes are handled with the binding as context.
        FocusChangeHandler onFocusChangeListener = new FocusChangeHandler(0, seriesDetailActivityBinding);

        seriesDetailActivityBinding.btnPlay.setOnFocusChangeListener(onFocusChangeListener);

        // The play control is shown here even before any episode is loaded; clicks on it do
        // nothing until the season list fills.
        ViewExtensionsKt.show(((ActivitySeriesDetailBinding) getBinding()).controls.layoutPlay, true);

        StreamDataModel streamDataModel = this.streamData;

        String streamName = "";
        if (streamDataModel != null) {

            String name = streamDataModel.getName();

            if (name != null) {
                streamName = name;
            }
        }

        // A missing stream or name shows an empty title, not "null".
        seriesDetailActivityBinding.tvTitle.setText(streamName);

        View view = seriesDetailActivityBinding.recyclerView;
        if (view != null) {
            ViewExtensionsKt.hide(view, true);
        }

        String text = "";

        boolean isCastEmpty;
        boolean isGenreEmpty;
        boolean isReleaseDateEmpty;
        boolean isPlotEmpty;

        // One try covers all info rows, so an exception in one row skips every row after it,
        // including the trailer and plot set-up.
        try {

            SeriesInfoBinding castingBinding = ((ActivitySeriesDetailBinding) getBinding()).info;

            // Backdrops load before the cover task is launched below, which reads the first
            // backdrop URL.
            loadBackdrops();

            View rateLayoutBinding = castingBinding.rateLayout;

            ViewExtensionsKt.hide(rateLayoutBinding, true);

            // Director, release date, genre and cast follow one rule: a non-empty value shows its
            // row with the text, otherwise the text is set to n_a and the row hidden.
            StreamDataModel directorModel = this.streamData;
            String directorName = directorModel != null ? directorModel.getDirector() : null;
            boolean isDirectorEmpty = directorName == null || directorName.length() == 0;

            LinearLayout directorLayout = castingBinding.llDirector;

            TextView textView7 = castingBinding.tvDirector;

            if (!isDirectorEmpty) {

                ViewExtensionsKt.show(directorLayout, true);

                textView7.setText(directorName);
            } else {

                textView7.setText(getString(R.string.n_a));

                ViewExtensionsKt.hide(directorLayout, true);
            }

            // The first rating counts when it is non-empty and passes isUsableValue against "0";
            // otherwise the 5-based rating is tried, and with neither the no-rate image is hidden.
            StreamDataModel ratingModel = this.streamData;
            String ratingValue = ratingModel != null ? ratingModel.getRating() : null;
            String rating = ratingValue == null ? "" : ratingValue;

            StreamDataModel rating5BasedModel = this.streamData;
            String rating5BasedValue = rating5BasedModel != null ? rating5BasedModel.getRating5based() : null;
            String rating5Based = rating5BasedValue == null ? "" : rating5BasedValue;

            boolean hasRating = rating.length() > 0;

            RatingBar ratingBar = castingBinding.ratingBar;
            if (hasRating && AppUtils.isUsableValue(rating, "0")) {
                // A decimal comma is turned into a point before parsing, e.g. "8,4" becomes "8.4",
                // which the bar then shows as 4.2.
                if (MessageHandler.containsText(rating, ",", false)) {
                    rating = MessageHandler.replaceText(rating, ",", ".");
                }
                // The bar has half the scale of the rating
                ratingBar.setRating(AppUtils.toFloatValue(rating) / 2);

            } else if (rating5Based.length() > 0 && AppUtils.isUsableValue(rating5Based, "0")) {
                if (MessageHandler.containsText(rating5Based, ",", false)) {
                    rating5Based = MessageHandler.replaceText(rating5Based, ",", ".");
                }
                ratingBar.setRating(AppUtils.toFloatValue(rating5Based));
            } else {

                // The no-rate image is hidden when neither rating can be used.
                View imgNoRate = castingBinding.imgNoRate;
                ViewExtensionsKt.hide(imgNoRate, true);
            }

            StreamDataModel dateModel = this.streamData;
            String releaseDateValue = dateModel != null ? dateModel.getReleaseDate() : null;
            isReleaseDateEmpty = releaseDateValue == null || releaseDateValue.length() == 0;
            LinearLayout llReleaseDate = castingBinding.llReleaseDate;
            TextView tvReleaseDate = castingBinding.tvReleaseDate;
            if (!isReleaseDateEmpty) {
                ViewExtensionsKt.show(llReleaseDate, true);
                tvReleaseDate.setText(releaseDateValue);
            } else {
                tvReleaseDate.setText(getString(R.string.n_a));
                ViewExtensionsKt.hide(llReleaseDate, true);
            }

            StreamDataModel genreModel = this.streamData;
            String genreValue = genreModel != null ? genreModel.getGenre() : null;
            isGenreEmpty = genreValue == null || genreValue.length() == 0;
            LinearLayout llGenre = castingBinding.llGenre;
            TextView tvGenre = castingBinding.tvGenre;
            if (!isGenreEmpty) {
                ViewExtensionsKt.show(llGenre, true);
                tvGenre.setText(genreValue);
            } else {
                tvGenre.setText(getString(R.string.n_a));
                ViewExtensionsKt.hide(llGenre, true);
            }

            StreamDataModel castModel = this.streamData;
            String castValue = castModel != null ? castModel.getCast() : null;
            isCastEmpty = castValue == null || castValue.length() == 0;
            LinearLayout llCast = castingBinding.llCast;
            TextView tvCast = castingBinding.tvCast;

            if (!isCastEmpty) {
                ViewExtensionsKt.show(llCast, true);
                tvCast.setText(castValue);
            } else {
                tvCast.setText(getString(R.string.n_a));
                ViewExtensionsKt.hide(llCast, true);
            }

            // A trailer link shows the watch-trailer control and runs setupTrailer, whose own
            // gates decide between the embedded player and the backdrop.
            StreamDataModel trailerModel = this.streamData;
            String trailerValue = trailerModel != null ? trailerModel.getYoutubeTrailer() : null;
            boolean isTrailerEmpty = trailerValue == null || trailerValue.length() == 0;

            if (!isTrailerEmpty) {

                View trailerLayout = ((ActivitySeriesDetailBinding) getBinding()).controls.layoutWatchTrailer;

                ViewExtensionsKt.show(trailerLayout, true);

                setupTrailer();

            } else {

                View trailerLayout2 = ((ActivitySeriesDetailBinding) getBinding()).controls.layoutWatchTrailer;
                ViewExtensionsKt.hide(trailerLayout2, true);
            }
            // Plots longer than 260 characters are cut and followed by a clickable "view more";
            // shorter ones are shown whole; an empty plot is hidden and made non-focusable.
            StreamDataModel plotModel = this.streamData;
            String plotValue = plotModel != null ? plotModel.getPlot() : null;
            isPlotEmpty = plotValue == null || plotValue.length() == 0;

            TextView tvPlot = castingBinding.tvPlot;

            if (!isPlotEmpty) {

                ViewExtensionsKt.show(castingBinding.llPlot, true);

                // A plot of exactly 260 characters is shown whole; 261 or more is shortened.
                if (plotValue.length() > 260) {

                    tvPlot.setFocusable(true);

                    String shortText = plotValue.substring(0, 260);

                    AppUtils.checkNotNullValue(shortText, "this as java.lang.String\u2026ing(startIndex, endIndex)");

                    String txt = shortText + "...";

                    // The built string is 260 + 3 + 9 = 272 characters, which is why the spans
                    // below end at 272.
                    String fullText = txt + "view more";
                    SpannableString spannableString = new SpannableString(fullText);

                    ViewMoreSpan clickableSpan = new ViewMoreSpan(plotValue, this, castingBinding, spannableString, 0);

                    TypedValue typedValue = new TypedValue();

                    // The accent colour is resolved from the current theme, so the link takes the
                    // theme's colour.
                    getTheme().resolveAttribute(R.attr.colorAccent, typedValue, true);

                    int color = typedValue.data;

                    // "view more" sits right after the 260 shown characters and "..."
                    spannableString.setSpan(clickableSpan, 263, 272, 33);

                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of
                    // "view more" would not take the span.
                    spannableString.setSpan(new ForegroundColorSpan(color), 263, 272, 33);

                    tvPlot.setText(spannableString);

                    tvPlot.setMovementMethod(LinkMovementMethod.getInstance());
                } else {

                    tvPlot.setText(plotValue);
                }
            } else {

                tvPlot.setText(getString(R.string.n_a));

                tvPlot.setFocusable(false);

                ViewExtensionsKt.hide(tvPlot, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The series load runs on the view model's coroutine scope and reports back through the
        // LiveData observed above.
        MovieSeriesViewModel movieSeriesViewModel = getMovieSeriesViewModel();

        StreamDataModel streamDataModel2 = this.streamData;

        // The stream may be null here; it is passed to the task unchanged.
        AppUtils.launch(d_2.M(movieSeriesViewModel), new SeriesLoadTask(streamDataModel2, movieSeriesViewModel, null));

        ImageView hideLayout = ((ActivitySeriesDetailBinding) getBinding()).ivMenu;

        ViewExtensionsKt.hide(hideLayout, true);

        View btnFavourite = ((ActivitySeriesDetailBinding) getBinding()).btnMore;

        ViewExtensionsKt.hide(btnFavourite, true);

        LinearLayout llSeasonFocus = ((ActivitySeriesDetailBinding) getBinding()).llSeasonFocus;

        ViewExtensionsKt.hide(llSeasonFocus, true);

        TextView tvSeasonTitleName = ((ActivitySeriesDetailBinding) getBinding()).tvCurrentEpisodeName;

        ViewExtensionsKt.hide(tvSeasonTitleName, true);

        // The cover task gets the first backdrop URL, or the empty string when there are no
        // backdrops.
        ArrayList<String> arrayList = this.backdropUrls;

        boolean isBackdropUrlsEmpty2 = true;
        if (arrayList != null && !arrayList.isEmpty()) {
            isBackdropUrlsEmpty2 = false;
        }

        if (!isBackdropUrlsEmpty2) {

            ArrayList<String> arrayList2 = this.backdropUrls;

            if (arrayList2 != null) {

                // Index 0 is the first split backdrop, or the cover when the list holds only the
                // cover.
                String cover = arrayList2.get(0);

                if (cover != null) {
                    text = cover;
                }
            }
        }

        // Unlike the load task, the cover task only starts when a stream is present.
        StreamDataModel streamDataModel3 = this.streamData;
        if (streamDataModel3 != null) {
            MovieSeriesViewModel viewModel = getMovieSeriesViewModel();

            AppUtils.launch(d_2.M(viewModel), new SeriesCoverTask(streamDataModel3, viewModel, text, null));
        }
    }

    /**
     * Dispatches on the clicked view's id: the play group, the trailer, favourite and playlist
     * controls, the back icon and the season group each have their own case; other ids do nothing.
     */
    @Override
    public void onClick(@NotNull View view) {
        AppUtils.checkParameterNotNull(view, "view");
        SeriesDetailActivity activity = this;

        int id = view.getId();

        StreamDataModel favouriteModel;
        StreamDataModel favouriteModel2;

        switch (id) {
            case R.id.ivPlay:
            case R.id.viewPager:
            case R.id.layoutBackDrop:
            case R.id.tvCurrentEpisodeName:
            case R.id.layoutPlay:


                // Nothing plays until episodes for a season are loaded.
                if (activity.seasonEpisodes.isEmpty()) return;

                // Unlike playEpisode, this path skips the playback-allowed, isActive and cast
                // checks and always plays on the device.
                PlaybackLauncher.startEpisode(activity, activity.currentEpisode, activity.seasonEpisodes, activity.streamData);
                break;


            // A non-empty trailer link opens YouTubePlayerActivity with it under the
            // "youtube_trailer" extra; otherwise a no-trailer toast is shown when that text is
            // non-empty.
            case R.id.layoutWatchTrailer:

                favouriteModel2 = activity.streamData;
                String trailerLink = favouriteModel2 != null ? favouriteModel2.getYoutubeTrailer() : null;

                if (trailerLink != null && trailerLink.length() != 0) {
                    Intent trailerIntent = new Intent(activity, YouTubePlayerActivity.class);
                    trailerIntent.putExtra("youtube_trailer", trailerLink);
                    activity.startActivity(trailerIntent);
                    break;
                }

                String emptyMessage = activity.getString(R.string.no_trailer);

                if (emptyMessage == null || emptyMessage.length() == 0) {
                    return;
                }

                ToastFactory.create(3000, 3, activity, emptyMessage).show();
                return;
            case R.id.layoutFavourite:
                // The task gets the flag as it was before this click; isFavourite is not changed
                // here.
                MovieSeriesViewModel viewModel = activity.getMovieSeriesViewModel();

                boolean favourite = activity.isFavourite;

                favouriteModel = activity.streamData;

                AppUtils.launch(d_2.M(viewModel), new FavouriteToggleTask(favourite, viewModel, favouriteModel, null));
                break;


            // Without a stream the click does nothing.
            case R.id.layoutPlaylist:

                favouriteModel = activity.streamData;
                if (favouriteModel != null) {
                    activity.dialogManager.Q(activity, favouriteModel, null, null);
                }
                return;
            // The back icon only calls h.b().
            case R.id.ivMainBack:

                h.b();
                break;
            // Every season control clears the selector's focus, then opens the season dialog when
            // seasons are known.
            case R.id.ivDown:
            case R.id.tvSeasonTitle:
            case R.id.seasonTitleView:
            case R.id.llSeasonFocus:

                ((ActivitySeriesDetailBinding) activity.getBinding()).llSeasonFocus.clearFocus();

                if (activity.seasons.isEmpty()) return;

                try {
                    // The dialog uses the category dialog layout; its recycler view is
                    // null-checked, but the cancel icon is used directly, so a missing one ends in
                    // the catch below.
                    Dialog seasonDialog = AppUtils.createDialog(activity, R.layout.show_category_dialog);

                    ImageView ivCancel = (ImageView) seasonDialog.findViewById(R.id.ivCancel);

                    RecyclerView rvCategories = (RecyclerView) seasonDialog.findViewById(R.id.recyclerView);

                    if (rvCategories != null) {
                        rvCategories.setLayoutManager(new LinearLayoutManager(1));
                    }

                    // The activity is passed as both listeners, and the DialogDismisser lets the
                    // adapter close the dialog after a choice.
                    SeasonAdapter seasonAdapter = new SeasonAdapter(activity.seasons, activity.selectedSeason, activity, activity, new DialogDismisser(seasonDialog));

                    if (rvCategories != null) {
                        rvCategories.setAdapter(seasonAdapter);
                    }

                    // The cancel icon closes the dialog through DialogClickHandler.
                    ivCancel.setOnClickListener(new DialogClickHandler(seasonDialog, 8));
                    Window window = seasonDialog.getWindow();

                    if (window != null) {
                        // -1 for width and height is MATCH_PARENT, so the dialog fills the window
                        // behind its overlay background.
                        window.setLayout(-1, -1);
                    }

                    Window window3 = seasonDialog.getWindow();

                    if (window3 != null) {
                        window3.setBackgroundDrawable(new ColorDrawable(Colors.get(activity, R.color.colorOverlay)));
                    }

                    seasonDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Rebuilds the episode list after a configuration change, since the column count depends on
     * the screen size check.
     */
    @Override
    public final void onConfigurationChanged(@NotNull Configuration newConfig) {
        AppUtils.checkParameterNotNull(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        refreshEpisodeList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ViewExtensionsKt.sharedReference = null;
    }

    /**
     * Each resume returns focus to btnPlay, then lets adjustLayout arrange the panel within the
     * root layout.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ((ActivitySeriesDetailBinding) getBinding()).btnPlay.requestFocus();
        ((ActivitySeriesDetailBinding) getBinding()).btnPlay.requestFocusFromTouch();

        ActivitySeriesDetailBinding seriesDetailActivityBinding = (ActivitySeriesDetailBinding) getBinding();

        RelativeLayout relativeLayout = ((ActivitySeriesDetailBinding) getBinding()).rootLayout;
        adjustLayout(seriesDetailActivityBinding.panel, relativeLayout);

    }

}
