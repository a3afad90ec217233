package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_back_up. BackUpActivity reads the six section checkboxes under the names of
 * its include flags, in the order BackupJob and the restore take them: cbSettings = favourites,
 * cbFavorites = playlists, cbMovies = recent watches, cbLiveTv = external players,
 * cbSeries = parental control, cbPlaylists = settings.
 */
public final class BackUpBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Button buttonBrowse;
    @NonNull
    public final CheckBox cbLiveTv;
    @NonNull
    public final CheckBox cbSettings;
    @NonNull
    public final CheckBox cbSeries;
    @NonNull
    public final CheckBox cbFavorites;
    @NonNull
    public final CheckBox cbMovies;
    @NonNull
    public final CheckBox cbPlaylists;
    @NonNull
    public final IncludeLayoutBinding adsLayout;
    @NonNull
    public final SortAlertBoxBinding headerView;
    @NonNull
    public final DialogButtonsBinding confirmationBox;
    @NonNull
    public final TextView tvHeading;
    @NonNull
    public final TextView tvPath;

    public BackUpBinding(@NonNull View rootView, @NonNull Button btnBrowse, @NonNull CheckBox checkboxExternalPlayer,
            @NonNull CheckBox checkboxFavorite, @NonNull CheckBox checkboxParentalControl, @NonNull CheckBox checkboxPlaylist,
            @NonNull CheckBox checkboxRecentWatch, @NonNull CheckBox checkboxSettings, @NonNull IncludeLayoutBinding adsLayout,
            @NonNull SortAlertBoxBinding headerView, @NonNull DialogButtonsBinding confirmationBox,
            @NonNull TextView textTitle, @NonNull TextView tvPath) {
        this.rootView = rootView;
        this.buttonBrowse = btnBrowse;
        this.cbLiveTv = checkboxExternalPlayer;
        this.cbSettings = checkboxFavorite;
        this.cbSeries = checkboxParentalControl;
        this.cbFavorites = checkboxPlaylist;
        this.cbMovies = checkboxRecentWatch;
        this.cbPlaylists = checkboxSettings;
        this.adsLayout = adsLayout;
        this.headerView = headerView;
        this.confirmationBox = confirmationBox;
        this.tvHeading = textTitle;
        this.tvPath = tvPath;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
