package app.player2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import app.playerui.OptionsClickListener;
import app.ui.CallbackDispatcher;
import app.ui.adapters.DispatchClickListener;
import kotlin.jvm.internal.Ref;
import refs.SpeedCheckState;
import refs.SpeedValue;

/** The player's dialogs (settings, speed, sleep timer, jump to time); AppContextProvider opens them. */
public final class PlayerDialogs {
    static final int[] SLEEP_MINUTES = {15, 30, 45, 60, 90, 120};
    static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private PlayerDialogs() {
    }

    /** A window without a title holding layoutRes. */
    public static Dialog createDialog(Context context, int layoutRes) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutRes);
        return dialog;
    }

    /** A message with OK, which runs the callback's primary action (cancelling the sleep timer). */
    public static void showMessageDialog(Activity activity, String message, CallbackDispatcher callback) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.runPrimaryAction())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Minutes to sleep after; OK starts the timer (DispatchClickListener case 5). */
    public static void showSleepTimerPicker(Activity activity, CallbackDispatcher callback) {
        Ref.IntRef minutes = new Ref.IntRef();
        minutes.element = SLEEP_MINUTES[0];
        String[] labels = new String[SLEEP_MINUTES.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = SLEEP_MINUTES[i] + " min";
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sleep_timer)
                .setSingleChoiceItems(labels, 0, (d, which) -> minutes.element = SLEEP_MINUTES[which])
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(callback, minutes, dialog, 5));
    }

    /** The ExoPlayer controls' settings list; the callback acts on the pick. */
    public static void showSettingsDialog(Activity activity, DialogResultCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.player_settings)
                .setItems(new CharSequence[]{activity.getString(R.string.tracks), activity.getString(R.string.audio_track),
                        activity.getString(R.string.speed), activity.getString(R.string.sleep_timer),
                        activity.getString(R.string.picture_in_picture), activity.getString(R.string.orientation)}, callback)
                .show();
    }

    /** Speed (and repeat) of the ExoPlayer controls. */
    public static void showPlaybackOptions(Activity activity, boolean repeat, float speed, DialogResultCallback callback) {
        showSpeedDialog(activity, repeat, speed, new ActionRunnable(callback.controls, 0));
    }

    /** Playback speed; OK applies it to the engine (OptionsClickListener case 2). */
    public static void showSpeedDialog(Activity activity, boolean checked, float speed, ActionRunnable callback) {
        SpeedValue value = new SpeedValue();
        value.value = speed;
        SpeedCheckState state = new SpeedCheckState();
        state.checked = checked;
        String[] labels = new String[SPEEDS.length];
        int selected = 2;
        for (int i = 0; i < SPEEDS.length; i++) {
            labels[i] = SPEEDS[i] + "x";
            if (SPEEDS[i] == speed) {
                selected = i;
            }
        }
        CheckBox keep = new CheckBox(activity);
        keep.setText(R.string.keep_speed);
        keep.setChecked(checked);
        keep.setOnCheckedChangeListener((button, isChecked) -> state.checked = isChecked);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.speed)
                .setSingleChoiceItems(labels, selected, (d, which) -> value.value = SPEEDS[which])
                .setView(keep)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OptionsClickListener(callback, state, value, dialog, 2));
    }

    /** The IJK player's options: speed, tracks, jump to a time. */
    public static void showPlayerOptions(Activity activity, ActionRunnable callback) {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.speed), activity.getString(R.string.tracks),
                        activity.getString(R.string.jump_to_time)}, (dialog, which) -> {
                    IJKPlayerHelper helper = callback.target instanceof IJKPlayerHelper ? (IJKPlayerHelper) callback.target : null;
                    if (which == 0) {
                        showSpeedDialog(activity, helper != null && helper.getSpeedChecked(), helper != null ? helper.getPlayingSpeed() : 1f, callback);
                    } else if (which == 1 && helper != null) {
                        helper.showTrackSelectionDialog();
                    } else if (which == 2) {
                        showJumpDialog(activity, callback);
                    }
                })
                .show();
    }

    /** Minutes to jump to; OK seeks there (DispatchClickListener case 6). */
    public static void showJumpDialog(Activity activity, ActionRunnable callback) {
        EditText minutes = new EditText(activity);
        minutes.setInputType(InputType.TYPE_CLASS_NUMBER);
        minutes.setHint(R.string.jump_to_time);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(minutes)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new DispatchClickListener(minutes, callback, dialog, 6));
    }
}
