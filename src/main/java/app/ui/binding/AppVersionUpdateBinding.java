package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_app_version_update: the update page's button. */
public final class AppVersionUpdateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button updateButton;

    public AppVersionUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull Button updateButton) {
        this.rootView = rootView;
        this.updateButton = updateButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
