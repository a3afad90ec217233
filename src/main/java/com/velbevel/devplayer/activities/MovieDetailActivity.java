/*
 * Drives the detail screen for one stream passed in the launching intent: poster, backdrop pager,
 * info panel, an optional inline trailer, and buttons for play, download, favourite, playlist and
 * info. onCreate builds the view binding by hand, reads the "model", "type" and "category_id"
 * extras, and subscribes to four live-data outputs of MovieSeriesViewModel. It then starts the
 * details load and calls setupViews, which requests stream info and, off television, related
 * streams. Work goes to the view model as task objects handed to AppUtils.launch, and results come
 * back through the registered observers rather than return values. The view-handling methods read
 * the binding field, so onCreate must assign it before they run.
 */
package com.velbevel.devplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.g0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import be.e_2;

import com.bumptech.glide.d_2;
import com.velbevel.devplayer.models.StreamDataModel;
import com.velbevel.devplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.internal.measurement.b0_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import utils.AppUtils;
import utils.ViewExtensionsKt;

import ads.AdsHelper;

import h5.a_2;

import download.DownloadHelper;

import tasks.LoadRelatedStreams;
import tasks.LoadStreamDetails;
import tasks.LoadStreamInfo;
import tasks.PlayStream;
import tasks.ToggleFavourite;

import if_.j_2;

import prefs.Prefs;

import logging.ErrorLogger;

import java.util.ArrayList;

import display.WindowHelper;

import snackbar.SnackbarHelper;

import org.jetbrains.annotations.NotNull;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import theme.ThemeColors;

import pager.CastDialogHelper;

import databinding.AppBarBinding;
import databinding.FavPlaylistTrailerBinding;
import databinding.InfoBinding;
import databinding.MovieDetailBinding;
import databinding.TopDetailsBinding;

import wf.r_2;

import common.ActivityLambda;
import common.BackdropCallback;
import common.BaseActivity;
import common.DataObserver;
import common.LiveDataObserver;
import common.PlayObserver;
import common.ViewModelProducer;
import common.YouTubeListener;

import adapters.BackdropAdapter;

/**
 * The activity is its own click listener: onCreate registers this on every button and layout it
 * wires, and onClick tells them apart by view id.
 */
