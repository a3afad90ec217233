/*
 * A fragment that lists video or audio folders. contentType picks which: it defaults to
 * "type_video", onCreate restores it and onSaveInstanceState saves it. Each onResume asks the
 * lazily resolved AppViewModel to load folders for that type, and observeViewModel subscribes to
 * its folders LiveData. The "folderviewtype" preference picks the list or grid layout in
 * setupRecyclerView and the toggle-icon state in updateViewTypeIcons. The BaseFragment hooks
 * setupViews, setClickListeners and observeViewModel all read this.binding, which must be set
 * before they run.
 */
package app.folders;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y2_2;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.LiveDataObserver;
import app.ui.SearchClickListener;
import app.ui.binding.AppBarBinding;
import app.ui.binding.FragmentFoldersBinding;
import app.ui2.BaseFragment;
import app.ui2.CreationExtrasProvider;
import app.ui2.app.DispatchAdapter;
import app.ui2.ViewModelFactoryLambda;
import app.ui2.ViewModelStoreLambda;
import app.util3.app.CoreUtils;
import app.videolist.FolderAdapter;

import a1.ValueProvider;

import app.reflect.KClassFactory;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel;

import dispatch.app.CallbackDispatcher;

import androidx.viewbinding.ViewBinding;

import kotlin.Lazy;

import loaders.FolderLoadBlock;

import app.di.HiltContextWrapper;

import recycler.RecyclerUtils;

import java.util.ArrayList;

public final class FoldersFragment extends BaseFragment {
    public static final int defaultValue;
    /**
     * The folder list handed to the adapter; when it is null, setupRecyclerView gives the adapter
     * a new empty list instead.
     */
    public ArrayList items;
    public FolderAdapter adapter;
    public String contentType = "type_video";
    /**
     * Resolved on first getValue. The store, factory and creation-extras providers all share
     * ownerLazy, so they refer to one owner.
     */
    public final ViewModelLazy viewModel;

    static {
        defaultValue = 0;
    }

    public FoldersFragment() {
        // BaseFragment receives the inflater it uses to create this.binding.
        super(FoldersBindingInflater.INSTANCE, 7);
        n1_2 ownerProducer = new n1_2(this, 10);
        Lazy ownerLazy = com.bumptech.glide.d_2.r(new ValueProvider(ownerProducer, 10));
        this.viewModel = com.google.android.play.core.appupdate.b_2.g(this, KClassFactory.getOrCreateKotlinClass(AppViewModel.class), new ViewModelStoreLambda(ownerLazy, 9), new ViewModelFactoryLambda(ownerLazy, 9), new CreationExtrasProvider(this, ownerLazy, 9));
    }

