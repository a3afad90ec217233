package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding of activity_series_detail, built by SeriesDetailBindingFactory. The series screen and its
 * callbacks read some views under more than one name; each such name is a field on the same view.
 */
public final class SeriesDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final RecyclerView castRecyclerView;
    public final RecyclerView recyclerView;
    public final RecyclerView castRecycler;
    public final MovieActionsBinding actions;
    public final MovieActionsBinding favouriteContainer;
    public final MovieInfoBinding movieInfo;
    public final MovieInfoBinding info;
    public final IncludeProgressBarBinding episodeSection;
    public final ScrollingPagerIndicator pagerIndicator;
    public final ImageView ivBackdrop;
    public final ImageView seasonArrow;
    public final ImageView ivHeart;
    public final ImageView favouriteIcon;
    public final ImageView backView;
    public final ImageView ivPlay;
    public final ImageView ivPoster;
    public final ImageView ivSort;
    public final ImageView ivOptions;
    public final ImageView ivViewType;
    public final RelativeLayout layoutBackDrop;
    public final View layoutMain;
    public final LinearLayout llSeasonFocus;
    public final LinearLayout seasonTabs;
    public final RecyclerView rvEpisodes;
    public final RelativeLayout sidePanel;
    public final RelativeLayout layoutSidePanel;
    public final RelativeLayout gradientView;
    public final ScrollView scrollView;
    public final View seasonTitleView;
    public final View seasonSelector;
    public final TextView tvPlayEpisode;
    public final TextView loadingView;
    public final TextView noEpisodesText;
    public final TextView tvSeasonTitle;
    public final TextView seasonLabel;
    public final TextView tvTitle;
    public final TextView tvYoutube;
    public final View seasonLayout;
    public final ViewPager viewPager;
    public final YouTubePlayerView youtubePlayerView;

    public SeriesDetailBinding(RelativeLayout rootView, RecyclerView castRecyclerView,
            MovieActionsBinding includeFavPlaylistTrailerLayout, MovieInfoBinding includeInfoLayout,
            IncludeProgressBarBinding includeProgressBar, ScrollingPagerIndicator indicator, ImageView ivBackdrop,
            ImageView ivDown, ImageView ivHeart, ImageView ivMainBack, ImageView ivPlay, ImageView ivPoster,
            ImageView ivSort, ImageView ivType, RelativeLayout layoutBackDrop, View llOtherData,
            LinearLayout llSeasonFocus, RecyclerView recyclerView, RelativeLayout rlAds, RelativeLayout rlAds2,
            RelativeLayout rlShadow, ScrollView scrollView, View seasonTitleView, TextView tvCurrentEpisodeName,
            TextView tvNoDataFound, TextView tvSeasonTitle, TextView tvSeriesName, TextView tvYoutube,
            View viewDivider, ViewPager viewPager, YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.castRecyclerView = castRecyclerView;
        this.recyclerView = castRecyclerView;
        this.castRecycler = castRecyclerView;
        this.actions = includeFavPlaylistTrailerLayout;
        this.favouriteContainer = includeFavPlaylistTrailerLayout;
        this.movieInfo = includeInfoLayout;
        this.info = includeInfoLayout;
        this.episodeSection = includeProgressBar;
        this.pagerIndicator = indicator;
        this.ivBackdrop = ivBackdrop;
        this.seasonArrow = ivDown;
        this.ivHeart = ivHeart;
        this.favouriteIcon = ivHeart;
        this.backView = ivMainBack;
        this.ivPlay = ivPlay;
        this.ivPoster = ivPoster;
        this.ivSort = ivSort;
        this.ivOptions = ivType;
        this.ivViewType = ivType;
        this.layoutBackDrop = layoutBackDrop;
        this.layoutMain = llOtherData;
        this.llSeasonFocus = llSeasonFocus;
        this.seasonTabs = llSeasonFocus;
        this.rvEpisodes = recyclerView;
        this.sidePanel = rlAds;
        this.layoutSidePanel = rlAds2;
        this.gradientView = rlShadow;
        this.scrollView = scrollView;
        this.seasonTitleView = seasonTitleView;
        this.seasonSelector = seasonTitleView;
        this.tvPlayEpisode = tvCurrentEpisodeName;
        this.loadingView = tvNoDataFound;
        this.noEpisodesText = tvNoDataFound;
        this.tvSeasonTitle = tvSeasonTitle;
        this.seasonLabel = tvSeasonTitle;
        this.tvTitle = tvSeriesName;
        this.tvYoutube = tvYoutube;
        this.seasonLayout = viewDivider;
        this.viewPager = viewPager;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
