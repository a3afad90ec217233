/*
 * Builds the settings screen and keeps every control in step with the stored preferences.
 * setupViews titles the shared header, wires its ivAdd icon to a ClickHandler and makes c_2 calls
 * on a few rows. onResume refreshes the ad containers and the header clock. setupListeners goes
 * through the screen section by section: it reads each stored value through AppPreferences (its
 * raw sharedPreferences or its getBoolean/getInt helpers), pushes the value into the matching
 * switch, radio button, spinner or text field, and only then attaches a listener. Shared listener
 * classes are told apart only by the integer code they are built with.
 */
package com.velbevel.iptvxtreamplayer.activities;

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

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.google.android.gms.internal.play_billing.a_2;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.SortAlertBoxBinding;
import app.ui.binding.SettingBinding;

import app.ui.BaseBindingActivity;
import app.ui.RadioSettingListener;
import app.ui.TrailerToggleListener;
import app.ui.ToggleListener2;
import app.ui.SettingsClickListener;
import app.ui.ToggleListener;
import ui.SettingBindingFactory;

import app.prefs.AppPreferences;

import app.iptv.permission.app.AppUtils;

import biometric.BiometricHelper;

import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.ViewFocusListener;

import app.playerui.app.ClickHandler;

import app.util3.app.CoreUtils;

public final class SettingActivity extends BaseBindingActivity<SettingBinding> {

    /**
     * Scale factor of 1.05 (5% above 1.0) handed to every ViewFocusListener in setupListeners;
     * changing it changes all of them at once.
     */
    public final float focusScale = 1.05f;

    /**
     * Supplies SettingBindingFactory.INSTANCE to the base class, which is typed on SettingBinding,
     * the type every getBinding() call in this class returns.
     */
    public SettingActivity() {
        super(SettingBindingFactory.INSTANCE);
    }

    public static final int DEFAULT_OFFSET = 0;

    /**
     * Prepares the static parts of the screen. The title comes from R.string.settings. The
     * header's ivAdd image gets a ClickHandler built with this activity and code 10. c_2.o0 is
     * called with true on the EPG time-shift layout and the user-agent switch. c_2.L is called
     * with true on the live, movie and series type switches and on both MPD radio buttons.
     */
    @Override
    public final void setupViews() {
        SortAlertBoxBinding sortAlertBox = getBinding().sortAlertBox;
        // In this header binding, the field named tvDate is the view that carries the screen
        // title, so the cast and setText target it rather than a date.
        TextView titleText = (TextView) sortAlertBox.tvDate;
        titleText.setText(getString(R.string.settings));
        ((ImageView) sortAlertBox.ivAdd).setOnClickListener(new ClickHandler(this, 10));
        c_2.o0(getBinding().layoutEpgTimeShift, true);
        c_2.o0(getBinding().switchUseUserAgent, true);
        c_2.L(getBinding().switchLiveType, true);
        c_2.L(getBinding().switchMovieType, true);
        c_2.L(getBinding().switchSeriesType, true);
        c_2.L(getBinding().rbCastMpd, true);
        c_2.L(getBinding().rbLiveMpd, true);
    }

    /**
     * Runs on every return to the screen, not only at creation, so the ads and the header time and
     * date reflect the moment the user comes back.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // The top and bottom ad containers come from the included adLayout binding and are cast to
        // RelativeLayout before being handed to setupAds.
        setupAds((RelativeLayout) getBinding().adLayout.topAdContainer, (RelativeLayout) getBinding().adLayout.bottomAdContainer);

        TextView timeText = (TextView) getBinding().sortAlertBox.tvAdd;
        TextView dateText = (TextView) getBinding().sortAlertBox.llDateTime;
        // Both header text views are null-checked, so a layout without one of them skips that
        // update instead of throwing.
        if (timeText != null) {
            timeText.setText(AppUtils.getCurrentTimeString());
        }
        if (dateText != null) {
            dateText.setText(AppUtils.getCurrentDateLong());
        }
    }

    /**
     * Left empty: everything the screen shows is read once in setupListeners, and no observer is
     * registered.
     */
    @Override
    public final void setupObservers() {

    }

    /**
     * The order within each section matters. The checked state is set before
     * setOnCheckedChangeListener is called, so populating a switch or radio group does not fire
     * its listener or write the value straight back. ToggleListener, ToggleListener2 and
     * RadioSettingListener are each built with codes that do not repeat within the class. A new
     * control needs a code not already used by its listener class, or two controls would share
     * handling.
     */
    @Override
    public final void setupListeners() {
        // The shared preferences may be missing; every read falls back to its default then.
        SharedPreferences preferences;
        SettingBinding settingBinding = getBinding();

        // --- User Agent ---
        preferences = AppPreferences.sharedPreferences;
        // Starts from the same string used as the getString default, so the text field always gets
        // a non-null value whether the preferences are absent or return null.
        String userAgent = "Xtream Player";
        if (preferences != null) {
            String savedUserAgent = preferences.getString("userAgent", "Xtream Player");
            if (savedUserAgent != null) {
                userAgent = savedUserAgent;
            }
        }
        settingBinding.etUserAgent.setText(userAgent);
        // This constructor takes (activity, binding). The EPG update button below passes (binding,
        // activity), so the two buttons go through different SettingsClickListener constructors.
        settingBinding.btnSave.setOnClickListener(new SettingsClickListener(this, settingBinding));

        // The spinner rows come from R.array.epg_time_shift_array. The index mapping below assumes
        // that array has 25 entries ordered from -12 to +12.
        String[] stringArray = getResources().getStringArray(R.array.epg_time_shift_array);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stringArray);
        // Uses simple_spinner_item for the closed spinner and simple_list_item_1 for each row of
        // the opened drop-down.
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
        settingBinding.spinnerEpgShift.setAdapter(arrayAdapter);

