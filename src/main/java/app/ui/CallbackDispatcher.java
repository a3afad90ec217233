/*
 * Routes many kinds of UI, player and network events to the right screen or view model, with one
 * class implementing several callback interfaces. Each instance holds a target object and an
 * integer kind, and every callback method switches on kind, casts target to the type that branch
 * expects and forwards the event. The same kind number means a different target type in different
 * methods: kind 0 is a MovieDetailActivity in runPrimaryAction but an AboutActivity in
 * onMenuItemSelected. So whoever builds an instance must pair the target with the kind of the
 * callback that will actually fire, or the cast throws ClassCastException. The branches cover
 * sleep-timer cancelling, drawer navigation, refresh and cache clearing, sort persistence with a
 * reload, toggle forwarding and OkHttp responses that yield either text or a cast result.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.binding.BindingAdapters;
import app.callbacks.ActionCallback;
import app.callbacks.ActionCallback2;
import app.callbacks.AdCallback;
import app.callbacks.StringResultCallback;
import app.callbacks.SwitchCallback;
import app.callbacks.ToggleCallback;
import app.callbacks.ViewStateCallback;
import app.context.AppContextProvider;
import app.dialogs.DialogCallback;
import app.folders.FoldersFragment;
import app.iptv.dialog.ViewUtils;
import app.iptv.focus.TextToast;
import app.library.actions.CastStatusCallback;
import app.library.actions.CategoryLoader;
import app.library.actions.LoadEpisodesTask;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import app.player2.PlayerControls;
import app.util2.app.CompatUtils;
import app.ui2.BaseFragment;
import app.ui2.CategoryFragment;
import app.ui2.CategoryFragment2;
import app.ui2.ManageProfileFragment;
import app.ui2.PlaybackFragmentHost;
import app.util.app.AppUtils;
import app.util3.app.CoreUtils;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AboutActivity;
import com.velbevel.iptvxtreamplayer.activities.AddedExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;
import com.velbevel.iptvxtreamplayer.activities.AppLanguageActivity;
import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;
import com.velbevel.iptvxtreamplayer.activities.ClearActivity;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.ParentalControlActivity;
import com.velbevel.iptvxtreamplayer.activities.PlayerSelectionActivity;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;
import com.velbevel.iptvxtreamplayer.activities.SpeedTestActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.activities.ThemeActivity;
import com.velbevel.iptvxtreamplayer.activities.WebViewActivity;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.DetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;
import com.velbevel.iptvxtreamplayer.subs.SubActivity;
import com.velbevel.iptvxtreamplayer.viewmodels.CategoryViewModel;
import com.velbevel.iptvxtreamplayer.viewmodels.MovieSeriesViewModel;
import com.velbevel.iptvxtreamplayer.viewmodels.StreamCatViewModel;
import com.velbevel.iptvxtreamplayer.vpn.activties.VPNConnectActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Timer;

public final class CallbackDispatcher implements StringResultCallback, ActionCallback, AdCallback, ActionCallback2, DialogCallback, Callback, ToggleCallback, ViewStateCallback {
    /**
     * Selects the branch taken inside every callback method, and with it the runtime type that
     * target must have.
     */
    public final int kind;
    /**
     * Stored as Object and cast on each call, so a wrong pairing with kind fails only when a
     * callback runs, not at construction.
     */
    public final Object target;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void runPrimaryAction() {
        // Kind 0 registers a MovieDetailObserver (mode 1) on the movie view model's infoLiveData,
        // then launches a LoadEpisodesTask on that model for the current stream.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                MovieDetailActivity movieDetailActivity = (MovieDetailActivity) target;
                int defaultValue = MovieDetailActivity.defaultValue;
                MovieSeriesViewModel viewModel = movieDetailActivity.getViewModel();
                MovieDetailObserver movieDetailAction = new MovieDetailObserver(movieDetailActivity, 1);
                com.bumptech.glide.c_2.X(viewModel.infoLiveData, movieDetailActivity, movieDetailAction);
                MovieSeriesViewModel viewModel2 = movieDetailActivity.getViewModel();
                StreamDataModel streamDataModel = movieDetailActivity.streamData;
                // A null streamData or a null stream id both become "", so the task is still
                // launched, just with an empty id.
                String streamId = streamDataModel != null ? streamDataModel.getStreamId() : null;
                if (streamId == null) {
                    streamId = "";
                }
                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(viewModel2), new LoadEpisodesTask(viewModel2, streamId, null));
                return;
            }
            case 1:
                ((ParentalControlActivity) target).setupViewPager();
                return;
            case 2:
                // Kind 2 cancels the PlayerControls sleep timer. Any exception in these steps is
                // printed and swallowed, so a failed cancel never reaches the caller.
                try {
                    Timer timer = ((PlayerControls) target).sleepTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    ((PlayerControls) target).sleepTimer = null;
                    String message = com.google.android.play.core.appupdate.b_2.w(R.string.sleep_timer_cancel_success_message);
                    // The toast appears only for a non-empty message. An empty resource string
                    // cancels the timer silently.
                    if (message.length() != 0) {
                        int toastDefault = TextToast.DEFAULT_VALUE;
                        AppActivity appInstance = AppActivity.instance;
                        AppUtils.makeToast(AppContextProvider.getAppContext(), 3000, 1, message).show();
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // All other kinds do the same on a BasePlayerActivity, reading the message through the
            // activity's own getString. This branch also guards against null.
            default:
                try {
                    Timer timer2 = ((BasePlayerActivity) target).sleepTimer;
                    if (timer2 != null) {
                        timer2.cancel();
                    }
                    ((BasePlayerActivity) target).sleepTimer = null;
                    String string = ((BasePlayerActivity) target).getString(R.string.sleep_timer_cancel_success_message);
                    if (string != null && string.length() != 0) {
                        int toastDefault = TextToast.DEFAULT_VALUE;
                        AppActivity appInstance = AppActivity.instance;
                        AppUtils.makeToast(AppContextProvider.getAppContext(), 3000, 1, string).show();
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }

    @Override
    public final void onMenuItemSelected(String str) {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                // Kind 0 just hands the item type to the About screen's click handler.
                CoreUtils.checkParameterNotNull(str, "type");
                AboutActivity aboutActivity = (AboutActivity) target;
                int defaultValue = AboutActivity.defaultValue;
                aboutActivity.handleItemClick(str);
                return;
            }
            case 1: {
                // Kind 1 drives the navigation drawer of a ManageProfileFragment.
                CoreUtils.checkParameterNotNull(str, "type");
                ManageProfileFragment fragment = (ManageProfileFragment) target;
                try {
                    FragmentActivity activity = fragment.getActivity();
                    // Nothing happens while the fragment has no activity. Once it has one, the
                    // drawer is closed before any item is handled.
                    if (activity != null) {
                        fragment.closeDrawer();
                        // The comparisons run in order and the first match wins. The fragment's
                        // title is checked before every fixed string, so a title equal to, say,
                        // "settings" takes this branch. A string that matches nothing only closes
                        // the drawer.
                        if (CoreUtils.areEqual(str, fragment.title)) {
                            fragment.closeDrawer();
                            com.google.android.play.core.appupdate.b_2.F(fragment.requireActivity());
                        } else if (CoreUtils.areEqual(str, "Catch Up")) {
                            // Builds an "All" pseudo-category with id "-1" and type "tv_archive".
                            // The model goes in as a direct extra and again through the bundle
                            // under the same "model" key; putExtras merges the bundle, so both
                            // writes carry the same value.
                            CategoryModel model = new CategoryModel(null, null, null, false, null, null, 0, 127,
                                    null);
                            model.setCategoryName(fragment.getString(R.string.all));
                            model.setCategoryId("-1");
                            model.setCategoryType("tv_archive");
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("action_search", false);
                            bundle.putParcelable("model", model);
                            Intent intent = new Intent(activity, StreamFragmentActivity.class);
                            intent.putExtra("model", model);
                            intent.putExtras(bundle);
                            fragment.startActivity(intent);
                        } else if (CoreUtils.areEqual(str, "radio")) {
                            // Radio is requested only through the "type" extra, set both in the
                            // bundle and directly, with no category model.
                            Intent intent = new Intent(fragment.getContext(), StreamFragmentActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("type", "radio");
                            intent.putExtras(bundle);
                            intent.putExtra("type", "radio");
                            fragment.startActivity(intent);
                        } else if (CoreUtils.areEqual(str, "settings")) {
                            activity.startActivity(new Intent(activity, SettingActivity.class));
                        } else if (CoreUtils.areEqual(str, "Refresh Data")) {
                            Context context = fragment.getContext();
                            // The refresh runs only while a context is available. It launches a
                            // CategoryLoader for "all" on the fragment's StreamCatViewModel.
                            if (context != null) {
                                StreamCatViewModel value = (StreamCatViewModel) fragment.viewModel$delegate.getValue();
                                com.bumptech.glide.c_2.U(com.bumptech.glide.d_2.o(value),
                                        new CategoryLoader(value, context, "all", null));
                            }
                        } else if (CoreUtils.areEqual(str, "Android Local")) {
                            activity.startActivity(new Intent(activity, MainActivity.class));
                        } else if (CoreUtils.areEqual(str, "Refresh Epg")) {
                            fragment.showEpgDialog();
                        } else if (CoreUtils.areEqual(str, "themes")) {
                            fragment.startActivity(new Intent(activity, ThemeActivity.class));
                        } else if (CoreUtils.areEqual(str, "About Us")) {
                            fragment.startActivity(new Intent(activity, AboutActivity.class));
                        } else if (CoreUtils.areEqual(str, "Logout")) {
                            ViewUtils.logout(activity);
                        } else if (CoreUtils.areEqual(str, "language")) {
                            fragment.startActivity(new Intent(activity, AppLanguageActivity.class));
                        } else if (CoreUtils.areEqual(str, "Recording")) {
                            fragment.startActivity(new Intent(activity, RecordingActivity.class));
                        } else if (CoreUtils.areEqual(str, "Downloads")) {
                            // Downloads reuses RecordingActivity and tells the two apart by the
                            // "Downloads" intent action.
                            fragment.startActivity(new Intent(activity, RecordingActivity.class).setAction("Downloads"));
                        } else if (CoreUtils.areEqual(str, "Playlist")) {
                            fragment.closeDrawer();
                            // Same "All" pseudo-category as Catch Up, but typed "playlist" and
                            // without the action_search flag. Here the hosting activity starts it.
                            CategoryModel model = new CategoryModel(null, null, null, false, null, null, 0, 127,
                                    null);
                            model.setCategoryName(fragment.getString(R.string.all));
                            model.setCategoryId("-1");
                            model.setCategoryType("playlist");
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("model", model);
                            Intent intent = new Intent(fragment.getContext(), StreamFragmentActivity.class);
                            intent.putExtra("model", model);
                            intent.putExtras(bundle);
                            activity.startActivity(intent);
                        } else if (CoreUtils.areEqual(str, "Parental Control")) {
                            Intent intent = new Intent(activity, ParentalControlActivity.class);
                            // Inside DashboardActivity the dashboard's parentalLauncher opens the
                            // screen, so the result comes back to the dashboard. Any other host
                            // starts it plainly and gets no result.
                            if (activity instanceof DashboardActivity) {
                                ((DashboardActivity) activity).parentalLauncher.launch(intent);
                            } else {
                                activity.startActivity(intent);
                            }
                        } else if (CoreUtils.areEqual(str, "External Player")) {
                            activity.startActivity(new Intent(activity, AddedExternalPlayerActivity.class));
                        } else if (CoreUtils.areEqual(str, "Player Selection")) {
                            activity.startActivity(new Intent(activity, PlayerSelectionActivity.class));
                        } else if (CoreUtils.areEqual(str, "Speed Test")) {
                            activity.startActivity(new Intent(activity, SpeedTestActivity.class));
                        } else if (CoreUtils.areEqual(str, "VPN")) {
                            activity.startActivity(new Intent(activity, VPNConnectActivity.class));
                        } else if (CoreUtils.areEqual(str, "BackUp")) {
                            activity.startActivity(new Intent(activity, BackUpActivity.class).setAction("BackUp"));
                        } else if (CoreUtils.areEqual(str, "unlockFeature")) {
                            activity.startActivity(new Intent(activity, SubActivity.class));
                        } else if (CoreUtils.areEqual(str, "Check Update")) {
                            activity.startActivity(new Intent(activity, AppUpdateActivity.class));
                        } else if (CoreUtils.areEqual(str, "Clear Data")) {
                            activity.startActivity(new Intent(activity, ClearActivity.class));
                        } else if (CoreUtils.areEqual(str, "sports_guide")) {
                            activity.startActivity(new Intent(fragment.requireContext(), WebViewActivity.class));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default:
                // All other kinds publish the string to the PlayerViewModel. postValue can be
                // called from any thread; observers receive it on the main thread.
                CoreUtils.checkParameterNotNull(str, "type");
                ((PlayerViewModel) target).typeLiveData.postValue(str);
                return;
        }
    }

    @Override
    public final void onDashboardAction() {
        // Kind 0 hands the DashboardActivity to b_2.F. Every other kind calls performAction on a
        // PlaybackFragmentHost.
        switch (this.kind) {
            case 0:
                com.google.android.play.core.appupdate.b_2.F((DashboardActivity) this.target);
                return;
            default:
                ((PlaybackFragmentHost) this.target).performAction();
                return;
        }
    }

    @Override
    public final void runSecondaryAction() {
        Object target = this.target;
        switch (this.kind) {
            case 0: {
                MovieDetailActivity movieDetailActivity = (MovieDetailActivity) target;
                int defaultValue = MovieDetailActivity.defaultValue;
                StreamDataModel streamDataModel = movieDetailActivity.streamData;
                // Kind 0 plays the movie only when stream data is loaded, passing the activity's
                // category id and type along with it. Otherwise the call does nothing.
                if (streamDataModel != null) {
                    ViewUtils.playStream(movieDetailActivity, streamDataModel, movieDetailActivity.categoryId, movieDetailActivity.type);
                }
                return;
            }
            case 1: {
                ParentalControlActivity parentalControlActivity = (ParentalControlActivity) target;
                int requestCode = ParentalControlActivity.requestCode;
                // Kind 1 ends the parental control screen through finishWithUnlockResult. Kinds
                // other than 0 and 1 ignore this callback.
                parentalControlActivity.finishWithUnlockResult();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onRefreshRequested() {
        Object target = this.target;
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // Kind 0 refreshes whatever fragment the dashboard currently shows. With no
                // fragment, or a fragment of any other type, the call does nothing.
                BaseFragment fragment = ((DashboardActivity) target).currentFragment;
                if (fragment != null) {
                    // A CategoryFragment2 reloads its categories, while a plain CategoryFragment
                    // only shows its loading state.
                    if (fragment instanceof CategoryFragment2) {
                        ((CategoryFragment2) fragment).loadCategories();
                    } else if (fragment instanceof CategoryFragment) {
                        ((CategoryFragment) fragment).showLoading();
                    }
                }
                return;
            }
            case 1: {
                SeriesDetailActivity seriesDetailActivity = (SeriesDetailActivity) target;
                int defaultValue = SeriesDetailActivity.defaultValue;
                seriesDetailActivity.setupEpisodeList();
                return;
            }
            case 2: {
                CategoryFragment fragment = (CategoryFragment) target;
                // Drop the cached data for this category type before reloading
                switch (fragment.contentType) {
                    case "live":
                        CompatUtils.cachedList = null;
                        break;
                    case "series":
                        BindingAdapters.seriesCache = null;
                        break;
                    case "movie":
                    default:
                        CoreUtils.movieCache = null;
                        break;
                }
                // The cache is cleared before showLoading, so the reload cannot pick up the old
                // list.
                fragment.showLoading();
                return;
            }
            case 3:
                ((CategoryViewModel) target).reloadRequested.postValue(Boolean.TRUE);
                return;
            default:
                ((StreamCatViewModel) target).reloadRequested.postValue(Boolean.TRUE);
                return;
        }
    }

    /**
     * Saves the chosen sort index through the shared editor b_2.c, applies it, then reloads the
     * matching list. If the editor is null nothing is saved, but the reload still happens with
     * whatever sort was stored before.
     */
    public final void onSortChanged(int i) {
        Object target = this.target;
        switch (this.kind) {
            // Kinds 0 and 1 both write "videodetailsort", so the recording list and the folder
            // video list share one sort order. For example, i = 2 on kind 1 stores videodetailsort
            // = 2 and then calls loadFolderVideos.
            case 0:
                SharedPreferences.Editor editor = com.google.android.play.core.appupdate.b_2.c;
                if (editor != null) {
                    editor.putInt("videodetailsort", i);
                }
                SharedPreferences.Editor editor2 = com.google.android.play.core.appupdate.b_2.c;
                if (editor2 != null) {
                    editor2.apply();
                }
                ((RecordingActivity) target).refreshList();
                return;
            case 1:
                SharedPreferences.Editor editor3 = com.google.android.play.core.appupdate.b_2.c;
                if (editor3 != null) {
                    editor3.putInt("videodetailsort", i);
                }
                SharedPreferences.Editor editor4 = com.google.android.play.core.appupdate.b_2.c;
                if (editor4 != null) {
                    editor4.apply();
                }
                ((DetailActivity) target).loadFolderVideos();
                return;
            default: {
                // The default kind keeps a separate "foldersort" key and reloads the folder list.
                SharedPreferences.Editor editor5 = com.google.android.play.core.appupdate.b_2.c;
                if (editor5 != null) {
                    editor5.putInt("foldersort", i);
                }
                SharedPreferences.Editor editor6 = com.google.android.play.core.appupdate.b_2.c;
                if (editor6 != null) {
                    editor6.apply();
                }
                FoldersFragment foldersFragment = (FoldersFragment) target;
                int defaultValue = FoldersFragment.defaultValue;
                foldersFragment.loadFolders();
                return;
            }
        }
    }

    public final void onToggleChanged(boolean checked) {
        Object target = this.target;
        switch (this.kind) {
            // Kind 1 resets the switch and ignores the checked value. Kind 2 passes the value on.
            case 1:
                ((SwitchCallback) target).onReset();
                return;
            case 2:
                ((SwitchCallback) target).onCheckedChanged(checked);
                return;
            default:
                ((CallbackDispatcher) ((ToggleCallback) target)).onToggleChanged(checked);
                return;
        }
    }

    @Override
    public final void onFailure(Call networkCall, IOException e) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 reports a network failure to its StringResultCallback as "", the same
                // value an unsuccessful response produces. A null target is tolerated.
                CoreUtils.checkParameterNotNull(networkCall, "call");
                e.printStackTrace();
                StringResultCallback stringResultCallback = (StringResultCallback) target;
                if (stringResultCallback != null) {
                    stringResultCallback.onMenuItemSelected("");
                }
                Log.e("chrome cast ====>  ", "Unable to cast,please try again");
                return;
            default:
                // The default kind reports any network failure as a false cast result.
                CoreUtils.checkParameterNotNull(networkCall, "call");
                e.printStackTrace();
                CastStatusCallback castStatusCallback = (CastStatusCallback) target;
                if (castStatusCallback != null) {
                    castStatusCallback.onCastResult(false);
                }
                Log.e("chrome cast ====>  ", "Unable to cast,please try again");
                return;
        }
    }

    @Override
    public final void onResponse(Call networkCall, Response networkResponse) throws IOException {
        // Success is read before the body is touched. The try-with-resources then closes the
        // response on every path, including the early returns.
        boolean successful = networkResponse.isSuccessful();
        boolean z = true;
        Object target = this.target;
        try (networkResponse) {
        switch (this.kind) {
            case 0:
                if (successful) {
                    // A successful kind 0 response is read line by line, and each line is followed
                    // by '\n'. For example, the body "a\r\nb" becomes "a\nb\n", and an empty body
                    // becomes "".
                    InputStream inputStream = networkResponse.body().byteStream();
                    // This logs the stream object itself, not the body text.
                    Log.e("redirected url", "url->" + inputStream);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                    StringBuilder sb = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        sb.append(readLine);
                        sb.append('\n');
                    }
                    String text = sb.toString();
                    CoreUtils.checkNotNullWithSuffix(text, "total.toString()");
                    StringResultCallback stringResultCallback = (StringResultCallback) target;
                    if (stringResultCallback != null) {
                        stringResultCallback.onMenuItemSelected(text);
                        return;
                    }
                    return;
                }
                // A kind 0 response that is not successful delivers "" to the target instead of
                // the body.
                StringResultCallback stringResultCallback2 = (StringResultCallback) target;
                if (stringResultCallback2 != null) {
                    stringResultCallback2.onMenuItemSelected("");
                    return;
                }
                return;
            default:
                // The default kind reports true for any successful response.
                if (successful) {
                    CastStatusCallback castStatusCallback = (CastStatusCallback) target;
                    if (castStatusCallback != null) {
                        castStatusCallback.onCastResult(true);
                    }
                } else {
                    CastStatusCallback castStatusCallback2 = (CastStatusCallback) target;
                    if (castStatusCallback2 != null) {
                        int code = networkResponse.code();
                        // For responses that are not successful, the result is true only for codes
                        // 200 through 406. A 302 or a 404 therefore reports true, while 407 or 500
                        // reports false.
                        if (!(200 <= code && code < 407)) {
                            z = false;
                        }
                        castStatusCallback2.onCastResult(z);
                    }
                }
                return;
        }
        }
    }
}
