/*
 * Handles the one-argument callbacks of the series detail screen through a single Function1 whose
 * integer caseId picks the behaviour. Case 0 opens the episode dialog. Case 1 and any id other
 * than 0 to 3 pass a Boolean to applyState. Case 2 fills empty fields of the activity's series
 * model and its info views from a TMDBInfoModel. Case 3 installs a new series model, rebuilds the
 * episode and season lists, restores the last watched episode from the recent-watches table, then
 * starts a TMDB fetch by id or by name. Every case reads and writes state on the one
 * SeriesDetailActivity given at construction.
 */
package app.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.tmdb.models.GenreModel;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastResponse;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBInfoModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.google.android.play.core.appupdate.b_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.TextToast;
import app.iptv.permission.app.AppUtils;
import app.library.actions.FetchSeriesByName;
import app.library.actions.FetchSeriesByTmdbId;
import app.ui.adapters.MixedListAdapter;
import app.ui.binding.MovieInfoBinding;
import app.ui.binding.SeriesDetailBinding;
import app.util3.app.CoreUtils;
import kotlin.collections.CollectionsKt;
import app.context.AppContextProvider;
import kotlin.Unit;
import app.prefs.AppPreferences;
import app.data.RecentWatchesDatabase;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.util.CollectionUtils;

/**
 * Callback shared by several observers of {@link SeriesDetailActivity}; {@code caseId} selects which one this instance is.
 */
public final class SeriesDetailCallback extends Lambda implements Function1 {
    /**
     * Chooses the branch in both invoke and applyState. It is fixed at construction, so each
     * instance always takes the same branch.
     */
    public final int caseId;
    /**
     * The screen whose binding, series model, episode list and season list every branch reads and
     * changes.
     */
    public final SeriesDetailActivity activity;

