package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * View binding for fragment_home: the backdrop pager and the rows of recent, continue-watching and
 * playlist items.
 */
public final class FragmentHomeBinding implements ViewBinding {
    public final LinearLayout root;
    public final RelativeLayout emptyView;
    public final IncludeLayoutBinding adLayout;
    public final IncludeLayoutBinding noDataLayout;
    public final ScrollingPagerIndicator contentView;
    public final LinearLayout moviesContainer;
    public final LinearLayout seriesContainer;
    public final LinearLayout playlistContainer;
    public final NestedScrollView scrollView;
    public final LinearLayout recentMoviesContainer;
    public final LinearLayout recentSeriesContainer;
    public final RecyclerView favouriteRecycler;
    public final RecyclerView playlistRecycler;
    public final RecyclerView movieRecycler;
    public final RecyclerView seriesRecycler;
    public final RecyclerView recentMoviesRecycler;
    public final RecyclerView recentSeriesRecycler;
    public final TextView continueWatchTitle;
    public final ViewPager viewPager;

    public FragmentHomeBinding(LinearLayout root, RelativeLayout backdropView, IncludeLayoutBinding adLayout,
            IncludeLayoutBinding noDataLayout, ScrollingPagerIndicator indicator, LinearLayout llOuterRecentMovie,
            LinearLayout llOuterRecentSeries, LinearLayout llPlaylistView, NestedScrollView outerNestedScrollView,
            LinearLayout recentWatchMovieView, LinearLayout recentWatchSeriesView, RecyclerView recyclerViewMoviefav,
            RecyclerView recyclerViewPlaylist, RecyclerView recyclerViewRecentMovie, RecyclerView recyclerViewRecentSeries,
            RecyclerView recyclerViewRecentWatchMovie, RecyclerView recyclerViewRecentWatchSeries,
            TextView textContinueWatch, ViewPager viewPager) {
        this.root = root;
        this.emptyView = backdropView;
        this.adLayout = adLayout;
        this.noDataLayout = noDataLayout;
        this.contentView = indicator;
        this.moviesContainer = llOuterRecentMovie;
        this.seriesContainer = llOuterRecentSeries;
        this.playlistContainer = llPlaylistView;
        this.scrollView = outerNestedScrollView;
        this.recentMoviesContainer = recentWatchMovieView;
        this.recentSeriesContainer = recentWatchSeriesView;
        this.favouriteRecycler = recyclerViewMoviefav;
        this.playlistRecycler = recyclerViewPlaylist;
        this.movieRecycler = recyclerViewRecentMovie;
        this.seriesRecycler = recyclerViewRecentSeries;
        this.recentMoviesRecycler = recyclerViewRecentWatchMovie;
        this.recentSeriesRecycler = recyclerViewRecentWatchSeries;
        this.continueWatchTitle = textContinueWatch;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
