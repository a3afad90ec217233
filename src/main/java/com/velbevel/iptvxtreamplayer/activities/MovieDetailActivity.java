/*
 * Shows the detail screen for one movie or playlist entry passed in the launching Intent.
 * setupViews reads the type, the StreamDataModel and the category id, builds a StreamAdapter for
 * the related list, and then calls populateDetails. populateDetails fills the title and poster and
 * starts view-model tasks: favourite check, related streams for the category, and stream info.
 * setupObservers attaches four DetailEventObserver instances, each built with this activity, to
 * the MovieSeriesViewModel's LiveData. onClick sends every action control to an intent, a
 * view-model task or a helper. setupTrailerPlayer and the backdrop methods manage the optional
 * embedded trailer and the image pager built from backdropList.
 */
package com.velbevel.iptvxtreamplayer.activities;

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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import adapters.BackdropPagerAdapter;
import app.ui.adapters.StreamAdapter;

import app.ui.binding.MovieActionsBinding;
import app.ui.binding.MovieNewDetailBinding;
import app.ui.binding.SortAlertBoxBinding;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.squareup.picasso.Picasso;

import app.iptv.dialog.app.MixedHandler;

import app.download.DownloadController;

import app.util.ViewBindings;

import app.util.CollectionUtils;

import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher;

import java.util.ArrayList;
import java.util.Objects;

import pager.PagerTransformer;

import app.solnevex.StreamOptionsMenu;

import network.NetworkUtils;

import org.jetbrains.annotations.NotNull;

import app.prefs.AppPreferences;

import app.reflect.KClassFactory;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tasks.CheckFavouriteTask;
import tasks.LoadCategoryStreamsTask;
import tasks.LoadStreamInfoTask;
import tasks.PlayStreamTask;
import tasks.ToggleFavouriteTask;

import app.iptv.focus.TextToast;

import ui.BackdropCallback;
import ui.ExtrasProducer;
import ui.DetailEventObserver;
import app.ui.BaseActivity2;
import app.ui.LiveDataObserver;
import app.ui.MovieDetailObserver;
import app.ui.MovieNewDetailBindingInflater;
import ui.TrailerListener;
import ui.ActivityProducer;

import app.util.app.AppUtils;

public final class MovieDetailActivity extends BaseActivity2 implements View.OnClickListener {
    public static final int defaultValue;
    /**
     * Passed to ToggleFavouriteTask as the current state when a favourite control is clicked.
     */
    public boolean isFavourite;
    public StreamDataModel streamData;
    /**
     * Resolved in setupViews. The category_id extra, or "-1" when absent, is kept only when it
     * equals "-3". Otherwise it is replaced by the model's playlist or regular category id, and
     * becomes null when no model was passed.
     */
    public String categoryId;
    public TrailerListener youTubeListener;
    public YouTubePlayer youTubePlayer;
    public StreamAdapter streamAdapter;
    public StreamOptionsMenu popUpHelper;
    public DownloadController downloadHelper;
    public MixedHandler dialogManager;
    /**
     * Mirrors the info container's visibility: it starts true and the layoutInfo click toggles it
     * through setInfoVisible.
     */
    public boolean infoVisible = true;
    /**
     * The Intent's "type" extra, or "movie" when absent. "playlist" selects the playlist category
     * id, and the value is also passed to the adapter and to the related-streams task.
     */
    public String type = "";
    /**
     * Image URLs for the backdrop pager. populateDetails clears it and adds the stream icon when
     * that icon is non-empty, and loadBackdrop reads the first entry.
     */
    public ArrayList backdropList = new ArrayList<>();
    public final ViewModelLazy viewModelDelegate;

    static {
        defaultValue = 0;
    }

    public MovieDetailActivity() {
        super(10, MovieNewDetailBindingInflater.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 22);
        // Nothing is built here. ViewModelLazy defers creating the MovieSeriesViewModel until
        // getViewModel first reads its value, which is why the delegate can be set up in the
        // constructor, before onCreate.
        viewModelDelegate = new ViewModelLazy(KClassFactory.kotlinClass(MovieSeriesViewModel.class),
                new ActivityProducer(this, 23), factoryProducer, new ExtrasProducer(this, 11));
    }

