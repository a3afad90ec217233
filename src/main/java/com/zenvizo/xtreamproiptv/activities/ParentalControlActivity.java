/*
 * Runs the parental-control screen. After setting the title and back button, onCreate opens a
 * password dialog against the stored password. The tabbed pager is filled only when that dialog is
 * confirmed: movies, series, optionally live TV, then an update page. Cancelling the dialog goes
 * through onBackPressed, whose result depends on the isUnlocked flag. Views are looked up through
 * findCachedView, which keeps them per activity instance.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.google.android.material.tabs.TabLayout;

import app.iptv.core.adapters.ViewPagerAdapter;
import app.iptv.core.callbacks.ConfirmationCallback;
import app.iptv.core.data.AppPrefs;
import app.iptv.core.data.PasswordDatabase;
import app.iptv.core.fragments.ParentalCategoryFragment;
import app.iptv.core.fragments.ParentalUpdateFragment;
import app.iptv.core.helpers.DialogUtils;
import app.iptv.core.ui.BaseActivity;
import app.iptv.core.ui.ParentalBackClickListener;
import app.iptv.core.utils.ActivityUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ParentalControlActivity extends BaseActivity {
    public static final int INITIAL_STATE;
    /**
     * When true, a back press ends the activity with RESULT_OK instead of using the default
     * dispatcher. It starts false, so the default path runs unless other code sets it.
     */
    public boolean isUnlocked;
    /**
     * Views already found, keyed by id, so repeated lookups of the same id skip the search. Only
     * non-null results are stored here.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Returns the cached view for the id, or falls back to U().e(id) on a miss. A null result is
     * not cached, so an absent id is searched again on every call.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (isUnlocked) {
            setResult(RESULT_OK);
            finish();
        } else {
            // hand the event to the activity's back-press dispatcher
            g.b();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.setupScreen(this);
        setContentView(R.layout.activity_parental_control);
        TextView titleView = (TextView) findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(getString(R.string.parental_control));
        }
        ImageView backView = (ImageView) findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new ParentalBackClickListener(this));
        }
        // The dialog is given the password that PasswordDatabase returns for an empty-string
        // argument. All tab building happens inside onConfirmed, so the pager has no adapter until
        // the user passes the dialog.
        DialogUtils.showPasswordDialog(this, new PasswordDatabase(this).getPassword(""), new ConfirmationCallback() {
            @Override
            public void onConfirmed() {
                ParentalControlActivity activity = ParentalControlActivity.this;
                ViewPagerAdapter adapter = new ViewPagerAdapter(activity.Q());
                adapter.addFragment(ParentalCategoryFragment.newInstance("movie"), activity.getString(R.string.movies));
                adapter.addFragment(ParentalCategoryFragment.newInstance("series"), activity.getString(R.string.series));
                SharedPreferences preferences = AppPrefs.preferences;
                // The live tab is added when preferences are unavailable or hideLiveTv is false.
                // With hideLiveTv true there are three tabs: movies, series, update.
                if (preferences != null ? !preferences.getBoolean("hideLiveTv", false) : true) {
                    adapter.addFragment(ParentalCategoryFragment.newInstance("live"), activity.getString(R.string.live));
                }
                // The update page always comes after the category tabs, so it is the third or
                // fourth tab depending on the live check.
                adapter.addFragment(new ParentalUpdateFragment(), activity.getString(R.string.update));
                ViewPager pager = (ViewPager) activity.findCachedView(R.id.viewPager);
                if (pager != null) {
                    pager.setAdapter(adapter);
                }
                TabLayout tabLayout = (TabLayout) activity.findCachedView(R.id.tabLayout);
                if (tabLayout != null) {
                    // The tab strip is bound to the same cached pager instance that just received
                    // the adapter.
                    tabLayout.setupWithViewPager((ViewPager) activity.findCachedView(R.id.viewPager));
                }
            }

            @Override
            public void onCancelled() {
                // Dismissing the dialog is handled like pressing back. With isUnlocked still
                // false, this hands control to the default dispatcher.
                ParentalControlActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // showBannerAd is called again on every resume. A layout without rl_ads passes null.
        showBannerAd((RelativeLayout) findCachedView(R.id.rl_ads));
    }
}
