/*
 * Handles the confirm button of two dialogs, choosing the flow by which constructor built it. Mode
 * 0 checks a file-name field and a duration field, then starts a ".ts" download for the given
 * stream and closes the dialog. Mode 1 runs an optional callback and then needs the network. When
 * online, it clears the stored API status flags and the in-memory lists for one content type
 * ("live", "movie" or "series") and opens an import screen. When offline, it reports an error
 * through the handler's ToastHelper. In mode 1 the dialog is dismissed whether or not the network
 * is available.
 */
package app.iptv.focus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;

import app.iptv.dialog.app.MixedHandler;
import app.iptv.dialog.ViewUtils;
import app.solnevex.ToastHelper;
import app.util.app.AppUtils;
import sql.SqlQueryBuilder;
import app.util3.app.CoreUtils;
import app.prefs.AppPreferences;
import app.callbacks.ActionCallback2;
import app.util2.app.CompatUtils;
import app.pool.SharedPool;
import network.NetworkUtils;

public final class ImportConfirmListener implements View.OnClickListener {
    /**
     * 0 is the download form and 1 is the content reload. The fields below are cast to the types
     * that fit the mode.
     */
    public final int mode;
    public final Object primary;      // EditText or ActionCallback2
    public final Object secondary;    // EditText or String
    public final Context context;
    public final Object payload;      // StreamDataModel or MixedHandler
    public final Dialog dialog;

    public ImportConfirmListener(ActionCallback2 callBack, Context context, String type, MixedHandler mixedHandler, Dialog dialog) {
        mode = 1;
        this.primary = callBack;
        this.context = context;
        this.secondary = type;
        this.payload = mixedHandler;
        this.dialog = dialog;
    }

