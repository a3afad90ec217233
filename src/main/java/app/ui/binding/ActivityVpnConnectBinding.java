package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_vpn_connect (the VPN form); the screen reads only its root. */
public final class ActivityVpnConnectBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    public ActivityVpnConnectBinding(@NonNull View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
