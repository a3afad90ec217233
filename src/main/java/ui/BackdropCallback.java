package ui;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;

/**
 * Result of loading the first backdrop into the backdrop ImageView (case 0 MovieDetailActivity,
 * case 1 SeriesDetailActivity): shown on success; on failure that URL is dropped and the next one
 * is tried.
 */
public final class BackdropCallback implements Callback {
    public final ImageView imageView;
    public final Object activity;
    public final int caseId;

    public BackdropCallback(ImageView imageView, Object activity, int caseId) {
        this.imageView = imageView;
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onSuccess() {
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(Exception e) {
        if (caseId == 0) {
            MovieDetailActivity movie = (MovieDetailActivity) activity;
            if (!movie.backdropList.isEmpty()) {
                movie.backdropList.remove(0);
                movie.loadBackdrop();
            }
        } else {
            SeriesDetailActivity series = (SeriesDetailActivity) activity;
            if (series.backdropUrls != null && !series.backdropUrls.isEmpty()) {
                series.backdropUrls.remove(0);
                series.loadBackdrop();
            }
        }
    }
}
