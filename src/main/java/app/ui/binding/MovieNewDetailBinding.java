package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Binding of activity_movie_new_detail, built by MovieNewDetailBindingInflater. MovieDetailActivity
 * reads the views under the names of its own uses (sortAlertBox is the top details include, header
 * the app bar include, appBar the info include, actionRow the ad include).
 */
public final class MovieNewDetailBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final TextView backButton;
    public final RecyclerView castRecyclerView;
    public final RecyclerView crewRecyclerView;
    public final LinearLayout crewView;
    public final IncludeLayoutBinding actionRow;
    public final SortAlertBoxBinding header;
    public final MovieActionsBinding movieActions;
    public final MovieInfoBinding appBar;
    public final SortAlertBoxBinding sortAlertBox;
    public final RatingBar itemRatingBar;
    public final ImageView backdropImage;
    public final ImageView playButton;
    public final ImageView poster;
    public final RelativeLayout layoutRelatedVideos;
    public final LinearLayout infoContainer;
    public final ProgressBar loadingView;
    public final RecyclerView recyclerView;
    public final TextView downloadButton;
    public final TextView tvMovieDescription;
    public final TextView titleText;
    public final TextView tvNoRelatedMoviesFound;
    public final TextView tvFocusView;
    public final TextView menuButton;
    public final TextView tvRelatedMovies;
    public final YouTubePlayerView trailerPlayer;

    public MovieNewDetailBinding(RelativeLayout rootView, TextView btnTrailer, RecyclerView castRecyclerView,
            RecyclerView crewRecyclerView, LinearLayout crewView, IncludeLayoutBinding includeAdLayout,
            SortAlertBoxBinding includeAppBar, MovieActionsBinding includeFavPlaylistTrailerLayout,
            MovieInfoBinding includeInfo, SortAlertBoxBinding includeTopDetails, RatingBar itemRatingBar,
            ImageView ivBackdrop, ImageView ivMainBack, ImageView ivPoster, RelativeLayout layoutRelatedVideos,
            LinearLayout llMovieDetails, ProgressBar progressBarRelatedVideos, RecyclerView recyclerView,
            TextView tvDownload, TextView tvMovieDescription, TextView tvName, TextView tvNoRelatedMoviesFound,
            TextView tvPlay, TextView tvPlayList, TextView tvRelatedMovies, YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.backButton = btnTrailer;
        this.castRecyclerView = castRecyclerView;
        this.crewRecyclerView = crewRecyclerView;
        this.crewView = crewView;
        this.actionRow = includeAdLayout;
        this.header = includeAppBar;
        this.movieActions = includeFavPlaylistTrailerLayout;
        this.appBar = includeInfo;
        this.sortAlertBox = includeTopDetails;
        this.itemRatingBar = itemRatingBar;
        this.backdropImage = ivBackdrop;
        this.playButton = ivMainBack;
        this.poster = ivPoster;
        this.layoutRelatedVideos = layoutRelatedVideos;
        this.infoContainer = llMovieDetails;
        this.loadingView = progressBarRelatedVideos;
        this.recyclerView = recyclerView;
        this.downloadButton = tvDownload;
        this.tvMovieDescription = tvMovieDescription;
        this.titleText = tvName;
        this.tvNoRelatedMoviesFound = tvNoRelatedMoviesFound;
        this.tvFocusView = tvPlay;
        this.menuButton = tvPlayList;
        this.tvRelatedMovies = tvRelatedMovies;
        this.trailerPlayer = youtubePlayerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
