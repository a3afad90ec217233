/*
 * Routes lifecycle Observer updates to one of three activity reactions, chosen by the action code
 * fixed at construction. Code 0 expects a DashboardActivity and a Long, and shows a warning dialog
 * when the value is negative. Code 1 expects a RecordingActivity and a list, which it stores on
 * the activity before refreshing the screen. Any other code expects a SeriesDetailActivity and a
 * FileModel, and opens the file player. onChanged casts the stored activity with no type check, so
 * an activity of the wrong type for its code throws ClassCastException.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.ButtonFocusListener;
import app.ui.binding.DeleteConfirmationBinding;
import app.ui.binding.DialogButtonsBinding;
import app.ui.binding.RecordingBinding;
import app.util3.app.CoreUtils;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.RecordingActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;
import com.velbevel.iptvxtreamplayer.players.exo.FileExoIJKPlayerActivity;

import java.util.ArrayList;

public final class ActivityEventHandler implements Observer {
    /**
     * Selects the branch in onChanged: 0 and 1 are handled explicitly, and every other value falls
     * through to the series-detail branch.
     */
    public final int action;
    public final BaseBindingActivity activity;

    public ActivityEventHandler(BaseBindingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        int action = this.action;
        BaseBindingActivity activity = this.activity;
        switch (action) {
            case 0: {
                Context context = (DashboardActivity)activity;
                Long remaining = (Long)value;
                int defaultMode = DashboardActivity.defaultDashboardMode;
                CoreUtils.checkParameterNotNull(context, "this$0");
                // The emitted value must be non-null. Zero and positive values show nothing: for
                // example, -1 shows the dialog and 0 returns at once.
                CoreUtils.checkNotNullWithSuffix(remaining, "it");
                // A negative value means the account has expired
                if (remaining < 0L) {
                    String title = context.getString(R.string.account_expire);
                    String message = context.getString(R.string.account_expire_message);
                    // Created up front so that the OK button's click lambda can call it after
                    // dismissing the dialog.
                    CallbackDispatcher callback = new CallbackDispatcher(context, 0);
                    DeleteConfirmationBinding binding = DeleteConfirmationBinding.inflateDeleteConfirmation(LayoutInflater.from(context));
                    RelativeLayout root = binding.root;
                    CoreUtils.checkNotNullWithSuffix(root, "binding.root");
                    Dialog dialog = ViewUtils.createDialog(context, root);
                    // Touches outside the dialog do not dismiss it. The OK button dismisses it and
                    // then runs the dashboard callback.
                    dialog.setCanceledOnTouchOutside(false);
                    Drawable warningIcon = ContextCompat.getDrawable(context, R.drawable.ic_warning);
                    binding.iconImage.setImageDrawable(warningIcon);
                    ((RelativeLayout)binding.outerLayout).getBackground().setTint(ContextCompat.getColor(context, R.color.colorWhite));
                    // Each text view is overwritten only when its string is non-empty; otherwise
                    // it keeps whatever the layout defines. The message goes to the primary view
                    // and the title to the secondary one.
                    if (message != null && message.length() != 0) {
                        binding.primaryText.setText(message);
                    }

                    if (title != null && title.length() != 0) {
                        binding.secondaryText.setText(title);
                    }

                    DialogButtonsBinding buttons = (DialogButtonsBinding)binding.includeButton;
                    c_2.L((Button)buttons.firstChild, true);
                    Button okButton = (Button)buttons.secondChild;
                    okButton.setText(context.getString(R.string.ok));
                    okButton.setOnFocusChangeListener(new ButtonFocusListener(okButton, context, false));
                    // Dismisses first and then invokes the callback, so the dialog is already
                    // closing when the dashboard action runs.
                    okButton.setOnClickListener(v -> { dialog.dismiss(); callback.onDashboardAction(); });
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // A ColorDrawable of color 0 is fully transparent, which gives the dialog
                        // window no visible background of its own.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }

                    dialog.show();
                }
                return;
            }
            case 1: {
                RecordingActivity recordingActivity = (RecordingActivity)activity;
                ArrayList recordings = (ArrayList)value;
                int none = RecordingActivity.NONE;
                CoreUtils.checkParameterNotNull(recordingActivity, "this$0");
                // The list is stored on the activity before refreshList, so the refresh reads the
                // new data. The value is cast without a check, so an emission that is not an
                // ArrayList throws.
                recordingActivity.recordings = recordings;
                recordingActivity.refreshList();
                c_2.L((LinearLayout)((RecordingBinding)recordingActivity.getBinding()).progressBarBinding.progressBarLayout, true);
                return;
            }
            default: {
                Context context = (SeriesDetailActivity)activity;
                FileModel model = (FileModel)value;
                int defaultValue = SeriesDetailActivity.defaultValue;
                CoreUtils.checkParameterNotNull(context, "this$0");
                // A null model is ignored and no player starts. Otherwise the model is tagged as a
                // video before it is put under the "model" extra for the player activity.
                if (model != null) {
                    model.setType("type_video");
                    Intent intent = new Intent(context, FileExoIJKPlayerActivity.class);
                    intent.putExtra("model", model);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