        preferences = AppPreferences.sharedPreferences;
        String epgShiftTime;
        // A missing preferences object and a null stored value are treated the same way: both fall
        // back to "0".
        if (preferences == null || (epgShiftTime = preferences.getString("epg_time_shift", "0")) == null) {
            epgShiftTime = "0";
        }
        // 12 is the index the mapping gives to "0", so it also serves as the result for any string
        // the switch does not list.
        int selectedIndex = 12;
        // Maps the stored offset to its spinner position as offset + 12. For example, "-3" gives 9
        // and "+5" gives 17. Positive offsets need the leading plus sign: a stored "5" or an
        // out-of-range "+13" matches no case and leaves index 12.
        switch (epgShiftTime) {
            case "-12": selectedIndex = 0; break;
            case "-11": selectedIndex = 1; break;
            case "-10": selectedIndex = 2; break;
            case "-9": selectedIndex = 3; break;
            case "-8": selectedIndex = 4; break;
            case "-7": selectedIndex = 5; break;
            case "-6": selectedIndex = 6; break;
            case "-5": selectedIndex = 7; break;
            case "-4": selectedIndex = 8; break;
            case "-3": selectedIndex = 9; break;
            case "-2": selectedIndex = 10; break;
            case "-1": selectedIndex = 11; break;
            case "0":  selectedIndex = 12; break;
            case "+1": selectedIndex = 13; break;
            case "+2": selectedIndex = 14; break;
            case "+3": selectedIndex = 15; break;
            case "+4": selectedIndex = 16; break;
            case "+5": selectedIndex = 17; break;
            case "+6": selectedIndex = 18; break;
            case "+7": selectedIndex = 19; break;
            case "+8": selectedIndex = 20; break;
            case "+9": selectedIndex = 21; break;
            case "+10": selectedIndex = 22; break;
            case "+11": selectedIndex = 23; break;
            case "+12": selectedIndex = 24; break;
        }

        // setSelection must get a position inside the adapter. Index 24, for "+12", is valid only
        // if the resource array really has 25 entries.
        settingBinding.spinnerEpgShift.setSelection(selectedIndex);

        settingBinding.spinnerEpgShift.setOnItemSelectedListener(new d2_2(settingBinding, 3));

        // --- Time Format ---
        SettingBinding timeFormatBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        String timeFormat = "hh:mm a";
        if (preferences != null) {
            String savedTimeFormat = preferences.getString("time_format", "hh:mm a");
            if (savedTimeFormat != null) {
                timeFormat = savedTimeFormat;
            }
        }
        // Only the exact string "HH:mm" counts as 24-hour. The default "hh:mm a" and any other
        // stored format check the 12-hour button.
        boolean is24HourFormat = CoreUtils.areEqual(timeFormat, "HH:mm");
        RadioButton rbTimeFormat24h = timeFormatBinding.rbTimeFormat24h;
        // The two if blocks test opposite conditions, so exactly one of the two time-format
        // buttons ends up checked before the group listener (code 7) is attached.
        if (is24HourFormat) {
            rbTimeFormat24h.setChecked(true);
        }
        RadioButton rbTimeFormat12h = timeFormatBinding.rbTimeFormat12h;
        if (!is24HourFormat) {
            rbTimeFormat12h.setChecked(true);
        }
        timeFormatBinding.groupTimeFormat.setOnCheckedChangeListener(new RadioSettingListener( 7));

        // --- Auto Boot ---
        SettingBinding autoBootBinding = getBinding();
        // Auto boot defaults to on when the key has never been written; its switch reports changes
        // through ToggleListener code 20.
        boolean autoBootEnable = AppPreferences.getBoolean( "autoBootEnable", true);
        CompoundButton switchAutoBoot = autoBootBinding.switchAutoBoot;
        switchAutoBoot.setChecked(autoBootEnable);
        switchAutoBoot.setOnCheckedChangeListener(new ToggleListener( 20));

        // --- App Flag ---
        SettingBinding appFlagBinding = getBinding();
        // The app-flag state comes from a dedicated AppPreferences method rather than a key read
        // here; its switch uses ToggleListener code 21.
        boolean appFlagEnabled = AppPreferences.isAppFlagEnabled();
        CompoundButton switchAppFlag = appFlagBinding.switchAppFlag;
        switchAppFlag.setChecked(appFlagEnabled);
        switchAppFlag.setOnCheckedChangeListener( new ToggleListener( 21));

        // --- Hide Parental Locked Cat ---
        SettingBinding parentalLockBinding = getBinding();
        // Hiding parental-locked categories defaults to true; changes go through ToggleListener
        // code 22.
        boolean hideParentalLockedCat = AppPreferences.getBoolean( "hideParentalLockedCat", true);
        CompoundButton switchHideParentalLocked = parentalLockBinding.switchHideParentalLocked;
        switchHideParentalLocked.setChecked(hideParentalLockedCat);
        switchHideParentalLocked.setOnCheckedChangeListener(new ToggleListener( 22));

        // --- Auto Data Update ---
        SettingBinding dataUpdateBinding = getBinding();
        // Automatic data update defaults to on (code 23), while the EPG auto update below defaults
        // to off (code 24).
        boolean autoDataUpdateEnable = AppPreferences.getBoolean( "autoDataUpdateEnable", true);
        CompoundButton switchAutoDataUpdate = dataUpdateBinding.switchAutoDataUpdate;
        switchAutoDataUpdate.setChecked(autoDataUpdateEnable);
        switchAutoDataUpdate.setOnCheckedChangeListener(new ToggleListener( 23));

