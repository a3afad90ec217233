/*
 * Routes a single callback argument to one of many unrelated actions, chosen by the case index
 * fixed at construction, with the target object as the receiver each action works on. invoke
 * handles small cases inline and forwards throwable, view and list arguments to onError,
 * onViewClick and onListLoaded, which switch on the same index again. An index with no label in a
 * helper falls to that helper's default branch. Branches cast target and the argument to the types
 * they expect, so an instance only works with the target type and argument type its index implies.
 * Shared state is a static weak-keyed adapter map, plus static fields of other classes such as
 * BasePlayerActivity's stream list and DiskCache's instance registry.
 */
package dispatch;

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
import com.google.android.gms.tasks.CancellationTokenSource;

import app.ui.binding.ActivityAddedExternalPlayerBinding;
import app.ui.binding.CategoryFragmentBinding;
import app.ui.binding.ContentFragmentBinding;
import app.ui.binding.DetailBinding;
import app.ui.binding.FragmentFoldersBinding;
import app.ui.binding.IncludeLayoutBinding;

import app.ui.BaseBindingActivity;
import adapters.CategoryAdapter;
import app.ui.adapters.MixedListAdapter;
import app.ui2.BaseFragment;
import fragments.BindingFragment;
import app.ui2.CategoryFragment;
import app.ui2.CategoryScrollObserver;
import fragments.ItemListFragment;
import app.videolist.VideoDetailAdapter;
import app.folders.FoldersFragment;
import views.ViewState;
import app.ui.ViewHelper;
import continuations.ContinuationCallback;
import app.util3.CoreUtils;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import base.Failure;
import app.util.ViewBindings;
import binding.BindingHolder;
import recycler.RecyclerUtils;
import app.util.CollectionUtils;
import app.text.StringUtils;
import strings.IndexProvider;
import matching.CharPredicate;
import collections.CollectionOps;
import collections.ObjectCollection;
import events.Event;
import registry.ListenerEvent;
import listeners.EventListener;
import sink.ConsoleSink;
import sinks.ConsoleSinks;
import holders.ResultHolder;
import cancellation.Cancellable;
import futures.ResultFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

/**
 * Single-argument callback whose behaviour is chosen by the case index.
 */
public final class CallbackDispatcher extends ArityLambda implements Function1 {

    /**
     * Selects the branch in invoke and again in the helper it forwards to; it is final, so one
     * instance always performs the same action.
     */
    public final int caseIndex;
    /**
     * Receiver of the chosen action; its required type depends on caseIndex, for example a
     * FileExoIJKPlayerActivity for 10, a DiskCache for 0 and a ResultHolder for any index outside
     * 0 to 21.
     */
    public final Object target;

    /**
     * Static and shared by every instance, it records adapters that already have a
     * CategoryScrollObserver; weak keys let a discarded adapter be collected without being removed
     * here.
     */
    private static final WeakHashMap<Object, Boolean> observedAdapters = new WeakHashMap<>();

