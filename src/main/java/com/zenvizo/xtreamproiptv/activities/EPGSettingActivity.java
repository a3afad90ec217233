/*
 * Settings screen for the EPG time shift and the choice between internal and external EPG.
 * onCreate sets the spinner position from the stored "epg_time_shift" string and attaches a
 * SpinnerItemListener. It then checks one radio button from the stored "external_epg" flag, which
 * defaults to true, and attaches RadioCheckListener.INSTANCE to the group. Views are found through
 * getDelegate().findViewById and cached by id.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

import app.lib.core.base.EpgBackListener;
import app.lib.core.base.BaseActivity;
import app.lib.core.base.RadioCheckListener;
import app.lib.core.base.SpinnerItemListener;
import app.prefs.AppPreferences;
import app.util.CollectionUtils;

import com.google.android.play.core.appupdate.b_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EPGSettingActivity extends BaseActivity {
    public static final int DEFAULT_POSITION = 0;

    /**
     * Caches a view only when findViewById returns one; a missing id is looked up again each time.
     */
    @Nullable
    public View getCachedView(int id) {
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(id);
        if (view == null) {
            View found = this.getDelegate().findViewById(id);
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
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CollectionUtils.setupActivity(this);
        this.setContentView(R.layout.activity_e_p_g_setting);
        // The position is set before the listener is attached; the line that attaches the listener
        // casts without a null check, so the layout must contain the spinner.
        Spinner spinner = (Spinner)this.getCachedView(R.id.spinner);
        if (spinner != null) {
            String epgTimeShift = "";
            SharedPreferences prefs = AppPreferences.preferences;
            if (prefs == null) {
                epgTimeShift = "0";
            } else {
                epgTimeShift = prefs.getString("epg_time_shift", "0");
                if (epgTimeShift == null) {
                    epgTimeShift = "0";
                }
            }
            // The stored string, or "0" when absent or null, passes through b_2.L, and the result
            // is cast to int and used as the selected position.
            spinner.setSelection((int) b_2.L(epgTimeShift));
        }

        ((Spinner)this.getCachedView(R.id.spinner)).setOnItemSelectedListener(new SpinnerItemListener(this));
        ImageView ivBack = (ImageView)this.getCachedView(R.id.ivBack);
        if (ivBack != null) {
            ivBack.setOnClickListener(new EpgBackListener(this));
        }
        TextView titleView = (TextView)this.getCachedView(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(this.getString(R.string.epg_time_shift));
        }

        SharedPreferences prefs = AppPreferences.preferences;
        boolean externalEpg;
        // Missing preferences count as external EPG, the same as the stored default of true.
        if (prefs == null) {
            externalEpg = true;
        } else {
            externalEpg = prefs.getBoolean("external_epg", true);
        }

        RadioButton radioButton;
        // Both buttons are set explicitly so that exactly one is checked, and this happens before
        // the group listener is attached, so these changes never reach it.
        if (externalEpg) {
            radioButton = (RadioButton)this.getCachedView(R.id.radio_internal);
            if (radioButton != null) {
                radioButton.setChecked(false);
            }

            radioButton = (RadioButton)this.getCachedView(R.id.radio_external);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else {
            radioButton = (RadioButton)this.getCachedView(R.id.radio_internal);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }

            radioButton = (RadioButton)this.getCachedView(R.id.radio_external);
            if (radioButton != null) {
                radioButton.setChecked(false);
            }
        }

        RadioGroup radioGroup = (RadioGroup)this.getCachedView(R.id.radioGroupEPG);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(RadioCheckListener.INSTANCE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded on every resume into the rl_ads container.
        this.loadAds((RelativeLayout)this.getCachedView(R.id.rl_ads));
    }

    /**
     * Declared after the methods but set when the instance is built, so it already exists when
     * onCreate first calls getCachedView.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

}
