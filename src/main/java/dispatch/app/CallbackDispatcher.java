package dispatch.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.ClearActivity;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.subs.BuySubscription;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;

import app.ui.binding.ActivityAddedExternalPlayerBinding;
import app.ui.binding.CategoryFragmentBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.FragmentFoldersBinding;

import app.ui.BaseBindingActivity;
import app.ui.adapters.MixedListAdapter;
import app.ui2.BaseFragment;
import app.ui2.CategoryFragment;
import app.videolist.VideoDetailAdapter;
import app.folders.FoldersFragment;
import app.util3.app.CoreUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.util.ViewBindings;
import androidx.viewbinding.ViewBinding;
import recycler.RecyclerUtils;
import app.util.CollectionUtils;
import app.text.StringUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The app cases (3-5, 8-12) of dispatch.CallbackDispatcher, a single-argument callback whose behaviour
 * is chosen by the case index (its other cases are library internals or have no caller).
 */
public final class CallbackDispatcher extends Lambda implements Function1 {

    public final int caseIndex;
    public final Object target;

    public CallbackDispatcher(Object t, int index) {
        super(1);
        caseIndex = index;
        target = t;
    }

    @Override
    public final Object invoke(Object p1) {
        // Every case returns Unit.
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        Object t = this.target;
        switch (i) {
            case 12:
                onViewClick((View) p1);
                return unit;
            case 11:
                onListLoaded((ArrayList) p1);
                return unit;
            case 10: {
                Boolean bool = (Boolean) p1;
                CoreUtils.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
                    // Only true acts. The player is released here only when it is not the default
                    // player, but the activity finishes either way.
                    FileExoIJKPlayerActivity fileExoIJKPlayerActivity = (FileExoIJKPlayerActivity) t;
                    fileExoIJKPlayerActivity.getClass();
                    if (!BasePlayerActivity.isDefaultPlayer()) {
                        fileExoIJKPlayerActivity.releasePlayer();
                    }
                    fileExoIJKPlayerActivity.finish();
                }
                return unit;
            }
            case 9:
                onListLoaded((ArrayList) p1);
                return unit;
            case 8:
                onListLoaded((ArrayList) p1);
                return unit;
            case 5:
                onViewClick((View) p1);
                return unit;
            case 4:
                onViewClick((View) p1);
                return unit;
            case 3:
                onListLoaded((ArrayList) p1);
                return unit;
            default:
                return unit;
        }
    }

    public final void onViewClick(View view) {
        switch (caseIndex) {
            case 5: {
                CoreUtils.checkParameterNotNull(view, "it");
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                BaseFragment baseFragment = dashboardActivity.currentFragment;
                // Without a category screen showing, a search screen is started for all
                // categories; with one, its own search bar is opened and focused instead.
                if (baseFragment == null || !(baseFragment instanceof CategoryFragment)) {
                    CategoryModel categoryModel = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
                    categoryModel.setCategoryName(dashboardActivity.getString(R.string.all));
                    categoryModel.setCategoryId("-1");
                    // Changes the action of the dashboard's own intent, not the one being started.
                    dashboardActivity.getIntent().setAction("action_search");
                    int tab = ViewBindings.selectedTab;
                    // Tab 2 gives series, tab 3 gives live, and tab 1 or any other value gives
                    // movie.
                    categoryModel.setCategoryType(tab != 1 ? tab != 2 ? tab != 3 ? "movie" : "live" : "series" : "movie");
                    Intent intent = new Intent(dashboardActivity, StreamFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("action_search", true);
                    bundle.putString("type", categoryModel.getCategoryType());
                    bundle.putParcelable("model", categoryModel);
                    intent.putExtra("type", categoryModel.getCategoryType());
                    intent.putExtra("model", categoryModel);
                    // Type and model are set both as direct extras and through the bundle;
                    // putExtras writes the same keys again with the same values.
                    intent.putExtras(bundle);
                    dashboardActivity.startActivity(intent);
                    return;
                }
                BaseFragment categoryFragment = (CategoryFragment) baseFragment;
                ViewBinding binding = categoryFragment.binding;
                CoreUtils.checkNotNull(binding);
                com.bumptech.glide.c_2.o0(((CategoryFragmentBinding) binding).searchAppbar, true);
                ViewBinding binding2 = categoryFragment.binding;
                CoreUtils.checkNotNull(binding2);
                ((CategoryFragmentBinding) binding2).searchEditText.requestFocus();
                return;
            }
            case 4: {
                CoreUtils.checkParameterNotNull(view, "it");
                ClearActivity clearActivity = (ClearActivity) this.target;
                // The cache size is refreshed only when this check returns true.
                if (!com.google.android.play.core.appupdate.b_2.d(clearActivity, true)) {
                    return;
                }
                int code = ClearActivity.DEFAULT_CODE;
                clearActivity.updateCacheSize();
                return;
            }
            // Reached from case 12 of invoke.
            default: {
                CoreUtils.checkParameterNotNull(view, "it");
                Context context = (BuySubscription) this.target;
                context.startActivity(new Intent(context, SubActivity.class));
                return;
            }
        }
    }

    /**
     * Case 11 of invoke reaches the default branch here.
     */
    public final void onListLoaded(ArrayList list) {
        switch (caseIndex) {
            case 3: {
                CoreUtils.checkNotNullExpressionValue(list, "it");
                // A non-empty list gets a new adapter each time it arrives; an empty one leaves
                // the previous adapter in place.
                if (!list.isEmpty()) {
                    AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) target;
                    int code = AddedExternalPlayerActivity.DEFAULT_CODE;
                    ActivityAddedExternalPlayerBinding binding = (ActivityAddedExternalPlayerBinding) activity.getBinding();
                    com.bumptech.glide.c_2.L((LinearLayout) binding.progressLayout.progressBar, true);
                    com.bumptech.glide.c_2.L(binding.noDataView, true);
                    com.bumptech.glide.c_2.o0(binding.recyclerView, true);
                    activity.adapter = new MixedListAdapter(activity, list, activity);
                    ActivityAddedExternalPlayerBinding binding2 = (ActivityAddedExternalPlayerBinding) activity.getBinding();
                    MixedListAdapter adapter = activity.adapter;
                    binding2.recyclerView.setAdapter(adapter);
                } else {
                    BaseBindingActivity baseActivity = (AddedExternalPlayerActivity) target;
                    int code = AddedExternalPlayerActivity.DEFAULT_CODE;
                    ActivityAddedExternalPlayerBinding binding = (ActivityAddedExternalPlayerBinding) baseActivity.getBinding();
                    com.bumptech.glide.c_2.L((LinearLayout) binding.progressLayout.progressBar, true);
                    com.bumptech.glide.c_2.L(binding.noDataView, false);
                    com.bumptech.glide.c_2.o0(binding.recyclerView, false);
                }
                return;
            }
            case 8: {
                DetailActivity detailActivity = (DetailActivity) target;
                detailActivity.fileList = list;
                boolean isAudio = CoreUtils.areEqual(detailActivity.type, "type_audio");
                // A missing preferences object, or a missing key, leaves the id empty.
                String lastPlayedId = "";
                String string;
                if (isAudio) {
                    SharedPreferences prefs = com.google.android.play.core.appupdate.b_2.b;
                    if (prefs != null) {
                        string = prefs.getString("lastplayaudioid", "");
                    } else {
                        string = null;
                    }
                    if (string != null) {
                        lastPlayedId = string;
                    }
                } else {
                    SharedPreferences prefs = com.google.android.play.core.appupdate.b_2.b;
                    if (prefs != null) {
                        string = prefs.getString("lastplayvideoid", "");
                    } else {
                        string = null;
                    }
                    if (string != null) {
                        lastPlayedId = string;
                    }
                }
                Iterable files = detailActivity.fileList;
                if (files != null) {
                    int index = 0;
                    for (Object file : files) {
                        int next = index + 1;
                        // The index only goes negative after passing Integer.MAX_VALUE elements;
                        // that overflow is reported rather than stored as a position.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        // Position ends at the matching index, or 0 when nothing matches. An empty
                        // or null list leaves the earlier position unchanged.
                        if (StringUtils.equalsText(((FileModel) file).getId(), lastPlayedId, true)) {
                            detailActivity.position = index;
                            break;
                        } else {
                            detailActivity.position = 0;
                        }
                        index = next;
                    }
                }
                // The views are updated before layout setup; an empty list calls
                // updateViews(false) again below.
                detailActivity.updateViews(!(list == null || list.isEmpty()));
                com.bumptech.glide.c_2.L((LinearLayout) ((DetailBinding) detailActivity.getBinding()).progressLayout.progressBar, true);
                Collection loadedFiles = detailActivity.fileList;
                if (loadedFiles != null && !loadedFiles.isEmpty()) {
                    ((DetailBinding) detailActivity.getBinding()).recyclerView.getClass();
                    SharedPreferences prefs = com.google.android.play.core.appupdate.b_2.b;
                    if (prefs != null && prefs.getBoolean("videodetailviewtype", false)) {
                        DisplayMetrics displayMetrics = detailActivity.getResources().getDisplayMetrics();
                        // one column per 180dp of screen width, plus one
                        int spanCount = (int) (displayMetrics.widthPixels / displayMetrics.density / 180) + 1;
                        // Example: 1080 px at density 3.0 is 360 dp, 360 / 180 = 2, so 3 columns;
                        // 1920 px at 2.0 is 960 dp, 5 after truncation, so 6 columns.
                        LinearLayoutManager manager = new GridLayoutManager(detailActivity, spanCount);
                        ((DetailBinding) detailActivity.getBinding()).recyclerView.setLayoutManager(manager);
                        manager.scrollToPosition(detailActivity.position);
                    } else {
                        LinearLayoutManager manager = new LinearLayoutManager(detailActivity, RecyclerView.VERTICAL, false);
                        ((DetailBinding) detailActivity.getBinding()).recyclerView.setLayoutManager(manager);
                        manager.scrollToPosition(detailActivity.position);
                    }
                    RecyclerUtils.configure(((DetailBinding) detailActivity.getBinding()).recyclerView);
                    ArrayList fileList = detailActivity.fileList;
                    // The fallback list only matters when fileList is null, which the check above
                    // already excludes.
                    ArrayList items = fileList == null ? new ArrayList<>() : fileList;
                    String type = detailActivity.type;
                    detailActivity.adapter = new VideoDetailAdapter(detailActivity, items, type);
                    ((DetailBinding) detailActivity.getBinding()).recyclerView.setAdapter(detailActivity.adapter);
                } else {
                    detailActivity.updateViews(false);
                }
                return;
            }
            case 9: {
                FoldersFragment foldersFragment = (FoldersFragment) target;
                foldersFragment.items = list;
                ViewBinding binding = foldersFragment.binding;
                CoreUtils.checkNotNull(binding);
                if (((FragmentFoldersBinding) binding).refreshLayout.isRefreshing()) {
                    ViewBinding binding2 = foldersFragment.binding;
                    CoreUtils.checkNotNull(binding2);
                    ((FragmentFoldersBinding) binding2).refreshLayout.setRefreshing(false);
                    Toast.makeText(foldersFragment.getContext(), foldersFragment.getString(R.string.refreshed_video_sucessfully), 0).show();
                }
                ViewBinding binding3 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding3);
                com.bumptech.glide.c_2.L((LinearLayout) ((FragmentFoldersBinding) binding3).progressLayout.progressBar, true);
                Collection items = foldersFragment.items;
                // The same flag drives both the list and the no-data view calls, so one value
                // controls both.
                boolean hasItems = !(items == null || items.isEmpty());
                ViewBinding binding4 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding4);
                com.bumptech.glide.c_2.o0(((FragmentFoldersBinding) binding4).recyclerView, hasItems);
                ViewBinding binding5 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding5);
                com.bumptech.glide.c_2.L((LinearLayout) ((FragmentFoldersBinding) binding5).noDataLayout.lnNoData, hasItems);
                foldersFragment.setupRecyclerView();
                return;
            }
            default: {
                // The previous shared list is cleared before the reference is swapped, so anything
                // still holding the old list sees it empty.
                BasePlayerActivity.episodeList.clear();
                CoreUtils.checkNotNullExpressionValue(list, "list");
                BasePlayerActivity.episodeList = list;
                // An empty result is replaced by a fresh list holding only the current stream, if
                // there is one, so the player still has an entry to play.
                if (list.isEmpty()) {
                    BasePlayerActivity.episodeList = new ArrayList<>();
                    StreamDataModel model = BasePlayerActivity.streamData;
                    if (model != null) {
                        BasePlayerActivity.episodeList.add(model);
                    }
                }
                StreamDataModel current = BasePlayerActivity.streamData;
                if (current != null) {
                    StreamExoIJKPlayerActivity activity = (StreamExoIJKPlayerActivity) target;
                    // A stream is loaded only when one is current and it has a URL; otherwise the
                    // list is updated and nothing starts.
                    if (current.hasUrl()) {
                        String streamId = current.getStreamId();
                        int code = StreamExoIJKPlayerActivity.DEFAULT_CODE;
                        activity.playEpisodeById(streamId);
                    }
                }
                return;
            }
        }
    }
}
