package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;

/**
 * Binding of the app bar (bind: leading = back arrow, title = title text) and of the purchase
 * screen (leading = app bar, trailing = button bar, caption = order id, title = purchase date).
 */
public final class AppBarBinding {
    public final View root;
    public final Object leading;
    public final Object trailing;
    public final TextView title;
    public final TextView caption;
    public final TextView heading;
    public final TextView message;
    public final Object statusText;

    public AppBarBinding(View root, Object leading, TextView title) {
        this(root, leading, null, null, null, title, null, null);
    }

    public AppBarBinding(RelativeLayout root, AppBarBinding appBar, ButtonBarBinding buttons, RelativeLayout rlAds,
                         TextView textDescription, TextView textTitle, TextView tvOrderId, TextView tvPurchaseDate,
                         TextView tvStatus) {
        this(root, appBar, buttons, textTitle, textDescription, tvPurchaseDate, tvOrderId, tvStatus);
    }

    private AppBarBinding(View root, Object leading, Object trailing, TextView heading, TextView message,
                          TextView title, TextView caption, Object statusText) {
        this.root = root;
        this.leading = leading;
        this.trailing = trailing;
        this.heading = heading;
        this.message = message;
        this.title = title;
        this.caption = caption;
        this.statusText = statusText;
    }

    public static AppBarBinding bind(View view) {
        return new AppBarBinding(view, view.findViewById(R.id.ivBack), (TextView) view.findViewById(R.id.tvTitle));
    }
}
