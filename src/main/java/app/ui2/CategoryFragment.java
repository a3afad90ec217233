/*
 * Shows the categories of one content type ("movie" unless the saved state or the arguments give
 * another) in a RecyclerView with pull-to-refresh, search and sort controls. The type is read in
 * onCreate, written back in onSaveInstanceState, and used for the search intent, the sort dialog,
 * the adapter and the category load. observeData registers an observer on the view model's
 * categoryList before showLoading starts a load, so published results have a listener.
 * setupRecycler needs the database field to be set, and it picks a two-column grid or a linear
 * list that is picked again on every configuration change.
 */
package app.ui2;


import app.ui2.app.DispatchAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.n1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.CategoryViewModel;

import app.prefs.AppPreferences;
import app.data.LocalDatabase;
import app.iptv.dialog.ViewUtils;
import app.ui.CallbackDispatcher;
import app.ui.ControlClickListener;
import app.ui.LiveDataObserver;
import app.ui.ViewHelper;
import app.ui.adapters.CategoryGridAdapter;
import app.ui.adapters.CategoryAdapterCallback;
import app.ui.binding.CategoryFragmentBinding;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public final class CategoryFragment extends BaseFragment
        implements View.OnClickListener, CategoryAdapterCallback {

    public static final int STABLE = 0;

    public CategoryGridAdapter adapter;
    public Handler handler;
    public ViewHelper viewHelper;
    public LocalDatabase database;
    public String contentType = "movie";
    /**
     * Holds the view model lazily, and getViewModel resolves it through getValue on first use.
     */
    public final ViewModelLazy categoryViewModel;

    public CategoryFragment() {
        // The binding inflater and the value 2 are handed to BaseFragment, which owns the binding
        // field read by the other methods.
        super(CategoryBindingInflater.INSTANCE, 2);
        n1_2 n2 = new n1_2(this, 5);
        Lazy cc = com.bumptech.glide.d_2.r(new a1.ValueProvider(n2, 5));
        // The store, factory and creation-extras providers all wrap the same lazy value cc, so
        // each of them is backed by one source.
        this.categoryViewModel = com.google.android.play.core.appupdate.b_2.g(this, Reflection.getOrCreateKotlinClass(CategoryViewModel.class),
                new ViewModelStoreLambda(cc, 4), new ViewModelFactoryLambda(cc, 4), new CreationExtrasProvider(this, cc, 4));
    }

    /**
     * Makes the progress container VISIBLE (0) and starts a load for the current contentType.
     * Output published on categoryList reaches the observer from observeData.
     */
    public final void showLoading() {
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        ((LinearLayout) ((CategoryFragmentBinding) kb).progressLayout.progressContainer).setVisibility(0);
        CategoryViewModel.loadCategories(getViewModel(), contentType);
    }

    public final CategoryViewModel getViewModel() {
        return (CategoryViewModel) this.categoryViewModel.getValue();
    }

    public final void setupLayoutManager() {
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        RecyclerView recyclerView = ((CategoryFragmentBinding) kb).recyclerView;
        recyclerView.getContext();
        // A linear manager is installed first, so the list still has a layout manager when the
        // context check below fails.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        Context context = recyclerView.getContext();
        if (context != null) {
            SharedPreferences sharedPreferences = AppPreferences.preferences;
            // The TV flag needs the shared preferences to exist; if they are null, only b_2.C
            // decides. For example, isAppRunningInTV = true gives a GridLayoutManager with 2
            // columns, and otherwise with C false a single-column list.
            recyclerView.setLayoutManager(sharedPreferences != null && sharedPreferences.getBoolean("isAppRunningInTV", false)
                    || com.google.android.play.core.appupdate.b_2.C(context) ? new GridLayoutManager(context, 2)
                    : new LinearLayoutManager(context));
        }
    }

    @Override
    public final void onClick(View view) {
        int ivSearch = R.id.ivSearch;
        int ivSort = R.id.ivSort;
        // A null view leaves num null, so neither branch runs and the click is ignored.
        Integer num = null;
        if (view != null) {
            num = view.getId();
        }
        if (num != null && num.intValue() == ivSearch) {
            // The type is sent both as a direct extra and inside the bundle, and putExtras merges
            // the bundle in, so the intent carries "type" plus action_search = true, and its
            // action is also "action_search".
            Bundle args = new Bundle();
            args.putString("type", contentType);
            args.putBoolean("action_search", true);
            Intent intent = new Intent(getContext(), StreamFragmentActivity.class);
            intent.setAction("action_search");
            intent.putExtra("type", contentType);
            intent.putExtras(args);
            startActivity(intent);
        } else if (num != null && num.intValue() == ivSort) {
            Context ctx = getContext();
            // The sort dialog needs a context, so a detached fragment skips it without error.
            if (ctx != null) {
                ViewUtils.showSortDialog(ctx, contentType, new CallbackDispatcher(this, 2));
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        le.d_2.g(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // The grid-or-list choice is redone so the layout follows the new configuration.
        setupLayoutManager();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String str = "movie";
        // Saved state wins over arguments. If a saved bundle exists without "type", the arguments
        // are not consulted and the value falls back to "movie".
        if (savedInstanceState != null) {
            String type = savedInstanceState.getString("type");
            if (type != null) {
                str = type;
            }
        } else {
            Bundle args = getArguments();
            if (args != null) {
                String type = args.getString("type");
                if (type != null) {
                    str = type;
                }
            }
        }
        contentType = str;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        RelativeLayout startLayout = (RelativeLayout) ((CategoryFragmentBinding) kb).adLayout.focusStart;
        kb = this.binding;
        le.d_2.d(kb);
        RelativeLayout endLayout = (RelativeLayout) ((CategoryFragmentBinding) kb).adLayout.focusEnd;
        // Both focus layouts are taken fresh from the binding on each resume and passed to
        // setupFocus.
        setupFocus(startLayout);
        setupFocus(endLayout);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        le.d_2.g(outState, "outState");
        super.onSaveInstanceState(outState);
        // Written under the same "type" key that onCreate reads back when the fragment is
        // recreated.
        outState.putString("type", contentType);
    }

    @Override
    public final void bindListeners() {
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        CategoryFragmentBinding associateBinding = (CategoryFragmentBinding) kb;
        View searchView = associateBinding.searchIcon;

        // Each icon gets this fragment as its listener only when the binding holds it, and onClick
        // tells them apart by view id.
        if (searchView != null) {
            searchView.setOnClickListener(this);
        }

        View sortView = associateBinding.sortIcon;

        if (sortView != null) {
            sortView.setOnClickListener(this);
        }

        TextView editText = associateBinding.searchEditText;
        le.d_2.f(editText, "etSearchText");
        // Two SearchTextWatcher instances, with kinds 1 and 0, are both attached to the same
        // field.
        editText.addTextChangedListener(new SearchTextWatcher(this, 1));
        le.d_2.f(editText, "etSearchText");
        editText.addTextChangedListener(new SearchTextWatcher(this, 0));

        ControlClickListener mListener = new ControlClickListener(associateBinding, this, 9);
        associateBinding.cancelSearchIcon.setOnClickListener(mListener);
    }

    @Override
    public final void observeData() {
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        ((CategoryFragmentBinding) kb).recyclerView.setVisibility(0);
        ViewBinding kb2 = this.binding;
        le.d_2.d(kb2);
        ((LinearLayout) ((CategoryFragmentBinding) kb2).noDataLayout.noDataContainer).setVisibility(8);
        LiveData mutableLiveData = getViewModel().categoryList;
        LifecycleOwner owner = getViewLifecycleOwner();
        CategoryObserverLambda observer = new CategoryObserverLambda(this, 6);
        // Bound to the view lifecycle owner, so the observer stops when the fragment's view is
        // destroyed, even if the fragment itself lives on.
        mutableLiveData.observe(owner, new LiveDataObserver(15, observer));
        // Called after the observer is registered, so the load result has a listener.
        showLoading();
    }

    @Override
    public final void setupRecycler() {
        ViewBinding kb = this.binding;
        le.d_2.d(kb);
        CategoryFragmentBinding associateBinding = (CategoryFragmentBinding) kb;
        setupLayoutManager();
        ViewBinding kb2 = this.binding;
        le.d_2.d(kb2);
        ((CategoryFragmentBinding) kb2).recyclerView.setHasFixedSize(true);
        Context ctx = getContext();
        com.bumptech.glide.c_2.g0((ImageView) associateBinding.noDataLayout.ivNoData, ctx);
        com.bumptech.glide.c_2.L(associateBinding.divider, true);
        int[] colors = {R.color.colorAccent};
        SwipeRefreshLayout swipeRefreshLayout = associateBinding.refreshLayout;
        swipeRefreshLayout.setColorSchemeResources(colors);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.colorWhite);
        // Refresh gestures go to a DispatchAdapter that holds this fragment with kind 2.
        swipeRefreshLayout.setOnRefreshListener(new DispatchAdapter(this, 2));
        String str = contentType;
        LocalDatabase localDatabase = this.database;
        // Precondition: database must be assigned before this runs. If it is not, le.d_2.I is
        // called with the field name and the method throws instead of building an adapter.
        if (localDatabase == null) {
            le.d_2.I("database");
            throw null;
        }
        // The adapter is kept in a field as well as attached, so other members can reach it later.
        CategoryGridAdapter categoryAdapter = this.adapter = new CategoryGridAdapter(str, this, localDatabase);
        associateBinding.recyclerView.setAdapter(categoryAdapter);
    }
}
