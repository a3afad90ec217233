/*
 * Gives callers one set of app-bar fields over two layout shapes: the back, delete-all, grid,
 * list, search, sort and cancel icons, the title and the search view. bind reads a
 * LinearLayout-rooted layout, requires all thirteen children and uses the first constructor, which
 * sets layoutKind to 1. The second constructor takes a ConstraintLayout variant and sets
 * layoutKind to 0. Fields use broad types such as ViewGroup and View so both variants fit, and
 * getRoot reads layoutKind to choose the type it returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.mediarouter.app.MediaRouteButton;

import com.velbevel.iptvxtreamplayer.R;

import androidx.viewbinding.ViewBinding;
import app.iptv.dialog.ViewFinder;

/**
 * View binding for the search app bar. The second constructor fills the same
 * fields from a constraint-layout variant; {@link #layoutKind} tells them apart.
 */
public final class SearchAppbarBinding implements ViewBinding {
    /**
     * Holds a ConstraintLayout when layoutKind is 0 and a LinearLayout when it is 1.
     */
    public final android.view.ViewGroup rootLayout;
    /**
     * bind stores appBarOptionView here, a LinearLayout; the second constructor stores a
     * ConstraintLayout.
     */
    public final android.view.ViewGroup innerLayout;
    public final ImageView ivBack;
    public final ImageView ivDeleteAll;
    public final ImageView ivGridView;
    public final ImageView ivListView;
    public final ImageView ivSearch;
    public final ImageView ivSearchBack;

    /**
     * bind stores the appbarview RelativeLayout here; for the second constructor it is whatever
     * RelativeLayout the caller passes.
     */
    public final android.widget.RelativeLayout appBar;
    /**
     * The view behind this field, ivSort, rlSearchAppbar and searchView depends on the
     * constructor. For kind 1 they are an ImageView, an ImageView, a RelativeLayout and an
     * EditText; for kind 0 they are a Group, a TextView, a TextView and a MediaRouteButton. Check
     * layoutKind before casting any of them.
     */
    public final View ivSearchCancel;
    public final View ivSort;
    public final View rlSearchAppbar;
    public final TextView tvTitle;
    public final View searchView;

    /**
     * Set once per constructor and final, so an instance never changes kind: 1 on the bind path, 0
     * from the ConstraintLayout constructor.
     */
    public final int layoutKind;

    /**
     * Used by bind. appBarOptionView maps to innerLayout, appbarview to appBar and editTextSearch
     * to searchView; the other parameters go to fields of the same name.
     */
    public SearchAppbarBinding(android.widget.LinearLayout root, LinearLayout appBarOptionView, RelativeLayout appbarview, android.widget.EditText editTextSearch, android.widget.ImageView ivBack, android.widget.ImageView ivDeleteAll, android.widget.ImageView ivGridView, android.widget.ImageView ivListView, android.widget.ImageView ivSearch, android.widget.ImageView ivSearchBack, android.widget.ImageView ivSearchCancel, android.widget.ImageView ivSort, RelativeLayout rlSearchAppbar, android.widget.TextView tvTitle) {
        this.layoutKind = 1;
        this.rootLayout = root;
        this.innerLayout = appBarOptionView;
        this.appBar = appbarview;
        this.searchView = editTextSearch;
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.ivGridView = ivGridView;
        this.ivListView = ivListView;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.ivSearchCancel = ivSearchCancel;
        this.ivSort = ivSort;
        this.rlSearchAppbar = rlSearchAppbar;
        this.tvTitle = tvTitle;
    }


    @Override
    public android.view.View getRoot() {
        // Both branches return the same rootLayout object; the cast only re-types it and would
        // throw ClassCastException if the kind and the stored root's type disagreed.
        switch (this.layoutKind) {
            case 0: return (ConstraintLayout) this.rootLayout;
            default: return (LinearLayout) this.rootLayout;
        }
    }

    /**
     * All thirteen lookups are required and each sets id first, so the NullPointerException names
     * the child that was missing.
     */
    public static SearchAppbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.appBarOptionView;
            LinearLayout appBarOptionView = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (appBarOptionView == null) {
                break missingId;
            }

            id = R.id.appbarview;
            RelativeLayout appbarview = (RelativeLayout) ViewFinder.findChildView(rootView, id);
            if (appbarview == null) {
                break missingId;
            }

            id = R.id.editTextSearch;
            android.widget.EditText editTextSearch = (android.widget.EditText) ViewFinder.findChildView(rootView, id);
            if (editTextSearch == null) {
                break missingId;
            }

            id = R.id.ivBack;
            android.widget.ImageView ivBack = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivDeleteAll;
            android.widget.ImageView ivDeleteAll = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivDeleteAll == null) {
                break missingId;
            }

            id = R.id.ivGridView;
            android.widget.ImageView ivGridView = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivGridView == null) {
                break missingId;
            }

            id = R.id.ivListView;
            android.widget.ImageView ivListView = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivListView == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            android.widget.ImageView ivSearch = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ivSearchBack;
            android.widget.ImageView ivSearchBack = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivSearchBack == null) {
                break missingId;
            }

            id = R.id.ivSearchCancel;
            android.widget.ImageView ivSearchCancel = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivSearchCancel == null) {
                break missingId;
            }

            id = R.id.ivSort;
            android.widget.ImageView ivSort = (android.widget.ImageView) ViewFinder.findChildView(rootView, id);
            if (ivSort == null) {
                break missingId;
            }

            id = R.id.rlSearchAppbar;
            RelativeLayout rlSearchAppbar = (RelativeLayout) ViewFinder.findChildView(rootView, id);
            if (rlSearchAppbar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            android.widget.TextView tvTitle = (android.widget.TextView) ViewFinder.findChildView(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after every child is found, so a missing id is
            // reported before a wrong root type.
            return new SearchAppbarBinding((android.widget.LinearLayout) rootView, appBarOptionView, appbarview, editTextSearch, ivBack, ivDeleteAll, ivGridView, ivListView, ivSearch, ivSearchBack, ivSearchCancel, ivSort, rlSearchAppbar, tvTitle);
        }
        // For example, a layout without ivDeleteAll stops there with id equal to R.id.ivDeleteAll,
        // and the message ends in ":id/ivDeleteAll".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Overload for a ConstraintLayout root. Its parameter order differs from the first
     * constructor, and several parameters carry views of other kinds than their names suggest,
     * such as ivSort as a TextView and ivSearchCancel as a Group.
     */
    public SearchAppbarBinding(ConstraintLayout rootLayout,
            ConstraintLayout innerLayout,
            ImageView ivBack,
            ImageView ivDeleteAll,
            ImageView ivGridView,
            ImageView ivListView,
            ImageView ivSearch,
            ImageView ivSearchBack,
            MediaRouteButton searchView,
            RelativeLayout appBar,
            Group ivSearchCancel,
            TextView tvTitle,
            TextView ivSort,
            TextView rlSearchAppbar) {
        this.layoutKind = 0;
        this.rootLayout = rootLayout;
        this.innerLayout = innerLayout;
        this.ivBack = ivBack;
        this.ivDeleteAll = ivDeleteAll;
        this.ivGridView = ivGridView;
        this.ivListView = ivListView;
        this.ivSearch = ivSearch;
        this.ivSearchBack = ivSearchBack;
        this.searchView = searchView;
        this.appBar = appBar;
        this.ivSearchCancel = ivSearchCancel;
        this.tvTitle = tvTitle;
        this.ivSort = ivSort;
        this.rlSearchAppbar = rlSearchAppbar;
    }
    
}
