/*
 * Runs the main dashboard screen, where navigation items switch between home, movie, series, live,
 * more and playlist tabs. Each tab swaps a fragment into the container and restyles the header.
 * The selected tab lives in the static DashboardState.selectedTab. Each show*Dashboard method sets
 * it first, then calls updateHeader and updateNavSelection, then places a fragment;
 * refreshDashboard and onBackPressed read it back to rebuild the screen. Views are fetched through
 * findViewById2, which caches them in viewCache. Lifecycle methods also check the login
 * preferences, pass a Cast session listener to the Cast framework on non-TV devices, and create,
 * resume, pause and optionally auto-connect a VPN manager.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.mediarouter.app.MediaRouteButton;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.cast.zzju;
import com.google.android.gms.internal.cast.zzl;
import com.google.android.material.snackbar.Snackbar;
import com.zenvizo.xtreamproiptv.models.CategoryModel;
import com.zenvizo.xtreamproiptv.models.StreamDataModel;
import com.zenvizo.xtreamproiptv.utils.InAppUpdateManager;
import com.zenvizo.xtreamproiptv.vpn.activties.VPNConnectActivity;

import iptv.player.core.base.VisibilityRunnable;
import iptv.player.core.base.PlayLiveRunnable;
import iptv.player.core.base.BaseActivity;
import iptv.player.core.base.CategoryCallback;
import iptv.player.core.data.PlaybackStore;
import iptv.player.core.data.AppPrefs;
import iptv.player.core.data.LoginPrefs;
import iptv.player.core.fragment.HomeFragment;
import iptv.player.core.fragment.LiveFragment;
import iptv.player.core.fragment.MoreFragment;
import iptv.player.core.fragment.SeriesFragment;
import iptv.player.core.fragment.ContentFragment;
import iptv.player.core.util.LoadingDialog;
import iptv.player.core.util.DashboardState;
import iptv.player.core.util.AppUtils;
import iptv.player.core.util.DialogUtils;
import iptv.player.core.helper.ActivityUtils;

import f.x.d.u;

import i.a.a.g.r_2;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import vpn.client.core.VpnConnectionManager;
import vpn.client.core.VpnStateCallback;

import xyz.velbevel.openvpn.VPNModel;

/**
 * Acts as the click listener for every navigation and toolbar view wired in onCreate and branches
 * on the view id, and also serves as the VPN state callback.
 */
public final class DashboardActivity extends BaseActivity implements View.OnClickListener, VpnStateCallback {

    /**
     * Created in onCreate from VPNConnectActivity.vpnModel with this activity set as its listener;
     * onResume and onPause forward to its resume and pause.
     */
    public @Nullable
    VpnConnectionManager vpnManager;
    /**
     * Set only on non-TV devices in onCreate and stays null on TV, so every Cast step either
     * checks it or runs inside a try block.
     */
    public @Nullable
    CastContext castContext;
    /**
     * Created in onCreate; dispatchTouchEvent dismisses its snackbar on outside touches, and
     * onActivityResult compares its requestCode against incoming results.
     */
    public @Nullable
    InAppUpdateManager updateManager;
    /**
     * The fragment most recently placed by a show method or by the playlist click;
     * onActivityResult forwards request 1010 results to it.
     */
    public @Nullable
    Fragment currentFragment;
    /**
     * Kept in step by CastSessionListener: set when a session arrives in k or h, cleared in f only
     * when that same session arrives there; onResume fills it once if it is still null.
     */
    public @Nullable
    CastSession castSession;
    /**
     * The route button found in onCreate; it stays null on TV devices or when the layout has no
     * such view.
     */
    public @Nullable
    MediaRouteButton mediaRouteButton;
    /**
     * One listener instance is passed in every Cast session manager call in onStart, onStop,
     * onResume and onPause, so each call sees the same object.
     */
    @NotNull
    public final SessionManagerListener<CastSession> sessionListener = new CastSessionListener();

    /**
     * Backing store for findViewById2, keyed by view id, filled lazily and never cleared in this
     * class.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Uptime of the last search icon tap from SystemClock.elapsedRealtime; the initial 0 lets the
     * first tap through once the device has been up for more than a second.
     */
    public long lastSearchClickTime = 0;

    /**
     * Tab index of home in DashboardState.selectedTab; 1 to 5 are movie, series, live, more and
     * playlist, as labelled in updateHeader.
     */
    public static final int DEFAULT_STATE = 0;
    
    // Last scroll offset, used to color the app bar
    public int scrollOffset = 0;
    
    // Duration of the nav icon scale animation
    public final int animationDuration = 300;

    // Looks a view up once and caches it by id
    @Override
    public @Nullable
    View findViewById2(int id) {
        // A cache hit returns the stored view without another lookup.
        View view = this.viewCache.get(id);
        if (view == null) {
            // On a miss U().e is asked; a null answer is not cached, so a view absent now is
            // looked for again on the next call.
            View findViewById = U().e(id);
            if (findViewById == null) {
                return null;
            }
            this.viewCache.put(id, findViewById);
            return findViewById;
        }
        return view;
    }

