package app.ui2;

import android.content.Context;

import androidx.lifecycle.ViewModelLazy;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;

import java.util.ArrayList;

import a1.ValueProvider;
import app.data.LocalDatabase;
import app.data.RecentWatchesDatabase;
import app.iptv.dialog.ViewUtils;
import app.library.actions.CategoryBlocksKt;
import app.solnevex.StreamOptionsMenu;
import app.ui.LiveDataObserver;
import app.ui.adapters.BackdropCallback;
import app.ui.adapters.BackdropPagerAdapter;
import app.ui.adapters.CategoryAdapter2;
import app.ui.adapters.CategoryCallback;
import app.ui.adapters.StreamAdapter;
import app.ui.adapters.StreamListener;
import app.ui.binding.FragmentHomeBinding;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

/**
 * The dashboard's home tab: backdrop pager, recently added movies and series, continue watching,
 * favourites and playlists. Each list reaches the screen through its ContentListCallback kind.
 */
public final class PlaybackFragmentHost extends BaseFragment
        implements StreamListener, CategoryCallback, BackdropCallback, StreamListHost {
    public static final int STABLE = 0;
    /** Items per row of recently added streams. */
    public static final int DEFAULT_LIMIT = 10;
    public StreamOptionsMenu popUpHelper;
    public LocalDatabase streamDataBase;
    public RecentWatchesDatabase recentWatchDataBase;
    public ArrayList movieList;
    public ArrayList seriesList;
    public ArrayList playlistList;
    public StreamAdapter movieAdapter;
    public StreamAdapter seriesAdapter;
    public StreamAdapter recentMoviesAdapter;
    public StreamAdapter recentSeriesAdapter;
    public CategoryAdapter2 playlistAdapter;
    public String streamType = "movie";
    public final ViewModelLazy viewModel$delegate;

    public PlaybackFragmentHost() {
        super(HomeBindingInflater.INFLATER, 1);
        androidx.fragment.app.n1_2 ownerProducer = new androidx.fragment.app.n1_2(this, 11);
        Lazy lazy = com.bumptech.glide.d_2.r(new ValueProvider(ownerProducer, 11));
        this.viewModel$delegate = com.google.android.play.core.appupdate.b_2.g(this,
                Reflection.getOrCreateKotlinClass(StreamCatViewModel.class), new ViewModelStoreLambda(lazy, 11),
                new ViewModelFactoryLambda(lazy, 11), new CreationExtrasProvider(this, lazy, 11));
    }

    @Override
    public final StreamCatViewModel getViewModel() {
        return (StreamCatViewModel) viewModel$delegate.getValue();
    }

    @Override
    public final void setupViews() {
        // The dashboard header takes its colour from how far the home tab is scrolled.
        ((FragmentHomeBinding) binding).scrollView.setOnScrollChangeListener(new app.ui2.app.DispatchAdapter(this, 1));
    }

    @Override
    public final void setupObservers() {
        // A reload request (after a favourite or playlist change elsewhere) rebuilds the rows.
        getViewModel().reloadRequested.observe(getViewLifecycleOwner(),
                new LiveDataObserver(21, new ContentListCallback(this, 0)));
        refreshContent();
    }

    /** Reads every row from the local stores and hands each to its callback. */
    public final void refreshContent() {
        if (binding == null || streamDataBase == null) {
            return;
        }
        new ContentListCallback(this, 1).invoke(streamDataBase.getRecentlyAdded("movie", DEFAULT_LIMIT));
        new ContentListCallback(this, 2).invoke(streamDataBase.getRecentlyAdded("series", DEFAULT_LIMIT));
        new ContentListCallback(this, 3).invoke(streamDataBase.getBackdrops());
        ArrayList<CategoryModel> playlists = new ArrayList<>();
        if (streamDataBase.getItemCount("-3", "favourite", "") > 0) {
            CategoryModel favourites = new CategoryModel();
            favourites.setCategoryId("-3");
            favourites.setCategoryName(getString(R.string.favourites));
            favourites.setCategoryType("favourite");
            playlists.add(favourites);
        }
        playlists.addAll(streamDataBase.getCategories("playlist_category", "", true));
        new ContentListCallback(this, 4).invoke(playlists);
        if (recentWatchDataBase != null) {
            new ContentListCallback(this, 5).invoke(recentWatchDataBase.getRecentWatchCategories("movie"));
            new ContentListCallback(this, 6).invoke(recentWatchDataBase.getRecentWatchCategories("series"));
        }
    }

    public final StreamOptionsMenu createOptionsMenu() {
        return popUpHelper;
    }

    /** The backdrop pager over items (the stored backdrops of recent movies). */
    public final void updateAllItems(ArrayList items) {
        FragmentHomeBinding home = (FragmentHomeBinding) binding;
        home.viewPager.setAdapter(new BackdropPagerAdapter(requireActivity(), items, streamDataBase, this));
        home.contentView.attachToPager(home.viewPager);
    }

    public final void performAction() {
        refreshContent();
    }

    public final void openStream(StreamDataModel model) {
        ViewUtils.openStream(requireContext(), model, model.getCategoryId(), model.getStreamType());
    }

    @Override
    public final void onStreamClick(StreamDataModel model, boolean isLongClick) {
        openStream(model);
    }

    @Override
    public final void onDataChanged() {
        refreshContent();
    }

    @Override
    public final void onLoadingChanged(boolean reload) {
        refreshContent();
    }

    @Override
    public final void onCategoryClick(CategoryModel categoryModel) {
        CategoryBlocksKt.openCategory(getContext(), categoryModel);
    }

    @Override
    public final void onCategoryLongClick(CategoryModel categoryModel) {
        CategoryBlocksKt.openCategory(getContext(), categoryModel);
    }

    @Override
    public final void onBackdropInfo(StreamDataModel model) {
        openStream(model);
    }

    @Override
    public final void onBackdropPlaylist(StreamDataModel model) {
        Context context = getContext();
        if (context != null && popUpHelper != null) {
            popUpHelper.playlistHelper.showPlaylistDialog(context, model, null, null);
        }
    }

    @Override
    public final void setStreamType(String streamType) {
        this.streamType = streamType;
        refreshContent();
    }
}
