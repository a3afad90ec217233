/*
 * Downloads an account's catalog in a fixed order that can resume: movie categories and streams,
 * then series categories and series, then live categories and streams unless live TV is hidden,
 * then per-movie info used to build a backdrop table. Each section keeps a done or pending flag in
 * AppPrefs, and runImportStep reads those flags to start the next pending request. Results arrive
 * through onCategoriesLoaded, onStreamsLoaded and onFetchFailed, which write flags, save rows
 * through the shared M3uImporter and pass the next step id back to runImportStep. The chain ends
 * in navigateAfterImport, which shows a toast and opens either the EPG import or the dashboard.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;

import d.h.e.k_2;
import d.h.e.n_2;

import player.iptv.core.activities.BaseActivity;
import player.iptv.core.activities.SaveVodInfoTask;
import player.iptv.core.database.AppPrefs;
import player.iptv.core.database.LoginPrefs;
import player.iptv.core.database.M3uImporter;
import player.iptv.core.database.TableNames;
import player.iptv.core.helpers.CommonUtils;
import player.iptv.core.interfaces.ApiCallback;
import player.iptv.core.utils.ApiService;
import player.iptv.core.utils.AppUtils;
import player.iptv.core.utils.CategoriesCallback;
import player.iptv.core.utils.CoroutineWork;
import player.iptv.core.utils.CustomToast;
import player.iptv.core.utils.DialogUtils;
import player.iptv.core.utils.RetrofitClient;
import player.iptv.core.utils.SeriesCallback;
import player.iptv.core.utils.StreamsCallback;
import player.iptv.core.utils.VodInfoCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p.d_2;

/**
 * ImportActivity performs the initial import/refresh flow for catalogs and streams.
 *
 * It coordinates API calls, persists data into SQLite, and decides the next step.
 */
public final class ImportActivity extends BaseActivity implements ApiCallback {
    // Import steps, in the order the flow walks through them
    @NotNull
    public final String stepStart = "0";
    /**
     * Step ids are compared with equals in runImportStep and showUpdateStatus. This id is passed
     * once movie categories are handled, so its runImportStep branch first checks whether movie
     * streams are still needed.
     */
    @NotNull
    public final String stepMovies = "1";
    /**
     * Passed once movie streams are saved or have failed; its branch skips all movie work and
     * starts at series categories.
     */
    @NotNull
    public final String stepMovieStreams = "2";
    /**
     * Passed after series categories; its branch starts at series data.
     */
    @NotNull
    public final String stepSeries = "3";
    /**
     * Passed after series data when hideLiveTv is false; its branch starts at live categories.
     */
    @NotNull
    public final String stepLiveCategories = "4";
    /**
     * Passed after live categories when hideLiveTv is false; its branch starts at live streams.
     */
    @NotNull
    public final String stepLiveStreams = "5";
    /**
     * Final step, reached after live streams or, when hideLiveTv is set, straight after series
     * work; it only decides between rebuilding backdrops and leaving.
     */
    @NotNull
    public final String stepBackdrop = "6";
    /**
     * Created in onCreate, so it must exist before any save method or resetBackdropTable runs. Its
     * db field is reassigned and closed inside each write block.
     */
    public M3uImporter streamDatabase;
    @NotNull
    public ArrayList<StreamDataModel> movies = new ArrayList<>();
    /**
     * Index of the next movie whose info is requested. It goes up by one after every get_vod_info
     * success or failure and is never reset in this class.
     */
    public int vodInfoIndex;
    /**
     * True when the intent action asks to refresh one section only; showUpdateStatus then labels
     * the other sections completed rather than waiting.
     */
    public boolean dropOnly;
    /**
     * Counts requests started from onCreate. Each branch there adds one, so it is 0 or 1;
     * navigateAfterImport treats 0 as no import and shows no summary toast.
     */
    public int requestCount;

