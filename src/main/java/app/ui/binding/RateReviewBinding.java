package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_rate_review under the names RateReviewActivity reads: b = app bar, c = buttons. */
public final class RateReviewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout a;
    @NonNull
    public final SortAlertBoxBinding b;
    @NonNull
    public final DialogButtonsBinding c;

    public RateReviewBinding(@NonNull RelativeLayout rootView, @NonNull SortAlertBoxBinding appBar,
            @NonNull DialogButtonsBinding buttons) {
        this.a = rootView;
        this.b = appBar;
        this.c = buttons;
    }

    @NonNull
    @Override
    public View getRoot() {
        return a;
    }
}
