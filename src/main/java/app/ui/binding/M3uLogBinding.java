package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Views of fragment_m3u_log (built by M3uLogInflater). */
public final class M3uLogBinding implements ViewBinding {

    @NonNull
    public final View rootView;
    @NonNull
    public final EditText etEpgUrl;
    @NonNull
    public final EditText etName;
    @NonNull
    public final EditText etUrl;
    @NonNull
    public final DialogButtonsBinding includeButton;
    @NonNull
    public final ImageView ivAppLogo;
    @NonNull
    public final RelativeLayout rlAds;
    @NonNull
    public final TextView textEpgUrl;

    // Names the fragment uses for the same views.
    @NonNull
    public final View contentView;
    @NonNull
    public final View header;
    @NonNull
    public final View epgContainer;

    public M3uLogBinding(@NonNull View rootView, @NonNull EditText etEpgUrl, @NonNull EditText etName,
            @NonNull EditText etUrl, @NonNull DialogButtonsBinding includeButton,
            @NonNull ImageView ivAppLogo, @NonNull RelativeLayout rlAds, @NonNull TextView textEpgUrl) {
        this.rootView = rootView;
        this.etEpgUrl = etEpgUrl;
        this.etName = etName;
        this.etUrl = etUrl;
        this.includeButton = includeButton;
        this.ivAppLogo = ivAppLogo;
        this.rlAds = rlAds;
        this.textEpgUrl = textEpgUrl;
        this.contentView = rootView;
        this.header = ivAppLogo;
        this.epgContainer = textEpgUrl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
