/*
 * Binds an existing movie-details view. It holds the layouts and text views for cast, director,
 * duration, genre, rating, release date and description, plus a loading progress bar and a rating
 * bar. bind checks required children one by one and keeps the current lookup's id, so the
 * NullPointerException thrown on the first null names that view. Some views are fetched without a
 * check and may be null, and a few others must exist even though no field keeps them. The top view
 * is stored twice, as root and as infoContainer.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevel.iptvxtreamplayer.R;

import androidx.viewbinding.ViewBinding;
import app.iptv.dialog.ViewFinder;

/**
 * View binding for the movie info layout (cast, director, duration, genre, rating, release date).
 */
public final class MovieInfoBinding implements ViewBinding {
    public final android.widget.RelativeLayout root;
    /**
     * Always the same object as root, because bind passes the top view for both parameters.
     */
    public final android.widget.RelativeLayout infoContainer;
    public final LinearLayout castLayout;
    /**
     * Typed as a plain View, so any view type carrying the id layoutDescription is accepted.
     */
    public final View descriptionLayout;
    public final LinearLayout directorLayout;
    public final LinearLayout durationLayout;
    /**
     * May be null, because bind assigns this lookup's id but never tests the result.
     */
    public final ImageView favouriteHeart;
    public final LinearLayout genreLayout;
    public final android.widget.LinearLayout ratingLayout;
    public final android.widget.LinearLayout releaseDateLayout;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.RatingBar ratingBar;
    public final TextView castText;
    public final TextView descriptionText;
    public final TextView directorText;
    public final TextView durationText;
    public final TextView genreText;
    public final TextView releaseDateText;

    /**
     * Stores arguments only; their order follows the parameter list rather than the field
     * declarations, with ivFavouriteHeart third and the text views last.
     */
    public MovieInfoBinding(RelativeLayout root, RelativeLayout infoContainer, ImageView ivFavouriteHeart, LinearLayout layoutCast, View layoutDescription, LinearLayout layoutDirector, LinearLayout layoutDuration, LinearLayout layoutGenre, LinearLayout layoutRating, LinearLayout layoutReleaseDate, ProgressBar progressBarDetailsLoading, RatingBar ratingBar, TextView tvCast, TextView tvDescription, TextView tvDirector, TextView tvDuration, TextView tvGenre, TextView tvReleaseDate) {
        this.root = root;
        this.infoContainer = infoContainer;
        this.favouriteHeart = ivFavouriteHeart;
        this.castLayout = layoutCast;
        this.descriptionLayout = layoutDescription;
        this.directorLayout = layoutDirector;
        this.durationLayout = layoutDuration;
        this.genreLayout = layoutGenre;
        this.ratingLayout = layoutRating;
        this.releaseDateLayout = layoutReleaseDate;
        this.progressBar = progressBarDetailsLoading;
        this.ratingBar = ratingBar;
        this.castText = tvCast;
        this.descriptionText = tvDescription;
        this.directorText = tvDirector;
        this.durationText = tvDuration;
        this.genreText = tvGenre;
        this.releaseDateText = tvReleaseDate;
    }

    @Override
    public android.view.View getRoot() {
        return this.root;
    }

    /**
     * rootView must be the layout's top view and a RelativeLayout. The cast comes after the first
     * lookup, so a missing infoInnerView is reported before a wrong root type throws
     * ClassCastException.
     */
    public static MovieInfoBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.infoInnerView;
            // Must be present for binding to succeed, though no field holds it.
            LinearLayout infoInnerView = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (infoInnerView == null) {
                break missingId;
            }

            RelativeLayout root = (RelativeLayout) rootView;
            // id is set but not tested. If the heart is absent, the field stays null and the next
            // step overwrites id, so this id never appears in the message.
            id = R.id.ivFavouriteHeart;
            ImageView ivFavouriteHeart = (ImageView) ViewFinder.findChildView(rootView, id);
            id = R.id.layoutCast;
            LinearLayout layoutCast = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutCast == null) {
                break missingId;
            }

            id = R.id.layoutDescription;
            // Kept as a View with no cast, so this lookup cannot fail on type.
            View layoutDescription = ViewFinder.findChildView(rootView, id);
            if (layoutDescription == null) {
                break missingId;
            }

            id = R.id.layoutDirector;
            LinearLayout layoutDirector = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutDirector == null) {
                break missingId;
            }

            id = R.id.layoutDuration;
            LinearLayout layoutDuration = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutDuration == null) {
                break missingId;
            }

            id = R.id.layoutGenre;
            LinearLayout layoutGenre = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutGenre == null) {
                break missingId;
            }

            id = R.id.layoutRating;
            LinearLayout layoutRating = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutRating == null) {
                break missingId;
            }

            id = R.id.layoutReleaseDate;
            android.widget.LinearLayout layoutReleaseDate = (android.widget.LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutReleaseDate == null) {
                break missingId;
            }

            // Fetched with its id inline and not checked, so a missing view does not abort
            // binding; tv_no_Detail_found and tvPlotReadMore below are handled the same way.
            TextView plotText = (TextView) ViewFinder.findChildView(rootView, R.id.plotText);
            id = R.id.progressBarDetailsLoading;
            android.widget.ProgressBar progressBarDetailsLoading = (android.widget.ProgressBar) ViewFinder.findChildView(rootView, id);
            if (progressBarDetailsLoading == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            android.widget.RatingBar ratingBar = (android.widget.RatingBar) ViewFinder.findChildView(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.tvCast;
            TextView tvCast = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvCast == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvDirector;
            TextView tvDirector = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvDirector == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvGenre;
            TextView tvGenre = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvGenre == null) {
                break missingId;
            }

            TextView infoText = (TextView) ViewFinder.findChildView(rootView, R.id.tv_no_Detail_found);
            TextView plotReadMore = (TextView) ViewFinder.findChildView(rootView, R.id.tvPlotReadMore);
            id = R.id.tvReleaseDate;
            TextView tvReleaseDate = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvReleaseDate == null) {
                break missingId;
            }

            // The root fills both the root and infoContainer slots.
            return new MovieInfoBinding(root, root, ivFavouriteHeart, layoutCast, layoutDescription, layoutDirector, layoutDuration, layoutGenre, layoutRating, layoutReleaseDate, progressBarDetailsLoading, ratingBar, tvCast, tvDescription, tvDirector, tvDuration, tvGenre, tvReleaseDate);
        }
        // For example, a layout without tvGenre reaches the break with id equal to R.id.tvGenre,
        // so the message ends in ":id/tvGenre".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
