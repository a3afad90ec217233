/*
 * Shows the contents of one folder passed in the "model" intent extra, loads its items through the
 * shared AppViewModel, and lets the user switch between list and grid display, search and sort.
 * showAppInfo copies the folder's type and id into fields, then sets up the view-type buttons and
 * the recycler. onResume and the two view-type buttons call loadFolderData, which launches
 * LoadFoldersAction asynchronously. Results come back through the secondState observer registered
 * in observeViewModel. The list/grid choice and the sort option are stored in AppPrefs under
 * "videodetailviewtype" and "videodetailsort".
 */
package com.velbevel.ndplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.y2_2;
import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.d_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.ndplayer.models.FolderModel;
import com.velbevel.ndplayer.viewmodels.AppViewModel;

import dc.AppUtils;
import dc.ViewExtensionsKt;

import e8.SortCallback;

import java.util.ArrayList;

import k8.DetailBindingInflater;

import l8.FolderAdapter;

import org.jetbrains.annotations.NotNull;

import s8.LoadFoldersAction;

import t0.ObserverAction;

import w6.DetailBinding;
import w6.DetailContentBinding;
import w6.EmptyStateBinding;

import wf.KClassFactory;

import x6.ActivityLambda;
import x6.BaseViewBindingActivity;
import x6.LiveDataObserver;
import x6.ViewModelFactoryLambda;

import yc.AppPrefs;

public final class DetailActivity extends BaseViewBindingActivity implements View.OnClickListener {

    /**
     * These defaults keep the not-null checks in loadFolderData passing when the intent has no
     * "model" extra. showAppInfo overwrites both when a folder is present.
     */
    public String folderId = "";
    public String type = "type_video";
    /**
     * In the shown code this is read only by the search-cancel handler, which skips filtering
     * while it is still null.
     */
    public FolderAdapter adapter;
    public final ViewModelLazy viewModel;
    public int sortOption;
    public ArrayList folderItems;

    public DetailActivity() {
        super(16, DetailBindingInflater.i);
        ViewModelFactoryLambda factoryProducer = new ViewModelFactoryLambda(this, 8);
        // ViewModelLazy builds the view model on the first getValue(), which here happens in
        // loadFolderData or observeViewModel.
        this.viewModel = new ViewModelLazy(KClassFactory.kotlinClassOf(AppViewModel.class), new ViewModelFactoryLambda(this, 9), factoryProducer, new ActivityLambda(this, 19));
    }

    /**
     * The folder list and the empty layout are toggled in opposite directions. The sorry image is
     * set only when isEmpty is true.
     */
    public final void updateEmptyState(boolean isEmpty) {
        DetailBinding binding = (DetailBinding) getBinding();
        ViewExtensionsKt.setVisible(binding.folderList, !isEmpty);
        EmptyStateBinding emptyState = binding.emptyState;
        ViewExtensionsKt.setGone(emptyState.emptyLayout, !isEmpty);
        if (isEmpty) {
            emptyState.ivEmpty.setImageResource(R.drawable.sorrygif);
        }
    }

    public final void setupViewType() {
        DetailBinding binding = (DetailBinding) getBinding();
        DetailContentBinding contentBinding = binding.content;
        ViewExtensionsKt.setVisible((LinearLayout) contentBinding.llContent, true);
        SharedPreferences prefs = AppPrefs.prefs;
        // A null prefs object is treated as list view, the same as the stored default of false.
        boolean isGridView = prefs != null ? prefs.getBoolean("videodetailviewtype", false) : false;

        // Only the button that switches to the other view type is shown
        ImageView ivListView = contentBinding.ivListView;
        ImageView ivGridView = contentBinding.ivGridView;
        if (!isGridView) {
            ViewExtensionsKt.setVisible(ivGridView, true);
            ViewExtensionsKt.setGone(ivListView, true);
        } else {
            ViewExtensionsKt.setGone(ivGridView, true);
            ViewExtensionsKt.setVisible(ivListView, true);
        }

        EditText etSearch = (EditText) contentBinding.etSearch;
        etSearch.addTextChangedListener(new y2_2(2, this));
    }

