/*
 * Builds a settings screen that loads each stored preference into its matching control and only
 * then attaches that control's change listener. bindSettings reads values through Prefs, either
 * from its shared SharedPreferences object with a hard-coded fallback when that object or the
 * stored value is null, or through its getBoolean and getInt helpers. It then selects the matching
 * radio, switch, spinner position or text, and shows or hides sections based on flags such as
 * lockLol, the EPG URL check, live cast and the trailer toggles. setupToolbar titles the app bar,
 * wires the back button and fixes the visibility of the user-agent and per-type controls. onResume
 * reapplies the background and the version and build labels each time the activity resumes.
 */
package com.velbevel.devplayer.activities;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.d2_2;
import androidx.biometric.BiometricManager;

import com.velbevel.iptvxtreamplayer.R;

import d2.ErrorLogger;

import dc.AppUtils;
import dc.ViewExtensionsKt;

import e2.ToStringHelper;

import g4.ClickListener;

import hh.Prefs;

import v7.FocusHighlightListener;
import v7.FocusScaleListener;

import w6.AppBarBinding;
import w6.SettingBinding;

import x6.BaseActivity;
import x6.LiveSwitchListener;
import x6.RadioCheckListener;
import x6.SettingClickListener;
import x6.SettingLayout;
import x6.SwitchCheckListener;
import x6.TrailerCheckListener;

/**
 * Holds no setting values itself: every control's state is read from Prefs when bound, and any
 * saving is left to the attached listener objects.
 */
public final class SettingActivity extends BaseActivity {
    public static final int DEFAULT_STATE;
    /**
     * Final per-instance value assigned in the constructor (1.05) and handed unchanged to every
     * FocusScaleListener created in bindSettings.
     */
    public final float DEFAULT_FOCUS_SCALE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The layout constant is passed to the base class, so BaseActivity decides how the
     * SettingBinding returned by getBaseBinding is inflated.
     */
    public SettingActivity() {
        super(SettingLayout.LAYOUT);
        DEFAULT_FOCUS_SCALE = 1.05F;
    }

    @Override
    public final void bindSettings() {
        SettingBinding binding = (SettingBinding) getBaseBinding();

        // Standard Setup
        SharedPreferences preferences = Prefs.sharedPreferences;
        // "Xtream Player" is the fallback in two cases: when Prefs has no SharedPreferences object
        // yet, and when the stored value is null.
        String userAgent = "Xtream Player";
        if (preferences != null) {
            String savedUserAgent = preferences.getString("userAgent", "Xtream Player");
            if (savedUserAgent != null) {
                userAgent = savedUserAgent;
            }
        }
        binding.userAgentInput.setText(userAgent);
        binding.userAgentButton.setOnClickListener(new SettingClickListener(this, binding));

        // The adapter holds the strings from epg_time_shift_array. The selection index computed
        // below picks a position in that array, so the array must have at least 25 entries.
        String[] timeShifts = getResources().getStringArray(R.array.epg_time_shift_array);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, timeShifts);
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        binding.epgTimeShiftSpinner.setAdapter(adapter);

        preferences = Prefs.sharedPreferences;
        String timeShift;
        // The assignment inside the condition only runs when preferences is non-null. The null
        // check plus the fallback means timeShift is never null when it reaches the switch on
        // strings, which would otherwise throw.
        if (preferences == null || (timeShift = preferences.getString("epg_time_shift", "0")) == null) {
            timeShift = "0";
        }
        // Spinner position 12 is the zero offset
        int shiftIndex;
        // The index equals the offset plus 12. For example "-3" gives 9 and "+5" gives 17.
        // Positive values only match with a leading "+", so a stored "5", "0" or any unknown text
        // falls to the default, position 12.
        switch (timeShift) {
            case "-12":
                shiftIndex = 0;
                break;
            case "-11":
                shiftIndex = 1;
                break;
            case "-10":
                shiftIndex = 2;
                break;
            case "-9":
                shiftIndex = 3;
                break;
            case "-8":
                shiftIndex = 4;
                break;
            case "-7":
                shiftIndex = 5;
                break;
            case "-6":
                shiftIndex = 6;
                break;
            case "-5":
                shiftIndex = 7;
                break;
            case "-4":
                shiftIndex = 8;
                break;
            case "-3":
                shiftIndex = 9;
                break;
            case "-2":
                shiftIndex = 10;
                break;
            case "-1":
                shiftIndex = 11;
                break;
            case "+1":
                shiftIndex = 13;
                break;
            case "+2":
                shiftIndex = 14;
                break;
            case "+3":
                shiftIndex = 15;
                break;
            case "+4":
                shiftIndex = 16;
                break;
            case "+5":
                shiftIndex = 17;
                break;
            case "+6":
                shiftIndex = 18;
                break;
            case "+7":
                shiftIndex = 19;
                break;
            case "+8":
                shiftIndex = 20;
                break;
            case "+9":
                shiftIndex = 21;
                break;
            case "+10":
                shiftIndex = 22;
                break;
            case "+11":
                shiftIndex = 23;
                break;
            case "+12":
                shiftIndex = 24;
                break;
            default:
                shiftIndex = 12;
                break;
        }
        binding.epgTimeShiftSpinner.setSelection(shiftIndex);
        binding.epgTimeShiftSpinner.setOnItemSelectedListener(new d2_2(3, binding));

