/*
 * Shows the files of one folder in a RecyclerView, either as a linear list or as a grid, chosen by
 * a stored preference; it also offers search filtering and a sort choice. onCreate reads the
 * content type, folder name and folder path from the launching Intent, wires the toolbar icons to
 * onClick and calls setupToolbar. onResume then calls loadFiles, which runs a FileListLoader for
 * this activity. The loader's callback switches between the progress bar, the list and the no-data
 * view, and builds a FileAdapter over fileList. Changing the view type or the sort order writes to
 * AppPreferences and calls loadFiles again, so the list is rebuilt from scratch each time.
 */
package com.zenvizo.xtreamproiptv.ndplayer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.zenvizo.xtreamproiptv.ndplayer.models.FileModel;

import app.iptv.core.base.BaseActivity;
import app.iptv.core.common.ActivityUtils;
import app.iptv.core.ndplayer.adapters.FileAdapter;
import app.iptv.core.ndplayer.adapters.FileAdapter.FileAdapterFilter;
import app.iptv.core.ndplayer.callbacks.BackClickListener;
import app.iptv.core.ndplayer.callbacks.FileActionListener;
import app.iptv.core.ndplayer.callbacks.FileListLoader;
import app.iptv.core.ndplayer.listeners.SortListener;
import app.iptv.core.ndplayer.prefs.AppPreferences;
import app.iptv.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists the files of one folder, of the type passed in the intent.
 */
