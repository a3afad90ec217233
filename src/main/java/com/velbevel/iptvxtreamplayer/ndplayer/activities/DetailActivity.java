/*
 * Shows the items of one folder, chosen by a FolderModel passed in the launching intent under
 * "model", with an app bar that offers grid/list switching, text search, sorting and back.
 * setupIntentData copies the model's type and folder id into fields. loadFolderVideos later hands
 * those fields to a FolderVideosLoader built around the shared AppViewModel, whose mediaLiveData
 * setupObservers watches. loadFolderVideos reads the fields at call time, so they must be set
 * before onResume triggers the first load for the right folder to appear. The grid/list choice is
 * kept in shared preferences under "videodetailviewtype" and is re-read whenever the toggle
 * buttons are redrawn.
 */
package com.velbevel.iptvxtreamplayer.ndplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.y2_2;
import androidx.lifecycle.ViewModelLazy;

import app.reflect.KClassFactory;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;
import com.velbevel.iptvxtreamplayer.ndplayer.viewmodels.AppViewModel;
import com.google.android.play.core.appupdate.b_2;

import app.ui.binding.DetailBinding;
import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.SearchAppbarBinding;

import ui.ExtrasProducer;
import ui.ActivityProducer;
import app.ui.BaseActivity2;
import ui.CallbackDispatcher;
import app.ui.LiveDataObserver;

import java.util.ArrayList;

import app.main.DetailBindingInflater;

import app.util3.app.CoreUtils;

import app.videolist.VideoDetailAdapter;


import tasks.FolderVideosLoader;

import org.jetbrains.annotations.NotNull;

public final class DetailActivity extends BaseActivity2 implements View.OnClickListener {

    public ArrayList fileList;
    public VideoDetailAdapter adapter;
    public int position;
    /**
     * Stays empty until setupIntentData finds a model in the intent, and loadFolderVideos passes
     * it as is, so a launch without a model loads with an empty folder id.
     */
    public String folderId = "";
    /**
     * Default used when the intent carries no model; otherwise it is replaced by
     * FolderModel.getType and passed to the loader alongside folderId.
     */
    public String type = "type_video";
    /**
     * Resolved and cached on the first getValue call, so setupObservers and loadFolderVideos work
     * on the same AppViewModel instance.
     */
    public final ViewModelLazy viewModel;

