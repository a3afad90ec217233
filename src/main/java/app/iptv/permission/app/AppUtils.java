package app.iptv.permission.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppUpdateActivity;
import com.velbevel.iptvxtreamplayer.activities.BackUpActivity;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.MovieDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.activities.StreamFragmentActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamLiveExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.vpn.activties.VPNConnectActivity;


import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;




import app.di.HiltContextWrapper;

import app.prefs.AppPreferences;

import app.iptv.dialog.ViewUtils;


import app.ui.ClickAction;

import androidx.activity.result.ActivityResultLauncher;

/**
 * The app members of app.iptv.permission.AppUtils (whose other members are copies of library
 * internals and stay out of the build): storage permissions, the loading dialog and time formats.
 */
public abstract class AppUtils {
    public static Dialog loadingDialog;
    public static ArrayList pendingList;

    /**
     * Returns true only when every needed permission is already held. If anything is missing, it
     * sends a request with code 200 and returns false, and the answer arrives later in
     * onPermissionResult. A context that is not one of the listed activities after unwrapping
     * gives false, and so does any exception.
     */
    public static final boolean requestStoragePermissions(Context context) {
        try {
            // unwrap up to three nested context wrappers
            Context realContext = context;
            if (realContext instanceof HiltContextWrapper) {
                realContext = ((HiltContextWrapper) realContext).getBaseContext();
                if (realContext instanceof HiltContextWrapper) {
                    realContext = ((HiltContextWrapper) realContext).getBaseContext();
                    if (realContext instanceof HiltContextWrapper) {
                        realContext = ((HiltContextWrapper) realContext).getBaseContext();
                    }
                }
            }
            Activity currentActivity = null;
            if (realContext instanceof DashboardActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof MovieDetailActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof SeriesDetailActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof RecordingActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof StreamFragmentActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof StreamLiveExoIJKPlayerActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof BackUpActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof VPNConnectActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof MainActivity) {
                currentActivity = (Activity) realContext;
            } else if (realContext instanceof AppUpdateActivity) {
                currentActivity = (Activity) realContext;
            }
            if (currentActivity == null) return false;

            boolean hasRead = false;
            boolean hasWrite = false;
            int writeReq = 200;

            if (com.google.android.play.core.appupdate.b_2.B()) {
                if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    hasRead = true;
                }
            } else {
                if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    hasRead = true;
                }
            }

