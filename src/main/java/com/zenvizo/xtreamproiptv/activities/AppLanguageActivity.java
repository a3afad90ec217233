/*
 * Shows the app-language picker: twelve language codes become radio buttons added to the
 * rg_language group, and each button's checked state comes from its code and the saved "language"
 * preference. A button's id is its index in the code array, and that same array is handed to
 * LanguageCheckListener, so ids and array positions must stay in step. Back navigation opens
 * DashboardActivity when fromDashboard is set. Views are fetched through a per-activity cache.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.player.ui.BaseActivity;
import app.iptv.player.ui.LanguageBackListener;
import app.iptv.player.ui.LanguageCheckListener;
import app.iptv.player.prefs.AppPrefs;
import app.iptv.player.util.ActivityUtils;
import app.iptv.player.helper.ScaleFocusListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AppLanguageActivity extends BaseActivity {
    public static final int initialValue;
    /**
     * Views already found, keyed by resource id; only non-null lookups are stored, so an id that
     * finds nothing is looked up again on every call.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Read only in onBackPressed; when true, back opens DashboardActivity instead of running
     * g.b().
     */
    public boolean fromDashboard;

    @Override
    @Nullable
    public View findViewByIdCached(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = U().e(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onBackPressed() {
        if (this.fromDashboard) {
            // Finishing right after starting the dashboard drops this screen from the back stack,
            // so back from the dashboard does not return here.
            this.startActivity(new Intent(this, DashboardActivity.class));
            this.finish();
        } else {
            g.b();
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.prepareActivity(this);
        this.setContentView(R.layout.activity_app_language);

        ImageView backView = (ImageView) findViewByIdCached(R.id.ivBack);
        if (backView != null) {
            backView.setOnClickListener(new LanguageBackListener(this));
        }

        TextView titleView = (TextView) findViewByIdCached(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.app_language));
        }

        // Order matters: a code's position here becomes its radio button id, e.g. "fr" at index 2
        // gets id 2, and the check listener receives this same array.
        String[] language = new String[]{"en", "ar", "fr", "de", "el", "hi", "it", "pt", "ro", "es", "sv", "tr"};
        SharedPreferences preferences = AppPrefs.sharedPreferences;
        // Stays "en" when the preferences object is not set or the stored value is null.
        String lang = "en";
        if (preferences != null) {
            String savedLanguage = preferences.getString("language", "en");
            if (savedLanguage != null) {
                lang = savedLanguage;
            }
        }

        for (int index = 0; index < language.length; ++index) {
            RadioButton r = new RadioButton(this);
            String code = language[index];
            r.setText(ActivityUtils.getLanguageName(code));
            r.setId(index);
            // -2 is WRAP_CONTENT for both width and height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMargins(20, 0, 0, 0);
            r.setLayoutParams(params);
            r.setTextColor(f.i.d.a.b(this, R.color.white));
            r.setButtonDrawable(f.i.d.a.c.b(this, R.drawable.radio_selector));
            r.setPadding(50, 10, 20, 20);
            r.setTextSize(20.0F);
            r.setChecked(l.q.b.e_2.a(code, lang));
            r.setOnFocusChangeListener(new ScaleFocusListener(r, 1.09F));
            ((RadioGroup) findViewByIdCached(R.id.rg_language)).addView(r);
        }

        ((RadioGroup) findViewByIdCached(R.id.rg_language)).setOnCheckedChangeListener(new LanguageCheckListener(this, language));
        this.loadAds((RelativeLayout) findViewByIdCached(R.id.rl_ads));

    }

    static {
        initialValue = 0;
    }
}
