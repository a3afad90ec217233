/*
 * Builds the settings screen: onCreate inflates the layout, reads each stored setting from the
 * shared preferences held in AppPrefs.prefs, shows it in a checkbox, radio group, spinner or text
 * field, and then hands that control to a listener from d.l.a.b. Each setting follows one order:
 * the control's checked or selected state is restored first and its change listener is attached
 * afterwards, so loading saved values does not reach those listeners. When AppPrefs.prefs is null,
 * each control falls back to the same default named in its own preference read. Every view lookup
 * goes through findCachedViewById, which keeps found views in viewCache, so the repeated lookups
 * of one id reach the layout only once.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.R;

import d.l.a.b.AutoBootListener;
import d.l.a.b.AutoPlayListener;
import d.l.a.b.AutoUpdateListener;
import d.l.a.b.BackClickListener3;
import d.l.a.b.BaseActivity;
import d.l.a.b.CastRadioListener;
import d.l.a.b.CastRedirectionListener;
import d.l.a.b.ChannelLastPlayListener;
import d.l.a.b.DecoderRadioListener;
import d.l.a.b.EpgHideListener;
import d.l.a.b.EpgProgressListener;
import d.l.a.b.EpgRadioListener;
import d.l.a.b.EpgSaveClickListener;
import d.l.a.b.EpgTimeShiftListener;
import d.l.a.b.FavLiveListener;
import d.l.a.b.FavMovieListener;
import d.l.a.b.FavSeriesListener;
import d.l.a.b.FocusScaleListener;
import d.l.a.b.HideAllLiveCatListener;
import d.l.a.b.HideAllMovieCatListener;
import d.l.a.b.HideAllSeriesCatListener;
import d.l.a.b.HideCountsListener;
import d.l.a.b.HideLiveNameListener;
import d.l.a.b.HideLiveTvListener;
import d.l.a.b.HideMovieNameListener;
import d.l.a.b.HideSeriesNameListener;
import d.l.a.b.LiveCatListener;
import d.l.a.b.LiveDashboardListener;
import d.l.a.b.MovieCatListener;
import d.l.a.b.MovieDashboardListener;
import d.l.a.b.OpenSlListener;
import d.l.a.b.ParentalListener;
import d.l.a.b.PlayerRadioListener;
import d.l.a.b.RecentWatchLiveListener;
import d.l.a.b.RecentWatchMovieListener;
import d.l.a.b.RecentWatchSeriesListener;
import d.l.a.b.ResumeListener;
import d.l.a.b.SeriesCatListener;
import d.l.a.b.SeriesDashboardListener;
import d.l.a.b.StreamFormatRadioListener;
import d.l.a.b.SubtitleListener;
import d.l.a.b.TimeFormatRadioListener;
import d.l.a.b.UnCategoryLiveListener;
import d.l.a.b.UnCategoryMoviesListener;
import d.l.a.b.UnCategorySeriesListener;
import d.l.a.b.UserAgentSaveClickListener;
import d.l.a.d.AppPrefs;
import d.l.a.g.ActivityUtils;
import d.l.a.n.AppUtils;
import d.l.a.n.ButtonFocusListener;
import d.l.a.n.ScaleFocusListener;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings screen built on BaseActivity; its only lifecycle work here is onCreate, supported by a
 * view cache and one focus scale value shared by all of its ScaleFocusListeners.
 */