        // Time Format
        preferences = Prefs.sharedPreferences;
        String timeFormat = "hh:mm a";
        if (preferences != null) {
            String savedTimeFormat = preferences.getString("time_format", "hh:mm a");
            if (savedTimeFormat != null) {
                timeFormat = savedTimeFormat;
            }
        }
        // Only the exact string "HH:mm" selects the 24-hour radio. The default "hh:mm a" and any
        // other stored pattern check the 12-hour radio.
        if (AppUtils.areEqual(timeFormat, "HH:mm")) {
            binding.timeFormat24hRadio.setChecked(true);
        } else {
            binding.timeFormat12hRadio.setChecked(true);
        }
        binding.timeFormatGroup.setOnCheckedChangeListener(new RadioCheckListener(3));

        // Auto Control Features
        binding.autoBootSwitch.setChecked(Prefs.getBoolean("autoBootEnable", true));
        binding.autoBootSwitch.setOnCheckedChangeListener(new SwitchCheckListener(12));

        CompoundButton hideParentalLockedSwitch = binding.hideParentalLockedSwitch;
        hideParentalLockedSwitch.setChecked(Prefs.getBoolean("hideParentalLockedCat", true));
        hideParentalLockedSwitch.setOnCheckedChangeListener(new SwitchCheckListener(13));

        CompoundButton autoDataUpdateSwitch = binding.autoDataUpdateSwitch;
        autoDataUpdateSwitch.setChecked(Prefs.getBoolean("autoDataUpdateEnable", true));
        autoDataUpdateSwitch.setOnCheckedChangeListener(new SwitchCheckListener(14));

        CompoundButton autoEpgUpdateSwitch = binding.autoEpgUpdateSwitch;
        autoEpgUpdateSwitch.setChecked(Prefs.getBoolean("autoEPGDataUpdateEnable", false));
        autoEpgUpdateSwitch.setOnCheckedChangeListener(new SwitchCheckListener(15));

