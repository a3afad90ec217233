/*
 * Fills the sections of a home screen held by PlaybackFragmentHost, acting as a one-argument
 * Kotlin callback whose fixed kind selects the section. Kind 0 ignores its Boolean and asks the
 * host to refresh. Kinds 1 and above pass a list to updateList, which writes host fields such as
 * movieList, seriesList, playlistList and the adapters, and binds RecyclerViews through
 * host.binding. Kind 3 falls back to movieList and seriesList when its own list is empty, so it
 * depends on kinds 1 and 2 having stored them first. The movie, series, playlist and recent
 * sections pass their container to c_2.o0 when they have data and to c_2.L otherwise.
 */
package app.ui2;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.adapters.CategoryAdapter2;
import app.ui.adapters.StreamAdapter;
import app.ui.binding.FragmentHomeBinding;
import app.solnevex.StreamOptionsMenu;
import app.prefs.AppPreferences;

import androidx.viewbinding.ViewBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;

public final class ContentListCallback extends Lambda implements Function1 {
    /**
     * Fixed per instance. Values 6 and above take the recent-series default branch of updateList.
     */
    public final int kind;
    public final PlaybackFragmentHost fragment;

    public ContentListCallback(PlaybackFragmentHost fragment, int kind) {
        // Arity one, matching the single argument that Function1 passes to invoke.
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object boxedResult) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                {
                    // The value is never read: true and false both lead to refreshContent, while
                    // an argument that is not a Boolean fails the cast.
                    Boolean bool = (Boolean) boxedResult;
                    fragment.refreshContent();
                    return unit;
                }
            case 1:
                updateList((ArrayList) boxedResult);
                return unit;
            case 2:
                updateList((ArrayList) boxedResult);
                return unit;
            case 3:
                updateList((ArrayList) boxedResult);
                return unit;
            case 4:
                updateList((ArrayList) boxedResult);
                return unit;
            case 5:
                updateList((ArrayList) boxedResult);
                return unit;
            default:
                updateList((ArrayList) boxedResult);
                return unit;
        }
    }

    /**
     * Each case handles one home-screen section, and every path reads host.binding, so it must
     * still be set when a result arrives.
     */
    public final void updateList(ArrayList result) {
        int kind = this.kind;
        PlaybackFragmentHost host = this.fragment;
        switch (kind) {
            case 1:
                // The list is stored even when it is null or empty, so kind 3 later sees exactly
                // this value.
                host.movieList = result;
                if (result != null && !result.isEmpty()) {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).moviesContainer, true);
                    Context context = host.requireContext();
                    le.d_2.f(context, "requireContext()");
                    StreamOptionsMenu optionsManager = host.createOptionsMenu();
                    // A new adapter is built on every non-empty update rather than reused. The
                    // RecyclerView is pointed at it and its title is set to "-1" before the stored
                    // list is submitted.
                    host.movieAdapter = new StreamAdapter(context, "movie", false, host, optionsManager);
                    ViewBinding homeBinding = host.binding;
                    le.d_2.d(homeBinding);
                    ((FragmentHomeBinding) homeBinding).movieRecycler.setAdapter(host.movieAdapter);
                    StreamAdapter movieAdapter = host.movieAdapter;
                    if (movieAdapter != null) {
                        movieAdapter.title = "-1";
                    }
                    if (movieAdapter != null) {
                        movieAdapter.submitList(host.movieList);
                    }
                } else {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).moviesContainer, true);
                }
                return;
            case 2:
                // Mirrors the movie case using the series fields and the "series" type, and it
                // also builds a fresh adapter each time.
                host.seriesList = result;
                if (result != null && !result.isEmpty()) {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).seriesContainer, true);
                    Context context = host.requireContext();
                    le.d_2.f(context, "requireContext()");
                    StreamOptionsMenu optionsManager = host.createOptionsMenu();
                    host.seriesAdapter = new StreamAdapter(context, "series", false, host, optionsManager);
                    ViewBinding homeBinding = host.binding;
                    le.d_2.d(homeBinding);
                    ((FragmentHomeBinding) homeBinding).seriesRecycler.setAdapter(host.seriesAdapter);
                    StreamAdapter seriesAdapter = host.seriesAdapter;
                    if (seriesAdapter != null) {
                        seriesAdapter.title = "-1";
                    }
                    if (seriesAdapter != null) {
                        seriesAdapter.submitList(host.seriesList);
                    }
                } else {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).seriesContainer, true);
                }
                return;
            case 3:
                {
                    // Builds the list for updateAllItems. A non-empty result is copied as it is.
                    // Otherwise movieList and then seriesList are concatenated, so with no result,
                    // 3 movies and 2 series the list holds 5 items with the movies first.
                    ArrayList arrayList = new ArrayList<>();
                    if (result != null && !result.isEmpty()) {
                        if (!result.isEmpty()) {
                            arrayList.addAll(result);
                        }
                    } else {
                        Collection movies = host.movieList;
                        if (movies != null && !movies.isEmpty()) {
                            ArrayList movieList = host.movieList;
                            le.d_2.d(movieList);
                            arrayList.addAll(movieList);
                        }
                        Collection series = host.seriesList;
                        if (series != null && !series.isEmpty()) {
                            ArrayList seriesList = host.seriesList;
                            le.d_2.d(seriesList);
                            arrayList.addAll(seriesList);
                        }
                    }
                    int limitDp = PlaybackFragmentHost.DEFAULT_LIMIT;
                    host.getClass();
                    // Any exception from the binding calls or from updateAllItems is handled the
                    // same way as an empty list, and it is not rethrown to the caller.
                    try {
                        if (!arrayList.isEmpty()) {
                            ViewBinding binding = host.binding;
                            le.d_2.d(binding);
                            com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).emptyView, true);
                            ViewBinding homeBinding = host.binding;
                            le.d_2.d(homeBinding);
                            com.bumptech.glide.c_2.o0(((FragmentHomeBinding) homeBinding).contentView, true);
                            // The merged list is passed here, which holds result when it is not empty.
                            host.updateAllItems(arrayList);
                        } else {
                            ViewBinding binding = host.binding;
                            le.d_2.d(binding);
                            com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).emptyView, true);
                        }
                    } catch (Exception ignored) {
                        ViewBinding binding = host.binding;
                        le.d_2.d(binding);
                        com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).emptyView, true);
                    }
                    return;
                }
            case 4:
                // Unlike movies and series, the playlist adapter and its vertical
                // LinearLayoutManager (orientation 1, not reversed) are built only while
                // playlistAdapter is null. Later calls just submit the new list to the same
                // adapter.
                host.playlistList = result;
                if (result != null && !result.isEmpty()) {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).playlistContainer, true);
                    if (host.playlistAdapter == null) {
                        Context context = host.requireContext();
                        le.d_2.f(context, "requireContext()");
                        StreamOptionsMenu optionsManager = host.createOptionsMenu();
                        host.playlistAdapter = new CategoryAdapter2(context, "playlist", optionsManager, host);
                        ViewBinding homeBinding = host.binding;
                        le.d_2.d(homeBinding);
                        FragmentHomeBinding h = (FragmentHomeBinding) homeBinding;
                        Context layoutContext = host.getContext();
                        LinearLayoutManager manager = new LinearLayoutManager(layoutContext, 1, false);
                        h.playlistRecycler.setLayoutManager(manager);
                        ViewBinding recyclerBinding = host.binding;
                        le.d_2.d(recyclerBinding);
                        ((FragmentHomeBinding) recyclerBinding).playlistRecycler.setAdapter(host.playlistAdapter);
                    }
                    CategoryAdapter2 categoryAdapter = host.playlistAdapter;
                    if (categoryAdapter != null) {
                        ArrayList playlistList = host.playlistList;
                        // A null playlistList would be replaced by an empty list rather than
                        // passed on.
                        categoryAdapter.submitList(playlistList == null ? new ArrayList<>() : playlistList);
                    }
                } else {
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).playlistContainer, true);
                }
                return;
            case 5:
                {
                    int limitDp = PlaybackFragmentHost.DEFAULT_LIMIT;
                    if (result != null) {
                        host.getClass();
                        if (!result.isEmpty()) {
                            // login_type defaults to "xtream code api" when preferences are absent
                            // or return a null string. continueWatchTitle is set to the
                            // continues_watch string only when le.d_2.b returns true for the
                            // "xtream code m3u" literal and that type; otherwise the title is left
                            // as it was.
                            SharedPreferences preferences = AppPreferences.preferences;
                            String loginType = "xtream code api";
                            if (preferences != null) {
                                String stored = preferences.getString("login_type", "xtream code api");
                                if (stored != null) {
                                    loginType = stored;
                                }
                            }
                            if (le.d_2.b("xtream code m3u", loginType)) {
                                ViewBinding binding = host.binding;
                                le.d_2.d(binding);
                                FragmentHomeBinding homeBinding = (FragmentHomeBinding) binding;
                                String title = host.getString(R.string.continues_watch);
                                homeBinding.continueWatchTitle.setText(title);
                            }
                            ViewBinding binding = host.binding;
                            le.d_2.d(binding);
                            com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).recentMoviesContainer, true);
                            // getContext is used here instead of requireContext. With no context,
                            // the container has already gone to c_2.o0, no adapter is built, and
                            // the method returns without reaching the c_2.L fallback below.
                            Context context = host.getContext();
                            if (context != null) {
                                StreamOptionsMenu optionsManager = host.createOptionsMenu();
                                host.recentMoviesAdapter = new StreamAdapter(context, "recent_watch_movie", false, host, optionsManager);
                                ViewBinding homeBinding = host.binding;
                                le.d_2.d(homeBinding);
                                ((FragmentHomeBinding) homeBinding).recentMoviesRecycler.setAdapter(host.recentMoviesAdapter);
                                StreamAdapter streamAdapter = host.recentMoviesAdapter;
                                if (streamAdapter != null) {
                                    streamAdapter.title = "-4";
                                }
                                if (streamAdapter != null) {
                                    // The recent list is submitted directly and is not stored on
                                    // the host, unlike the movie, series and playlist lists.
                                    streamAdapter.submitList(result);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Reached only for a null or empty result.
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).recentMoviesContainer, true);
                    return;
                }
            default:
                {
                    // Recent series follow the recent-movie path, except that they use
                    // requireContext, make no login-type title change, and build their adapter
                    // with the "recent_watch_series" type and the same "-4" title.
                    int limitDp = PlaybackFragmentHost.DEFAULT_LIMIT;
                    if (result != null) {
                        host.getClass();
                        if (!result.isEmpty()) {
                            ViewBinding binding = host.binding;
                            le.d_2.d(binding);
                            com.bumptech.glide.c_2.o0(((FragmentHomeBinding) binding).recentSeriesContainer, true);
                            Context context = host.requireContext();
                            le.d_2.f(context, "requireContext()");
                            StreamOptionsMenu optionsManager = host.createOptionsMenu();
                            host.recentSeriesAdapter = new StreamAdapter(context, "recent_watch_series", false, host, optionsManager);
                            ViewBinding homeBinding = host.binding;
                            le.d_2.d(homeBinding);
                            ((FragmentHomeBinding) homeBinding).recentSeriesRecycler.setAdapter(host.recentSeriesAdapter);
                            StreamAdapter recentSeriesTitled = (StreamAdapter) host.recentSeriesAdapter;
                            if (recentSeriesTitled != null) {
                                recentSeriesTitled.title = "-4";
                            }
                            StreamAdapter streamAdapter2 = host.recentSeriesAdapter;
                            if (streamAdapter2 != null) {
                                streamAdapter2.submitList(result);
                            }
                            return;
                        }
                    }
                    ViewBinding binding = host.binding;
                    le.d_2.d(binding);
                    com.bumptech.glide.c_2.L(((FragmentHomeBinding) binding).recentSeriesContainer, true);
                    return;
                }
        }
    }
}