public final class MovieDetailActivity extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Current favourite state, handed unchanged to ToggleFavourite when the heart icon or the
     * favourite layout is clicked.
     */
    public boolean isFavourite;
    /**
     * Stream shown on this screen, read from the "model" parcelable extra in onCreate; when it is
     * null, onCreate calls finish, and most handlers null-check it before use.
     */
    public StreamDataModel streamModel;
    /**
     * Category used for the related-streams request; onCreate first stores the "category_id"
     * extra, defaulting to "-1", then replaces it by the rule traced there.
     */
    public String categoryId;
    /**
     * Listener created in setupTrailerPlayer only on the path that initialises the player view
     * itself, that is, when no youTubePlayer is held yet.
     */
    public YouTubeListener youTubeListener;
    /**
     * When non-null, setupTrailerPlayer reuses this player to cue the trailer at 0 seconds instead
     * of initialising the player view again.
     */
    public e_2 youTubePlayer;
    /**
     * Set in onCreate just before setContentView; the view-handling methods dereference it without
     * checking it, so they must not run earlier.
     */
    public MovieDetailBinding binding;
    public AdsHelper adsHelper;
    public DownloadHelper downloadHelper;
    public b0_2 dialogManager;
    /**
     * Mirrors whether the info panel is shown; starts true, is kept in step by setInfoVisible, and
     * is flipped by the layoutInfo click.
     */
    public boolean isInfoVisible = true;
    /**
     * Taken from the "type" extra, or "movie" when absent; the value "playlist" makes onCreate use
     * the model's playlist category instead of its normal one.
     */
    public String contentType = "";
    /**
     * Image URLs for the backdrop pager and ivBackdrop; setupViews clears it and refills it with
     * the stream icon, and the pager adapter is given this same list instance.
     */
    public ArrayList<String> backdropList = new ArrayList<>();
    /**
     * Creates the view model on the first getValue and caches it, so building it in the
     * constructor before onCreate does not yet touch the activity's view model store.
     */
    public final ViewModelLazy viewModel;
    /**
     * Guards the playLink observer so it is registered once, on the first play click, and not
     * again on later clicks.
     */
    private boolean playObserverAdded;

    public MovieDetailActivity() {
        ViewModelProducer factoryProducer = new ViewModelProducer(this, 22);
        // The arguments are, in order, the view-model class, the store producer, the factory
        // producer and the creation-extras producer; the integer arguments are passed through to
        // those helper types as given.
        viewModel = new ViewModelLazy(r_2.a(MovieSeriesViewModel.class), new ViewModelProducer(this, 23), factoryProducer, new ActivityLambda(this, 11));
    }

    /**
     * Loads the first URL of backdropList into ivBackdrop with Picasso, and BackdropCallback is
     * notified when the load ends. It does nothing when the view is absent or the list is empty,
     * and any exception is printed rather than thrown.
     */
    public final void loadBackdrop() {
        try {
            final ImageView ivBackdrop = binding.ivBackdrop;
            if (ivBackdrop == null)
                return;

            // Only the entry at index 0 is loaded here; the other entries are reached through the
            // pager.
            if (!this.backdropList.isEmpty()) {
                String backdropUrl = this.backdropList.get(0);
                if (backdropUrl.length() > 0) {
                    Picasso.get().load(backdropUrl).into(ivBackdrop, new BackdropCallback(ivBackdrop, this));
                } else {
                    loadBackdrop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the lazy holder; after the first call, later calls return the cached instance, so
     * observers and launched tasks share one view model.
     */
    public final MovieSeriesViewModel getViewModel() {
        ViewModelLazy lazyVm = this.viewModel;
        return (MovieSeriesViewModel) lazyVm.getValue();
    }

    /**
     * Sets up initial focus, the title, the loading spinner and the info panel, then branches on
     * AppUtils.isTelevision. It rebuilds the backdrop pager from the stream icon and launches
     * LoadStreamInfo. onCreate calls it only after categoryId has its final value, because the
     * related-streams request reads that field.
     */
    public final void setupViews() {
        ImageView ivPlay;

        TopDetailsBinding topDetails = binding.includeTopDetails;
        if (topDetails != null) {
            ivPlay = (ImageView) topDetails.ivPlay;
        } else {
            ivPlay = null;
        }

        if (ivPlay != null) {
            // The play icon becomes focusable and takes focus first. On the non-television branch,
            // ivMainBack requests focus afterwards and ends up holding it; on the television
            // branch, tvPlay does.
            ivPlay.setFocusable(true);
        }

        topDetails = binding.includeTopDetails;
        if (topDetails != null) {
            ivPlay = (ImageView) topDetails.ivPlay;
            if (ivPlay != null) {
                ivPlay.requestFocus();
            }
        }

        TextView tvName;

        TopDetailsBinding topName = binding.includeTopDetails;
        if (topName != null) {
            tvName = topName.tvMovieName;
        } else {
            tvName = null;
        }

        if (tvName != null) {
            String name;
            // A missing model or a null name falls back to "" so the title is cleared instead of
            // keeping the layout's text.
            if (streamModel == null || (name = streamModel.getName()) == null) {
                name = "";
            }
            tvName.setText(name);
        }

        // No null check is needed here, because onCreate throws when the include info views cannot
        // be bound, so includeInfo is present whenever this runs.
        ViewExtensionsKt.setVisible(binding.includeInfo.progressBarDetailsLoading, true);
        TextView btnTrailer = binding.btnTrailer;
        if (btnTrailer != null) {
            ViewExtensionsKt.setVisibleOrHidden(btnTrailer, true);
        }

        // The info panel opens visible, which keeps isInfoVisible true for the first layoutInfo
        // toggle.
        this.setInfoVisible(true);

        // Only this branch shows the related-videos spinner and requests related streams; the
        // television branch only moves focus to tvPlay.
        if (!AppUtils.isTelevision(this)) {
            View ivMainBack = binding.ivMainBack;
            if (ivMainBack != null) {
                ivMainBack.setFocusable(true);
            }

            ivMainBack = binding.ivMainBack;
            if (ivMainBack != null) {
                ivMainBack.requestFocus();
            }

            // requestFocusFromTouch also gives the back icon focus while the window is in touch
            // mode, where a plain requestFocus does not take effect on views that are not
            // focusable in touch mode.
            ivMainBack = binding.ivMainBack;
            if (ivMainBack != null) {
                ivMainBack.requestFocusFromTouch();
            }

            ProgressBar progressBarRelatedVideos = binding.progressBarRelatedVideos;
            if (progressBarRelatedVideos != null) {
                ViewExtensionsKt.setVisible(progressBarRelatedVideos, true);
            }

            RecyclerView recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                // Nested scrolling is turned off and fixed size cleared, so the list does not
                // scroll on its own inside the page and re-measures when its item count changes.
                recyclerView.setNestedScrollingEnabled(false);
            }

            recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                recyclerView.setHasFixedSize(false);
            }

            MovieSeriesViewModel vm = getViewModel();
            String categoryId = this.categoryId;
            String contentType = this.contentType;
            // Fetches related streams for the category and content type computed in onCreate; the
            // literal "movie" and 15 are passed through to LoadRelatedStreams as given, and the
            // results arrive through the relatedStreams observer registered in onCreate.
            AppUtils.launch(d_2.M(vm), new LoadRelatedStreams(vm, categoryId, contentType, "movie", 15, null));
        } else {
            View tvPlay = binding.tvPlay;
            if (tvPlay != null) {
                tvPlay.requestFocus();
            }
        }

        // Cleared before refilling, so repeated calls do not stack the same icon in the list more
        // than once.
        backdropList.clear();
        StreamDataModel streamModel;

        if ((streamModel = this.streamModel) != null) {
            String streamIcon = streamModel.getStreamIcon();
            // The pager is built only when the stream has a non-empty icon; otherwise it keeps
            // whatever adapter it had, which is none on first setup.
            if (streamIcon != null && streamIcon.length() != 0) {
                backdropList.add(streamModel.getStreamIcon());
                setupBackdropPager();
            }
        }

        MovieSeriesViewModel vm = getViewModel();
        // Stream info is requested after the pager is set up, and its result comes back through
        // the streamInfo observer.
        AppUtils.launch(d_2.M(vm), new LoadStreamInfo(this.streamModel, vm, null));
    }

    /**
     * Shows or hides both the movie-details block and the info include together, and records the
     * new state so a later toggle starts from the right value.
     */
    public final void setInfoVisible(boolean visible) {
        LinearLayout llMovieDetails = binding.llMovieDetails;
        if (llMovieDetails != null) {
            ViewExtensionsKt.setVisibleOrHidden(llMovieDetails, visible);
        }

        ViewExtensionsKt.setVisibleOrHidden(binding.includeInfo.infoLayout, visible);

        this.isInfoVisible = visible;
    }

    /**
     * Advances the backdrop pager one page after position. For example, with 3 URLs, position 1
     * hands item 2 to the pager, while position 2 is the last page and is only logged. Exceptions
     * are printed, not thrown.
     */
    public final void showNextBackdrop(int position) {
        try {
            if (!this.backdropList.isEmpty()) {
                if (position == this.backdropList.size() - 1) {
                    Log.i("MovieDetailActivity", String.valueOf(position));
                } else {
                    int nextItem = position + 1;
                    // Also excludes positions past the end: with 3 URLs, position 5 gives nextItem
                    // 6, which fails this check, so nothing happens.
                    if (nextItem < this.backdropList.size()) {
                        TopDetailsBinding topDetails = this.binding.includeTopDetails;
                        if (topDetails != null) {
                            ViewPager viewPager = (ViewPager) topDetails.viewPager;
                            if (viewPager != null) {
                                viewPager.v = false;
                                viewPager.v(nextItem, 0, true, false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a BackdropAdapter over backdropList, sets the page transformer, binds the scrolling
     * indicator to the pager and then notifies the adapter's observers so the pager redraws.
     * Exceptions are printed, not thrown.
     */
    public final void setupBackdropPager() {
        try {
            TopDetailsBinding topDetails = this.binding.includeTopDetails;
            if (topDetails != null) {
                ViewPager viewPager = (ViewPager) topDetails.viewPager;
                if (viewPager != null) {
                    CastDialogHelper transformer = new CastDialogHelper(0);
                    ArrayList backdrops = this.backdropList;
                    StreamDataModel thumbnail;
                    if ((thumbnail = this.streamModel) != null) {
                        thumbnail.getStreamIcon();
                    }

                    // The adapter receives the list object itself, so later changes to
                    // backdropList reach the pager once the adapter is notified again.
                    viewPager.setAdapter(new BackdropAdapter(this, backdrops));
                    viewPager.w(transformer);
                    TopDetailsBinding topDetails1 = this.binding.includeTopDetails;
                    if (topDetails1 != null) {
                        ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) topDetails1.indicator;
                        if (indicator != null) {
                            indicator.b(viewPager, new kh.d_2());
                        }
                    }

                    // notify the pager adapter that its data changed
                    a_2 adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        // The registered observer is read and called while holding the adapter's
                        // monitor; the adapter's observable is then notified outside that block.
                        synchronized (adapter) {
                            DataSetObserver observer = adapter.b;
                            if (observer != null) {
                                observer.onChanged();
                            }
                        }
                        adapter.a.notifyChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the stream's trailer inline only when the "lockLol" and "enableMovieTrailer"
     * preferences are both true, AppUtils.isEnabled(true) holds, and the model has a non-empty
     * trailer id. Otherwise it falls through to the block after the comment that shows the top
     * details. Within the trailer path, an existing player cues the video, and without one the
     * player view is initialised with a new listener.
     */
    public final void setupTrailerPlayer() {
        SharedPreferences preferences = Prefs.preferences;
        // A missing preferences object counts as false here, which sends the method to the
        // no-trailer block.
        boolean locked = preferences != null ? preferences.getBoolean("lockLol", false) : false;
        j_2 result = null;
        if (locked) {
            SharedPreferences preferences1 = Prefs.preferences;
            if ((preferences1 != null ? preferences1.getBoolean("enableMovieTrailer", false) : false) && AppUtils.isEnabled(true)) {
                StreamDataModel streamModel = this.streamModel;
                String youtubeTrailer;
                if (streamModel != null) {
                    youtubeTrailer = streamModel.getYoutubeTrailer();
                } else {
                    youtubeTrailer = null;
                }
                if (youtubeTrailer != null && youtubeTrailer.length() != 0) {
                    YouTubePlayerView youtubePlayerView = binding.youtubePlayerView;
                    if (youtubePlayerView != null) {
                        // On the trailer path, the player, top container, watch-trailer layout and
                        // tvName each have their visibility set before playback starts.
                        ViewExtensionsKt.setVisible(youtubePlayerView, true);
                        TopDetailsBinding topDetails = binding.includeTopDetails;
                        if (topDetails != null) {
                            RelativeLayout topContainer = topDetails.topContainer;
                            if (topContainer != null) {
                                ViewExtensionsKt.setVisibleOrHidden(topContainer, true);
                            }
                        }
                        FavPlaylistTrailerBinding favLayout = binding.includeFavPlaylistTrailerLayout;
                        if (favLayout != null) {
                            LinearLayout layoutWatchTrailer = favLayout.layoutWatchTrailer;
                            if (layoutWatchTrailer != null) {
                                ViewExtensionsKt.setVisible(layoutWatchTrailer, true);
                            }
                        }
                        ViewExtensionsKt.setVisible(binding.tvName, true);
                        e_2 youTubePlayer = this.youTubePlayer;
                        if (youTubePlayer != null) {
                            StreamDataModel model = this.streamModel;
                            String trailer;
                            if (model == null || (trailer = model.getYoutubeTrailer()) == null) {
                                trailer = "";
                            }
                            ((fe.h_2) youTubePlayer).c(trailer, 0.0F);
                            result = j_2.a;
                        }
                        if (result == null) {
                            d.a(youtubePlayerView);
                            this.youTubeListener = new YouTubeListener(this, this, youtubePlayerView, 0);
                            de.a_2 optionsBuilder = new de.a_2();
                            SharedPreferences preferences2 = Prefs.preferences;
                            // "controls" is 1 only when the showMovieTrailerControls preference is
                            // true, and 0 otherwise. The other three are fixed YouTube player
                            // parameters: related videos set to 0, annotations hidden with
                            // iv_load_policy 3, and captions shown by default with cc_load_policy
                            // 1.
                            optionsBuilder.a(preferences2 != null ? (preferences2.getBoolean("showMovieTrailerControls", false) ? 1 : 0) : 0, "controls");
                            optionsBuilder.a(0, "rel");
                            optionsBuilder.a(3, "iv_load_policy");
                            optionsBuilder.a(1, "cc_load_policy");
                            de.b_2 options = new de.b_2(optionsBuilder.a);
                            YouTubeListener listener = this.youTubeListener;
                            // Manual initialisation is refused with IllegalStateException in the
                            // case the message describes, so the layout must leave automatic
                            // initialisation off for this path to work.
                            if (youtubePlayerView.c) {
                                throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                            }
                            youtubePlayerView.b.c(listener, true, options);
                        }
                    }
                    // This return is reached whenever the trailer conditions hold, even when the
                    // player view is missing, so the fallback block below does not run in that
                    // case.
                    return;
                }
            }
        }

        // no trailer to show: keep the top details visible instead of the player
        TopDetailsBinding topDetails = binding.includeTopDetails;
        if (topDetails != null) {
            RelativeLayout topContainer = topDetails.topContainer;
            if (topContainer != null) {
                ViewExtensionsKt.setVisible(topContainer, true);
            }
        }
        YouTubePlayerView youtubePlayerView = binding.youtubePlayerView;
        if (youtubePlayerView != null) {
            ViewExtensionsKt.setVisibleOrHidden(youtubePlayerView, true);
        }
        FavPlaylistTrailerBinding favLayout = binding.includeFavPlaylistTrailerLayout;
        if (favLayout != null) {
            LinearLayout layoutWatchTrailer = favLayout.layoutWatchTrailer;
            if (layoutWatchTrailer != null) {
                ViewExtensionsKt.setVisibleOrHidden(layoutWatchTrailer, true);
            }
        }
        ViewExtensionsKt.setVisibleOrHidden(binding.tvName, true);
    }

    @Override
    public void onClick(@NotNull View view) {
        // Ids that share a case act alike, for example the play icon, play layout and tvPlay text
        // all start playback.
        switch (view.getId()) {
            case R.id.btnTrailer:
            case R.id.layoutWatchTrailer: {
                StreamDataModel model = this.streamModel;
                String youtubeTrailer;
                if (model != null) {
                    youtubeTrailer = model.getYoutubeTrailer();
                } else {
                    youtubeTrailer = null;
                }

                // With a trailer id, YouTubePlayerActivity opens with it in the "youtube_trailer"
                // extra; without one, the no-trailer message is shown in a snackbar, provided the
                // string resource is non-empty.
                if (youtubeTrailer != null && youtubeTrailer.length() != 0) {
                    Intent intent = new Intent(this, YouTubePlayerActivity.class);
                    intent.putExtra("youtube_trailer", youtubeTrailer);
                    this.startActivity(intent);
                } else {
                    String noTrailerError = this.getString(R.string.no_trailer_error);
                    if (noTrailerError != null && noTrailerError.length() != 0) {
                        int customColor = ThemeColors.primaryColor;
                        SnackbarHelper.makeSnackbar(3000, 3, this, noTrailerError).show();
                    }
                }

                return;
            }
            case R.id.ivBack:
            case R.id.ivMainBack:
                this.h.b();
                return;
            case R.id.ivFavouriteHeart:
            case R.id.layoutFavourite: {
                MovieSeriesViewModel vm = this.getViewModel();
                boolean favourite = this.isFavourite;
                StreamDataModel stream = this.streamModel;
                // Sends the current favourite flag and the stream to ToggleFavourite on the view
                // model; the new state is not read back here.
                AppUtils.launch(d_2.M(vm), new ToggleFavourite(favourite, vm, stream, null));
                return;
            }
            case R.id.ivPlay:
            case R.id.layoutPlay:
            case R.id.tvPlay: {
                StreamDataModel stream = this.streamModel;
                if (stream != null) {
                    MovieSeriesViewModel vm = this.getViewModel();
                    // Without this flag, each click would add another observer to playLink, and
                    // each new play link would then be delivered to every one of them.
                    if (!playObserverAdded) {
                        PlayObserver playStreamObserver = new PlayObserver(this, 0);
                        ViewExtensionsKt.observe(vm.playLink, this, playStreamObserver);
                        playObserverAdded = true;
                    }

                    MovieSeriesViewModel vm1 = this.getViewModel();
                    String streamId = stream.getStreamId();
                    // A null stream id is sent as "" rather than skipping the request.
                    String id = streamId == null ? "" : streamId;
                    AppUtils.launch(d_2.M(vm1), new PlayStream(vm1, id, null));
                }

                return;
            }
            case R.id.layoutDownload:
            case R.id.tvDownload:
                // Same ErrorLogger.isAllowed check that decides the download buttons' visibility
                // in onCreate, so a click still does nothing while it returns false.
                if (ErrorLogger.isAllowed()) {
                    StreamDataModel stream = this.streamModel;
                    if (stream != null) {
                        this.downloadHelper.download(this, stream, null);
                    }
                }

                return;
            case R.id.layoutInfo:
                // Flips the stored flag and applies it, so successive clicks alternate the panel:
                // shown, hidden, shown.
                isInfoVisible = !isInfoVisible;
                this.setInfoVisible(isInfoVisible);
                return;
            case R.id.layoutPlaylist:
            case R.id.tvPlayList: {
                StreamDataModel stream = this.streamModel;
                if (stream != null) {
                    this.dialogManager.Q(this, stream, null, null);
                }

                return;
            }
            default:
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.recreate();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, as do the cutout and window-flag changes below, so window
        // features and flags are in place before any content is set.
        Y().i(1);

        // Display cutout attributes exist from API 28, so older versions skip
        // WindowHelper.disableCutout.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowHelper.disableCutout(this.getWindow().getAttributes());
        }

        this.getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        com.google.android.play.core.appupdate.b_2.b0(this);
        this.initActivity();

        // inflate the layout and bind its views; a missing required view fails with its id
        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflated with no parent and attachToRoot false; the root becomes the content view only
        // after binding succeeds.
        View rootView = layoutInflater.inflate(R.layout.activity_movie_new_detail, null, false);
        // These three views are optional: a null lookup is accepted and simply stored or ignored.
        ConstraintLayout adGroup = (ConstraintLayout) com.bumptech.glide.e_2.z(rootView, R.id.adGroup);
        TextView btnTrailer = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.btnTrailer);
        CardView cardPoster = (CardView) com.bumptech.glide.e_2.z(rootView, R.id.cardPoster);
        MovieDetailBinding detailBinding = null;
        // missingId always holds the id of the required view being checked, so the exception after
        // the labelled block names the first one that is absent. For example, if castRecyclerView
        // is found but crewRecyclerView is not, missingId becomes crewRecyclerView, the break
        // leaves detailBinding null, and the message ends with that view's resource name.
        int missingId = R.id.castRecyclerView;
        // Every break bind leaves detailBinding null, which triggers the NullPointerException
        // after the block.
        bind:
        {
            RecyclerView castRecyclerView = (RecyclerView) com.bumptech.glide.e_2.z(rootView, R.id.castRecyclerView);
            if (castRecyclerView == null) {
                break bind;
            }
            missingId = R.id.crewRecyclerView;
            RecyclerView crewRecyclerView = (RecyclerView) com.bumptech.glide.e_2.z(rootView, R.id.crewRecyclerView);
            if (crewRecyclerView == null) {
                break bind;
            }
            missingId = R.id.crewView;
            LinearLayout crewView = (LinearLayout) com.bumptech.glide.e_2.z(rootView, R.id.crewView);
            if (crewView == null) {
                break bind;
            }
            // The app bar and fav/playlist/trailer includes are optional; when absent, their
            // binding is null and later code checks for that.
            View includeAppBarView = com.bumptech.glide.e_2.z(rootView, R.id.includeAppBar);
            AppBarBinding appBarBinding = includeAppBarView != null ? AppBarBinding.bind(includeAppBarView) : null;
            View includeFavView = com.bumptech.glide.e_2.z(rootView, R.id.includeFavPlaylistTrailerLayout);
            FavPlaylistTrailerBinding favBinding = includeFavView != null ? FavPlaylistTrailerBinding.bind(includeFavView) : null;
            missingId = R.id.includeInfo;
            View includeInfoView = com.bumptech.glide.e_2.z(rootView, R.id.includeInfo);
            if (includeInfoView == null) {
                break bind;
            }

            InfoBinding infoBinding = null;
            // Same pattern for the info include: missingInfoId tracks the view being checked, and
            // a break leaves infoBinding null so the exception below names it.
            int missingInfoId = R.id.infoInnerView;
            info:
            {
                if ((LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.infoInnerView) == null) {
                    break info;
                }
                // The favourite heart is optional; onCreate null-checks it before attaching the
                // click listener.
                ImageView ivFavouriteHeart = (ImageView) com.bumptech.glide.e_2.z(includeInfoView, R.id.ivFavouriteHeart);
                missingInfoId = R.id.layoutCast;
                LinearLayout layoutCast = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutCast);
                if (layoutCast == null) {
                    break info;
                }
                missingInfoId = R.id.layoutDescription;
                View layoutDescription = com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutDescription);
                if (layoutDescription == null) {
                    break info;
                }
                missingInfoId = R.id.layoutDirector;
                LinearLayout layoutDirector = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutDirector);
                if (layoutDirector == null) {
                    break info;
                }
                missingInfoId = R.id.layoutDuration;
                LinearLayout layoutDuration = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutDuration);
                if (layoutDuration == null) {
                    break info;
                }
                missingInfoId = R.id.layoutGenre;
                LinearLayout layoutGenre = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutGenre);
                if (layoutGenre == null) {
                    break info;
                }
                missingInfoId = R.id.layoutRating;
                LinearLayout layoutRating = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutRating);
                if (layoutRating == null) {
                    break info;
                }
                missingInfoId = R.id.layoutReleaseDate;
                LinearLayout layoutReleaseDate = (LinearLayout) com.bumptech.glide.e_2.z(includeInfoView, R.id.layoutReleaseDate);
                if (layoutReleaseDate == null) {
                    break info;
                }
                // The include's root is cast to RelativeLayout and passed twice, once as the
                // binding root and once as infoLayout, which setInfoVisible toggles.
                RelativeLayout infoLayout = (RelativeLayout) includeInfoView;
                TextView plotText = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.plotText);
                missingInfoId = R.id.progressBarDetailsLoading;
                ProgressBar progressBarDetailsLoading = (ProgressBar) com.bumptech.glide.e_2.z(includeInfoView, R.id.progressBarDetailsLoading);
                if (progressBarDetailsLoading == null) {
                    break info;
                }
                missingInfoId = R.id.ratingBar;
                RatingBar ratingBar = (RatingBar) com.bumptech.glide.e_2.z(includeInfoView, R.id.ratingBar);
                if (ratingBar == null) {
                    break info;
                }
                missingInfoId = R.id.tvCast;
                TextView tvCast = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvCast);
                if (tvCast == null) {
                    break info;
                }
                missingInfoId = R.id.tvDescription;
                TextView tvDescription = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvDescription);
                if (tvDescription == null) {
                    break info;
                }
                missingInfoId = R.id.tvDirector;
                TextView tvDirector = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvDirector);
                if (tvDirector == null) {
                    break info;
                }
                missingInfoId = R.id.tvDuration;
                TextView tvDuration = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvDuration);
                if (tvDuration == null) {
                    break info;
                }
                missingInfoId = R.id.tvGenre;
                TextView tvGenre = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvGenre);
                if (tvGenre == null) {
                    break info;
                }
                TextView tvNoDetailFound = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tv_no_Detail_found);
                TextView tvPlotReadMore = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvPlotReadMore);
                missingInfoId = R.id.tvReleaseDate;
                TextView tvReleaseDate = (TextView) com.bumptech.glide.e_2.z(includeInfoView, R.id.tvReleaseDate);
                if (tvReleaseDate == null) {
                    break info;
                }
                infoBinding = new InfoBinding(infoLayout, ivFavouriteHeart, layoutCast,
                        layoutDescription, layoutDirector, layoutDuration, layoutGenre,
                        layoutRating, layoutReleaseDate, infoLayout, progressBarDetailsLoading, ratingBar,
                        tvCast, tvDescription, tvDirector, tvDuration, tvGenre,
                        tvReleaseDate, 1);
            }
            // A missing required view inside the info include aborts onCreate with its resource
            // name, so includeInfo can be used later without null checks.
            if (infoBinding == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(includeInfoView.getResources().getResourceName(missingInfoId)));
            }

            // The top-details include itself is optional, but when present, its indicator, play
            // icon, name, video progress bar and pager are required.
            View includeTopDetailsView = com.bumptech.glide.e_2.z(rootView, R.id.includeTopDetails);
            TopDetailsBinding topDetailsBinding = null;
            if (includeTopDetailsView != null) {
                int missingTopId = R.id.indicator;
                topDetailsBind:
                {
                    // The top include carries its own fav/playlist/trailer layout, bound
                    // separately from the one at the root.
                    View topFavView = com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.includeFavPlaylistTrailerLayout);
                    FavPlaylistTrailerBinding topFavBinding = topFavView != null ? FavPlaylistTrailerBinding.bind(topFavView) : null;
                    ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.indicator);
                    if (indicator == null) {
                        break topDetailsBind;
                    }
                    missingTopId = R.id.ivPlay;
                    ImageView ivPlay = (ImageView) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.ivPlay);
                    if (ivPlay == null) {
                        break topDetailsBind;
                    }
                    RelativeLayout topLayout = (RelativeLayout) includeTopDetailsView;
                    RelativeLayout rlShadow = (RelativeLayout) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.rlShadow);
                    RelativeLayout rlShadow2 = (RelativeLayout) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.rlShadow);
                    missingTopId = R.id.tvMovieName;
                    TextView tvMovieName = (TextView) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.tvMovieName);
                    if (tvMovieName == null) {
                        break topDetailsBind;
                    }
                    missingTopId = R.id.video_progrssbar;
                    ProgressBar videoProgressBar = (ProgressBar) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.video_progrssbar);
                    if (videoProgressBar == null) {
                        break topDetailsBind;
                    }
                    missingTopId = R.id.viewPager;
                    ViewPager viewPager = (ViewPager) com.bumptech.glide.e_2.z(includeTopDetailsView, R.id.viewPager);
                    if (viewPager == null) {
                        break topDetailsBind;
                    }
                    // topLayout is passed both as the binding root and as topContainer, so the top
                    // container is the include's root view.
                    topDetailsBinding = new TopDetailsBinding(topLayout, topFavBinding, indicator,
                            ivPlay, topLayout, rlShadow, rlShadow2,
                            tvMovieName, videoProgressBar, viewPager);
                }
                // Only checked when the include exists; a missing include just leaves
                // includeTopDetails null, which the other methods test for.
                if (topDetailsBinding == null) {
                    throw new NullPointerException("Missing required view with ID: "
                            .concat(includeTopDetailsView.getResources().getResourceName(missingTopId)));
                }
            }

            // These root views are optional and may be null in the binding, hence the null checks
            // in setupViews, onResume and the listener setup below.
            RatingBar itemRatingBar = (RatingBar) com.bumptech.glide.e_2.z(rootView, R.id.itemRatingBar);
            ImageView ivBackdrop = (ImageView) com.bumptech.glide.e_2.z(rootView, R.id.ivBackdrop);
            ImageView ivMainBack = (ImageView) com.bumptech.glide.e_2.z(rootView, R.id.ivMainBack);
            ImageView ivPoster = (ImageView) com.bumptech.glide.e_2.z(rootView, R.id.ivPoster);
            RelativeLayout layoutRelatedVideos = (RelativeLayout) com.bumptech.glide.e_2.z(rootView, R.id.layoutRelatedVideos);
            LinearLayout llButtons = (LinearLayout) com.bumptech.glide.e_2.z(rootView, R.id.llButtons);
            LinearLayout llMovieDetails = (LinearLayout) com.bumptech.glide.e_2.z(rootView, R.id.llMovieDetails);
            ProgressBar progressBarRelatedVideos = (ProgressBar) com.bumptech.glide.e_2.z(rootView, R.id.progressBarRelatedVideos);
            RecyclerView recyclerView = (RecyclerView) com.bumptech.glide.e_2.z(rootView, R.id.recyclerView);
            RelativeLayout rlAds = (RelativeLayout) com.bumptech.glide.e_2.z(rootView, R.id.rlAds);
            RelativeLayout rlAds2 = (RelativeLayout) com.bumptech.glide.e_2.z(rootView, R.id.rlAds2);
            TextView tvDownload = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvDownload);
            // tvMovieDescription and tvName are required; tvName is later used without null checks
            // here and in setupTrailerPlayer.
            missingId = R.id.tvMovieDescription;
            TextView tvMovieDescription = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvMovieDescription);
            if (tvMovieDescription == null) {
                break bind;
            }
            missingId = R.id.tvName;
            TextView tvName = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvName);
            if (tvName == null) {
                break bind;
            }
            TextView tvNoRelatedMoviesFound = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvNoRelatedMoviesFound);
            TextView tvPlay = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvPlay);
            TextView tvPlayList = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvPlayList);
            TextView tvRelatedMovies = (TextView) com.bumptech.glide.e_2.z(rootView, R.id.tvRelatedMovies);
            YouTubePlayerView youtubePlayerView = (YouTubePlayerView) com.bumptech.glide.e_2.z(rootView, R.id.youtubePlayerView);
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            detailBinding = new MovieDetailBinding(rootLayout, btnTrailer, castRecyclerView, crewRecyclerView,
                    crewView, appBarBinding, favBinding, infoBinding, topDetailsBinding, itemRatingBar,
                    ivBackdrop, ivMainBack, ivPoster, layoutRelatedVideos,
                    llMovieDetails, progressBarRelatedVideos, recyclerView, rlAds,
                    rlAds2, tvDownload, tvMovieDescription, tvName,
                    tvNoRelatedMoviesFound, tvPlay, tvPlayList, tvRelatedMovies, youtubePlayerView);
        }
        if (detailBinding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(missingId)));
        }
        // Assigned before setContentView and before any code below that reads the binding.
        this.binding = detailBinding;
        this.setContentView(rootView);

        TopDetailsBinding topDetails = this.binding.includeTopDetails;
        View rlShadow;
        if (topDetails != null) {
            rlShadow = (RelativeLayout) topDetails.rlShadow;
        } else {
            rlShadow = null;
        }

        if (rlShadow != null) {
            rlShadow.setBackground(com.google.android.play.core.appupdate.b_2.K(this));
        }

        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper);
        Intent intent = this.getIntent();
        intent.getAction();
        BaseBundle extras = intent.getExtras();
        String type;
        if (extras != null) {
            type = extras.getString("type");
        } else {
            type = null;
        }

        // A missing "type" extra defaults to "movie"; contentType is read when choosing the
        // category and in the related-streams request.
        this.contentType = type == null ? "movie" : type;
        Bundle modelExtras = intent.getExtras();
        // The model is read from a second getExtras call; a missing bundle or key leaves
        // streamModel null, which leads to finish below.
        this.streamModel = modelExtras != null ? (StreamDataModel) modelExtras.getParcelable("model") : null;

        g0_2 backCallback = new g0_2(this);
        this.h.a(this, backCallback);

        // Four view-model outputs are observed with this activity as lifecycle owner, so delivery
        // follows the activity's lifecycle. Each DataObserver gets this activity and a different
        // integer, from 0 to 3, and is wrapped in a LiveDataObserver.
        MovieSeriesViewModel vm = this.getViewModel();
        DataObserver seriesInfoObserver = new DataObserver(this, 0);
        LiveDataObserver liveDataObserver = new LiveDataObserver(7, seriesInfoObserver);
        vm.seriesInfo.observe(this, liveDataObserver);

        vm = this.getViewModel();
        DataObserver streamInfoObserver = new DataObserver(this, 1);
        liveDataObserver = new LiveDataObserver(7, streamInfoObserver);
        vm.streamInfo.observe(this, liveDataObserver);

        vm = this.getViewModel();
        DataObserver relatedStreamsObserver = new DataObserver(this, 2);
        liveDataObserver = new LiveDataObserver(7, relatedStreamsObserver);
        vm.relatedStreams.observe(this, liveDataObserver);

        vm = this.getViewModel();
        DataObserver scheduleStreamObserver = new DataObserver(this, 3);
        liveDataObserver = new LiveDataObserver(7, scheduleStreamObserver);
        vm.scheduleStream.observe(this, liveDataObserver);

        StreamDataModel stream = this.streamModel;
        j_2 result;
        // With a model, the name goes to tvName and the app-bar title, the poster loads through
        // Picasso, and LoadStreamDetails starts; result stays null only when the model is missing.
        if (stream != null) {
            this.binding.tvName.setText(stream.getName());
            AppBarBinding appBar = this.binding.includeAppBar;
            TextView tvTitle;
            if (appBar != null) {
                tvTitle = appBar.tvTitle;
            } else {
                tvTitle = null;
            }

            if (tvTitle != null) {
                tvTitle.setText(stream.getName());
            }

            String streamIcon = stream.getStreamIcon();

            // A failure while loading the poster is printed and does not stop the rest of
            // onCreate.
            try {
                ImageView ivPoster = this.binding.ivPoster;
                if (ivPoster != null && !(streamIcon == null || streamIcon.length() == 0)) {
                    Picasso.get().load(streamIcon).into(ivPoster);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            MovieSeriesViewModel detailsVm = this.getViewModel();
            AppUtils.launch(d_2.M(detailsVm), new LoadStreamDetails(stream, detailsVm, null));
            result = j_2.a;
        } else {
            result = null;
        }

        // finish only schedules the activity to close; the lines after it still run with a null
        // streamModel.
        if (result == null) {
            this.finish();
        }

        // Category rule: the extra defaults to "-1". The value "-3" is kept as is; otherwise a
        // "playlist" type takes the model's playlist category id and other types take its category
        // id. For example, extra "12" with type "movie" becomes the model's category id, and with
        // a null model the result is null.
        String stringExtra = intent.getStringExtra("category_id");
        if (stringExtra == null) {
            stringExtra = "-1";
        }
        this.categoryId = stringExtra;

        String categoryId;
        if (AppUtils.areEqual(stringExtra, "-3")) {
            categoryId = this.categoryId;
        } else if (AppUtils.areEqual(contentType, "playlist")) {
            StreamDataModel model = this.streamModel;
            if (model != null) {
                categoryId = model.getPlaylistCategoryId();
            } else {
                categoryId = null;
            }
        } else {
            StreamDataModel model = this.streamModel;
            if (model != null) {
                categoryId = model.getCategoryId();
            } else {
                categoryId = null;
            }
        }
        this.categoryId = categoryId;

        // Runs after categoryId is final, because setupViews passes it to LoadRelatedStreams.
        this.setupViews();
        this.setInfoVisible(true);

        MovieDetailBinding b = this.binding;
        // Download visibility follows ErrorLogger.isAllowed; onClick checks the same call again
        // before downloading.
        boolean downloadAllowed = ErrorLogger.isAllowed();
        View tvDownload = b.tvDownload;
        ViewExtensionsKt.setVisible(tvDownload, downloadAllowed);
        if (tvDownload != null) {
            // Every listener set here is this activity, so the handling lives in onClick's switch.
            tvDownload.setOnClickListener(this);
        }
        View btnTrailer1 = b.btnTrailer;
        if (btnTrailer1 != null) {
            btnTrailer1.setOnClickListener(this);
        }
        View tvPlayList = b.tvPlayList;
        if (tvPlayList != null) {
            tvPlayList.setOnClickListener(this);
        }
        View tvPlay = b.tvPlay;
        if (tvPlay != null) {
            tvPlay.setOnClickListener(this);
        }
        TopDetailsBinding topDetails1 = b.includeTopDetails;
        if (topDetails1 != null) {
            View topContainer = topDetails1.topContainer;
            if (topContainer != null) {
                topContainer.setOnClickListener(this);
            }
        }
        if (topDetails1 != null) {
            View ivPlay = (ImageView) topDetails1.ivPlay;
            if (ivPlay != null) {
                ivPlay.setOnClickListener(this);
            }
        }
        View ivMainBack = b.ivMainBack;
        if (ivMainBack != null) {
            ivMainBack.setOnClickListener(this);
        }
        AppBarBinding appBar = b.includeAppBar;
        if (appBar != null) {
            View ivBack = (ImageView) appBar.ivBack;
            if (ivBack != null) {
                ivBack.setOnClickListener(this);
            }
        }
        View ivFavouriteHeart = b.includeInfo.ivFavouriteHeart;
        if (ivFavouriteHeart != null) {
            ivFavouriteHeart.setOnClickListener(this);
        }
        FavPlaylistTrailerBinding favLayout = b.includeFavPlaylistTrailerLayout;
        if (favLayout != null) {
            View layoutWatchTrailer = favLayout.layoutWatchTrailer;
            if (layoutWatchTrailer != null) {
                layoutWatchTrailer.setOnClickListener(this);
            }
            // These four layouts are used without null checks, so the fav/playlist/trailer binding
            // provides them whenever the include exists.
            favLayout.layoutPlay.setOnClickListener(this);
            View layoutDownload = favLayout.layoutDownload;
            layoutDownload.setOnClickListener(this);
            favLayout.layoutPlaylist.setOnClickListener(this);
            View layoutInfo = favLayout.layoutInfo;
            layoutInfo.setOnClickListener(this);
            favLayout.layoutFavourite.setOnClickListener(this);
            // The download layout follows the same ErrorLogger.isAllowed check as tvDownload
            // above.
            ViewExtensionsKt.setVisible(layoutDownload, ErrorLogger.isAllowed());
            ViewExtensionsKt.setVisibleOrHidden(layoutInfo, true);
        }

        TopDetailsBinding topDetails2 = this.binding.includeTopDetails;
        View rlShadow2 = null;
        if (topDetails2 != null) {
            rlShadow2 = (RelativeLayout) topDetails2.rlShadow;
        }
        if (rlShadow2 != null) {
            rlShadow2.setBackground(com.google.android.play.core.appupdate.b_2.K(this));
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to AppUtils with this activity and a null final argument.
        AppUtils.handlePermissionResult(requestCode, permissions, grantResults, this, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Off television, focus moves to the watch-trailer layout when present and ads are shown
        // in the two ad containers; on television, only tvPlay is made focusable and focused.
        if (!AppUtils.isTelevision(this)) {
            FavPlaylistTrailerBinding favLayout = binding.includeFavPlaylistTrailerLayout;
            View layoutWatchTrailer;
            if (favLayout != null) {
                layoutWatchTrailer = favLayout.layoutWatchTrailer;
            } else {
                layoutWatchTrailer = null;
            }
            if (layoutWatchTrailer != null) {
                layoutWatchTrailer.setFocusable(true);
            }

            FavPlaylistTrailerBinding favLayout1 = binding.includeFavPlaylistTrailerLayout;
            if (favLayout1 != null) {
                View layoutWatchTrailer1 = favLayout1.layoutWatchTrailer;
                if (layoutWatchTrailer1 != null) {
                    layoutWatchTrailer1.requestFocus();
                }
            }

            RelativeLayout rlAds2 = binding.rlAds2;
            // Both ad containers come from optional lookups in onCreate, so either may be null
            // when passed here.
            showAds(binding.rlAds, rlAds2);
        } else {
            View tvPlay = binding.tvPlay;
            if (tvPlay != null) {
                tvPlay.setFocusable(true);
            }

            View tvPlay1 = binding.tvPlay;
            if (tvPlay1 != null) {
                tvPlay1.requestFocus();
            }
        }
    }
}