    @Override
    public void onClick(@NotNull View view) {
        CoreUtils.checkParameterNotNull(view, "view");
        DetailBinding bind = (DetailBinding) getBinding();
        SearchAppbarBinding appbar = bind.includeAppbar;
        // Each branch returns on its own; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.ivGridView:
                // The flag is written and then applied under two separate null checks; with no
                // editor nothing is stored, and the redraw below reads the old or default value.
                SharedPreferences.Editor editor = b_2.c;
                if (editor != null) {
                    editor.putBoolean("videodetailviewtype", true);
                }
                SharedPreferences.Editor editor2 = b_2.c;
                if (editor2 != null) {
                    editor2.apply();
                }
                // Redraws the toggle buttons from the stored flag and reloads the folder through
                // the progress path.
                setupViewToggleAndSearch();
                loadFolderVideos();
                return;
            case R.id.ivListView:
                // Mirror of the grid case, storing false instead of true.
                SharedPreferences.Editor editor3 = b_2.c;
                if (editor3 != null) {
                    editor3.putBoolean("videodetailviewtype", false);
                }
                SharedPreferences.Editor editor4 = b_2.c;
                if (editor4 != null) {
                    editor4.apply();
                }
                setupViewToggleAndSearch();
                loadFolderVideos();
                return;
            case R.id.ivSearch:
                // ivSearch and ivSearchCancel call the same pair of helpers on the app bar and
                // search bar in opposite ways.
                c_2.L(appbar.appBar, true);
                c_2.o0((RelativeLayout) appbar.rlSearchAppbar, true);
                return;
            case R.id.ivSearchCancel:
                c_2.o0(appbar.appBar, true);
                c_2.L((RelativeLayout) appbar.rlSearchAppbar, true);
                // The adapter can still be null before the first load; in that case the filter
                // step is skipped and only the search text is cleared.
                VideoDetailAdapter it = this.adapter;
                if (it != null) {
                    it.getFilter().filter("");
                }
                ((EditText) appbar.searchView).setText("");
                return;
            case R.id.ivSort:
                SharedPreferences sharedPreferences = b_2.b;
                // The stored sort index, 0 when preferences are missing or nothing was saved, is
                // handed to b_2.U together with a callback bound to this activity.
                b_2.U(this, sharedPreferences != null ? sharedPreferences.getInt("videodetailsort", 0) : 0, new CallbackDispatcher(this, 1));
                return;
            case R.id.ivBack:
                // Going through the dispatcher lets any enabled back callbacks run before the
                // default back behaviour.
                getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                return;
        }
    }

    @Override
    public final void setupListeners() {
        SearchAppbarBinding appbar = ((DetailBinding) getBinding()).includeAppbar;
        appbar.ivListView.setOnClickListener(this);
        appbar.ivGridView.setOnClickListener(this);
        appbar.ivBack.setOnClickListener(this);
        ((ImageView) appbar.ivSearchCancel).setOnClickListener(this);
        appbar.ivSearch.setOnClickListener(this);
        ((ImageView) appbar.ivSort).setOnClickListener(this);
    }

    /**
     * Called from setupIntentData and after each grid/list click; each call adds one more text
     * watcher to the search field.
     */
    public final void setupViewToggleAndSearch() {
        SearchAppbarBinding appbar = ((DetailBinding) getBinding()).includeAppbar;
        LinearLayout linearLayout = (LinearLayout) appbar.innerLayout;
        c_2.o0((View) linearLayout, true);
        Boolean present = Boolean.valueOf(false);
        SharedPreferences sharedPreferences2 = b_2.b;
        // true is written by the grid button and false by the list button; with no preferences or
        // no stored value the result is false, so a first launch takes the first branch below.
        present = sharedPreferences2 != null ? Boolean.valueOf(sharedPreferences2.getBoolean("videodetailviewtype", false)) : present;
        ImageView imageView = appbar.ivGridView;
        ImageView imageView2 = appbar.ivListView;
        // Only the button that switches to the other view mode is shown
        if (!present.booleanValue()) {
            c_2.o0(imageView, true);
            c_2.L(imageView2, true);
        } else {
            c_2.L(imageView, true);
            c_2.o0(imageView2, true);
        }
        EditText editText = (EditText) appbar.searchView;
        editText.addTextChangedListener(new y2_2(this, 3));
    }

    /**
     * The recycler gets shouldShow and the empty layout its negation, so the two are always
     * switched opposite ways; the empty image is set only when shouldShow is false.
     */
    public final void updateViews(boolean shouldShow) {
        DetailBinding bind = (DetailBinding) getBinding();

        IncludeLayoutBinding includeEmpty = bind.includeNoData;

        c_2.o0(bind.recyclerView, shouldShow);

        LinearLayout linearEmpty = (LinearLayout) includeEmpty.linearEmpty;
        c_2.o0((View) linearEmpty, !shouldShow);

        if (!shouldShow) {
            ImageView imageEmpty = (ImageView) includeEmpty.ivEmpty;
            imageEmpty.setImageResource(R.drawable.sorrygif);
        }
    }

    @Override
    public final void setupObservers() {
        // With the activity as lifecycle owner, updates reach the observer only while the screen
        // is started, and the observer is removed when the activity is destroyed.
        AppViewModel appViewModel = (AppViewModel) viewModel.getValue();
        dispatch.app.CallbackDispatcher callback = new dispatch.app.CallbackDispatcher(this, 8);
        LiveDataObserver observer = new LiveDataObserver(18, callback);
        appViewModel.mediaLiveData.observe(this, observer);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from another screen fetches the folder again.
        loadFolderVideos();
    }

    public final void loadFolderVideos() {
        DetailBinding bind = (DetailBinding) getBinding();


        LinearLayout linearProgress = (LinearLayout) bind.includeProgress.linearProgress;
        LinearLayout linearEmpty = (LinearLayout) bind.includeNoData.linearEmpty;

        c_2.o0((View) linearProgress, true);
        c_2.L((View) linearEmpty, true);

        AppViewModel appViewModel = (AppViewModel) viewModel.getValue();
        String type = this.type;
        String folderID = this.folderId;
        // The loader receives the view model plus the type and folderId current at this moment.
        c_2.U(d_2.o(appViewModel), new FolderVideosLoader(appViewModel, type, folderID, null));
    }

    @Override
    public final void setupIntentData() {
        Intent intent = getIntent();
        FolderModel model = null;
        // One branch uses the typed two-argument getParcelableExtra, an overload that only exists
        // from API level 33; the other uses the older untyped form.
        if (b_2.B()) {
            model = intent.getParcelableExtra("model", FolderModel.class);
        } else {
            model = intent.getParcelableExtra("model");
        }
        // Without a model, type and folderId keep their defaults and the title text is left
        // unchanged.
        if (model != null) {
            String type2 = model.getType();
            this.type = type2;
            TextView textView = ((DetailBinding) getBinding()).includeAppbar.tvTitle;
            textView.setText(model.getFolderName());
            String folderId2 = model.getFolderId();
            this.folderId = folderId2;
        }
        // Runs whether or not a model was found.
        setupViewToggleAndSearch();
        setupToolbar(((DetailBinding) getBinding()).toolbar, null);
    }

    public DetailActivity() {
        // ViewModelLazy takes the view model class, store producer, factory producer and extras
        // producer in that order; nothing is created until viewModel.getValue is first called.
        super(17, DetailBindingInflater.INSTANCE);
        ActivityProducer factoryProducer = new ActivityProducer(this, 2);
        viewModel = new ViewModelLazy(KClassFactory.classOf(AppViewModel.class), new ActivityProducer(this, 3), factoryProducer, new ExtrasProducer(this, 16));
    }
}
