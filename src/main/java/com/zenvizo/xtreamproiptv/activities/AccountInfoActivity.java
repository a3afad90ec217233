/*
 * Shows account details saved in LoginPrefs.sharedPreferences. onCreate sets the title, labels the
 * two buttons Refresh and Back, attaches click and focus listeners, and then calls
 * populateAccountInfo. That method reads six preference strings and writes each one, or the n_a
 * string when it is empty, into its TextView, while the expiry line comes from
 * AppUtils.getExpiryDate instead. onResume passes the ads container to showAds each time the
 * screen returns.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.core.base.AccountInfoBackButtonClickListener;
import app.iptv.core.base.AccountInfoBackClickListener;
import app.iptv.core.base.AccountInfoRefreshClickListener;
import app.iptv.core.base.BaseActivity;
import app.iptv.core.database.LoginPrefs;
import app.iptv.core.ui.ActivityUtils;
import app.iptv.core.utils.AppUtils;
import app.iptv.core.utils.ButtonFocusListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountInfoActivity extends BaseActivity {

    public static final int defaultFlag = 0;
    /**
     * Keys are view ids; only views that were found are stored.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Cache hit first, otherwise this.U().e(id); a null result is not stored, so a later call
     * retries the lookup.
     */
    @Override
    @Nullable
    public View findCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view;
        if ((view = cache.get(id)) == null) {
            view = this.U().e(id);
            if (view == null) {
                return null;
            }

            cache.put(id, view);
        }

        return view;
    }

    /**
     * The shared preferences field is read again before each key, and if it is null every field
     * falls back to its default. A missing key and a stored empty string both end up as n_a,
     * except for the trial flag below.
     */
    public final void populateAccountInfo() {
        SharedPreferences prefs = LoginPrefs.sharedPreferences;
        CharSequence username;
        if (prefs == null || (username = prefs.getString("username", "")) == null) {
            username = "";
        }

        prefs = LoginPrefs.sharedPreferences;
        CharSequence status;
        if (prefs == null || (status = prefs.getString("status", "")) == null) {
            status = "";
        }

        prefs = LoginPrefs.sharedPreferences;
        CharSequence activeConnection;
        if (prefs == null || (activeConnection = prefs.getString("activeconnection", "")) == null) {
            activeConnection = "";
        }

        // maxConnection stays null when there are no preferences, which the null check before its
        // TextView handles.
        prefs = LoginPrefs.sharedPreferences;
        String maxConnection = null;
        if (prefs != null) {
            maxConnection = prefs.getString("MaxConnection", "");
        }

        prefs = LoginPrefs.sharedPreferences;
        // The trial flag defaults to "No", so missing preferences or a missing key show No; only a
        // stored empty string leads to n_a.
        CharSequence isTrial = "No";
        if (prefs != null) {
            String storedTrial = prefs.getString("istrail", "No");
            if (storedTrial != null) {
                isTrial = storedTrial;
            }
        }

        prefs = LoginPrefs.sharedPreferences;
        String createdAt = "";
        if (prefs != null) {
            String storedCreatedAt = prefs.getString("createdAt", "");
            if (storedCreatedAt != null) {
                createdAt = storedCreatedAt;
            }
        }

        TextView textView;
        // username, status, activeConnection and isTrial can use length() directly because the
        // checks above never leave them null.
        if (username.length() > 0) {
            textView = (TextView) this.findCachedView(R.id.tv_username);
            if (textView != null) {
                textView.setText(username);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_username);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }

        if (status.length() > 0) {
            textView = (TextView) this.findCachedView(R.id.tv_account_status);
            if (textView != null) {
                textView.setText(status);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_account_status);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }

        // Expiry has no n_a fallback here; whatever AppUtils.getExpiryDate returns is shown.
        textView = (TextView) this.findCachedView(R.id.tv_expriy);
        if (textView != null) {
            textView.setText(AppUtils.getExpiryDate(this));
        }

        if (activeConnection.length() > 0) {
            textView = (TextView) this.findCachedView(R.id.tv_active_connection);
            if (textView != null) {
                textView.setText(activeConnection);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_active_connection);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }

        if (maxConnection != null && maxConnection.length() != 0) {
            textView = (TextView) this.findCachedView(R.id.tv_max_connection);
            if (textView != null) {
                textView.setText(maxConnection);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_max_connection);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }

        if (isTrial.length() > 0) {
            textView = (TextView) this.findCachedView(R.id.tv_istrail);
            if (textView != null) {
                textView.setText(isTrial);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_istrail);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }

        if (createdAt.length() > 0) {
            // createdAt holds a Unix timestamp in seconds
            int createdSeconds = 1;
            // Integer.parseInt rejects non-numeric text and values beyond the int range; either
            // case shows n_a and leaves the method, which is its last step anyway.
            try {
                createdSeconds = Integer.parseInt(createdAt);
            } catch (NumberFormatException e) {
                textView = (TextView) this.findCachedView(R.id.tv_created_at);
                if (textView != null) {
                    textView.setText(this.getString(R.string.n_a));
                }
                return;
            }

            // The 1000L literal makes the multiplication long, so a large second count does not
            // overflow int on its way to milliseconds; for example "86400" gives 86400000 ms.
            // Locale.US keeps month names in English whatever the device language, and the default
            // time zone applies.
            String createdDate = (new SimpleDateFormat("MMMM d, yyyy", Locale.US)).format(new Date(createdSeconds * 1000L));
            textView = (TextView) this.findCachedView(R.id.tv_created_at);
            if (textView != null) {
                textView.setText(createdDate);
            }
        } else {
            textView = (TextView) this.findCachedView(R.id.tv_created_at);
            if (textView != null) {
                textView.setText(this.getString(R.string.n_a));
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.initActivity(this);
        this.setContentView(R.layout.activity_account_info);
        TextView titleView = (TextView) this.findCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.account_info));
        }

        ImageView backView = (ImageView) this.findCachedView(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new AccountInfoBackClickListener(this));
        }

        // btn_positive is labelled Refresh and btn_negative Back; each gets its own click listener
        // below.
        Button button = (Button) this.findCachedView(R.id.btn_positive);
        if (button != null) {
            button.setText(this.getString(R.string.refresh));
        }

        button = (Button) this.findCachedView(R.id.btn_negative);
        if (button != null) {
            button.setText(this.getString(R.string.back));
        }

        button = (Button) this.findCachedView(R.id.btn_negative);
        if (button != null) {
            button.setOnClickListener(new AccountInfoBackButtonClickListener(this));
        }

        button = (Button) this.findCachedView(R.id.btn_positive);
        if (button != null) {
            button.setOnClickListener(new AccountInfoRefreshClickListener(this));
        }

        button = (Button) this.findCachedView(R.id.btn_positive);
        if (button != null) {
            Button positiveButton = (Button) this.findCachedView(R.id.btn_positive);
            // Each ButtonFocusListener is given the same button it is attached to, looked up a
            // second time through the cache.
            button.setOnFocusChangeListener(new ButtonFocusListener(positiveButton, this));
        }

        button = (Button) this.findCachedView(R.id.btn_negative);
        if (button != null) {
            Button negativeButton = (Button) this.findCachedView(R.id.btn_negative);
            button.setOnFocusChangeListener(new ButtonFocusListener(negativeButton, this));
        }

        // Runs after the views are wired, so the values are written into the inflated layout.
        this.populateAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the ads area is handed to showAds each
        // time the screen comes back.
        RelativeLayout adsLayout = (RelativeLayout) this.findCachedView(R.id.rl_ads);
        showAds(adsLayout);
    }
}