            // From API 30 on, write access always counts as held, so WRITE_EXTERNAL_STORAGE is
            // never requested there.
            if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                hasWrite = true;
            }

            ArrayList pendingPermissions = new ArrayList();

            if (!hasWrite) {
                pendingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (!hasRead) {
                // In this branch the legacy read permission is requested together with the two
                // media permissions.
                if (com.google.android.play.core.appupdate.b_2.B()) {
                    pendingPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    pendingPermissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                    pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    pendingPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
            }

            boolean res = false;
            if (!pendingPermissions.isEmpty()) {
                // The request code must stay 200 to match the branch in onPermissionResult.
                currentActivity.requestPermissions((String[]) pendingPermissions.toArray(new String[0]), writeReq);
            } else {
                res = true;
            }
            return res;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A dialog that is still open is dismissed first, so the static field never loses track of a
     * showing dialog.
     */
    public static final void showLoadingDialog(Context activity) {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                loadingDialog = null;
            }
            loadingDialog = new Dialog(activity);
            Dialog loadingDialogNew = loadingDialog;
            if (loadingDialogNew != null) {
                loadingDialogNew.setContentView(R.layout.spinkitanimation);
            }
            Window window = loadingDialogNew != null ? loadingDialogNew.getWindow() : null;
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }

            Window window2 = loadingDialogNew != null ? loadingDialogNew.getWindow() : null;
            if (window2 != null) {
                window2.setGravity(Gravity.CENTER);
            }

            // Back presses and outside taps cannot close it, so it stays until
            // dismissLoadingDialog runs.
            if (loadingDialogNew != null) loadingDialogNew.setCancelable(false);
            if (loadingDialogNew != null) loadingDialogNew.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The pattern is the date, two spaces, then the stored time pattern. A malformed stored
     * pattern makes the formatter throw, and the result is then an empty string.
     */
    public static final String formatDateTime(long timestampMs) {
        try {
            Date date = new Date(timestampMs);
            String format24 = "hh:mm a";
            SharedPreferences preferences = AppPreferences.preferences;
            if (preferences != null) {
                String stored = preferences.getString("time_format", "hh:mm a");
                if (stored != null) {
                    format24 = stored;
                }
            }

            SimpleDateFormat formatter = new SimpleDateFormat("dd.MM.yyyy  " + format24, Locale.getDefault());
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Uses the same stored pattern as formatDateTime, but with Locale.US, so AM/PM markers stay in
     * English.
     */
    public static final String formatTime(long timestamp) {
        String format24 = "hh:mm a";
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null) {
            String stored = preferences.getString("time_format", "hh:mm a");
            if (stored != null) {
                format24 = stored;
            }
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format24, Locale.US);
            return formatter.format(new Date(timestamp));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Behaves exactly like formatTime.
     */
    public static final String formatTimeAlt(long timestamp) {
        return formatTime(timestamp);
    }

    /**
     * Only the first permission and the first grant result are checked. For code 111 the result is
     * true when the permission is granted or a rationale can be shown. For code 200, a denial with
     * no rationale shows a dialog offering to grant and returns false. Other codes return false.
     */
    public static final boolean onPermissionResult(int requestCode, String[] permissions, int[] grantResults, Activity context, ActivityResultLauncher callback) {
        boolean isGranted = false;
        if (requestCode == 111) {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            isGranted = (grantResults.length == 0 ? 1 : 0) == 0 && grantResults[0] == 0;
            if (isGranted) return true;
            return permissions.length > 0 && ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[0]);
        } else if (requestCode == 200) {
            if (!(grantResults.length == 0)) {
                if (grantResults[0] == 0) return true;
            }
            if (permissions.length == 0) return false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(context, permissions[0])) return true;

            String tAppname = context.getString(R.string.required_permission);

            String textMessage = com.google.android.gms.internal.play_billing.a_2.m(
                    context.getString(R.string.permission_required), " ", context.getString(R.string.grant_the_permission));
            ViewUtils.showConfirmDialog(context, tAppname, textMessage, new ClickAction(context, callback, 3), context.getString(R.string.grant), context.getString(R.string.cancel), 64);
        }
        return isGranted;
    }

    /**
     * The field is cleared even when the dialog was already hidden, so the next show starts fresh.
     */
    public static final void dismissLoadingDialog() {
        try {
            Dialog dialog = loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            loadingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null, empty or unparseable input gives 0. The text is read as UTC, and then 10800000 ms and
     * b_2.x() are added, so a parsed value of 0 ms becomes 10800000 plus that offset.
     */
    public static final long parseServerTime(String timeStr) {
        long formattedTime = 0L;
        if (timeStr == null || timeStr.length() == 0) {
            return formattedTime;
        }
        try {
            DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            originalFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = originalFormat.parse(timeStr);
            // 10800000 ms = 3 hours
            formattedTime = (date != null ? date.getTime() : 0L) + 10800000 + com.google.android.play.core.appupdate.b_2.x();
        } catch (Exception e) {
        }
        return formattedTime;
    }

    /**
     * Get Current TimeString
     */
    public static final String getCurrentTimeString() {
        String format24 = "hh:mm a";
        SharedPreferences preferences = AppPreferences.preferences;
        if (preferences != null) {
            String stored = preferences.getString("time_format", "hh:mm a");
            if (stored != null) {
                format24 = stored;
            }
        }
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(format24, Locale.getDefault());
            return formatter.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Get Current Date Long
     */
    public static final String getCurrentDateLong() {
        DateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        return formatter.format(Calendar.getInstance().getTime());
    }

    /**
     * Get Current Date ISO
     */
    public static final String getCurrentDateIso() {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Compact Timestamp
     */
    public static final String getCompactTimestamp() {
        try {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
            return formatter.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Log Debug For
     */
    public static final void logDebugFor(Object caller, String message) {
        logDebugMessage(caller.getClass().getSimpleName(), message);
    }

    /**
     * Log Debug Tag
     */
    public static final void logDebugMessage(String tag, String message) {
        Log.i(
                tag,
                "  \u250c Debug Message: \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        Log.i(tag, "  |   " + message + ".");
        Log.i(
                tag,
                "  \u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
    }

    /**
     * Uses the same unwrapping and activity list as requestStoragePermissions. Anything else,
     * including a wrapper chain deeper than three, returns null.
     */
    public static final Activity findActivity(Context context) {
        // unwrap up to three nested context wrappers
        Context realContext = context;
        if (realContext instanceof HiltContextWrapper) {
            realContext = ((HiltContextWrapper) realContext).getBaseContext();
            if (realContext instanceof HiltContextWrapper) {
                realContext = ((HiltContextWrapper) realContext).getBaseContext();
                if (realContext instanceof HiltContextWrapper) {
                    realContext = ((HiltContextWrapper) realContext).getBaseContext();
                }
            }
        }
        if (realContext instanceof DashboardActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof MovieDetailActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof SeriesDetailActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof RecordingActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof StreamFragmentActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof StreamLiveExoIJKPlayerActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof BackUpActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof VPNConnectActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof MainActivity) {
            return (Activity) realContext;
        } else if (realContext instanceof AppUpdateActivity) {
            return (Activity) realContext;
        }
        return null;
    }
}
