/*
 * Shows a recordings or downloads list, chosen by the intent action, under a search app bar with
 * list and grid toggles. setupViews picks the type and title, and loads at once only if
 * AppUtils.requestStoragePermissions returns true; otherwise onRequestPermissionsResult starts the
 * load after it reports success. loadRecordings launches a RecordingsTask on the shared
 * AppViewModel for that type. refreshList turns the recordings field into a VideoDetailAdapter,
 * laid out as a grid or list by the saved videodetailviewtype preference. The adapter field is
 * shared with resetSearch, which clears its filter.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.content.SharedPreferences;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.y2_2;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import results.ResultCallback;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.RecordingBinding;
import app.ui.binding.SearchAppbarBinding;

import app.ui.ActivityEventHandler;
import app.ui.BaseActivity2;
import ui.ExtrasProducer;
import app.ui.RecordingBindingInflater;
import ui.RecordingClickListener;
import ui.SearchAppbarClickListener;
import ui.ActivityProducer;

import java.util.ArrayList;
import java.util.Collection;

import app.util3.app.CoreUtils;

import app.iptv.permission.app.AppUtils;

import app.videolist.VideoDetailAdapter;

import recycler.RecyclerUtils;

import tasks.RecordingsTask;

public final class RecordingActivity extends BaseActivity2 {
    public static final int NONE = 0;
    public VideoDetailAdapter adapter;
    /**
     * Items shown by refreshList; null or empty makes it show the empty state instead of building
     * an adapter.
     */
    public ArrayList recordings;
    /**
     * Recording type sent to RecordingsTask; overwritten from the intent action in setupViews, and
     * only the exact value Downloads switches the title to the download string.
     */
    public String type = "Recording";
    /**
     * Resolved on first getValue and cached; per the ViewModelLazy signature, the two
     * ActivityProducer arguments supply the store and the factory, and ExtrasProducer supplies the
     * creation extras.
     */
    public final ViewModelLazy viewModel;
    public final ActivityResultLauncher permissionLauncher;

    public RecordingActivity() {
        super(14, RecordingBindingInflater.INSTANCE);
        this.viewModel = new ViewModelLazy(KClassFactory.create(AppViewModel.class), new ActivityProducer(this, 27), new ActivityProducer(this, 26), new ExtrasProducer(this, 13));

        // AndroidX requires registering for activity results before the activity is started, so
        // the launcher is created in the constructor and kept in a final field for
        // onRequestPermissionsResult.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 29));
        CoreUtils.checkNotNullWithSuffix(launcher, "this.registerForActivity\u2026mission()\n        }\n    }");
        this.permissionLauncher = launcher;
    }

    @Override
    public final void setupObservers() {
    }

    @Override
    public final void setupViews() {
        String action = getIntent().getAction();
        // A missing action falls back to Recording, so type is never null when loadRecordings
        // checks it.
        if (action == null) {
            action = "Recording";
        }
        this.type = action;

        setupViewToggle();

        SearchAppbarBinding searchBinding = ((RecordingBinding) getBinding()).searchBinding;
        searchBinding.tvTitle.setText(getString(CoreUtils.areEqual(this.type, "Downloads") ? R.string.download : R.string.recording));

        RecordingClickListener backListener = new RecordingClickListener(this, 0);
        searchBinding.ivBack.setOnClickListener(backListener);

        c_2.L((LinearLayout) ((RecordingBinding) getBinding()).loadingBinding.content, true);

        // When this returns false the list is not loaded here; loading then depends on
        // onRequestPermissionsResult reporting success.
        if (AppUtils.requestStoragePermissions(this)) {
            loadRecordings();
        }
    }

    public final void loadRecordings() {
        c_2.o0((LinearLayout) ((RecordingBinding) getBinding()).loadingBinding.content, true);
        ViewModelLazy lazyViewModel = this.viewModel;
        c_2.X(((AppViewModel) lazyViewModel.getValue()).videoList, this, new ActivityEventHandler(this, 1));
        AppViewModel appViewModel = (AppViewModel) lazyViewModel.getValue();
        String recordingType = this.type;
        CoreUtils.checkParameterNotNull(recordingType, "type");
        // The task is built from the view model instance taken from the lazy holder and the
        // current type string; later changes to type do not reach a task already built.
        c_2.U(d_2.o(appViewModel), new RecordingsTask(appViewModel, recordingType, null));
    }

    /**
     * Returns the bar to its normal state: appBar VISIBLE (0), search bar GONE (8), the adapter
     * filter run with an empty query and the search text cleared. Before refreshList has built an
     * adapter, only the view changes happen.
     */
    public final void resetSearch() {
        SearchAppbarBinding searchBinding = ((RecordingBinding) getBinding()).searchBinding;
        searchBinding.appBar.setVisibility(0);
        ((RelativeLayout) searchBinding.rlSearchAppbar).setVisibility(8);
        VideoDetailAdapter currentAdapter = this.adapter;
        if (currentAdapter != null && currentAdapter != null) {
            currentAdapter.getFilter().filter("");
        }
        ((EditText) searchBinding.searchView).setText("");
    }

    /**
     * hasData goes to both the recycler call and the no-data container call, and the no-data image
     * call runs only when hasData is false; the loading layout call gets true whatever the flag.
     */
    public final void setListState(boolean hasData) {
        RecordingBinding binding = (RecordingBinding) getBinding();
        c_2.L((LinearLayout) binding.loadingBinding.content, true);
        c_2.o0(binding.recyclerView, hasData);
        IncludeLayoutBinding noData = binding.noDataBinding;
        c_2.L((LinearLayout) noData.container, hasData);
        if (!hasData) {
            c_2.g0((ImageView) noData.imageView, this);
        }
    }

    public final void refreshList() {
        RecordingBinding binding = (RecordingBinding) getBinding();
        Collection items = this.recordings;
        // A null or empty recordings list goes to the empty state without touching the layout
        // manager or adapter.
        if (items != null && !items.isEmpty()) {
            setListState(true);
            RecyclerView recycler = binding.recyclerView;
            RecyclerView.LayoutManager layoutManager;
            SharedPreferences prefs = b_2.b;
            // Missing preferences count as list mode, matching setupViewToggle.
            boolean isGrid = prefs != null && prefs.getBoolean("videodetailviewtype", false);
            if (isGrid) {
                // one column per 180dp of screen width, plus one
                DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                int screenWidthDp = (int) (displayMetrics.widthPixels / displayMetrics.density);
                // E.g. 1080 px at density 3.0 gives 360 dp, and 360 / 180 = 2, so 3 columns.
                // Anything under 180 dp still gets 1 column, which keeps the span count at least
                // one, as GridLayoutManager needs.
                int numberOfColumns = (screenWidthDp / 180) + 1;
                layoutManager = new GridLayoutManager(this, numberOfColumns);
            } else {
                // Orientation 1 is vertical, not reversed.
                layoutManager = new LinearLayoutManager(this, 1, false);
            }
            recycler.setLayoutManager(layoutManager);
            RecyclerUtils.configure(recycler);

            ArrayList list = this.recordings;
            CoreUtils.checkNotNull(list);

            ArrayList activityList = list;
            // A new adapter over the same list is made on each refresh and stored, so resetSearch
            // filters the one on screen.
            VideoDetailAdapter newAdapter = new VideoDetailAdapter(this,
                    activityList, "video");

            this.adapter = newAdapter;
            recycler.setAdapter(newAdapter);
        } else {
            setListState(false);
        }
    }

    /**
     * Shows only the icon of the mode that is not active. In list mode (preference false or
     * absent) the grid icon is VISIBLE and the list icon GONE; grid mode is the reverse.
     */
    public final void setupViewToggle() {
        SearchAppbarBinding searchBinding = ((RecordingBinding) getBinding()).searchBinding;
        ((LinearLayout) searchBinding.innerLayout).setVisibility(0);
        SharedPreferences prefs = b_2.b;
        boolean isGridView = prefs != null ? prefs.getBoolean("videodetailviewtype", false) : false;

        ImageView listView = searchBinding.ivListView;
        ImageView gridView = searchBinding.ivGridView;
        if (!isGridView) {
            gridView.setVisibility(0);
            listView.setVisibility(8);
        } else {
            gridView.setVisibility(8);
            listView.setVisibility(0);
        }

        ((EditText) searchBinding.searchView).addTextChangedListener(new y2_2(this, 1));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        CoreUtils.checkParameterNotNull(permissions, "permissions");
        CoreUtils.checkParameterNotNull(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result launcher is passed along, and the list loads only when AppUtils reports true,
        // mirroring the check in setupViews.
        boolean result = AppUtils.onPermissionResult(requestCode, permissions, grantResults, this, this.permissionLauncher);
        if (result) {
            loadRecordings();
        }
    }

    @Override
    public final void setupListeners() {
        SearchAppbarBinding searchBinding = ((RecordingBinding) getBinding()).searchBinding;

        searchBinding.ivListView.setOnClickListener(new RecordingClickListener(this, 1));

        RecordingClickListener gridListener = new RecordingClickListener(this, 2);
        searchBinding.ivGridView.setOnClickListener(gridListener);

        // ivBack already got RecordingClickListener code 0 in setupViews; a view keeps one click
        // listener, so whichever assignment runs last is the one in effect.
        RecordingClickListener backListener = new RecordingClickListener(this, 3);
        searchBinding.ivBack.setOnClickListener(backListener);

        ((ImageView) searchBinding.ivSearchCancel).setOnClickListener(new RecordingClickListener(this, 4));

        RecordingClickListener searchListener = new RecordingClickListener(this, 5);
        searchBinding.ivSearch.setOnClickListener(searchListener);

        // Unlike the other buttons, delete-all is handled by a listener bound to the search
        // binding, not to the activity.
        SearchAppbarClickListener deleteAllListener = new SearchAppbarClickListener(searchBinding, 0);
        searchBinding.ivDeleteAll.setOnClickListener(deleteAllListener);

        ((ImageView) searchBinding.ivSort).setOnClickListener(new RecordingClickListener(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecordingBinding rb = (RecordingBinding) getBinding();
        // The ad view is set up again on every resume, not once.
        setupAdView((RelativeLayout) rb.adBinding.container, (RelativeLayout) rb.adBinding.innerLayout);
    }
}
