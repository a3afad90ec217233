package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the dashboard's bottom bar (includedBottomBar). Each tab is a LinearLayout with
 * its icon and label; ivDot is the playlist tab's icon.
 */
public final class IncludeBottomBarBinding implements ViewBinding {
    public final CardView root;
    public final LinearLayout homeTab;
    public final ImageView ivPlaylist;
    public final ImageView ivHome;
    public final ImageView ivLive;
    public final ImageView ivMenu;
    public final ImageView ivMovies;
    public final ImageView ivSeries;
    public final LinearLayout liveTab;
    public final View bottomNavigation;
    public final LinearLayout menuTab;
    public final LinearLayout moviesTab;
    public final LinearLayout playlistTab;
    public final LinearLayout seriesTab;
    public final TextView tvHome;
    public final TextView tvLive;
    public final TextView tvMenu;
    public final TextView tvMovies;
    public final TextView tvPlaylist;
    public final TextView tvSeries;

    public IncludeBottomBarBinding(CardView root, LinearLayout homeView, ImageView ivDot, ImageView ivHome,
            ImageView ivLive, ImageView ivMore, ImageView ivMovie, ImageView ivSeries, LinearLayout liveView,
            View llBottomNavigation, LinearLayout moreView, LinearLayout movieView, LinearLayout playlistView,
            LinearLayout seriesView, TextView tvHome, TextView tvLive, TextView tvMore, TextView tvMovie,
            TextView tvPlaylist, TextView tvSeries) {
        this.root = root;
        this.homeTab = homeView;
        this.ivPlaylist = ivDot;
        this.ivHome = ivHome;
        this.ivLive = ivLive;
        this.ivMenu = ivMore;
        this.ivMovies = ivMovie;
        this.ivSeries = ivSeries;
        this.liveTab = liveView;
        this.bottomNavigation = llBottomNavigation;
        this.menuTab = moreView;
        this.moviesTab = movieView;
        this.playlistTab = playlistView;
        this.seriesTab = seriesView;
        this.tvHome = tvHome;
        this.tvLive = tvLive;
        this.tvMenu = tvMore;
        this.tvMovies = tvMovie;
        this.tvPlaylist = tvPlaylist;
        this.tvSeries = tvSeries;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