    /**
     * Intent action; substring checks on it choose the refresh mode in onCreate and the toast in
     * navigateAfterImport. It is null when the intent has no action, and every check guards
     * against that.
     */
    @Nullable
    public String action = "";
    /**
     * Base URL read from LoginPrefs key "url", or an empty string when the key or prefs are
     * missing; each request builder passes it to RetrofitClient.getClient.
     */
    @NotNull
    public String serverUrl = "";
    /**
     * Maps view ids to views already found, filled by findCachedViewById.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCategoriesLoaded(@Nullable ArrayList<CategoryModel> categoryModelArrayList, @NotNull String type) {
        switch (type) {
            case "get_vod_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putBoolean("movieCategoryApiStatus", true);
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                saveCategories(categoryModelArrayList, "movie", stepMovies);
                break;
            }

            case "get_series_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("SeriesCatStatus", "1");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                saveCategories(categoryModelArrayList, "series", stepSeries);
                break;
            }

            case "get_live_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("liveCatStatus", "1");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                SharedPreferences prefs = AppPrefs.prefs;
                // With hideLiveTv set, live streams are skipped and the chain goes straight to the
                // backdrop step.
                if (prefs != null && prefs.getBoolean("hideLiveTv", false)) {
                    saveCategories(categoryModelArrayList, "live", stepBackdrop);
                } else {
                    saveCategories(categoryModelArrayList, "live", stepLiveStreams);
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    @Nullable
    public View findCachedViewById(int id) {
        // Checks viewCache first and falls back to findViewById. Only non-null results are stored,
        // so a view the layout lacks is searched for again on every call.
        Map<Integer, View> map = viewCache;
        View view = map.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                map.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onFetchFailed(@NotNull String type) {
        switch (type) {
            case "get_vod_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putBoolean("movieCategoryApiStatus", false);
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                // runImportStep(stepMovies) re-checks movieDataApiStatus, so movie streams are
                // still requested after the movie category request fails.
                runImportStep(stepMovies);
                break;
            }

            case "get_vod_streams": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putBoolean("movieDataApiStatus", false);
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                runImportStep(stepMovieStreams);
                break;
            }

            case "get_vod_info": {
                // Skips the movie whose info failed so the loop reaches the end of the list.
                vodInfoIndex++;
                fetchNextVodInfo();
                break;
            }

            case "get_series_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("SeriesCatStatus", "0");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                runImportStep(stepSeries);
                break;
            }

            case "get_series": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("SeriesDataStatus", "0");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                SharedPreferences prefs = AppPrefs.prefs;
                // When live TV is hidden both live sections are skipped.
                if (prefs != null && prefs.getBoolean("hideLiveTv", false)) {
                    runImportStep(stepBackdrop);
                } else {
                    runImportStep(stepLiveCategories);
                }
                break;
            }

            case "get_live_categories": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("liveCatStatus", "0");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                SharedPreferences prefs = AppPrefs.prefs;
                if (prefs != null && prefs.getBoolean("hideLiveTv", false)) {
                    runImportStep(stepBackdrop);
                } else {
                    runImportStep(stepLiveStreams);
                }
                break;
            }

            case "get_live_streams": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("liveDataStatus", "0");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                runImportStep(stepBackdrop);
                break;
            }

            default:
                break;
        }
    }

    public final void showAds() {
        // Called on every status update, so banner loading is requested again at each step.
        loadBannerAds((RelativeLayout) findCachedViewById(R.id.rl_ads));
    }

    /**
     * Runs the movie info loop one request at a time: each get_vod_info response or failure adds
     * one to vodInfoIndex and calls this again. Within this class only this method writes
     * backdropDataStatus, always to "1", so once the loop has begun, resetBackdropTable and the
     * backdrop step send the flow to navigateAfterImport instead of rebuilding.
     */
    public final void fetchNextVodInfo() {
        if (AppPrefs.editor != null) {
            AppPrefs.editor.putString("backdropDataStatus", "1");
        }
        if (AppPrefs.editor != null) {
            AppPrefs.editor.apply();
        }
        try {
            // A null or empty movie list goes straight to series backdrops.
            if (movies != null && !movies.isEmpty()) {
                // Reaching index size ends the loop and moves on to series backdrops instead
                // of issuing another request. Example: with 3 movies, info is requested for
                // indexes 0, 1 and 2, and index 3 hands over to saveBackdropSeries.
                if (vodInfoIndex >= movies.size()) {
                    saveBackdropSeries();
                } else {
                    StreamDataModel movie = movies.get(vodInfoIndex);
                    getVodInfo(movie, serverUrl, "get_vod_info", this);
                }
            } else {
                saveBackdropSeries();
            }
        } catch (Exception e) {
            // Any exception ends the import without saving series backdrops.
            navigateAfterImport();
        }
    }

