/*
 * Inflates the fragment_cat layout and gathers its views into one immutable holder: the search
 * field, the sort and search icons, the swipe-to-refresh list, and the ad, empty-state and
 * progress includes. The inflate factory looks up each view by id through ViewFinder.findChildView
 * in a fixed order. Before each required lookup it records that lookup's id, and on the first null
 * it leaves the labelled block and throws a NullPointerException naming that resource. Lookups
 * that never set id are optional, so their views may be null in the result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.iptvxtreamplayer.R;

import androidx.viewbinding.ViewBinding;
import app.iptv.dialog.ViewFinder;

/**
 * View binding for fragment_cat.
 */
public final class CategoryFragmentBinding implements ViewBinding {
    /**
     * This is the object getRoot returns; inflate casts the layout's top view to LinearLayout, so
     * a different root type fails with ClassCastException.
     */
    public final android.widget.LinearLayout root;
    public final androidx.appcompat.widget.AppCompatEditText searchEditText;
    /**
     * adLayout and noDataLayout share a type but come from different IncludeLayoutBinding
     * factories, bindAdLayout and bindNoData.
     */
    public final IncludeLayoutBinding adLayout;
    public final IncludeLayoutBinding noDataLayout;
    public final IncludeProgressBarBinding progressLayout;
    public final ImageView cancelSearchIcon;
    /**
     * searchIcon and sortIcon are filled by lookups with no null check, so either may be null when
     * the layout lacks that view.
     */
    public final ImageView searchIcon;
    public final ImageView sortIcon;
    public final RecyclerView recyclerView;
    public final ConstraintLayout searchAppbar;
    public final SwipeRefreshLayout refreshLayout;
    public final View divider;

    /**
     * Only stores its arguments; the search text goes to searchEditText and the final plain view
     * to divider.
     */
    public CategoryFragmentBinding( LinearLayout root, AppCompatEditText etSearchText, IncludeLayoutBinding includeAdLayoutBinding, IncludeLayoutBinding includeNoDataViewView,
                                     IncludeProgressBarBinding includeProgressBarView, ImageView ivCancelSearch, ImageView ivSearch, ImageView ivSort, RecyclerView recyclerView, ConstraintLayout searchAppbar, SwipeRefreshLayout swipeRefreshLayout, View view) {
        this.root = root;
        this.searchEditText = etSearchText;
        this.adLayout = includeAdLayoutBinding;
        this.noDataLayout = includeNoDataViewView;
        this.progressLayout = includeProgressBarView;
        this.cancelSearchIcon = ivCancelSearch;
        this.searchIcon = ivSearch;
        this.sortIcon = ivSort;
        this.recyclerView = recyclerView;
        this.searchAppbar = searchAppbar;
        this.refreshLayout = swipeRefreshLayout;
        this.divider = view;
    }

    @Override
    public android.view.View getRoot() {
        return this.root;
    }

    /**
     * Inflation always passes attachToRoot false, so the parent only supplies layout params. When
     * attachToRoot is true the view is then added by hand, which needs a non-null parent. That
     * happens before any lookup, so a later missing-view throw leaves the view already in the
     * parent.
     */
    public static CategoryFragmentBinding inflate(@NonNull LayoutInflater from, @NonNull ViewGroup parent, boolean attachToRoot) {
        View rootView = from.inflate(R.layout.fragment_cat, parent, false);
        if (attachToRoot) {
            parent.addView(rootView);
        }

        // Holds the id of the required lookup in progress; its value at a break is the id named in
        // the exception.
        int id;
        missingId: {
            // Does not set id and its result is not checked, so a missing appbarview cannot
            // trigger the throw.
            RelativeLayout appbarview = (RelativeLayout) ViewFinder.findChildView(rootView, R.id.appbarview);
            id = R.id.etSearchText;
            androidx.appcompat.widget.AppCompatEditText etSearchText = (androidx.appcompat.widget.AppCompatEditText) ViewFinder.findChildView(rootView, id);
            if (etSearchText == null) {
                break missingId;
            }

            id = R.id.includeAdLayout;
            View includeAdLayout = ViewFinder.findChildView(rootView, id);
            if (includeAdLayout == null) {
                break missingId;
            }

            IncludeLayoutBinding includeAdLayoutBinding = IncludeLayoutBinding.bindAdLayout(includeAdLayout);
            id = R.id.includeNoDataLayout;
            View includeNoDataLayout = ViewFinder.findChildView(rootView, id);
            if (includeNoDataLayout == null) {
                break missingId;
            }
            IncludeLayoutBinding includeNoDataViewView = IncludeLayoutBinding.bindNoData(includeNoDataLayout);

            id = R.id.includeProgressBar;
            View includeProgressBar = ViewFinder.findChildView(rootView, id);
            if (includeProgressBar == null) {
                break missingId;
            }

            android.widget.LinearLayout progressBarLayout = (android.widget.LinearLayout) includeProgressBar;
            // The include's top view must be a LinearLayout or the cast throws ClassCastException;
            // that same view is passed as both view arguments of the progress-bar binding.
            IncludeProgressBarBinding includeProgressBarView = new IncludeProgressBarBinding(progressBarLayout, progressBarLayout, 1);
            id = R.id.ivCancelSearch;
            ImageView ivCancelSearch = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivCancelSearch == null) {
                break missingId;
            }

            id = R.id.ivFinalSearch;
            ImageView ivFinalSearch = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivFinalSearch == null) {
                break missingId;
            }

            // These three, and tvTitle below, pass their ids inline instead of through id, so a
            // missing one yields null rather than aborting.
            ImageView ivMenu = (ImageView) ViewFinder.findChildView(rootView, R.id.ivMenu);
            ImageView ivSearch = (ImageView) ViewFinder.findChildView(rootView, R.id.ivSearch);
            ImageView ivSort = (ImageView) ViewFinder.findChildView(rootView, R.id.ivSort);

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.searchAppbar;
            ConstraintLayout searchAppbar = (ConstraintLayout) ViewFinder.findChildView(rootView, id);
            if (searchAppbar == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewFinder.findChildView(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            TextView tvTitle = (TextView) ViewFinder.findChildView(rootView, R.id.tvTitle);
            id = R.id.view;
            View view = ViewFinder.findChildView(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when every required view was found.
            return new CategoryFragmentBinding((android.widget.LinearLayout) rootView, etSearchText, includeAdLayoutBinding, includeNoDataViewView, includeProgressBarView, ivCancelSearch, ivSearch, ivSort, recyclerView, searchAppbar, swipeRefreshLayout, view);
        }
        // getResourceName returns the full "package:id/name" form, so a missing recyclerView gives
        // a message ending in ":id/recyclerView".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
