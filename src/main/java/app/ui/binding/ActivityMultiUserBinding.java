package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;

/** Views of activity_multi_user (built by MultiUserBindingFunction). */
public final class ActivityMultiUserBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout addUserView;
    @NonNull
    public final View appbarView;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final LinearLayout llAdd;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final LinearLayout restoreBackupView;
    @NonNull
    public final TextView tvAdd;
    @Nullable
    public final TextView tvDate;
    @Nullable
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    // Names the activity and its handlers use for the same views.
    @NonNull
    public final RecyclerView rvUsers;
    @NonNull
    public final View llSettings;
    @NonNull
    public final View emptyFocusView;
    @Nullable
    public final ImageView ivBack;

    public ActivityMultiUserBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addUserView,
            @NonNull View appbarView, @NonNull LinearLayout emptyView, @NonNull LinearLayout llAdd,
            @NonNull RecyclerView recyclerView, @NonNull LinearLayout restoreBackupView,
            @NonNull TextView tvAdd, @Nullable TextView tvDate, @Nullable TextView tvTime,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.addUserView = addUserView;
        this.appbarView = appbarView;
        this.emptyView = emptyView;
        this.llAdd = llAdd;
        this.recyclerView = recyclerView;
        this.restoreBackupView = restoreBackupView;
        this.tvAdd = tvAdd;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.rvUsers = recyclerView;
        this.llSettings = addUserView;
        this.emptyFocusView = emptyView;
        this.ivBack = appbarView.findViewById(R.id.ivBack);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