    public final void loadFolderData() {
        // The loader is shown and the empty state hidden before the request is launched.
        ViewExtensionsKt.setVisible((LinearLayout) ((DetailBinding) getBinding()).loading.loadingLayout, true);
        ViewExtensionsKt.setGone(((DetailBinding) getBinding()).emptyState.emptyLayout, true);
        AppViewModel appViewModel = (AppViewModel) viewModel.getValue();
        String type = this.type;
        String folderId = this.folderId;
        // These values pass the checks unless FolderModel returned null for its type or id.
        AppUtils.checkNotNullParam(type, "type");
        AppUtils.checkNotNullParam(folderId, "folderID");

        // The load runs through AppUtils.launchInScope, so this method returns before any data
        // arrives. Results reach the screen only through the secondState observer.
        AppUtils.launchInScope(d_2.M(appViewModel), new LoadFoldersAction(appViewModel, type, folderId, null));
    }

    @Override
    public final void setupToolbar() {
        DetailBinding binding = (DetailBinding) getBinding();
        DetailContentBinding contentBinding = binding.content;

        // All six controls share this activity as their listener, and onClick tells them apart by
        // view id.
        contentBinding.ivListView.setOnClickListener(this);
        contentBinding.ivGridView.setOnClickListener(this);
        contentBinding.ivBack.setOnClickListener(this);
        ((ImageView) contentBinding.ivSearch).setOnClickListener(this);
        contentBinding.ivSearchCancel.setOnClickListener(this);
        ((ImageView) contentBinding.ivSort).setOnClickListener(this);
    }

    @Override
    public final void observeViewModel() {
        ((AppViewModel) viewModel.getValue()).secondState.observe(
            this,
            new LiveDataObserver(26, (new ObserverAction(11, this)))
        );
    }

    @Override
    public final void showAppInfo() {
        Intent intent = getIntent();
        // If the extra is missing, type and folderId keep their defaults and the title is left
        // unset.
        FolderModel folder = intent.getParcelableExtra("model");

        if (folder != null) {
            type = folder.getType();
            ((DetailBinding) getBinding()).content.tvTitle.setText(folder.getFolderName());
            folderId = folder.getFolderId();
        }

        setupViewType();
        setupRecyclerView(((DetailBinding) getBinding()).rvFolders, null);
    }

    @Override
    public void onClick(@NotNull View view) {
        AppUtils.checkNotNullParam(view, "view");
        DetailBinding binding = (DetailBinding) getBinding();
        int viewId = view.getId();

        DetailContentBinding contentBinding = binding.content;

        // If the editor is null, nothing is stored, and setupViewType, which reads AppPrefs.prefs,
        // shows the same buttons as before.
        SharedPreferences.Editor editor = AppPrefs.prefsEditor;

        switch (viewId) {
            case R.id.ivListView:
                if (editor != null) editor.putBoolean("videodetailviewtype", false);
                // apply() updates the in-memory preferences at once, so the setupViewType call
                // that follows already reads the new value.
                if (editor != null) editor.apply();
                setupViewType();
                loadFolderData();
                break;

            case R.id.ivGridView:
                if (editor != null) editor.putBoolean("videodetailviewtype", true);
                if (editor != null) editor.apply();
                setupViewType();
                loadFolderData();
                break;

            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.ivSearch:
                // Search mode replaces the title bar with the search bar, and ivSearchCancel
                // reverses this.
                ViewExtensionsKt.setGone(contentBinding.rlTitle, true);
                ViewExtensionsKt.setVisible((RelativeLayout) contentBinding.rlSearch, true);
                break;

            case R.id.ivSearchCancel:
                ViewExtensionsKt.setVisible(contentBinding.rlTitle, true);
                ViewExtensionsKt.setGone((RelativeLayout) contentBinding.rlSearch, true);
                // The filter is cleared with "" and the text field is emptied so the full list
                // comes back. The null check covers a cancel made before any adapter exists.
                if (this.adapter != null) {
                    this.adapter.getFilter().filter("");
                }
                ((EditText) contentBinding.etSearch).setText("");
                break;

            case R.id.ivSort:
                SharedPreferences prefs = AppPrefs.prefs;
                // The option falls back to 0 when prefs are missing or nothing is stored. It is
                // passed to the dialog as the current choice, and SortCallback receives the new
                // one.
                int currentSortOption = prefs != null ? prefs.getInt("videodetailsort", 0) : 0;
                AppUtils.showSortDialog(this, currentSortOption, new SortCallback(1, this));
                break;

            default:
                break;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The folder is reloaded on every resume, so the list is fetched again each time the user
        // comes back to this screen.
        loadFolderData();
    }
}