public final class SettingActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Scale factor given to each of the ten ScaleFocusListeners built in onCreate; the float is
     * copied into each listener when it is built, so changing this field after onCreate does not
     * affect listeners that already exist.
     */
    public float focusScale = 1.05F;
    /**
     * Filled only by findCachedViewById, keyed by the boxed resource id and holding only non-null
     * views; nothing in this class removes entries, so a view found once stays cached for later
     * lookups.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /** Looks up a view by id, caching it for later lookups. */
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        // A hit returns the cached view at once; on a miss the id is resolved through the
        // activity's delegate, and only a non-null result is stored, so an id missing from the
        // layout is searched again on every call and keeps returning null.
        View result;
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(id));
        if (view == null) {
            // Because misses are never stored, a lookup made before setContentView leaves no stale
            // null in the cache; the first lookup after inflation still finds the view.
            View foundView = getDelegate().findViewById(id);
            if (foundView == null) {
                result = null;
            } else {
                map.put(Integer.valueOf(id), foundView);
                result = foundView;
            }
        } else {
            result = view;
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Base setup and ActivityUtils.prepareActivity run before activity_setting is inflated;
        // every lookup below happens after setContentView, so each one searches the inflated
        // settings layout.
        super.onCreate(savedInstanceState);
        ActivityUtils.prepareActivity(this);
        setContentView(R.layout.activity_setting);
        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getResources().getString(R.string.settings));
        }
        // The user-agent row is made visible here, regardless of the visibility the layout
        // declares for it.
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedViewById(R.id.constraintLayoutUserAgent);
        if (constraintLayout != null) {
            constraintLayout.setVisibility(View.VISIBLE);
        }
        // The three per-type category checkboxes are hidden from the screen, yet later in onCreate
        // they still receive their stored state and their checked-change listeners like the
        // visible ones.
        CheckBox checkBox = (CheckBox) findCachedViewById(R.id.checkbox_live_cat);
        if (checkBox != null) {
            checkBox.setVisibility(View.GONE);
        }
        CheckBox checkBox2 = (CheckBox) findCachedViewById(R.id.checkbox_movie_cat);
        if (checkBox2 != null) {
            checkBox2.setVisibility(View.GONE);
        }
        CheckBox checkBox3 = (CheckBox) findCachedViewById(R.id.checkbox_series_cat);
        if (checkBox3 != null) {
            checkBox3.setVisibility(View.GONE);
        }
        EditText editText = (EditText) findCachedViewById(R.id.editTextUserAgent);
        if (editText != null) {
            // The preference default and the null-prefs fallback use the same literal, so the
            // field shows "Xtream Player" both when no value was saved and when AppPrefs.prefs is
            // null.
            String userAgent = AppPrefs.prefs != null ? AppPrefs.prefs.getString("userAgent", "Xtream Player") : null;
            editText.setText(userAgent != null ? userAgent : "Xtream Player");
        }
        Button button = (Button) findCachedViewById(R.id.buttonUserAgentSave);
        if (button != null) {
            // Only the save button gets a listener, built with this activity; the text field
            // itself has no listener attached here.
            button.setOnClickListener(new UserAgentSaveClickListener(this));
        }

        // A null AppPrefs.prefs, a missing key or a null result all collapse to the empty string,
        // which matches none of the three player names and therefore checks radio_default_player.
        SharedPreferences appPrefs = AppPrefs.prefs;
        String str = "";
        String string = appPrefs != null ? appPrefs.getString("selectedplayer", "") : null;
        if (string == null) {
            string = str;
        }
        // Matching is exact and case-sensitive through equals; for example a stored "mx" checks
        // radio_mx, while "MX" or any unlisted name falls through to the default player radio.
        if (Intrinsics.areEqual(string, "vlc")) {
            RadioButton radioButton = (RadioButton) findCachedViewById(R.id.radio_vlc);
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
        } else if (Intrinsics.areEqual(string, "mx")) {
            RadioButton radioButton2 = (RadioButton) findCachedViewById(R.id.radio_mx);
            radioButton2.setChecked(true);
        } else if (Intrinsics.areEqual(string, "Native Player")) {
            RadioButton radioButton3 = (RadioButton) findCachedViewById(R.id.radio_native_player);
            if (radioButton3 != null) {
                radioButton3.setChecked(true);
            }
        } else {
            RadioButton radioButton4 = (RadioButton) findCachedViewById(R.id.radio_default_player);
            radioButton4.setChecked(true);
        }
        // Closed spinner rows use simple_spinner_item and the open dropdown uses
        // simple_list_item_1; the entries come from the epg_time_shift_array resource, so stored
        // positions depend on that array's order.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.epg_time_shift_array));
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        Spinner spinner = (Spinner) findCachedViewById(R.id.spinner);
        spinner.setAdapter(arrayAdapter);
        // PlayerRadioListener is attached only after the saved player radio is checked, so
        // restoring the choice happens while the group has no listener to notify.
        RadioGroup radioGroup = (RadioGroup) findCachedViewById(R.id.radioGroupPlayer);
        if (radioGroup != null) {
            radioGroup.setOnCheckedChangeListener(PlayerRadioListener.INSTANCE);
        }
        Spinner spinner2 = (Spinner) findCachedViewById(R.id.spinner);
        if (spinner2 != null) {
            String timeShift = AppPrefs.prefs != null ? AppPrefs.prefs.getString("epg_time_shift", "0") : null;
            // The saved shift string, "0" when missing or when prefs are null, is turned into a
            // spinner index by AppUtils.getTimeShiftPosition; this selection is applied before
            // EpgTimeShiftListener is attached just below.
            spinner2.setSelection(AppUtils.getTimeShiftPosition(timeShift != null ? timeShift : "0"));
        }
        Spinner spinner3 = (Spinner) findCachedViewById(R.id.spinner);
        spinner3.setOnItemSelectedListener(new EpgTimeShiftListener(this));
        // Only the exact pattern "HH:mm" selects radio_24; the default "hh:mm a", any other stored
        // pattern and a null AppPrefs.prefs (null never equals "HH:mm") all select radio_12.
        if (Intrinsics.areEqual((AppPrefs.prefs != null ? AppPrefs.prefs.getString("time_format", "hh:mm a") : null), "HH:mm")) {
            RadioButton radioButton5 = (RadioButton) findCachedViewById(R.id.radio_24);
            if (radioButton5 != null) {
                radioButton5.setChecked(true);
            }
        } else {
            RadioButton radioButton6 = (RadioButton) findCachedViewById(R.id.radio_12);
            if (radioButton6 != null) {
                radioButton6.setChecked(true);
            }
        }
        // TimeFormatRadioListener is attached after one of the two time radios is checked, keeping
        // the restore invisible to it.
        RadioGroup radioGroup2 = (RadioGroup) findCachedViewById(R.id.radioGroupTimeFormat);
        if (radioGroup2 != null) {
            radioGroup2.setOnCheckedChangeListener(TimeFormatRadioListener.INSTANCE);
        }
        // Each box from here on is restored before any checked-change listener exists; in this
        // form, with && and a false default, a null AppPrefs.prefs or an absent key leaves the box
        // unchecked.
        CheckBox checkBox4 = (CheckBox) findCachedViewById(R.id.checkbox_live_cat);
        if (checkBox4 != null) {
            checkBox4.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("live_type", false));
        }
        CheckBox checkBox5 = (CheckBox) findCachedViewById(R.id.checkbox_movie_cat);
        if (checkBox5 != null) {
            checkBox5.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("movieType", false));
        }
        CheckBox checkBox6 = (CheckBox) findCachedViewById(R.id.checkbox_series_cat);
        if (checkBox6 != null) {
            checkBox6.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("seriesType", false));
        }
        CheckBox checkBox7 = (CheckBox) findCachedViewById(R.id.checkbox_channel_last_play);
        if (checkBox7 != null) {
            checkBox7.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("auto_play_live_channel", false));
        }
        // These three reads use the opposite form, || with a true default, so with null prefs or
        // no stored key all three category boxes start ticked.
        CheckBox checkBox8 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_live_cat);
        if (checkBox8 != null) {
            checkBox8.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("hideAllLiveCat", true));
        }
        CheckBox checkBox9 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_movie_cat);
        if (checkBox9 != null) {
            checkBox9.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("hideAllMovieCat", true));
        }
        CheckBox checkBox10 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_Series_cat);
        if (checkBox10 != null) {
            checkBox10.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("hideAllSeriesCat", true));
        }
        CheckBox checkBox11 = (CheckBox) findCachedViewById(R.id.checkbox_hide_live_tv);
        if (checkBox11 != null) {
            checkBox11.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideLiveTv", false));
        }
        CheckBox checkBox12 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategoryLive);
        if (checkBox12 != null) {
            checkBox12.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideUnCategoryLiveEnable", false));
        }
        CheckBox checkBox13 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategoryMovies);
        if (checkBox13 != null) {
            checkBox13.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideUnCategoryMovieEnable", false));
        }
        CheckBox checkBox14 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategorySeries);
        if (checkBox14 != null) {
            checkBox14.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideUnCategorySeriesEnable", false));
        }

        // View ids and preference keys differ here (checkboxRecentWatchLive reads
        // hideRecentWatchLive), so renaming either side must keep this pairing in step; all three
        // default to unchecked.
        CheckBox checkBox15 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchLive);
        if (checkBox15 != null) {
            checkBox15.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideRecentWatchLive", false));
        }
        CheckBox checkBox16 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchMovie);
        if (checkBox16 != null) {
            checkBox16.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideRecentWatchMovie", false));
        }
        CheckBox checkBox17 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchSeries);
        if (checkBox17 != null) {
            checkBox17.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideRecentWatchSeries", false));
        }

        // Favourite boxes read hideFavLive, hideFavMovie and hideFavSeries, each unchecked when
        // the key is absent or prefs are null.
        CheckBox checkBox18 = (CheckBox) findCachedViewById(R.id.checkboxFavLive);
        if (checkBox18 != null) {
            checkBox18.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideFavLive", false));
        }
        CheckBox checkBox19 = (CheckBox) findCachedViewById(R.id.checkboxFavMovie);
        if (checkBox19 != null) {
            checkBox19.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideFavMovie", false));
        }
        CheckBox checkBox20 = (CheckBox) findCachedViewById(R.id.checkboxFavSeries);
        if (checkBox20 != null) {
            checkBox20.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideFavSeries", false));
        }

        // Name boxes read keys with an is prefix (isHideLiveName and so on), again unchecked by
        // default.
        CheckBox checkBox21 = (CheckBox) findCachedViewById(R.id.checkboxHideLiveName);
        if (checkBox21 != null) {
            checkBox21.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("isHideLiveName", false));
        }
        CheckBox checkBox22 = (CheckBox) findCachedViewById(R.id.checkboxHideMovieName);
        if (checkBox22 != null) {
            checkBox22.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("isHideMovieName", false));
        }
        CheckBox checkBox23 = (CheckBox) findCachedViewById(R.id.checkboxHideSeriesName);
        if (checkBox23 != null) {
            checkBox23.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("isHideSeriesName", false));
        }


        // Listeners are attached in a second pass after all restores above; each of these ids was
        // already looked up once, so when the view exists the lookup is answered from viewCache.
        CheckBox checkBox24 = (CheckBox) findCachedViewById(R.id.checkboxFavLive);
        if (checkBox24 != null) {
            checkBox24.setOnCheckedChangeListener(FavLiveListener.INSTANCE);
        }
        CheckBox checkBox25 = (CheckBox) findCachedViewById(R.id.checkboxFavMovie);
        if (checkBox25 != null) {
            checkBox25.setOnCheckedChangeListener(FavMovieListener.INSTANCE);
        }
        CheckBox checkBox26 = (CheckBox) findCachedViewById(R.id.checkboxFavSeries);
        if (checkBox26 != null) {
            checkBox26.setOnCheckedChangeListener(FavSeriesListener.INSTANCE);
        }

        CheckBox checkBox27 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategoryLive);
        if (checkBox27 != null) {
            checkBox27.setOnCheckedChangeListener(UnCategoryLiveListener.INSTANCE);
        }
        CheckBox checkBox28 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategoryMovies);
        if (checkBox28 != null) {
            checkBox28.setOnCheckedChangeListener(UnCategoryMoviesListener.INSTANCE);
        }
        CheckBox checkBox29 = (CheckBox) findCachedViewById(R.id.checkboxHideUnCategorySeries);
        if (checkBox29 != null) {
            checkBox29.setOnCheckedChangeListener(UnCategorySeriesListener.INSTANCE);
        }

        CheckBox checkBox30 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchLive);
        if (checkBox30 != null) {
            checkBox30.setOnCheckedChangeListener(RecentWatchLiveListener.INSTANCE);
        }
        CheckBox checkBox31 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchMovie);
        if (checkBox31 != null) {
            checkBox31.setOnCheckedChangeListener(RecentWatchMovieListener.INSTANCE);
        }
        CheckBox checkBox32 = (CheckBox) findCachedViewById(R.id.checkboxRecentWatchSeries);
        if (checkBox32 != null) {
            checkBox32.setOnCheckedChangeListener(RecentWatchSeriesListener.INSTANCE);
        }

        // The three hidden category checkboxes from the start of onCreate are wired here as well,
        // so their listeners exist even though the boxes are not shown.
        CheckBox checkBox33 = (CheckBox) findCachedViewById(R.id.checkbox_live_cat);
        if (checkBox33 != null) {
            checkBox33.setOnCheckedChangeListener(LiveCatListener.INSTANCE);
        }
        CheckBox checkBox34 = (CheckBox) findCachedViewById(R.id.checkbox_movie_cat);
        if (checkBox34 != null) {
            checkBox34.setOnCheckedChangeListener(MovieCatListener.INSTANCE);
        }
        CheckBox checkBox35 = (CheckBox) findCachedViewById(R.id.checkbox_series_cat);
        if (checkBox35 != null) {
            checkBox35.setOnCheckedChangeListener(SeriesCatListener.INSTANCE);
        }
        CheckBox checkBox36 = (CheckBox) findCachedViewById(R.id.checkbox_channel_last_play);
        if (checkBox36 != null) {
            checkBox36.setOnCheckedChangeListener(ChannelLastPlayListener.INSTANCE);
        }
        CheckBox checkBox37 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_live_cat);
        if (checkBox37 != null) {
            checkBox37.setOnCheckedChangeListener(HideAllLiveCatListener.INSTANCE);
        }
        CheckBox checkBox38 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_movie_cat);
        if (checkBox38 != null) {
            checkBox38.setOnCheckedChangeListener(HideAllMovieCatListener.INSTANCE);
        }
        CheckBox checkBox39 = (CheckBox) findCachedViewById(R.id.checkbox_hide_all_Series_cat);
        if (checkBox39 != null) {
            checkBox39.setOnCheckedChangeListener(HideAllSeriesCatListener.INSTANCE);
        }
        CheckBox checkBox40 = (CheckBox) findCachedViewById(R.id.checkbox_hide_live_tv);
        if (checkBox40 != null) {
            checkBox40.setOnCheckedChangeListener(HideLiveTvListener.INSTANCE);
        }
        CheckBox checkBox41 = (CheckBox) findCachedViewById(R.id.checkboxHideLiveName);
        if (checkBox41 != null) {
            checkBox41.setOnCheckedChangeListener(HideLiveNameListener.INSTANCE);
        }
        CheckBox checkBox42 = (CheckBox) findCachedViewById(R.id.checkboxHideMovieName);
        if (checkBox42 != null) {
            checkBox42.setOnCheckedChangeListener(HideMovieNameListener.INSTANCE);
        }
        CheckBox checkBox43 = (CheckBox) findCachedViewById(R.id.checkboxHideSeriesName);
        if (checkBox43 != null) {
            checkBox43.setOnCheckedChangeListener(HideSeriesNameListener.INSTANCE);
        }

        // The item-count box is handled on its own but keeps the same order: restore from
        // hideItemCounts, unchecked by default, then attach HideCountsListener below.
        CheckBox checkBox44 = (CheckBox) findCachedViewById(R.id.checkboxHideCounts);
        if (checkBox44 != null) {
            checkBox44.setChecked(AppPrefs.prefs != null && AppPrefs.prefs.getBoolean(
                "hideItemCounts", false));
        }

        CheckBox checkBox45 = (CheckBox) findCachedViewById(R.id.checkboxHideCounts);
        if (checkBox45 != null) {
            checkBox45.setOnCheckedChangeListener(HideCountsListener.INSTANCE);
        }

        ImageView imageView = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView != null) {
            // The back arrow's listener is built with this activity rather than taken from a
            // shared INSTANCE.
            imageView.setOnClickListener(new BackClickListener3(this));
        }

        // The three cast format radios and radio_default_stream each pass themselves to their
        // ScaleFocusListener.
        RadioButton radioButton7 = (RadioButton) findCachedViewById(R.id.radio_default_cast);
        if (radioButton7 != null) {
            // Each listener receives the current focusScale of 1.05 unless the field was changed
            // earlier; the re-fetch inside the constructor call is served from viewCache and
            // returns the button that was just null-checked.
            radioButton7.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_default_cast),
                    this.focusScale));
        }
        RadioButton radioButton8 = (RadioButton) findCachedViewById(R.id.radio_cast_ts);
        if (radioButton8 != null) {
            radioButton8.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_cast_ts),
                    this.focusScale));
        }
        RadioButton radioButton9 = (RadioButton) findCachedViewById(R.id.radio_cast_m3u8);
        if (radioButton9 != null) {
            radioButton9.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_cast_m3u8),
                    this.focusScale));
        }
        RadioButton radioButton10 = (RadioButton) findCachedViewById(R.id.radio_default_stream);
        if (radioButton10 != null) {
            radioButton10.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_default_stream),
                    this.focusScale));
        }
        RadioButton radioButton11 = (RadioButton) findCachedViewById(R.id.radio_ts);
        if (radioButton11 != null) {
            radioButton11.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_ts),
                    this.focusScale));
        }
        RadioButton radioButton12 = (RadioButton) findCachedViewById(R.id.radio_m3u8);
        if (radioButton12 != null) {
            radioButton12.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_m3u8),
                    this.focusScale));
        }
        // radio_12 and radio_24 were already checked earlier in onCreate; adding focus listeners
        // here does not change their checked state.
        RadioButton radioButton13 = (RadioButton) findCachedViewById(R.id.radio_12);
        if (radioButton13 != null) {
            radioButton13.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_12),
                    this.focusScale));
        }
        RadioButton radioButton14 = (RadioButton) findCachedViewById(R.id.radio_24);
        if (radioButton14 != null) {
            radioButton14.setOnFocusChangeListener(
                new ScaleFocusListener((RadioButton) findCachedViewById(R.id.radio_24),
                    this.focusScale));
        }
        RadioButton radioButton15 = (RadioButton) findCachedViewById(R.id.radio_hardware_decode);
        if (radioButton15 != null) {
            // The hardware decoder radio gets the same focus treatment before its checked state is
            // restored further down from the decoder preference.
            radioButton15.setOnFocusChangeListener(new ScaleFocusListener(
                (RadioButton) findCachedViewById(R.id.radio_hardware_decode),
                this.focusScale));
        }
        // The software decoder radio passes itself to its ScaleFocusListener.
        RadioButton radioButton16 = (RadioButton) findCachedViewById(R.id.radio_software_decoder);
        if (radioButton16 != null) {
            radioButton16.setOnFocusChangeListener(new ScaleFocusListener(
                (RadioButton) findCachedViewById(R.id.radio_software_decoder),
                this.focusScale));
        }
        Button button2 = (Button) findCachedViewById(R.id.buttonUserAgentSave);
        if (button2 != null) {
            // Unlike the radios, the user-agent save button's ButtonFocusListener is given this
            // activity as well as the button, and no scale value.
            button2.setOnFocusChangeListener(
                new ButtonFocusListener((Button) findCachedViewById(R.id.buttonUserAgentSave),
                    this));
        }
        // All seven player and app-behaviour toggles in this block default to ticked: || with true
        // means a null AppPrefs.prefs or an absent key checks the box.
        CheckBox checkBox46 = (CheckBox) findCachedViewById(R.id.checkbox_openSL);
        if (checkBox46 != null) {
            checkBox46.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "OpenSLES", true));
        }
        CheckBox checkBox47 = (CheckBox) findCachedViewById(R.id.checkbox_openGL);
        if (checkBox47 != null) {
            checkBox47.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "openGLPixelFormat", true));
        }
        CheckBox checkBox48 = (CheckBox) findCachedViewById(R.id.checkbox_subtitle);
        if (checkBox48 != null) {
            checkBox48.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "subTitleEnable", true));
        }
        CheckBox checkBox49 = (CheckBox) findCachedViewById(R.id.checkbox_auto_boot);
        if (checkBox49 != null) {
            checkBox49.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "autoBootEnable", true));
        }
        CheckBox checkBox50 = (CheckBox) findCachedViewById(R.id.checkbox_auto_play);
        if (checkBox50 != null) {
            checkBox50.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "auto_play", true));
        }
        CheckBox checkBox51 = (CheckBox) findCachedViewById(R.id.checkbox_parental);
        if (checkBox51 != null) {
            checkBox51.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "hideParentalLockedCat", true));
        }
        CheckBox checkBox52 = (CheckBox) findCachedViewById(R.id.checkbox_auto_update);
        if (checkBox52 != null) {
            checkBox52.setChecked(AppPrefs.prefs == null || AppPrefs.prefs.getBoolean(
                "autoDataUpdateEnable", true));
        }

        // The listeners for these toggles are attached in the same order as the restores above,
        // each as a shared INSTANCE rather than an object built with this activity.
        CheckBox checkBox53 = (CheckBox) findCachedViewById(R.id.checkbox_openSL);
        if (checkBox53 != null) {
            checkBox53.setOnCheckedChangeListener(OpenSlListener.INSTANCE);
        }
        CheckBox checkBox54 = (CheckBox) findCachedViewById(R.id.checkbox_openGL);
        if (checkBox54 != null) {
            checkBox54.setOnCheckedChangeListener(
                FocusScaleListener.INSTANCE);
        }
        CheckBox checkBox55 = (CheckBox) findCachedViewById(R.id.checkbox_subtitle);
        if (checkBox55 != null) {
            checkBox55.setOnCheckedChangeListener(SubtitleListener.INSTANCE);
        }
        CheckBox checkBox56 = (CheckBox) findCachedViewById(R.id.checkbox_auto_boot);
        if (checkBox56 != null) {
            checkBox56.setOnCheckedChangeListener(AutoBootListener.INSTANCE);
        }
        CheckBox checkBox57 = (CheckBox) findCachedViewById(R.id.checkbox_auto_play);
        if (checkBox57 != null) {
            checkBox57.setOnCheckedChangeListener(
                AutoPlayListener.INSTANCE);
        }
        CheckBox checkBox58 = (CheckBox) findCachedViewById(R.id.checkbox_parental);
        if (checkBox58 != null) {
            checkBox58.setOnCheckedChangeListener(
                ParentalListener.INSTANCE);
        }
        CheckBox checkBox59 = (CheckBox) findCachedViewById(R.id.checkbox_auto_update);
        if (checkBox59 != null) {
            checkBox59.setOnCheckedChangeListener(
                AutoUpdateListener.INSTANCE);
        }

        // setupAds receives the rl_ads container as looked up, which is null if the layout has no
        // such view.
        setupAds((RelativeLayout) findCachedViewById(R.id.rl_ads));
        // Both EPG radio labels are built at run time by joining R.string.epg, one space and the
        // internal or external string, replacing whatever text the layout gave those radios.
        String string3 = getResources().getString(R.string.epg) + " " + getString(R.string.internal);
        RadioButton radioButton17 = (RadioButton) findCachedViewById(R.id.radio_internal);
        radioButton17.setText(string3);
        String string4 = getResources().getString(R.string.epg) + " " + getString(R.string.external);
        RadioButton radioButton18 = (RadioButton) findCachedViewById(R.id.radio_external);
        radioButton18.setText(string4);
        // External EPG is the default: a null AppPrefs.prefs or an absent external_epg key checks
        // radio_external. Each branch sets both radios explicitly, so the outcome does not depend
        // on the layout's initial checked state.
        if (AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("external_epg", true)) {
            RadioButton radioButton19 = (RadioButton) findCachedViewById(R.id.radio_internal);
            if (radioButton19 != null) {
                radioButton19.setChecked(false);
            }
            RadioButton radioButton20 = (RadioButton) findCachedViewById(R.id.radio_external);
            if (radioButton20 != null) {
                radioButton20.setChecked(true);
            }
        } else {
            RadioButton radioButton21 = (RadioButton) findCachedViewById(R.id.radio_internal);
            if (radioButton21 != null) {
                radioButton21.setChecked(true);
            }
            RadioButton radioButton22 = (RadioButton) findCachedViewById(R.id.radio_external);
            if (radioButton22 != null) {
                radioButton22.setChecked(false);
            }
        }
        // EpgRadioListener is attached only after the internal/external choice is restored.
        RadioGroup radioGroup3 = (RadioGroup) findCachedViewById(R.id.radioGroupEPG);
        if (radioGroup3 != null) {
            radioGroup3.setOnCheckedChangeListener(EpgRadioListener.INSTANCE);
        }
        ((CheckBox) findCachedViewById(R.id.checkboxEpgEnableHide)).setChecked(
            AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("hideEpg", false));
        // The hide-EPG box defaults to unchecked, while the progress-bar box restored next
        // defaults to checked through || with true; each listener is attached only after its box
        // is restored.
        CheckBox checkBox60 = (CheckBox) findCachedViewById(R.id.checkboxEpgEnableHide);
        if (checkBox60 != null) {
            checkBox60.setOnCheckedChangeListener(EpgHideListener.INSTANCE);
        }

        ((CheckBox) findCachedViewById(R.id.checkboxEpgProgressBar)).setChecked(
            AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("hideEpgProgressbar", true));
        CheckBox checkBox61 = (CheckBox) findCachedViewById(R.id.checkboxEpgProgressBar);
        if (checkBox61 != null) {
            checkBox61.setOnCheckedChangeListener(
                EpgProgressListener.INSTANCE);
        }

        // A missing epg_url shows an empty field, and the same empty string is used when
        // AppPrefs.prefs is null.
        EditText editText2 = (EditText) findCachedViewById(R.id.editTextEpgUrl);
        if (editText2 != null) {
            String epgUrl = AppPrefs.prefs != null ? AppPrefs.prefs.getString("epg_url", "") : null;
            editText2.setText(epgUrl != null ? epgUrl : "");
        }
        // The EPG save button gets its focus listener in every case, but its click listener only
        // in the enabled branch below.
        Button button3 = (Button) findCachedViewById(R.id.buttonSaveEPG);
        if (button3 != null) {
            button3.setOnFocusChangeListener(
                new ButtonFocusListener((Button) findCachedViewById(R.id.buttonSaveEPG), this));
        }
        // Visibility codes 0 and 8 are View.VISIBLE and View.GONE; when AppUtils.isEpgUrlEnabled()
        // is false the label and URL row are removed from the layout and the save button is left
        // without a click handler.
        if (AppUtils.isEpgUrlEnabled()) {
            Button button4 = (Button) findCachedViewById(R.id.buttonSaveEPG);
            if (button4 != null) {
                button4.setOnClickListener(new EpgSaveClickListener(this));
            }
            TextView textView6 = (TextView) findCachedViewById(R.id.textEpgUrl);
            if (textView6 != null) {
                textView6.setVisibility(0);
            }
            LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.llEPGUrl);
            if (linearLayout != null) {
                linearLayout.setVisibility(0);
            }
        } else {
            TextView textView7 = (TextView) findCachedViewById(R.id.textEpgUrl);
            if (textView7 != null) {
                textView7.setVisibility(8);
            }
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.llEPGUrl);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(8);
            }
        }

        // Resume is off by default: null prefs or an absent resumeEnable key leave the box
        // unchecked before ResumeListener is attached.
        CheckBox resumeCheckBox = (CheckBox) findCachedViewById(R.id.checkboxResumeStartOver);
        if (resumeCheckBox != null) {
            resumeCheckBox.setChecked(
                AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("resumeEnable", false));
        }
        CheckBox checkBox62 = (CheckBox) findCachedViewById(R.id.checkboxResumeStartOver);
        if (checkBox62 != null) {
            checkBox62.setOnCheckedChangeListener(
                ResumeListener.INSTANCE);
        }

        // Cast format defaults to ".m3u8", so null prefs or a missing key check radio_cast_m3u8;
        // radio_default_cast is reached only when a stored value is something else, for example an
        // empty string.
        String string5 = AppPrefs.prefs != null ? AppPrefs.prefs.getString("cast_live_format", ".m3u8") : null;
        if (string5 == null) {
            string5 = ".m3u8";
        }
        if (Intrinsics.areEqual(string5, ".ts")) {
            RadioButton radioButton23 = (RadioButton) findCachedViewById(R.id.radio_cast_ts);
            if (radioButton23 != null) {
                radioButton23.setChecked(true);
            }
        } else if (Intrinsics.areEqual(string5, ".m3u8")) {
            RadioButton radioButton24 = (RadioButton) findCachedViewById(R.id.radio_cast_m3u8);
            if (radioButton24 != null) {
                radioButton24.setChecked(true);
            }
        } else {
            RadioButton radioButton25 = (RadioButton) findCachedViewById(R.id.radio_default_cast);
            if (radioButton25 != null) {
                radioButton25.setChecked(true);
            }
        }
        // CastRadioListener is attached after one cast radio has been checked, so the restore does
        // not reach it.
        RadioGroup radioGroup4 = (RadioGroup) findCachedViewById(R.id.radioCastGroup);
        if (radioGroup4 != null) {
            radioGroup4.setOnCheckedChangeListener(CastRadioListener.INSTANCE);
        }

        CheckBox castRedirectionCheckBox = (CheckBox) findCachedViewById(R.id.checkboxCastRedirection);
        if (castRedirectionCheckBox != null) {
            // Cast redirection defaults to off whenever prefs are null or isRedirectionCastEnable
            // was never stored.
            castRedirectionCheckBox.setChecked(
                AppPrefs.prefs != null && AppPrefs.prefs.getBoolean("isRedirectionCastEnable", false));
        }
        CheckBox checkBox63 = (CheckBox) findCachedViewById(R.id.checkboxCastRedirection);
        if (checkBox63 != null) {
            checkBox63.setOnCheckedChangeListener(CastRedirectionListener.INSTANCE);
        }
        // Unlike the cast format, live_format defaults to "" and a null result is not replaced;
        // Intrinsics.areEqual treats null as unequal to both literals, so missing prefs check
        // radio_default_stream.
        String string6 = AppPrefs.prefs != null ? AppPrefs.prefs.getString("live_format", "") : null;
        if (Intrinsics.areEqual(string6, ".ts")) {
            RadioButton radioButton26 = (RadioButton) findCachedViewById(R.id.radio_ts);
            if (radioButton26 != null) {
                radioButton26.setChecked(true);
            }
        } else if (Intrinsics.areEqual(string6, ".m3u8")) {
            RadioButton radioButton27 = (RadioButton) findCachedViewById(R.id.radio_m3u8);
            if (radioButton27 != null) {
                radioButton27.setChecked(true);
            }
        } else {
            RadioButton radioButton28 = (RadioButton) findCachedViewById(R.id.radio_default_stream);
            if (radioButton28 != null) {
                radioButton28.setChecked(true);
            }
        }
        RadioGroup radioGroup5 = (RadioGroup) findCachedViewById(R.id.radioGroupStreamFormat);
        if (radioGroup5 != null) {
            radioGroup5.setOnCheckedChangeListener(StreamFormatRadioListener.INSTANCE);
        }
        // A decoder value of true selects hardware: null prefs or no stored key check
        // radio_hardware_decode, and only a stored false checks radio_software_decoder.
        if (AppPrefs.prefs == null || AppPrefs.prefs.getBoolean("decoder", true)) {
            RadioButton radioButton29 = (RadioButton) findCachedViewById(R.id.radio_hardware_decode);
            if (radioButton29 != null) {
                radioButton29.setChecked(true);
            }
        } else {
            RadioButton radioButton30 = (RadioButton) findCachedViewById(R.id.radio_software_decoder);
            if (radioButton30 != null) {
                radioButton30.setChecked(true);
            }
        }
        RadioGroup radioGroup6 = (RadioGroup) findCachedViewById(R.id.radioGroupDecoder);
        if (radioGroup6 != null) {
            radioGroup6.setOnCheckedChangeListener(DecoderRadioListener.INSTANCE);
        }

        // Dashboard layouts: 2 = vertical, 3 = categories only, anything else = horizontal
        int liveDashboardView = AppPrefs.prefs == null ? 1 : AppPrefs.prefs.getInt("liveDashboardView", 1);

        // Trace: a stored 2 checks radioLiveVertically, 3 checks radioLiveOnlyCat, and 1, 0, 4 or
        // a negative value all land on radioLiveHorizontally.
        if (liveDashboardView == 2) {
            RadioButton radioButton31 = (RadioButton) findCachedViewById(R.id.radioLiveVertically);
            if (radioButton31 != null) {
                radioButton31.setChecked(true);
            }
        } else if (liveDashboardView == 3) {
            RadioButton radioButton32 = (RadioButton) findCachedViewById(R.id.radioLiveOnlyCat);
            if (radioButton32 != null) {
                radioButton32.setChecked(true);
            }
        } else {
            RadioButton radioButton33 = (RadioButton) findCachedViewById(R.id.radioLiveHorizontally);
            if (radioButton33 != null) {
                radioButton33.setChecked(true);
            }
        }
        // LiveDashboardListener is attached after the live layout radio is restored.
        RadioGroup radioGroup7 = (RadioGroup) findCachedViewById(R.id.radioLiveDashboard);
        if (radioGroup7 != null) {
            radioGroup7.setOnCheckedChangeListener(LiveDashboardListener.INSTANCE);
        }

        // Series reads seriesDashboardContentView, a key named unlike the live one, with the same
        // default of 1 and the same 2, 3 or other mapping to radios.
        int seriesDashboardView = AppPrefs.prefs == null ? 1 : AppPrefs.prefs.getInt("seriesDashboardContentView",
            1);

        if (seriesDashboardView == 2) {
            RadioButton radioButton34 = (RadioButton) findCachedViewById(R.id.radioSeriesVertically);
            if (radioButton34 != null) {
                radioButton34.setChecked(true);
            }
        } else if (seriesDashboardView == 3) {
            RadioButton radioButton35 = (RadioButton) findCachedViewById(R.id.radioSeriesOnlyCat);
            if (radioButton35 != null) {
                radioButton35.setChecked(true);
            }
        } else {
            RadioButton radioButton36 = (RadioButton) findCachedViewById(R.id.radioSeriesHorizontally);
            if (radioButton36 != null) {
                radioButton36.setChecked(true);
            }
        }
        RadioGroup radioGroup8 = (RadioGroup) findCachedViewById(R.id.radioSeriesDashboard);
        if (radioGroup8 != null) {
            radioGroup8.setOnCheckedChangeListener(SeriesDashboardListener.INSTANCE);
        }

        // Movies read movieDashboardContentView the same way; for example a null AppPrefs.prefs
        // yields 1 and checks radioMovieHorizontally.
        int movieDashboardView = AppPrefs.prefs == null ? 1 : AppPrefs.prefs.getInt("movieDashboardContentView",
            1);
        if (movieDashboardView == 2) {
            RadioButton radioButton37 = (RadioButton) findCachedViewById(R.id.radioMovieVertically);
            if (radioButton37 != null) {
                radioButton37.setChecked(true);
            }
        } else if (movieDashboardView == 3) {
            RadioButton radioButton38 = (RadioButton) findCachedViewById(R.id.radioMovieOnlyCat);
            if (radioButton38 != null) {
                radioButton38.setChecked(true);
            }
        } else {
            RadioButton radioButton39 = (RadioButton) findCachedViewById(R.id.radioMovieHorizontally);
            if (radioButton39 != null) {
                radioButton39.setChecked(true);
            }
        }
        // Registering the movie dashboard listener is the last step of onCreate, keeping the
        // restore-then-listen order to the end.
        RadioGroup radioGroup9 = (RadioGroup) findCachedViewById(R.id.radioMovieDashboard);
        if (radioGroup9 != null) {
            radioGroup9.setOnCheckedChangeListener(MovieDashboardListener.INSTANCE);
        }
    }
}