    /**
     * Called from onResume. It passes the progress-bar and no-data views to two helper calls with
     * true. It then runs a FolderLoadBlock for the current contentType through c_2.U, on a value
     * derived from the view model.
     */
    public final void loadFolders() {
        ViewBinding binding = this.binding;
        CoreUtils.checkNotNull(binding);
        LinearLayout llFolderAudioProgressBar = (LinearLayout) ((FragmentFoldersBinding) binding).includeProgressBar.llProgressBar;
        com.bumptech.glide.c_2.o0(llFolderAudioProgressBar, true);
        ViewBinding binding2 = this.binding;
        CoreUtils.checkNotNull(binding2);
        LinearLayout llFolderAudioNodata = (LinearLayout) ((FragmentFoldersBinding) binding2).includeNoDataLayout.llNoData;
        com.bumptech.glide.c_2.L(llFolderAudioNodata, true);
        AppViewModel appViewModelOfViewModel = (AppViewModel) this.viewModel.getValue();
        String type = this.contentType;
        CoreUtils.checkParameterNotNull(type, "type");
        com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(appViewModelOfViewModel), new FolderLoadBlock(appViewModelOfViewModel, type, null));
    }

    public final void setupRecyclerView() {
        Context context = getContext();
        // Does nothing at all when the fragment has no context, leaving the old adapter in place.
        if (context != null) {
            SharedPreferences sharedPreferences = com.google.android.play.core.appupdate.b_2.b;
            // Missing preferences count as 0, the list layout; any other stored value picks the
            // grid.
            if ((sharedPreferences != null ? sharedPreferences.getInt("folderviewtype", 0) : 0) == 0) {
                ViewBinding binding = this.binding;
                CoreUtils.checkNotNull(binding);
                RecyclerView recyclerView = ((FragmentFoldersBinding) binding).recyclerView;
                if (recyclerView != null) {
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                }
            } else {
                // one extra column for every 180dp of screen width
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                // The cast truncates: 1080 px at density 2.625 is about 411dp, and 411 / 180 gives
                // 2.
                int columnCount = (int) (displayMetrics.widthPixels / displayMetrics.density / 180);
                ViewBinding b = this.binding;
                CoreUtils.checkNotNull(b);
                RecyclerView triedTapWaalaRecyclerViewii = ((FragmentFoldersBinding) b).recyclerView;
                if (triedTapWaalaRecyclerViewii != null) {
                    getContext();
                    // Adding 1 keeps the span count at 1 or more even below 180dp, so the example
                    // above gets 3 columns.
                    triedTapWaalaRecyclerViewii.setLayoutManager(new GridLayoutManager(context, columnCount + 1));
                }
            }
            ViewBinding B = this.binding;
            CoreUtils.checkNotNull(B);
            FragmentFoldersBinding binding2 = (FragmentFoldersBinding) B;
            ViewBinding b2 = this.binding;
            CoreUtils.checkNotNull(b2);
            RecyclerUtils.configure(((FragmentFoldersBinding) b2).recyclerView);
            ArrayList mutableList = this.items;
            String type = this.contentType;
            if (mutableList == null) {
                mutableList = new ArrayList();
            }
            // The context is cast to HiltContextWrapper, so any other context type throws
            // ClassCastException here. A new adapter replaces the old one on each call.
            this.adapter = new FolderAdapter((HiltContextWrapper) context, mutableList, type);
            ViewBinding b3 = this.binding;
            CoreUtils.checkNotNull(b3);
            RecyclerView triedTapWaalaRecyclerViewiii = ((FragmentFoldersBinding) b3).recyclerView;
            if (triedTapWaalaRecyclerViewiii != null) {
                triedTapWaalaRecyclerViewiii.setAdapter(this.adapter);
            }
        }
    }

    /**
     * Reads the same "folderviewtype" value as setupRecyclerView, so icons and layout match only
     * when both run after that value changes.
     */
    public final void updateViewTypeIcons() {
        ViewBinding b = this.binding;
        CoreUtils.checkNotNull(b);
        AppBarBinding folderAppBar = ((FragmentFoldersBinding) b).includeAppBar;
        LinearLayout llFolderRightIconContainer = (LinearLayout) folderAppBar.llFolderRightIconContainer;
        if (llFolderRightIconContainer != null) {
            com.bumptech.glide.c_2.o0(llFolderRightIconContainer, true);
        }
        SharedPreferences sharedPreferences = com.google.android.play.core.appupdate.b_2.b;
        int viewType = sharedPreferences != null ? sharedPreferences.getInt("folderviewtype", 0) : 0;
        ImageView folderViewTypeList = folderAppBar.ivFolderViewTypeList;
        ImageView folderViewTypeGrid = folderAppBar.ivFolderViewTypeGrid;
        // In mode 0 the grid icon goes to o0 and the list icon to L; in any other mode the roles
        // are swapped. Null icons are skipped.
        if (viewType == 0) {
            if (folderViewTypeGrid != null) {
                com.bumptech.glide.c_2.o0(folderViewTypeGrid, true);
            }
            if (folderViewTypeList != null) {
                com.bumptech.glide.c_2.L(folderViewTypeList, true);
            }
        } else {
            if (folderViewTypeGrid != null) {
                com.bumptech.glide.c_2.L(folderViewTypeGrid, true);
            }
            if (folderViewTypeList != null) {
                com.bumptech.glide.c_2.o0(folderViewTypeList, true);
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        String string;
        super.onCreate(bundle);
        // A saved "type", written by onSaveInstanceState, wins. Arguments are read only when there
        // is no saved state.
        String string2 = "type_video";
        // A saved bundle with no "type" falls back to "type_video"; the arguments are not
        // consulted in that case.
        if (bundle != null) {
            string = bundle.getString("type");
            if (string != null) {
                string2 = string;
            }
        } else {
            BaseBundle args = getArguments();
            if (args != null) {
                string = args.getString("type");
                if (string != null) {
                    string2 = string;
                }
            }
        }
        this.contentType = string2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from another screen, so the folder list is
        // requested again each time.
        loadFolders();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the type lets onCreate restore it after recreation, ahead of whatever the
        // arguments hold.
        outState.putString("type", this.contentType);
    }

    /**
     * Each FolderClickListener gets this fragment and a distinct index from 0 to 4. The list,
     * grid, search, back and close icons are used without a null check, unlike the sort icon and
     * the search field.
     */
    @Override
    public final void setClickListeners() {
        ViewBinding b = this.binding;
        CoreUtils.checkNotNull(b);
        AppBarBinding folderAppBar = ((FragmentFoldersBinding) b).includeAppBar;
        folderAppBar.ivFolderViewTypeList.setOnClickListener(new FolderClickListener(this, 0));
        folderAppBar.ivFolderViewTypeGrid.setOnClickListener(new FolderClickListener(this, 1));
        ((ImageView) folderAppBar.ivFolderSearch).setOnClickListener(new FolderClickListener(this, 2));
        folderAppBar.ivFolderBack.setOnClickListener(new FolderClickListener(this, 3));
        folderAppBar.ivFolderSearchClose.setOnClickListener(new SearchClickListener(folderAppBar, 1));
        View ivFolderSort = (ImageView) folderAppBar.ivFolderSort;
        if (ivFolderSort != null) {
            ivFolderSort.setOnClickListener(new FolderClickListener(this, 4));
        }
        TextView editText = (EditText) folderAppBar.etFolderSearch;
        if (editText != null) {
            // Text changes in the search field go to a y2_2 watcher bound to this fragment.
            editText.addTextChangedListener(new y2_2(this, 4));
        }
    }

    @Override
    public final void observeViewModel() {
        AppViewModel appViewModel = (AppViewModel) this.viewModel.getValue();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The observer forwards folder updates to a CallbackDispatcher bound to this fragment.
        LiveDataObserver observer = new LiveDataObserver(19, new CallbackDispatcher(this, 9));
        // Tied to the view lifecycle, so the observer stops with the view and a re-created view
        // registers a new one.
        appViewModel.folders.observe(viewLifecycleOwner, observer);
    }

    @Override
    public final void setupViews() {
        ViewBinding b = this.binding;
        CoreUtils.checkNotNull(b);
        FragmentFoldersBinding binding = (FragmentFoldersBinding) b;
        ViewBinding b2 = this.binding;
        CoreUtils.checkNotNull(b2);
        ((FragmentFoldersBinding) b2).includeAppBar.tvFolderTitle.setText(CoreUtils.areEqual(this.contentType, "type_video") ? getResources().getString(R.string.videos) : getString(R.string.audio));
        DispatchAdapter dispatchAdapter = new DispatchAdapter(this, 4);
        // Pull-to-refresh is handled by a DispatchAdapter bound to this fragment.
        binding.swipeRefreshLayout.setOnRefreshListener(dispatchAdapter);
        updateViewTypeIcons();
        Context context = requireContext();
        ViewBinding b3 = this.binding;
        CoreUtils.checkNotNull(b3);
        // Passes the no-data image and the required context to g0; requireContext throws if the
        // fragment is detached.
        com.bumptech.glide.c_2.g0((ImageView) ((FragmentFoldersBinding) b3).includeNoDataLayout.ivNoData, context);
    }
}
