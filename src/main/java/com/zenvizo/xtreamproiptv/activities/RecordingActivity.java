/*
 * Shows recorded video files in a RecyclerView once storage permission is held, with search, sort
 * and a list or grid layout. onCreate wires the toolbar. requestPermission then either loads at
 * once or asks, and onRequestPermissionsResult loads on grant or shows one of two permission
 * panels. loadFiles hands a RecordingFilesLoader to a chain whose observer switches between
 * progress, list and empty states, and builds a new FileAdapter over fileList. Layout and sort
 * choices live in AppPreferences under "videodetailviewtype" and "videodetailsort"; toolbar clicks
 * write them and then reload.
 */
package com.zenvizo.xtreamproiptv.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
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

import iptv.core.app.ui.BaseActivity;
import iptv.core.app.ui.RecordingFileCallback;
import iptv.core.app.ui.RecordingSettingsResultCallback;
import iptv.core.app.ui.RecordingFilesLoader;
import iptv.core.app.ui.RecordingBackClickListener;
import iptv.core.app.common.ActivityUtils;
import iptv.core.app.media.adapter.FileAdapter;
import iptv.core.app.media.prefs.AppPreferences;
import iptv.core.app.media.listener.SortListener;
import iptv.core.app.utils.AppUtils;
import iptv.core.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import l.l_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecordingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in the constructor, so it exists before onCreate runs; onClick launches it from the
     * btn_grant case with the app-details settings intent.
     */
    @NotNull
    public f.a.e.b_2<Intent> settingsLauncher;

    /**
     * Keyed by view id and filled by findCachedViewById.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    /**
     * Sort type used when there is no preferences object or "videodetailsort" has never been
     * saved.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Null until onNext builds it after a successful load. The search watcher and the
     * search-cancel click both check for null, so typing before the first load does nothing. Each
     * successful reload replaces it with a new adapter.
     */
    @Nullable
    public FileAdapter fileAdapter;
    /**
     * Read in onNext, where null or empty leads to the no-data state instead of an adapter.
     */
    @Nullable
    public ArrayList<FileModel> fileList;

    public RecordingActivity() {
        // Launcher for the app settings screen, used when the permission was denied permanently
        f.a.e.b_2<Intent> launcher = P(new f.a.e.f.c(), new RecordingSettingsResultCallback(this));
        this.settingsLauncher = launcher;
        this.viewCache = new LinkedHashMap<>();
    }

    // Looks a view up once and keeps it by id
    @Override
    @Nullable
    public View findCachedViewById(int i) {
        Map<Integer, View> linkedHashMap = this.viewCache;
        View view = linkedHashMap.get(Integer.valueOf(i));
        if (view == null) {
            View found = U().e(i);
            // A miss is not stored, so an id absent from the layout is looked up again on every
            // call rather than cached as null.
            if (found == null) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(i), found);
            return found;
        }
        return view;
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked, but both storage permissions are requested. The
     * granted path loads at once; the request path waits for onRequestPermissionsResult with code
     * 200. Below API 23 permissions are granted at install time, so files load directly.
     */
    @NotNull
    public final l_2 requestPermission() {
        int i = Build.VERSION.SDK_INT;
        if (i >= 23) {
            if (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == 0) {
                loadFiles();
            } else {
                // 200 is the request code checked in onRequestPermissionsResult
                f.i.c.a.d(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
            }
        } else {
            loadFiles();
        }
        return l_2.a;
    }

    /**
     * Ends the loading state in both cases by hiding ll_progress. true shows the list and hides
     * the no-data panel. false shows the no-data panel, loads the gif into gifImage through
     * ActivityUtils.loadGif and hides the list. Every failure path of loadFiles calls it with
     * false.
     */
    public final void showState(boolean title_res) {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_progress);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        if (title_res) {
            RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
            if (recyclerView != null) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            LinearLayout linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_no_data_found);
            if (linearLayout2 != null) {
                linearLayout2.setVisibility(View.GONE);
            }
            return;
        }
        LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.ll_no_data_found);
        if (linearLayout3 != null) {
            linearLayout3.setVisibility(View.VISIBLE);
        }
        ImageView imageView = (ImageView) findCachedViewById(R.id.gifImage);
        ActivityUtils.loadGif(this, imageView);
        RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
        if (recyclerView2 != null) {
            recyclerView2.setVisibility(View.GONE);
        }
    }

    /**
     * Called from onCreate and again after each layout switch; each call adds one more TextWatcher
     * to et_search.
     */
    public final void setupToolbar() {
        LinearLayout linearLayout = (LinearLayout) findCachedViewById(R.id.ll_toolbar_option);
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        SharedPreferences preferences = AppPreferences.preferences;
        // The icon shown is the layout the user can switch to. With "videodetailviewtype" false or
        // no preferences, onNext uses a list, so the grid icon is offered; with true, the list
        // icon is offered.
        if (preferences == null || !preferences.getBoolean("videodetailviewtype", false)) {
            ImageView imageView = (ImageView) findCachedViewById(R.id.iv_grid_view);
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            ImageView imageView2 = (ImageView) findCachedViewById(R.id.iv_list_view);
            if (imageView2 != null) {
                imageView2.setVisibility(View.GONE);
            }
        } else {
            ImageView imageView3 = (ImageView) findCachedViewById(R.id.iv_grid_view);
            if (imageView3 != null) {
                imageView3.setVisibility(View.GONE);
            }
            ImageView imageView4 = (ImageView) findCachedViewById(R.id.iv_list_view);
            if (imageView4 != null) {
                imageView4.setVisibility(View.VISIBLE);
            }
        }
        EditText editText = (EditText) findCachedViewById(R.id.et_search);
        if (editText != null) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(@NotNull CharSequence charSequence, int start, int before, int count) {
                    FileAdapter mFileAdapter;
                    // The field is read at each keystroke, so after a reload the filter runs on
                    // the newest adapter. The whole current text is passed, not just the changed
                    // range.
                    if (fileAdapter != null && (mFileAdapter = fileAdapter) != null) {
                        new FileAdapter.FileAdapterFilter(mFileAdapter).filter(charSequence.toString());
                    }
                }

                @Override
                public void beforeTextChanged(@NotNull CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(@NotNull Editable s) {
                }
            });
        }
    }

    /**
     * Each call builds a fresh RecordingFilesLoader and observer, so the layout, sort and
     * permission paths can simply call it again to rebuild the screen.
     */
    public final void loadFiles() {
        RecordingFilesLoader filesLoader = new RecordingFilesLoader(this);
        new j.a.h.e.a.b_2<>(filesLoader).d(j.a.i.a.a_4).a(j.a.e.a.a.a())
                .b(new j.a.c() {
                    @Override
                    public void b(@NotNull j.a.f.b_2 disposable) {
                        // Runs before any result arrives: progress is shown and the list and
                        // no-data panel are hidden, so stale content is not visible during a
                        // reload.
                        LinearLayout linearLayout = (LinearLayout) RecordingActivity.this.findCachedViewById(R.id.ll_progress);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                        RecyclerView recyclerView = (RecyclerView) RecordingActivity.this.findCachedViewById(R.id.recyclerView);
                        if (recyclerView != null) {
                            recyclerView.setVisibility(View.GONE);
                        }
                        LinearLayout linearLayout2 = (LinearLayout) RecordingActivity.this.findCachedViewById(R.id.ll_no_data_found);
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only hides the progress panel, leaving list and no-data visibility as
                        // onNext or onError set them.
                        LinearLayout linearLayout = (LinearLayout) RecordingActivity.this.findCachedViewById(R.id.ll_progress);
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // A failure prints the trace and falls back to the no-data state, so the
                        // progress panel does not stay up.
                        e.printStackTrace();
                        showState(false);
                    }

                    @Override
                    public void onNext(Object get) {
                        // get is cast to Boolean. Only true with a non-empty fileList builds the
                        // list; false, or true with a null or empty list, ends in
                        // showState(false).
                        if (((Boolean) get).booleanValue()) {
                            showState(true);
                            if (fileList != null && !fileList.isEmpty()) {
                                RecyclerView recyclerView = (RecyclerView) findCachedViewById(R.id.recyclerView);
                                SharedPreferences preferences = AppPreferences.preferences;
                                // Missing preferences count as list layout, matching the grid icon
                                // setupToolbar shows in that case.
                                boolean z2 = preferences == null ? true : !preferences.getBoolean("videodetailviewtype", false);
                                if (z2) {
                                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(RecordingActivity.this, 1, false);
                                    RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                                    if (recyclerView2 != null) {
                                        recyclerView2.setLayoutManager(linearLayoutManager);
                                    }
                                } else {
                                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                                    int i = displayMetrics.widthPixels;
                                    // Worked example: widthPixels 1080 at density 3.0 is 360 dp;
                                    // 360 / 180 = 2, plus one gives 3 columns. At 320 dp, 320 /
                                    // 180 truncates to 1, giving 2 columns.
                                    int i2 = 180;
                                    float f = displayMetrics.density;
                                    // One column per 180dp of screen width, plus one
                                    int i3 = (int) ((((float) i) / f) / i2) + 1;
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(RecordingActivity.this, i3);
                                    RecyclerView recyclerView3 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                                    if (recyclerView3 != null) {
                                        recyclerView3.setLayoutManager(gridLayoutManager);
                                    }
                                }
                                // configureRecyclerView runs after the layout manager is set and
                                // before the adapter is attached.
                                if (((RecyclerView) findCachedViewById(R.id.recyclerView)) != null) {
                                    RecyclerView recyclerView2 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                                    AppUtils.configureRecyclerView(recyclerView2, 1);
                                }
                                ArrayList<FileModel> arrayList = fileList;
                                RecordingActivity recordingActivity2 = RecordingActivity.this;
                                // A new adapter replaces any earlier one on every successful load.
                                // The "video" string and a RecordingFileCallback bound to this
                                // activity are passed through unchanged.
                                fileAdapter = new FileAdapter(recordingActivity2, arrayList, "video", new RecordingFileCallback(recordingActivity2));
                                RecyclerView recyclerView4 = (RecyclerView) findCachedViewById(R.id.recyclerView);
                                if (recyclerView4 != null) {
                                    recyclerView4.setAdapter(fileAdapter);
                                    return;
                                }
                                return;
                            }
                            showState(false);
                            return;
                        }
                        showState(false);
                    }
                });
    }

    @Override
    public void onClick(@NotNull View view) {
        // Dispatches on the tapped view's id; ids not listed fall to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_grant:
                // Opens this app's details page in system settings through settingsLauncher, then
                // shows the grant_the_permission toast. If building or launching the intent
                // throws, the trace is printed and no toast appears.
                try {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    this.settingsLauncher.a(intent, null);
                    String string = getString(R.string.grant_the_permission);
                    ToastUtils.makeToast(AppActivity.getAppContext(), string, 2000, 0).show();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.btn_ok:
                // Asks again; if the permission is already held, files load directly.
                requestPermission();
                return;
            case R.id.ivBack:
            case R.id.iv_search_cancel:
                // Leaves search mode: the normal app bar returns, the search bar hides, and both
                // the adapter filter and the search text are reset to empty.
                RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.rl_appbar);
                if (relativeLayout != null) {
                    relativeLayout.setVisibility(View.VISIBLE);
                }
                RelativeLayout relativeLayout2 = (RelativeLayout) findCachedViewById(R.id.rl_search_appbar);
                if (relativeLayout2 != null) {
                    relativeLayout2.setVisibility(View.GONE);
                }

                FileAdapter mFileAdapter;
                if ((mFileAdapter = fileAdapter) != null) {
                    new FileAdapter.FileAdapterFilter(mFileAdapter).filter("");
                }
                EditText editText = (EditText) findCachedViewById(R.id.et_search);
                if (editText != null) {
                    editText.setText("");
                    return;
                }
                return;
            case R.id.iv_grid_view:
                // Stores the grid layout, then setupToolbar swaps the icons and loadFiles rebuilds
                // with a GridLayoutManager. With no editor the preference keeps its old value, but
                // the toolbar refresh and the reload still run.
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
            case R.id.iv_list_view:
                // Mirror of the grid case, storing false so the next load uses a
                // LinearLayoutManager.
                SharedPreferences.Editor editor3 = AppPreferences.editor;
                if (editor3 != null) {
                    editor3.putBoolean("videodetailviewtype", false);
                }
                SharedPreferences.Editor editor4 = AppPreferences.editor;
                if (editor4 != null) {
                    editor4.apply();
                }
                setupToolbar();
                loadFiles();
                return;
            case R.id.iv_search:
                // Enters search mode by swapping rl_appbar for rl_search_appbar; the watcher added
                // in setupToolbar then filters as the user types.
                RelativeLayout relativeLayout3 = (RelativeLayout) findCachedViewById(R.id.rl_appbar);
                if (relativeLayout3 != null) {
                    relativeLayout3.setVisibility(View.GONE);
                }
                RelativeLayout relativeLayout4 = (RelativeLayout) findCachedViewById(R.id.rl_search_appbar);
                if (relativeLayout4 != null) {
                    relativeLayout4.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case R.id.iv_sort:
                RecordingActivity recordingActivity = RecordingActivity.this;
                SharedPreferences preferences = AppPreferences.preferences;
                // The saved sort type preselects the dialog, with DEFAULT_VALUE when preferences
                // are missing or nothing is stored.
                int videodetailsort = preferences != null ? preferences.getInt("videodetailsort", DEFAULT_VALUE) : DEFAULT_VALUE;

                ActivityUtils.showSortDialog(recordingActivity, videodetailsort, new SortListener() {
                    @Override
                    public void onSortSelected(int sortType) {
                        // The new sort type is written and applied before loadFiles, so the reload
                        // starts after the value is saved.
                        SharedPreferences.Editor editor = AppPreferences.editor;
                        if (editor != null) {
                            editor.putInt("videodetailsort", sortType);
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
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // ActivityUtils.setupActivity runs before setContentView, and setupToolbar runs before the
        // click listeners are attached.
        ActivityUtils.setupActivity(this);
        setContentView(R.layout.activity_recording);
        TextView textView = (TextView) findCachedViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(getString(R.string.recording));
        }
        setupToolbar();

        ImageView imageView = (ImageView) findCachedViewById(R.id.iv_list_view);
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
        ImageView imageView2 = (ImageView) findCachedViewById(R.id.iv_grid_view);
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        ImageView imageView3 = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView3 != null) {
            imageView3.setOnClickListener(this);
        }
        ImageView imageView4 = (ImageView) findCachedViewById(R.id.iv_search_cancel);
        if (imageView4 != null) {
            imageView4.setOnClickListener(this);
        }
        ImageView imageView5 = (ImageView) findCachedViewById(R.id.iv_search);
        if (imageView5 != null) {
            imageView5.setOnClickListener(this);
        }
        ImageView imageView6 = (ImageView) findCachedViewById(R.id.iv_sort);
        if (imageView6 != null) {
            imageView6.setOnClickListener(this);
        }

        // Permission handling and loading start only when AppUtils.isCheckPassed() is true;
        // otherwise Check123Activity is started and this activity finishes. finish() does not
        // return, so the lines below still run.
        if (AppUtils.isCheckPassed()) {
            requestPermission();
        } else {
            startActivity(new Intent(this, Check123Activity.class));
            finish();
        }
        // setOnClickListener replaces the listener set on ivBack above, so from here on ivBack
        // taps go to RecordingBackClickListener.
        ImageView imageView7 = (ImageView) findCachedViewById(R.id.ivBack);
        if (imageView7 != null) {
            imageView7.setOnClickListener(new RecordingBackClickListener(this));
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(i, permissions, grantResults);
        // Only grantResults[1] decides, which is READ_EXTERNAL_STORAGE, the second permission
        // requested. A result without it counts as denied.
        if (i == 200) {
            LinearLayout linearLayout = null;
            LinearLayout linearLayout2;
            if (grantResults.length > 1 && grantResults[1] == 0) {
                loadFiles();
            } else if (Build.VERSION.SDK_INT >= 23 && (true ^ (permissions.length == 0)) && !shouldShowRequestPermissionRationale(permissions[0])) {
                // Denied with "don't ask again": only the settings screen can grant it now
                LinearLayout linearLayout3 = (LinearLayout) findCachedViewById(R.id.ll_permission_required);
                if (linearLayout3 != null) {
                    linearLayout3.setVisibility(View.GONE);
                }
                linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_setting_permission);
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(View.VISIBLE);
                }
                linearLayout = (LinearLayout) findCachedViewById(R.id.ll_appbar);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // A refusal that can still be asked again shows ll_permission_required and hides
                // ll_setting_permission, the reverse of the branch above; both branches keep
                // ll_appbar visible.
                linearLayout2 = (LinearLayout) findCachedViewById(R.id.ll_appbar);
                if (linearLayout2 != null) {
                    linearLayout2.setVisibility(View.VISIBLE);
                }
                LinearLayout linearLayout4 = (LinearLayout) findCachedViewById(R.id.ll_setting_permission);
                if (linearLayout4 != null) {
                    linearLayout4.setVisibility(View.GONE);
                }
                linearLayout = (LinearLayout) findCachedViewById(R.id.ll_permission_required);
                if (linearLayout != null) {
                    linearLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded into rl_ads on every resume, not only at creation; the container is
        // passed on even when the lookup returned null.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedViewById(R.id.rl_ads);
        loadAds(relativeLayout);
    }
}