        // --- Auto EPG ---
        SettingBinding epgUpdateBinding = getBinding();
         boolean autoEPGDataUpdateEnable = AppPreferences.getBoolean( "autoEPGDataUpdateEnable", false);
        CompoundButton switchAutoEpgUpdate = epgUpdateBinding.switchAutoEpgUpdate;
        switchAutoEpgUpdate.setChecked(autoEPGDataUpdateEnable);
        switchAutoEpgUpdate.setOnCheckedChangeListener(new ToggleListener( 24));

        // --- Hide Item Counts ---
        SettingBinding itemCountsBinding = getBinding();
        // Item counts are shown by default (hideItemCounts is false); the switch reports through
        // ToggleListener code 25.
        boolean hideItemCounts = AppPreferences.getBoolean( "hideItemCounts", false);
        CompoundButton switchHideItemCounts = itemCountsBinding.switchHideItemCounts;
        switchHideItemCounts.setChecked(hideItemCounts);
        switchHideItemCounts.setOnCheckedChangeListener(new ToggleListener( 25));

        // --- App Lock ---
        SettingBinding appLockBinding = getBinding();
        // The lockLol flag gates this section and also the series and movie lock layouts further
        // down.
        boolean lockLolEnabled = AppPreferences.getBoolean( "lockLol", false);
        CompoundButton switchAppLock = appLockBinding.switchAppLock;
        // The fingerprint switch is set up only when lockLol is on and isAppRunningInTV is off.
        // Only then is its stored appFingerprintLock value loaded and listener code 26 attached.
        // Otherwise the switch gets c_2.L(..., true) and keeps no listener.
        if (lockLolEnabled && !AppPreferences.getBoolean( "isAppRunningInTV", false)) {
            // The second argument is whether BiometricHelper.checkAvailability() returned 0 for
            // this activity.
            c_2.o0(switchAppLock, BiometricHelper.getInstance(this).checkAvailability() == 0);
            if (switchAppLock != null) {
                switchAppLock.setChecked(AppPreferences.getBoolean( "appFingerprintLock", false));
            }
            if (switchAppLock != null) {
                switchAppLock.setOnCheckedChangeListener(new ToggleListener( 26));
            }
        } else if (switchAppLock != null) {
            c_2.L(switchAppLock, true);
        }

        // -----------------------------------------------------------------------
        // Focus scaling
        // -----------------------------------------------------------------------
        SettingBinding focusBinding = getBinding();
        // Gives each cast-format, live-format, time-format and decoder radio button a
        // ViewFocusListener with focusScale and no third argument. The two MPD buttons, rbCastMpd
        // and rbLiveMpd, are not given one here.
        RadioButton rbLiveDefault = focusBinding.rbLiveDefault;
        focusBinding.rbCastDefault.setOnFocusChangeListener(new ViewFocusListener(focusBinding.rbCastDefault, this.focusScale, null));
        focusBinding.rbCastTs.setOnFocusChangeListener(new ViewFocusListener(focusBinding.rbCastTs, this.focusScale, null));
        focusBinding.rbCastM3u8.setOnFocusChangeListener(new ViewFocusListener(focusBinding.rbCastM3u8, this.focusScale, null));
        rbLiveDefault.setOnFocusChangeListener(new ViewFocusListener(rbLiveDefault, this.focusScale, null));
        RadioButton rbLiveTs = focusBinding.rbLiveTs;
        rbLiveTs.setOnFocusChangeListener(new ViewFocusListener(rbLiveTs, this.focusScale, null));
        RadioButton rbLiveM3u8 = focusBinding.rbLiveM3u8;
        rbLiveM3u8.setOnFocusChangeListener(new ViewFocusListener(rbLiveM3u8, this.focusScale, null));
        RadioButton rbFocusTimeFormat12h = focusBinding.rbTimeFormat12h;
        rbFocusTimeFormat12h.setOnFocusChangeListener(new ViewFocusListener(rbFocusTimeFormat12h, this.focusScale, null));
        RadioButton rbFocusTimeFormat24h = focusBinding.rbTimeFormat24h;
        rbFocusTimeFormat24h.setOnFocusChangeListener(new ViewFocusListener(rbFocusTimeFormat24h, this.focusScale, null));

        RadioButton rbDecoderHw = focusBinding.rbDecoderHw;
        rbDecoderHw.setOnFocusChangeListener(new ViewFocusListener(rbDecoderHw, this.focusScale, null));
        focusBinding.rbDecoderSw.setOnFocusChangeListener(new ViewFocusListener(focusBinding.rbDecoderSw, this.focusScale, null));
        Button btnUpdate = focusBinding.btnSave;
        // The save button, held in the variable btnUpdate, gets a ButtonFocusListener built with
        // this activity and false instead of the scale used for the radio buttons.
        btnUpdate.setOnFocusChangeListener(new ButtonFocusListener(btnUpdate, this, false));

        // --- EPG Source ---
        SettingBinding epgSourceBinding = getBinding();
        // The two EPG source labels are built at runtime from R.string.epg, a space and
        // R.string.internal or R.string.external, then set as the button text.
        String epgInternalText = a_2.m(getString(R.string.epg), " ", getString(R.string.internal));
        RadioButton rbEpgSourceInternal = epgSourceBinding.rbEpgInternal;
        rbEpgSourceInternal.setText(epgInternalText);
        String epgExternalText = a_2.m( getString(R.string.epg), " ", getString(R.string.external));
        RadioButton rbEpgSourceExternal = epgSourceBinding.rbEpgExternal;
        rbEpgSourceExternal.setText(epgExternalText);
        preferences = AppPreferences.sharedPreferences;
        // Internal is chosen only when the preferences exist and external_epg is stored as false.
        // Missing preferences or a never-written key both select external. Both buttons are set
        // explicitly, so exactly one starts checked.
        if (preferences != null && !preferences.getBoolean("external_epg", true)) {
            rbEpgSourceInternal.setChecked(true);
            rbEpgSourceExternal.setChecked(false);
        } else {
            rbEpgSourceInternal.setChecked(false);
            rbEpgSourceExternal.setChecked(true);
        }
        epgSourceBinding.groupEpgSource.setOnCheckedChangeListener(new RadioSettingListener( 2));

