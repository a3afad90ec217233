/*
 * Runs the main dashboard screen: a navigation bar of home, movies, series, live, menu and
 * playlist entries that puts fragments into R.id.container and rewrites the header to match. The
 * selected tab is kept as an index in the static field b_2.p (0 home, 1 movies, 2 series, 3 live,
 * 4 playlist). Each showXTab method stores its index, calls updateHeader, repaints the navigation
 * through updateMenuSelection and then installs a fragment. This lets restoreSelectedTab rebuild
 * the screen from that index after creation or a back press. Lifecycle methods also add and remove
 * Cast listeners, check stored login fields, send the menu key to the home entry and dismiss the
 * in-app update snackbar on outside touches.
 */
package com.velbevel.devplayer.activities;

import data.DatabaseHelper;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.mediarouter.app.MediaRouteButton;

import contracts.PermissionRequestContract;

import fragments.HomeFragment;
import fragments.LiveTvFragment;
import fragments.MoviesFragment;
import fragments.BaseFragment;
import fragments.PlaylistFragment;
import fragments.SearchFragment;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.velbevel.devplayer.utils.InAppUpdateManager;
import com.velbevel.devplayer.viewmodels.LogViewModel;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.internal.measurement.b0_2;

import common.AppUtils;
import common.ViewExtensionsKt;

import cast.DashboardSessionListener;

import logs.LogCollectionBlock;

import snackbar.MessageHandler;
import snackbar.SnackbarTag;
import snackbar.SnackbarWrapper;

import handlers.ClickHandler;

import databinding.ActivityDashboardBinding;
import databinding.DashboardNavBinding;
import databinding.DetailContentBinding;

import reflect.ClassProvider;

import base.ActivityLambda;
import base.ActivityProducer;
import base.BaseViewBindingActivity;
import base.DashboardBindingInflater;
import base.DashboardCallback;
import base.DashboardClickListener;
import base.FeatureCallback;
import base.LogObserver;

import z.i_2;

import preferences.Prefs;
import logging.ErrorLogger;
import text.StringUtils;
import ads.AdHelper;

/**
 * Every view lookup here casts getBinding() to ActivityDashboardBinding, so the inflater passed to
 * the base class must produce that type.
 */
public final class DashboardActivity extends BaseViewBindingActivity {

    // ── Constants ─────────────────────────────────────────────────────────────

    public static final int defaultTab = 0;
    /**
     * Milliseconds for each half of the tab-icon pulse: with one reverse repeat the icon grows to
     * 1.2× over 300 ms and shrinks back over another 300 ms, 600 ms in total.
     */
    public final int animationDuration;

    // ── ViewModel ─────────────────────────────────────────────────────────────

    public final ViewModelLazy logViewModel;

    // ── Cast ──────────────────────────────────────────────────────────────────

    public CastSession castSession;
    /**
     * Looked up by R.id.media_route_button in onCreate. It stays null on TV devices or when the
     * layout lacks that view, and every use checks for null.
     */
    public MediaRouteButton mediaRouteButton;
    public b0_2 mediaRouteCallback;
    /**
     * Assigned only in onCreate on non-TV devices. It is null on TV or when the Cast setup block
     * throws, so onPause and onResume test it before use.
     */
    public CastContext castContext;
    /**
     * A single final instance is added and removed by onStart/onStop and again by
     * onResume/onPause, so each removeSessionManagerListener call passes the same object that was
     * added.
     */
    public final DashboardSessionListener sessionManagerListener = new DashboardSessionListener(this);
    /**
     * Created in onCreate next to castContext, passed to castContext.a in onResume and to
     * castContext.g in onPause.
     */
    public DashboardCallback castStateListener;

    // ── Activity result launchers ─────────────────────────────────────────────

    public final ActivityResultLauncher updateLauncher;

    // ── Helpers ───────────────────────────────────────────────────────────────

    public BaseFragment currentFragment;
    /**
     * Built in onCreate and handed to this.d.a; dispatchTouchEvent reads its snackbar field and
     * sets it to null.
     */
    public InAppUpdateManager inAppUpdateManager;
    /**
     * Must be assigned before showLiveTab runs with auto_play_live_channel on; otherwise
     * showLiveTab reports it as uninitialized and throws.
     */
    public DatabaseHelper recentWatchDatabase;

    // ── Init block ────────────────────────────────────────────────────────────

    public DashboardActivity() {
        // The integer and the inflater singleton go to BaseViewBindingActivity; the inflater
        // determines the binding type that getBinding() returns.
        super(5, DashboardBindingInflater.INSTANCE);
        this.animationDuration = 300;

        final ActivityResultLauncher updateLauncher;
        final ActivityProducer factoryProducer = new ActivityProducer(this, 12);

        // The LogViewModel is only built on the first getValue(), which onCreate calls only when
        // AppUtils.shouldShowLogs() is false. The remaining arguments fill ViewModelLazy's store,
        // factory and extras producer slots in that order.
        this.logViewModel = new ViewModelLazy(
                ClassProvider.kotlinClass(LogViewModel.class),
                new ActivityProducer(this, 13),
                factoryProducer,
                new ActivityLambda(this, 6)
        );

        PermissionRequestContract nullableDelegate = new PermissionRequestContract();
        updateLauncher = this.Q(new DashboardCallback(this), nullableDelegate);
        this.updateLauncher = updateLauncher;
    }