public final class DetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the entries the adapter is built from. loadFiles builds a list only when this
     * holds at least one entry, and otherwise shows the no-data view.
     */
    @Nullable
    public ArrayList<FileModel> fileList;
    /**
     * Takes the folder_path extra with a slash appended in onCreate.
     */
    @Nullable
    public String folderPathPrefix = "";
    @NotNull
    public String folderName = "";
    /**
     * Set from the "type" extra and handed to each new FileAdapter.
     */
    @NotNull
    public String contentType = "type_video";
    /**
     * Handed to each new layout manager built in loadFiles; it is 0 until assigned.
     */
    public int scrollPosition;
    public static final int defaultInt = 0;
    /**
     * Replaced on every successful load and null until the first one. The search watcher and the
     * cancel button therefore check it before filtering.
     */
    @Nullable
    public FileAdapter adapter;
    @Nullable
    public List<FileModel> filteredFileList;
    /**
     * The cache behind findCachedViewById, keyed by view id.
     */
    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    // Looks a view up by id once and keeps it for later calls
    @Override
    @Nullable
    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            View contentView = U().e(id);
            // A missing view is not stored, so the next call for the same id searches again
            // instead of returning a cached null.
            if (contentView == null) {
                view = null;
            } else {
                viewCache.put(id, contentView);
                view = contentView;
            }

        }
        return view;
    }

    /**
     * Ends the loading state. It hides the progress bar in both cases, then shows either the
     * RecyclerView or the no-data layout and hides the other. With false it also calls
     * loadNoDataGif on gifImage. Each view is null-checked, so any id absent from the layout is
     * simply skipped.
     */
    public final void showListOrEmpty(boolean isList) {
        LinearLayout contentView = (LinearLayout) findCachedViewById(R.id.ll_progress);
        if (contentView != null) {
            contentView.setVisibility(View.GONE);
        }
        if (isList) {
            RecyclerView contentView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (contentView2 != null) {
                contentView2.setVisibility(View.VISIBLE);
            }
            View contentView3 = findCachedViewById(R.id.includeNoDataLayout);
            if (contentView3 != null) {
                contentView3.setVisibility(View.GONE);
            }
        } else {
            View contentView4 = findCachedViewById(R.id.includeNoDataLayout);
            if (contentView4 != null) {
                contentView4.setVisibility(View.VISIBLE);
            }
            ActivityUtils.loadNoDataGif(this, (ImageView) findCachedViewById(R.id.gifImage));
            RecyclerView contentView5 = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (contentView5 != null) {
                contentView5.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the toolbar options and the icon for switching to the other layout. When
     * videodetailviewtype is false, or AppPreferences has no preferences, the list is in use and
     * the grid icon is shown; when it is true, the list icon is shown. It also attaches a watcher
     * that filters the current adapter on every text change.
     */
    public final void setupToolbar() {
        LinearLayout ll_toolbar_option = (LinearLayout) findCachedViewById(R.id.ll_toolbar_option);
        if (ll_toolbar_option != null) {
            ll_toolbar_option.setVisibility(View.VISIBLE);
        }
        if (AppPreferences.preferences != null ? !AppPreferences.preferences.getBoolean("videodetailviewtype", false) : true) {
            ImageView contentView2 = (ImageView) findCachedViewById(R.id.iv_grid_view);
            if (contentView2 != null) {
                contentView2.setVisibility(View.VISIBLE);
            }
            ImageView contentView3 = (ImageView) findCachedViewById(R.id.iv_list_view);
            if (contentView3 != null) {
                contentView3.setVisibility(View.GONE);
            }
        } else {
            ImageView contentView4 = (ImageView) findCachedViewById(R.id.iv_grid_view);
            if (contentView4 != null) {
                contentView4.setVisibility(View.GONE);
            }
            ImageView contentView5 = (ImageView) findCachedViewById(R.id.iv_list_view);
            if (contentView5 != null) {
                contentView5.setVisibility(View.VISIBLE);
            }
        }
        EditText et_search = (EditText) findCachedViewById(R.id.et_search);
        if (et_search != null) {
            et_search.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(@NotNull Editable editable) {
                }

                @Override
                public void beforeTextChanged(@NotNull CharSequence charSequence, int i, int i2, int i3) {
                }

                @Override
                public void onTextChanged(@NotNull CharSequence charSequence, int i, int i2, int i3) {
                    // Before the first load has built an adapter, typing in the search box filters
                    // nothing.
                    if (DetailActivity.this.adapter != null) {
                        FileAdapter adapter2 = DetailActivity.this.adapter;
                        if (adapter2 != null) {
                            new FileAdapterFilter(adapter2).filter(charSequence.toString());
                        }
                    }
                }
            });
        }
    }

    // Loads the files and shows them as a list or a grid
    public final void loadFiles() {

        // Wraps a FileListLoader for this activity and registers the callback below. Its first
        // method puts the screen into the loading state, and onNext picks the list, the grid or
        // the no-data view from the emitted flag. onError logs the error and shows no-data, and
        // onComplete hides the progress bar.
        new j.a.h.e.a.b_2<>(new FileListLoader(this)).d(j.a.i.a.a_4).a(j.a.e.a.a.a()).b(new j.a.c() {
            @Override
            public void b(@NotNull j.a.f.b_2 d) {
                // In the loading state the progress bar is visible and the list and the no-data
                // layout are hidden, until onNext, onError or onComplete changes them.
                LinearLayout contentView = (LinearLayout) findCachedViewById(R.id.ll_progress);
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                RecyclerView contentView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                if (contentView2 != null) {
                    contentView2.setVisibility(View.GONE);
                }
                View contentView3 = findCachedViewById(R.id.includeNoDataLayout);
                if (contentView3 != null) {
                    contentView3.setVisibility(View.GONE);
                }
            }

            @Override
            public void onComplete() {
                LinearLayout contentView = (LinearLayout) findCachedViewById(R.id.ll_progress);
                if (contentView != null) {
                    contentView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NotNull Throwable th) {
                th.printStackTrace();
                showListOrEmpty(false);
            }

            // The emitted value must be a non-null Boolean, or the cast or unboxing throws. Only
            // true together with a non-empty fileList gives the list or the grid. False, or true
            // with no files, gives the no-data view.
            @Override
            public void onNext(Object obj) {
                if ((Boolean) obj) {
                    showListOrEmpty(true);
                    if (fileList != null && !fileList.isEmpty()) {
                        RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
                        // Uses the same preference test as setupToolbar: false or absent
                        // preferences give a LinearLayoutManager, and true gives a
                        // GridLayoutManager.
                        if (AppPreferences.preferences != null ? !AppPreferences.preferences.getBoolean("videodetailviewtype", false) : true) {
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
                            RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                            if (recyclerView2 != null) {
                                recyclerView2.setLayoutManager(linearLayoutManager);
                            }
                            linearLayoutManager.y = true;
                            linearLayoutManager.U0(scrollPosition);
                        } else {
                            // Example: 1080 pixels wide at density 2.625 is about 411 dp, and 411
                            // / 180 truncates to 2, plus one gives 3 columns. 1920 pixels at
                            // density 2.0 is 960 dp, which gives 5 + 1 = 6 columns.
                            DisplayMetrics displayMetrics = DetailActivity.this.getResources().getDisplayMetrics();
                            // One column per 180dp of screen width, plus one
                            int i = (int) (((float) (displayMetrics.widthPixels / displayMetrics.density)) / ((float) 180)) + 1;
                            GridLayoutManager linearLayoutManager2 = new GridLayoutManager(DetailActivity.this, i);
                            RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                            if (recyclerView3 != null) {
                                recyclerView3.setLayoutManager(linearLayoutManager2);
                            }
                            linearLayoutManager2.y = true;
                            linearLayoutManager2.U0(scrollPosition);
                        }
                        if (recyclerView != null) {
                            AppUtils.setupRecyclerView((RecyclerView) findCachedViewById(R.id.recyclerView), 1);
                        }
                        ArrayList<FileModel> files = fileList;
                        String type = contentType;
                        // A new adapter is built on every load and replaces the one that the
                        // search watcher and the cancel button reach through the adapter field.
                        adapter = new FileAdapter(DetailActivity.this, files, type, new FileActionListener(DetailActivity.this));
                        RecyclerView contentView5 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                        if (contentView5 != null) {
                            contentView5.setAdapter(adapter);
                            return;
                        }
                        return;
                    }
                    // Reached when the flag was true but fileList is null or empty.
                    showListOrEmpty(false);
                    return;
                }
                DetailActivity.this.showListOrEmpty(false);
            }

        });
    }

    /**
     * Handles the toolbar icons wired in onCreate; any other id does nothing.
     */
    @Override
    public void onClick(@NotNull View view) {
        switch (view.getId()) {
            // Back and cancel both leave search mode. The normal app bar returns, the filter is
            // reset with an empty query and the search box is cleared.
            case R.id.ivBack:
            case R.id.iv_search_cancel:
                RelativeLayout contentView = (RelativeLayout) findCachedViewById(R.id.rl_appbar);
                if (contentView != null) {
                    contentView.setVisibility(View.VISIBLE);
                }
                RelativeLayout contentView2 = (RelativeLayout) findCachedViewById(R.id.rl_search_appbar);
                if (contentView2 != null) {
                    contentView2.setVisibility(View.GONE);
                }
                if (adapter != null) {
                    FileAdapter adapter2 = adapter;
                    if (adapter2 != null) {
                        new FileAdapterFilter(adapter2).filter("");
                    }
                }
                EditText contentView3 = (EditText) findCachedViewById(R.id.et_search);
                if (contentView3 != null) {
                    contentView3.setText("");
                    return;
                }
                return;
            // Stores grid mode. setupToolbar then swaps the icons, and loadFiles rebuilds the
            // RecyclerView with a GridLayoutManager. If AppPreferences has no editor, nothing is
            // stored and the reload keeps the previous mode.
            case R.id.iv_grid_view:
                SharedPreferences.Editor editor = AppPreferences.editor;
                if (editor != null) {
                    editor.putBoolean("videodetailviewtype", true);
                }
                SharedPreferences.Editor editor2 = AppPreferences.editor;
                if (editor2 != null) {
                    editor2.apply();
                }
                setupToolbar();
                loadFiles();
                return;
            // Mirrors the grid case: it stores false, so the next load uses the linear layout.
            case R.id.iv_list_view:
                SharedPreferences.Editor editor3 = AppPreferences.editor;
                if (editor3 != null) {
                    editor3.putBoolean("videodetailviewtype", false);
                }
                SharedPreferences.Editor editor22 = AppPreferences.editor;
                if (editor22 != null) {
                    editor22.apply();
                }
                setupToolbar();
                loadFiles();
                return;
            // Swaps the normal app bar for the search bar; filtering begins only once text is
            // typed.
            case R.id.iv_search:
                RelativeLayout contentView22 = (RelativeLayout) findCachedViewById(R.id.rl_appbar);
                if (contentView22 != null) {
                    contentView22.setVisibility(View.GONE);
                }
                RelativeLayout contentView32 = (RelativeLayout) findCachedViewById(R.id.rl_search_appbar);
                if (contentView32 != null) {
                    contentView32.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            // Reads the stored sort type, which is 0 when nothing is stored or preferences are
            // absent, and passes it to the sort dialog. A choice is saved under videodetailsort
            // and triggers a full reload.
            case R.id.iv_sort:
                int i = 0;
                if (AppPreferences.preferences != null) {
                    i = AppPreferences.preferences.getInt("videodetailsort", 0);
                }
                ActivityUtils.showSortDialog(this, i, new SortListener() {
                    @Override
                    public void onSortSelected(int type) {
                        SharedPreferences.Editor editor = AppPreferences.editor;
                        if (editor != null) {
                            editor.putInt("videodetailsort", type);
                        }
                        SharedPreferences.Editor editor2 = AppPreferences.editor;
                        if (editor2 != null) {
                            editor2.apply();
                        }
                        loadFiles();
                    }

                });
                return;
            default:
        }
    }

    /**
     * Wires the toolbar icons to onClick, reads the Intent extras with a default for each one that
     * is missing, sets the title and prepares the toolbar. The file list itself is loaded in
     * onResume.
     */
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        ActivityUtils.setupWindow(this);
        setContentView(R.layout.activity_detail);
        ImageView contentView = (ImageView) findCachedViewById(R.id.iv_list_view);
        if (contentView != null) {
            contentView.setOnClickListener(this);
        }
        ImageView contentView2 = (ImageView) findCachedViewById(R.id.iv_grid_view);
        if (contentView2 != null) {
            contentView2.setOnClickListener(this);
        }
        ImageView contentView3 = (ImageView) findCachedViewById(R.id.ivBack);
        if (contentView3 != null) {
            contentView3.setOnClickListener(this);
        }
        ImageView contentView4 = (ImageView) findCachedViewById(R.id.iv_search_cancel);
        if (contentView4 != null) {
            contentView4.setOnClickListener(this);
        }
        ImageView contentView5 = (ImageView) findCachedViewById(R.id.iv_search);
        if (contentView5 != null) {
            contentView5.setOnClickListener(this);
        }
        ImageView contentView6 = (ImageView) findCachedViewById(R.id.iv_sort);
        if (contentView6 != null) {
            contentView6.setOnClickListener(this);
        }
        ImageView backClickView = (ImageView) findCachedViewById(R.id.ivBack);
        if (backClickView != null) {
            backClickView.setOnClickListener(new BackClickListener(this));
        }
        Intent extras = getIntent();
        // A missing type extra falls back to "type_video", the same as the field's initial value.
        String stringExtra = extras.getStringExtra("type");
        if (stringExtra == null) {
            stringExtra = "type_video";
        }
        contentType = stringExtra;
        String stringExtra2 = extras.getStringExtra("folder_name");
        if (stringExtra2 == null) {
            stringExtra2 = "";
        }
        folderName = stringExtra2;
        String stringExtra3 = extras.getStringExtra("folder_path");
        if (stringExtra3 == null) {
            stringExtra3 = "";
        }
        folderPathPrefix = stringExtra3;
        // stringExtra3 is never null here after the default above, so the slash is always added.
        // "/storage/Movies" becomes "/storage/Movies/", and an absent extra gives just "/".
        if (stringExtra3 != null) {
            folderPathPrefix = folderPathPrefix + "/";
        }
        TextView contentView7 = (TextView) findCachedViewById(R.id.tv_title);
        if (contentView7 != null) {
            contentView7.setText(folderName);
        }
        setupToolbar();
    }

    /**
     * Reloads on every resume, so the list is rebuilt each time the activity returns to the
     * foreground; banner ads are then loaded into rl_ads.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadFiles();
        loadBannerAds((RelativeLayout) findCachedViewById(R.id.rl_ads));
    }

}
