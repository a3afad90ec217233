package ui;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import java.util.ArrayList;

import app.ui.binding.MovieInfoBinding;
import app.ui.binding.MovieNewDetailBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The movie screen's observers: case 0 the details loading flag, 1 the favourite flag, 2 the
 * related streams, 3 the details from the panel.
 */
public final class DetailEventObserver implements Function1<Object, Unit> {
    public final MovieDetailActivity activity;
    public final int caseId;

    public DetailEventObserver(MovieDetailActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Unit invoke(Object value) {
        MovieNewDetailBinding binding = (MovieNewDetailBinding) activity.getBinding();
        switch (caseId) {
            case 0:
                c_2.o0(binding.appBar.progressBar, (Boolean) value);
                break;
            case 1: {
                activity.isFavourite = (Boolean) value;
                if (binding.movieActions != null) {
                    com.google.android.play.core.appupdate.b_2.h(binding.movieActions.heartIcon, activity.isFavourite);
                }
                if (binding.appBar.favouriteHeart != null) {
                    com.google.android.play.core.appupdate.b_2.h(binding.appBar.favouriteHeart, activity.isFavourite);
                }
                break;
            }
            case 2: {
                ArrayList streams = (ArrayList) value;
                boolean empty = streams == null || streams.isEmpty();
                c_2.L(binding.loadingView, true);
                c_2.o0(binding.tvNoRelatedMoviesFound, empty);
                c_2.L(binding.recyclerView, empty);
                if (!empty && activity.streamAdapter != null) {
                    activity.streamAdapter.submitList(streams);
                }
                break;
            }
            default:
                showDetails(binding, (StreamDataModel) value);
                break;
        }
        return Unit.INSTANCE;
    }

    /** Fills the info panel; an empty field hides its row. New backdrops join the slider. */
    private void showDetails(MovieNewDetailBinding binding, StreamDataModel model) {
        if (model == null) {
            return;
        }
        activity.streamData = model;
        MovieInfoBinding info = binding.appBar;
        setRow(info.directorLayout, info.directorText, model.getDirector());
        setRow(info.castLayout, info.castText, model.getCast());
        setRow(info.genreLayout, info.genreText, model.getGenre());
        setRow(info.releaseDateLayout, info.releaseDateText, model.getReleaseDate());
        setRow(info.durationLayout, info.durationText, model.getDuration());
        String plot = model.getPlot() != null && model.getPlot().length() != 0 ? model.getPlot() : model.getDescription();
        setRow(info.descriptionLayout, info.descriptionText, plot);
        binding.tvMovieDescription.setText(plot != null && plot.length() != 0 ? plot : activity.getString(R.string.n_a));
        float rating = 0f;
        try {
            String value = model.getRating();
            if (value != null && value.length() != 0) {
                rating = Float.parseFloat(value.replace(',', '.')) / 2;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        info.ratingBar.setRating(rating);
        c_2.o0(info.ratingLayout, rating > 0f);
        String backdrops = model.getBackdropPath();
        if (backdrops != null && backdrops.length() != 0) {
            for (String url : backdrops.split(",")) {
                if (url.trim().length() != 0 && !activity.backdropList.contains(url.trim())) {
                    activity.backdropList.add(url.trim());
                }
            }
            activity.setupBackdropSlider();
            activity.loadBackdrop();
        }
        activity.setupTrailerPlayer();
    }

    private void setRow(View row, TextView text, String value) {
        boolean present = value != null && value.length() != 0;
        text.setText(present ? value : activity.getString(R.string.n_a));
        c_2.o0(row, present);
    }
}
