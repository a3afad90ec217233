package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_other_app under the names OtherAppActivity reads: b = app bar, c/d = ad
 * containers, e = install diary, f = install media player, g = install Xtream player.
 */
public final class ActivityOtherAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout a;
    @NonNull
    public final SortAlertBoxBinding b;
    @NonNull
    public final RelativeLayout c;
    @NonNull
    public final RelativeLayout d;
    @NonNull
    public final TextView e;
    @NonNull
    public final TextView f;
    @NonNull
    public final TextView g;

    public ActivityOtherAppBinding(@NonNull ConstraintLayout rootView, @NonNull SortAlertBoxBinding appBar,
            @NonNull RelativeLayout rlAds, @NonNull RelativeLayout rlAds2, @NonNull TextView tvInstallDiary,
            @NonNull TextView tvInstallMediaPlayer, @NonNull TextView tvInstallXtreamPlayer) {
        this.a = rootView;
        this.b = appBar;
        this.c = rlAds;
        this.d = rlAds2;
        this.e = tvInstallDiary;
        this.f = tvInstallMediaPlayer;
        this.g = tvInstallXtreamPlayer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return a;
    }
}
