/*
 * Runs the main dashboard screen: a toolbar, a bottom bar of home, movies, series, live, menu and
 * playlist tabs, and a fragment container. onCreate sets up consent and ads, cast and the drawer,
 * then calls restoreSelectedTab, which dispatches to one of the show*Tab methods. Each of those
 * writes the static ViewBindings.selectedTab, then calls updateHeader, which reads that value to
 * configure the toolbar, then updateTabIcons, and finally swaps a new fragment into the container.
 * Device flags and view modes are read from the shared AppPreferences.preferences each time, with
 * a fallback when it is null. The lifecycle callbacks add and remove the cast listeners in
 * matching pairs.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.r0_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o0_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.mediarouter.app.MediaRouteButton;

import app.library.actions.LoginValidationJob;

import app.binding.BindingAdapters;

import app.ads.AdBanner;

import app.ui.binding.ContentNewDashboardBinding;
import app.ui.binding.IncludeBottomBarBinding;
import app.ui.binding.SearchAppbarBinding;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.viewmodels.LogViewModel;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.play.core.appupdate.b_2;

import app.util.ViewBindings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.prefs.AppPreferences;
import app.data.RecentWatchesDatabase;

import app.iptv.dialog.app.MixedHandler;
import app.iptv.dialog.ViewUtils;

import dispatch.app.CallbackDispatcher;

import app.ui2.BaseFragment;
import app.ui2.CategoryFragment;
import app.ui2.CategoryFragment2;
import app.ui2.ManageProfileFragment;
import app.ui2.PlaybackFragmentHost;
import app.ui2.StreamCatFragment;

import java.util.concurrent.atomic.AtomicBoolean;

import app.reflect.KClassFactory;

import app.text.StringUtils;

import app.ui.ActivityEventHandler;
import ui.ExtrasProducer;
import ui.ActivityProducer;
import app.ui.BaseActivity2;
import ui.CastSessionListener;
import app.ui.DashboardBindingFactory;
import ui.DashboardCallback;
import ui.DashboardClickListener;

import app.iptv.focus.AppUpdateManager;

import app.iptv.permission.app.AppUtils;

public final class DashboardActivity extends BaseActivity2 {
    public static final int DEFAULT_MODE = 0;
    public static final int defaultDashboardMode = DEFAULT_MODE;
    /**
     * The fragment most recently placed in the container; each show*Tab and showContentFragment
     * assigns it before the transaction.
     */
    public BaseFragment currentFragment;
    public CastContext castContext;
    /**
     * Filled in onResume from the session manager's current session, and only while it is still
     * null.
     */
    public CastSession castSession;
    /**
     * Created in onCreate only when the device is not flagged as a TV, so it stays null on TV and
     * the listener calls in onPause and onResume skip it.
     */
    public DashboardCallback castStateListener;
    public MediaRouteButton mediaRouteButton;
    /**
     * Read by showLiveTab when auto-play is on; that method writes its database field before
     * running a query.
     */
    public RecentWatchesDatabase recentWatchDataBase;
    public MixedHandler pendingDialog;
    /**
     * Registered in onStart and onResume, and removed in onStop and onPause, for CastSession
     * events.
     */
    public final CastSessionListener sessionListener = new CastSessionListener(this);
    /**
     * Length in milliseconds of one half of the tab-icon pulse; with one reversed repeat, a pulse
     * lasts 600 ms in total.
     */
    public final int animationDuration;
    public final ViewModelLazy logViewModel;
    public final ActivityResultLauncher activityResultLauncher;
    public final ActivityResultLauncher parentalLauncher;

    public DashboardActivity() {
        super(5, DashboardBindingFactory.INSTANCE);
        animationDuration = 300;
        ActivityProducer factoryProducer = new ActivityProducer(this, 12);
        // The store, factory and extras producers are handed to ViewModelLazy, so LogViewModel is
        // created on the first getValue call and the same instance is returned afterwards.
        this.logViewModel = new ViewModelLazy(KClassFactory.of(LogViewModel.class), new ActivityProducer(this, 13),
                factoryProducer, new ExtrasProducer(this, 6));
        // Registered in the constructor because activity-result launchers must be registered
        // before the activity reaches STARTED.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new DashboardCallback(this));
        this.activityResultLauncher = registerForActivityResult;
        // Both fields hold the same launcher, so a result from either one reaches the same
        // DashboardCallback.
        this.parentalLauncher = registerForActivityResult;
    }

    // Each set bit of defaultsMask resets the matching flag to false.
    public static void updateTabIcons(DashboardActivity activity, boolean home, boolean movies, boolean series,
            boolean live, boolean menu, boolean playlist, int defaultsMask) {
        // Bit values are home 1, movies 2, series 4, live 8, menu 16 and playlist 32. For example,
        // showLiveTab passes 55 (32+16+4+2+1), which clears every flag except live.
        if ((defaultsMask & 1) != 0) {
            home = false;
        }
        if ((defaultsMask & 2) != 0) {
            movies = false;
        }
        if ((defaultsMask & 4) != 0) {
            series = false;
        }
        if ((defaultsMask & 8) != 0) {
            live = false;
        }
        if ((defaultsMask & 0x10) != 0) {
            menu = false;
        }
        if ((defaultsMask & 0x20) != 0) {
            playlist = false;
        }
        // The highlight colour comes from b_2.i; every tab that is not selected gets Grey_400.
        int selectedColor = b_2.i(activity);
        int color = ContextCompat.getColor(activity, R.color.Grey_400);
        IncludeBottomBarBinding includeBottomBarBinding = ((ContentNewDashboardBinding) activity.getBinding()).bottomBar;
        includeBottomBarBinding.ivHome.setImageResource(home ? R.drawable.ic_home_selected : R.drawable.ic_home_unselected);
        includeBottomBarBinding.tvHome.setTextColor(home ? selectedColor : color);
        includeBottomBarBinding.ivMovies.setImageResource(movies ? R.drawable.ic_movies_selected : R.drawable.ic_movies_unselected);
        includeBottomBarBinding.tvMovies.setTextColor(movies ? selectedColor : color);
        includeBottomBarBinding.ivSeries.setImageResource(series ? R.drawable.ic_series_selected : R.drawable.ic_series_unselected);
        includeBottomBarBinding.tvSeries.setTextColor(series ? selectedColor : color);
        includeBottomBarBinding.tvLive.setTextColor(live ? selectedColor : color);
        includeBottomBarBinding.ivLive.setImageResource(live ? R.drawable.ic_live_selected : R.drawable.ic_live_unselected);
        includeBottomBarBinding.tvMenu.setTextColor(menu ? selectedColor : color);
        includeBottomBarBinding.ivMenu.setImageResource(menu ? R.drawable.ic_menu : R.drawable.ic_menu_unselected);
        TextView textView = includeBottomBarBinding.tvPlaylist;
        // color is reused here, so once it is reassigned it no longer holds the grey. That is safe
        // only because the playlist is the last tab to be styled.
        if (playlist) {
            color = selectedColor;
        }
        textView.setTextColor(color);
        includeBottomBarBinding.ivPlaylist.setImageResource(playlist ? R.drawable.ic_playlist_selected : R.drawable.ic_playlist_unselected);
        // Each of the six labels is passed the same AppPreferences.isNavLabelVisible() result, so
        // the labels are all treated alike.
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvHome, AppPreferences.isNavLabelVisible());
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvMovies, AppPreferences.isNavLabelVisible());
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvSeries, AppPreferences.isNavLabelVisible());
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvLive, AppPreferences.isNavLabelVisible());
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvPlaylist, AppPreferences.isNavLabelVisible());
        com.bumptech.glide.c_2.o0(includeBottomBarBinding.tvMenu, AppPreferences.isNavLabelVisible());
    }

    @Override
    public final void onInitialize() {
    }

    @Override
    public final void onCreate() {
        // FLAG_FULLSCREEN (1024) is used both as the value and as the mask, so only that window
        // flag changes.
        getWindow().setFlags(1024, 1024);
        // Bound to this activity's lifecycle, so the back callback is removed along with the
        // activity.
        getOnBackPressedDispatcher().addCallback(this, new o0_2(this, 2));
        prepareViews();
        SharedPreferences preferences = AppPreferences.preferences;
        SharedPreferences tabletPreferences;
        // Consent and ads are skipped only when both the TV and the tablet flags are true. A null
        // preferences object counts as neither, so the block still runs.
        if (preferences == null || !preferences.getBoolean("isAppRunningInTV", false)
                || (tabletPreferences = AppPreferences.preferences) == null
                || !tabletPreferences.getBoolean("isAppRunningInTablet", false)) {
            AtomicBoolean initializeFlag = AdBanner.isMobileAdsInitializeCalled;
            ConsentRequestParameters.Builder requestBuilder = new ConsentRequestParameters.Builder();
            requestBuilder.setTagForUnderAgeOfConsent(false);
            ConsentRequestParameters build = requestBuilder.build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            if (consentInformation != null) {
                // On a successful update the consent form is loaded and shown if one is needed.
                // Errors from the update and from the form both fall into empty lambdas and are
                // dropped.
                consentInformation.requestConsentInfoUpdate(this, build,
                        () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(this, formError -> { }), formError -> { });
            }
            // canRequestAds uses whatever consent state is stored when this line runs.
            // getAndSet(true) on the static flag lets MobileAds.initialize run at most once across
            // all activity instances.
            if (consentInformation != null && consentInformation.canRequestAds()
                    && !AdBanner.isMobileAdsInitializeCalled.getAndSet(true)) {
                MobileAds.initialize(this);
            }
        }
        AppUpdateManager appUpdateManager = new AppUpdateManager(this);
        // Adding AppUpdateManager as a lifecycle observer ties its callbacks to this activity's
        // lifecycle events.
        getLifecycle().addObserver(appUpdateManager);
        // If any one of the three stored credentials (username, password, server URL) is empty,
        // b_2.F is called.
        if (BindingAdapters.getUsername().length() == 0 || BindingAdapters.getPassword().length() == 0
                || BindingAdapters.getServerUrl().length() == 0) {
            b_2.F(this);
        }
        ImageView imageView = ((ContentNewDashboardBinding) getBinding()).toolBar.ivGridView;
        if (imageView != null) {
            com.bumptech.glide.c_2.L(imageView, true);
        }
        SharedPreferences castPreferences = AppPreferences.preferences;
        // Cast setup runs only off TV. Any exception is printed and logged, so a cast failure does
        // not stop the rest of onCreate.
        if (castPreferences == null || !castPreferences.getBoolean("isAppRunningInTV", false)) {
            try {
                this.castContext = CastContext.getSharedInstance();
                MediaRouteButton mediaRouteButton2 = (MediaRouteButton) findViewById(R.id.media_route_button);
                this.mediaRouteButton = mediaRouteButton2;
                if (mediaRouteButton2 != null) {
                    CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton2);
                }
                this.castStateListener = new DashboardCallback(this);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("df", "" + e);
            }
        }
        // Called after the cast and ads setup and before the drawer, so the container gets the
        // fragment for the tab that was last selected.
        restoreSelectedTab();
        // The drawer is skipped only on TV devices that are not tablets.
        boolean isTvOnly = false;
        SharedPreferences tvPreferences = AppPreferences.preferences;
        if (tvPreferences != null && tvPreferences.getBoolean("isAppRunningInTV", false)) {
            SharedPreferences drawerTabletPreferences = AppPreferences.preferences;
            isTvOnly = drawerTabletPreferences == null
                    || !drawerTabletPreferences.getBoolean("isAppRunningInTablet", false);
        }
        // llDrawer can be null in some layouts, so the drawer fragment is added only when that
        // container exists.
        if (!isTvOnly && ((ContentNewDashboardBinding) getBinding()).llDrawer != null) {
            ManageProfileFragment drawerFragment = new ManageProfileFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.beginTransaction().replace(R.id.llDrawer, drawerFragment).commit();
        }
        // The log view model is wired up only when b_2.D() is false. Both getValue calls return
        // the single instance cached by ViewModelLazy.
        if (!b_2.D()) {
            ViewModelLazy logViewModelLazy = this.logViewModel;
            LogViewModel viewModel = (LogViewModel) logViewModelLazy.getValue();
            ActivityEventHandler progressObserver = new ActivityEventHandler(this, 0);
            // progressLiveData is passed to c_2.X together with the activity as lifecycle owner
            // and an ActivityEventHandler.
            com.bumptech.glide.c_2.X(viewModel.progressLiveData, this, progressObserver);
            LogViewModel validationViewModel = (LogViewModel) logViewModelLazy.getValue();
            // A LoginValidationJob for the same view model is passed, together with d_2.o of that
            // view model, to c_2.U.
            com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(validationViewModel),
                    new LoginValidationJob(validationViewModel, null, false));
        }
    }

    /**
     * replace drops whatever fragment is in R.id.container. commit schedules the change rather
     * than applying it at once.
     */
    public final void showFragment(BaseFragment baseFragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        supportFragmentManager.beginTransaction().replace(R.id.container, baseFragment).commit();
    }

    /**
     * When Live TV is hidden, liveTab and playlistTab are toggled the opposite way from when it is
     * shown. If the live tab (tab 3) is selected at that moment, the view falls back to home.
     */
    public final void updateLiveTvVisibility() {
        ContentNewDashboardBinding binding = (ContentNewDashboardBinding) getBinding();
        SharedPreferences preferences = AppPreferences.preferences;
        // With no preferences object, Live TV counts as shown.
        boolean hideLiveTv = preferences != null ? preferences.getBoolean("hideLiveTv", false) : false;
        IncludeBottomBarBinding includeBottomBarBinding = binding.bottomBar;
        if (hideLiveTv) {
            // showHomeTab also resets selectedTab to 0, so the header and icons follow the
            // fallback.
            if (ViewBindings.selectedTab == 3) {
                showHomeTab();
            }
            com.bumptech.glide.c_2.L(includeBottomBarBinding.liveTab, true);
            com.bumptech.glide.c_2.o0(includeBottomBarBinding.playlistTab, true);
        } else {
            com.bumptech.glide.c_2.o0(includeBottomBarBinding.liveTab, true);
            com.bumptech.glide.c_2.L(includeBottomBarBinding.playlistTab, true);
        }
    }

    /**
     * 1 is movies, 2 series, 3 live and 4 menu. Any other value, including 0 and the playlist
     * value 5, restores the home tab.
     */
    public final void restoreSelectedTab() {
        int i = ViewBindings.selectedTab;
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        showHomeTab();
                    } else {
                        showMenuTab();
                    }
                } else {
                    showLiveTab();
                }
            } else {
                showSeriesTab();
            }
        } else {
            showMovieTab();
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN. The flag decides which of onKeyDown and onKeyUp receives the
        // menu key below.
        int keyCode = keyEvent.getKeyCode();
        boolean z = keyEvent.getAction() == 0;
        // 82 is KEYCODE_MENU. Every other key goes through the normal dispatch unchanged.
        if (keyCode != 82) {
            return super.dispatchKeyEvent(keyEvent);
        }
        ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocus();
        ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocusFromTouch();
        // The menu key moves focus to the home tab first, then is routed by hand. onKeyUp also
        // consumes it.
        return z ? onKeyDown(keyCode, keyEvent) : onKeyUp(keyCode, keyEvent);
    }

    public final void showHomeTab() {
        ContentNewDashboardBinding binding = (ContentNewDashboardBinding) getBinding();
        SearchAppbarBinding searchAppbarBinding = binding.toolBar;
        com.bumptech.glide.c_2.L(searchAppbarBinding.ivSearch, true);
        com.bumptech.glide.c_2.L(searchAppbarBinding.ivListView, true);
        com.bumptech.glide.c_2.L((ConstraintLayout) searchAppbarBinding.rootLayout, true);
        // Written before updateHeader because that method reads selectedTab to pick the title and
        // toolbar state.
        ViewBindings.selectedTab = 0;
        updateHeader();
        // 62 (32+16+8+4+2) clears every flag except home.
        updateTabIcons(this, true, false, false, false, false, false, 62);
        IncludeBottomBarBinding includeBottomBarBinding = binding.bottomBar;
        includeBottomBarBinding.homeTab.requestFocus();
        // Home always uses PlaybackFragmentHost, whatever view-mode preference is stored.
        BaseFragment playbackFragmentHost = new PlaybackFragmentHost();
        this.currentFragment = playbackFragmentHost;
        showFragment(playbackFragmentHost);
        ImageView imageView3 = includeBottomBarBinding.ivHome;
        if (imageView3 != null) {
            // Scales the icon up to 1.2. Repeat count 1 with repeat mode 2 (REVERSE) plays it back
            // down, giving a grow-and-shrink pulse.
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView3, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f})});
            ofPropertyValuesHolder.cancel();
            ofPropertyValuesHolder.setDuration((long) this.animationDuration);
            ofPropertyValuesHolder.setRepeatCount(1);
            ofPropertyValuesHolder.setRepeatMode(2);
            ofPropertyValuesHolder.start();
        }
    }

    public final void showLiveTab() {
        ViewBindings.selectedTab = 3;
        updateHeader();
        updateTabIcons(this, false, false, false, true, false, false, 55);
        SharedPreferences preferences = AppPreferences.preferences;
        // The stored live view mode defaults to 3, which showContentFragment maps to
        // CategoryFragment.
        showContentFragment(preferences != null ? preferences.getInt("liveDashboardView", 3) : 3, "live");
        SharedPreferences autoPlayPreferences = AppPreferences.preferences;
        if (autoPlayPreferences != null && autoPlayPreferences.getBoolean("auto_play_live_channel", false)) {
            RecentWatchesDatabase recentWatchesDatabase2 = this.recentWatchDataBase;
            Cursor cursor = null;
            Object lastWatched = null;
            // The query below reads the helper's database field, so it is filled with a writable
            // handle first.
            recentWatchesDatabase2.database = recentWatchesDatabase2.getWritableDatabase();
            SharedPreferences userPreferences = AppPreferences.preferences;
            // "-1" is used when there is no preferences object or no stored userId, so the query
            // still binds a value.
            String userId = "-1";
            if (userPreferences != null) {
                String string = userPreferences.getString("userId", "-1");
                if (string != null) {
                    userId = string;
                }
            }
            // The user id is bound as a parameter. LIMIT 1 means the loop reads at most one row,
            // the live entry with the highest id.
            String str = "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type='live' ORDER BY id DESC LIMIT 1";
            try {
                SQLiteDatabase database = recentWatchesDatabase2.database;
                cursor = database != null ? database.rawQuery(str, new String[]{userId}) : null;
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        lastWatched = RecentWatchesDatabase.parseRecentWatch(cursor);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Failures are printed and logged with their cause. lastWatched then stays null
                // and nothing is scheduled.
                AppUtils.logDebugFor(recentWatchesDatabase2, String.valueOf(e.getCause()));
            } finally {
                // The cursor is closed in finally, so it is released whether the query succeeds or
                // throws.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (lastWatched != null) {
                AppUtils.showLoadingDialog(this);
                // Posted on the main looper 2000 ms after the loading dialog is shown, carrying
                // the activity and the recent-watch entry that was found.
                new Handler(Looper.getMainLooper()).postDelayed(new r0_2(this, lastWatched, 28), 2000L);
            }
        }
    }

    public final void showMenuTab() {
        ViewBindings.selectedTab = 4;
        updateHeader();
        // Tab 4 highlights and animates the menu icon and shows
        // ManageProfileFragment.
        updateTabIcons(this, false, false, false, false, true, false, 47);
        BaseFragment manageProfileFragment = new ManageProfileFragment();
        this.currentFragment = manageProfileFragment;
        showFragment(manageProfileFragment);
        ImageView imageView = ((ContentNewDashboardBinding) getBinding()).bottomBar.ivMenu;
        if (imageView != null) {
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f})});
            ofPropertyValuesHolder.cancel();
            ofPropertyValuesHolder.setDuration((long) this.animationDuration);
            ofPropertyValuesHolder.setRepeatCount(1);
            ofPropertyValuesHolder.setRepeatMode(2);
            ofPropertyValuesHolder.start();
        }
    }

    public final void showMovieTab() {
        ViewBindings.selectedTab = 1;
        updateHeader();
        // 61 (32+16+8+4+1) clears every flag except movies.
        updateTabIcons(this, false, true, false, false, false, false, 61);
        SharedPreferences preferences = AppPreferences.preferences;
        // The stored movie view mode defaults to 1, which showContentFragment maps to
        // CategoryFragment2.
        showContentFragment(preferences != null ? preferences.getInt("movieDashboardContentView", 1) : 1, "movie");
        ImageView imageView = ((ContentNewDashboardBinding) getBinding()).bottomBar.ivMovies;
        if (imageView != null) {
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f})});
            ofPropertyValuesHolder.cancel();
            ofPropertyValuesHolder.setDuration((long) this.animationDuration);
            ofPropertyValuesHolder.setRepeatCount(1);
            ofPropertyValuesHolder.setRepeatMode(2);
            ofPropertyValuesHolder.start();
        }
    }

    public final void showSeriesTab() {
        ViewBindings.selectedTab = 2;
        updateHeader();
        // 59 (32+16+8+2+1) clears every flag except series.
        updateTabIcons(this, false, false, true, false, false, false, 59);
        SharedPreferences preferences = AppPreferences.preferences;
        showContentFragment(preferences != null ? preferences.getInt("seriesDashboardContentView", 1) : 1, "series");
        ImageView imageView = ((ContentNewDashboardBinding) getBinding()).bottomBar.ivSeries;
        if (imageView != null) {
            ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("scaleX", new float[]{1.2f}), PropertyValuesHolder.ofFloat("scaleY", new float[]{1.2f})});
            ofPropertyValuesHolder.cancel();
            ofPropertyValuesHolder.setDuration((long) this.animationDuration);
            ofPropertyValuesHolder.setRepeatCount(1);
            ofPropertyValuesHolder.setRepeatMode(2);
            ofPropertyValuesHolder.start();
        }
    }

    /**
     * str is the title, headerVisibility goes to the search-cancel group, and rootVisibility to
     * the toolbar root. num is a background colour, left unchanged when null. viewMode 2 overrides
     * rootVisibility.
     */
    public final void updateToolbar(String str, int headerVisibility, int rootVisibility, Integer num, int viewMode) {
        ContentNewDashboardBinding binding = (ContentNewDashboardBinding) getBinding();
        ((TextView) ((ContentNewDashboardBinding) getBinding()).toolBar.rlSearchAppbar).setText(str);
        SearchAppbarBinding searchAppbarBinding = binding.toolBar;
        ((Group) searchAppbarBinding.ivSearchCancel).setVisibility(headerVisibility);
        ViewGroup searchRoot = searchAppbarBinding.rootLayout;
        if (num != null) {
            ((ConstraintLayout) searchRoot).setBackgroundColor(num.intValue());
        }
        // For example, movies with a stored view mode of 2 reaches c_2.L here, even though
        // updateHeader passed 0 as rootVisibility.
        if (viewMode == 2) {
            com.bumptech.glide.c_2.L((ConstraintLayout) searchRoot, true);
        } else {
            ((ConstraintLayout) searchRoot).setVisibility(rootVisibility);
        }
    }

    public final void showContentFragment(int i, String str) {
        BaseFragment baseFragment;
        // Mode 2 gives StreamCatFragment and mode 3 gives CategoryFragment. Every other value,
        // including the default 1, gives CategoryFragment2.
        if (i == 2) {
            baseFragment = new StreamCatFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("action_search", false);
            bundle.putBoolean("is_from_activity", false);
            bundle.putString("type", str);
            bundle.putParcelable("model", null);
            baseFragment.setArguments(bundle);
        } else if (i != 3) {
            baseFragment = new CategoryFragment2();
            Bundle bundle = new Bundle();
            bundle.putString("type", str);
            baseFragment.setArguments(bundle);
        } else {
            baseFragment = new CategoryFragment();
            Bundle bundle = new Bundle();
            // When str is empty, no "type" key is written, so CategoryFragment receives an empty
            // bundle.
            if (str.length() != 0) {
                bundle.putString("type", str);
            }
            baseFragment.setArguments(bundle);
        }
        this.currentFragment = baseFragment;
        // The three branches make the same call, and each of the three fragment types built above
        // matches one of them.
        if (baseFragment instanceof CategoryFragment2) {
            showFragment(baseFragment);
        } else if (baseFragment instanceof StreamCatFragment) {
            showFragment(baseFragment);
        } else if (baseFragment instanceof CategoryFragment) {
            showFragment(baseFragment);
        }
    }

    public final void updateHeader() {
        SearchAppbarBinding searchAppbarBinding = ((ContentNewDashboardBinding) getBinding()).toolBar;
        ((TextView) searchAppbarBinding.ivSort).setText(AppUtils.getCurrentTimeString());
        String currentDateLong = AppUtils.getCurrentDateLong();
        searchAppbarBinding.tvTitle.setText(currentDateLong);
        int selectedTab = ViewBindings.selectedTab;
        // 1 is movies, 2 series, 3 live, 4 menu and 5 playlist. Anything else, including 0, takes
        // the home path.
        if (selectedTab != 1) {
            if (selectedTab != 2) {
                if (selectedTab != 3) {
                    if (selectedTab != 4) {
                        if (selectedTab != 5) {
                            SharedPreferences preferences = AppPreferences.preferences;
                            String str;
                            // The home title is shown only off TV and when b_2.C is false. A null
                            // preferences object counts as not TV.
                            if ((preferences != null ? !preferences.getBoolean("isAppRunningInTV", false) : true)
                                    && !b_2.C(this)) {
                                str = getString(R.string.home);
                            } else {
                                str = "";
                            }
                            // Home hides the header group (8 is GONE), keeps the root visible,
                            // makes its background transparent, and passes mode 0 so
                            // rootVisibility applies.
                            updateToolbar(str, 8, 0, ContextCompat.getColor(this, R.color.transparent), 0);
                            return;
                        }
                        String string3 = getString(R.string.playlist);
                        updateToolbar(string3, 0, 0, b_2.j(this), 0);
                        return;
                    }
                    // Menu hides both the header group and the toolbar root. With a null colour,
                    // the background stays as it was.
                    updateToolbar("", 8, 8, null, 0);
                    return;
                }
                String string4 = getString(R.string.live);
                Integer j = b_2.j(this);
                SharedPreferences livePreferences = AppPreferences.preferences;
                // The live view mode (default 3) is passed through, so a stored value of 2 sends
                // the root down the c_2.L path.
                updateToolbar(string4, 0, 0, j, livePreferences != null ? livePreferences.getInt("liveDashboardView", 3) : 3);
                return;
            }
            String string5 = getString(R.string.series);
            Integer j2 = b_2.j(this);
            SharedPreferences seriesPreferences = AppPreferences.preferences;
            updateToolbar(string5, 0, 0, j2, seriesPreferences != null ? seriesPreferences.getInt("seriesDashboardContentView", 1) : 1);
            return;
        }
        String string6 = getString(R.string.movies);
        Integer j3 = b_2.j(this);
        SharedPreferences moviePreferences = AppPreferences.preferences;
        updateToolbar(string6, 0, 0, j3, moviePreferences != null ? moviePreferences.getInt("movieDashboardContentView", 1) : 1);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The font-scale check only writes a log line. recreate runs for every configuration
        // change that reaches this method.
        if (configuration.fontScale != getResources().getConfiguration().fontScale) {
            Log.d("ConfigurationChanged", "Font Scale Changed");
        }
        recreate();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SharedPreferences preferences = AppPreferences.preferences;
        // Auto-clear defaults to true, so b_2.d also runs when the preferences object is null.
        if (preferences == null || preferences.getBoolean("isAutoClearCache", true)) {
            b_2.d(this, false);
        }
    }

    @Override
    public final boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Only the menu key is handled here: focus goes to the home tab and the key is consumed.
        if (i != 82) {
            return super.onKeyUp(i, keyEvent);
        }
        ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocus();
        ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocusFromTouch();
        return true;
    }

    @Override
    public final void onPause() {
        String str;
        super.onPause();
        SharedPreferences preferences = AppPreferences.preferences;
        // Falls back to "en" when there is no preferences object or no stored language.
        if (preferences == null || (str = preferences.getString("language", "en")) == null) {
            str = "en";
        }
        if (!StringUtils.isEqual(str, "en", true)) {
            ViewBindings.applyLanguage(this);
        }
        try {
            // Removes the same two listeners that onResume adds. Errors are caught so onPause
            // still completes.
            DashboardCallback stateListener = this.castStateListener;
            if (stateListener != null) {
                CastContext castContext2 = this.castContext;
                if (castContext2 != null) {
                    castContext2.removeCastStateListener(stateListener);
                }
            }
            CastContext castContext3 = this.castContext;
            if (castContext3 != null) {
                SessionManager sessionManager = castContext3.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("df", "" + e);
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // The flag is cleared before recreate, so the next restart does not recreate again.
        if (ViewBindings.needsRecreate) {
            ViewBindings.needsRecreate = false;
            recreate();
            ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocus();
            ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocusFromTouch();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            com.bumptech.glide.c_2.L(((ContentNewDashboardBinding) getBinding()).toolBar.ivSearchBack, true);
            updateLiveTvVisibility();
            ViewBindings.applyLanguage(this);
            SharedPreferences preferences = AppPreferences.preferences;
            // By operator precedence this reads as (preferences present and TV flag set) or b_2.C.
            if (preferences != null && preferences.getBoolean("isAppRunningInTV", false) || b_2.C(this)) {
                if (!b_2.C(this)) {
                    com.bumptech.glide.c_2.o0(((ContentNewDashboardBinding) getBinding()).toolBar.ivDeleteAll, true);
                } else {
                    com.bumptech.glide.c_2.L(((ContentNewDashboardBinding) getBinding()).toolBar.ivDeleteAll, true);
                }
                // Focus goes to the tab matching selectedTab. Values 0 and 5 fall back to the home
                // tab, which also gets requestFocusFromTouch.
                int i = ViewBindings.selectedTab;
                if (i == 1) {
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.moviesTab.requestFocus();
                } else if (i == 2) {
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.seriesTab.requestFocus();
                } else if (i == 3) {
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.liveTab.requestFocus();
                } else if (i != 4) {
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocus();
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.homeTab.requestFocusFromTouch();
                } else {
                    ((ContentNewDashboardBinding) getBinding()).bottomBar.menuTab.requestFocus();
                }
            } else {
                com.bumptech.glide.c_2.o0(((ContentNewDashboardBinding) getBinding()).toolBar.ivDeleteAll, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SharedPreferences castPreferences = AppPreferences.preferences;
            if (castPreferences == null || !castPreferences.getBoolean("isAppRunningInTV", false)) {
                DashboardCallback stateListener = this.castStateListener;
                if (stateListener != null) {
                    CastContext castContext2 = this.castContext;
                    if (castContext2 != null) {
                        castContext2.addCastStateListener(stateListener);
                    }
                }
                CastContext castContext3 = this.castContext;
                if (castContext3 != null) {
                    SessionManager sessionManager = castContext3.getSessionManager();
                    if (sessionManager != null) {
                        sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
                    }
                }
                // castSession is filled only once. An existing session is kept as it is.
                if (this.castSession == null) {
                    CastContext sharedInstance = CastContext.getSharedInstance();
                    SessionManager sessionManager;
                    CastSession currentCastSession;
                    if (sharedInstance != null && (sessionManager = sharedInstance.getSessionManager()) != null) {
                        currentCastSession = sessionManager.getCurrentCastSession();
                    } else {
                        currentCastSession = null;
                    }
                    this.castSession = currentCastSession;
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onStart() {
        try {
            // Registered before super.onStart. Any exception is only logged, so the activity still
            // starts.
            CastContext sharedInstance = CastContext.getSharedInstance();
            if (sharedInstance != null) {
                SessionManager sessionManager = sharedInstance.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.addSessionManagerListener(this.sessionListener, CastSession.class);
                }
            }
        } catch (Exception e) {
            Log.e("df", "" + e);
        }
        super.onStart();
    }

    @Override
    public final void onStop() {
        try {
            // Mirrors onStart and removes the session listener before super.onStop.
            CastContext sharedInstance = CastContext.getSharedInstance();
            if (sharedInstance != null) {
                SessionManager sessionManager = sharedInstance.getSessionManager();
                if (sessionManager != null) {
                    sessionManager.removeSessionManagerListener(this.sessionListener, CastSession.class);
                }
            }
        } catch (Exception e) {
            Log.e("df", "" + e);
        }
        super.onStop();
    }

    @Override
    public final void setupListeners() {
        ContentNewDashboardBinding binding = (ContentNewDashboardBinding) getBinding();
        SearchAppbarBinding searchAppbarBinding = binding.toolBar;
        View actionView = searchAppbarBinding.ivBack;
        if (actionView != null) {
            actionView.setOnClickListener(new DashboardClickListener(this, 0));
        }
        // The username is read from BindingAdapters.preferences, not AppPreferences, and is
        // treated as "" when it is missing.
        SharedPreferences preferences = BindingAdapters.preferences;
        String username = "";
        if (preferences != null) {
            String string = preferences.getString("username", "");
            if (string != null) {
                username = string;
            }
        }
        if (username.length() == 0) {
            b_2.F(this);
        }
        ImageView imageView = searchAppbarBinding.ivListView;
        // The list-view icon alone goes through ViewUtils.setOnSafeClickListener with a
        // CallbackDispatcher. The other views get plain click listeners.
        ViewUtils.setOnSafeClickListener(imageView, new CallbackDispatcher(this, 5));
        searchAppbarBinding.ivDeleteAll.setOnClickListener(new DashboardClickListener(this, 1));
        searchAppbarBinding.ivSearch.setOnClickListener(new DashboardClickListener(this, 2));
        searchAppbarBinding.ivSearchBack.setOnClickListener(new DashboardClickListener(this, 3));
        IncludeBottomBarBinding includeBottomBarBinding = binding.bottomBar;
        // Each DashboardClickListener gets the activity and its own index. Indices 0–3 go to the
        // toolbar views and 4–9 to the six tabs, in bottom-bar order.
        includeBottomBarBinding.homeTab.setOnClickListener(new DashboardClickListener(this, 4));
        includeBottomBarBinding.moviesTab.setOnClickListener(new DashboardClickListener(this, 5));
        includeBottomBarBinding.seriesTab.setOnClickListener(new DashboardClickListener(this, 6));
        includeBottomBarBinding.liveTab.setOnClickListener(new DashboardClickListener(this, 7));
        includeBottomBarBinding.menuTab.setOnClickListener(new DashboardClickListener(this, 8));
        includeBottomBarBinding.playlistTab.setOnClickListener(new DashboardClickListener(this, 9));
    }
}
