package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of check123 (the integrity gate): the failure message and the store link. */
public final class Check123Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final TextView messageText;

    public Check123Binding(@NonNull LinearLayout rootView, @NonNull TextView tvAppLink, @NonNull TextView tvCheckFailed) {
        this.rootView = rootView;
        this.linkText = tvAppLink;
        this.messageText = tvCheckFailed;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