    public ImportConfirmListener(EditText editText, EditText editText2, Context context, StreamDataModel streamDataModel, Dialog dialog) {
        mode = 0;
        this.primary = editText;
        this.secondary = editText2;
        this.context = context;
        this.payload = streamDataModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                EditText editText = (EditText) primary;
                EditText editText2 = (EditText) secondary;
                Context context = this.context;
                CoreUtils.checkParameterNotNull(context, "$context");
                StreamDataModel streamData = (StreamDataModel) payload;
                CoreUtils.checkParameterNotNull(streamData, "$model");
                Dialog dialog = this.dialog;
                CoreUtils.checkParameterNotNull(dialog, "$dialog");
                String file = editText.getText().toString();
                String duration = editText2.getText().toString();
                // Fields are checked in order, and only the first empty one gets focus and an
                // error. No download starts until both are filled.
                if (TextUtils.isEmpty(file)) {
                    editText.requestFocus();
                    String message = context.getString(R.string.please_enter_file);
                    editText.setError(message);
                } else if (TextUtils.isEmpty(duration)) {
                    editText2.requestFocus();
                    String message2 = context.getString(R.string.enter_duration_validation);
                    editText2.setError(message2);
                } else {
                    long minutes = com.google.android.play.core.appupdate.b_2.L(duration);
                    // Converts minutes to milliseconds. For example, "30" becomes 30 × 60 × 1000 =
                    // 1,800,000.
                    long millis = minutes * 60 * 1000;
                    String s = ".ts";
                    String cleanFile = SqlQueryBuilder.appendExtension(file, s);
                    String id = streamData.getStreamId();
                    // The name is built from the stream id, not from the typed file, and both
                    // values are passed to the download helper.
                    String fileName = ViewUtils.buildFileName(id, ".ts");
                    DownloadHelper.startDownload(context, cleanFile, millis, fileName, true);
                    // The dialog closes only on this path. A validation error leaves it open for
                    // correction.
                    dialog.dismiss();
                }
                break;
            default:
                ActionCallback2 call = (ActionCallback2) this.primary;
                Context ctx = this.context;
                String type = (String) this.secondary;
                CoreUtils.checkParameterNotNull(type, "$type");
                MixedHandler handler = (MixedHandler) this.payload;
                CoreUtils.checkParameterNotNull(handler, "this$0");
                Dialog dialog2 = this.dialog;
                CoreUtils.checkParameterNotNull(dialog2, "$dialog");
                // The callback runs before the network check, so it fires even when the reload is
                // then refused as offline.
                if (call != null) {
                    call.runPrimaryAction();
                }
                if (NetworkUtils.isNetworkAvailable(ctx, true)) {
                    try {
                        // The type was checked non-null above, so the string switch cannot fail on
                        // a null value.
                        switch (type) {
                            case "live":
                                SharedPreferences.Editor editorLive1 = AppPreferences.editor;
                                if (editorLive1 != null) {
                                    // Both the category flag and the data flag for live content
                                    // are set to false, and the cached live list is dropped.
                                    editorLive1.putBoolean("liveCategoryApiStatus", false);
                                    editorLive1.apply();
                                }
                                SharedPreferences.Editor editorLive2 = AppPreferences.editor;
                                if (editorLive2 != null) {
                                    editorLive2.putBoolean("liveDataApiStatus", false);
                                    editorLive2.apply();
                                }
                                CompatUtils.cachedList = null;
                                break;

                            case "movie":
                                SharedPreferences.Editor editorMovie1 = AppPreferences.editor;
                                if (editorMovie1 != null) {
                                    editorMovie1.putBoolean("movieCategoryApiStatus", false);
                                    editorMovie1.apply();
                                }
                                SharedPreferences.Editor editorMovie2 = AppPreferences.editor;
                                if (editorMovie2 != null) {
                                    editorMovie2.putBoolean("movieDataApiStatus", false);
                                    editorMovie2.apply();
                                }
                                SharedPreferences.Editor editorMovie3 = AppPreferences.editor;
                                if (editorMovie3 != null) {
                                    editorMovie3.putBoolean("backdropApiStatus", false);
                                    editorMovie3.apply();
                                }
                                // The movie reload resets three flags, including the shared
                                // "backdropApiStatus", and then drops both the key-listener list
                                // and the pool's items.
                                CoreUtils.keyListeners = null;
                                SharedPool pool1 = AppUtils.getSharedPool();
                                if (pool1 != null) {
                                    pool1.items = null;
                                }
                                break;

                            case "series":
                                SharedPreferences.Editor editorSeries1 = AppPreferences.editor;
                                if (editorSeries1 != null) {
                                    editorSeries1.putBoolean("seriesCategoryApiStatus", false);
                                    editorSeries1.apply();
                                }
                                SharedPreferences.Editor editorSeries2 = AppPreferences.editor;
                                if (editorSeries2 != null) {
                                    editorSeries2.putBoolean("seriesDataApiStatus", false);
                                    editorSeries2.apply();
                                }
                                // The series reload drops its pending list and also resets the
                                // shared "backdropApiStatus" flag and the pool items. A later
                                // movie reload clears these same shared values.
                                app.iptv.permission.app.AppUtils.pendingList = null;
                                SharedPreferences.Editor editorSeries3 = AppPreferences.editor;
                                if (editorSeries3 != null) {
                                    editorSeries3.putBoolean("backdropApiStatus", false);
                                    editorSeries3.apply();
                                }
                                SharedPool pool2 = AppUtils.getSharedPool();
                                if (pool2 != null) {
                                    pool2.items = null;
                                }
                                break;

                            default:
                                // Any other type string resets no flags but still leads to the
                                // import screen below.
                                com.google.android.play.core.appupdate.b_2.c();
                                break;
                        }

                        // The result of b_2.D() picks which import activity handles the reload.
                        Intent intent = new Intent(
                                ctx,
                                com.google.android.play.core.appupdate.b_2.D()
                                        ? ImportM3uActivity.class
                                        : ImportActivity.class
                        );

                        if (ctx != null) {
                            ctx.startActivity(intent);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                } else {
                    // When offline, no flags are reset and no import starts. The error is shown
                    // through the handler's delegate, which must be a ToastHelper.
                    ToastHelper helper = (ToastHelper) handler.delegate;
                    String message = "NetworkInternet error occurred! Please check your internet connection";
                    helper.showErrorMessage(message);
                }
                dialog2.dismiss();
                break;
        }
    }
}
