/*
 * Serves two unrelated layouts through one set of fields, with variant recording which constructor
 * filled them. bindSearchBar checks eleven required children of a search app bar in a fixed order,
 * tolerates five optional ones, and throws a NullPointerException naming the first missing id. The
 * second constructor stores a quite different view set by position into the same fields, which is
 * why most fields are typed View. getRoot reads variant to decide whether rootView or topAppBar is
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velbevel.iptvxtreamplayer.R;

public final class SearchAppBarBinding implements androidx.viewbinding.ViewBinding {

    /**
     * The first constructor sets 0 and the second sets 1; getRoot branches on it.
     */
    public final int variant;

    /**
     * In variant 1 this holds the rootContainer argument, which getRoot does not return.
     */
    @NonNull
    public final View rootView;

    @Nullable
    public final View appBarTopStatus;

    /**
     * In variant 0 this is the same view as rootView, because bindSearchBar passes the root twice;
     * in variant 1 it holds the RadioGroup passed as topAppBar.
     */
    @NonNull
    public final View rootContainer;

    /**
     * Typed as View so it can hold the EditText in variant 0 and a RadioGroup in variant 1;
     * callers must cast to the type for the variant in use.
     */
    @NonNull
    public final View etSearchText;

    @NonNull
    public final ImageView ivBack;

    @Nullable
    public final View ivDrawerMenu;

    @NonNull
    public final View ivFinalSearch;

    @Nullable
    public final View ivMenu;

    @Nullable
    public final View ivRefresh;

    @NonNull
    public final View ivSearch;

    @NonNull
    public final View ivSort;

    @NonNull
    public final View ivType;

    @NonNull
    public final LinearLayout llSelectCategories;

    @NonNull
    public final View rlSearchAppbar;

    /**
     * In variant 0 this is the optional topAppBar child and may be null; in variant 1 it is the
     * first constructor argument and serves as the root.
     */
    @Nullable
    public final ConstraintLayout topAppBar;

    @NonNull
    public final TextView tvCatSelection;

    @NonNull
    public final TextView tvTitle;

    /**
     * Each argument goes to the field of the same name, except ivBack1, which becomes
     * rootContainer.
     */
    public SearchAppBarBinding(@NonNull View rootView, @Nullable View appBarTopStatus,
            @NonNull View ivBack1, @NonNull EditText etSearchText, @NonNull ImageView ivBack,
            @Nullable ImageView ivDrawerMenu, @NonNull ImageView ivFinalSearch,
            @Nullable ImageView ivMenu, @Nullable ImageView ivRefresh, @NonNull ImageView ivSearch,
            @NonNull ImageView ivSort, @NonNull ImageView ivType,
            @NonNull LinearLayout llSelectCategories, @NonNull RelativeLayout rlSearchAppbar,
            @Nullable ConstraintLayout topAppBar, @NonNull TextView tvCatSelection,
            @NonNull TextView tvTitle) {
        this.variant = 0;
        this.rootView = rootView;
        this.appBarTopStatus = appBarTopStatus;
        this.rootContainer = ivBack1;
        this.etSearchText = etSearchText;
        this.ivBack = ivBack;
        this.ivDrawerMenu = ivDrawerMenu;
        this.ivFinalSearch = ivFinalSearch;
        this.ivMenu = ivMenu;
        this.ivRefresh = ivRefresh;
        this.ivSearch = ivSearch;
        this.ivSort = ivSort;
        this.ivType = ivType;
        this.llSelectCategories = llSelectCategories;
        this.rlSearchAppbar = rlSearchAppbar;
        this.topAppBar = topAppBar;
        this.tvCatSelection = tvCatSelection;
        this.tvTitle = tvTitle;
    }

    /**
     * Arguments are stored by position, not by name. For example, the Spinner named ivSearch stays
     * in ivSearch, but the RadioGroup named tvCatSelection goes into etSearchText and the TextView
     * named ivSort goes into tvCatSelection. Read the assignments below before using a field in
     * this variant.
     */
    public SearchAppBarBinding(@NonNull ConstraintLayout appBarTopStatus,
            @NonNull ConstraintLayout etSearchText, @NonNull ImageView ivBack,
            @NonNull RadioGroup topAppBar, @NonNull RadioGroup tvCatSelection,
            @NonNull RadioGroup tvTitle, @NonNull ConstraintLayout ivFinalSearch,
            @NonNull LinearLayout ivMenu, @NonNull LinearLayout ivRefresh,
            @NonNull LinearLayout thirdLayout, @NonNull Spinner ivSearch,
            @NonNull View rootContainer,
            @NonNull TextView ivSort, @NonNull TextView ivType, @NonNull TextView llSelectCategories,
            @NonNull TextView rlSearchAppbar, @NonNull TextView lastTextView) {
        this.variant = 1;
        this.topAppBar = appBarTopStatus;
        this.appBarTopStatus = etSearchText;
        this.ivBack = ivBack;
        this.rootContainer = topAppBar;
        this.etSearchText = tvCatSelection;
        this.ivDrawerMenu = tvTitle;
        this.ivFinalSearch = ivFinalSearch;
        this.llSelectCategories = ivMenu;
        this.ivMenu = ivRefresh;
        this.ivRefresh = thirdLayout;
        this.ivSearch = ivSearch;
        // rootView gets the rootContainer argument here, yet getRoot returns topAppBar for this
        // variant.
        this.rootView = rootContainer;
        this.tvCatSelection = ivSort;
        this.tvTitle = ivType;
        this.ivSort = llSelectCategories;
        this.ivType = rlSearchAppbar;
        this.rlSearchAppbar = lastTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        View root;
        // Variant 0 returns rootView; any other value returns topAppBar, which for variant 1 is
        // the ConstraintLayout passed first to the second constructor.
        switch (variant) {
            case 0:
                root = rootView;
                break;
            default:
                root = topAppBar;
                break;
        }
        return root;
    }

    @NonNull
    public static SearchAppBarBinding bindSearchBar(@NonNull View rootView) {
        // The lookups for appBarTopStatus, ivDrawerMenu, ivMenu, ivRefresh and topAppBar have no
        // null check, so those fields may be null, matching their @Nullable marks.
        View appBarTopStatus = e6.a_2.c(rootView, R.id.appBarTopStatus);
        // i tracks the current required id so that the throw at the end can name it.
        int i = R.id.etSearchText;
        EditText etSearchText = (EditText) e6.a_2.c(rootView, i);
        if (etSearchText != null) {
            i = R.id.ivBack;
            ImageView ivBack = (ImageView) e6.a_2.c(rootView, i);
            if (ivBack != null) {
                ImageView ivDrawerMenu = (ImageView) e6.a_2.c(rootView, R.id.ivDrawerMenu);
                i = R.id.ivFinalSearch;
                ImageView ivFinalSearch = (ImageView) e6.a_2.c(rootView, i);
                if (ivFinalSearch != null) {
                    ImageView ivMenu = (ImageView) e6.a_2.c(rootView, R.id.ivMenu);
                    ImageView ivRefresh = (ImageView) e6.a_2.c(rootView, R.id.ivRefresh);
                    i = R.id.ivSearch;
                    ImageView ivSearch = (ImageView) e6.a_2.c(rootView, i);
                    if (ivSearch != null) {
                        i = R.id.ivSort;
                        ImageView ivSort = (ImageView) e6.a_2.c(rootView, i);
                        if (ivSort != null) {
                            i = R.id.ivType;
                            ImageView ivType = (ImageView) e6.a_2.c(rootView, i);
                            if (ivType != null) {
                                // ll_option must be present for the binding to succeed.
                                i = R.id.ll_option;
                                LinearLayout ll_option = (LinearLayout) e6.a_2.c(rootView, i);
                                if (ll_option != null) {
                                    i = R.id.llSelectCategories;
                                    LinearLayout llSelectCategories = (LinearLayout) e6.a_2.c(rootView, i);
                                    if (llSelectCategories != null) {
                                        i = R.id.rlSearchAppbar;
                                        RelativeLayout rlSearchAppbar = (RelativeLayout) e6.a_2.c(rootView, i);
                                        if (rlSearchAppbar != null) {
                                            ConstraintLayout topAppBar = (ConstraintLayout) e6.a_2.c(rootView,
                                                    R.id.topAppBar);
                                            i = R.id.tvCatSelection;
                                            TextView tvCatSelection = (TextView) e6.a_2.c(rootView, i);
                                            if (tvCatSelection != null) {
                                                i = R.id.tvTitle;
                                                TextView tvTitle = (TextView) e6.a_2.c(rootView, i);
                                                if (tvTitle != null) {
                                                    // The root is passed twice: once as rootView and
                                                    // once as the value stored in rootContainer.
                                                    return new SearchAppBarBinding(rootView,
                                                            appBarTopStatus, rootView, etSearchText,
                                                            ivBack, ivDrawerMenu, ivFinalSearch,
                                                            ivMenu, ivRefresh, ivSearch, ivSort,
                                                            ivType, llSelectCategories,
                                                            rlSearchAppbar, topAppBar,
                                                            tvCatSelection, tvTitle);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ivSort is missing, i equals R.id.ivSort and the message carries that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