        // --- Hide EPG ---
        SettingBinding hideEpgBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        // When the preferences are missing, hideEpg falls back to false and hideEpgProgressbar
        // below falls back to true, matching their getBoolean defaults.
        boolean hideEpgEnabled = preferences != null ? preferences.getBoolean("hideEpg", false) : false;
        CompoundButton switchHideEpg = hideEpgBinding.switchHideEpg;
        switchHideEpg.setChecked(hideEpgEnabled);
        switchHideEpg.setOnCheckedChangeListener( new ToggleListener(18));

        // --- Hide EPG Progressbar ---
        SettingBinding epgProgressBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        boolean hideEpgProgressbar = preferences != null ? preferences.getBoolean("hideEpgProgressbar", true) : true;
        CompoundButton switchHideEpgProgress = epgProgressBinding.switchHideEpgProgress;
        switchHideEpgProgress.setChecked(hideEpgProgressbar);
        switchHideEpgProgress.setOnCheckedChangeListener(new ToggleListener(19));

        // --- EPG Extra ---
        SettingBinding epgUrlBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        String epgUrl;
        // As with the time shift, a missing preferences object and a null result both leave the
        // URL field empty.
        if (preferences == null || (epgUrl = preferences.getString("epg_url", "")) == null) {
            epgUrl = "";
        }
        epgUrlBinding.etEpgUrl.setText(epgUrl);
        Button btnEpgUpdate = epgUrlBinding.btnEpgUpdate;
        btnEpgUpdate.setOnFocusChangeListener(new ButtonFocusListener(btnEpgUpdate, this, false));
        // The result of b_2.D() decides how the EPG extra section is set up. When true, the update
        // button gets a click listener and textEpgInfo and layoutEpgExtra go through c_2.o0. When
        // false, they go through c_2.L and the button keeps only its focus listener, so clicks do
        // nothing.
        boolean epgExtraEnabled = b_2.D();
        LinearLayout layoutEpgExtra = epgUrlBinding.layoutEpgExtra;
        TextView textEpgInfo = epgUrlBinding.textEpgInfo;
        if (epgExtraEnabled) {
            btnEpgUpdate.setOnClickListener(new SettingsClickListener(epgUrlBinding, this));
            c_2.o0(textEpgInfo, true);
            c_2.o0(layoutEpgExtra, true);
        } else {
            c_2.L(textEpgInfo, true);
            c_2.L(layoutEpgExtra, true);
        }

        // --- Resume Playback ---
        SettingBinding resumeBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        // Resume playback defaults to on and, like the player options below, reports through
        // ToggleListener2 (code 6) rather than ToggleListener.
        boolean resumeEnable = preferences != null ? preferences.getBoolean("resumeEnable", true) : true;
        CompoundButton switchResume = resumeBinding.switchResume;
        switchResume.setChecked(resumeEnable);
        switchResume.setOnCheckedChangeListener(new ToggleListener2(6));

        // --- Cast Format ---
        SettingBinding castBinding = getBinding();
        preferences = AppPreferences.sharedPreferences;
        String castLiveFormat;
        // The cast format defaults to ".m3u8". With no stored value the M3U8 button starts
        // checked, unlike the live format below, whose empty default checks the default button.
        if (preferences == null || (castLiveFormat = preferences.getString("cast_live_format", ".m3u8")) == null) {
            castLiveFormat = ".m3u8";
        }
        // The format is first matched on its hashCode and then confirmed with equals, so a hash
        // match alone never picks a button. For example, a stored "ts" without the dot passes no
        // branch and checks rbCastDefault.
        int hashCode = castLiveFormat.hashCode();
        if (hashCode != 47917) {
            if (hashCode != 1478707) {
                if (hashCode == 45781879 && castLiveFormat.equals(".m3u8")) {
                    castBinding.rbCastM3u8.setChecked(true);
                } else {
                    castBinding.rbCastDefault.setChecked(true);
                }
            } else if (castLiveFormat.equals(".mpd")) {
                RadioButton rbCastMpd = castBinding.rbCastMpd;
                // rbCastMpd is the only cast button that is null-checked before being used.
                if (rbCastMpd != null) {
                    rbCastMpd.setChecked(true);
                }
            } else {
                castBinding.rbCastDefault.setChecked(true);
            }
        } else if (castLiveFormat.equals(".ts")) {
            castBinding.rbCastTs.setChecked(true);
        } else {
            castBinding.rbCastDefault.setChecked(true);
        }
        castBinding.groupCastFormat.setOnCheckedChangeListener(new RadioSettingListener(3));

        // --- Cast Type ---
        RadioButton rbCastTypeEnabled = castBinding.rbCastTypeEnabled;
        if (rbCastTypeEnabled != null) {
            preferences = AppPreferences.sharedPreferences;
            // Both cast-type buttons read castType with default true. The disabled button takes
            // its negation, so when both buttons exist exactly one is checked.
            rbCastTypeEnabled.setChecked(preferences != null ? preferences.getBoolean("castType", true) : true);
        }
        RadioButton rbCastTypeDisabled = castBinding.rbCastTypeDisabled;
        if (rbCastTypeDisabled != null) {
            preferences = AppPreferences.sharedPreferences;
            rbCastTypeDisabled.setChecked(!(preferences != null ? preferences.getBoolean("castType", true) : true));
        }
        RadioGroup radioGroup = castBinding.groupCastType;
        if (radioGroup != null) {
            // The group listener (code 4) is attached even though the block just below hides this
            // group.
            radioGroup.setOnCheckedChangeListener(new RadioSettingListener(4));
        }
        View layoutCastHidden = castBinding.layoutCastHidden;
        if (layoutCastHidden != null) {
            // setVisibility(8) is View.GONE, so the cast-type row and its container take no space.
            // Their state and listener are still set, so the stored value is kept.
            layoutCastHidden.setVisibility(8);
        }
        if (radioGroup != null) {
            radioGroup.setVisibility(8);
        }

