/*
 * Shows the catch-up programme list for one stream and starts playback of a chosen programme.
 * onCreate reads the stream id from the intent extras and shows the progress view. It then
 * requests the EPG table for that stream using the stored login url, username and password, and
 * the reply is handed to an EpgCallback built on this activity. filterByDate keeps the listings
 * whose start passes a check against the chosen date and shows them through a fresh adapter, or
 * shows the no-data view when none match. Tapping an item builds a catch-up URL and opens the
 * internal movie player, the stream player or an external player, chosen by the stored catch-up
 * player name.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.models.EpgListing;
import com.zenvizo.xtreamproiptv.models.SingleEPGModel;
import com.zenvizo.xtreamproiptv.player.StreamPlayerActivity;
import com.zenvizo.xtreamproiptv.player.myplayer.activities.MyMoviePlayerActivity;

import app.lib.core.base.BaseActivity;
import app.lib.core.base.BackClickListener;
import app.lib.core.base.CategorySelectListener;
import app.lib.core.base.EpgCallback;
import app.lib.core.adapters.EpgListingAdapter;
import app.lib.core.prefs.AppPrefs;
import app.lib.core.prefs.LoginPrefs;
import app.lib.core.extensions.CommonExtensions;
import app.lib.core.utils.ApiClient;
import app.lib.core.utils.EpgUrlBuilder;
import app.lib.core.utils.EpgResponseCallback;
import app.lib.core.utils.ApiService;
import app.lib.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import p.Call;

public final class CatchUpActivity extends BaseActivity {
    /**
     * Replaced by a new adapter each time filterByDate finds matches; when nothing matches it
     * keeps the old adapter, although the RecyclerView is detached from it.
     */
    @Nullable
    public EpgListingAdapter adapter;
    /**
     * Set once in onCreate from the "stream_id" extra, and empty when the bundle or the extra is
     * absent; the item click listener reads it to build the catch-up URL.
     */
    @NotNull
    public String streamId = "";
    public static final int DEFAULT_POSITION = 0;
    @NotNull
    public ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * The full, unfiltered set that filterByDate scans without changing it, so switching dates
     * always filters from every listing.
     */
    @NotNull
    public ArrayList<EpgListing> listings = new ArrayList<>();
    /**
     * Holds the last date passed to filterByDate; null until the first call.
     */
    @Nullable
    public String selectedDate;

    /**
     * Rebuilds the list for one date. Example: if three listings are held and two have a start
     * that passes the check against date, a new adapter over those two, in their original order,
     * replaces the current one.
     */
    public final void filterByDate(@NotNull String date) {
        // Shows the list and the date selector and hides the no-data view before filtering; the
        // no-match branch below shows the no-data view again.
        this.setContentVisible(true);
        ArrayList<EpgListing> matches = new ArrayList<>();
        ArrayList<EpgListing> allListings = this.listings;
        this.selectedDate = date;
        TextView selectionView = (TextView)this.getCachedView(R.id.tv_cat_selection);
        if (selectionView != null) {
            selectionView.setText(CommonExtensions.formatDate(date));
        }

        Iterator<EpgListing> iterator = allListings.iterator();
        while(iterator.hasNext()) {
            EpgListing model = iterator.next();
            String start = model.getStart();
            // A null start becomes an empty string so the check below always receives a non-null
            // value.
            if (start == null) {
                start = "";
            }
            if (l.v.e_2.c(start, date, false, 2)) {
                matches.add(model);
            }
        }
        if (!matches.isEmpty()) {
            // The click listener captures streamId, so every tap builds its URL for the stream
            // this screen was opened with.
            this.adapter = new EpgListingAdapter(this, this.streamId, matches, new EpgListingAdapter.ItemClickListener() {
                @Override
                public void onItemClick(@NotNull EpgListing model) {
                    String m3u8Url = EpgUrlBuilder.buildCatchUpUrl(model, streamId);
                    // An empty URL means no catch-up link could be built, and the tap does
                    // nothing.
                    if (m3u8Url.length() > 0) {
                        Context context = CatchUpActivity.this;
                        String name_model = model.getTitle();
                        if (name_model == null){
                            name_model = "";
                        }
                        String title = AppUtils.formatTitle(name_model);

                        SharedPreferences prefs = AppPrefs.preferences;
                        String playerName = "";
                        String playerName1 = "";
                        String playerName2 = "";
                        String playerName4 = "Native Player";
                        String playerName5 = "Default Player";
                        // Without loaded preferences "Default Player" is used; with them the
                        // stored "catchup_player_name" wins, and its fallback depends on
                        // AppUtils.preferNativePlayer().
                        if (prefs == null) {
                            playerName = "Default Player";
                        } else {
                            playerName = prefs.getString("catchup_player_name", AppUtils.preferNativePlayer() ? "Native Player" : "Default Player");
                            if (playerName == null) {
                                playerName = "Default Player";
                            }
                        }
                        // Exactly "Default Player" opens MyMoviePlayerActivity and "Native Player"
                        // opens StreamPlayerActivity, both with the same url, title, "timeshift"
                        // type and action; any other stored name is treated as an external app.
                        if (playerName5.equals(playerName)) {
                            d.h.b.b.s0.m.a.a().b = "movie";
                            Intent mIntent = new Intent(context, MyMoviePlayerActivity.class);
                            mIntent.putExtra("url", m3u8Url);
                            mIntent.putExtra("title", title);
                            mIntent.putExtra("type", "timeshift");
                            mIntent.setAction("timeshift");
                            context.startActivity(mIntent);
                        } else if (playerName4.equals(playerName)) {
                            d.h.b.b.s0.m.a.a().b = "movie";
                            Intent mIntent = new Intent(context, StreamPlayerActivity.class);
                            mIntent.putExtra("url", m3u8Url);
                            mIntent.putExtra("title", title);
                            mIntent.putExtra("type", "timeshift");
                            mIntent.setAction("timeshift");
                            context.startActivity(mIntent);
                        } else {
                            // The external branch sends the stored package name and app name, each
                            // falling back to "Default Player" when preferences are missing or
                            // return null, plus the url but no title.
                            Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
                            SharedPreferences prefs2 = AppPrefs.preferences;
                            if (prefs2 == null) {
                                playerName1 = "Default Player";
                            } else {
                                playerName1 = prefs2.getString("catchup_player_package_name", AppUtils.preferNativePlayerPackage() ? "Native Player" : "Default Player");
                                if (playerName1 == null) {
                                    playerName1 = "Default Player";
                                }
                            }
                            intent.putExtra("package_name", playerName1);
                            SharedPreferences prefs3 = AppPrefs.preferences;
                            if (prefs3 == null) {
                                playerName2 = "Default Player";
                            } else {
                                playerName2 = prefs3.getString("catchup_player_name", AppUtils.preferNativePlayer() ? "Native Player" : "Default Player");
                                if (playerName2 == null) {
                                    playerName2 = "Default Player";
                                }
                            }
                            intent.putExtra("app_name", playerName2);
                            intent.putExtra("url", m3u8Url);
                            context.startActivity(intent);
                        }
                    }
                }
            });
            // The field holds the new adapter even if the layout has no RecyclerView; it is
            // attached only when the view exists.
            RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setAdapter(this.adapter);
            }
        } else {
            // No listing matched: the previous date's list is cleared and the no-data view shown.
            RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setAdapter(null);
            }
            View noData = this.getCachedView(R.id.noDataFound);
            if (noData != null) {
                noData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Passing true shows the list and date selector and hides the no-data view, while false does
     * the reverse; the progress view is hidden in both cases, so any call ends the loading state.
     */
    public final void setContentVisible(boolean isMatchFound) {
        View includeAccount = this.getCachedView(R.id.include_progress_bar);
        if (includeAccount != null) {
            includeAccount.setVisibility(View.GONE);
        }

        if (isMatchFound) {
            View noData = this.getCachedView(R.id.noDataFound);
            if (noData != null) {
                noData.setVisibility(View.GONE);
            }

            RecyclerView vg = (RecyclerView)this.getCachedView(R.id.recyclerView);
            if (vg != null) {
                vg.setVisibility(View.VISIBLE);
            }

            LinearLayout categories = (LinearLayout)this.getCachedView(R.id.ll_select_categories);
            if (categories != null) {
                categories.setVisibility(View.VISIBLE);
            }
        } else {
            View noData = this.getCachedView(R.id.noDataFound);
            if (noData != null) {
                noData.setVisibility(View.VISIBLE);
            }

            RecyclerView vg = (RecyclerView)this.getCachedView(R.id.recyclerView);
            if (vg != null) {
                vg.setVisibility(View.GONE);
            }

            LinearLayout categories = (LinearLayout)this.getCachedView(R.id.ll_select_categories);
            if (categories != null) {
                categories.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps view ids to views already found; misses are not stored, so an absent id is looked up
     * again on every call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Returns the cached view for id, or looks it up and caches it only when the lookup returns a
     * view; null means the view was not found.
     */
    @Override
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.U().e(id);
            if (found != null) {
                cache.put(id, found);
                view = found;
            } else {
                view = null;
            }
        }

        return view;
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.handleOrientation(newConfig.orientation, this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared setup runs before the layout is set.
        CommonExtensions.setupActivity(this);
        this.setContentView(R.layout.activity_catch_up);
        // The title, search and sort controls are hidden and the date selector is shown.
        TextView tv_title = (TextView)this.getCachedView(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setVisibility(View.GONE);
        }
        ImageView ivSearch = (ImageView)this.getCachedView(R.id.ivSearch);
        if (ivSearch != null) {
            ivSearch.setVisibility(View.GONE);
        }
        ImageView ivSort = (ImageView)this.getCachedView(R.id.iv_sort);
        if (ivSort != null) {
            ivSort.setVisibility(View.GONE);
        }
        LinearLayout categories = (LinearLayout)this.getCachedView(R.id.ll_select_categories);
        if (categories != null) {
            categories.setVisibility(View.VISIBLE);
        }
        // A missing bundle or a missing "stream_id" leaves the id empty.
        Intent intent = this.getIntent();
        String streamid = "";
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String temp = bundle.getString("stream_id");
            if (temp == null){
                temp = "";
            }
            streamid = temp;
        }

        this.streamId = streamid;
        boolean isEmpty;
        if (this.streamId.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        // An empty stream id skips the request and every listener setup below.
        if (isEmpty) {
            g.b();
        } else {
            RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            }

            // The progress view stays visible until setContentVisible hides it.
            View includeAccount = this.getCachedView(R.id.include_progress_bar);
            if (includeAccount != null) {
                includeAccount.setVisibility(View.VISIBLE);
            }

            // The login url, username and password each fall back to an empty string when
            // LoginPrefs is not loaded or returns null.
            SharedPreferences loginPrefs = LoginPrefs.preferences;
            String url;
            if (loginPrefs == null) {
                url = "";
            } else {
                url = loginPrefs.getString("url", "");
                if (url == null) {
                    url = "";
                }
            }
            String streamid_1 = this.streamId;
            String action = "get_simple_data_table";
            EpgCallback callBack = new EpgCallback(this);

            // Any exception while building the client or the call is printed and reported through
            // callBack.onFailure().
            try {
                ApiService xtreamApiService = ApiClient.getClient(url).b(ApiService.class);
                SharedPreferences userPrefs = LoginPrefs.preferences;
                String username;
                if (userPrefs == null) {
                    username = "";
                } else {
                    username = userPrefs.getString("username", "");
                    if (username == null) {
                        username = "";
                    }
                }
                SharedPreferences passwordPrefs = LoginPrefs.preferences;
                String password = "";
                if (passwordPrefs != null) {
                    String storedPassword = passwordPrefs.getString("password", "");
                    if (storedPassword != null) {
                        password = storedPassword;
                    }
                }
                Call<SingleEPGModel> call = xtreamApiService.getEpgData(username, password, action, streamid_1);
                // A null call means nothing is sent and the response callback is never registered.
                if (call != null) {
                    call.S(new EpgResponseCallback(callBack, streamid_1));
                }
            } catch (Exception e) {
                e.printStackTrace();
                callBack.onFailure();
            }

            // These listeners are attached after the request step, whether or not it failed.
            LinearLayout selectCategories = (LinearLayout)this.getCachedView(R.id.ll_select_categories);
            if (selectCategories != null) {
                selectCategories.setOnClickListener(new CategorySelectListener(this));
            }

            ImageView ivBack = (ImageView)this.getCachedView(R.id.ivBack);
            if (ivBack != null) {
                ivBack.setOnClickListener(new BackClickListener(this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded on every resume into the rl_ads container; the cast passes null through
        // if the layout lacks it.
        this.loadAds((RelativeLayout)this.getCachedView(R.id.rl_ads));
    }
}
