/*
 * Shows the detail screen for one series and lets the user pick a season, play an episode, cast
 * it, watch a trailer, toggle the favourite or open a playlist dialog. initViews reads the
 * StreamDataModel from the "model" intent extra and fills the poster, metadata, plot, backdrops
 * and trailer. It then starts coroutines on the MovieSeriesViewModel, whose LiveData observers are
 * registered in observeViewModel. Episodes flow from the episodes list through
 * filterEpisodesBySeason into seasonEpisodes, which setupEpisodeList copies into a new
 * EpisodeAdapter while choosing currentEpisode. Every click is routed through onClick by view id.
 * popUpHelper and dialogManager must be assigned before the code paths that use them run.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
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

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.library.actions.FetchStreamDataCoroutine;
import tasks.FetchStreamInfoCoroutine;
import tasks.ToggleFavouriteCoroutine;

import kotlin.jvm.internal.Reflection;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import app.ui.binding.MovieActionsBinding;
import app.ui.binding.MovieInfoBinding;
import app.ui.binding.SeriesDetailBinding;

import ui.BackdropCallback;
import listeners.BackdropPageChangeListener;
import app.ui.BaseActivity2;
import ui.BindingFocusListener;
import ui.CastConfirmCallback;
import app.ui.DialogDismissClickListener;
import app.ui.ExpandToggleSpan;
import app.ui.LiveDataObserver;
import app.ui.SeriesDetailBindingFactory;
import app.ui.SeriesDetailCallback;
import ui.ExtrasProducer;
import ui.ActivityProducer;
import ui.TrailerListener;

import adapters.BackdropPagerAdapter;
import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.EpisodeCallback;
import app.ui.adapters.SeasonCallback;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

import pager.PagerTransformer;

import app.solnevex.StreamOptionsMenu;

import app.iptv.dialog.app.MixedHandler;
import app.iptv.dialog.ViewUtils;

import app.download.DownloadController;

import app.iptv.focus.SeasonListener;

import app.iptv.focus.TextToast;

import app.iptv.permission.app.AppUtils;
import app.text.StringUtils;
import app.util.CollectionUtils;

import app.playerui.app.ClickHandler;

import app.prefs.AppPreferences;
import network.NetworkUtils;
import sql.SqlQueryBuilder;

/**
 * Registered as the click listener for most views in setupClickListeners. The activity is also
 * passed to adapters and the season dialog through the SeasonCallback and EpisodeCallback
 * interfaces.
 */
public final class SeriesDetailActivity extends BaseActivity2 implements View.OnClickListener, SeasonCallback, EpisodeCallback {
    public static final int defaultValue = 0;
    /**
     * Passed to ToggleFavouriteCoroutine when the heart or the favourite layout is clicked;
     * onClick itself never changes it.
     */
    public boolean isFavourite;
    /**
     * Comes from the "model" intent extra and is null when the extra is absent, so every reader
     * checks it for null first.
     */
    public StreamDataModel seriesModel;
    /**
     * The episode opened by play-area clicks and named by updateTitle; setupEpisodeList replaces
     * it with the season's first episode when it is null or not in the new season.
     */
    public EpisodeSeasonModel currentEpisode;
    /**
     * Season last applied by filterEpisodesBySeason; the season dialog uses it as the preselected
     * entry.
     */
    public int seasonNumber;
    /**
     * Created in setupTrailer only when no YouTubePlayer exists yet, and handed to
     * YouTubePlayerView.initialize.
     */
    public TrailerListener trailerListener;
    /**
     * When non-null, setupTrailer loads the trailer into this player instead of initializing the
     * view again.
     */
    public YouTubePlayer youTubePlayer;
    /**
     * A new adapter is built on every setupEpisodeList call that has a non-empty season.
     */
    public EpisodeAdapter episodeAdapter;
    /**
     * Must be assigned before a layoutPlaylist click; if it is unset, onClick throws
     * kotlin.UninitializedPropertyAccessException.
     */
    public MixedHandler dialogManager;
    public DownloadController castHelper;
    /**
     * Must be assigned before setupEpisodeList runs with a non-empty season, or it throws
     * UninitializedPropertyAccessException.
     */
    public StreamOptionsMenu popUpHelper;
    /**
     * Full episode list for all seasons; filterEpisodesBySeason reads it but never modifies it.
     */
    public final ArrayList<EpisodeSeasonModel> episodes = new ArrayList<>();
    /**
     * Episodes of the selected season only; it is cleared and refilled on each season change and
     * passed to the player as the episode queue.
     */
    public final ArrayList<EpisodeSeasonModel> seasonEpisodes = new ArrayList<>();
    /**
     * Replaced as a whole by parseBackdrops. It may hold the cover URL as its last entry and is
     * read by the slider, the cast prompt and the episode adapter.
     */
    public ArrayList<String> backdropUrls = new ArrayList<>();
    /**
     * Season labels shown in the season dialog; when it is empty, clicking the season views does
     * nothing.
     */
    public final ArrayList<String> seasonList = new ArrayList<>();
    /**
     * Resolved only on first access through getViewModel.
     */
    public final ViewModelLazy viewModel;