        // --- Live Format ---
        SettingBinding liveFormatBinding = getBinding();
        c_2.o0(liveFormatBinding.layoutLiveFormat, true);
        preferences = AppPreferences.sharedPreferences;
        String liveFormat = "";
        if (preferences != null) {
            String savedLiveFormat = preferences.getString("live_format", "");
            if (savedLiveFormat != null) {
                liveFormat = savedLiveFormat;
            }
        }
        // Uses the same hash-then-equals matching as the cast format. Any value failing the three
        // equals checks, the empty default included, checks rbLiveDefault.
        int liveFormatHash = liveFormat.hashCode();
        if (liveFormatHash != 47917) {
            if (liveFormatHash != 1478707) {
                if (liveFormatHash == 45781879 && liveFormat.equals(".m3u8")) {
                    liveFormatBinding.rbLiveM3u8.setChecked(true);
                } else {
                    liveFormatBinding.rbLiveDefault.setChecked(true);
                }
            } else if (liveFormat.equals(".mpd")) {
                // Unlike rbCastMpd above, rbLiveMpd is used without a null check.
                liveFormatBinding.rbLiveMpd.setChecked(true);
            } else {
                liveFormatBinding.rbLiveDefault.setChecked(true);
            }
        } else if (liveFormat.equals(".ts")) {
            liveFormatBinding.rbLiveTs.setChecked(true);
        } else {
            liveFormatBinding.rbLiveDefault.setChecked(true);
        }
        liveFormatBinding.groupLiveFormat.setOnCheckedChangeListener(new RadioSettingListener(6));

        // --- Audio Decoder ---
        SettingBinding audioDecoderBinding = getBinding();
        // The player switches from here to the user-agent switch use ToggleListener2 codes 7 to
        // 12, in screen order.
        boolean useAudioDecoder = AppPreferences.getBoolean( "useAudioDecoder", true);
        CompoundButton switchAudioDecoder = audioDecoderBinding.switchAudioDecoder;
        switchAudioDecoder.setChecked(useAudioDecoder);
        switchAudioDecoder.setOnCheckedChangeListener(new ToggleListener2(7));

        // --- Redirect Cast ---
        SettingBinding redirectCastBinding = getBinding();
        boolean isRedirectionCastEnable = AppPreferences.getBoolean( "isRedirectionCastEnable", false);
        CompoundButton switchRedirectCast = redirectCastBinding.switchRedirectCast;
        switchRedirectCast.setChecked(isRedirectionCastEnable);
        switchRedirectCast.setOnCheckedChangeListener( new ToggleListener2(8));

        // --- OpenSLES ---
        SettingBinding openSlesBinding = getBinding();
        boolean openSlesEnabled = AppPreferences.getBoolean( "OpenSLES", true);
        CompoundButton switchOpenSles = openSlesBinding.switchOpenSles;
        switchOpenSles.setChecked(openSlesEnabled);
        switchOpenSles.setOnCheckedChangeListener(new ToggleListener2(9));

        // --- OpenGL Pixel Format ---
        SettingBinding openGlBinding = getBinding();
        boolean openGlPixelFormatEnabled = AppPreferences.getBoolean( "openGLPixelFormat", false);
        CompoundButton switchOpenGl = openGlBinding.switchOpenGl;
        switchOpenGl.setChecked(openGlPixelFormatEnabled);
        switchOpenGl.setOnCheckedChangeListener( new ToggleListener2(10));

        // --- Subtitle ---
        SettingBinding subtitleBinding = getBinding();
        boolean subtitleEnabled = AppPreferences.getBoolean( "subTitleEnable", true);
        CompoundButton switchSubtitle = subtitleBinding.switchSubtitle;
        switchSubtitle.setChecked(subtitleEnabled);
        switchSubtitle.setOnCheckedChangeListener(new ToggleListener2(11));

        // --- User Agent switch ---
        SettingBinding userAgentBinding = getBinding();
        // This switch only turns the user-agent setting on or off; the text itself is loaded at
        // the top of the method and saved through btnSave.
        boolean useUserAgentEnabled = AppPreferences.getBoolean( "useUserAgent", false);
        CompoundButton switchUseUserAgent = userAgentBinding.switchUseUserAgent;
        switchUseUserAgent.setChecked(useUserAgentEnabled);
        switchUseUserAgent.setOnCheckedChangeListener(new ToggleListener2(12));

        // --- Decoder Type ---
        SettingBinding decoderBinding = getBinding();
        // A stored true (also the default) selects the hardware decoder button; only an explicit
        // false selects software.
        if (AppPreferences.getBoolean( "decoder", true)) {
            decoderBinding.rbDecoderHw.setChecked(true);
        } else {
            decoderBinding.rbDecoderSw.setChecked(true);
        }
        decoderBinding.groupDecoder.setOnCheckedChangeListener(new RadioSettingListener(8));

