package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;

/** Binding of include_folder_app_bar, the local-media app bar (title, view type, search, sort). */
public final class AppBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    public final ImageView ivFolderBack;
    public final TextView tvFolderTitle;
    public final LinearLayout llFolderRightIconContainer;
    public final ImageView ivFolderViewTypeList;
    public final ImageView ivFolderViewTypeGrid;
    public final ImageView ivFolderSearch;
    public final ImageView ivFolderSort;
    public final LinearLayout llFolderSearch;
    public final EditText etFolderSearch;
    public final ImageView ivFolderSearchClose;

    public AppBarBinding(@NonNull LinearLayout rootView, ImageView ivFolderBack, TextView tvFolderTitle,
            LinearLayout llFolderRightIconContainer, ImageView ivFolderViewTypeList,
            ImageView ivFolderViewTypeGrid, ImageView ivFolderSearch, ImageView ivFolderSort,
            LinearLayout llFolderSearch, EditText etFolderSearch, ImageView ivFolderSearchClose) {
        this.rootView = rootView;
        this.ivFolderBack = ivFolderBack;
        this.tvFolderTitle = tvFolderTitle;
        this.llFolderRightIconContainer = llFolderRightIconContainer;
        this.ivFolderViewTypeList = ivFolderViewTypeList;
        this.ivFolderViewTypeGrid = ivFolderViewTypeGrid;
        this.ivFolderSearch = ivFolderSearch;
        this.ivFolderSort = ivFolderSort;
        this.llFolderSearch = llFolderSearch;
        this.etFolderSearch = etFolderSearch;
        this.ivFolderSearchClose = ivFolderSearchClose;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View rootView) {
        return new AppBarBinding((LinearLayout) rootView,
                rootView.findViewById(R.id.ivFolderBack),
                rootView.findViewById(R.id.tvFolderTitle),
                rootView.findViewById(R.id.llFolderRightIconContainer),
                rootView.findViewById(R.id.ivFolderViewTypeList),
                rootView.findViewById(R.id.ivFolderViewTypeGrid),
                rootView.findViewById(R.id.ivFolderSearch),
                rootView.findViewById(R.id.ivFolderSort),
                rootView.findViewById(R.id.llFolderSearch),
                rootView.findViewById(R.id.etFolderSearch),
                rootView.findViewById(R.id.ivFolderSearchClose));
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