    // Helper method to update toolbar
    public final void updateToolbar(String title, int sortSearchVisibility, int barVisibility, Integer drawableId, int viewType) {
        // The title and the sort/search group are set first; drawableId carries a color value, not
        // a resource id, and null leaves the current app bar color unchanged.
        TextView tvTitle = (TextView) findViewById2(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
        
        Group gSortSearch = (Group) findViewById2(R.id.searchSortGroup);
        if (gSortSearch != null) {
            gSortSearch.setVisibility(sortSearchVisibility);
        }
        
        if (drawableId != null) {
            ConstraintLayout appbarMain = (ConstraintLayout) findViewById2(R.id.appbarMain);
            if (appbarMain != null) {
                appbarMain.setBackgroundColor(drawableId.intValue());
            }
        }
        
        // viewType 2 hides both bars whatever barVisibility says, and any other value applies
        // barVisibility to both. Example: the series tab with seriesDashboardContentView 2 passes
        // barVisibility 0, yet both bars end up GONE.
        if (viewType == 2) { // None visible
            ConstraintLayout appbarMain = (ConstraintLayout) findViewById2(R.id.appbarMain);
            if (appbarMain != null) {
                appbarMain.setVisibility(8);
            }
            
            View includeAppBar = findViewById2(R.id.includeAppBar);
            if (includeAppBar != null) {
                includeAppBar.setVisibility(8);
            }
        } else {
            View includeAppBar = findViewById2(R.id.includeAppBar);
            if (includeAppBar != null) {
                includeAppBar.setVisibility(barVisibility);
            }
            
            ConstraintLayout appbarMain = (ConstraintLayout) findViewById2(R.id.appbarMain);
            if (appbarMain != null) {
                appbarMain.setVisibility(barVisibility);
            }
        }
    }

    // Helper method to update header (time, date, ...)
    public final void updateHeader() {
        // Clock and date are refreshed on every tab change, because every show method calls this.
        TextView tvTime = (TextView) findViewById2(R.id.tv_time);
        if (tvTime != null) {
            tvTime.setText(ActivityUtils.currentTime());
        }
        
        TextView tvDate = (TextView) findViewById2(R.id.tv_date);
        if (tvDate != null) {
            tvDate.setText(ActivityUtils.currentDate());
        }
        
        String title;
        Integer resolvedBackgroundRes;
        int sortSearchVisibility;
        int barVisibility;
        int viewType;
        SharedPreferences pref;
        
        // Each tab picks a title, background, sort/search visibility, bar visibility and view
        // type; updateToolbar only treats the view type specially when it is 2.
        switch (DashboardState.selectedTab) {
            case 1: // MOVIE
                title = getString(R.string.movies);
                resolvedBackgroundRes = AppUtils.getHeaderColor(this);
                sortSearchVisibility = 0; // VISIBLE
                barVisibility = 0; // VISIBLE
                pref = AppPrefs.preferences;
                // Without preferences the view type falls back to 1, the same default used for a
                // missing key.
                viewType = pref == null ? 1 : pref.getInt("movieDashboardContentView", 1);
                break;
            case 2: // SERIES
                title = getString(R.string.series);
                resolvedBackgroundRes = AppUtils.getHeaderColor(this);
                sortSearchVisibility = 0; // VISIBLE
                barVisibility = 0; // VISIBLE
                pref = AppPrefs.preferences;
                viewType = pref == null ? 1 : pref.getInt("seriesDashboardContentView", 1);
                break;
            case 3: // LIVE
                title = getString(R.string.live);
                resolvedBackgroundRes = AppUtils.getHeaderColor(this);
                sortSearchVisibility = 0; // VISIBLE
                barVisibility = 0; // VISIBLE
                pref = AppPrefs.preferences;
                viewType = pref == null ? 1 : pref.getInt("liveDashboardView", 1);
                break;
            case 4: // MORE
                // The more tab passes a null background and GONE for both bars, so the app bar
                // keeps its color and both bars are hidden.
                title = "";
                resolvedBackgroundRes = null;
                sortSearchVisibility = 8; // GONE
                barVisibility = 8; // GONE
                viewType = 0;
                break;
            case 5: // PLAYLIST
                // Playlist reads no preference; its view type is always 0, so the bars follow
                // barVisibility.
                title = getString(R.string.playlist);
                resolvedBackgroundRes = AppUtils.getHeaderColor(this);
                sortSearchVisibility = 0; // VISIBLE
                barVisibility = 0; // VISIBLE
                viewType = 0;
                break;
            default: // HOME
                // Any value outside 1 to 5, including DEFAULT_STATE, lands here; TV and landscape
                // layouts show no home title.
                if (AppUtils.isTvDevice(this) || AppUtils.isLandscapeLayout(this)) {
                    title = "";
                } else {
                    title = getString(R.string.home);
                }
                resolvedBackgroundRes = f.i.d.a.b(this, R.color.transparent);
                sortSearchVisibility = 8; // GONE
                barVisibility = 0; // VISIBLE
                viewType = 0;
                break;
        }
        updateToolbar(title, sortSearchVisibility, barVisibility, resolvedBackgroundRes, viewType);
    }

    // Helper method to show content fragment
    public final void showContentFragment(String type, int viewType) {
        // viewType picks the fragment class, not the content. With movieDashboardContentView 2,
        // showMovieDashboard builds a SeriesFragment whose type is movie. Values other than 2 and
        // 3 build a ContentFragment.
        if (viewType == 2) {
            this.currentFragment = new SeriesFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            this.currentFragment.N0(bundle);
        } else if (viewType == 3) {
            this.currentFragment = new LiveFragment();
            Bundle bundle = new Bundle();
            // LiveFragment gets no type key when type is empty, while the other two fragments
            // always get one.
            if (type.length() != 0) {
                bundle.putString("type", type);
            }
            this.currentFragment.N0(bundle);
        } else {
            this.currentFragment = new ContentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            this.currentFragment.N0(bundle);
        }
        
        // Every branch ends in replaceFragment; the casts only narrow the type chosen above, so
        // the final else is reached only for a LiveFragment.
        Fragment fragment = this.currentFragment;
        if (fragment instanceof ContentFragment) {
            ContentFragment fragment1 = (ContentFragment) fragment;
            replaceFragment(fragment1);
        } else if (fragment instanceof SeriesFragment) {
            SeriesFragment fragment2 = (SeriesFragment) fragment;
            replaceFragment(fragment2);
        } else {
            LiveFragment fragment3 = (LiveFragment) fragment;
            replaceFragment(fragment3);
        }
    }

    // Helper method to replace fragment
    public final void replaceFragment(Fragment fragment) {
        // R.id.container is the single slot that every tab fragment goes into; the drawer fragment
        // from onCreate goes to ll_drawer instead.
        FragmentManager fm = Q();
        f.p.c.a beginTransaction = new f.p.c.a(fm);
        beginTransaction.h(R.id.container, fragment);
        beginTransaction.d();
    }

    /**
     * The menu key bypasses the normal dispatch. Focus moves to the home item, key-down events go
     * to onKeyDown, and every other action goes to onKeyUp, which returns true for this key.
     */
    @Override
    public boolean dispatchKeyEvent(@NotNull KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Action 0 is KeyEvent.ACTION_DOWN.
        boolean isDown = event.getAction() == 0;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            LinearLayout llHome = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome != null) {
                llHome.requestFocus();
            }
            LinearLayout llHome2 = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome2 != null) {
                llHome2.requestFocusFromTouch();
            }
            if (isDown) {
                return onKeyDown(keyCode, event);
            }
            return onKeyUp(keyCode, event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While the update snackbar is shown, a touch outside its view bounds dismisses it and clears
     * manager.snackbar; the touch is still passed on to the normal dispatch afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        InAppUpdateManager manager = this.updateManager;
        if (manager != null) {
            Snackbar shown = manager.snackbar;
            if (shown != null && shown.j()) {
                // If the snackbar view is null the rect stays empty, and an empty Rect contains no
                // point, so any touch then dismisses it.
                Rect r = new Rect();
                Snackbar snackbar = manager.snackbar;
                if (snackbar != null) {
                    View view = snackbar.f_4;
                    if (view != null) {
                        view.getHitRect(r);
                    }
                }
                // A touch outside the update snackbar dismisses it
                if (!r.contains((int) ev.getX(), (int) ev.getY())) {
                    Snackbar snackbar2 = manager.snackbar;
                    if (snackbar2 != null) {
                        snackbar2.b(3);
                    }
                    manager.snackbar = null;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets each nav item's icon and text color from its flag: colorAccent when selected, Grey_400
     * otherwise. Mask bits are 1 home, 2 movie, 4 series, 8 live, 0x10 more and 0x20 playlist.
     * Callers set every bit except the selected tab's, so the mask only clears flags they already
     * pass as false. Example: 62 = 2+4+8+16+32 leaves only home; 55 = 1+2+4+16+32 leaves only
     * live.
     */
    public static void updateNavSelection(DashboardActivity activity, boolean homeSelected, boolean movieSelected,
            boolean seriesSelected, boolean liveSelected, boolean moreSelected, boolean playlistSelected, int mask) {
        // Each set bit of the mask resets the matching flag to false
        if ((mask & 1) != 0) {
            homeSelected = false;
        }
        if ((mask & 2) != 0) {
            movieSelected = false;
        }
        if ((mask & 4) != 0) {
            seriesSelected = false;
        }
        if ((mask & 8) != 0) {
            liveSelected = false;
        }
        if ((mask & 0x10) != 0) {
            moreSelected = false;
        }
        if ((mask & 0x20) != 0) {
            playlistSelected = false;
        }
        // Both colors are resolved once per call and shared by all six items.
        int selectedColor = f.i.d.a.b(activity, R.color.colorAccent);
        int defaultColor = f.i.d.a.b(activity, R.color.Grey_400);
        ImageView imageView = (ImageView) activity.findViewById2(R.id.iv_home);
        if (imageView != null) {
            imageView.setImageResource(homeSelected ? R.drawable.ic_home_selected : R.drawable.ic_home_unselected);
        }
        TextView textView = (TextView) activity.findViewById2(R.id.tv_home);
        if (textView != null) {
            textView.setTextColor(homeSelected ? selectedColor : defaultColor);
        }
        ImageView imageView2 = (ImageView) activity.findViewById2(R.id.iv_movie);
        if (imageView2 != null) {
            imageView2.setImageResource(movieSelected ? R.drawable.ic_movies_selected : R.drawable.ic_movies_unselected);
        }
        TextView textView2 = (TextView) activity.findViewById2(R.id.tv_movie);
        if (textView2 != null) {
            textView2.setTextColor(movieSelected ? selectedColor : defaultColor);
        }
        ImageView imageView3 = (ImageView) activity.findViewById2(R.id.iv_series);
        if (imageView3 != null) {
            imageView3.setImageResource(seriesSelected ? R.drawable.ic_series_selected : R.drawable.ic_series_unselected);
        }
        TextView textView3 = (TextView) activity.findViewById2(R.id.tv_series);
        if (textView3 != null) {
            textView3.setTextColor(seriesSelected ? selectedColor : defaultColor);
        }
        TextView textView4 = (TextView) activity.findViewById2(R.id.tvLive);
        if (textView4 != null) {
            textView4.setTextColor(liveSelected ? selectedColor : defaultColor);
        }
        ImageView imageView4 = (ImageView) activity.findViewById2(R.id.iv_live);
        if (imageView4 != null) {
            imageView4.setImageResource(liveSelected ? R.drawable.ic_live_selected : R.drawable.ic_live_unselected);
        }
        TextView textView5 = (TextView) activity.findViewById2(R.id.tv_more);
        if (textView5 != null) {
            textView5.setTextColor(moreSelected ? selectedColor : defaultColor);
        }
        ImageView imageView5 = (ImageView) activity.findViewById2(R.id.iv_more);
        if (imageView5 != null) {
            // The more item uses ic_menu as its selected icon and ic_menu_unselected otherwise.
            imageView5.setImageResource(moreSelected ? R.drawable.ic_menu : R.drawable.ic_menu_unselected);
        }
        TextView textView6 = (TextView) activity.findViewById2(R.id.tv_playlist);
        if (textView6 != null) {
            textView6.setTextColor(playlistSelected ? selectedColor : defaultColor);
        }
        ImageView imageView6 = (ImageView) activity.findViewById2(R.id.iv_playlist);
        if (imageView6 != null) {
            imageView6.setImageResource(playlistSelected ? R.drawable.ic_playlist_selected : R.drawable.ic_playlist_unselected);
        }
    }

    /**
     * Selects home. It marks home in the nav, focuses ll_home, and places a new HomeFragment that
     * is also stored in HomeFragment.instance and currentFragment.
     */
    public final void showHomeDashboard() {
        ImageView imageView = (ImageView) findViewById2(R.id.iv_sort);
        if (imageView != null) {
            imageView.setVisibility(8);
        }
        
        ImageView imageView2 = (ImageView) findViewById2(R.id.iv_search);
        if (imageView2 != null) {
            imageView2.setVisibility(8);
        }
        
        View view = findViewById2(R.id.includeAppBar);
        if (view != null) {
            view.setVisibility(8);
        }
        
        // Must come before updateHeader, which picks the title and bars from this value.
        DashboardState.selectedTab = DEFAULT_STATE;
        updateHeader();
        // Mask 62 clears every flag except home.
        updateNavSelection(this, true, false, false, false, false, false, 62);
        LinearLayout linearLayout = (LinearLayout) findViewById2(R.id.ll_home);
        if (linearLayout != null) {
            linearLayout.requestFocus();
        }
        HomeFragment homeFragment = new HomeFragment();
        HomeFragment.instance = homeFragment;
        currentFragment = homeFragment;
        replaceFragment(homeFragment);
        ImageView ivHome = (ImageView) findViewById2(R.id.iv_home);
        int n = animationDuration;
        if (ivHome != null) {
            // Scales the icon up to 1.2 over 300 ms; one reversed repeat brings it back to 1.0, so
            // the pulse lasts about 600 ms in all.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivHome, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            animator.cancel();
            animator.setDuration(n);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Selects the live tab. When auto_play_live_channel is on, it also looks up the user's most
     * recently watched live stream and starts it two seconds later behind a loading dialog.
     */
    public final void showLiveDashboard() {
        DashboardState.selectedTab = 3;
        updateHeader();
        // Mask 55 keeps only the live flag.
        updateNavSelection(this, false, false, false, true, false, false, 55);
        SharedPreferences viewPref = AppPrefs.preferences;
        // liveDashboardView picks the fragment class; it is 1 when the key or the preferences are
        // missing.
        showContentFragment("live", viewPref != null ? viewPref.getInt("liveDashboardView", 1) : 1);
        SharedPreferences autoPlayPref = AppPrefs.preferences;
        if (autoPlayPref != null ? autoPlayPref.getBoolean("auto_play_live_channel", false) : false) {
            PlaybackStore store = new PlaybackStore(this);
            // The read runs inside a transaction opened here and ended in finally, whether or not
            // the query throws.
            SQLiteDatabase readableDatabase = store.getReadableDatabase();
            if (readableDatabase != null) {
                readableDatabase.beginTransaction();
            }
            SharedPreferences userPref = AppPrefs.preferences;
            // userId defaults to -1 when the preferences or the key are missing, and the query
            // then matches rows stored under -1.
            String userId = "-1";
            if (userPref != null) {
                String string = userPref.getString("userId", "-1");
                if (string != null) {
                    userId = string;
                }
            }
            // Most recently watched live stream of this user
            StreamDataModel model = null;
            Cursor cursor = null;
            try {
                if (readableDatabase != null) {
                    // ORDER BY id DESC LIMIT 1 returns at most the newest row, so the loop body
                    // runs zero or one time.
                    cursor = readableDatabase.rawQuery(
                            "SELECT * FROM table_recent_watches WHERE userid=? AND stream_type=? ORDER BY id DESC LIMIT 1",
                            new String[]{userId, "live"});
                }
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        model = store.readStream(cursor);
                    } while (cursor.moveToNext());
                }
                if (readableDatabase != null) {
                    readableDatabase.setTransactionSuccessful();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (readableDatabase != null) {
                    readableDatabase.endTransaction();
                }
                // The store's database is closed after every lookup, whether it succeeded or
                // failed.
                store.closeDatabase();
            }
            if (model != null) {
                // The dialog is shown first so that it is visible during the 2000 ms wait before
                // PlayLiveRunnable runs on the main looper.
                LoadingDialog.show(this);
                new Handler(Looper.getMainLooper()).postDelayed(new PlayLiveRunnable(this, model), 2000L);
            }
        }
    }

    /**
     * Selects more. Mask 47 keeps only the more flag, and a new MoreFragment goes into the
     * container and into MoreFragment.instance, so that static reference no longer points at the
     * drawer's MoreFragment from onCreate.
     */
    public final void showMoreDashboard() {
        DashboardState.selectedTab = 4;
        updateHeader();
        updateNavSelection(this, false, false, false, false, true, false, 47);
        MoreFragment moreFragment = new MoreFragment();
        MoreFragment.instance = moreFragment;
        currentFragment = moreFragment;
        replaceFragment(moreFragment);
        ImageView ivMore = (ImageView) findViewById2(R.id.iv_more);
        int n = animationDuration;
        if (ivMore != null) {
            // The same 1.2 scale pulse as the home icon.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivMore, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            animator.cancel();
            animator.setDuration(n);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Selects movie. Mask 61 keeps only the movie flag, and movieDashboardContentView (default 1)
     * picks the fragment class in showContentFragment.
     */
    public final void showMovieDashboard() {
        DashboardState.selectedTab = 1;
        updateHeader();
        updateNavSelection(this, false, true, false, false, false, false, 61);
        SharedPreferences pref = AppPrefs.preferences;
        showContentFragment("movie", pref == null ? 1 : pref.getInt("movieDashboardContentView", 1));
        ImageView ivMovie = (ImageView) findViewById2(R.id.iv_movie);
        int n = animationDuration;
        if (ivMovie != null) {
            // The same 1.2 scale pulse as the home icon.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivMovie, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            animator.cancel();
            animator.setDuration(n);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Selects series. Mask 59 keeps only the series flag, and seriesDashboardContentView (default
     * 1) picks the fragment class in showContentFragment.
     */
    public final void showSeriesDashboard() {
        DashboardState.selectedTab = 2;
        updateHeader();
        updateNavSelection(this, false, false, true, false, false, false, 59);
        SharedPreferences pref = AppPrefs.preferences;
        showContentFragment("series", pref == null ? 1 : pref.getInt("seriesDashboardContentView", 1));
        ImageView ivSeries = (ImageView) findViewById2(R.id.iv_series);
        int n = animationDuration;
        if (ivSeries != null) {
            // The same 1.2 scale pulse as the home icon.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ivSeries, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
            animator.cancel();
            animator.setDuration(n);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Stores the offset so onResume can replay it on the home tab. Above 500, a non-TV,
     * non-landscape layout gets the app bar color while TV or landscape layouts stay transparent.
     * At 500 or less the bar is transparent and the status bar is refreshed. Example: 600 on a
     * phone colors the bar; 300 clears it.
     */
    public final void updateAppBarBackground(int offset) {
        scrollOffset = offset;
        if (scrollOffset > 500) {
            if (!AppUtils.isTvDevice(this) && !AppUtils.isLandscapeLayout(this)) {
                ConstraintLayout constraintLayout = (ConstraintLayout) findViewById2(R.id.appbarMain);
                if (constraintLayout != null) {
                    constraintLayout.setBackgroundColor(AppUtils.getAppBarColor(this));
                }
            } else {
                ConstraintLayout constraintLayout2 = (ConstraintLayout) findViewById2(R.id.appbarMain);
                if (constraintLayout2 != null) {
                    constraintLayout2.setBackgroundColor(f.i.d.a.b(this, R.color.transparent));
                }
            }
        } else {
            ConstraintLayout constraintLayout3 = (ConstraintLayout) findViewById2(R.id.appbarMain);
            if (constraintLayout3 != null) {
                constraintLayout3.setBackgroundColor(f.i.d.a.b(this, R.color.transparent));
            }
            updateStatusBar();
        }
    }

    public final void refreshDashboard() {
        // Rebuilds the screen for the stored tab. Playlist (5) has no case here, so it falls to
        // home, as does any unknown value.
        switch (DashboardState.selectedTab) {
            case 1: showMovieDashboard(); break;
            case 2: showSeriesDashboard(); break;
            case 3: showLiveDashboard(); break;
            case 4: showMoreDashboard(); break;
            default: showHomeDashboard(); break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Request 1010 is handled only here: a RESULT_OK (-1) result is passed to the current
        // fragment's X, and neither path reaches super.
        if (requestCode == 1010) {
            if (resultCode == -1 && this.currentFragment != null) {
                Fragment fragment = this.currentFragment;
                fragment.X(requestCode, resultCode, intent);
            }
        } else {
            // Other requests log the in-app update outcome when they match
            // updateManager.requestCode, and then go to super in every case.
            if (this.updateManager != null && requestCode == this.updateManager.requestCode) {
                if (resultCode == -1) {
                    Log.i(DashboardActivity.class.getSimpleName(), "Update flow completed! Result code: " + resultCode);
                } else {
                    Log.e(DashboardActivity.class.getSimpleName(), "Update flow failed! Result code: " + resultCode);
                }
            }
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // When the drawer layout's start view exists and m reports true for it, this press only
        // acts on the drawer, moves focus back to ll_home and returns without changing the tab.
        // Otherwise a non-home tab goes back to home and home shows the exit dialog. Example: on
        // series, back shows home, and back again shows the exit dialog.
        if (findViewById2(R.id.drawer) != null) {
            DrawerLayout drawerLayout = (DrawerLayout) findViewById2(R.id.drawer);
            View drawerView = drawerLayout.e(Gravity.START);
            if (drawerView != null && drawerLayout.m(drawerView)) {
                DrawerLayout drawerLayout2 = (DrawerLayout) findViewById2(R.id.drawer);
                if (drawerLayout2 != null) {
                    drawerLayout2.b(Gravity.START);
                }
                DrawerLayout drawerLayout3 = (DrawerLayout) findViewById2(R.id.drawer);
                if (drawerLayout3 != null) {
                    drawerLayout3.clearFocus();
                }
                LinearLayout linearLayout = (LinearLayout) findViewById2(R.id.ll_home);
                if (linearLayout != null) {
                    // ll_home is made focusable before focus is requested, so the request can take
                    // effect.
                    linearLayout.setFocusable(true);
                }
                LinearLayout linearLayout2 = (LinearLayout) findViewById2(R.id.ll_home);
                if (linearLayout2 != null) {
                    linearLayout2.requestFocus();
                }
                LinearLayout linearLayout3 = (LinearLayout) findViewById2(R.id.ll_home);
                if (linearLayout3 != null) {
                    linearLayout3.requestFocusFromTouch();
                }
                return;
            }
        }
        if (DashboardState.selectedTab != DEFAULT_STATE) {
            // Reset before refreshDashboard, so that it rebuilds home.
            DashboardState.selectedTab = DEFAULT_STATE;
            refreshDashboard();
        } else {
            DialogUtils.showExitDialog(this);
        }
    }

    @Override
    public void onClick(@Nullable View view) {
        // A null view or an unhandled id falls through every branch and does nothing. Each tab
        // item acts only when its tab is not already selected, so tapping the current tab does not
        // rebuild its fragment.
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        if (valueOf == null || valueOf.intValue() != R.id.iv_menu) {
            if (valueOf == null || valueOf.intValue() != R.id.iv_sort) {
                if (valueOf == null || valueOf.intValue() != R.id.ivVpn) {
                    if (valueOf == null || valueOf.intValue() != R.id.ll_home) {
                        if (valueOf == null || valueOf.intValue() != R.id.ll_movie) {
                            if (valueOf == null || valueOf.intValue() != R.id.ll_series) {
                                if (valueOf == null || valueOf.intValue() != R.id.ll_live) {
                                    if (valueOf == null || valueOf.intValue() != R.id.ll_more) {
                                        if (valueOf == null || valueOf.intValue() != R.id.ll_playlist) {
                                            if (valueOf != null && valueOf.intValue() == R.id.iv_search) {
                                                // Ignores repeated taps within one second
                                                if (SystemClock.elapsedRealtime() - lastSearchClickTime > 1000) {
                                                    Intent intent = new Intent(this, StreamActivity.class);
                                                    CategoryModel categoryModel = new CategoryModel();
                                                    categoryModel.categoryName = getString(R.string.all);
                                                    categoryModel.categoryId = "-1";
                                                    intent.setAction("action_search");
                                                    int tab = DashboardState.selectedTab;
                                                    // Tab 2 searches series and tab 3 searches live; any
                                                    // other tab, including home, more and playlist,
                                                    // searches movies.
                                                    categoryModel.categoryType = tab != 2 ? (tab == 3) ? "live" : "movie" : "series";
                                                    intent.putExtra("model", categoryModel);
                                                    startActivity(intent);
                                                }
                                                // Stored on every tap, ignored ones too, so taps 800
                                                // ms apart keep being ignored: the taps at 800 ms
                                                // and 1600 ms each come only 800 ms after the one
                                                // before.
                                                lastSearchClickTime = SystemClock.elapsedRealtime();
                                            }
                                        } else if (DashboardState.selectedTab != 5) {
                                            // Playlist has no show method, so its steps run
                                            // inline: state first, then the header, the nav (mask
                                            // 31 keeps only playlist), a ContentFragment of type
                                            // playlist and the icon pulse. refreshDashboard has no
                                            // playlist case, so a refresh shows home instead.
                                            DashboardState.selectedTab = 5;
                                            updateHeader();
                                            updateNavSelection(this, false, false, false, false, false, true, 31);
                                            ContentFragment contentFragment = new ContentFragment();
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "playlist");
                                            contentFragment.N0(bundle);
                                            currentFragment = contentFragment;
                                            replaceFragment(contentFragment);
                                            ImageView imageView = (ImageView) findViewById2(R.id.iv_playlist);
                                            int i = animationDuration;
                                            if (imageView != null) {
                                                ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f));
                                                ofPropertyValuesHolder.cancel();
                                                ofPropertyValuesHolder.setDuration(i);
                                                ofPropertyValuesHolder.setRepeatCount(1);
                                                ofPropertyValuesHolder.setRepeatMode(ObjectAnimator.REVERSE);
                                                ofPropertyValuesHolder.start();
                                            }
                                        }
                                    } else if (DashboardState.selectedTab != 4) {
                                        showMoreDashboard();
                                    }
                                } else if (DashboardState.selectedTab != 3) {
                                    showLiveDashboard();
                                }
                            } else if (DashboardState.selectedTab != 2) {
                                showSeriesDashboard();
                            }
                        } else if (DashboardState.selectedTab != 1) {
                            showMovieDashboard();
                        }
                    } else if (DashboardState.selectedTab != DEFAULT_STATE) {
                        showHomeDashboard();
                    }
                } else {
                    // The VPN icon opens VPNConnectActivity and leaves the tab state unchanged.
                    startActivity(new Intent(this, VPNConnectActivity.class));
                }
            } else {
                // Sort does nothing on home. The dialog key follows the tab: 1 movie_category, 2
                // series_category, 3 live_category, 5 playlist_category, and 4 keeps the initial
                // movie_category.
                int tab = DashboardState.selectedTab;
                if (tab != 0) {
                    String str = "movie_category";
                    if (tab != 1) {
                        if (tab == 2) {
                            str = "series_category";
                        } else if (tab == 3) {
                            str = "live_category";
                        } else if (tab == 5) {
                            str = "playlist_category";
                        }
                    }
                    DialogUtils.showSortDialog(this, str, new CategoryCallback(this));
                }
            }
        } else {
            // The menu icon calls p on the drawer's start side, then makes the drawer focusable
            // and moves focus onto it.
            DrawerLayout drawerLayout = (DrawerLayout) findViewById2(R.id.drawer);
            if (drawerLayout != null) {
                drawerLayout.p(Gravity.START);
            }
            DrawerLayout drawerLayout2 = (DrawerLayout) findViewById2(R.id.drawer);
            if (drawerLayout2 != null) {
                drawerLayout2.setFocusable(true);
            }
            DrawerLayout drawerLayout3 = (DrawerLayout) findViewById2(R.id.drawer);
            if (drawerLayout3 != null) {
                drawerLayout3.requestFocus();
            }
            DrawerLayout drawerLayout4 = (DrawerLayout) findViewById2(R.id.drawer);
            if (drawerLayout4 != null) {
                drawerLayout4.requestFocusFromTouch();
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Instead of adjusting the layout in place, starts a fresh DashboardActivity and finishes
        // this one. The tab survives because DashboardState.selectedTab is static and the new
        // onCreate calls refreshDashboard; a playlist tab comes back as home.
        Intent intent = new Intent(this, DashboardActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Window flags, theme and status bar are set before setContentView; view lookups and
        // listeners come after it because they need the inflated layout.
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActivityUtils.applyTheme(this);
        updateStatusBar();
        setContentView(R.layout.content_new_dashboard);
        // Created before the login check, so it exists even when the login screen is opened.
        this.updateManager = new InAppUpdateManager(this);
        c_3.a(this.updateManager);
        SharedPreferences sharedPreferences = LoginPrefs.preferences;
        String string = sharedPreferences == null ? null : sharedPreferences.getString("username", "");
        if (string == null) {
            string = "";
        }
        // Missing login data sends the user back to the login screen
        if (string.length() != 0) {
            // Username, password and url are checked in that order, and null preferences count as
            // empty. The first empty value opens the login screen, so this block makes at most one
            // such call.
            SharedPreferences sharedPreferences2 = LoginPrefs.preferences;
            String string2 = sharedPreferences2 == null ? null : sharedPreferences2.getString("password", "");
            if (string2 == null) {
                string2 = "";
            }
            if (string2.length() != 0) {
                SharedPreferences sharedPreferences3 = LoginPrefs.preferences;
                String string3 = sharedPreferences3 == null ? null : sharedPreferences3.getString("url", "");
                String str = string3 != null ? string3 : "";
                if (str.length() == 0) {
                    AppUtils.openLoginScreen(this);
                }
            } else {
                AppUtils.openLoginScreen(this);
            }
        } else {
            AppUtils.openLoginScreen(this);
        }
        // Cast setup runs only off TV; any exception is printed and logged, and the rest of
        // onCreate continues without Cast.
        if (!AppUtils.isTvDevice(this)) {
            try {
                this.castContext = CastContext.d(this);
                MediaRouteButton mediaRouteButton = (MediaRouteButton) findViewById(R.id.media_route_button);
                this.mediaRouteButton = mediaRouteButton;
                if (mediaRouteButton != null) {
                    Context applicationContext = getApplicationContext();
                    List<WeakReference<MenuItem>> list = CastButtonFactory.a;
                    Preconditions.d("Must be called from the main thread.");
                    Preconditions.d("Must be called from the main thread.");
                    // The route selector comes from the Cast context of the application context
                    // and is applied only when both are non-null.
                    CastContext sharedContext = CastContext.e(applicationContext);
                    if (sharedContext != null) {
                        u selector = sharedContext.b();
                        if (selector != null) {
                            mediaRouteButton.setRouteSelector(selector);
                        }
                    }
                    // The button is held through a WeakReference in CastButtonFactory's list, so
                    // that list does not keep the view reachable by itself.
                    CastButtonFactory.b.add(new WeakReference(mediaRouteButton));
                    zzl.b(zzju.CAST_DEFAULT_MEDIA_ROUTER_DIALOG);
                }
                this.castContext = CastContext.d(this);

            } catch (Exception e2) {
                e2.printStackTrace();
                Log.e("df", String.valueOf(e2));
            }
        }
        // The menu, sort, search and VPN icons and every nav item send their clicks to onClick.
        ImageView imageView = (ImageView) findViewById2(R.id.iv_menu);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        LinearLayout linearLayout = (LinearLayout) findViewById2(R.id.ll_movie);
        if (linearLayout != null) {
            linearLayout.setOnClickListener(this);
        }
        LinearLayout linearLayout2 = (LinearLayout) findViewById2(R.id.ll_live);
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(this);
        }
        ImageView imageView2 = (ImageView) findViewById2(R.id.iv_sort);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        ImageView imageView3 = (ImageView) findViewById2(R.id.iv_search);
        if (imageView3 != null) {
            imageView3.setOnClickListener(this);
        }
        LinearLayout linearLayout3 = (LinearLayout) findViewById2(R.id.ll_series);
        if (linearLayout3 != null) {
            linearLayout3.setOnClickListener(this);
        }
        LinearLayout linearLayout4 = (LinearLayout) findViewById2(R.id.ll_home);
        if (linearLayout4 != null) {
            linearLayout4.setOnClickListener(this);
        }
        LinearLayout linearLayout5 = (LinearLayout) findViewById2(R.id.ll_home);
        if (linearLayout5 != null) {
            linearLayout5.setOnClickListener(this);
        }
        LinearLayout linearLayout6 = (LinearLayout) findViewById2(R.id.ll_more);
        if (linearLayout6 != null) {
            linearLayout6.setOnClickListener(this);
        }
        LinearLayout linearLayout7 = (LinearLayout) findViewById2(R.id.ll_playlist);
        if (linearLayout7 != null) {
            linearLayout7.setOnClickListener(this);
        }
        ImageView ivVpn = (ImageView) findViewById2(R.id.ivVpn);
        if (ivVpn != null) {
            ivVpn.setOnClickListener(this);
        }
        SharedPreferences sharedPreferences4 = LoginPrefs.preferences;
        String string4 = sharedPreferences4 == null ? null : sharedPreferences4.getString("username", "");
        if (string4 == null) {
            string4 = "";
        }
        if (string4.length() == 0) {
            AppUtils.openLoginScreen(this);
        }
        // Builds the tab stored in DashboardState; with the default 0 this is home.
        refreshDashboard();
        // On non-TV devices, a second MoreFragment fills ll_drawer when the layout has it, and it
        // stays in MoreFragment.instance until showMoreDashboard replaces it.
        if (!AppUtils.isTvDevice(this)) {
            MoreFragment newInstance = new MoreFragment();
            MoreFragment.instance = newInstance;
            MoreFragment moreFragment = newInstance;
            if ((LinearLayout) findViewById2(R.id.ll_drawer) != null) {
                FragmentManager supportFragmentManager = Q();
                f.p.c.a beginTransaction = new f.p.c.a(supportFragmentManager);
                beginTransaction.f(R.id.ll_drawer, moreFragment, null, 1);
                beginTransaction.d();
            }
        }
        // The manager gets this activity as its listener, and onVpnStatusChanged is the matching
        // callback.
        vpnManager = new VpnConnectionManager(this, getApplicationContext(), VPNConnectActivity.vpnModel);
        VpnConnectionManager vpnConnectionManager = vpnManager;
        if (vpnConnectionManager != null) {
            vpnConnectionManager.listener = this;
        }
        // Auto-connect needs the auto_connect flag in vpn_sharedpref, a non-empty config in
        // VPNConnectActivity.vpnModel and an available network; a null model counts as an empty
        // config.
        Boolean bool = getSharedPreferences("vpn_sharedpref", 0).getBoolean("auto_connect", false);
        if (bool.booleanValue()) {
            VPNModel vpnModel = VPNConnectActivity.vpnModel;
            String str2 = vpnModel == null ? null : vpnModel.config;
            if (!((str2 == null || str2.length() == 0) ? true : false) && ActivityUtils.isNetworkAvailable(this) && (vpnConnectionManager = vpnManager) != null) {
                vpnConnectionManager.connect();
            }
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, @NotNull KeyEvent keyEvent) {
        // Consumes the menu key by returning true after focusing ll_home; dispatchKeyEvent sends
        // menu events that are not key-down here.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            LinearLayout llHome = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome != null) {
                llHome.requestFocus();
            }
            LinearLayout llHome2 = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome2 != null) {
                llHome2.requestFocusFromTouch();
            }
            return true;
        }
        return super.onKeyUp(keyCode, keyEvent);
    }

    @Override
    public void onPause() {
        // Reapplies the language only when it is not en (the default is en), then passes
        // sessionListener to the session manager's e method and pauses the VPN manager.
        super.onPause();
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        String string = sharedPreferences == null ? null : sharedPreferences.getString("language", "en");
        if (string == null) {
            string = "en";
        }
        if (!string.equalsIgnoreCase("en")) {
            ActivityUtils.applyLanguage(this);
        }
        // Cast errors are caught here so the VPN pause below still runs.
        try {
            if (this.castContext != null) {
                CastContext castContext = this.castContext;
                SessionManager sessionManager = castContext.c();
                if (sessionManager != null) {
                    sessionManager.e(this.sessionListener, CastSession.class);
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            Log.e("df", String.valueOf(e2));
        }
        if (this.vpnManager != null) {
            vpnManager.pause();
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // recreatePending is cleared before recreate, so one request causes one recreate; the
        // focus calls after it use this instance's cached views.
        if (DashboardState.recreatePending) {
            DashboardState.recreatePending = false;
            recreate();
            LinearLayout llHome = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome != null) {
                llHome.requestFocus();
            }
            LinearLayout llHome2 = (LinearLayout) findViewById2(R.id.ll_home);
            if (llHome2 != null) {
                llHome2.requestFocusFromTouch();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The VPN icon is hidden on every resume, whatever its state in onCreate.
        ImageView ivVpn = (ImageView) findViewById2(R.id.ivVpn);
        if (ivVpn != null) {
            ivVpn.setVisibility(8);
        }
        SharedPreferences sharedPreferences = AppPrefs.preferences;
        // When live TV is hidden, the playlist nav item takes the place of live, and an open
        // live tab is switched to home first. Otherwise live is shown and playlist is hidden.
        boolean booleanValue = sharedPreferences == null ? false : sharedPreferences.getBoolean("hideLiveTv", false);
        // The home tab index, compared against the selected tab in the focus code below.
        int i = 0;
        if (booleanValue) {
            // Moves an open live tab to home, because its nav item is hidden next.
            if (DashboardState.selectedTab == 3) {
                showHomeDashboard();
            }
            LinearLayout linearLayout = (LinearLayout) findViewById2(R.id.ll_live);
            if (linearLayout != null) {
                linearLayout.setVisibility(8);
            }
            LinearLayout linearLayout2 = (LinearLayout) findViewById2(R.id.ll_playlist);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(0);
            }
        } else {
            LinearLayout linearLayout3 = (LinearLayout) findViewById2(R.id.ll_live);
            if (linearLayout3 != null) {
                linearLayout3.setVisibility(0);
            }
            LinearLayout linearLayout4 = (LinearLayout) findViewById2(R.id.ll_playlist);
            if (linearLayout4 != null) {
                linearLayout4.setVisibility(8);
            }
        }
        // The language is applied on every resume, while onPause applies it only for values other
        // than en.
        ActivityUtils.applyLanguage(this);
        int orientation = getResources().getConfiguration().orientation;
        if (!AppUtils.isTvDevice(this)) {
            // On non-TV devices, orientation 1 (portrait) shows the menu icon, hides the more item
            // and clears the system UI flags. There home replays the stored scroll offset and
            // other tabs get the app bar color. Orientation 2 (landscape) hides the menu, shows
            // more and makes the app bar transparent.
            if (orientation == 1) {
                ImageView imageView = (ImageView) findViewById2(R.id.iv_menu);
                if (imageView != null) {
                    imageView.setVisibility(0);
                }
                LinearLayout linearLayout5 = (LinearLayout) findViewById2(R.id.ll_more);
                if (linearLayout5 != null) {
                    linearLayout5.setVisibility(8);
                }
                Window window = getWindow();
                View decorView = window == null ? null : window.getDecorView();
                if (decorView != null) {
                    decorView.setSystemUiVisibility(0);
                }
                // V() may return null, so the action bar call is guarded.
                f.b.c.a supportActionBar = V();
                if (supportActionBar != null) {
                    supportActionBar.t();
                }
                int tab = DashboardState.selectedTab;
                if (tab == DEFAULT_STATE) {
                    updateStatusBar();
                    updateAppBarBackground(scrollOffset);
                } else {
                    ConstraintLayout appbarMain = (ConstraintLayout) findViewById2(R.id.appbarMain);
                    if (appbarMain != null) {
                        appbarMain.setBackgroundColor(AppUtils.getAppBarColor(this));
                    }
                }
            } else if (orientation == 2) {
                f.b.c.a supportActionBar2 = V();
                if (supportActionBar2 != null) {
                    supportActionBar2.f();
                }
                ConstraintLayout appbarMain2 = (ConstraintLayout) findViewById2(R.id.appbarMain);
                if (appbarMain2 != null) {
                    appbarMain2.setBackgroundColor(f.i.d.a.b(this, R.color.transparent));
                }
                ImageView imageView2 = (ImageView) findViewById2(R.id.iv_menu);
                if (imageView2 != null) {
                    imageView2.setVisibility(8);
                }
                LinearLayout linearLayout6 = (LinearLayout) findViewById2(R.id.ll_more);
                if (linearLayout6 != null) {
                    linearLayout6.setVisibility(0);
                }
            }
        }
        // TV or landscape layouts hide the menu icon and focus the current tab's nav item; other
        // layouts show the menu icon. These writes come after the orientation branch, so they win
        // where the two disagree.
        if (AppUtils.isTvDevice(this) || AppUtils.isLandscapeLayout(this)) {
            ImageView imageView3 = (ImageView) findViewById2(R.id.iv_menu);
            if (imageView3 != null) {
                imageView3.setVisibility(8);
            }
            // Gives focus to the nav item of the selected tab
            int tab = DashboardState.selectedTab;
            if (tab != i) {
                if (tab == 1) {
                    LinearLayout linearLayout7 = (LinearLayout) findViewById2(R.id.ll_movie);
                    if (linearLayout7 != null) {
                        linearLayout7.requestFocus();
                    }
                } else if (tab == 2) {
                    LinearLayout linearLayout8 = (LinearLayout) findViewById2(R.id.ll_series);
                    if (linearLayout8 != null) {
                        linearLayout8.requestFocus();
                    }
                } else if (tab == 3) {
                    LinearLayout linearLayout9 = (LinearLayout) findViewById2(R.id.ll_live);
                    if (linearLayout9 != null) {
                        linearLayout9.requestFocus();
                    }
                } else if (tab != 4) {
                    LinearLayout linearLayout10 = (LinearLayout) findViewById2(R.id.ll_home);
                    if (linearLayout10 != null) {
                        linearLayout10.requestFocus();
                    }
                    LinearLayout linearLayout13 = (LinearLayout) findViewById2(R.id.ll_home);
                    if (linearLayout13 != null) {
                        linearLayout13.requestFocusFromTouch();
                    }
                } else {
                    LinearLayout linearLayout11 = (LinearLayout) findViewById2(R.id.ll_more);
                    if (linearLayout11 != null) {
                        linearLayout11.requestFocus();
                    }
                }
            } else {
                LinearLayout linearLayout12 = (LinearLayout) findViewById2(R.id.ll_home);
                if (linearLayout12 != null) {
                    linearLayout12.requestFocus();
                }
                LinearLayout linearLayout14 = (LinearLayout) findViewById2(R.id.ll_home);
                if (linearLayout14 != null) {
                    linearLayout14.requestFocusFromTouch();
                }
            }
        } else {
            ImageView imageView4 = (ImageView) findViewById2(R.id.iv_menu);
            if (imageView4 != null) {
                imageView4.setVisibility(0);
            }
        }
        // Cast failures are printed and skipped so the VPN resume below still runs.
        try {
            if (!AppUtils.isTvDevice(this)) {
                if (this.castContext != null) {
                    CastContext castContext = this.castContext;
                    SessionManager sessionManager = castContext.c();
                    if (sessionManager != null) {
                        sessionManager.a(this.sessionListener, CastSession.class);
                    }
                }
                // The current session is fetched only when none is stored, so a session already
                // set by the listener is kept.
                if (castSession == null) {
                    this.castSession = CastContext.d(this).c().c();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (this.vpnManager != null) {
            vpnManager.resume();
        }
    }

    @Override
    public void onStart() {
        try {
            // Passes sessionListener to the Cast session manager's a method before super.onStart,
            // and onStop makes the matching e call. Any failure is only logged under tag df.
            CastContext.d(this).c().a(this.sessionListener, CastSession.class);
        } catch (Exception e2) {
            Log.e("df", String.valueOf(e2));
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        try {
            // The Cast call comes first and a failure is only logged. Then an existing VPN manager
            // is passed to r_2.t and r_2.s in that order, before super.onStop.
            CastContext.d(this).c().e(this.sessionListener, CastSession.class);
        } catch (Exception e2) {
            Log.e("df", String.valueOf(e2));
        }
        if (vpnManager != null) {
            r_2.t(vpnManager);
            r_2.s(vpnManager);
        }
        super.onStop();
    }

    /**
     * Keeps castSession in step with the Cast callbacks: k and h store the session they receive, f
     * clears it only when it is the stored one, and the other callbacks do nothing. Each change
     * calls invalidateOptionsMenu so the options menu is rebuilt.
     */
    public final class CastSessionListener implements SessionManagerListener {
        @Override
        public void d(Session session, int error) {
        }

        @Override
        public void e(Session session, String sessionId) {
        }

        @Override
        public void f(Session session, int error) {
            // A reference comparison: a different session reaching f leaves the stored one in
            // place.
            if ((CastSession) session == castSession) {
                castSession = null;
            }
            invalidateOptionsMenu();
        }

        @Override
        public void k(Session session, boolean wasSuspended) {
            castSession = (CastSession) session;
            invalidateOptionsMenu();
        }

        @Override
        public void m(Session session, int error) {
        }

        @Override
        public void n(Session session) {
        }

        @Override
        public void o(Session session) {
        }

        @Override
        public void j(Session session, int reason) {
        }

        @Override
        public void h(Session session, String sessionId) {
            castSession = (CastSession) session;
            invalidateOptionsMenu();
        }
    }

    @Override
    public void onVpnStatusChanged(boolean connected) {
        // runOnUiThread runs the VisibilityRunnable immediately when already on the main thread
        // and posts it otherwise, so the connected state can arrive from any thread.
        runOnUiThread(new VisibilityRunnable(this, connected));
    }
}
