package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_main (ndplayer MainActivity). */
public final class MainBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    // buttonGrant: opens the app's settings page to grant storage access.
    @NonNull
    public final Button btnRescan;
    // buttonOk: asks for storage access again.
    @NonNull
    public final Button btnSettings;
    // llPermissionRequired: the "storage access needed" panel.
    @NonNull
    public final LinearLayout layoutPermission;
    // llSettingPermission: the "grant it in settings" panel.
    @NonNull
    public final LinearLayout ivRateUs;
    @NonNull
    public final NavigationBinding navigation;

    public MainBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonGrant, @NonNull Button buttonOk,
            @NonNull LinearLayout llPermissionRequired, @NonNull LinearLayout llSettingPermission,
            @NonNull NavigationBinding navigation) {
        this.rootView = rootView;
        this.btnRescan = buttonGrant;
        this.btnSettings = buttonOk;
        this.layoutPermission = llPermissionRequired;
        this.ivRateUs = llSettingPermission;
        this.navigation = navigation;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
