package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_back_up.
 */
public final class BackUpBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Button buttonBrowse;
    @NonNull
    public final CheckBox cbExternalPlayers;
    @NonNull
    public final CheckBox cbFavourites;
    @NonNull
    public final CheckBox cbParentalControl;
    @NonNull
    public final CheckBox cbPlaylists;
    @NonNull
    public final CheckBox cbRecentWatches;
    @NonNull
    public final CheckBox cbSettings;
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
        this.cbExternalPlayers = checkboxExternalPlayer;
        this.cbFavourites = checkboxFavorite;
        this.cbParentalControl = checkboxParentalControl;
        this.cbPlaylists = checkboxPlaylist;
        this.cbRecentWatches = checkboxRecentWatch;
        this.cbSettings = checkboxSettings;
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