    @Override
    public final void setupObservers() {
        // Each LiveData is observed with this activity as lifecycle owner, so updates are
        // delivered only while it is at least started, and the observers are dropped when it is
        // destroyed.
        LiveData loadingState = getViewModel().loadingState;
        DetailEventObserver loadingObserver = new DetailEventObserver(this, 0);
        loadingState.observe(this, new LiveDataObserver(7, loadingObserver));
        LiveData favouriteState = getViewModel().favouriteState;
        DetailEventObserver favouriteObserver = new DetailEventObserver(this, 1);
        favouriteState.observe(this, new LiveDataObserver(7, favouriteObserver));
        LiveData relatedStreams = getViewModel().relatedStreams;
        DetailEventObserver streamsObserver = new DetailEventObserver(this, 2);
        relatedStreams.observe(this, new LiveDataObserver(7, streamsObserver));
        LiveData streamInfo = getViewModel().streamInfo;
        DetailEventObserver infoObserver = new DetailEventObserver(this, 3);
        streamInfo.observe(this, new LiveDataObserver(7, infoObserver));
    }

    @Override
    public final void setupViews() {
        MovieNewDetailBinding binding = (MovieNewDetailBinding) getBinding();
        View view = null;
        SortAlertBoxBinding sortAlertBox = binding.sortAlertBox;
        View llAdd;
        // sortAlertBox and its llAdd view are optional in the binding, so the background is
        // applied only when both exist.
        if (sortAlertBox != null) {
            llAdd = (RelativeLayout) sortAlertBox.llAdd;
        } else {
            llAdd = null;
        }
        if (llAdd != null) {
            llAdd.setBackground(CollectionUtils.createBackground(this));
        }
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper);
        Intent intent = getIntent();
        intent.getAction();
        BaseBundle extras = intent.getExtras();
        String string;
        if (extras != null) {
            string = extras.getString("type");
        } else {
            string = null;
        }
        // Falls back to "movie" when there are no extras at all or no "type" key.
        this.type = string == null ? "movie" : string;
        // Picks the typed getParcelableExtra overload or the older cast form based on the b_2.B()
        // result. streamData stays null when no "model" extra was sent, and populateDetails then
        // calls finish.
        this.streamData = com.google.android.play.core.appupdate.b_2.B() ? intent.getParcelableExtra("model", StreamDataModel.class)
                : (StreamDataModel) intent.getParcelableExtra("model");
        String stringExtra = intent.getStringExtra("category_id");
        if (stringExtra == null) {
            stringExtra = "-1";
        }
        this.categoryId = stringExtra;
        String categoryId;
        // Example: category_id "-3" stays "-3". Category_id "7" becomes the model's playlist
        // category id when type is "playlist", and the model's category id for any other type. So
        // the Intent value survives only for "-3".
        if (Objects.equals(stringExtra, "-3")) {
            categoryId = this.categoryId;
        } else if (Objects.equals(this.type, "playlist")) {
            StreamDataModel streamData = this.streamData;
            if (streamData != null) {
                categoryId = streamData.getPlaylistCategoryId();
            } else {
                categoryId = null;
            }
        } else {
            StreamDataModel streamData = this.streamData;
            if (streamData != null) {
                categoryId = streamData.getCategoryId();
            } else {
                categoryId = null;
            }
        }
        this.categoryId = categoryId;
        MovieNewDetailBinding binding1 = (MovieNewDetailBinding) getBinding();
        LinearLayoutManager manager = new LinearLayoutManager(this, 0, false);
        RecyclerView recyclerView = binding1.recyclerView;
        recyclerView.setLayoutManager(manager);
        String type = this.type;
        StreamOptionsMenu popUpHelper = this.popUpHelper;
        StreamAdapter adapter = new StreamAdapter(this, type, false, null, popUpHelper);
        streamAdapter = adapter;
        // Set after the category id is fully resolved above, so the adapter gets the final value
        // rather than the raw Intent extra.
        adapter.title = this.categoryId;
        recyclerView.setAdapter(adapter);
        // populateDetails needs streamData, categoryId, type and the adapter to be set first,
        // because it starts the related-stream load with categoryId and type.
        populateDetails();
        // The info panel starts shown, matching infoVisible's initial true, so the first
        // layoutInfo click hides it.
        setInfoVisible(true);
        SortAlertBoxBinding sortAlertBox1 = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
        if (sortAlertBox1 != null) {
            view = (RelativeLayout) sortAlertBox1.llAdd;
        }
        if (view != null) {
            view.setBackground(CollectionUtils.createBackground(this));
        }
    }

    /**
     * Loads the first backdrop URL into backdropImage with Picasso, passing a BackdropCallback
     * built from the image view and this activity. A missing view or an empty list does nothing,
     * and any exception is printed rather than thrown.
     */
    public final void loadBackdrop() {
        try {
            ImageView imageView = ((MovieNewDetailBinding) getBinding()).backdropImage;
            if (imageView != null && !backdropList.isEmpty()) {
                Object obj = backdropList.get(0);
                String str = (String) obj;
                if (str.length() > 0) {
                    Picasso.get().load(str).into(imageView, new BackdropCallback(imageView, this, 0));
                } else {
                    loadBackdrop();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final MovieSeriesViewModel getViewModel() {
        return (MovieSeriesViewModel) viewModelDelegate.getValue();
    }

    /**
     * Fills the header from streamData, sets focus and loading views, and starts three view-model
     * tasks in order: favourite check, related streams, stream info. With a null model it calls
     * finish. finish only schedules the close, so the steps after this branch still run in that
     * case.
     */
    public final void populateDetails() {
        StreamDataModel streamDataModel = this.streamData;
        if (streamDataModel != null) {
            ((MovieNewDetailBinding) getBinding()).titleText.setText(streamDataModel.getName());
            SortAlertBoxBinding header = ((MovieNewDetailBinding) getBinding()).header;
            TextView tvDate;
            if (header != null) {
                tvDate = (TextView) header.tvDate;
            } else {
                tvDate = null;
            }
            if (tvDate != null) {
                tvDate.setText(streamDataModel.getName());
            }
            String streamIcon = streamDataModel.getStreamIcon();
            try {
                ImageView imageView = ((MovieNewDetailBinding) getBinding()).poster;
                // The poster is loaded only for a non-empty icon URL. Picasso errors are caught
                // and printed, so the rest of the method still runs.
                if (imageView != null && streamIcon != null && streamIcon.length() != 0) {
                    Picasso.get().load(streamIcon).into(imageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            MovieSeriesViewModel viewModel = getViewModel();
            // CheckFavouriteTask gets this model and the view model. The related-streams,
            // stream-info, toggle and play tasks are handed over through the same c_2.U and
            // d_2.o(viewModel) pattern.
            c_2.U(com.bumptech.glide.d_2.o(viewModel), new CheckFavouriteTask(streamDataModel, viewModel, null));
        } else {
            finish();
        }
        SortAlertBoxBinding sortAlertBox = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
        View tvTitle;
        if (sortAlertBox != null) {
            tvTitle = (ImageView) sortAlertBox.tvTitle;
        } else {
            tvTitle = null;
        }
        // A view must be focusable before requestFocus can give it focus, so tvTitle is made
        // focusable first.
        if (tvTitle != null) {
            tvTitle.setFocusable(true);
        }
        SortAlertBoxBinding sortAlertBox1 = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
        if (sortAlertBox1 != null) {
            View tvTitle1 = (ImageView) sortAlertBox1.tvTitle;
            if (tvTitle1 != null) {
                tvTitle1.requestFocus();
            }
        }
        SortAlertBoxBinding sortAlertBox2 = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
        TextView tvTime;
        if (sortAlertBox2 != null) {
            tvTime = sortAlertBox2.tvTime;
        } else {
            tvTime = null;
        }
        if (tvTime != null) {
            StreamDataModel streamDataModel2 = this.streamData;
            String name;
            // An empty string is shown when either the model or its name is null.
            if (streamDataModel2 == null || (name = streamDataModel2.getName()) == null) {
                name = "";
            }
            tvTime.setText(name);
        }
        c_2.o0(((MovieNewDetailBinding) getBinding()).appBar.progressBar, true);
        TextView backButton = ((MovieNewDetailBinding) getBinding()).backButton;
        if (backButton != null) {
            c_2.L(backButton, true);
        }
        setInfoVisible(true);
        // The play button is made focusable and then given focus both normally and from touch
        // mode, so it holds focus whether the device is in touch mode or not.
        View view = ((MovieNewDetailBinding) getBinding()).playButton;
        if (view != null) {
            view.setFocusable(true);
        }
        View view2 = ((MovieNewDetailBinding) getBinding()).playButton;
        if (view2 != null) {
            view2.requestFocus();
        }
        View view3 = ((MovieNewDetailBinding) getBinding()).playButton;
        if (view3 != null) {
            view3.requestFocusFromTouch();
        }
        c_2.o0(((MovieNewDetailBinding) getBinding()).loadingView, true);
        ((MovieNewDetailBinding) getBinding()).recyclerView.setNestedScrollingEnabled(false);
        ((MovieNewDetailBinding) getBinding()).recyclerView.setHasFixedSize(false);
        MovieSeriesViewModel viewModel = getViewModel();
        String str = this.categoryId;
        String str2 = this.type;
        // Related streams are requested for the resolved categoryId and type, with "movie" as a
        // separate argument.
        c_2.U(com.bumptech.glide.d_2.o(viewModel), new LoadCategoryStreamsTask(viewModel, str, str2, "movie", 15, null));
        // Cleared first so that repeated calls do not pile up entries. With a non-empty stream
        // icon the list holds just that one URL and the slider is built; otherwise
        // setupBackdropSlider is not called here.
        this.backdropList.clear();
        StreamDataModel streamDataModel3 = this.streamData;
        if (streamDataModel3 != null) {
            String streamIcon = streamDataModel3.getStreamIcon();
            if (streamIcon != null && streamIcon.length() != 0) {
                ArrayList arrayList = this.backdropList;
                StreamDataModel streamDataModel4 = this.streamData;
                String streamIcon2;
                if (streamDataModel4 != null) {
                    streamIcon2 = streamDataModel4.getStreamIcon();
                } else {
                    streamIcon2 = null;
                }
                arrayList.add(streamIcon2);
                setupBackdropSlider();
            }
        }
        MovieSeriesViewModel viewModel2 = getViewModel();
        StreamDataModel streamDataModel5 = this.streamData;
        // Stream info is requested last, with streamData passed as it is, which may be null.
        c_2.U(com.bumptech.glide.d_2.o(viewModel2), new LoadStreamInfoTask(streamDataModel5, viewModel2, null));
    }

    /**
     * Shows or hides the info container and stores the state in infoVisible, which the info button
     * flips. The info panel's heart uses INVISIBLE (4) rather than GONE, so it keeps its place in
     * the layout.
     */
    public final void setInfoVisible(boolean visible) {
        LinearLayout linearLayout = ((MovieNewDetailBinding) getBinding()).infoContainer;
        if (linearLayout != null) {
            c_2.L(linearLayout, visible);
        }
        if (visible) {
            View view = ((MovieNewDetailBinding) getBinding()).appBar.favouriteHeart;
            if (view != null) {
                view.setVisibility(4);
            }
        } else {
            c_2.o0(((MovieNewDetailBinding) getBinding()).appBar.favouriteHeart, true);
        }
        infoVisible = visible;
    }

    /**
     * Moves the backdrop pager from position to position + 1 with a smooth scroll; at the last
     * index it only logs the position. Example with 3 backdrops: position 1 moves to page 2, and
     * position 2 logs "2". An empty list or a missing pager does nothing, and exceptions are
     * printed.
     */
    public final void scrollToNextBackdrop(int position) {
        try {
            if (!backdropList.isEmpty()) {
                if (position == backdropList.size() - 1) {
                    Log.i("MovieDetailActivity", String.valueOf(position));
                } else {
                    int next = position + 1;
                    if (next < backdropList.size()) {
                        SortAlertBoxBinding sortAlertBox = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
                        if (sortAlertBox != null) {
                            ViewPager viewPager = (ViewPager) sortAlertBox.tvAdd;
                            if (viewPager != null) {
                                viewPager.setCurrentItem(next, true);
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
     * Connects the ViewPager found in sortAlertBox.tvAdd to a BackdropPagerAdapter over
     * backdropList and to a PagerTransformer. It then attaches the ScrollingPagerIndicator in
     * ivAdd and notifies the adapter. Every step is null-checked, and the whole setup sits in a
     * try block that prints failures.
     */
    public final void setupBackdropSlider() {
        try {
            SortAlertBoxBinding sortAlertBox = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
            if (sortAlertBox != null) {
                ViewPager viewPager = (ViewPager) sortAlertBox.tvAdd;
                if (viewPager != null) {
                    PagerTransformer backdropPageChangeListener = new PagerTransformer(0);
                    ArrayList arrayList = this.backdropList;
                    StreamDataModel streamDataModel = this.streamData;
                    if (streamDataModel != null) {
                        streamDataModel.getStreamIcon();
                    }
                    viewPager.setAdapter(new BackdropPagerAdapter(this, arrayList));
                    // The first argument, true, asks ViewPager to draw pages in reverse order
                    // while the transformer is applied.
                    viewPager.setPageTransformer(true, backdropPageChangeListener);
                    SortAlertBoxBinding sortAlertBox1 = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
                    if (sortAlertBox1 != null) {
                        ScrollingPagerIndicator scrollingPagerIndicator = (ScrollingPagerIndicator) sortAlertBox1.ivAdd;
                        if (scrollingPagerIndicator != null) {
                            scrollingPagerIndicator.attachToPager(viewPager, new ViewPagerAttacher());
                        }
                    }
                    PagerAdapter adapter = viewPager.getAdapter();
                    if (adapter != null) {
                        // Notifying after the indicator is attached lets the pager re-read the
                        // list's size once the URLs are in place.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The embedded trailer path needs lockLol and enableMovieTrailer both true,
     * NetworkUtils.isConnected to pass, and a non-empty trailer id; missing preferences count as
     * false. If any of these fails, the final block runs instead. It applies c_2.o0 and c_2.L to
     * ivBack, trailerPlayer, playLayout and titleText the other way round from the trailer branch.
     */
    public final void setupTrailerPlayer() {
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        if (sharedPreferences != null ? sharedPreferences.getBoolean("lockLol", false) : false) {
            SharedPreferences sharedPreferences2 = AppPreferences.sharedPreferences;
            if (sharedPreferences2 != null && sharedPreferences2.getBoolean("enableMovieTrailer", false)
                    && NetworkUtils.isConnected(this, true)) {
                StreamDataModel streamDataModel = this.streamData;
                String youtubeTrailer;
                if (streamDataModel != null) {
                    youtubeTrailer = streamDataModel.getYoutubeTrailer();
                } else {
                    youtubeTrailer = null;
                }
                if (youtubeTrailer != null && youtubeTrailer.length() != 0) {
                    YouTubePlayerView youTubePlayerView = ((MovieNewDetailBinding) getBinding()).trailerPlayer;
                    if (youTubePlayerView != null) {
                        c_2.o0(youTubePlayerView, true);
                        SortAlertBoxBinding sortAlertBox = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
                        if (sortAlertBox != null) {
                            RelativeLayout relativeLayout = (RelativeLayout) sortAlertBox.ivBack;
                            if (relativeLayout != null) {
                                c_2.L(relativeLayout, true);
                            }
                        }
                        MovieActionsBinding movieActions = ((MovieNewDetailBinding) getBinding()).movieActions;
                        if (movieActions != null) {
                            LinearLayout linearLayout = movieActions.playLayout;
                            if (linearLayout != null) {
                                c_2.o0(linearLayout, true);
                            }
                        }
                        c_2.o0(((MovieNewDetailBinding) getBinding()).titleText, true);
                        // An existing player just loads the new id from second 0. Otherwise the
                        // view is added as a lifecycle observer, a TrailerListener is stored in
                        // youTubeListener, and the view is initialized by hand with these options.
                        YouTubePlayer player = this.youTubePlayer;
                        if (player != null) {
                            StreamDataModel streamDataModel2 = this.streamData;
                            String trailerId;
                            if (streamDataModel2 == null || (trailerId = streamDataModel2.getYoutubeTrailer()) == null) {
                                trailerId = "";
                            }
                            player.loadVideo(trailerId, 0.0F);
                        } else {
                            getLifecycle().addObserver(youTubePlayerView);
                            this.youTubeListener = new TrailerListener(this, this, youTubePlayerView, 0);
                            IFramePlayerOptions.Builder optionsBuilder = new IFramePlayerOptions.Builder();
                            SharedPreferences sharedPreferences3 = AppPreferences.sharedPreferences;
                            // Player controls follow showMovieTrailerControls: 1 when it is true,
                            // and 0 when it is false or preferences are missing.
                            optionsBuilder.controls(sharedPreferences3 != null
                                    ? sharedPreferences3.getBoolean("showMovieTrailerControls", false) ? 1 : 0
                                    : 0);
                            optionsBuilder.rel(0);
                            optionsBuilder.ivLoadPolicy(3);
                            optionsBuilder.ccLoadPolicy(1);
                            IFramePlayerOptions playerOptions = optionsBuilder.build();
                            TrailerListener trailerListener = this.youTubeListener;
                            // initialize may only be called on a view whose automatic
                            // initialization is turned off, so this throws before initialize is
                            // reached.
                            if (youTubePlayerView.getEnableAutomaticInitialization()) {
                                throw new IllegalStateException("YouTubePlayerView: If you want to initialize this view manually, you need to set 'enableAutomaticInitialization' to false.");
                            }
                            youTubePlayerView.initialize(trailerListener, true, playerOptions);
                            return;
                        }
                    }
                    // Also reached when trailerPlayer is null, so in that case neither the trailer
                    // nor the fallback block changes any views.
                    return;
                }
            }
        }
        SortAlertBoxBinding sortAlertBox = ((MovieNewDetailBinding) getBinding()).sortAlertBox;
        if (sortAlertBox != null) {
            RelativeLayout relativeLayout2 = (RelativeLayout) sortAlertBox.ivBack;
            if (relativeLayout2 != null) {
                c_2.o0(relativeLayout2, true);
            }
        }
        YouTubePlayerView youTubePlayerView2 = ((MovieNewDetailBinding) getBinding()).trailerPlayer;
        if (youTubePlayerView2 != null) {
            c_2.L(youTubePlayerView2, true);
        }
        MovieActionsBinding movieActions = ((MovieNewDetailBinding) getBinding()).movieActions;
        if (movieActions != null) {
            LinearLayout linearLayout2 = movieActions.playLayout;
            if (linearLayout2 != null) {
                c_2.L(linearLayout2, true);
            }
        }
        c_2.L(((MovieNewDetailBinding) getBinding()).titleText, true);
    }

    @Override
    public void onClick(@NotNull View view) {
        int id = view.getId();
        String str = null;
        // Several ids share a branch, so an icon and the layout around it behave the same way.
        switch (id) {
            case R.id.btnTrailer:
            case R.id.layoutWatchTrailer:
                {
                    StreamDataModel streamDataModel = this.streamData;
                    if (streamDataModel != null) {
                        str = streamDataModel.getYoutubeTrailer();
                    }
                    // With a trailer id, YouTubePlayerActivity opens with it in the
                    // "youtube_trailer" extra. Without one, a toast is shown, but only if the
                    // no_trailer_error string is non-empty.
                    if (str != null && str.length() != 0) {
                        Intent intent = new Intent(this, YouTubePlayerActivity.class);
                        intent.putExtra("youtube_trailer", str);
                        startActivity(intent);
                        break;
                    }
                    String string = getString(R.string.no_trailer_error);
                    if (string != null && string.length() != 0) {
                        int toastStyle = TextToast.DEFAULT_VALUE;
                        AppUtils.makeToast(this, 3000, 3, string).show();
                    }
                    break;
                }
            case R.id.ivBack:
            case R.id.ivMainBack:
                // Going through the dispatcher runs any registered back callbacks, just as the
                // system back action would.
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.ivFavouriteHeart:
            case R.id.layoutFavourite:
                {
                    MovieSeriesViewModel viewModel = getViewModel();
                    boolean isFavourite = this.isFavourite;
                    StreamDataModel streamDataModel = this.streamData;
                    // The flag is passed as it stands at click time, so the task receives the
                    // state from before the toggle.
                    c_2.U(com.bumptech.glide.d_2.o(viewModel), new ToggleFavouriteTask(isFavourite, viewModel, streamDataModel, null));
                    break;
                }
            case R.id.ivPlay:
            case R.id.layoutPlay:
            case R.id.tvPlay:
                {
                    StreamDataModel streamDataModel2 = this.streamData;
                    if (streamDataModel2 != null) {
                        MovieSeriesViewModel viewModel2 = getViewModel();
                        MovieDetailObserver playObserver = new MovieDetailObserver(this, 0);
                        // A playbackData observer is registered with this activity before
                        // PlayStreamTask starts, and a null stream id is sent as "".
                        c_2.X(viewModel2.playbackData, this, playObserver);
                        MovieSeriesViewModel viewModel3 = getViewModel();
                        String streamId = streamDataModel2.getStreamId();
                        String id2 = streamId == null ? "" : streamId;
                        c_2.U(com.bumptech.glide.d_2.o(viewModel3), new PlayStreamTask(viewModel3, id2, null));
                    }
                    break;
                }
            case R.id.layoutDownload:
            case R.id.tvDownload:
                // Download needs ViewBindings.isDownloadEnabled() and a model. The same flag sets
                // the download views' visibility in setupListeners.
                if (ViewBindings.isDownloadEnabled()) {
                    StreamDataModel streamDataModel3 = this.streamData;
                    if (streamDataModel3 != null) {
                        this.downloadHelper.confirmDownload(this, streamDataModel3, null);
                    }
                }
                break;
            case R.id.layoutInfo:
                // XOR with true flips infoVisible in place, and setInfoVisible then applies and
                // stores the new value. For example, true becomes false and hides the info
                // container.
                setInfoVisible(infoVisible ^= true);
                break;
            case R.id.layoutPlaylist:
            case R.id.tvPlayList:
                {
                    StreamDataModel streamDataModel4 = this.streamData;
                    if (streamDataModel4 != null) {
                        MixedHandler mixedHandler = this.dialogManager;
                        // The playlist dialog gets the model and this activity, with both trailing
                        // arguments null.
                        mixedHandler.showPlaylistDialog(this, streamDataModel4, null, null);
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
        // Every configuration change delivered here recreates the activity, TV or not, and
        // setupViews then reads the same Intent extras again.
        recreate();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Window features must be requested before any content view is set, so these window calls
        // come before super.onCreate.
        supportRequestWindowFeature(1);
        // layoutInDisplayCutoutMode exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = 1;
        }
        // Full-screen window
        getWindow().setFlags(1024, 1024);
        super.onCreate(bundle);
        CollectionUtils.prepareActivity(this);
        setupTransparentBars();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results go to the shared permission helper together with this activity, with null as the
        // last argument.
        app.iptv.permission.app.AppUtils.onPermissionResult(requestCode, permissions, grantResults, this, null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
        // When not on TV (missing preferences count as not on TV), the play layout takes focus and
        // ads are placed in the action row's left and right slots. On TV, tvFocusView takes focus
        // instead and setupAds is not called.
        if (sharedPreferences != null ? !sharedPreferences.getBoolean("isAppRunningInTV", false) : true) {
            MovieActionsBinding movieActions = ((MovieNewDetailBinding) getBinding()).movieActions;
            View playLayout;
            if (movieActions != null) {
                playLayout = movieActions.playLayout;
            } else {
                playLayout = null;
            }
            if (playLayout != null) {
                playLayout.setFocusable(true);
            }
            MovieActionsBinding movieActions1 = ((MovieNewDetailBinding) getBinding()).movieActions;
            if (movieActions1 != null) {
                View playLayout1 = movieActions1.playLayout;
                if (playLayout1 != null) {
                    playLayout1.requestFocus();
                }
            }
            setupAds((RelativeLayout) ((MovieNewDetailBinding) getBinding()).actionRow.actionLeft,
                    (RelativeLayout) ((MovieNewDetailBinding) getBinding()).actionRow.actionRight);
        } else {
            View tvFocusView = ((MovieNewDetailBinding) getBinding()).tvFocusView;
            if (tvFocusView != null) {
                tvFocusView.setFocusable(true);
            }
            View tvFocusView1 = ((MovieNewDetailBinding) getBinding()).tvFocusView;
            if (tvFocusView1 != null) {
                tvFocusView1.requestFocus();
            }
        }
    }

    @Override
    public final void setupListeners() {
        // This activity is registered as the click listener for each control, and onClick then
        // dispatches by view id. Most views are null-checked first.
        MovieNewDetailBinding binding = (MovieNewDetailBinding) getBinding();
        boolean downloadEnabled = ViewBindings.isDownloadEnabled();
        View downloadButton = binding.downloadButton;
        // The download button's visibility follows the download flag before its listener is set.
        c_2.o0(downloadButton, downloadEnabled);
        if (downloadButton != null) {
            downloadButton.setOnClickListener(this);
        }
        View backButton = binding.backButton;
        if (backButton != null) {
            backButton.setOnClickListener(this);
        }
        View menuButton = binding.menuButton;
        if (menuButton != null) {
            menuButton.setOnClickListener(this);
        }
        View tvFocusView = binding.tvFocusView;
        if (tvFocusView != null) {
            tvFocusView.setOnClickListener(this);
        }
        SortAlertBoxBinding sortAlertBox = binding.sortAlertBox;
        if (sortAlertBox != null) {
            View ivBack = (RelativeLayout) sortAlertBox.ivBack;
            if (ivBack != null) {
                ivBack.setOnClickListener(this);
            }
        }
        if (sortAlertBox != null) {
            View tvTitle = (ImageView) sortAlertBox.tvTitle;
            if (tvTitle != null) {
                tvTitle.setOnClickListener(this);
            }
        }
        View playButton = binding.playButton;
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        SortAlertBoxBinding header = binding.header;
        if (header != null) {
            View ivAdd = (ImageView) header.ivAdd;
            if (ivAdd != null) {
                ivAdd.setOnClickListener(this);
            }
        }
        View menuView = binding.appBar.favouriteHeart;
        if (menuView != null) {
            menuView.setOnClickListener(this);
        }
        MovieActionsBinding movieActionsBinding = binding.movieActions;
        if (movieActionsBinding != null) {
            View playLayout = movieActionsBinding.playLayout;
            if (playLayout != null) {
                playLayout.setOnClickListener(this);
            }
            // Once movieActions exists, its playlist, download, trailer, info and favourite
            // layouts are used without null checks. The download layout's visibility also follows
            // ViewBindings.isDownloadEnabled().
            movieActionsBinding.playlistLayout.setOnClickListener(this);
            View downloadLayout = movieActionsBinding.downloadLayout;
            downloadLayout.setOnClickListener(this);
            movieActionsBinding.trailerLayout.setOnClickListener(this);
            View infoLayout = movieActionsBinding.infoLayout;
            infoLayout.setOnClickListener(this);
            movieActionsBinding.favouriteLayout.setOnClickListener(this);
            c_2.o0(downloadLayout, ViewBindings.isDownloadEnabled());
            c_2.L(infoLayout, true);
        }
    }
}