    /**
     * The super(1) call passes an arity of 1 to the Kotlin Lambda base, which matches the single
     * argument that invoke takes.
     */
    public SeriesDetailCallback(SeriesDetailActivity activity, int i) {
        super(1);
        this.caseId = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch returns this Unit. Cases 2 and 3 also use it as a non-null marker to record
        // whether a resume or fetch step ran.
        Unit unit = Unit.INSTANCE;
        SeriesDetailActivity activity = this.activity;
        Cursor cursor = null;
        switch (this.caseId) {
            case 0:
                // Case 0 is a click handler. The clicked View is only null-checked; the dialog is
                // always of type "type_EPISODE" and reports back through a CallbackDispatcher with
                // id 1.
                CoreUtils.checkParameterNotNull((View) obj, "it");
                int defaultValue = SeriesDetailActivity.defaultValue;
                activity.getClass();
                ViewUtils.openTypedDialog(activity, "type_EPISODE", new CallbackDispatcher(activity, 1));
                return unit;
            case 1:
                applyState((Boolean) obj);
                return unit;
            case 2:
                // A null model does nothing. Local fields are only filled where they are null or
                // empty, so TMDB data never overwrites values the series model already has.
                TMDBInfoModel tMDBInfoModel = (TMDBInfoModel) obj;
                if (tMDBInfoModel != null) {
                    TMDBCastResponse credits = tMDBInfoModel.getCredits();
                    ArrayList<TMDBCastModel> castList = credits != null ? credits.getCastList() : null;
                    int castDefault = SeriesDetailActivity.defaultValue;
                    // This stays false unless a non-empty cast list was bound. A null credits
                    // object, a null list or an empty list all send the recycler to c_2.L instead
                    // of c_2.o0.
                    boolean castShown = false;
                    if (castList != null) {
                        activity.getClass();
                        if (!castList.isEmpty()) {
                            RecyclerView recyclerView = ((SeriesDetailBinding) activity.getBinding()).castRecycler;
                            if (recyclerView != null) {
                                c_2.o0(recyclerView, true);
                            }
                            RecyclerView managedRecycler = ((SeriesDetailBinding) activity.getBinding()).castRecycler;
                            if (managedRecycler != null) {
                                // Orientation 0 makes the cast list a horizontal row, and false
                                // keeps the normal item order. The adapter reports item selection
                                // through CastSelectionCallback with id 2.
                                managedRecycler.setLayoutManager(new LinearLayoutManager(activity, 0, false));
                            }
                            MixedListAdapter castAdapter = new MixedListAdapter(activity, castList, new CastSelectionCallback(activity, 2));
                            RecyclerView adapterRecycler = ((SeriesDetailBinding) activity.getBinding()).castRecycler;
                            if (adapterRecycler != null) {
                                adapterRecycler.setAdapter(castAdapter);
                            }
                            castShown = true;
                        }
                    }
                    if (!castShown) {
                        RecyclerView hiddenRecycler = ((SeriesDetailBinding) activity.getBinding()).castRecycler;
                        if (hiddenRecycler != null) {
                            c_2.L(hiddenRecycler, true);
                        }
                    }
                    SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) activity.getBinding();
                    StreamDataModel streamDataModel = activity.seriesModel;
                    // Without a series model there is nothing to merge into, so the cast recycler
                    // handling above is the only effect.
                    if (streamDataModel != null) {
                        String releaseDate = streamDataModel.getReleaseDate();
                        MovieInfoBinding movieInfoBinding = seriesDetailBinding.info;
                        if (releaseDate == null || releaseDate.length() == 0) {
                            String tmdbReleaseDate = tMDBInfoModel.getReleaseDate();
                            if (tmdbReleaseDate != null && tmdbReleaseDate.length() != 0) {
                                streamDataModel.setReleaseDate(tMDBInfoModel.getReleaseDate());
                                movieInfoBinding.releaseDateText.setText(tMDBInfoModel.getReleaseDate());
                                c_2.o0(movieInfoBinding.releaseDateLayout, true);
                            }
                        }
                        String genre = streamDataModel.getGenre();
                        if (genre == null || genre.length() == 0) {
                            // Only the size is read from the first getGenres call. The separator
                            // rule then leaves ", " off the item at index size - 1. For example,
                            // Drama and Crime produce "Drama, Crime".
                            ArrayList<GenreModel> genres = tMDBInfoModel.getGenres();
                            int size = genres != null ? genres.size() : 0;
                            ArrayList<GenreModel> genreList = tMDBInfoModel.getGenres();
                            String genreText;
                            if (genreList != null) {
                                genreText = "";
                                int index = 0;
                                for (GenreModel genreModel : genreList) {
                                    int nextIndex = index + 1;
                                    // The index only grows from 0 in this loop. A negative value
                                    // could only come from int overflow, and
                                    // CollectionUtils.throwIndexOverflow handles that case.
                                    if (index < 0) {
                                        CollectionUtils.throwIndexOverflow();
                                        throw null;
                                    }
                                    String separator = index == size - 1 ? "" : ", ";
                                    genreText = genreText + genreModel.getName() + separator;
                                    index = nextIndex;
                                }
                            } else {
                                genreText = "";
                            }
                            // The joined text is stored even when it is empty. The genre views are
                            // only updated when at least one name was joined.
                            streamDataModel.setGenre(genreText);
                            if (genreText.length() > 0) {
                                movieInfoBinding.genreText.setText(genreText);
                                c_2.o0(movieInfoBinding.genreLayout, true);
                            }
                        }
                        String cast = streamDataModel.getCast();
                        if (cast == null || cast.length() == 0) {
                            TMDBCastResponse castCredits = tMDBInfoModel.getCredits();
                            ArrayList<TMDBCastModel> castModels = castCredits != null ? castCredits.getCastList() : null;
                            // A separator goes in front of every name except the first. For
                            // example, A and B give "A, B". Unlike genres, an empty result is
                            // still stored, written to the view and passed with castLayout to
                            // c_2.o0.
                            String castText = "";
                            if (castModels != null) {
                                for (TMDBCastModel castModel : castModels) {
                                    castText = castText + (castText.length() == 0 ? "" : ", ") + castModel.getName();
                                }
                            }
                            streamDataModel.setCast(castText);
                            movieInfoBinding.castText.setText(castText);
                            c_2.o0(movieInfoBinding.castLayout, true);
                        }
                        String director = streamDataModel.getDirector();
                        if (director == null || director.length() == 0) {
                            String tmdbDirector = tMDBInfoModel.getDirector();
                            if (tmdbDirector != null && tmdbDirector.length() != 0) {
                                streamDataModel.setDirector(tMDBInfoModel.getDirector());
                                TextView directorView = movieInfoBinding.directorText;
                                String directorName = tMDBInfoModel.getDirector();
                                if (directorName == null) {
                                    directorName = "";
                                }
                                directorView.setText(directorName);
                                c_2.o0(movieInfoBinding.directorLayout, true);
                            }
                        }
                        String backdropPath = streamDataModel.getBackdropPath();
                        if (backdropPath == null || backdropPath.length() == 0) {
                            String backdrop_path = tMDBInfoModel.getBackdrop_path();
                            if (backdrop_path != null && backdrop_path.length() != 0) {
                                // The relative TMDB path is turned into a full w500 image address.
                                // That address is added to the activity's backdropUrls, and
                                // parseBackdrops is then called to pick up the new entry.
                                streamDataModel.setBackdropPath("https://image.tmdb.org/t/p/w500/" + tMDBInfoModel.getBackdrop_path());
                                ArrayList backdropUrls = activity.backdropUrls;
                                if (backdropUrls != null) {
                                    String fullBackdropPath = streamDataModel.getBackdropPath();
                                    backdropUrls.add(fullBackdropPath != null ? fullBackdropPath : "");
                                }
                                activity.parseBackdrops();
                            }
                        }
                        String plot = streamDataModel.getPlot();
                        // The TMDB overview is used only when both plot and description are empty.
                        // It is written to the description field, not to plot.
                        if (plot == null || plot.length() == 0) {
                            String description = streamDataModel.getDescription();
                            if (description == null || description.length() == 0) {
                                String overview = tMDBInfoModel.getOverview();
                                if (overview != null && overview.length() != 0) {
                                    streamDataModel.setDescription(tMDBInfoModel.getOverview());
                                    TextView descriptionView = movieInfoBinding.descriptionText;
                                    String overviewText = tMDBInfoModel.getOverview();
                                    if (overviewText == null) {
                                        overviewText = "";
                                    }
                                    descriptionView.setText(overviewText);
                                    c_2.o0(movieInfoBinding.descriptionText, true);
                                    c_2.o0(movieInfoBinding.descriptionLayout, true);
                                }
                            }
                        }
                        String duration = streamDataModel.getDuration();
                        if (duration == null || duration.length() == 0) {
                            // A positive runtime is only the condition. The value that is stored
                            // and shown is the model's getDuration, not the raw runtime number.
                            if (tMDBInfoModel.getRuntime() != null) {
                                Integer runtime = tMDBInfoModel.getRuntime();
                                CoreUtils.checkNotNull(runtime);
                                if (runtime.intValue() > 0) {
                                    streamDataModel.setDuration(tMDBInfoModel.getDuration());
                                    movieInfoBinding.durationText.setText(streamDataModel.getDuration());
                                    c_2.o0(movieInfoBinding.durationLayout, true);
                                }
                            }
                        }
                        Number voteAverage = tMDBInfoModel.getVoteAverage();
                        if (voteAverage != null) {
                            double doubleValue = voteAverage.doubleValue();
                            // The rating is only set when the bar still shows zero or less, so an
                            // existing rating is kept. A vote average of 8.4 is halved to 4.2
                            // before it goes to b_2.I.
                            if (doubleValue > 0.0d && movieInfoBinding.ratingBar.getRating() <= 0.0f) {
                                float starRating = b_2.I(doubleValue / 2);
                                movieInfoBinding.ratingBar.setRating(starRating);
                                c_2.o0(movieInfoBinding.ratingLayout, true);
                            }
                        }
                    }
                }
                return unit;
            case 3:
                // Case 3 receives a new series model. The episode list is rebuilt from
                // AppUtils.pendingList, and a null list counts as empty, which leads to the toast
                // branch.
                activity.seriesModel = (StreamDataModel) obj;
                ArrayList episodes = activity.episodes;
                episodes.clear();
                ArrayList pendingEpisodes = AppUtils.pendingList;
                if (pendingEpisodes == null) {
                    pendingEpisodes = new ArrayList();
                }
                episodes.addAll(pendingEpisodes);
                if (!episodes.isEmpty()) {
                    c_2.L((LinearLayout) ((SeriesDetailBinding) activity.getBinding()).episodeSection.episodeLayout, true);
                    if (!episodes.isEmpty()) {
                        // Season numbers are collected from the episodes, with a null season
                        // counted as 0. They are merged with the seasons already in the activity's
                        // list, de-duplicated and sorted. For example, episodes in seasons 2, 1, 2
                        // and an existing list holding 3 give [1, 2, 3].
                        HashSet hashSet = new HashSet();
                        for (EpisodeSeasonModel episodeSeasonModel : (ArrayList<EpisodeSeasonModel>) episodes) {
                            Integer seasonNumber = episodeSeasonModel.getSeasonNumber();
                            hashSet.add(Integer.valueOf(seasonNumber != null ? seasonNumber.intValue() : 0));
                        }
                        ArrayList seasonNumberList = activity.seasonList;
                        hashSet.addAll(seasonNumberList);
                        seasonNumberList.clear();
                        seasonNumberList.addAll(hashSet);
                        CollectionsKt.sort(seasonNumberList);
                        SeriesDetailBinding seriesDetailBinding = (SeriesDetailBinding) activity.getBinding();
                        // The season tabs are passed true only when there are at least two
                        // distinct seasons. The label, arrow, selector and layout depend only on
                        // whether any season exists.
                        c_2.o0(seriesDetailBinding.seasonTabs, seasonNumberList.size() > 1);
                        boolean hasSeasons = !seasonNumberList.isEmpty();
                        SeriesDetailBinding seasonBinding = (SeriesDetailBinding) activity.getBinding();
                        c_2.L((LinearLayout) seasonBinding.episodeSection.episodeLayout, true);
                        c_2.o0(seasonBinding.seasonLabel, hasSeasons);
                        ImageView seasonArrow = seasonBinding.seasonArrow;
                        if (seasonArrow != null) {
                            c_2.o0(seasonArrow, hasSeasons);
                        }
                        c_2.o0(seasonBinding.seasonSelector, hasSeasons);
                        c_2.o0(seasonBinding.seasonLayout, hasSeasons);
                        MovieSeriesViewModel viewModel = activity.getViewModel();
                        StreamDataModel currentSeries = activity.seriesModel;
                        String seriesId = currentSeries != null ? currentSeries.getSeriesId() : null;
                        RecentWatchesDatabase recentWatchesDatabase = viewModel.dataSource.recentWatches;
                        recentWatchesDatabase.getClass();
                        SharedPreferences sharedPreferences = AppPreferences.sharedPreferences;
                        // If the preferences object is missing or has no stored value, the user id
                        // falls back to "-1". A null seriesId is sent as the text "null" by
                        // String.valueOf.
                        String userId = sharedPreferences != null ? sharedPreferences.getString("userId", "-1") : null;
                        if (userId == null) {
                            userId = "-1";
                        }
                        String query = "SELECT * FROM table_recent_watches WHERE userid=? AND series_id=?";
                        StreamDataModel lastWatched = null;
                        try {
                            SQLiteDatabase writableDatabase = recentWatchesDatabase.getWritableDatabase();
                            recentWatchesDatabase.database = writableDatabase;
                            if (writableDatabase != null) {
                                cursor = writableDatabase.rawQuery(query, new String[]{userId, String.valueOf(seriesId)});
                            }
                            // Every matching row is read in order, so lastWatched ends up holding
                            // the last row the cursor returns.
                            if (cursor != null && cursor.moveToFirst()) {
                                do {
                                    lastWatched = RecentWatchesDatabase.fromCursor(cursor);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            AppUtils.logDebugFor(recentWatchesDatabase, String.valueOf(e.getCause()));
                            lastWatched = null;
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        Unit resumed;
                        if (lastWatched != null) {
                            if (!episodes.isEmpty()) {
                                // The first episode whose id equals the stored episode id becomes
                                // currentEpisode. If none matches, currentEpisode keeps its
                                // earlier value.
                                for (EpisodeSeasonModel episode : (ArrayList<EpisodeSeasonModel>) episodes) {
                                    Integer id = episode.getId();
                                    int episodeId = lastWatched.getEpisodeId();
                                    if (id != null && id.intValue() == episodeId) {
                                        activity.currentEpisode = episode;
                                        break;
                                    }
                                }
                                // Uses the last watched season if it is in the sorted list, and
                                // only in that case updates activity.seasonNumber. Otherwise it
                                // uses the first element. The list is never empty here, because at
                                // least one episode added a season. For example, with seasons [1,
                                // 2, 3], a last watched season of 2 selects 2, and a last watched
                                // season of 5 selects 1.
                                Iterator iterator = seasonNumberList.iterator();
                                int selectedSeason;
                                while (true) {
                                    if (!iterator.hasNext()) {
                                        Object firstSeason = seasonNumberList.get(0);
                                        CoreUtils.checkNotNullWithSuffix(firstSeason, "seasonNumberList[0]");
                                        selectedSeason = ((Number) firstSeason).intValue();
                                        break;
                                    }
                                    Integer season = (Integer) iterator.next();
                                    int lastSeasonNumber = lastWatched.getSeasonNumber();
                                    if (season != null && season.intValue() == lastSeasonNumber) {
                                        selectedSeason = season;
                                        activity.seasonNumber = selectedSeason;
                                        break;
                                    }
                                }
                                activity.filterEpisodesBySeason(selectedSeason, true);
                                activity.updateTitle(true);
                            }
                            resumed = unit;
                        } else {
                            resumed = null;
                        }
                        // Reached only when there is no stored watch row. The title is updated
                        // with false and episodes are filtered to the lowest season.
                        if (resumed == null) {
                            activity.updateTitle(false);
                            Object firstSeason = seasonNumberList.get(0);
                            CoreUtils.checkNotNullWithSuffix(firstSeason, "seasonNumberList[0]");
                            activity.filterEpisodesBySeason(((Number) firstSeason).intValue(), true);
                        }
                    }
                    c_2.L(((SeriesDetailBinding) activity.getBinding()).noEpisodesText, true);
                } else {
                    int toastDefault = TextToast.DEFAULT_VALUE;
                    AppActivity appActivity = AppActivity.instance;
                    // With no episodes, a toast using the no_episode_api_error string is shown for
                    // 3000, and noEpisodesText is passed to c_2.o0. The populated branch passes it
                    // to c_2.L instead.
                    app.util.app.AppUtils.makeToast(AppContextProvider.getContext(), 3000, 3, AppContextProvider.getContext().getString(R.string.no_episode_api_error)).show();
                    c_2.o0(((SeriesDetailBinding) activity.getBinding()).noEpisodesText, true);
                }
                StreamDataModel seriesModel = activity.seriesModel;
                if (seriesModel != null) {
                    Number tmdbId = seriesModel.getTmdbId();
                    Unit launched;
                    // A TMDB id takes priority. The name-based fetch runs only when the id is null
                    // and the name is non-empty. Each fetch is handed to c_2.U together with d_2.o
                    // of the view model.
                    if (tmdbId != null) {
                        int intValue = tmdbId.intValue();
                        MovieSeriesViewModel tmdbViewModel = activity.getViewModel();
                        c_2.U(d_2.o(tmdbViewModel), new FetchSeriesByTmdbId(tmdbViewModel, Integer.valueOf(intValue), null));
                        launched = unit;
                    } else {
                        launched = null;
                    }
                    if (launched == null) {
                        String name = seriesModel.getName();
                        if (name != null && name.length() != 0) {
                            MovieSeriesViewModel nameViewModel = activity.getViewModel();
                            String seriesName = seriesModel.getName();
                            if (seriesName == null) {
                                seriesName = "";
                            }
                            c_2.U(d_2.o(nameViewModel), new FetchSeriesByName(nameViewModel, seriesName, null));
                        }
                    }
                }
                return unit;
            default:
                applyState((Boolean) obj);
                return unit;
        }
    }

    /**
     * Handles the Boolean cases. Id 1 passes the value to c_2.o0 along with the episode layout.
     * Every other id stores it in isFavourite and applies it with b_2.h to the heart icon, and
     * also to favouriteIcon when that view is present in the binding.
     */
    public final void applyState(Boolean bool) {
        int i = this.caseId;
        SeriesDetailActivity activity = this.activity;
        switch (i) {
            case 1:
                LinearLayout linearLayout = (LinearLayout) ((SeriesDetailBinding) activity.getBinding()).episodeSection.episodeLayout;
                CoreUtils.checkNotNullWithSuffix(bool, "it");
                c_2.o0(linearLayout, bool);
                return;
            default:
                CoreUtils.checkNotNullWithSuffix(bool, "it");
                activity.isFavourite = bool;
                b_2.h(((SeriesDetailBinding) activity.getBinding()).favouriteContainer.heartIcon, activity.isFavourite);
                ImageView imageView = ((SeriesDetailBinding) activity.getBinding()).favouriteIcon;
                if (imageView != null) {
                    b_2.h(imageView, activity.isFavourite);
                    return;
                }
                return;
        }
    }
}