    // Bits set in the mask reset the matching tab flag to false.
    public static void updateMenuSelection(
            DashboardActivity activity,
            boolean isHomeTab, boolean isMovieTab,
            boolean isSeriesTab, boolean isLiveTab,
            boolean isMenuTab, boolean isPlaylistTab,
            int shift
    ) {

        // Each caller passes true only for its own tab and a mask with the other tabs' bits set.
        // For example, showLiveTab passes 55 (binary 110111), which clears home, movies, series,
        // menu and playlist and leaves only the live flag true.
        if ((shift & 1) != 0) isHomeTab = false;
        if ((shift & 2) != 0) isMovieTab = false;
        if ((shift & 4) != 0) isSeriesTab = false;
        if ((shift & 8) != 0) isLiveTab = false;
        if ((shift & 16) != 0) isMenuTab = false;
        if ((shift & 32) != 0) isPlaylistTab = false;

        // Throws NullPointerException when activity is null, before any view is touched.
        activity.getClass();
        // Selected entries take the color from b_2.B and unselected ones the Grey_200 resource, so
        // each call repaints all six entries.
        int accentColor = com.google.android.play.core.appupdate.b_2.B(activity);
        int greyColor = i_2.b(activity, R.color.Grey_200);

        // Writes only to the navigation sub-binding; each entry gets both an icon drawable and a
        // label color.
        DashboardNavBinding nav = ((ActivityDashboardBinding) activity.getBinding()).navigation;

        // --- Home tab ---
        nav.homeIcon.setImageResource(isHomeTab ? R.drawable.ic_home_selected : R.drawable.ic_home_unselected);
        nav.homeLabel.setTextColor(isHomeTab ? accentColor : greyColor);

        // --- Movies tab ---
        nav.moviesIcon.setImageResource(isMovieTab ? R.drawable.ic_movies_selected : R.drawable.ic_movies_unselected);
        nav.moviesLabel.setTextColor(isMovieTab ? accentColor : greyColor);

        // --- Series tab ---
        nav.seriesIcon.setImageResource(isSeriesTab ? R.drawable.ic_series_selected : R.drawable.ic_series_unselected);
        nav.seriesLabel.setTextColor(isSeriesTab ? accentColor : greyColor);

        // --- Live tab ---
        nav.liveLabel.setTextColor(isLiveTab ? accentColor : greyColor);
        nav.liveIcon.setImageResource(isLiveTab ? R.drawable.ic_live_selected : R.drawable.ic_live_unselected);

        // --- Menu tab ---
        nav.menuLabel.setTextColor(isMenuTab ? accentColor : greyColor);
        nav.menuIcon.setImageResource(isMenuTab ? R.drawable.ic_menu : R.drawable.ic_menu_unselected);

        // --- Playlist tab ---
        nav.playlistLabel.setTextColor(isPlaylistTab ? accentColor : greyColor);
        nav.playlistIcon.setImageResource(isPlaylistTab ? R.drawable.ic_playlist_selected : R.drawable.ic_playlist_unselected);
    }


    // ── Helper methods ────────────────────────────────────────────────────────

    public final void showFragment(Fragment fragment) {
        // Replaces what R.id.container holds, using an a_2 built on the support fragment manager:
        // h receives the container id and fragment, then d(false) is called. The home, playlist
        // and content tabs all go through here.
        FragmentManager fm = getSupportFragmentManager();
        AppUtils.checkNotNullExpressionValue(fm, "supportFragmentManager");
        a_2 ft = new a_2(fm);
        ft.h(R.id.container, fragment);
        ft.d(false);
    }

    /**
     * Chooses which of the live and playlist navigation entries is visible from the hideLiveTv
     * preference, which counts as false when Prefs.prefs is null. onResume calls it, so a changed
     * preference takes effect when the user returns to the screen.
     */
    public final void updateLiveTvVisibility() {
        ActivityDashboardBinding binding = (ActivityDashboardBinding) getBinding();

        SharedPreferences prefs = Prefs.prefs;

        boolean hideLiveTv =
                prefs != null && prefs.getBoolean("hideLiveTv", false);

        if (hideLiveTv) {

            // With live TV hidden, a stored tab index of 3 is reset to home before the nav entries
            // swap.
            if (com.google.android.play.core.appupdate.b_2.p == 3) {
                // showHomeTab resets the index to 0 and installs HomeFragment, so live content is
                // not left showing after its entry is hidden.
                showHomeTab();
            }

            ViewExtensionsKt.hideView(binding.navigation.liveFocusView, true);
            ViewExtensionsKt.showView(binding.navigation.playlistFocusView, true);

        } else {

            ViewExtensionsKt.showView(binding.navigation.liveFocusView, true);
            ViewExtensionsKt.hideView(binding.navigation.playlistFocusView, true);
        }
    }