        // Advanced Features
        CompoundButton hideItemCountsSwitch = binding.hideItemCountsSwitch;
        hideItemCountsSwitch.setChecked(Prefs.getBoolean("hideItemCounts", true));
        hideItemCountsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(16));

        boolean lockLol = Prefs.getBoolean("lockLol", false);
        CompoundButton lockSwitch = binding.lockSwitch;
        // The lock switch is only considered when lockLol is true and the device is not a Fire TV.
        // In every other case it is hidden and gets neither a checked state nor a listener.
        if (lockLol && !AppUtils.isFireTv(this)) {
            // Shown only when fingerprint authentication is available
            ViewExtensionsKt.setVisible(lockSwitch, BiometricManager.from(this).canAuthenticate() == 0);
            if (lockSwitch != null) {
                lockSwitch.setChecked(Prefs.getBoolean("appFingerprintLock", false));
            }
            if (lockSwitch != null) {
                lockSwitch.setOnCheckedChangeListener(new SwitchCheckListener(17));
            }
        } else if (lockSwitch != null) {
            ViewExtensionsKt.hide(lockSwitch, true);
        }

        // Copied once into a local so the focus listeners below all receive the same value.
        float scale = DEFAULT_FOCUS_SCALE;

        // Format Radios
        binding.fallbackFormatRadio.setOnFocusChangeListener(new FocusScaleListener(binding.fallbackFormatRadio, scale, null));
        View defaultFormatView = binding.defaultFormatRadio;
        binding.tsFormatRadio.setOnFocusChangeListener(new FocusScaleListener(binding.tsFormatRadio, scale, null));
        binding.m3u8FormatRadio.setOnFocusChangeListener(new FocusScaleListener(binding.m3u8FormatRadio, scale, null));
        defaultFormatView.setOnFocusChangeListener(new FocusScaleListener(defaultFormatView, scale, null));
        View tsLiveFormatRadio = binding.tsLiveFormatRadio;
        tsLiveFormatRadio.setOnFocusChangeListener(new FocusScaleListener(tsLiveFormatRadio, scale, null));
        View m3u8LiveFormatRadio = binding.m3u8LiveFormatRadio;
        m3u8LiveFormatRadio.setOnFocusChangeListener(new FocusScaleListener(m3u8LiveFormatRadio, scale, null));

        // Time & Decoder Radios
        View timeFormat12hRadio = binding.timeFormat12hRadio;
        timeFormat12hRadio.setOnFocusChangeListener(new FocusScaleListener(timeFormat12hRadio, scale, null));
        View timeFormat24hRadio = binding.timeFormat24hRadio;
        timeFormat24hRadio.setOnFocusChangeListener(new FocusScaleListener(timeFormat24hRadio, scale, null));
        View hardwareDecoderView = binding.hardwareDecoderRadio;
        hardwareDecoderView.setOnFocusChangeListener(new FocusScaleListener(hardwareDecoderView, scale, null));
        binding.softwareDecoderRadio.setOnFocusChangeListener(new FocusScaleListener(binding.softwareDecoderRadio, scale, null));

        // Buttons
        Button userAgentButton = binding.userAgentButton;
        userAgentButton.setOnFocusChangeListener(new FocusHighlightListener(userAgentButton, this, false));

        // EPG Settings setup
        binding.epgInternalRadio.setText(ToStringHelper.concat(getString(R.string.epg), " ", getString(R.string.internal)));
        String externalText = ToStringHelper.concat(getString(R.string.epg), " ", getString(R.string.external));
        RadioButton epgExternalRadio = binding.epgExternalRadio;
        epgExternalRadio.setText(externalText);
        preferences = Prefs.sharedPreferences;
        // With no SharedPreferences object, external EPG is assumed, matching the stored-value
        // default of true.
        boolean externalEpg = preferences != null ? preferences.getBoolean("external_epg", true) : true;
        CompoundButton epgInternalRadio = binding.epgInternalRadio;
        // Both radios are set explicitly rather than relying on the group, so exactly one of the
        // two is checked before the group listener is attached.
        if (externalEpg) {
            epgInternalRadio.setChecked(false);
            epgExternalRadio.setChecked(true);
        } else {
            epgInternalRadio.setChecked(true);
            epgExternalRadio.setChecked(false);
        }
        binding.epgSourceGroup.setOnCheckedChangeListener(new RadioCheckListener(0));

        // EPG Switches
        preferences = Prefs.sharedPreferences;
        // hideEpg and hideEpgProgressbar both default to true, whether the preferences object is
        // missing or the key is absent.
        boolean hideEpg = preferences != null ? preferences.getBoolean("hideEpg", true) : true;
        CompoundButton hideEpgSwitch = binding.hideEpgSwitch;
        hideEpgSwitch.setChecked(hideEpg);
        hideEpgSwitch.setOnCheckedChangeListener(new SwitchCheckListener(1));

        preferences = Prefs.sharedPreferences;
        boolean hideEpgProgress = preferences != null ? preferences.getBoolean("hideEpgProgressbar", true) : true;
        CompoundButton hideEpgProgressSwitch = binding.hideEpgProgressSwitch;
        hideEpgProgressSwitch.setChecked(hideEpgProgress);
        hideEpgProgressSwitch.setOnCheckedChangeListener(new SwitchCheckListener(2));

        // EPG URL
        preferences = Prefs.sharedPreferences;
        // An empty string is the fallback, so the URL field shows blank when nothing has been
        // saved.
        String epgUrl = "";
        if (preferences != null) {
            String savedEpgUrl = preferences.getString("epg_url", "");
            if (savedEpgUrl != null) {
                epgUrl = savedEpgUrl;
            }
        }
        binding.epgUrlInput.setText(epgUrl);
        Button epgUrlButton = binding.epgUrlButton;
        epgUrlButton.setOnFocusChangeListener(new FocusHighlightListener(epgUrlButton, this, false));

        boolean epgUrlEnabled = AppUtils.isEpgUrlEnabled();
        LinearLayout epgLayout = binding.epgLayout;
        TextView epgSectionTitle = binding.epgSectionTitle;
        // The click handler for the EPG URL button is only attached when
        // AppUtils.isEpgUrlEnabled() is true. Otherwise the whole section, title and layout, is
        // hidden and the button has no click action, though it keeps its focus listener.
        if (epgUrlEnabled) {
            binding.epgUrlButton.setOnClickListener(new SettingClickListener(binding, this));
            ViewExtensionsKt.setVisible(epgSectionTitle, true);
            ViewExtensionsKt.setVisible(epgLayout, true);
        } else {
            ViewExtensionsKt.hide(epgSectionTitle, true);
            ViewExtensionsKt.hide(epgLayout, true);
        }

        // Resume Switch
        preferences = Prefs.sharedPreferences;
        boolean resumeEnable = preferences != null ? preferences.getBoolean("resumeEnable", true) : true;
        binding.resumeSwitch.setChecked(resumeEnable);
        binding.resumeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(24));

        // Cast Format setup
        preferences = Prefs.sharedPreferences;
        String castFormat;
        // Falls back to ".m3u8" when preferences or the stored value is null, so a fresh install
        // checks the m3u8 cast radio.
        if (preferences == null || (castFormat = preferences.getString("cast_live_format", ".m3u8")) == null) {
            castFormat = ".m3u8";
        }
        // Each known extension checks its own radio. An empty or unrecognised value, for example
        // ".mp4", checks the fallback radio instead. The mpd radio is null-checked because the
        // binding may not contain it; when it is absent, nothing in the group is checked.
        switch (castFormat) {
            case ".ts":
                binding.tsFormatRadio.setChecked(true);
                break;
            case ".mpd":
                CompoundButton mpdCastFormatRadio = binding.mpdCastFormatRadio;
                if (mpdCastFormatRadio != null) {
                    mpdCastFormatRadio.setChecked(true);
                }
                break;
            case ".m3u8":
                binding.m3u8FormatRadio.setChecked(true);
                break;
            default:
                binding.fallbackFormatRadio.setChecked(true);
                break;
        }
        binding.castFormatGroup.setOnCheckedChangeListener(new RadioCheckListener(4));

        CompoundButton castLocalRadio = binding.castLocalRadio;
        if (castLocalRadio != null) {
            preferences = Prefs.sharedPreferences;
            // Both radios read the same castType key with default true. Local is checked when it
            // is true and remote when it is false, so exactly one is checked whenever both views
            // exist.
            castLocalRadio.setChecked(preferences != null ? preferences.getBoolean("castType", true) : true);
        }
        CompoundButton castRemoteRadio = binding.castRemoteRadio;
        if (castRemoteRadio != null) {
            preferences = Prefs.sharedPreferences;
            castRemoteRadio.setChecked(!(preferences != null ? preferences.getBoolean("castType", true) : true));
        }
        RadioGroup castTypeGroup = binding.castTypeGroup;
        if (castTypeGroup != null) {
            castTypeGroup.setOnCheckedChangeListener(new RadioCheckListener(5));
        }

        // Cast type choice is hidden
        View castTypeDivider = binding.castTypeDivider;
        if (castTypeDivider != null) {
            castTypeDivider.setVisibility(View.GONE);
        }
        if (castTypeGroup != null) {
            castTypeGroup.setVisibility(View.GONE);
        }

        // Live Channel Formats
        ViewExtensionsKt.setVisible(binding.liveSection, true);
        preferences = Prefs.sharedPreferences;
        // Defaults to an empty string, which matches none of the cases below and so selects the
        // default live format radio.
        String liveFormat = "";
        if (preferences != null) {
            String savedLiveFormat = preferences.getString("live_format", "");
            if (savedLiveFormat != null) {
                liveFormat = savedLiveFormat;
            }
        }
        switch (liveFormat) {
            case ".ts":
                binding.tsLiveFormatRadio.setChecked(true);
                break;
            case ".mpd":
                binding.mpdLiveFormatRadio.setChecked(true);
                break;
            case ".m3u8":
                binding.m3u8LiveFormatRadio.setChecked(true);
                break;
            default:
                binding.defaultFormatRadio.setChecked(true);
                break;
        }
        binding.liveFormatGroup.setOnCheckedChangeListener(new RadioCheckListener(2));

        // Decoder & Audio setup
        binding.useAudioDecoderSwitch.setChecked(Prefs.getBoolean("useAudioDecoder", true));
        binding.useAudioDecoderSwitch.setOnCheckedChangeListener(new SwitchCheckListener(18));

        CompoundButton castRedirectSwitch = binding.castRedirectSwitch;
        castRedirectSwitch.setChecked(Prefs.getBoolean("isRedirectionCastEnable", false));
        castRedirectSwitch.setOnCheckedChangeListener(new SwitchCheckListener(19));

        CompoundButton openSlesSwitch = binding.openSlesSwitch;
        openSlesSwitch.setChecked(Prefs.getBoolean("OpenSLES", true));
        openSlesSwitch.setOnCheckedChangeListener(new SwitchCheckListener(20));

        CompoundButton openGlPixelFormatSwitch = binding.openGlPixelFormatSwitch;
        openGlPixelFormatSwitch.setChecked(Prefs.getBoolean("openGLPixelFormat", true));
        openGlPixelFormatSwitch.setOnCheckedChangeListener(new SwitchCheckListener(21));

        CompoundButton subTitleSwitch = binding.subTitleSwitch;
        subTitleSwitch.setChecked(Prefs.getBoolean("subTitleEnable", true));
        subTitleSwitch.setOnCheckedChangeListener(new SwitchCheckListener(22));

        CompoundButton userAgentSwitch = binding.userAgentSwitch;
        userAgentSwitch.setChecked(Prefs.getBoolean("useUserAgent", false));
        userAgentSwitch.setOnCheckedChangeListener(new SwitchCheckListener(23));

        // A stored true, or no value at all, selects the hardware decoder. Only an explicit false
        // selects the software decoder.
        if (Prefs.getBoolean("decoder", true)) {
            binding.hardwareDecoderRadio.setChecked(true);
        } else {
            binding.softwareDecoderRadio.setChecked(true);
        }
        binding.decoderGroup.setOnCheckedChangeListener(new RadioCheckListener(6));

        // Live Settings Switches
        binding.liveTypeSwitch.setChecked(Prefs.getBoolean("live_type", false));
        CompoundButton liveCastSwitch = binding.liveCastSwitch;
        liveCastSwitch.setChecked(Prefs.isLiveCastEnabled());
        CompoundButton hideAllLiveCatSwitch = binding.hideAllLiveCatSwitch;
        hideAllLiveCatSwitch.setChecked(Prefs.getBoolean("hideAllLiveCat", true));
        CompoundButton hideUnCategoryLiveSwitch = binding.hideUnCategoryLiveSwitch;
        hideUnCategoryLiveSwitch.setChecked(Prefs.getBoolean("hideUnCategoryLiveEnable", false));
        CompoundButton autoPlayLiveSwitch = binding.autoPlayLiveSwitch;
        autoPlayLiveSwitch.setChecked(Prefs.getBoolean("auto_play_live_channel", false));
        CompoundButton hideRecentLiveSwitch = binding.hideRecentLiveSwitch;
        hideRecentLiveSwitch.setChecked(Prefs.getBoolean("hideRecentWatchLive", false));
        CompoundButton hideFavLiveSwitch = binding.hideFavLiveSwitch;
        hideFavLiveSwitch.setChecked(Prefs.getBoolean("hideFavLive", false));
        CompoundButton hideLiveNameSwitch = binding.hideLiveNameSwitch;
        hideLiveNameSwitch.setChecked(Prefs.getBoolean("isHideLiveName", false));

        hideFavLiveSwitch.setOnCheckedChangeListener(new LiveSwitchListener(4));
        hideUnCategoryLiveSwitch.setOnCheckedChangeListener(new LiveSwitchListener(5));
        hideRecentLiveSwitch.setOnCheckedChangeListener(new LiveSwitchListener(6));
        binding.liveTypeSwitch.setOnCheckedChangeListener(new LiveSwitchListener(7));
        autoPlayLiveSwitch.setOnCheckedChangeListener(new LiveSwitchListener(8));
        hideAllLiveCatSwitch.setOnCheckedChangeListener(new LiveSwitchListener(9));
        liveCastSwitch.setOnCheckedChangeListener(new LiveSwitchListener(10));
        hideLiveNameSwitch.setOnCheckedChangeListener(new LiveSwitchListener(11));

        // Live Dashboard Radio Views
        int liveDashboardView = Prefs.getInt("liveDashboardView", 3);
        if (liveDashboardView == 2) {
            binding.liveDashboardRadio2.setChecked(true);
        } else if (liveDashboardView == 3) {
            binding.liveDashboardRadio3.setChecked(true);
        } else {
            binding.liveDashboardDefaultRadio.setChecked(true);
        }
        binding.liveDashboardGroup.setOnCheckedChangeListener(new RadioCheckListener(8));

        // When live cast is enabled, the live, live details and live footer sections are all
        // hidden, overriding the visibility set on the live section above.
        if (Prefs.isLiveCastEnabled()) {
            ViewExtensionsKt.hide(binding.liveSection, true);
            ViewExtensionsKt.hide(binding.liveDetailsSection, true);
            ViewExtensionsKt.hide(binding.liveFooterSection, true);
        }

        // Series Settings Switches
        binding.seriesTypeSwitch.setChecked(Prefs.getBoolean("seriesType", false));
        CompoundButton hideAllSeriesCatSwitch = binding.hideAllSeriesCatSwitch;
        hideAllSeriesCatSwitch.setChecked(Prefs.getBoolean("hideAllSeriesCat", true));
        CompoundButton hideUnCategorySeriesSwitch = binding.hideUnCategorySeriesSwitch;
        hideUnCategorySeriesSwitch.setChecked(Prefs.getBoolean("hideUnCategorySeriesEnable", false));
        CompoundButton hideRecentSeriesSwitch = binding.hideRecentSeriesSwitch;
        hideRecentSeriesSwitch.setChecked(Prefs.getBoolean("hideRecentWatchSeries", false));
        CompoundButton hideFavSeriesSwitch = binding.hideFavSeriesSwitch;
        hideFavSeriesSwitch.setChecked(Prefs.getBoolean("hideFavSeries", false));
        CompoundButton hideSeriesNameSwitch = binding.hideSeriesNameSwitch;
        hideSeriesNameSwitch.setChecked(Prefs.getBoolean("isHideSeriesName", false));
        CompoundButton autoPlayNextSeriesSwitch = binding.autoPlayNextSeriesSwitch;
        autoPlayNextSeriesSwitch.setChecked(Prefs.getBoolean("auto_play_next_series", true));

        hideFavSeriesSwitch.setOnCheckedChangeListener(new SwitchCheckListener(25));
        hideUnCategorySeriesSwitch.setOnCheckedChangeListener(new SwitchCheckListener(27));
        hideRecentSeriesSwitch.setOnCheckedChangeListener(new SwitchCheckListener(28));
        binding.seriesTypeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(29));
        hideAllSeriesCatSwitch.setOnCheckedChangeListener(new LiveSwitchListener(0));
        hideSeriesNameSwitch.setOnCheckedChangeListener(new LiveSwitchListener(1));
        autoPlayNextSeriesSwitch.setOnCheckedChangeListener(new LiveSwitchListener(2));

        // Series Dashboard Content Radios
        int seriesDashboardView = Prefs.getInt("seriesDashboardContentView", 2);
        if (seriesDashboardView == 2) {
            binding.seriesRadio2.setChecked(true);
        } else if (seriesDashboardView == 3) {
            binding.seriesRadio3.setChecked(true);
        } else {
            binding.seriesDefaultRadio.setChecked(true);
        }
        binding.seriesContentGroup.setOnCheckedChangeListener(new RadioCheckListener(7));

        boolean lockLolSeries = Prefs.getBoolean("lockLol", false);
        // The series lock section is visible only when lockLol is true. Unlike the lock switch
        // above, there is no Fire TV or biometric check here.
        ViewExtensionsKt.setVisible(binding.seriesLockSection, lockLolSeries);

        CompoundButton seriesTrailerSwitch = binding.seriesTrailerSwitch;
        if (seriesTrailerSwitch != null) {
            seriesTrailerSwitch.setChecked(Prefs.getBoolean("enableSeriesTrailer", false));
        }

        // The auto-play and controls sub-switches are shown only when series trailers are enabled
        // in storage. Their visibility is fixed at bind time from the stored value, while the
        // trailer switch itself gets a TrailerCheckListener with this activity and selector 1.
        boolean seriesTrailerEnabled = Prefs.getBoolean("enableSeriesTrailer", false);
        SettingBinding seriesTrailerBinding = (SettingBinding) getBaseBinding();
        ViewExtensionsKt.setVisible(seriesTrailerBinding.autoPlaySeriesTrailerSwitch, seriesTrailerEnabled);
        ViewExtensionsKt.setVisible(seriesTrailerBinding.seriesTrailerControlsSwitch, seriesTrailerEnabled);

        if (seriesTrailerSwitch != null) {
            seriesTrailerSwitch.setOnCheckedChangeListener(new TrailerCheckListener(this, 1));
        }

        CompoundButton autoPlaySeriesTrailerSwitch = binding.autoPlaySeriesTrailerSwitch;
        if (autoPlaySeriesTrailerSwitch != null) {
            autoPlaySeriesTrailerSwitch.setChecked(Prefs.getBoolean("autoPlaySeriesTrailer", false));
        }
        if (autoPlaySeriesTrailerSwitch != null) {
            autoPlaySeriesTrailerSwitch.setOnCheckedChangeListener(new LiveSwitchListener(3));
        }

        CompoundButton seriesTrailerControlsSwitch = binding.seriesTrailerControlsSwitch;
        if (seriesTrailerControlsSwitch != null) {
            seriesTrailerControlsSwitch.setChecked(Prefs.getBoolean("showSeriesTrailerControls", false));
        }
        if (seriesTrailerControlsSwitch != null) {
            seriesTrailerControlsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(26));
        }

        // Movie Settings Switches
        binding.movieTypeSwitch.setChecked(Prefs.getBoolean("movieType", false));
        CompoundButton hideAllMovieCatSwitch = binding.hideAllMovieCatSwitch;
        hideAllMovieCatSwitch.setChecked(Prefs.getBoolean("hideAllMovieCat", true));
        CompoundButton hideRecentMovieSwitch = binding.hideRecentMovieSwitch;
        hideRecentMovieSwitch.setChecked(Prefs.getBoolean("hideRecentWatchMovie", false));
        CompoundButton hideUnCategoryMovieSwitch = binding.hideUnCategoryMovieSwitch;
        hideUnCategoryMovieSwitch.setChecked(Prefs.getBoolean("hideUnCategoryMovieEnable", false));
        CompoundButton hideFavMovieSwitch = binding.hideFavMovieSwitch;
        hideFavMovieSwitch.setChecked(Prefs.getBoolean("hideFavMovie", false));
        CompoundButton hideMovieNameSwitch = binding.hideMovieNameSwitch;
        hideMovieNameSwitch.setChecked(Prefs.getBoolean("isHideMovieName", false));

        hideFavMovieSwitch.setOnCheckedChangeListener(new SwitchCheckListener(3));
        hideUnCategoryMovieSwitch.setOnCheckedChangeListener(new SwitchCheckListener(5));
        hideRecentMovieSwitch.setOnCheckedChangeListener(new SwitchCheckListener(6));
        binding.movieTypeSwitch.setOnCheckedChangeListener(new SwitchCheckListener(7));
        hideAllMovieCatSwitch.setOnCheckedChangeListener(new SwitchCheckListener(8));
        hideMovieNameSwitch.setOnCheckedChangeListener(new SwitchCheckListener(9));
        CompoundButton autoPlayNextMovieSwitch = binding.autoPlayNextMovieSwitch;
        autoPlayNextMovieSwitch.setChecked(Prefs.getBoolean("auto_play_next_movies", false));
        autoPlayNextMovieSwitch.setOnCheckedChangeListener(new SwitchCheckListener(10));

        // Movies Dashboard Content Views
        int movieDashboardView = Prefs.getInt("movieDashboardContentView", 1);
        if (movieDashboardView == 2) {
            binding.movieRadio2.setChecked(true);
        } else if (movieDashboardView == 3) {
            binding.movieRadio3.setChecked(true);
        } else {
            binding.movieDefaultRadio.setChecked(true);
        }
        binding.movieContentGroup.setOnCheckedChangeListener(new RadioCheckListener(1));

        // lockLol is read a third time, and the movie lock section follows it just as the series
        // lock section does.
        boolean lockLolMovie = Prefs.getBoolean("lockLol", false);
        ViewExtensionsKt.setVisible(binding.movieLockSection, lockLolMovie);

        CompoundButton movieTrailerSwitch = binding.movieTrailerSwitch;
        if (movieTrailerSwitch != null) {
            movieTrailerSwitch.setChecked(Prefs.getBoolean("enableMovieTrailer", false));
        }

        boolean movieTrailerEnabled = Prefs.getBoolean("enableMovieTrailer", false);
        SettingBinding movieTrailerBinding = (SettingBinding) getBaseBinding();
        // Unlike the series block, these views are null-checked before their visibility is set
        // from enableMovieTrailer. If a view is absent from the binding, the step is skipped.
        CheckBox autoPlayMovieTrailerBox = movieTrailerBinding.autoPlayMovieTrailerSwitch;
        if (autoPlayMovieTrailerBox != null) {
            ViewExtensionsKt.setVisible(autoPlayMovieTrailerBox, movieTrailerEnabled);
        }
        CheckBox movieTrailerControlsBox = movieTrailerBinding.movieTrailerControlsSwitch;
        if (movieTrailerControlsBox != null) {
            ViewExtensionsKt.setVisible(movieTrailerControlsBox, movieTrailerEnabled);
        }

        if (movieTrailerSwitch != null) {
            // Built with selector 0, as opposed to 1 for the series trailer switch, with the
            // activity passed in.
            movieTrailerSwitch.setOnCheckedChangeListener(new TrailerCheckListener(this, 0));
        }

        CompoundButton autoPlayMovieTrailerSwitch = binding.autoPlayMovieTrailerSwitch;
        if (autoPlayMovieTrailerSwitch != null) {
            autoPlayMovieTrailerSwitch.setChecked(Prefs.getBoolean("autoPlayMovieTrailer", false));
        }
        if (autoPlayMovieTrailerSwitch != null) {
            autoPlayMovieTrailerSwitch.setOnCheckedChangeListener(new SwitchCheckListener(11));
        }

        CompoundButton movieTrailerControlsSwitch = binding.movieTrailerControlsSwitch;
        if (movieTrailerControlsSwitch != null) {
            movieTrailerControlsSwitch.setChecked(Prefs.getBoolean("showMovieTrailerControls", false));
        }
        if (movieTrailerControlsSwitch != null) {
            movieTrailerControlsSwitch.setOnCheckedChangeListener(new SwitchCheckListener(4));
        }
    }

    @Override
    public final void onDataReady() {}

    @Override
    public final void setupToolbar() {
        AppBarBinding appBar = ((SettingBinding) getBaseBinding()).appBar;
        appBar.title.setText(getString(R.string.settings));
        ((ImageView) appBar.backButton).setOnClickListener(new ClickListener(8, this));
        SettingBinding binding = (SettingBinding) getBaseBinding();
        ViewExtensionsKt.setVisible(binding.userAgentLayout, true);
        ViewExtensionsKt.setVisible(binding.userAgentSwitch, true);
        ViewExtensionsKt.hide(binding.liveTypeSwitch, true);
        ViewExtensionsKt.hide(binding.movieTypeSwitch, true);
        ViewExtensionsKt.hide(binding.seriesTypeSwitch, true);
    }

    @Override
    public final void onResume() {
        // super.onResume() runs first, as Android requires for activity lifecycle overrides,
        // before the background and labels are refreshed.
        super.onResume();
        SettingBinding binding = (SettingBinding) getBaseBinding();
        RelativeLayout rootLayout = ((SettingBinding) getBaseBinding()).rootLayout;
        // Reapplied on every resume rather than once at creation, so a background change made
        // elsewhere shows when the user returns.
        applyBackground(binding.contentLayout, rootLayout);

        TextView versionText = ((SettingBinding) getBaseBinding()).appBar.versionText;
        TextView buildText = ((SettingBinding) getBaseBinding()).appBar.buildText;
        // The version and build views are null-checked because the app bar binding may not include
        // them; a missing view is simply skipped.
        if (versionText != null) {
            versionText.setText(ErrorLogger.getVersionText());
        }
        if (buildText != null) {
            buildText.setText(ErrorLogger.getBuildText());
        }
    }
}