    public CallbackDispatcher(Object t, int index) {
        // Declares arity 1 to the ArityLambda base, matching the single-argument Function1
        // contract.
        super(1);
        caseIndex = index;
        target = t;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit unit = Unit.INSTANCE;
        int i = this.caseIndex;
        Object t = this.target;
        // Indices 0, 2, 18, 20 and 21 go to onError, 4, 5 and 12 go to onViewClick, and 3, 6 to 9
        // and 11 go to onListLoaded; the rest are handled inline.
        switch (i) {
            // onError has no label for 21, so this reaches its default branch and cancels a
            // CancellationTokenSource target.
            case 21: {
                onError((Throwable) p1);
                return unit;
            }
            case 20: {
                onError((Throwable) p1);
                return unit;
            }
            // Converts an error with the target function and keeps the result only if its message
            // equals the original's message or the original's toString(); otherwise it returns
            // null. Example: an original with message "timeout" mapped to one that also says
            // "timeout" is returned, while a mapped message "retry later" gives null.
            case 19: {
                Throwable error = (Throwable) p1;
                Object result;
                try {
                    Throwable mapped = (Throwable) ((Function1) t).invoke(error);
                    result = mapped;
                    if (!CoreUtils.areEqual(error.getMessage(), mapped.getMessage()) && !CoreUtils.areEqual(mapped.getMessage(), error.toString())) {
                        result = null;
                    }
                } catch (Throwable failure) {
                    // Any throwable from the mapping step goes to c_2.q, including a
                    // NullPointerException when the function returns null; the return line then
                    // yields null if that result is a Failure.
                    result = com.bumptech.glide.c_2.q(failure);
                }
                return (Throwable) (!(result instanceof Failure) ? result : null);
            }
            case 18: {
                onError((Throwable) p1);
                return unit;
            }
            case 17: {
                // Returns whatever StringUtils.indexOfFirst gives for the target text and the
                // predicate; a null predicate fails the parameter check first.
                CharPredicate charPredicate = (CharPredicate) p1;
                CoreUtils.checkParameterNotNull(charPredicate, "it");
                return StringUtils.indexOfFirst((CharSequence) t, charPredicate);
            }
            case 16: {
                // Any Number is accepted and truncated by intValue() before the lookup, so 2.9
                // reads index 2 of the target IndexProvider.
                return ((IndexProvider) t).get(((Number) p1).intValue());
            }
            case 15: {
                // Appends each non-null string to the target list and returns Unit, so the
                // callback can collect strings passed one at a time.
                String str = (String) p1;
                CoreUtils.checkParameterNotNull(str, "it");
                ((ArrayList) t).add(str);
                return unit;
            }
            case 14: {
                // Renders one element for a collection's text form; an element that is the
                // collection itself prints as a marker instead of recursing into its own string
                // form, and null prints as "null".
                return p1 == ((ObjectCollection) t) ? "(this Collection)" : String.valueOf(p1);
            }
            case 13: {
                // Adds the target listener to the event's listener list; the event must be a
                // ListenerEvent, and both values are checked for null before the add.
                Event event = (Event) p1;
                CoreUtils.checkParameterNotNull(event, "it");
                EventListener eventListener = (EventListener) t;
                ListenerEvent listenerEvent = (ListenerEvent) event;
                CoreUtils.checkParameterNotNull(eventListener, "listener");
                listenerEvent.listeners.add(eventListener);
                return unit;
            }
            // onViewClick has no label for 12, so this click runs its default branch and opens
            // SubActivity from a BuySubscription target.
            case 12:
                onViewClick((View) p1);
                return unit;
            // onListLoaded has no label for 11, so its default branch replaces the player's static
            // stream list.
            case 11:
                onListLoaded((ArrayList) p1);
                return unit;
            case 10: {
                // A true value finishes the file player and a false one does nothing; the player
                // is released first only when BasePlayerActivity.isDefaultPlayer() returns false.
                Boolean bool = (Boolean) p1;
                CoreUtils.checkNotNullExpressionValue(bool, "it");
                if (bool.booleanValue()) {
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
            case 7:
                onListLoaded((ArrayList) p1);
                return unit;
            case 6:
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
            case 2:
                onError((Throwable) p1);
                return unit;
            case 1: {
                // Returns CollectionOps.plus of the target collection and ViewHelper.tag of the
                // entry's view; the entry's key is not read.
                Map.Entry entry = (Map.Entry) p1;
                CoreUtils.checkParameterNotNull(entry, "entry");
                Iterable iterable = (Iterable) ((Collection) t);
                View value = (View) entry.getValue();
                WeakHashMap weakHashMap = ViewState.transitionNames;
                return CollectionOps.plus(iterable, ViewHelper.tag(value));
            }
            case 0: {
                onError((Throwable) p1);
                return unit;
            }
            default: {
                // Reached for any index outside 0 to 21; it requires a non-null IOException and
                // marks the target ResultHolder finished without keeping the exception.
                IOException exception = (IOException) p1;
                CoreUtils.checkParameterNotNull(exception, "it");
                ConsoleSink consoleSink = ConsoleSinks.DEFAULT;
                ((ResultHolder) t).finished = true;
                return unit;
            }
        }
    }

    /**
     * Handles clicks for indices 4 and 5; any other index, including 12 from invoke, runs the
     * default branch. The view is only null-checked and never read.
     */
    public final void onViewClick(View view) {
        switch (caseIndex) {
            case 5: {
                CoreUtils.checkParameterNotNull(view, "it");
                DashboardActivity dashboardActivity = (DashboardActivity) this.target;
                BaseFragment baseFragment = dashboardActivity.currentFragment;
                // With no CategoryFragment shown, a new StreamFragmentActivity is started for a
                // search over all categories; with one shown, the search happens inside that
                // fragment.
                if (baseFragment == null || !(baseFragment instanceof CategoryFragment)) {
                    CategoryModel categoryModel = new CategoryModel(null, null, null, false, null, null, 0, 127, null);
                    categoryModel.setCategoryName(dashboardActivity.getString(R.string.all));
                    // The id "-1" together with the R.string.all name is the category this search
                    // passes on.
                    categoryModel.setCategoryId("-1");
                    // Sets the action on the dashboard's own intent, not on the intent being
                    // started.
                    dashboardActivity.getIntent().setAction("action_search");
                    int tab = ViewBindings.currentTab;
                    // Maps the current tab to a type: 1 gives movie, 2 series, 3 live and any
                    // other value movie. For example, tab 3 passes the first two tests and fails
                    // the third, giving live.
                    categoryModel.setCategoryType(tab != 1 ? tab != 2 ? tab != 3 ? "movie" : "live" : "series" : "movie");
                    Intent intent = new Intent(dashboardActivity, StreamFragmentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("action_search", true);
                    bundle.putString("type", categoryModel.getCategoryType());
                    bundle.putParcelable("model", categoryModel);
                    intent.putExtra("type", categoryModel.getCategoryType());
                    intent.putExtra("model", categoryModel);
                    // The bundle holds the same type and model keys as the direct extras, plus the
                    // action_search flag, and putExtras merges all of them into the intent.
                    intent.putExtras(bundle);
                    dashboardActivity.startActivity(intent);
                    return;
                }
                BindingFragment categoryFragment = (CategoryFragment) baseFragment;
                BindingHolder binding = categoryFragment.binding;
                CoreUtils.checkNotNull(binding);
                // Passes the search app bar to c_2.o0 and then focuses the search field; the
                // binding is checked for null before each access.
                com.bumptech.glide.c_2.o0(((CategoryFragmentBinding) binding).searchAppbar, true);
                BindingHolder binding2 = categoryFragment.binding;
                CoreUtils.checkNotNull(binding2);
                ((CategoryFragmentBinding) binding2).searchEditText.requestFocus();
                return;
            }
            case 4: {
                CoreUtils.checkParameterNotNull(view, "it");
                ClearActivity clearActivity = (ClearActivity) this.target;
                // Returns without further work when b_2.d returns false for this activity;
                // otherwise updateCacheSize runs.
                if (!com.google.android.play.core.appupdate.b_2.d(clearActivity, true)) {
                    return;
                }
                int code = ClearActivity.DEFAULT_CODE;
                clearActivity.updateCacheSize();
                return;
            }
            // Reached by index 12 and any index other than 4 and 5; the target must be a
            // BuySubscription, used as the Context that starts SubActivity.
            default: {
                CoreUtils.checkParameterNotNull(view, "it");
                Context context = (BuySubscription) this.target;
                context.startActivity(new Intent(context, SubActivity.class));
                return;
            }
        }
    }

    /**
     * Reacts to the end of some work for indices 0, 2, 18 and 20, and for 21 through the default;
     * err may be null, and only indices 0 and 2 read it.
     */
    public final void onError(Throwable err) {
        switch (caseIndex) {
            // Cancels the target whatever err holds, including null.
            case 20:
                ((Cancellable) target).cancel();
                return;
            // Resumes the continuation with Unit whatever err holds, so the waiting side continues
            // normally even after a failure.
            case 18:
                ((ContinuationCallback) target).resumeWith(Unit.INSTANCE);
                return;
            case 2: {
                androidx.work.l_2 work = (androidx.work.l_2) this.target;
                // A null err means success, which is allowed only once the future is already done;
                // otherwise an IllegalArgumentException is thrown.
                if (err == null) {
                    if (!work.a.isDone()) {
                        throw new IllegalArgumentException("Failed requirement.".toString());
                    }
                } else if (err instanceof CancellationException) {
                    ((androidx.work.l_2) this.target).a.cancel(true);
                } else {
                    // Any other failure is unwrapped one level: an ExecutionException caused by an
                    // IOException sets the IOException on the future, while an error with no cause
                    // is set as it is.
                    ResultFuture completer = ((androidx.work.l_2) this.target).a;
                    Throwable cause = err.getCause();
                    completer.setException(cause != null ? cause : err);
                }
                return;
            }
            case 0: {
                // The error event is emitted only for a failure, but the registry removal below
                // runs on every call.
                if (err != null) {
                    ((DiskCache) target).errorChannel.emit(new ErrorEvent(err));
                }
                Object lock = DiskCache.lock;
                DiskCache cache = (DiskCache) target;
                // The DiskCache instance registry is static and keyed by the absolute cache
                // directory path, so the removal is done while holding DiskCache.lock.
                synchronized (lock) {
                    DiskCache.instances.remove(cache.cacheDir().getAbsolutePath());
                }
                return;
            }
            // Reached by index 21; cancels the target CancellationTokenSource whatever err holds.
            default:
                ((CancellationTokenSource) this.target).cancel();
                return;
        }
    }

    /**
     * Applies a loaded list to the screen chosen by caseIndex. Indices 3, 6, 7, 8 and 9 each
     * update one screen, and any other index, 11 from invoke, rebuilds the player's static stream
     * list.
     */
    public final void onListLoaded(ArrayList list) {
        switch (caseIndex) {
            case 3: {
                CoreUtils.checkNotNullExpressionValue(list, "it");
                // Both branches pass the progress bar to c_2.L with true; the flags for the
                // no-data view and the recycler follow whether the list has items, the same
                // pattern as index 9.
                if (!list.isEmpty()) {
                    AddedExternalPlayerActivity activity = (AddedExternalPlayerActivity) target;
                    int code = AddedExternalPlayerActivity.DEFAULT_CODE;
                    ActivityAddedExternalPlayerBinding binding = (ActivityAddedExternalPlayerBinding) activity.getBinding();
                    com.bumptech.glide.c_2.L((LinearLayout) binding.progressLayout.progressBar, true);
                    com.bumptech.glide.c_2.L(binding.noDataView, true);
                    com.bumptech.glide.c_2.o0(binding.recyclerView, true);
                    // A new MixedListAdapter is built on each non-empty load, with the activity
                    // passed as both first and third argument, and is then attached to the
                    // recycler.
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
            case 6: {
                CategoryFragment categoryFragment = (CategoryFragment) target;
                BindingHolder binding = categoryFragment.binding;
                CoreUtils.checkNotNull(binding);
                ((LinearLayout) ((CategoryFragmentBinding) binding).progressLayout.progressBar).setVisibility(8);
                int code = CategoryFragment.DEFAULT_CODE;
                if (categoryFragment.getContext() != null) {
                    // The view model's items decide the layout and the list argument is not read
                    // here; 0 is View.VISIBLE, so an empty list shows the no-data layout and hides
                    // the recycler.
                    if (!categoryFragment.viewModel().items.isEmpty()) {
                        BindingHolder binding2 = categoryFragment.binding;
                        CoreUtils.checkNotNull(binding2);
                        com.bumptech.glide.c_2.L((LinearLayout) ((CategoryFragmentBinding) binding2).noDataLayout.lnNoData, true);
                        BindingHolder binding3 = categoryFragment.binding;
                        CoreUtils.checkNotNull(binding3);
                        ((CategoryFragmentBinding) binding3).recyclerView.setVisibility(0);
                    } else {
                        BindingHolder binding2 = categoryFragment.binding;
                        CoreUtils.checkNotNull(binding2);
                        ((LinearLayout) ((CategoryFragmentBinding) binding2).noDataLayout.lnNoData).setVisibility(0);
                        BindingHolder binding3 = categoryFragment.binding;
                        CoreUtils.checkNotNull(binding3);
                        ((CategoryFragmentBinding) binding3).recyclerView.setVisibility(8);
                    }
                    androidx.recyclerview.widget.v0_2 baseAdapter = categoryFragment.adapter;
                    // put returns null only the first time a given adapter is stored, and that
                    // null is what allows the registration.
                    if (baseAdapter != null && observedAdapters.put(baseAdapter, Boolean.TRUE) == null) {
                        // An observer is registered only once per adapter, so repeated loads do
                        // not add more observers to the same adapter.
                        baseAdapter.registerAdapterDataObserver(new CategoryScrollObserver(categoryFragment, 1));
                    }
                    CategoryAdapter categoryAdapter = categoryFragment.adapter;
                    if (categoryAdapter != null) {
                        // The adapter receives the items through setItems, and its allItems list
                        // is cleared and refilled with the same items, so both match after each
                        // load.
                        ArrayList items = categoryFragment.viewModel().items;
                        CoreUtils.checkParameterNotNull(items, "list");
                        categoryAdapter.setItems(items);
                        ArrayList allItems = categoryAdapter.allItems;
                        allItems.clear();
                        allItems.addAll(items);
                    }
                }
                return;
            }
            case 7: {
                ItemListFragment itemListFragment = (ItemListFragment) target;
                // The list is stored even when the fragment has no context; only the view updates
                // below depend on the context check.
                itemListFragment.items = list;
                BindingHolder binding = itemListFragment.binding;
                CoreUtils.checkNotNull(binding);
                ContentFragmentBinding contentBinding = (ContentFragmentBinding) binding;
                if (itemListFragment.getContext() != null) {
                    ((LinearLayout) contentBinding.progressLayout.progressBar).setVisibility(8);
                    Collection items = itemListFragment.items;
                    IncludeLayoutBinding noDataLayout = contentBinding.noDataLayout;
                    RecyclerView recyclerView = contentBinding.recyclerView;
                    // A null or empty list shows the no-data layout and hides the recycler;
                    // otherwise a new MixedListAdapter is attached.
                    if (items != null && !items.isEmpty()) {
                        ((LinearLayout) noDataLayout.lnNoData).setVisibility(8);
                        recyclerView.setVisibility(0);
                        ArrayList itemList = itemListFragment.items;
                        CoreUtils.checkNotNull(itemList);
                        Context context = itemListFragment.requireContext();
                        CoreUtils.checkNotNullExpressionValue(context, "requireContext()");
                        recyclerView.setAdapter(new MixedListAdapter(itemList, context, itemListFragment));
                    } else {
                        ((LinearLayout) noDataLayout.lnNoData).setVisibility(0);
                        recyclerView.setVisibility(8);
                    }
                }
                return;
            }
            case 8: {
                DetailActivity detailActivity = (DetailActivity) target;
                detailActivity.fileList = list;
                // Audio and video keep separate last-played ids in the SharedPreferences held in
                // b_2.b; if that object is null, the id stays empty.
                boolean isAudio = CoreUtils.areEqual(detailActivity.type, "type_audio");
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
                    // Finds the first file whose id matches the last-played id under
                    // StringUtils.equalsText with its flag true. Each earlier miss writes 0, so no
                    // match leaves position 0 and an empty list leaves it unchanged. Example: ids
                    // a, b, c with b last played gives position 1.
                    int index = 0;
                    for (Object file : files) {
                        int next = index + 1;
                        // index goes negative only through int overflow, and that case is handed
                        // to CollectionUtils.throwIndexOverflow.
                        if (index < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        if (StringUtils.equalsText(((FileModel) file).getId(), lastPlayedId, true)) {
                            detailActivity.position = index;
                            break;
                        } else {
                            detailActivity.position = 0;
                        }
                        index = next;
                    }
                }
                // updateViews is told whether the passed list has items; on the empty path it is
                // called again with false further down.
                detailActivity.updateViews(!(list == null || list.isEmpty()));
                com.bumptech.glide.c_2.L((LinearLayout) ((DetailBinding) detailActivity.getBinding()).progressLayout.progressBar, true);
                Collection loadedFiles = detailActivity.fileList;
                if (loadedFiles != null && !loadedFiles.isEmpty()) {
                    ((DetailBinding) detailActivity.getBinding()).recyclerView.getClass();
                    SharedPreferences prefs = com.google.android.play.core.appupdate.b_2.b;
                    // A true videodetailviewtype preference selects a grid; a null preferences
                    // object or a false value selects a vertical list.
                    if (prefs != null && prefs.getBoolean("videodetailviewtype", false)) {
                        // The dp width is divided by 180 and truncated before one is added: 1080
                        // pixels at density 3 is 360 dp, giving 2 plus 1, three columns; 1440
                        // pixels at 3.5 is about 411 dp, also three columns.
                        DisplayMetrics displayMetrics = detailActivity.getResources().getDisplayMetrics();
                        // one column per 180dp of screen width, plus one
                        int spanCount = (int) (displayMetrics.widthPixels / displayMetrics.density / 180) + 1;
                        LinearLayoutManager manager = new GridLayoutManager(spanCount);
                        ((DetailBinding) detailActivity.getBinding()).recyclerView.setLayoutManager(manager);
                        manager.G0(detailActivity.position);
                    } else {
                        LinearLayoutManager manager = new LinearLayoutManager(1);
                        ((DetailBinding) detailActivity.getBinding()).recyclerView.setLayoutManager(manager);
                        manager.G0(detailActivity.position);
                    }
                    RecyclerUtils.configure(((DetailBinding) detailActivity.getBinding()).recyclerView);
                    ArrayList fileList = detailActivity.fileList;
                    ArrayList items = fileList == null ? new ArrayList<>() : fileList;
                    String type = detailActivity.type;
                    // The adapter is stored on the activity before being attached, and it receives
                    // the activity's type string together with the files.
                    detailActivity.adapter = new VideoDetailAdapter(detailActivity, items, type);
                    ((DetailBinding) detailActivity.getBinding()).recyclerView.setAdapter(detailActivity.adapter);
                } else {
                    detailActivity.updateViews(false);
                }
                return;
            }
            case 9: {
                FoldersFragment foldersFragment = (FoldersFragment) target;
                // The stored field, not the argument, is what the hasItems check below reads.
                foldersFragment.items = list;
                BindingHolder binding = foldersFragment.binding;
                CoreUtils.checkNotNull(binding);
                // While the layout's c flag is true, refreshing is switched off and a toast with
                // duration 0, which is Toast.LENGTH_SHORT, reports the refresh.
                if (((FragmentFoldersBinding) binding).refreshLayout.c) {
                    BindingHolder binding2 = foldersFragment.binding;
                    CoreUtils.checkNotNull(binding2);
                    ((FragmentFoldersBinding) binding2).refreshLayout.setRefreshing(false);
                    Toast.makeText(foldersFragment.getContext(), foldersFragment.getString(R.string.refreshed_video_sucessfully), 0).show();
                }
                BindingHolder binding3 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding3);
                com.bumptech.glide.c_2.L((LinearLayout) ((FragmentFoldersBinding) binding3).progressLayout.progressBar, true);
                Collection items = foldersFragment.items;
                // A null or empty list gives false; the recycler and no-data flags both follow it,
                // while the progress bar always gets true.
                boolean hasItems = !(items == null || items.isEmpty());
                BindingHolder binding4 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding4);
                com.bumptech.glide.c_2.o0(((FragmentFoldersBinding) binding4).recyclerView, hasItems);
                BindingHolder binding5 = foldersFragment.binding;
                CoreUtils.checkNotNull(binding5);
                com.bumptech.glide.c_2.L((LinearLayout) ((FragmentFoldersBinding) binding5).noDataLayout.lnNoData, hasItems);
                // Runs after the visibility updates on every call, whether or not the list has
                // items.
                foldersFragment.setupRecyclerView();
                return;
            }
            default: {
                // Clears the previous static list object before replacing it; if the same
                // ArrayList is passed in, this empties it and the empty-list branch then applies.
                BasePlayerActivity.streamList.clear();
                CoreUtils.checkNotNullExpressionValue(list, "list");
                BasePlayerActivity.streamList = list;
                // An empty result is replaced by a new list holding only the current stream when
                // one exists, so the list is never left empty while a current stream is set.
                if (list.isEmpty()) {
                    BasePlayerActivity.streamList = new ArrayList<>();
                    StreamDataModel model = BasePlayerActivity.currentStream;
                    if (model != null) {
                        BasePlayerActivity.streamList.add(model);
                    }
                }
                StreamDataModel current = BasePlayerActivity.currentStream;
                // The target is cast only when a current stream exists, and loadStream runs with
                // its stream id only if that stream has a URL.
                if (current != null) {
                    StreamExoIJKPlayerActivity activity = (StreamExoIJKPlayerActivity) target;
                    if (current.hasUrl()) {
                        String streamId = current.getStreamId();
                        int code = StreamExoIJKPlayerActivity.DEFAULT_CODE;
                        activity.loadStream(streamId);
                    }
                }
                return;
            }
        }
    }
}