    /**
     * Given the step just finished, finds the first section whose flag is still "0" in the order
     * movie streams, series categories, series, live categories, live streams, backdrop, and
     * issues that request; the callbacks come back here with the next id. Live sections are
     * skipped when AppPrefs.isLiveHidden() is true. Example: stepSeries with SeriesDataStatus "1",
     * live hidden and backdropDataStatus "0" calls resetBackdropTable. Unknown ids navigate away.
     */
    public final void runImportStep(String step) {
        // This branch does not call showUpdateStatus, so the screen keeps the labels set before
        // it.
        if (stepMovies.equals(step)) {
            SharedPreferences prefs = AppPrefs.prefs;
            // Missing prefs count as not fetched, so movie streams are requested.
            if (prefs == null || !prefs.getBoolean("movieDataApiStatus", false)) {
                getStreams(serverUrl, "get_vod_streams");
            } else if ("0".equals(AppPrefs.getSeriesCategoryStatus())) {
                getCategories(serverUrl, "get_series_categories");
            } else if ("0".equals(AppPrefs.getSeriesDataStatus())) {
                getSeries(serverUrl, this, "get_series");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveCategoryStatus())) {
                getCategories(serverUrl, "get_live_categories");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveDataStatus())) {
                getStreams(serverUrl, "get_live_streams");
            } else {
                // All content flags are set, so only the backdrop flag is left: "0" rebuilds,
                // anything else leaves.
                if ("0".equals(AppPrefs.getBackdropDataStatus())) {
                    resetBackdropTable();
                } else {
                    navigateAfterImport();
                }
            }
        } else if (stepMovieStreams.equals(step)) {
            // Labels are updated before the next request is chosen.
            showUpdateStatus(stepMovieStreams);
            if ("0".equals(AppPrefs.getSeriesCategoryStatus())) {
                getCategories(serverUrl, "get_series_categories");
            } else if ("0".equals(AppPrefs.getSeriesDataStatus())) {
                getSeries(serverUrl, this, "get_series");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveCategoryStatus())) {
                getCategories(serverUrl, "get_live_categories");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveDataStatus())) {
                getStreams(serverUrl, "get_live_streams");
            } else {
                if ("0".equals(AppPrefs.getBackdropDataStatus())) {
                    resetBackdropTable();
                } else {
                    navigateAfterImport();
                }
            }
        } else if (stepSeries.equals(step)) {
            showUpdateStatus(stepSeries);
            if ("0".equals(AppPrefs.getSeriesDataStatus())) {
                getSeries(serverUrl, this, "get_series");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveCategoryStatus())) {
                getCategories(serverUrl, "get_live_categories");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveDataStatus())) {
                getStreams(serverUrl, "get_live_streams");
            } else {
                if ("0".equals(AppPrefs.getBackdropDataStatus())) {
                    resetBackdropTable();
                } else {
                    navigateAfterImport();
                }
            }
        } else if (stepLiveCategories.equals(step)) {
            showUpdateStatus(stepLiveCategories);
            // This branch and the next two read prefs directly, treating missing prefs or keys as
            // "0", and do not check isLiveHidden; in this class their ids are only passed when
            // hideLiveTv is false.
            SharedPreferences prefs = AppPrefs.prefs;
            String liveCatStatus = prefs != null ? prefs.getString("liveCatStatus", "0") : null;
            if (liveCatStatus == null) {
                liveCatStatus = "0";
            }
            if ("0".equals(liveCatStatus)) {
                getCategories(serverUrl, "get_live_categories");
            } else {
                String liveDataStatus = prefs != null ? prefs.getString("liveDataStatus", "0") : null;
                if (liveDataStatus == null) {
                    liveDataStatus = "0";
                }
                if ("0".equals(liveDataStatus)) {
                    getStreams(serverUrl, "get_live_streams");
                } else {
                    String backdropDataStatus = prefs != null ? prefs.getString("backdropDataStatus", "0") : null;
                    if (backdropDataStatus == null) {
                        backdropDataStatus = "0";
                    }
                    if ("0".equals(backdropDataStatus)) {
                        resetBackdropTable();
                    } else {
                        navigateAfterImport();
                    }
                }
            }
        } else if (stepLiveStreams.equals(step)) {
            showUpdateStatus(stepLiveStreams);
            SharedPreferences prefs = AppPrefs.prefs;
            String liveDataStatus = prefs != null ? prefs.getString("liveDataStatus", "0") : null;
            if (liveDataStatus == null) {
                liveDataStatus = "0";
            }
            if ("0".equals(liveDataStatus)) {
                getStreams(serverUrl, "get_live_streams");
            } else {
                String backdropDataStatus = prefs != null ? prefs.getString("backdropDataStatus", "0") : null;
                if (backdropDataStatus == null) {
                    backdropDataStatus = "0";
                }
                if ("0".equals(backdropDataStatus)) {
                    resetBackdropTable();
                } else {
                    navigateAfterImport();
                }
            }
        } else if (stepBackdrop.equals(step)) {
            // Also reached after live streams, so no content flag is checked here.
            SharedPreferences prefs = AppPrefs.prefs;
            String backdropDataStatus = prefs != null ? prefs.getString("backdropDataStatus", "0") : null;
            if (backdropDataStatus == null) {
                backdropDataStatus = "0";
            }
            if ("0".equals(backdropDataStatus)) {
                resetBackdropTable();
            } else {
                navigateAfterImport();
            }
        } else {
            // Any id not listed above ends the import.
            navigateAfterImport();
        }
    }

    /**
     * Rebuilds backdrop data only while backdropDataStatus is "0": drops table_back_drop through
     * its own M3uImporter, calls that importer's onCreate on the same database, closes it, then
     * loads stored movie streams into movies and starts the info loop at the current vodInfoIndex.
     */
    public final void resetBackdropTable() {
        SharedPreferences prefs = AppPrefs.prefs;
        String backdropDataStatus = prefs != null ? prefs.getString("backdropDataStatus", "0") : null;
        if (backdropDataStatus == null) {
            backdropDataStatus = "0";
        }
        if ("0".equals(backdropDataStatus)) {
            M3uImporter x = new M3uImporter(this);
            try {
                SQLiteDatabase writableDatabase = x.getWritableDatabase();
                x.db = writableDatabase;
                if (writableDatabase != null) {
                    writableDatabase.execSQL("DROP TABLE IF EXISTS table_back_drop");
                    x.onCreate(writableDatabase);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closed in finally so the connection opened here is released even when the drop
                // throws.
                if (x.db != null) {
                    x.db.close();
                }
            }

            // Reads through streamDatabase, not through the importer used for the drop.
            movies = streamDatabase.getStreams("movie");
            fetchNextVodInfo();
        } else {
            navigateAfterImport();
        }
    }

    /**
     * Replaces stored categories of one type: deletes rows of table_categories whose category_type
     * equals type, bulk adds the new list, then calls runImportStep(nextStep). The work runs in a
     * coroutine launched on the main dispatcher through CoroutineWork, and the next step is called
     * from inside it, so the next request starts only after the save. A null or empty list keeps
     * existing rows and just continues.
     */
    public final void saveCategories(ArrayList<CategoryModel> categoryModelArrayList, String type, String nextStep) {
        if (categoryModelArrayList != null && !categoryModelArrayList.isEmpty()) {
            Function1<Continuation<? super Unit>, Object> work = continuation -> {
                M3uImporter database = streamDatabase;
                try {
                    SQLiteDatabase writableDatabase = database.getWritableDatabase();
                    database.db = writableDatabase;
                    if (writableDatabase != null) {
                        // The type is passed as a bound argument; for example "movie" deletes only
                        // movie categories and leaves series and live rows.
                        writableDatabase.delete("table_categories", "category_type=?", new String[]{type});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closed in finally so the delete's connection is released even on failure;
                    // the bulk add below still runs.
                    if (database.db != null) {
                        database.db.close();
                    }
                }
                streamDatabase.addAllCategoryBulk(categoryModelArrayList, type, false);
                runImportStep(nextStep);
                return Unit.INSTANCE;
            };
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineWork(work, null));
        } else {
            runImportStep(nextStep);
        }
    }

    /**
     * Replaces stored streams of one type by dropping its whole table, named by
     * TableNames.forType, and calling onCreate on the same database, then saves the new list and
     * continues with nextStep. Unlike saveCategories, the whole table is rebuilt rather than rows
     * deleted. It runs in a coroutine on the main dispatcher, and a null or empty list keeps old
     * data and just continues.
     */
    public final void saveStreamData(ArrayList<StreamDataModel> arrayList, String type, String nextStep) {
        if (arrayList != null && !arrayList.isEmpty()) {
            Function1<Continuation<? super Unit>, Object> work = continuation -> {
                M3uImporter database = streamDatabase;
                try {
                    database.db = database.getWritableDatabase();
                    String tableName = TableNames.forType(type);
                    SQLiteDatabase db = database.db;
                    if (db != null) {
                        // The table name comes from TableNames.forType; in this class type is only
                        // "movie", "live" or "series".
                        db.execSQL("DROP TABLE IF EXISTS " + tableName);
                        database.onCreate(db);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (database.db != null) {
                        database.db.close();
                    }
                }
                // Saving starts after the drop connection has been closed, and the next step runs
                // only after it returns.
                M3uImporter.saveStreams$default(streamDatabase, arrayList, type, false, 4);
                runImportStep(nextStep);
                return Unit.INSTANCE;
            };
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CoroutineWork(work, null));
        } else {
            runImportStep(nextStep);
        }
    }

    /**
     * Last stage of the backdrop loop: reads stored series through a new M3uImporter, keeps those
     * with a backdrop path or a cover, and stores them as "backdrop" streams. Example: three
     * series, one with only a cover, one with only a backdrop and one with neither, store two
     * rows. Each branch then calls navigateAfterImport.
     */
    public final void saveBackdropSeries() {
        ArrayList<StreamDataModel> model = new ArrayList<>();
        ArrayList<StreamDataModel> findSeries = new M3uImporter(this).getStreams("series");
        if (!findSeries.isEmpty()) {
            for (StreamDataModel streamDataModel : findSeries) {
                // Keep series that have at least one of the two images
                CharSequence backdropPath = streamDataModel.backdropPath;
                CharSequence cover = streamDataModel.cover;
                if ((backdropPath == null || backdropPath.length() == 0) && (cover == null || cover.length() == 0)) {
                    continue;
                }
                model.add(streamDataModel);
            }
            if (!model.isEmpty()) {
                new M3uImporter(this).saveStreams(model, "backdrop", false);
                navigateAfterImport();
            } else {
                navigateAfterImport();
            }
        } else {
            navigateAfterImport();
        }
    }

    /**
     * Sets the three section labels and the headline for the section in progress: ids 0, 1 and 6
     * show movies updating, 2 and 3 show series, 4 and 5 show live. Sections already passed show
     * completed, and later ones show waiting, or completed when dropOnly is set. Any other id
     * leaves the screen unchanged.
     */
    public final void showUpdateStatus(String step) {
        if (stepStart.equals(step) || stepMovies.equals(step) || stepBackdrop.equals(step)) {
            showAds();
            TextView tvMovieStatus = (TextView) findCachedViewById(R.id.tvMovieStatus);
            if (tvMovieStatus != null) {
                tvMovieStatus.setText(getString(R.string.updating));
            }
            TextView tvSeriesStatus = (TextView) findCachedViewById(R.id.tvSeriesStatus);
            if (tvSeriesStatus != null) {
                // Example: a movie-only refresh sets dropOnly, so series and live read completed
                // while movies read updating.
                tvSeriesStatus.setText(dropOnly ? getString(R.string.completed) : getString(R.string.waiting));
            }
            TextView tvLiveStatus = (TextView) findCachedViewById(R.id.tvLiveStatus);
            if (tvLiveStatus != null) {
                tvLiveStatus.setText(dropOnly ? getString(R.string.completed) : getString(R.string.waiting));
            }

            // Headline is now_update, the section name, then please_wait on a new line.
            String text = getString(R.string.now_update) + " " + getString(R.string.movies) + ". \n"
                    + getString(R.string.please_wait);
            TextView tvImportingStreams = (TextView) findCachedViewById(R.id.tvImportingStreams);
            if (tvImportingStreams != null) {
                tvImportingStreams.setText(text);
            }
        } else if (stepMovieStreams.equals(step) || stepSeries.equals(step)) {
            showAds();
            TextView tvMovieStatus = (TextView) findCachedViewById(R.id.tvMovieStatus);
            if (tvMovieStatus != null) {
                tvMovieStatus.setText(getString(R.string.completed));
            }
            TextView tvSeriesStatus = (TextView) findCachedViewById(R.id.tvSeriesStatus);
            if (tvSeriesStatus != null) {
                tvSeriesStatus.setText(getString(R.string.updating));
            }
            TextView tvLiveStatus = (TextView) findCachedViewById(R.id.tvLiveStatus);
            if (tvLiveStatus != null) {
                tvLiveStatus.setText(dropOnly ? getString(R.string.completed) : getString(R.string.waiting));
            }

            String text = getString(R.string.now_update) + " " + getString(R.string.series) + ". \n"
                    + getString(R.string.please_wait);
            TextView tvImportingStreams = (TextView) findCachedViewById(R.id.tvImportingStreams);
            if (tvImportingStreams != null) {
                tvImportingStreams.setText(text);
            }
        } else if (stepLiveCategories.equals(step) || stepLiveStreams.equals(step)) {
            showAds();
            TextView tvMovieStatus = (TextView) findCachedViewById(R.id.tvMovieStatus);
            if (tvMovieStatus != null) {
                tvMovieStatus.setText(getString(R.string.completed));
            }
            TextView tvSeriesStatus = (TextView) findCachedViewById(R.id.tvSeriesStatus);
            if (tvSeriesStatus != null) {
                tvSeriesStatus.setText(getString(R.string.completed));
            }
            TextView tvLiveStatus = (TextView) findCachedViewById(R.id.tvLiveStatus);
            if (tvLiveStatus != null) {
                tvLiveStatus.setText(getString(R.string.updating));
            }
            String text = getString(R.string.now_update) + " " + getString(R.string.live) + ". \n"
                    + getString(R.string.please_wait);
            TextView tvImportingStreams = (TextView) findCachedViewById(R.id.tvImportingStreams);
            if (tvImportingStreams != null) {
                tvImportingStreams.setText(text);
            }
        }
    }

    /**
     * Picks a toast from action and requestCount, then opens the next screen and finishes this
     * activity so it leaves the back stack. The movie and series refresh checks come first, then
     * "already data loaded" and a zero requestCount, which only log; otherwise the summary message
     * depends on hideLiveTv.
     */
    public final void navigateAfterImport() {
        if (action != null && action.contains(" drop only movie")) {
            CustomToast.showToast(
                    AppActivity.getAppContext(),
                    getString(R.string.refresh_movie_successfully),
                    2000,
                    1
            ).show();
        } else if (action != null && action.contains("drop only series")) {
            CustomToast.showToast(
                    AppActivity.getAppContext(),
                    getString(R.string.refresh_series_successfully),
                    2000,
                    1
            ).show();
        } else if (action != null && action.contains("already data loaded")) {
            Log.i("ImportActivity", "");
        } else if (requestCount == 0) {
            Log.i("ImportActivity", "");
        } else {
            SharedPreferences prefs = AppPrefs.prefs;
            if (prefs != null && prefs.getBoolean("hideLiveTv", false)) {
                CustomToast.showToast(
                        AppActivity.getAppContext(),
                        getString(R.string.only_movie_series_update_messages),
                        2000,
                        1
                ).show();
            } else {
                CustomToast.showToast(
                        AppActivity.getAppContext(),
                        getString(R.string.movie_series_update_message),
                        2000,
                        1
                ).show();
            }
        }
        // Example: with neither key stored, epg_api_status reads false and external_epg reads
        // true, so ImportEPGActivity opens. Setting epg_api_status true or external_epg false
        // opens DashboardActivity instead.
        SharedPreferences prefs = AppPrefs.prefs;
        if ((prefs == null || !prefs.getBoolean("epg_api_status", false))
                && (prefs == null || prefs.getBoolean("external_epg", true))) {
            startActivity(new Intent(this, ImportEPGActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, DashboardActivity.class));
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // The orientation passed on is read from the current resources, not from newConfig.
        super.onConfigurationChanged(newConfig);
        AppUtils.onOrientationChanged(getResources().getConfiguration().orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.applyAppSettings(this);
        setContentView(R.layout.activity_import);
        streamDatabase = new M3uImporter(this);
        SharedPreferences loginPrefs = LoginPrefs.prefs;
        String url = loginPrefs != null ? loginPrefs.getString("url", "") : null;
        serverUrl = url != null ? url : "";

        // Hides the live row when live TV is hidden, so its label is never shown.
        if (AppPrefs.isLiveHidden()) {
            LinearLayout llLive = (LinearLayout) findCachedViewById(R.id.ll_live);
            if (llLive != null) {
                llLive.setVisibility(View.GONE);
            }
        } else {
            LinearLayout llLive = (LinearLayout) findCachedViewById(R.id.ll_live);
            if (llLive != null) {
                llLive.setVisibility(View.VISIBLE);
            }
        }
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getAction();
        }
        // The action substrings decide which section the screen shows as in progress; any other or
        // null action is a full import.
        if (action != null && action.contains(" drop only movie")) {
            dropOnly = true;
            showUpdateStatus(stepMovies);
        } else if (action != null && action.contains("drop only series")) {
            dropOnly = true;
            showUpdateStatus(stepSeries);
        } else if (action != null && action.contains(" drop only live")) {
            dropOnly = true;
            showUpdateStatus(stepLiveStreams);
        } else {
            dropOnly = false;
            showUpdateStatus(stepStart);
            TextView tvImportingStreams = (TextView) findCachedViewById(R.id.tvImportingStreams);
            if (tvImportingStreams != null) {
                tvImportingStreams.setText(getString(R.string.downloads_movies));
            }
        }

        // Requests start only when DialogUtils.isConnected() returns true.
        if (DialogUtils.isConnected()) {
            SharedPreferences prefs = AppPrefs.prefs;
            // When prefs is null this branch is taken, so the later branches can call
            // prefs.getBoolean without a null check.
            if (prefs == null || !prefs.getBoolean("movieCategoryApiStatus", false)) {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("date", CommonUtils.getCurrentDate());
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                // Each branch starts one request and adds one to requestCount.
                requestCount += 1;
                showUpdateStatus(stepStart);
                getCategories(serverUrl, "get_vod_categories");
            } else if (!prefs.getBoolean("movieDataApiStatus", false)) {
                requestCount += 1;
                showUpdateStatus(stepMovies);
                getStreams(serverUrl, "get_vod_streams");
            } else if ("0".equals(AppPrefs.getSeriesCategoryStatus())) {
                showUpdateStatus(stepMovieStreams);
                requestCount += 1;
                getCategories(serverUrl, "get_series_categories");
            } else if ("0".equals(AppPrefs.getSeriesDataStatus())) {
                requestCount += 1;
                showUpdateStatus(stepSeries);
                getSeries(serverUrl, this, "get_series");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveCategoryStatus())) {
                requestCount += 1;
                showUpdateStatus(stepLiveCategories);
                getCategories(serverUrl, "get_live_categories");
            } else if (!AppPrefs.isLiveHidden() && "0".equals(AppPrefs.getLiveDataStatus())) {
                requestCount += 1;
                showUpdateStatus(stepLiveStreams);
                getStreams(serverUrl, "get_live_streams");
            } else {
                // Nothing pending: navigates with requestCount 0, so no summary toast appears.
                navigateAfterImport();
            }
        }
        // The EPG row is always hidden on this screen.
        LinearLayout llEPG = (LinearLayout) findCachedViewById(R.id.ll_EPG);
        if (llEPG != null) {
            llEPG.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        SharedPreferences prefs = AppPrefs.prefs;
        String language = prefs != null ? prefs.getString("language", "en") : null;
        if (language == null) {
            language = "en";
        }
        if (!"en".equals(language)) {
            CommonUtils.applyLanguage(this);
        }
    }

    @Override
    public void onStreamsLoaded(@Nullable ArrayList<StreamDataModel> arrayList, @NotNull String actionType) {
        switch (actionType) {
            case "get_vod_streams": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putBoolean("movieDataApiStatus", true);
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                saveStreamData(arrayList, "movie", stepMovieStreams);
                break;
            }

            case "get_live_streams": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("liveDataStatus", "1");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                // Live streams are the last content section, so the chain continues to the
                // backdrop step.
                saveStreamData(arrayList, "live", stepBackdrop);
                break;
            }

            case "get_vod_info": {
                try {
                    // Only the first element of the info result is read.
                    if (arrayList != null && !arrayList.isEmpty()) {
                        StreamDataModel info = arrayList.get(0);
                        String backdropPath = info.backdropPath;
                        String plot = info.plot;
                        String youtubeTrailer = info.youtubeTrailer;
                        // The save task is launched only when at least one of the backdrop path,
                        // plot or trailer is non-empty. launch returns without waiting, so the
                        // next info request may start before the save runs.
                        if ((backdropPath != null && backdropPath.length() != 0)
                                || (plot != null && plot.length() != 0)
                                || (youtubeTrailer != null && youtubeTrailer.length() != 0)) {
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                                    EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new CoroutineWork(new SaveVodInfoTask(this, arrayList, null), null));
                        }
                    }
                    vodInfoIndex++;
                    fetchNextVodInfo();
                } catch (Exception e) {
                    // Even when handling the result throws, the index still moves on so one bad
                    // response does not stop the loop.
                    vodInfoIndex++;
                    fetchNextVodInfo();
                }
                break;
            }

            case "get_series": {
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.putString("SeriesDataStatus", "1");
                }
                if (AppPrefs.editor != null) {
                    AppPrefs.editor.apply();
                }
                SharedPreferences prefs = AppPrefs.prefs;
                // With hideLiveTv set, live sections are skipped.
                if (prefs != null && prefs.getBoolean("hideLiveTv", false)) {
                    saveStreamData(arrayList, "series", stepBackdrop);
                } else {
                    saveStreamData(arrayList, "series", stepLiveCategories);
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds the API service for url, reads username and password from LoginPrefs with empty
     * strings for missing values, and passes the category request for type a CategoriesCallback
     * built with this activity. Any exception while building it goes to onFetchFailed with the
     * same type, so the chain still moves on.
     */
    private void getCategories(String url, String type) {
        try {
            ApiService service = RetrofitClient.getClient(url).b(ApiService.class);
            SharedPreferences usernamePrefs = LoginPrefs.prefs;
            String username = usernamePrefs != null ? usernamePrefs.getString("username", "") : null;
            if (username == null) {
                username = "";
            }
            String password = "";
            SharedPreferences passwordPrefs = LoginPrefs.prefs;
            if (passwordPrefs != null) {
                String savedPassword = passwordPrefs.getString("password", "");
                if (savedPassword != null) {
                    password = savedPassword;
                }
            }
            d_2<ArrayList<CategoryModel>> call = service.getCategories(username, password, type);
            if (call != null) {
                call.S(new CategoriesCallback(this, type));
            }
        } catch (Exception e) {
            onFetchFailed(type);
        }
    }

    /**
     * Same pattern as getCategories for stream lists, with a StreamsCallback; in this class type
     * is "get_vod_streams" or "get_live_streams".
     */
    private void getStreams(String url, String type) {
        try {
            ApiService service = RetrofitClient.getClient(url).b(ApiService.class);
            SharedPreferences usernamePrefs = LoginPrefs.prefs;
            String username = usernamePrefs != null ? usernamePrefs.getString("username", "") : null;
            if (username == null) {
                username = "";
            }
            String password = "";
            SharedPreferences passwordPrefs = LoginPrefs.prefs;
            if (passwordPrefs != null) {
                String savedPassword = passwordPrefs.getString("password", "");
                if (savedPassword != null) {
                    password = savedPassword;
                }
            }
            d_2<ArrayList<StreamDataModel>> call = service.getStreams(username, password, type);
            if (call != null) {
                call.S(new StreamsCallback(this, type));
            }
        } catch (Exception e) {
            onFetchFailed(type);
        }
    }

    /**
     * Same pattern, but reports to the given callBack rather than to this activity, and prints the
     * exception before calling callBack.onFetchFailed.
     */
    private void getSeries(String url, ApiCallback callBack, String type) {
        try {
            ApiService service = RetrofitClient.getClient(url).b(ApiService.class);
            SharedPreferences usernamePrefs = LoginPrefs.prefs;
            String username = usernamePrefs != null ? usernamePrefs.getString("username", "") : null;
            if (username == null) {
                username = "";
            }
            String password = "";
            SharedPreferences passwordPrefs = LoginPrefs.prefs;
            if (passwordPrefs != null) {
                String savedPassword = passwordPrefs.getString("password", "");
                if (savedPassword != null) {
                    password = savedPassword;
                }
            }
            d_2<k_2> call = service.getSeries(username, password, type);
            if (call != null) {
                call.S(new SeriesCallback(callBack, type));
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFetchFailed(type);
        }
    }

    /**
     * Requests info for one movie by its streamId and gives the VodInfoCallback the model. An
     * exception goes to callBack.onFetchFailed with type "get_vod_info", which moves the loop to
     * the next index.
     */
    private void getVodInfo(StreamDataModel model, String url, String type, ApiCallback callBack) {
        try {
            ApiService service = RetrofitClient.getClient(url).b(ApiService.class);
            SharedPreferences usernamePrefs = LoginPrefs.prefs;
            String username = usernamePrefs != null ? usernamePrefs.getString("username", "") : null;
            if (username == null) {
                username = "";
            }
            String password = "";
            SharedPreferences passwordPrefs = LoginPrefs.prefs;
            if (passwordPrefs != null) {
                String savedPassword = passwordPrefs.getString("password", "");
                if (savedPassword != null) {
                    password = savedPassword;
                }
            }
            d_2<n_2> call = service.getVodInfo(username, password, type, model.streamId);
            if (call != null) {
                call.S(new VodInfoCallback(model, callBack, type));
            }
        } catch (Exception e) {
            callBack.onFetchFailed(type);
        }
    }
}
