package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;

/** Binding of include_no_data_layout: the empty-state container with its image and text. */
public final class NoDataLayoutBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    public final View lnNoData;
    public final View llNoData;
    public final ImageView ivNoData;
    public final TextView tvNoData;

    public NoDataLayoutBinding(@NonNull View rootView, ImageView ivNoData, TextView tvNoData) {
        this.rootView = rootView;
        this.lnNoData = rootView;
        this.llNoData = rootView;
        this.ivNoData = ivNoData;
        this.tvNoData = tvNoData;
    }

    @NonNull
    public static NoDataLayoutBinding bind(@NonNull View rootView) {
        return new NoDataLayoutBinding(rootView, rootView.findViewById(R.id.ivNoData),
                rootView.findViewById(R.id.tvNoData));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
