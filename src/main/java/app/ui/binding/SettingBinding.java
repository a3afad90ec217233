package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import com.velbevel.iptvxtreamplayer.R;

/**
 * Binding of activity_setting (the settings screen). Radio buttons carry the ids that
 * RadioSettingListener maps to stored values.
 */
public final class SettingBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final SortAlertBoxBinding sortAlertBox;

    @NonNull
    public final IncludeLayoutBinding adLayout;

    @NonNull
    public final SwitchCompat switchAutoBoot;

    @NonNull
    public final SwitchCompat switchAppFlag;

    @NonNull
    public final SwitchCompat switchHideParentalLocked;

    @NonNull
    public final SwitchCompat switchAutoDataUpdate;

    @NonNull
    public final SwitchCompat switchAutoEpgUpdate;

    @NonNull
    public final SwitchCompat switchHideItemCounts;

    @NonNull
    public final SwitchCompat switchAppLock;

    @NonNull
    public final SwitchCompat switchResume;

    @NonNull
    public final SwitchCompat switchUseUserAgent;

    @NonNull
    public final EditText etUserAgent;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final RadioGroup groupTimeFormat;

    @NonNull
    public final RadioButton rbTimeFormat12h;

    @NonNull
    public final RadioButton rbTimeFormat24h;

    @NonNull
    public final RadioGroup groupEpgSource;

    @NonNull
    public final RadioButton rbEpgInternal;

    @NonNull
    public final RadioButton rbEpgExternal;

    @NonNull
    public final SwitchCompat switchHideEpg;

    @NonNull
    public final SwitchCompat switchHideEpgProgress;

    @NonNull
    public final LinearLayout layoutEpgTimeShift;

    @NonNull
    public final Spinner spinnerEpgShift;

    @NonNull
    public final TextView textEpgInfo;

    @NonNull
    public final LinearLayout layoutEpgExtra;

    @NonNull
    public final EditText etEpgUrl;

    @NonNull
    public final Button btnEpgUpdate;

    @NonNull
    public final RadioGroup groupDecoder;

    @NonNull
    public final RadioButton rbDecoderHw;

    @NonNull
    public final RadioButton rbDecoderSw;

    @NonNull
    public final SwitchCompat switchAudioDecoder;

    @NonNull
    public final SwitchCompat switchOpenSles;

    @NonNull
    public final SwitchCompat switchOpenGl;

    @NonNull
    public final SwitchCompat switchSubtitle;

    @NonNull
    public final RadioGroup groupCastFormat;

    @NonNull
    public final RadioButton rbCastDefault;

    @NonNull
    public final RadioButton rbCastTs;

    @NonNull
    public final RadioButton rbCastM3u8;

    @NonNull
    public final RadioButton rbCastMpd;

    @NonNull
    public final SwitchCompat switchRedirectCast;

    @NonNull
    public final View layoutCastHidden;

    @NonNull
    public final RadioGroup groupCastType;

    @NonNull
    public final RadioButton rbCastTypeEnabled;

    @NonNull
    public final RadioButton rbCastTypeDisabled;

    @NonNull
    public final LinearLayout layoutLiveFormat;

    @NonNull
    public final RadioGroup groupLiveFormat;

    @NonNull
    public final RadioButton rbLiveDefault;

    @NonNull
    public final RadioButton rbLiveTs;

    @NonNull
    public final RadioButton rbLiveM3u8;

    @NonNull
    public final RadioButton rbLiveMpd;

    @NonNull
    public final SwitchCompat switchLiveType;

    @NonNull
    public final SwitchCompat switchParentalControl;

    @NonNull
    public final LinearLayout layoutLiveCategories;

    @NonNull
    public final SwitchCompat switchHideAllLiveCat;

    @NonNull
    public final SwitchCompat switchHideUnCategoryLive;

    @NonNull
    public final LinearLayout layoutLiveOptions;

    @NonNull
    public final SwitchCompat switchAutoPlayLive;

    @NonNull
    public final SwitchCompat switchHideRecentLive;

    @NonNull
    public final SwitchCompat switchHideFavLive;

    @NonNull
    public final SwitchCompat switchHideLiveName;

    @NonNull
    public final RadioGroup groupLiveDashboard;

    @NonNull
    public final RadioButton rbLiveDashboardDefault;

    @NonNull
    public final RadioButton rbLiveDashboardOption2;

    @NonNull
    public final RadioButton rbLiveDashboardOption3;

    @NonNull
    public final SwitchCompat switchSeriesType;

    @NonNull
    public final SwitchCompat switchHideAllSeriesCat;

    @NonNull
    public final SwitchCompat switchHideUnCategorySeries;

    @NonNull
    public final SwitchCompat switchHideRecentSeries;

    @NonNull
    public final SwitchCompat switchHideFavSeries;

    @NonNull
    public final SwitchCompat switchHideSeriesName;

    @NonNull
    public final SwitchCompat switchAutoPlaySeriesNext;

    @NonNull
    public final RadioGroup groupSeriesDashboard;

    @NonNull
    public final RadioButton rbSeriesDashDefault;

    @NonNull
    public final RadioButton rbSeriesDashSecond;

    @NonNull
    public final RadioButton rbSeriesDashThird;

    @NonNull
    public final LinearLayout layoutSeriesLock;

    @NonNull
    public final SwitchCompat switchEnableSeriesTrailer;

    @NonNull
    public final SwitchCompat switchAutoPlaySeriesTrailer;

    @NonNull
    public final SwitchCompat switchShowSeriesTrailerControls;

    @NonNull
    public final SwitchCompat switchMovieType;

    @NonNull
    public final SwitchCompat switchHideAllMovieCat;

    @NonNull
    public final SwitchCompat switchHideRecentMovie;

    @NonNull
    public final SwitchCompat switchHideUnCategoryMovie;

    @NonNull
    public final SwitchCompat switchHideFavMovie;

    @NonNull
    public final SwitchCompat switchHideMovieName;

    @NonNull
    public final SwitchCompat switchAutoPlayNextMovie;

    @NonNull
    public final RadioGroup groupMovieDashboard;

    @NonNull
    public final RadioButton rbMovieDashDefault;

    @NonNull
    public final RadioButton rbMovieDashSecond;

    @NonNull
    public final RadioButton rbMovieDashThird;

    @NonNull
    public final LinearLayout layoutMovieLock;

    @NonNull
    public final SwitchCompat switchEnableMovieTrailer;

    @NonNull
    public final CheckBox checkAutoPlayMovieTrailer;

    @NonNull
    public final CheckBox checkShowMovieTrailerControls;

    private SettingBinding(@NonNull View rootView) {
        this.rootView = rootView;
        this.sortAlertBox = SortAlertBoxBinding.bindHeader(find(rootView, R.id.includeAppBar));
        this.adLayout = IncludeLayoutBinding.bindAdLayout(find(rootView, R.id.includeAdLayout));
        this.switchAutoBoot = (SwitchCompat) find(rootView, R.id.switchAutoBoot);
        this.switchAppFlag = (SwitchCompat) find(rootView, R.id.switchAppFlag);
        this.switchHideParentalLocked = (SwitchCompat) find(rootView, R.id.switchHideParentalLocked);
        this.switchAutoDataUpdate = (SwitchCompat) find(rootView, R.id.switchAutoDataUpdate);
        this.switchAutoEpgUpdate = (SwitchCompat) find(rootView, R.id.switchAutoEpgUpdate);
        this.switchHideItemCounts = (SwitchCompat) find(rootView, R.id.switchHideItemCounts);
        this.switchAppLock = (SwitchCompat) find(rootView, R.id.switchAppLock);
        this.switchResume = (SwitchCompat) find(rootView, R.id.switchResume);
        this.switchUseUserAgent = (SwitchCompat) find(rootView, R.id.switchUseUserAgent);
        this.etUserAgent = (EditText) find(rootView, R.id.etUserAgent);
        this.btnSave = (Button) find(rootView, R.id.btnSave);
        this.groupTimeFormat = (RadioGroup) find(rootView, R.id.groupTimeFormat);
        this.rbTimeFormat12h = (RadioButton) find(rootView, R.id.radio12);
        this.rbTimeFormat24h = (RadioButton) find(rootView, R.id.radio24);
        this.groupEpgSource = (RadioGroup) find(rootView, R.id.groupEpgSource);
        this.rbEpgInternal = (RadioButton) find(rootView, R.id.radioInternal);
        this.rbEpgExternal = (RadioButton) find(rootView, R.id.radioExternalEpg);
        this.switchHideEpg = (SwitchCompat) find(rootView, R.id.switchHideEpg);
        this.switchHideEpgProgress = (SwitchCompat) find(rootView, R.id.switchHideEpgProgress);
        this.layoutEpgTimeShift = (LinearLayout) find(rootView, R.id.layoutEpgTimeShift);
        this.spinnerEpgShift = (Spinner) find(rootView, R.id.spinnerEpgShift);
        this.textEpgInfo = (TextView) find(rootView, R.id.textEpgInfo);
        this.layoutEpgExtra = (LinearLayout) find(rootView, R.id.layoutEpgExtra);
        this.etEpgUrl = (EditText) find(rootView, R.id.etEpgUrl);
        this.btnEpgUpdate = (Button) find(rootView, R.id.btnEpgUpdate);
        this.groupDecoder = (RadioGroup) find(rootView, R.id.groupDecoder);
        this.rbDecoderHw = (RadioButton) find(rootView, R.id.radioHardwareDecode);
        this.rbDecoderSw = (RadioButton) find(rootView, R.id.radioSoftwareDecode);
        this.switchAudioDecoder = (SwitchCompat) find(rootView, R.id.switchAudioDecoder);
        this.switchOpenSles = (SwitchCompat) find(rootView, R.id.switchOpenSles);
        this.switchOpenGl = (SwitchCompat) find(rootView, R.id.switchOpenGl);
        this.switchSubtitle = (SwitchCompat) find(rootView, R.id.switchSubtitle);
        this.groupCastFormat = (RadioGroup) find(rootView, R.id.groupCastFormat);
        this.rbCastDefault = (RadioButton) find(rootView, R.id.radioCastDefault);
        this.rbCastTs = (RadioButton) find(rootView, R.id.radioCastTs);
        this.rbCastM3u8 = (RadioButton) find(rootView, R.id.radioCastM3u8);
        this.rbCastMpd = (RadioButton) find(rootView, R.id.radioCastMpd);
        this.switchRedirectCast = (SwitchCompat) find(rootView, R.id.switchRedirectCast);
        this.layoutCastHidden = find(rootView, R.id.layoutCastHidden);
        this.groupCastType = (RadioGroup) find(rootView, R.id.groupCastType);
        this.rbCastTypeEnabled = (RadioButton) find(rootView, R.id.radioChromeCastOnly);
        this.rbCastTypeDisabled = (RadioButton) find(rootView, R.id.radioOtherCast);
        this.layoutLiveFormat = (LinearLayout) find(rootView, R.id.layoutLiveFormat);
        this.groupLiveFormat = (RadioGroup) find(rootView, R.id.groupLiveFormat);
        this.rbLiveDefault = (RadioButton) find(rootView, R.id.radioLiveFormatDefault);
        this.rbLiveTs = (RadioButton) find(rootView, R.id.radioTs);
        this.rbLiveM3u8 = (RadioButton) find(rootView, R.id.radioM3u8);
        this.rbLiveMpd = (RadioButton) find(rootView, R.id.radioMpd);
        this.switchLiveType = (SwitchCompat) find(rootView, R.id.switchLiveType);
        this.switchParentalControl = (SwitchCompat) find(rootView, R.id.switchParentalControl);
        this.layoutLiveCategories = (LinearLayout) find(rootView, R.id.layoutLiveCategories);
        this.switchHideAllLiveCat = (SwitchCompat) find(rootView, R.id.switchHideAllLiveCat);
        this.switchHideUnCategoryLive = (SwitchCompat) find(rootView, R.id.switchHideUnCategoryLive);
        this.layoutLiveOptions = (LinearLayout) find(rootView, R.id.layoutLiveOptions);
        this.switchAutoPlayLive = (SwitchCompat) find(rootView, R.id.switchAutoPlayLive);
        this.switchHideRecentLive = (SwitchCompat) find(rootView, R.id.switchHideRecentLive);
        this.switchHideFavLive = (SwitchCompat) find(rootView, R.id.switchHideFavLive);
        this.switchHideLiveName = (SwitchCompat) find(rootView, R.id.switchHideLiveName);
        this.groupLiveDashboard = (RadioGroup) find(rootView, R.id.groupLiveDashboard);
        this.rbLiveDashboardDefault = (RadioButton) find(rootView, R.id.radioLiveHorizontally);
        this.rbLiveDashboardOption2 = (RadioButton) find(rootView, R.id.radioLiveVertically);
        this.rbLiveDashboardOption3 = (RadioButton) find(rootView, R.id.radioLiveOnlyCat);
        this.switchSeriesType = (SwitchCompat) find(rootView, R.id.switchSeriesType);
        this.switchHideAllSeriesCat = (SwitchCompat) find(rootView, R.id.switchHideAllSeriesCat);
        this.switchHideUnCategorySeries = (SwitchCompat) find(rootView, R.id.switchHideUnCategorySeries);
        this.switchHideRecentSeries = (SwitchCompat) find(rootView, R.id.switchHideRecentSeries);
        this.switchHideFavSeries = (SwitchCompat) find(rootView, R.id.switchHideFavSeries);
        this.switchHideSeriesName = (SwitchCompat) find(rootView, R.id.switchHideSeriesName);
        this.switchAutoPlaySeriesNext = (SwitchCompat) find(rootView, R.id.switchAutoPlaySeriesNext);
        this.groupSeriesDashboard = (RadioGroup) find(rootView, R.id.groupSeriesDashboard);
        this.rbSeriesDashDefault = (RadioButton) find(rootView, R.id.radioSeriesHorizontally);
        this.rbSeriesDashSecond = (RadioButton) find(rootView, R.id.radioSeriesVertically);
        this.rbSeriesDashThird = (RadioButton) find(rootView, R.id.radioSeriesOnlyCat);
        this.layoutSeriesLock = (LinearLayout) find(rootView, R.id.layoutSeriesLock);
        this.switchEnableSeriesTrailer = (SwitchCompat) find(rootView, R.id.switchEnableSeriesTrailer);
        this.switchAutoPlaySeriesTrailer = (SwitchCompat) find(rootView, R.id.switchAutoPlaySeriesTrailer);
        this.switchShowSeriesTrailerControls = (SwitchCompat) find(rootView, R.id.switchShowSeriesTrailerControls);
        this.switchMovieType = (SwitchCompat) find(rootView, R.id.switchMovieType);
        this.switchHideAllMovieCat = (SwitchCompat) find(rootView, R.id.switchHideAllMovieCat);
        this.switchHideRecentMovie = (SwitchCompat) find(rootView, R.id.switchHideRecentMovie);
        this.switchHideUnCategoryMovie = (SwitchCompat) find(rootView, R.id.switchHideUnCategoryMovie);
        this.switchHideFavMovie = (SwitchCompat) find(rootView, R.id.switchHideFavMovie);
        this.switchHideMovieName = (SwitchCompat) find(rootView, R.id.switchHideMovieName);
        this.switchAutoPlayNextMovie = (SwitchCompat) find(rootView, R.id.switchAutoPlayNextMovie);
        this.groupMovieDashboard = (RadioGroup) find(rootView, R.id.groupMovieDashboard);
        this.rbMovieDashDefault = (RadioButton) find(rootView, R.id.radioMovieHorizontally);
        this.rbMovieDashSecond = (RadioButton) find(rootView, R.id.radioMovieVertically);
        this.rbMovieDashThird = (RadioButton) find(rootView, R.id.radioMovieOnlyCat);
        this.layoutMovieLock = (LinearLayout) find(rootView, R.id.layoutMovieLock);
        this.switchEnableMovieTrailer = (SwitchCompat) find(rootView, R.id.switchEnableMovieTrailer);
        this.checkAutoPlayMovieTrailer = (CheckBox) find(rootView, R.id.checkAutoPlayMovieTrailer);
        this.checkShowMovieTrailerControls = (CheckBox) find(rootView, R.id.checkShowMovieTrailerControls);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return new SettingBinding(inflater.inflate(R.layout.activity_setting, null, false));
    }

    private static View find(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return view;
    }
}