        // --- Live Options ---
        SettingBinding liveBinding = getBinding();
        // All eight live switches are given their stored values first; the block of
        // setOnCheckedChangeListener calls follows, so none of the setChecked calls triggers a
        // listener.
        boolean live_type = AppPreferences.getBoolean( "live_type", false);
        CompoundButton switchLiveType = liveBinding.switchLiveType;
        switchLiveType.setChecked(live_type);
        // The parental-control state comes from AppPreferences.isParentalControlEnabled() rather
        // than a key. It is read again below to decide the c_2.L calls on the live layouts.
        boolean isParentalControlEnabled = AppPreferences.isParentalControlEnabled();
        CompoundButton switchParentalControl = liveBinding.switchParentalControl;
        switchParentalControl.setChecked(isParentalControlEnabled);
        boolean hideAllLiveCat = AppPreferences.getBoolean( "hideAllLiveCat", true);
        CompoundButton switchHideAllLiveCat = liveBinding.switchHideAllLiveCat;
        switchHideAllLiveCat.setChecked(hideAllLiveCat);
        boolean hideUnCategoryLive = AppPreferences.getBoolean( "hideUnCategoryLiveEnable", false);
        CompoundButton switchHideUnCategoryLive = liveBinding.switchHideUnCategoryLive;
        switchHideUnCategoryLive.setChecked(hideUnCategoryLive);
        boolean liveChannel = AppPreferences.getBoolean( "auto_play_live_channel", false);
        CompoundButton switchAutoPlayLive = liveBinding.switchAutoPlayLive;
        switchAutoPlayLive.setChecked(liveChannel);
        boolean hideRecentWatchLive = AppPreferences.getBoolean( "hideRecentWatchLive", false);
        CompoundButton switchHideRecentLive = liveBinding.switchHideRecentLive;
        switchHideRecentLive.setChecked(hideRecentWatchLive);
        boolean hideFavLive = AppPreferences.getBoolean( "hideFavLive", false);
        CompoundButton switchHideFavLive = liveBinding.switchHideFavLive;
        switchHideFavLive.setChecked(hideFavLive);
        boolean liveNameEnable = AppPreferences.getBoolean( "isHideLiveName", false);
        CompoundButton switchHideLiveName = liveBinding.switchHideLiveName;
        switchHideLiveName.setChecked(liveNameEnable);
        // Live switches use ToggleListener codes 1 to 8; the codes follow the order of these
        // calls, not the order in which the switches were populated.
        switchHideFavLive.setOnCheckedChangeListener( new ToggleListener(1));
        switchHideUnCategoryLive.setOnCheckedChangeListener(new ToggleListener(2));
        switchHideRecentLive.setOnCheckedChangeListener( new ToggleListener(3));
        switchLiveType.setOnCheckedChangeListener(new ToggleListener( 4));
        switchAutoPlayLive.setOnCheckedChangeListener(new ToggleListener(5));
        switchHideAllLiveCat.setOnCheckedChangeListener(new ToggleListener(6));
        switchParentalControl.setOnCheckedChangeListener(new ToggleListener(7));
        switchHideLiveName.setOnCheckedChangeListener(new ToggleListener(8));

        // --- Live Dashboard ---
        SettingBinding liveDashboardBinding = liveBinding;
        // The default of 3 checks option 3 when nothing is stored. Any value other than 2 or 3,
        // such as 1 or 5, checks rbLiveDashboardDefault.
        int liveDashboardView = AppPreferences.getInt( "liveDashboardView", 3);
        if (liveDashboardView == 2) {
            liveDashboardBinding.rbLiveDashboardOption2.setChecked(true);
        } else if (liveDashboardView == 3) {
            liveDashboardBinding.rbLiveDashboardOption3.setChecked(true);
        } else {
            liveDashboardBinding.rbLiveDashboardDefault.setChecked(true);
        }
        liveDashboardBinding.groupLiveDashboard.setOnCheckedChangeListener(new RadioSettingListener(0));

        // When parental control is on, c_2.L is called with true on the live format, live
        // categories and live options layouts. The live format layout was passed to c_2.o0 above;
        // this call comes after it.
        if (AppPreferences.isParentalControlEnabled()) {
            c_2.L(liveBinding.layoutLiveFormat, true);
            c_2.L(liveBinding.layoutLiveCategories, true);
            c_2.L(liveBinding.layoutLiveOptions, true);
        }

        // --- Series Options ---
        SettingBinding seriesBinding = getBinding();
        // Series switches are populated first and listened to afterwards. The first two use
        // ToggleListener codes 27 and 29, and the rest use ToggleListener2 codes 0 to 4.
        boolean series_type = AppPreferences.getBoolean( "seriesType", false);
        CompoundButton switchSeriesType = seriesBinding.switchSeriesType;
        switchSeriesType.setChecked(series_type);
        boolean hideAllSeriesCat = AppPreferences.getBoolean( "hideAllSeriesCat", true);
        CompoundButton switchHideAllSeriesCat = seriesBinding.switchHideAllSeriesCat;
        switchHideAllSeriesCat.setChecked(hideAllSeriesCat);
        boolean seriesCategoryEnable = AppPreferences.getBoolean( "hideUnCategorySeriesEnable", false);
        CompoundButton switchHideUnCategorySeries = seriesBinding.switchHideUnCategorySeries;
        switchHideUnCategorySeries.setChecked(seriesCategoryEnable);
        boolean hideRecentWatchSeries = AppPreferences.getBoolean( "hideRecentWatchSeries", false);
        CompoundButton switchHideRecentSeries = seriesBinding.switchHideRecentSeries;
        switchHideRecentSeries.setChecked(hideRecentWatchSeries);
        boolean hideFavSeries = AppPreferences.getBoolean( "hideFavSeries", false);
        CompoundButton switchHideFavSeries = seriesBinding.switchHideFavSeries;
        switchHideFavSeries.setChecked(hideFavSeries);
        boolean hideSeriesName = AppPreferences.getBoolean( "isHideSeriesName", false);
        CompoundButton switchHideSeriesName = seriesBinding.switchHideSeriesName;
        switchHideSeriesName.setChecked(hideSeriesName);
        // Auto-play of the next episode is the only series switch here that defaults to on.
        boolean autoPlayNextSeries = AppPreferences.getBoolean( "auto_play_next_series", true);
        CompoundButton switchAutoPlaySeriesNext = seriesBinding.switchAutoPlaySeriesNext;
        switchAutoPlaySeriesNext.setChecked(autoPlayNextSeries);
        switchHideFavSeries.setOnCheckedChangeListener(new ToggleListener(27));
        switchHideUnCategorySeries.setOnCheckedChangeListener(new ToggleListener(29));
        switchHideRecentSeries.setOnCheckedChangeListener(new ToggleListener2(0));
        switchSeriesType.setOnCheckedChangeListener(new ToggleListener2(1));
        switchHideAllSeriesCat.setOnCheckedChangeListener( new ToggleListener2(2));
        switchHideSeriesName.setOnCheckedChangeListener(new ToggleListener2(3));
        switchAutoPlaySeriesNext.setOnCheckedChangeListener( new ToggleListener2(4));