    /**
     * Maps the stored index to its tab. Any value outside 1–4, including 0 and 5, falls back to
     * home; onCreate and onBackPressed rely on this to rebuild the screen.
     */
    public final void restoreSelectedTab() {
        switch (com.google.android.play.core.appupdate.b_2.p) {
            case 1: showMovieTab();    break;
            case 2: showSeriesTab();   break;
            case 3: showLiveTab();     break;
            case 4: showPlaylistTab(); break;
            default: showHomeTab();
        }
    }

    /**
     * Unlike the other tabs, home also hides the settings button, search icon and header content
     * and gives focus to the home entry. Mask 62 (binary 111110) clears every flag except home.
     */
    public final void showHomeTab() {
        ActivityDashboardBinding binding = (ActivityDashboardBinding) getBinding();
        ViewExtensionsKt.hideView(binding.header.settingsButton, true);
        ViewExtensionsKt.hideView(binding.header.ivSearch, true);
        ViewExtensionsKt.hideView((ConstraintLayout) binding.header.headerContent, true);
        com.google.android.play.core.appupdate.b_2.p = 0;
        // updateHeader reads the index just stored, so the assignment above must come first; every
        // tab method keeps this order.
        updateHeader();
        updateMenuSelection(this, true, false, false, false, false, false, 62);
        binding.navigation.homeFocusView.requestFocus();
        // HomeFragment gets no argument bundle, unlike the fragments built by showContentFragment.
        currentFragment = new HomeFragment();
        showFragment(currentFragment);
        final ImageView homeIcon = binding.navigation.homeIcon;
        if (homeIcon != null) {
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(homeIcon,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            AppUtils.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(i\u2026.ofFloat(\"scaleY\", 1.2f))");
            // The pulse scales from 1.0 to 1.2 over animationDuration, then one reverse repeat
            // brings it back to 1.0.
            animator.cancel();
            animator.setDuration(this.animationDuration);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Live content uses the liveDashboardView preference, default 3, so by default
     * showContentFragment builds a LiveTvFragment with type live. Mask 55 leaves only the live
     * entry lit, and no icon pulse runs for this tab.
     */
    public final void showLiveTab() {
        com.google.android.play.core.appupdate.b_2.p = 3;
        updateHeader();
        updateMenuSelection(this, false, false, false, true, false, false, 55);
        SharedPreferences prefs = Prefs.prefs;
        showContentFragment(prefs != null ? prefs.getInt("liveDashboardView", 3) : 3, "live");

        SharedPreferences prefs2 = Prefs.prefs;
        // Auto-play runs only with auto_play_live_channel true: the newest live row for the
        // current user is read and, if one is found, handed on after a delay.
        if (prefs2 != null && prefs2.getBoolean("auto_play_live_channel", false)) {
            DatabaseHelper db = this.recentWatchDatabase;
            if (db == null) {
                // throwUninitialized is expected to throw; the following throw null ends the
                // method if it returns, so db is non-null below.
                AppUtils.throwUninitialized("recentWatchDataBase");
                throw null;
            }
            db.database = db.getWritableDatabase();
            SharedPreferences prefs3 = Prefs.prefs;
            // A missing prefs object or a missing userId key both become -1, which is then bound
            // as the query argument.
            String userId = (prefs3 != null) ? prefs3.getString("userId", "-1") : null;
            if (userId == null) userId = "-1";
            String query = "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type='live' ORDER BY id DESC LIMIT 1";
            Cursor cursor = null;
            Object recentWatch = null;
            try {
                SQLiteDatabase database = db.database;
                // With a null database the cursor stays null and recentWatch stays null, so
                // nothing is scheduled.
                cursor = (database != null) ? database.rawQuery(query, new String[]{userId}) : null;
                if (cursor != null && cursor.moveToFirst()) {
                    // Keeps the last row read
                    do {
                        // ORDER BY id DESC with LIMIT 1 returns at most the highest-id row, so
                        // this body runs at most once.
                        recentWatch = DatabaseHelper.fromCursor(cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The error is logged with the text of the exception's cause, which is "null" when
                // there is no cause.
                ErrorLogger.logError(db, String.valueOf(e.getCause()));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (recentWatch != null) {
                AdHelper.showAd(this);
                // The r0_2 object with code 29 carries this activity and the row; it runs on the
                // main thread 2000 ms after AdHelper.showAd returns.
                new Handler(Looper.getMainLooper()).postDelayed(new androidx.appcompat.app.r0_2(29, this, recentWatch), 2000L);
            }
        }
    }

    /**
     * Stores index 4 and installs PlaylistFragment without arguments. Mask 47 (binary 101111)
     * clears every flag but menu, so the menu entry is lit and the menu icon pulses while the
     * playlist flag stays false.
     */
    public final void showPlaylistTab() {
        com.google.android.play.core.appupdate.b_2.p = 4;
        updateHeader();
        updateMenuSelection(this, false, false, false, false, true, false, 47);
        currentFragment = new PlaylistFragment();
        showFragment(currentFragment);
        final ImageView menuIcon = ((ActivityDashboardBinding) getBinding()).navigation.menuIcon;
        if (menuIcon != null) {
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(menuIcon,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            AppUtils.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(i\u2026.ofFloat(\"scaleY\", 1.2f))");
            animator.cancel();
            animator.setDuration(this.animationDuration);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Index 1. The movieDashboardContentView preference, default 1, picks the fragment: the
     * default gives a MoviesFragment with type movie, a stored 2 gives SearchFragment and 3 gives
     * LiveTvFragment. Mask 61 (binary 111101) leaves only movies lit.
     */
    public final void showMovieTab() {
        com.google.android.play.core.appupdate.b_2.p = 1;
        updateHeader();
        updateMenuSelection(this, false, true, false, false, false, false, 61);
        SharedPreferences prefs = Prefs.prefs;
        showContentFragment(prefs != null ? prefs.getInt("movieDashboardContentView", 1) : 1, "movie");
        final ImageView moviesIcon = ((ActivityDashboardBinding) getBinding()).navigation.moviesIcon;
        if (moviesIcon != null) {
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(moviesIcon,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            AppUtils.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(i\u2026.ofFloat(\"scaleY\", 1.2f))");
            animator.cancel();
            animator.setDuration(this.animationDuration);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Index 2. seriesDashboardContentView defaults to 2, so the series tab opens a SearchFragment
     * with type series unless the preference says otherwise. Mask 59 (binary 111011) leaves only
     * series lit.
     */
    public final void showSeriesTab() {
        com.google.android.play.core.appupdate.b_2.p = 2;
        updateHeader();
        updateMenuSelection(this, false, false, true, false, false, false, 59);
        SharedPreferences prefs = Prefs.prefs;
        showContentFragment(prefs != null ? prefs.getInt("seriesDashboardContentView", 2) : 2, "series");
        final ImageView seriesIcon = ((ActivityDashboardBinding) getBinding()).navigation.seriesIcon;
        if (seriesIcon != null) {
            final ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(seriesIcon,
                    PropertyValuesHolder.ofFloat("scaleX", 1.2f),
                    PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            AppUtils.checkNotNullExpressionValue(animator, "ofPropertyValuesHolder(i\u2026.ofFloat(\"scaleY\", 1.2f))");
            animator.cancel();
            animator.setDuration(this.animationDuration);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * bgColor is applied only when non-null; otherwise the previous background stays. listSize
     * carries the tab's content-view preference, and the value 2 (the one that makes
     * showContentFragment build a SearchFragment) hides headerContent whatever extraVisibility
     * says.
     */
    public final void setHeader(String title, int headerVisibility, int extraVisibility, Integer bgColor, int listSize) {
        ActivityDashboardBinding binding = (ActivityDashboardBinding) getBinding();
        ((TextView) ((ActivityDashboardBinding) getBinding()).header.tvPageTitle).setText(title);
        ((Group) binding.header.headerGroup).setVisibility(headerVisibility);

        ConstraintLayout headerContentBg = (ConstraintLayout) binding.header.headerContent;
        if (bgColor != null) {
            headerContentBg.setBackgroundColor(bgColor.intValue());
        }
        if (listSize == 2) {
            ViewExtensionsKt.hideView(headerContentBg, true);
        } else {
            headerContentBg.setVisibility(extraVisibility);
        }
    }

    /**
     * tabType comes from a per-tab preference. 2 builds a SearchFragment with action_search and
     * is_from_activity false and a null model, 3 builds a LiveTvFragment, and any other value,
     * including the movie default 1, builds a MoviesFragment. Each bundle goes to the fragment's
     * m0 before the fragment becomes currentFragment and is shown.
     */
    public final void showContentFragment(int tabType, String type) {
        BaseFragment fragment;

        switch (tabType) {
            case 2:
                fragment = new SearchFragment();
                Bundle args2 = new Bundle();
                args2.putBoolean("action_search", false);
                args2.putBoolean("is_from_activity", false);
                args2.putString("type", type);
                args2.putParcelable("model", null);
                fragment.m0(args2);
                break;
            case 3:
                fragment = new LiveTvFragment();
                Bundle args3 = new Bundle();
                // An empty type adds no type key, so the LiveTvFragment then gets no type argument
                // at all.
                if (!(type.length() == 0)) {
                    args3.putString("type", type);
                }
                fragment.m0(args3);
                break;
            default:
                fragment = new MoviesFragment();
                Bundle args1 = new Bundle();
                args1.putString("type", type);
                fragment.m0(args1);
                break;
        }

        this.currentFragment = fragment;

        if (fragment instanceof MoviesFragment) {
            showFragment(fragment);
        } else if (fragment instanceof SearchFragment) {
            showFragment(fragment);
        } else if (fragment instanceof LiveTvFragment) {
            showFragment(fragment);
        }
    }

    /**
     * Fills the header title and subtitle from ErrorLogger, then sets up the rest by the stored
     * index. Each content tab passes the same preference and default its showXTab used, so
     * setHeader hides the header content exactly when a search layout was chosen. The visibility
     * arguments use View values: 0 visible, 8 gone.
     */
    public final void updateHeader() {
        DetailContentBinding detailBinding = ((ActivityDashboardBinding) getBinding()).header;
        String tz = ErrorLogger.getHeaderTitle();
        ((TextView) detailBinding.tvHeaderTitle).setText(tz);

        String tz2 = ErrorLogger.getHeaderSubtitle();
        detailBinding.tvSubtitle.setText(tz2);

        String headerText;
        switch (com.google.android.play.core.appupdate.b_2.p) {
            case 1: {
                headerText = getString(R.string.movies);
                AppUtils.checkNotNullExpressionValue(headerText, "getString(R.string.movies)");
                Integer themeColor = AppUtils.getThemeColor(this);
                SharedPreferences prefs = Prefs.prefs;
                setHeader(headerText, 0, 0, themeColor, prefs != null ? prefs.getInt("movieDashboardContentView", 1) : 1);
                return;
            }
            case 2: {
                headerText = getString(R.string.series);
                AppUtils.checkNotNullExpressionValue(headerText, "getString(R.string.series)");
                Integer themeColor = AppUtils.getThemeColor(this);
                SharedPreferences prefs = Prefs.prefs;
                setHeader(headerText, 0, 0, themeColor, prefs != null ? prefs.getInt("seriesDashboardContentView", 2) : 2);
                return;
            }
            case 3: {
                headerText = getString(R.string.live);
                AppUtils.checkNotNullExpressionValue(headerText, "getString(R.string.live)");
                Integer themeColor = AppUtils.getThemeColor(this);
                SharedPreferences prefs = Prefs.prefs;
                setHeader(headerText, 0, 0, themeColor, prefs != null ? prefs.getInt("liveDashboardView", 3) : 3);
                return;
            }
            case 4: {
                // Index 4 hides both the header group and the header content, sets an empty title
                // and leaves the background unchanged.
                setHeader("", 8, 8, null, 0);
                return;
            }
            case 5: {
                // None of this file's methods store index 5; if it is set, the header gets the
                // playlist title on the theme color.
                String headerText2 = getString(R.string.playlist);
                AppUtils.checkNotNullExpressionValue(headerText2, "getString(R.string.playlist)");
                Integer num = AppUtils.getThemeColor(this);
                setHeader(headerText2, 0, 0, num, 0);
                return;
            }
            default: {
                String headerText3;
                // Phones get the home title; TV and tablet devices get an empty title. In both
                // cases the header group is gone and the background is transparent.
                if (!AppUtils.isTvDevice(this) && !AppUtils.isTabletDevice(this)) {
                    headerText3 = getString(R.string.home);
                    AppUtils.checkNotNullExpressionValue(headerText3, "getString(R.string.home)");
                } else {
                    headerText3 = "";
                }
                int color = i_2.b(this, R.color.transparent);
                setHeader(headerText3, 8, 0, color, 0);
            }
        }
    }


    // ── BaseViewBindingActivity overrides ─────────────────────────────────────

    @Override
    public final void onSetupComplete() {}

    /**
     * Wires header and navigation views to DashboardClickListener codes 0 to 9 and the search icon
     * to ClickHandler 5. It also checks the username stored in d_2.b and calls AppUtils.openLogin
     * when it is empty or missing; the wiring continues afterwards.
     */
    @Override
    public final void setupClickListeners() {
        ActivityDashboardBinding binding = (ActivityDashboardBinding) getBinding();
        DetailContentBinding detailBinding = binding.header;

        // profileIcon is null-checked here, while cvProfile, settingsButton and ivMenu are used
        // directly.
        View profileIcon = detailBinding.profileIcon;
        if (profileIcon != null) {
            profileIcon.setOnClickListener(new DashboardClickListener(this, 0));
        }

        SharedPreferences prefs = d_2.b;
        String username = (prefs != null) ? prefs.getString("username", "") : null;
        if (username == null) username = "";
        if (username.length() == 0) {
            AppUtils.openLogin(this);
        }

        ImageView searchIcon = detailBinding.ivSearch;
        AppUtils.checkNotNullExpressionValue(searchIcon, "ivSearch");
        AppUtils.setClickListener(searchIcon, new ClickHandler(5, this));

        detailBinding.cvProfile.setOnClickListener(new DashboardClickListener(this, 1));
        detailBinding.settingsButton.setOnClickListener(new DashboardClickListener(this, 2));
        detailBinding.ivMenu.setOnClickListener(new DashboardClickListener(this, 3));

        DashboardNavBinding navBinding = binding.navigation;
        navBinding.homeFocusView.setOnClickListener(new DashboardClickListener(this, 4));
        navBinding.moviesFocusView.setOnClickListener(new DashboardClickListener(this, 5));
        navBinding.seriesFocusView.setOnClickListener(new DashboardClickListener(this, 6));
        navBinding.liveFocusView.setOnClickListener(new DashboardClickListener(this, 7));
        navBinding.menuFocusView.setOnClickListener(new DashboardClickListener(this, 8));
        navBinding.playlistFocusView.setOnClickListener(new DashboardClickListener(this, 9));
    }

    /**
     * Checks every touch against the update snackbar held by inAppUpdateManager: a touch outside
     * its hit rectangle dismisses it and clears the field. The event is always passed on to super,
     * so the touch still reaches its target view.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        AppUtils.checkNotNullParameter(ev, "ev");
        InAppUpdateManager manager = this.inAppUpdateManager;
        if (manager != null) {
            SnackbarWrapper snackbar = manager.snackbar;
            if (snackbar != null) {
                MessageHandler handler = MessageHandler.getInstance();
                SnackbarTag tag = snackbar.callbackTag;
                boolean isShowing;
                // The showing state is read while holding MessageHandler's lock.
                synchronized (handler.lock) {
                    isShowing = handler.isShowing(tag);
                }
                // Dismiss the update snackbar when touching outside of it
                if (isShowing) {
                    Rect rect = new Rect();
                    SnackbarWrapper current = manager.snackbar;
                    if (current != null) {
                        View snackbarView = current.view;
                        // When the snackbar has no view, rect stays empty at (0,0,0,0), contains()
                        // is false for every point, and any touch dismisses it.
                        if (snackbarView != null) {
                            snackbarView.getHitRect(rect);
                        }
                    }
                    if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                        SnackbarWrapper toDismiss = manager.snackbar;
                        if (toDismiss != null) {
                            // The field is set to null after dismiss(3), so later touches skip
                            // this block until a new snackbar is stored.
                            toDismiss.dismiss(3);
                        }
                        manager.snackbar = null;
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Sets the fullscreen flag and window state, creates and registers the update manager, checks
     * the stored credentials, sets up Cast on non-TV devices, restores the last tab, attaches the
     * drawer fragment and may start log collection. The login check only calls AppUtils.openLogin;
     * the rest of this method still runs afterwards.
     */
    @Override
    public final void onCreate() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );

        setupWindow();

        // Initialize In-App Update Manager
        InAppUpdateManager manager = inAppUpdateManager = new InAppUpdateManager(this);
        this.d.a(manager);

        // Session/login check
        SharedPreferences prefs = d_2.b;

        String username = (prefs != null) ? prefs.getString("username", "") : null;
        // Username, password and url are checked in that order, with null counting as empty. The
        // first empty one triggers openLogin, and the later ones are not read.
        if ((username == null ? "" : username).length() == 0) {
            AppUtils.openLogin(this);
        } else {
            String password = (prefs != null) ? prefs.getString("password", "") : null;
            if ((password == null ? "" : password).length() == 0) {
                AppUtils.openLogin(this);
            } else {
                String url = (prefs != null) ? prefs.getString("url", "") : null;
                if ((url != null ? url : "").length() == 0) {
                    AppUtils.openLogin(this);
                }
            }
        }

        ImageView logoImage = ((ActivityDashboardBinding) getBinding()).header.ivLogo;
        // The logo is hidden on every device type.
        if (logoImage != null) ViewExtensionsKt.hideView(logoImage, true);

        // Initialize Cast only on non-TV devices
        if (!AppUtils.isTvDevice(this)) {
            try {
                // Any exception in this block is logged and leaves castContext, mediaRouteButton
                // or castStateListener unset; the null checks in onPause and onResume handle that.
                castContext = CastContext.getSharedInstance();

                mediaRouteButton = (MediaRouteButton) this.findViewById(R.id.media_route_button);
                if (mediaRouteButton != null) {
                    // The button is hidden first and then passed to
                    // CastButtonFactory.setUpMediaRouteButton.
                    ViewExtensionsKt.hideView(mediaRouteButton, true);
                }
                if (mediaRouteButton != null) {
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
                }

                castStateListener = new DashboardCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("df", "" + e);
            }
        }

        // Restore last selected tab
        restoreSelectedTab();

        // Attach the drawer menu fragment when the layout has a drawer container
        Configuration config = getResources().getConfiguration();
        int screenLayout = config.screenLayout;

        // True only on a TV device whose screen size bits (screenLayout & 0x0F) equal 3,
        // Configuration.SCREENLAYOUT_SIZE_LARGE.
        boolean isTablet = AppUtils.isTvDevice(this) && (screenLayout & 0x0F) == 3;
        // The drawer gets a PlaylistFragment on non-TV devices or large-screen TVs, and only when
        // the layout has llDrawer. It uses the same a_2 steps as showFragment but targets
        // R.id.llDrawer.
        if ((!AppUtils.isTvDevice(this) || isTablet) && ((ActivityDashboardBinding) getBinding()).llDrawer != null) {
            Fragment fragment = new PlaylistFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            a_2 ft = new a_2(fragmentManager);
            ft.h(R.id.llDrawer, fragment);
            ft.d(false);
        }

        e_2.i(new FeatureCallback(this));

        if (!AppUtils.shouldShowLogs()) {
            // The lazy LogViewModel is created only here. Its logs are observed with LogObserver,
            // and a LogCollectionBlock is started through AppUtils.launchCollect with d_2.M of the
            // view model.
            LogViewModel logViewModel = (LogViewModel) this.logViewModel.getValue();
            LogObserver logObserver = new LogObserver(this, 0);
            ViewExtensionsKt.observe(logViewModel.logs, this, logObserver);
            LogViewModel logViewModel2 = (LogViewModel) this.logViewModel.getValue();
            AppUtils.launchCollect(d_2.M(logViewModel2), new LogCollectionBlock(logViewModel2, null, false));
        }
    }


    /**
     * Back first closes an open start drawer and moves focus to the home entry. Otherwise it
     * returns to home from any other tab, and only on home does it exit. Example: on series (index
     * 2) one press shows home and a second press calls AppUtils.exitApp.
     */
    @Override
    public final void onBackPressed() {
        if (((ActivityDashboardBinding) getBinding()).drawerLayout != null) {
            DrawerLayout drawerLayout = ((ActivityDashboardBinding) getBinding()).drawerLayout;
            AppUtils.checkNotNull(drawerLayout);
            View navView = drawerLayout.e(Gravity.START);
            // A null view from drawerLayout.e counts as a closed drawer.
            boolean isDrawerOpen = (navView != null) ? DrawerLayout.m(navView) : false;
            if (isDrawerOpen) {
                DrawerLayout drawer = ((ActivityDashboardBinding) getBinding()).drawerLayout;
                if (drawer != null) {
                    drawer.c();
                    drawer.clearFocus();
                }
                View homeFocus = ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView;
                // Focus is forced onto the home entry, also in touch mode, so key navigation
                // continues from there.
                homeFocus.setFocusable(true);
                homeFocus.requestFocus();
                homeFocus.requestFocusFromTouch();
                return;
            }
        }
        // defaultTab is 0, the home index, so restoreSelectedTab below always shows home.
        if (com.google.android.play.core.appupdate.b_2.p != defaultTab) {
            com.google.android.play.core.appupdate.b_2.p = defaultTab;
            restoreSelectedTab();
        } else {
            AppUtils.exitApp(this);
        }
    }

    /**
     * Any configuration change starts a new DashboardActivity and finishes this one. The new
     * onCreate restores the tab from the static b_2.p, which outlives this instance.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AppUtils.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }

    /**
     * Cache clearing is on by default: a missing prefs object or a missing key both count as
     * isAutoClearCache true.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedPreferences sharedPreferences = Prefs.prefs;
        if (sharedPreferences != null ? sharedPreferences.getBoolean("isAutoClearCache", true) : true) {
            AppUtils.clearCache(this, false);
        }
    }

    /**
     * keyCode 82 is KeyEvent.KEYCODE_MENU. Releasing it sends focus to the home entry and consumes
     * the event; dispatchKeyEvent forwards menu releases here.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        AppUtils.checkNotNullParameter(event, "event");
        if (keyCode == 82) {
            ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocus();
            ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocusFromTouch();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    /**
     * Only the menu key is intercepted. It moves focus to the home entry on every action, then
     * calls onKeyDown or onKeyUp directly rather than super.dispatchKeyEvent.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        AppUtils.checkNotNullParameter(event, "event");
        int keyCode = event.getKeyCode();

        // Any action other than ACTION_DOWN, such as ACTION_UP, is sent to onKeyUp.
        boolean isKeyDown =
                event.getAction() == KeyEvent.ACTION_DOWN;

        // handle menu key
        if (keyCode == KeyEvent.KEYCODE_MENU) {

            ((ActivityDashboardBinding) getBinding())
                    .navigation
                    .homeFocusView
                    .requestFocus();

            ((ActivityDashboardBinding) getBinding())
                    .navigation
                    .homeFocusView
                    .requestFocusFromTouch();

            return isKeyDown
                    ? onKeyDown(keyCode, event)
                    : onKeyUp(keyCode, event);
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * A language other than en (case-insensitive, with en as the fallback when prefs or the key
     * are missing) triggers b_2.c0(this). After that, the Cast listeners added in onResume are
     * removed; exceptions are logged, not rethrown.
     */
    @Override
    public final void onPause() {
        super.onPause();
        SharedPreferences prefs = Prefs.prefs;
        String language;
        if (prefs != null) {
            language = prefs.getString("language", "en");
        } else {
            language = null;
        }
        if (language == null) {
            language = "en";
        }
        boolean notEnglish = !StringUtils.equalsIgnoreCase(language, "en", true);
        if (notEnglish) {
            com.google.android.play.core.appupdate.b_2.c0(this);
        }
        try {
            DashboardCallback listener = this.castStateListener;
            if (listener != null) {
                CastContext castContext = this.castContext;
                if (castContext != null) {
                    // castContext.g receives the same castStateListener that onResume passed to
                    // castContext.a.
                    castContext.g(listener);
                }
            }
            CastContext castContext2 = this.castContext;
            if (castContext2 != null) {
                SessionManager sessionManager = castContext2.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.removeSessionManagerListener(this.sessionManagerListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("df", "" + e);
        }
    }

    /**
     * b_2.q_2 is cleared before recreate(), so one set of the flag causes one recreation only.
     */
    @Override
    public final void onRestart() {
        super.onRestart();
        if (com.google.android.play.core.appupdate.b_2.q_2) {
            com.google.android.play.core.appupdate.b_2.q_2 = false;
            recreate();
            ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocus();
            ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocusFromTouch();
        }
    }

    /**
     * Two separate try blocks, view updates first and Cast registration second, so an exception in
     * the first does not skip the second.
     */
    @Override
    public final void onResume() {
        super.onResume();
        ActivityDashboardBinding binding;

        try {
            ViewExtensionsKt.hideView(((ActivityDashboardBinding) getBinding()).header.ivMenu, true);

            updateLiveTvVisibility();

            // Called on every resume whatever the language, while onPause calls it only for a
            // non-English language.
            com.google.android.play.core.appupdate.b_2.c0(this);

            // Phones and non-tablet TVs show the profile card, and tablets hide it. Only on TV or
            // tablet is focus moved to the current tab's entry, and index 4 focuses the menu
            // entry, matching the highlight set by showPlaylistTab.
            boolean isMobile = !AppUtils.isTvDevice(this) && !AppUtils.isTabletDevice(this);
            if (isMobile) {
                binding = (ActivityDashboardBinding) getBinding();
                ViewExtensionsKt.showView(binding.header.cvProfile, true);
            } else {
                if (!AppUtils.isTabletDevice(this)) {
                    binding = (ActivityDashboardBinding) getBinding();
                    ViewExtensionsKt.showView(binding.header.cvProfile, true);
                } else {
                    binding = (ActivityDashboardBinding) getBinding();
                    ViewExtensionsKt.hideView(binding.header.cvProfile, true);
                }
                switch (com.google.android.play.core.appupdate.b_2.p) {
                    case 1: ((ActivityDashboardBinding) getBinding()).navigation.moviesFocusView.requestFocus();  break;
                    case 2: ((ActivityDashboardBinding) getBinding()).navigation.seriesFocusView.requestFocus();  break;
                    case 3: ((ActivityDashboardBinding) getBinding()).navigation.liveFocusView.requestFocus();    break;
                    case 4: ((ActivityDashboardBinding) getBinding()).navigation.menuFocusView.requestFocus();    break;
                    default:
                        ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocus();
                        ((ActivityDashboardBinding) getBinding()).navigation.homeFocusView.requestFocusFromTouch();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Skipped on TV devices, where onCreate did not create castContext or
            // castStateListener.
            if (!AppUtils.isTvDevice(this)) {
                DashboardCallback listener = castStateListener;
                if (listener != null) {
                    CastContext castContext = this.castContext;
                    if (castContext != null) {
                        castContext.a(listener);
                    }
                }
                CastContext castContext2 = this.castContext;
                if (castContext2 != null) {
                    SessionManager sessionManager = castContext2.getSessionManager();
                    if (sessionManager != null) {
                        sessionManager.addSessionManagerListener(sessionManagerListener);
                    }
                }
                // castSession is read from the shared context's current session only while the
                // field is still null; it stays null if no Cast session is active.
                if (castSession == null) {
                    CastContext pickerCtx = CastContext.getSharedInstance();
                    SessionManager sessionManager3 = pickerCtx != null ? pickerCtx.getSessionManager() : null;
                    castSession = sessionManager3 != null ? sessionManager3.getCurrentCastSession() : null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds sessionManagerListener before super.onStart, and onStop removes it. On non-TV devices
     * onResume adds the same object again.
     */
    @Override
    public final void onStart() {
        try {
            CastContext ctx = CastContext.getSharedInstance();
            if (ctx != null) {
                SessionManager sm = ctx.getSessionManager();
                if (sm != null) {
                    sm.addSessionManagerListener(sessionManagerListener);
                }
            }
        } catch (Exception e) {
            Log.e("df", "" + e);
        }
        super.onStart();
    }

    /**
     * Removes the listener before super.onStop; any exception is only logged, so stopping
     * continues.
     */
    @Override
    public final void onStop() {
        try {
            CastContext ctx = CastContext.getSharedInstance();
            if (ctx != null) {
                SessionManager sm = ctx.getSessionManager();
                if (sm != null) {
                    sm.removeSessionManagerListener(sessionManagerListener);
                }
            }
        } catch (Exception e) {
            Log.e("df", "" + e);
        }
        super.onStop();
    }
}