    /**
     * ViewModelLazy takes the class, then the store producer (ActivityProducer 29), the factory
     * producer (ActivityProducer 28) and the extras producer, in that order.
     */
    public SeriesDetailActivity() {
        super(15, SeriesDetailBindingFactory.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 28);
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MovieSeriesViewModel.class), new ActivityProducer(this, 29), factoryProducer, new ExtrasProducer(this, 14));
    }

    /**
     * The first call creates or retrieves the view model through the producers; later calls return
     * the cached instance.
     */
    public final MovieSeriesViewModel getViewModel() {
        return (MovieSeriesViewModel) this.viewModel.getValue();
    }

    @Override
    public final void observeViewModel() {
        // Each observer is bound to this activity's lifecycle. initViews calls this method once;
        // calling it again would add a second observer per LiveData, so every update would be
        // handled twice.
        getViewModel().favouriteState.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 1)));
        getViewModel().seasonList.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 2)));
        getViewModel().episodeList.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 3)));
        getViewModel().seriesInfo.observe(this, new LiveDataObserver(9, new SeriesDetailCallback(this, 4)));
    }

    @Override
    public final void initViews() {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both the flag and the
        // mask.
        getWindow().setFlags(1024, 1024);
        Intent intent = getIntent();
        if (intent != null) {
            intent.getStringExtra("type");
        }
        StreamDataModel model;
        // The class-typed, two-argument getParcelableExtra exists only from API 33. The other
        // branch uses the older untyped call with a cast; both branches give null when there is no
        // intent.
        if (com.google.android.play.core.appupdate.b_2.B()) {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                model = intent2.getParcelableExtra("model", StreamDataModel.class);
            } else {
                model = null;
            }
        } else {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                model = (StreamDataModel) intent2.getParcelableExtra("model");
            } else {
                model = null;
            }
        }
        this.seriesModel = model;
        SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) getBinding();
        // Gives the play-episode text the initial focus before the rest of the screen is filled.
        seriesDetailBinding.tvPlayEpisode.requestFocus();
        c_2.L(seriesDetailBinding.loadingView, true);
        // Observers are registered here, before the fetch coroutines at the end of this method are
        // started.
        observeViewModel();
        seriesDetailBinding.layoutMain.setOnFocusChangeListener(new BindingFocusListener(seriesDetailBinding, 0));
        c_2.o0(((SeriesDetailBinding) getBinding()).actions.infoLayout, true);
        StreamDataModel streamDataModel = this.seriesModel;
        String firstBackdrop = "";
        String name;
        // A missing model or name leaves the title as an empty string rather than "null".
        if (streamDataModel == null || (name = streamDataModel.getName()) == null) {
            name = "";
        }
        seriesDetailBinding.tvTitle.setText(name);
        RecyclerView recyclerView = seriesDetailBinding.recyclerView;
        if (recyclerView != null) {
            c_2.L(recyclerView, true);
        }
        // Any exception while filling the poster and metadata is printed and the rest of this
        // block is skipped. The fetch coroutines after the catch still start.
        try {
            ImageView imageView = ((SeriesDetailBinding) getBinding()).ivPoster;
            if (imageView != null) {
                StreamDataModel streamDataModel2 = this.seriesModel;
                String streamIcon;
                if (streamDataModel2 != null) {
                    streamIcon = streamDataModel2.getStreamIcon();
                } else {
                    streamIcon = null;
                }
                String posterUrl;
                // Poster source order: stream icon if it is non-blank, otherwise cover if it is
                // non-blank, otherwise nothing. For example, a blank icon "  " with cover "c.jpg"
                // loads "c.jpg".
                if (streamIcon != null && !StringsKt.isBlank(streamIcon)) {
                    StreamDataModel streamDataModel3 = this.seriesModel;
                    if (streamDataModel3 != null) {
                        posterUrl = streamDataModel3.getStreamIcon();
                    } else {
                        posterUrl = null;
                    }
                } else {
                    StreamDataModel streamDataModel3 = this.seriesModel;
                    String cover;
                    if (streamDataModel3 != null) {
                        cover = streamDataModel3.getCover();
                    } else {
                        cover = null;
                    }
                    if (cover != null && !StringsKt.isBlank(cover)) {
                        StreamDataModel streamDataModel4 = this.seriesModel;
                        if (streamDataModel4 != null) {
                            posterUrl = streamDataModel4.getCover();
                        } else {
                            posterUrl = null;
                        }
                    } else {
                        posterUrl = null;
                    }
                }
                // Picasso is called only for a non-empty URL, so an image view with no source
                // keeps its layout default.
                if (posterUrl != null && posterUrl.length() != 0) {
                    Picasso.get().load(posterUrl).into(imageView);
                }
            }
            MovieInfoBinding movieInfoBinding = ((SeriesDetailBinding) getBinding()).movieInfo;
            // Must run before the end of initViews, which reads backdropUrls[0] as the first
            // backdrop for FetchStreamDataCoroutine.
            parseBackdrops();
            c_2.L(movieInfoBinding.durationLayout, true);
            StreamDataModel streamDataModel5 = this.seriesModel;
            String director;
            if (streamDataModel5 != null) {
                director = streamDataModel5.getDirector();
            } else {
                director = null;
            }
            TextView textView = movieInfoBinding.directorText;
            // With no director, the text gets n_a but directorLayout is not passed to c_2.o0.
            if (director != null && director.length() != 0) {
                c_2.o0(movieInfoBinding.directorLayout, true);
                textView.setText(director);
            } else {
                textView.setText(getString(R.string.n_a));
            }
            StreamDataModel streamDataModel6 = this.seriesModel;
            String rating;
            // Both rating fields default to "" so that the length checks below never see null.
            if (streamDataModel6 == null || (rating = streamDataModel6.getRating()) == null) {
                rating = "";
            }
            StreamDataModel streamDataModel7 = this.seriesModel;
            String rating5based;
            if (streamDataModel7 == null || (rating5based = streamDataModel7.getRating5based()) == null) {
                rating5based = "";
            }
            RatingBar ratingBar = movieInfoBinding.ratingBar;
            // rating wins if it is non-empty and not "0"; its value from b_2.K is halved.
            // rating5based is used only as a fallback and is not halved. For example, "7,4"
            // becomes "7.4" before it reaches b_2.K. When neither field qualifies, c_2.L is
            // applied to ratingLayout.
            if (rating.length() > 0 && !Intrinsics.areEqual(rating, "0")) {
                // The comma is turned into a dot so that decimal ratings written with a comma are
                // read the same as dotted ones.
                if (StringsKt.contains(rating, ",", false)) {
                    rating = rating.replace(",", ".");
                }
                ratingBar.setRating(com.google.android.play.core.appupdate.b_2.K(rating) / 2);
            } else if (rating5based.length() > 0 && !Intrinsics.areEqual(rating5based, "0")) {
                if (StringsKt.contains(rating5based, ",", false)) {
                    rating5based = rating5based.replace(",", ".");
                }
                ratingBar.setRating(com.google.android.play.core.appupdate.b_2.K(rating5based));
            } else {
                c_2.L(movieInfoBinding.ratingLayout, true);
            }
            StreamDataModel streamDataModel8 = this.seriesModel;
            String releaseDate;
            if (streamDataModel8 != null) {
                releaseDate = streamDataModel8.getReleaseDate();
            } else {
                releaseDate = null;
            }
            TextView textView2 = movieInfoBinding.releaseDateText;
            LinearLayout linearLayout = movieInfoBinding.releaseDateLayout;
            // Release date, genre and cast share one pattern: c_2.o0 on the layout with the value
            // when it is present, otherwise n_a plus c_2.L on the layout.
            if (releaseDate != null && releaseDate.length() != 0) {
                c_2.o0(linearLayout, true);
                textView2.setText(releaseDate);
            } else {
                textView2.setText(getString(R.string.n_a));
                c_2.L(linearLayout, true);
            }
            StreamDataModel streamDataModel9 = this.seriesModel;
            String genre;
            if (streamDataModel9 != null) {
                genre = streamDataModel9.getGenre();
            } else {
                genre = null;
            }
            TextView textView3 = movieInfoBinding.genreText;
            LinearLayout linearLayout2 = movieInfoBinding.genreLayout;
            if (genre != null && genre.length() != 0) {
                c_2.o0(linearLayout2, true);
                textView3.setText(genre);
            } else {
                textView3.setText(getString(R.string.n_a));
                c_2.L(linearLayout2, true);
            }
            StreamDataModel streamDataModel10 = this.seriesModel;
            String cast;
            if (streamDataModel10 != null) {
                cast = streamDataModel10.getCast();
            } else {
                cast = null;
            }
            TextView textView4 = movieInfoBinding.castText;
            LinearLayout linearLayout3 = movieInfoBinding.castLayout;
            if (cast != null && cast.length() != 0) {
                c_2.o0(linearLayout3, true);
                textView4.setText(cast);
            } else {
                textView4.setText(getString(R.string.n_a));
                c_2.L(linearLayout3, true);
            }
            StreamDataModel streamDataModel11 = this.seriesModel;
            String youtubeTrailer;
            if (streamDataModel11 != null) {
                youtubeTrailer = streamDataModel11.getYoutubeTrailer();
            } else {
                youtubeTrailer = null;
            }
            // setupTrailer is called only when a trailer id exists; otherwise c_2.L is applied to
            // the trailer action.
            if (youtubeTrailer != null && youtubeTrailer.length() != 0) {
                c_2.o0(((SeriesDetailBinding) getBinding()).actions.trailerLayout, true);
                setupTrailer();
            } else {
                c_2.L(((SeriesDetailBinding) getBinding()).actions.trailerLayout, true);
            }
            StreamDataModel streamDataModel12 = this.seriesModel;
            String plot;
            if (streamDataModel12 != null) {
                plot = streamDataModel12.getPlot();
            } else {
                plot = null;
            }
            TextView textView5 = movieInfoBinding.descriptionText;
            if (plot != null && plot.length() != 0) {
                c_2.o0(movieInfoBinding.descriptionLayout, true);
                // Plots up to 260 characters are shown whole; longer ones go through the expand
                // span below.
                if (plot.length() > 260) {
                    // Long plots are cut and followed by a clickable "view more" link
                    textView5.setFocusable(true);
                    // The shortened text is 260 characters plus "..." = 263, and "view more" adds
                    // 9 more. That is why both spans cover offsets 263 to 272, exactly the link
                    // words.
                    String shortPlot = plot.substring(0, 260).concat("...");
                    SpannableString spannableString = new SpannableString(shortPlot + "view more");
                    // The span receives the full plot and the binding, so it has the full text to
                    // work with when clicked.
                    ExpandToggleSpan expandToggleSpan = new ExpandToggleSpan(plot, this, movieInfoBinding, spannableString, 0);
                    TypedValue outValue = new TypedValue();
                    // resolveAttribute with resolveRefs true puts the theme's accent colour value
                    // into outValue.data.
                    getTheme().resolveAttribute(R.attr.colorAccent, outValue, true);
                    int accentColor = outValue.data;
                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would
                    // not join the span.
                    spannableString.setSpan(expandToggleSpan, 263, 272, 33);
                    spannableString.setSpan(new ForegroundColorSpan(accentColor), 263, 272, 33);
                    textView5.setText(spannableString);
                    // LinkMovementMethod is what routes taps inside the text to a clickable span;
                    // without it the "view more" link would not respond.
                    textView5.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    textView5.setText(plot);
                }
            } else {
                // With no plot, the description cannot take focus, so D-pad navigation skips it.
                textView5.setText(getString(R.string.n_a));
                textView5.setFocusable(false);
                c_2.L(textView5, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MovieSeriesViewModel viewModel = getViewModel();
        StreamDataModel streamDataModel13 = this.seriesModel;
        // Runs even when seriesModel is null; the coroutine receives the model and the view model,
        // and its results are delivered through the LiveData observed above.
        c_2.U(com.bumptech.glide.d_2.o(viewModel), new FetchStreamInfoCoroutine(streamDataModel13, viewModel, null));
        c_2.L(((SeriesDetailBinding) getBinding()).ivSort, true);
        c_2.L(((SeriesDetailBinding) getBinding()).ivOptions, true);
        c_2.L(((SeriesDetailBinding) getBinding()).llSeasonFocus, true);
        c_2.L(((SeriesDetailBinding) getBinding()).tvPlayEpisode, true);
        // firstBackdrop stays "" when the list is empty or its first entry is null.
        ArrayList<String> arrayList = this.backdropUrls;
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList<String> arrayList2 = this.backdropUrls;
            if (arrayList2 != null) {
                String str = arrayList2.get(0);
                if (str != null) {
                    firstBackdrop = str;
                }
            }
        }
        // Stream data is fetched only for a non-null model, together with the first backdrop found
        // above.
        StreamDataModel streamDataModel14 = this.seriesModel;
        if (streamDataModel14 != null) {
            MovieSeriesViewModel viewModel2 = getViewModel();
            c_2.U(com.bumptech.glide.d_2.o(viewModel2), new FetchStreamDataCoroutine(streamDataModel14, viewModel2, firstBackdrop, null));
        }
    }

    /**
     * Loads the first non-empty backdrop URL into ivBackdrop and does nothing for an empty list.
     * Exceptions are logged, not thrown.
     */
    public final void loadBackdrop() {
        try {
            ImageView imageView = ((SeriesDetailBinding) getBinding()).ivBackdrop;
            if (imageView != null) {
                ArrayList<String> arrayList = this.backdropUrls;
                if (arrayList != null && !arrayList.isEmpty()) {
                    ArrayList<String> arrayList2 = this.backdropUrls;
                    Intrinsics.checkNotNull(arrayList2);
                    String str = arrayList2.get(0);
                    // Skips empty leading entries; for ["", "", "b.jpg"] the loop stops at index 2
                    // with "b.jpg". If every entry is empty, nothing is loaded. A null entry
                    // throws, and the catch below handles it.
                    for (int i = 1; str.length() == 0 && i < arrayList2.size(); i++) {
                        str = arrayList2.get(i);
                    }
                    if (str.length() > 0) {
                        // BackdropCallback receives the image view and this activity for when
                        // Picasso finishes the load.
                        Picasso.get().load(str).into(imageView, new BackdropCallback(imageView, this, 1));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Offers casting when a cast session is connected, otherwise plays on the device
    public final void playEpisode(EpisodeSeasonModel episodeSeasonModel) {
        // Nothing happens unless b_2.b() is true and the isUserFullLogin preference is true.
        // Missing preferences count as true.
        if (com.google.android.play.core.appupdate.b_2.b()) {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            if (sharedPreferences == null || sharedPreferences.getBoolean("isUserFullLogin", true)) {
                SharedPreferences sharedPreferences2 = AppPreferences.preferences;
                // On TV, or when preferences are missing, the cast check is skipped and the player
                // opens directly.
                boolean isTv = sharedPreferences2 != null ? sharedPreferences2.getBoolean("isAppRunningInTV", false) : false;
                ArrayList<EpisodeSeasonModel> arrayList = this.seasonEpisodes;
                if (!isTv) {
                    try {
                        CastContext sharedInstance = CastContext.getSharedInstance();
                        SessionManager sessionManager;
                        CastSession castSession;
                        if (sharedInstance != null && (sessionManager = sharedInstance.getSessionManager()) != null) {
                            castSession = sessionManager.getCurrentCastSession();
                        } else {
                            castSession = null;
                        }
                        // Only a connected cast session triggers the choice dialog; no session, or
                        // an unconnected one, plays locally.
                        if (castSession != null && castSession.isConnected()) {
                            ArrayList<String> arrayList2 = this.backdropUrls;
                            String backdrop;
                            if (arrayList2 != null && !arrayList2.isEmpty()) {
                                ArrayList<String> arrayList3 = this.backdropUrls;
                                if (arrayList3 != null) {
                                    Random random = new Random();
                                    ArrayList<String> arrayList4 = this.backdropUrls;
                                    Intrinsics.checkNotNull(arrayList4);
                                    // A random backdrop goes with the cast request; nextInt(size)
                                    // gives an index from 0 to size-1, so 3 URLs give 0, 1 or 2.
                                    backdrop = arrayList3.get(random.nextInt(arrayList4.size()));
                                } else {
                                    backdrop = null;
                                }
                            } else {
                                backdrop = "";
                            }
                            // CastConfirmCallback receives the session, the episode, the chosen
                            // backdrop and the season queue for either button.
                            ViewUtils.showConfirmDialog(this, "", getString(R.string.cast_play_cast_confirmation),
                                    new CastConfirmCallback(this, this, castSession, episodeSeasonModel, backdrop, arrayList),
                                    getString(R.string.play_with_cast), getString(R.string.play_online), 64);
                        } else {
                            ViewUtils.openPlayer(this, episodeSeasonModel, arrayList, this.seriesModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("df", "" + e);
                        ViewUtils.openPlayer(this, episodeSeasonModel, arrayList, this.seriesModel);
                    }
                } else {
                    ViewUtils.openPlayer(this, episodeSeasonModel, arrayList, this.seriesModel);
                }
            }
        }
    }

    /**
     * Builds backdropUrls from the model's comma-separated backdrop path with the cover appended,
     * or from the cover alone when there is no path, and then calls setupBackdropSlider. Without a
     * model, path or cover, the list is left unchanged.
     */
    public final void parseBackdrops() {
        StreamDataModel streamDataModel = this.seriesModel;
        if (streamDataModel != null) {
            String backdropPath = streamDataModel.getBackdropPath();
            if (backdropPath != null && backdropPath.length() != 0) {
                // Split the comma-separated backdrop path into separate urls
                Pattern pattern = Pattern.compile(",");
                StringUtils.requireNonNegativeLimit(0);
                Matcher matcher = pattern.matcher(backdropPath);
                List parts;
                // With no comma at all, the whole path becomes a one-element list.
                if (!matcher.find()) {
                    parts = CollectionsKt.listOf(backdropPath.toString());
                } else {
                    ArrayList<String> list = new ArrayList<>(10);
                    int start = 0;
                    // Splits on every comma and keeps empty pieces. "a,b" gives ["a","b"] and
                    // "a,,b," gives ["a","","b",""]; loadBackdrop later skips empty leading
                    // entries.
                    do {
                        list.add(backdropPath.subSequence(start, matcher.start()).toString());
                        start = matcher.end();
                    } while (matcher.find());
                    list.add(backdropPath.subSequence(start, backdropPath.length()).toString());
                    parts = list;
                }
                // The pieces are copied into a new mutable ArrayList so that the cover can be
                // appended; the previous list object is replaced, not modified.
                String[] strArr = (String[]) ((Collection) parts).toArray(new String[0]);
                Collection collection = (Collection) CollectionsKt.listOf(Arrays.copyOf(strArr, strArr.length));
                this.backdropUrls = new ArrayList<>(collection);
                String cover = streamDataModel.getCover();
                // When a cover exists, it is always the last entry, after all backdrop pieces.
                if (cover != null && cover.length() != 0) {
                    ArrayList<String> arrayList = this.backdropUrls;
                    if (arrayList != null) {
                        String cover2 = streamDataModel.getCover();
                        arrayList.add(cover2 != null ? cover2 : "");
                    }
                    setupBackdropSlider();
                }
                ArrayList<String> arrayList2 = this.backdropUrls;
                if (arrayList2 != null && !arrayList2.isEmpty()) {
                    setupBackdropSlider();
                }
            } else {
                // Without a backdrop path, the cover becomes the only backdrop.
                String cover3 = streamDataModel.getCover();
                if (cover3 != null && cover3.length() != 0) {
                    ArrayList<String> arrayList3 = this.backdropUrls = new ArrayList<>();
                    String cover4 = streamDataModel.getCover();
                    arrayList3.add(cover4 != null ? cover4 : "");
                    setupBackdropSlider();
                }
            }
        }
    }

    /**
     * Builds the play label from currentEpisode and does nothing when it is null. For season 2 and
     * episode "5", the prefix is "<play> - S2E5", passed to appendAndBuild with a space and the
     * bracketed recent-watch label when recentWatch is true. A null season appends "null".
     */
    public final void updateTitle(boolean recentWatch) {
        EpisodeSeasonModel episodeSeasonModel = this.currentEpisode;
        if (episodeSeasonModel != null) {
            String recentLabel = recentWatch ? SqlQueryBuilder.concat("(", getString(R.string.recent_watch), ")") : "";
            String playLabel = getString(R.string.play);
            Integer episodeSeason = episodeSeasonModel.getSeasonNumber();
            String episodeNumber = episodeSeasonModel.getEpisodeNumber();
            String title = SqlQueryBuilder.appendAndBuild(new StringBuilder().append(playLabel).append(" - S").append(episodeSeason).append("E")
                    .append(episodeNumber), " ", recentLabel);
            ((SeriesDetailBinding) getBinding()).tvPlayEpisode.setText(title);
            // The same title goes to both the play-episode text and the actions play text, when
            // that view exists.
            TextView tvCurrentEpisodeName = ((SeriesDetailBinding) getBinding()).actions.playText;
            if (tvCurrentEpisodeName != null) {
                tvCurrentEpisodeName.setText(title);
            }
        }
    }

    /**
     * Chooses the episode layout manager, then rebuilds the adapter from seasonEpisodes and moves
     * focus to the play layout.
     */
    public final void setupEpisodeList() {
        SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) getBinding();
        ViewCompat.setNestedScrollingEnabled(seriesDetailBinding.rvEpisodes, false);
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        // TV always uses a horizontal list, whatever seriesItemViewType says.
        if (sharedPreferences != null ? sharedPreferences.getBoolean("isAppRunningInTV", false) : false) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
            ((SeriesDetailBinding) getBinding()).rvEpisodes.setLayoutManager(linearLayoutManager);
            ((SeriesDetailBinding) getBinding()).rvEpisodes.setNestedScrollingEnabled(false);
        } else {
            SeriesDetailBinding seriesDetailBinding2 = (SeriesDetailBinding) getBinding();
            SharedPreferences sharedPreferences2 = AppPreferences.preferences;
            int viewType;
            if (sharedPreferences2 != null) {
                viewType = sharedPreferences2.getInt("seriesItemViewType", 1);
            } else {
                viewType = 1;
            }
            LinearLayoutManager layoutManager;
            // seriesItemViewType 2 gives a grid of 2 or 3 columns and 3 gives 1 or 2, depending on
            // b_2.C(this). Any other value, including the default 1, gives a vertical list.
            // GridLayoutManager extends LinearLayoutManager, so one variable holds either.
            if (viewType != 2) {
                if (viewType != 3) {
                    layoutManager = new LinearLayoutManager(this, 1, false);
                } else {
                    int spanCount = !com.google.android.play.core.appupdate.b_2.C(this) ? 1 : 2;
                    layoutManager = new GridLayoutManager(this, spanCount);
                }
            } else {
                int spanCount = !com.google.android.play.core.appupdate.b_2.C(this) ? 2 : 3;
                layoutManager = new GridLayoutManager(this, spanCount);
            }
            seriesDetailBinding2.rvEpisodes.setLayoutManager(layoutManager);
        }
        ArrayList<EpisodeSeasonModel> arrayList = this.seasonEpisodes;
        // For an empty season no new adapter is built, so the RecyclerView keeps the adapter it
        // had.
        if (!arrayList.isEmpty()) {
            // The adapter gets its own copy because filterEpisodesBySeason clears and refills
            // seasonEpisodes in place.
            ArrayList<EpisodeSeasonModel> arrayList2 = new ArrayList<>();
            arrayList2.addAll(arrayList);
            ArrayList<String> arrayList3 = this.backdropUrls;
            StreamDataModel streamDataModel = this.seriesModel;
            StreamOptionsMenu streamOptionsMenu = this.popUpHelper;
            if (streamOptionsMenu == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popUpHelper");
                throw null;
            }
            this.episodeAdapter = new EpisodeAdapter(arrayList2, this, arrayList3, streamDataModel, streamOptionsMenu, this);
            // The first episode becomes current when none is set yet or the current one is not in
            // this season.
            if (this.currentEpisode == null || !arrayList2.contains(this.currentEpisode)) {
                this.currentEpisode = arrayList2.get(0);
                updateTitle(false);
            }
            ((SeriesDetailBinding) getBinding()).rvEpisodes.setAdapter(this.episodeAdapter);
        }
        // requestFocusFromTouch leaves touch mode before requesting focus, so the play layout is
        // focused even after a touch.
        View layoutPlay = ((SeriesDetailBinding) getBinding()).actions.playLayout;
        if (layoutPlay != null) {
            layoutPlay.requestFocus();
        }
        View layoutPlay2 = ((SeriesDetailBinding) getBinding()).actions.playLayout;
        if (layoutPlay2 != null) {
            layoutPlay2.requestFocusFromTouch();
        }
    }

    /**
     * Loads the still backdrop first, then fills the pager with every URL and attaches the
     * transformer, indicator and page listener. An empty or null list skips the pager but still
     * calls loadBackdrop. addOnPageChangeListener appends, so each call registers another
     * BackdropPageChangeListener.
     */
    public final void setupBackdropSlider() {
        try {
            loadBackdrop();
            ViewPager viewPager = ((SeriesDetailBinding) getBinding()).viewPager;
            if (viewPager != null) {
                ArrayList<String> arrayList = this.backdropUrls;
                if (arrayList != null && !arrayList.isEmpty()) {
                    PagerTransformer pagerTransformer = new PagerTransformer(0);
                    ArrayList<String> arrayList2 = this.backdropUrls;
                    Intrinsics.checkNotNull(arrayList2);
                    StreamDataModel streamDataModel = this.seriesModel;
                    if (streamDataModel != null) {
                        streamDataModel.getStreamIcon();
                    }
                    viewPager.setAdapter(new BackdropPagerAdapter(this, arrayList2));
                    viewPager.setPageTransformer(true, pagerTransformer);
                    ScrollingPagerIndicator scrollingPagerIndicator = ((SeriesDetailBinding) getBinding()).pagerIndicator;
                    if (scrollingPagerIndicator != null) {
                        scrollingPagerIndicator.attachToPager(viewPager, new ViewPagerAttacher());
                    }
                    viewPager.addOnPageChangeListener(new BackdropPageChangeListener(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The trailer plays inline only when lockLol and enableSeriesTrailer are both true, the
     * network is available and a trailer id exists. In every other case it falls through to the
     * block at the end, which reverses the visibility calls.
     */
    public final void setupTrailer() {
        SharedPreferences sharedPreferences = AppPreferences.preferences;
        if (sharedPreferences != null ? sharedPreferences.getBoolean("lockLol", false) : false) {
            SharedPreferences sharedPreferences2 = AppPreferences.preferences;
            if (sharedPreferences2 != null && sharedPreferences2.getBoolean("enableSeriesTrailer", false) && NetworkUtils.isNetworkAvailable(this, true)) {
                StreamDataModel streamDataModel = this.seriesModel;
                String youtubeTrailer;
                if (streamDataModel != null) {
                    youtubeTrailer = streamDataModel.getYoutubeTrailer();
                } else {
                    youtubeTrailer = null;
                }
                if (youtubeTrailer != null && youtubeTrailer.length() != 0) {
                    // If the player view is missing while all conditions hold, the method returns
                    // without applying the fallback visibility.
                    YouTubePlayerView youTubePlayerView = ((SeriesDetailBinding) getBinding()).youtubePlayerView;
                    if (youTubePlayerView != null) {
                        c_2.o0(youTubePlayerView, true);
                        RelativeLayout layoutBackDrop = ((SeriesDetailBinding) getBinding()).layoutBackDrop;
                        if (layoutBackDrop != null) {
                            c_2.L(layoutBackDrop, true);
                        }
                        LinearLayout linearLayout = ((SeriesDetailBinding) getBinding()).actions.playLayout;
                        if (linearLayout != null) {
                            c_2.o0(linearLayout, true);
                        }
                        boolean trailerLoaded = false;
                        // An existing player just loads the new id from 0 seconds; the view is
                        // initialized only the first time.
                        YouTubePlayer player = this.youTubePlayer;
                        if (player != null) {
                            StreamDataModel streamDataModel2 = this.seriesModel;
                            String trailer;
                            if (streamDataModel2 == null || (trailer = streamDataModel2.getYoutubeTrailer()) == null) {
                                trailer = "";
                            }
                            player.loadVideo(trailer, 0.0F);
                            trailerLoaded = true;
                        }
                        if (!trailerLoaded) {
                            // Registers the player view as a lifecycle observer so that it follows
                            // this activity's lifecycle.
                            getLifecycle().addObserver(youTubePlayerView);
                            this.trailerListener = new TrailerListener(this, this, youTubePlayerView, 1);
                            IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder();
                            SharedPreferences sharedPreferences3 = AppPreferences.preferences;
                            // Player controls are on (1) only when showSeriesTrailerControls is
                            // true; missing preferences mean off.
                            optionsBuilder.controls(sharedPreferences3 != null ? sharedPreferences3.getBoolean("showSeriesTrailerControls", false) ? 1 : 0 : 0);
                            optionsBuilder.rel(0);
                            optionsBuilder.ivLoadPolicy(3);
                            optionsBuilder.ccLoadPolicy(1);
                            IFramePlayerOptions playerOptions = optionsBuilder.build();
                            TrailerListener youTubeTrailerListener = this.trailerListener;
                            Intrinsics.checkNotNull(youTubeTrailerListener);
                            // Manual initialize needs enableAutomaticInitialization set to false
                            // on the view, so the layout must set it. Otherwise this throws before
                            // initialize is called.
                            if (youTubePlayerView.getEnableAutomaticInitialization()) {
                                throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                            }
                            youTubePlayerView.initialize(youTubeTrailerListener, true, playerOptions);
                            return;
                        }
                    }
                    return;
                }
            }
        }
        RelativeLayout layoutBackDrop = ((SeriesDetailBinding) getBinding()).layoutBackDrop;
        if (layoutBackDrop != null) {
            c_2.o0(layoutBackDrop, true);
        }
        YouTubePlayerView youTubePlayerView = ((SeriesDetailBinding) getBinding()).youtubePlayerView;
        if (youTubePlayerView != null) {
            c_2.L(youTubePlayerView, true);
        }
        LinearLayout linearLayout = ((SeriesDetailBinding) getBinding()).actions.playLayout;
        if (linearLayout != null) {
            c_2.L(linearLayout, true);
        }
    }

    /**
     * Sets the season title to "<sessons> N", keeps only the episodes whose season equals N, and
     * rebuilds the list. Episodes with a null season never match. For seasons [1, 1, 2] and N = 2,
     * one episode remains.
     */
    public final void filterEpisodesBySeason(int season, boolean focusPlay) {
        this.seasonNumber = season;
        String title = getString(R.string.sessons) + " " + season;
        ((SeriesDetailBinding) getBinding()).tvSeasonTitle.setText(title);
        ArrayList<EpisodeSeasonModel> arrayList = this.seasonEpisodes;
        arrayList.clear();
        for (EpisodeSeasonModel episodeSeasonModel : this.episodes) {
            Integer episodeSeason = episodeSeasonModel.getSeasonNumber();
            if (episodeSeason == null || episodeSeason.intValue() != season) {
                continue;
            }
            arrayList.add(episodeSeasonModel);
        }
        setupEpisodeList();
        // focusPlay moves focus to the play text; otherwise the season selector keeps focus for
        // further D-pad moves.
        if (focusPlay) {
            ((SeriesDetailBinding) getBinding()).tvPlayEpisode.requestFocus();
        } else {
            ((SeriesDetailBinding) getBinding()).llSeasonFocus.requestFocus();
            ((SeriesDetailBinding) getBinding()).llSeasonFocus.requestFocusFromTouch();
        }
    }

    @Override
    public void onClick(@NotNull View view) {
        String trailer = null;
        switch (view.getId()) {
            case R.id.ivDown:
            case R.id.llSeasonFocus:
            case R.id.seasonTitleView:
            case R.id.tvSeasonTitle: {
                ((SeriesDetailBinding) getBinding()).llSeasonFocus.clearFocus();
                ArrayList<String> arrayList = this.seasonList;
                if (!arrayList.isEmpty()) {
                    // The current season is passed boxed to CatchUpAdapter as the selected entry;
                    // SeasonListener receives the dialog.
                    Integer selectedSeason = this.seasonNumber;
                    try {
                        Dialog dialog = ViewUtils.createDialog(this, R.layout.show_category_dialog);
                        View ivCancel = (ImageView) dialog.findViewById(R.id.ivCancel);
                        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
                        }
                        CatchUpAdapter catchUpAdapter = new CatchUpAdapter(arrayList, selectedSeason, this, this, new SeasonListener(dialog));
                        if (recyclerView != null) {
                            recyclerView.setAdapter(catchUpAdapter);
                        }
                        ivCancel.setOnClickListener(new DialogDismissClickListener(dialog, 17));
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // -1 is MATCH_PARENT for both dimensions, so the dialog fills the
                            // window over the overlay colour.
                            window.setLayout(-1, -1);
                        }
                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.colorOverlay)));
                        }
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case R.id.ivHeart:
            case R.id.layoutFavourite: {
                // The toggle uses the current isFavourite value; this method does not update the
                // flag or the icon.
                MovieSeriesViewModel viewModel = getViewModel();
                boolean favourite = this.isFavourite;
                StreamDataModel streamDataModel = this.seriesModel;
                c_2.U(com.bumptech.glide.d_2.o(viewModel), new ToggleFavouriteCoroutine(favourite, viewModel, streamDataModel, null));
                break;
            }
            case R.id.ivMainBack:
                // Going through the dispatcher lets any registered back callbacks run before the
                // default back handling.
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.ivPlay:
            case R.id.layoutBackDrop:
            case R.id.layoutPlay:
            case R.id.tvCurrentEpisodeName:
            case R.id.viewPager: {
                // Opens the player directly with the season queue, without the login, TV or cast
                // checks of playEpisode. It does nothing for an empty season.
                ArrayList<EpisodeSeasonModel> arrayList2 = this.seasonEpisodes;
                if (!arrayList2.isEmpty()) {
                    ViewUtils.openPlayer(this, this.currentEpisode, arrayList2, this.seriesModel);
                }
                break;
            }
            case R.id.layoutPlaylist: {
                StreamDataModel streamDataModel = this.seriesModel;
                if (streamDataModel != null) {
                    MixedHandler mixedHandler = this.dialogManager;
                    if (mixedHandler == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogManager");
                        throw null;
                    }
                    // The playlist dialog is shown only for a non-null model; both trailing
                    // arguments are null here.
                    mixedHandler.showPlaylistDialog(this, streamDataModel, null, null);
                }
                break;
            }
            case R.id.layoutWatchTrailer:
            case R.id.tvYoutube: {
                StreamDataModel streamDataModel = this.seriesModel;
                if (streamDataModel != null) {
                    trailer = streamDataModel.getYoutubeTrailer();
                }
                // A trailer id opens YouTubePlayerActivity with it under "youtube_trailer";
                // otherwise a no_trailer toast is shown.
                if (trailer != null && trailer.length() != 0) {
                    Intent intent = new Intent(this, YouTubePlayerActivity.class);
                    intent.putExtra("youtube_trailer", trailer);
                    startActivity(intent);
                    break;
                }
                String message = getString(R.string.no_trailer);
                if (message != null && message.length() != 0) {
                    int toastStyle = TextToast.DEFAULT_VALUE;
                    app.util.app.AppUtils.makeToast(this, 3000, 3, message).show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupEpisodeList();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the shared static AppUtils.pendingList when this screen is destroyed.
        AppUtils.pendingList = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((SeriesDetailBinding) getBinding()).layoutMain.requestFocus();
        ((SeriesDetailBinding) getBinding()).layoutMain.requestFocusFromTouch();
        SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) getBinding();
        RelativeLayout layoutSidePanel = ((SeriesDetailBinding) getBinding()).layoutSidePanel;
        setupAds(seriesDetailBinding.sidePanel, layoutSidePanel);
    }

    @Override
    public final void setupClickListeners() {
        SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) getBinding();
        View view = seriesDetailBinding.backView;
        if (view != null) {
            view.setOnClickListener(this);
        }
        MovieActionsBinding movieActionsBinding = seriesDetailBinding.actions;
        movieActionsBinding.trailerLayout.setOnClickListener(this);
        movieActionsBinding.favouriteLayout.setOnClickListener(this);
        movieActionsBinding.playlistLayout.setOnClickListener(this);
        View view2 = movieActionsBinding.playLayout;
        if (view2 != null) {
            view2.setOnClickListener(this);
        }
        View view3 = seriesDetailBinding.ivPlay;
        if (view3 != null) {
            view3.setOnClickListener(this);
        }
        TextView textView = seriesDetailBinding.tvSeasonTitle;
        ViewUtils.setClickListener(textView, this);
        seriesDetailBinding.tvTitle.setOnClickListener(this);
        seriesDetailBinding.ivHeart.setOnClickListener(this);
        View view4 = seriesDetailBinding.seasonTitleView;
        ViewUtils.setClickListener(view4, this);
        View view5 = seriesDetailBinding.layoutBackDrop;
        if (view5 != null) {
            view5.setOnClickListener(this);
        }
        View view6 = seriesDetailBinding.tvYoutube;
        if (view6 != null) {
            view6.setOnClickListener(this);
        }
        View view7 = seriesDetailBinding.viewPager;
        if (view7 != null) {
            view7.setOnClickListener(this);
        }
        LinearLayout linearLayout = seriesDetailBinding.llSeasonFocus;
        ViewUtils.setClickListener(linearLayout, this);
        seriesDetailBinding.layoutMain.setOnClickListener(this);
        seriesDetailBinding.tvPlayEpisode.setOnClickListener(this);
        movieActionsBinding.infoLayout.setOnClickListener(this);
        // c_2.L is applied to the download action on this screen, and it gets no listener.
        c_2.L(movieActionsBinding.downloadLayout, true);
        View view8 = seriesDetailBinding.gradientView;
        if (view8 != null) {
            view8.setBackground(CollectionUtils.createBackground(this));
        }
        ImageView ivSort = seriesDetailBinding.ivSort;
        ViewUtils.setClickCallback(ivSort, new SeriesDetailCallback(this, 0));
        View view9 = seriesDetailBinding.ivOptions;
        if (view9 != null) {
            view9.setOnClickListener(new ClickHandler(this, 9));
        }
    }
}