        // --- Series Dashboard ---
        SettingBinding seriesDashboardBinding = seriesBinding;
        // The series dashboard defaults to 1, which, like any value other than 2 or 3, checks
        // rbSeriesDashDefault.
        int seriesDashboardView = AppPreferences.getInt( "seriesDashboardContentView", 1);
        if (seriesDashboardView == 2) {
            seriesDashboardBinding.rbSeriesDashSecond.setChecked(true);
        } else if (seriesDashboardView == 3) {
            seriesDashboardBinding.rbSeriesDashThird.setChecked(true);
        } else {
            seriesDashboardBinding.rbSeriesDashDefault.setChecked(true);
        }
        seriesDashboardBinding.groupSeriesDashboard.setOnCheckedChangeListener(new RadioSettingListener( 5));

        // --- Series Lock & Trailer ---
        SettingBinding seriesLockBinding = seriesBinding;
        // The same lockLol flag that gates the app lock decides the c_2.o0 call on the series lock
        // layout.
        boolean seriesLockEnabled = AppPreferences.getBoolean( "lockLol", false);
        LinearLayout layoutSeriesLock = seriesLockBinding.layoutSeriesLock;
        c_2.o0(layoutSeriesLock, seriesLockEnabled);

        CompoundButton enableSeriesTrailer = seriesLockBinding.switchEnableSeriesTrailer;
        if (enableSeriesTrailer != null) {
            enableSeriesTrailer.setChecked(AppPreferences.getBoolean( "enableSeriesTrailer", false));
        }
        // enableSeriesTrailer is read a second time into a plain boolean, and that value is passed
        // to c_2.o0 for the two dependent trailer switches. The switch itself may be null, so its
        // checked state cannot be used for this.
        boolean enableSeriesTrailerValue = AppPreferences.getBoolean( "enableSeriesTrailer", false);
        SettingBinding seriesTrailerBinding = getBinding();
        CompoundButton autoPlaySeriesTrailer = seriesTrailerBinding.switchAutoPlaySeriesTrailer;
        c_2.o0(autoPlaySeriesTrailer, enableSeriesTrailerValue);
        CompoundButton showSeriesTrailerControls = seriesTrailerBinding.switchShowSeriesTrailerControls;
        c_2.o0(showSeriesTrailerControls, enableSeriesTrailerValue);
        if (enableSeriesTrailer != null) {
            // TrailerToggleListener gets code 1 for series; the movie trailer switch below uses
            // code 0 with the same class.
            enableSeriesTrailer.setOnCheckedChangeListener(new TrailerToggleListener(this, 1));
        }
        // This is the same binding field that was passed to c_2.o0 just above. Here it is read
        // through seriesLockBinding to load autoPlaySeriesTrailer and attach ToggleListener2 code
        // 5.
        CompoundButton autoPlaySeriesTrailerView = seriesLockBinding.switchAutoPlaySeriesTrailer;
        if (autoPlaySeriesTrailerView != null) {
            autoPlaySeriesTrailerView.setChecked(AppPreferences.getBoolean( "autoPlaySeriesTrailer", false));
        }
        if (autoPlaySeriesTrailerView != null) {
            autoPlaySeriesTrailerView.setOnCheckedChangeListener(new ToggleListener2(5));
        }
        CompoundButton showSeriesTrailerControlsView = seriesLockBinding.switchShowSeriesTrailerControls;
        if (showSeriesTrailerControlsView != null) {
            showSeriesTrailerControlsView.setChecked(AppPreferences.getBoolean( "showSeriesTrailerControls", false));
        }
        if (showSeriesTrailerControlsView != null) {
            // The trailer-controls switch is handled by ToggleListener code 28, although the
            // auto-play switch next to it uses ToggleListener2.
            showSeriesTrailerControlsView.setOnCheckedChangeListener(new ToggleListener( 28));
        }


