package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_welcome: the first-run choices (playlist URL, Xtream login, local media, VPN). */
public final class WelcomeBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    @NonNull
    public final Button buttonVpn;
    @NonNull
    public final ImageView ivAppLogo;
    @Nullable
    public final ImageView ivBack;
    @NonNull
    public final RelativeLayout rlAds;
    @NonNull
    public final Button tvLoadYourPlaylistUrl;
    @NonNull
    public final Button tvLocalMedia;
    @NonNull
    public final Button tvLoginWithXtreamCodeApi;

    public WelcomeBinding(@NonNull View rootView, @NonNull Button buttonVpn, @NonNull ImageView ivAppLogo,
            @Nullable ImageView ivBack, @NonNull RelativeLayout rlAds, @NonNull Button tvLoadYourPlaylistUrl,
            @NonNull Button tvLocalMedia, @NonNull Button tvLoginWithXtreamCodeApi) {
        this.rootView = rootView;
        this.buttonVpn = buttonVpn;
        this.ivAppLogo = ivAppLogo;
        this.ivBack = ivBack;
        this.rlAds = rlAds;
        this.tvLoadYourPlaylistUrl = tvLoadYourPlaylistUrl;
        this.tvLocalMedia = tvLocalMedia;
        this.tvLoginWithXtreamCodeApi = tvLoginWithXtreamCodeApi;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