        // --- Movie Options ---
        SettingBinding movieBinding = getBinding();
        // Movie switches follow the series pattern: all states are set first, then ToggleListener
        // codes 9 and 11 to 15 are attached.
        boolean movie_type = AppPreferences.getBoolean( "movieType", false);
        CompoundButton switchMovieType = movieBinding.switchMovieType;
        switchMovieType.setChecked(movie_type);
        boolean hideAllMovieCat = AppPreferences.getBoolean( "hideAllMovieCat", true);
        CompoundButton switchHideAllMovieCat = movieBinding.switchHideAllMovieCat;
        switchHideAllMovieCat.setChecked(hideAllMovieCat);
        boolean hideRecentWatchMovie = AppPreferences.getBoolean( "hideRecentWatchMovie", false);
        CompoundButton switchHideRecentMovie = movieBinding.switchHideRecentMovie;
        switchHideRecentMovie.setChecked(hideRecentWatchMovie);
        boolean movieCategoryEnable = AppPreferences.getBoolean( "hideUnCategoryMovieEnable", false);
        CompoundButton switchHideUnCategoryMovie = movieBinding.switchHideUnCategoryMovie;
        switchHideUnCategoryMovie.setChecked(movieCategoryEnable);
        boolean hideFavMovie = AppPreferences.getBoolean( "hideFavMovie", false);
        CompoundButton switchHideFavMovie = movieBinding.switchHideFavMovie;
        switchHideFavMovie.setChecked(hideFavMovie);
        boolean hideMovieName = AppPreferences.getBoolean( "isHideMovieName", false);
        CompoundButton switchHideMovieName = movieBinding.switchHideMovieName;
        switchHideMovieName.setChecked(hideMovieName);
        switchHideFavMovie.setOnCheckedChangeListener(new ToggleListener(9));
        switchHideUnCategoryMovie.setOnCheckedChangeListener(new ToggleListener(11));
        switchHideRecentMovie.setOnCheckedChangeListener(new ToggleListener(12));
        switchMovieType.setOnCheckedChangeListener(new ToggleListener(13));
        switchHideAllMovieCat.setOnCheckedChangeListener(new ToggleListener(14));
        switchHideMovieName.setOnCheckedChangeListener(new ToggleListener(15));

        // --- Movie Auto Play ---
        SettingBinding movieAutoPlayBinding = movieBinding;
        // Unlike the series version, auto-play of the next movie defaults to off; it uses
        // ToggleListener code 16.
        boolean playNextMovies = AppPreferences.getBoolean( "auto_play_next_movies", false);
        CompoundButton switchAutoPlayNextMovie = movieAutoPlayBinding.switchAutoPlayNextMovie;
        switchAutoPlayNextMovie.setChecked(playNextMovies);
        switchAutoPlayNextMovie.setOnCheckedChangeListener( new ToggleListener(16));

        // --- Movie Dashboard ---
        SettingBinding movieDashboardBinding = movieBinding;
        // Same mapping as the series dashboard: 2 and 3 pick the second and third buttons, and
        // anything else, including the default 1, checks rbMovieDashDefault.
        int movieDashboardView = AppPreferences.getInt( "movieDashboardContentView", 1);
        if (movieDashboardView == 2) {
            movieDashboardBinding.rbMovieDashSecond.setChecked(true);
        } else if (movieDashboardView == 3) {
            movieDashboardBinding.rbMovieDashThird.setChecked(true);
        } else {
            movieDashboardBinding.rbMovieDashDefault.setChecked(true);
        }
        movieDashboardBinding.groupMovieDashboard.setOnCheckedChangeListener(new RadioSettingListener( 1));

        // --- Movie Lock & Trailer ---
        SettingBinding movieLockBinding = movieBinding;
        // lockLol is read again here and decides the c_2.o0 call on the movie lock layout.
        boolean movieLockEnabled = AppPreferences.getBoolean( "lockLol", false);
        LinearLayout layoutMovieLock = movieLockBinding.layoutMovieLock;
        c_2.o0(layoutMovieLock, movieLockEnabled);

        CompoundButton enableMovieTrailer = movieLockBinding.switchEnableMovieTrailer;
        if (enableMovieTrailer != null) {
            enableMovieTrailer.setChecked(AppPreferences.getBoolean( "enableMovieTrailer", false));
        }
        // As for series, a separate boolean read of enableMovieTrailer decides the c_2.o0 calls on
        // the two dependent controls. Here those controls are CheckBoxes and each is null-checked.
        boolean enableMovieTrailerValue = AppPreferences.getBoolean( "enableMovieTrailer", false);
        SettingBinding movieTrailerBinding = getBinding();
        CheckBox checkAutoPlayMovieTrailer = movieTrailerBinding.checkAutoPlayMovieTrailer;
        if (checkAutoPlayMovieTrailer != null) {
            c_2.o0(checkAutoPlayMovieTrailer, enableMovieTrailerValue);
        }
        CheckBox checkShowMovieTrailerControls = movieTrailerBinding.checkShowMovieTrailerControls;
        if (checkShowMovieTrailerControls != null) {
            c_2.o0(checkShowMovieTrailerControls, enableMovieTrailerValue);
        }
        if (enableMovieTrailer != null) {
            enableMovieTrailer.setOnCheckedChangeListener(new TrailerToggleListener(this, 0));
        }
        // The same checkAutoPlayMovieTrailer field, read again as a CompoundButton. It gets its
        // stored autoPlayMovieTrailer value and then ToggleListener code 17.
        CompoundButton autoPlayMovieTrailer = movieLockBinding.checkAutoPlayMovieTrailer;
        if (autoPlayMovieTrailer != null) {
            autoPlayMovieTrailer.setChecked(AppPreferences.getBoolean( "autoPlayMovieTrailer", false));
        }
        if (autoPlayMovieTrailer != null) {
            autoPlayMovieTrailer.setOnCheckedChangeListener(new ToggleListener( 17));
        }
        // The trailer-controls checkbox is loaded from showMovieTrailerControls before
        // ToggleListener code 10 is attached, so loading it does not trigger the listener.
        CompoundButton showMovieTrailerControls = movieLockBinding.checkShowMovieTrailerControls;
        if (showMovieTrailerControls != null) {
            showMovieTrailerControls.setChecked(AppPreferences.getBoolean( "showMovieTrailerControls", false));
        }
        if (showMovieTrailerControls != null) {
            showMovieTrailerControls.setOnCheckedChangeListener( new ToggleListener( 10));
        }


    }
}
