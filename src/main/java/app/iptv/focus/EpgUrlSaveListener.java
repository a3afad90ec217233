/*
 * Saves an EPG source URL typed into a dialog. When the input still has characters after trimming,
 * the dialog closes, the text is stored under "epg_url" through the shared preference editor, and
 * the EPG import screen opens. Otherwise the field shows a "required" error and the dialog stays
 * open.
 */
package app.iptv.focus;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.ImportEPGActivity;

import app.di.HiltContextWrapper;
import app.prefs.AppPreferences;
import app.util3.app.CoreUtils;

public final class EpgUrlSaveListener implements View.OnClickListener {
    public final EditText urlInput;
    public final Dialog dialog;
    public final boolean launchImport;
    /**
     * Starts the import activity. The only constructor fills it from a HiltContextWrapper.
     */
    public final Context context;

    public EpgUrlSaveListener(EditText urlInput, Dialog dialog, HiltContextWrapper hiltContextWrapper) {
        this.urlInput = urlInput;
        this.dialog = dialog;
        // The only constructor sets this to false, so each successful save goes on to start
        // ImportEPGActivity.
        this.launchImport = false;
        this.context = hiltContextWrapper;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        CoreUtils.checkParameterNotNull(dialog, "$dialog");
        Context context = this.context;
        CoreUtils.checkParameterNotNull(context, "$context");
        EditText url = this.urlInput;
        String text = url.getText().toString();
        // trim whitespace and control characters from both ends
        int end = text.length() - 1;
        int start = 0;
        boolean startFound = false;
        // Walks inward from both ends, skipping any char at or below ' '. For "  ab " the start
        // moves to 2, then the end drops from 4 to 3, giving "ab". For an all-blank or empty
        // string, start passes end and the slice is empty.
        while (start <= end) {
            boolean isBlank = text.charAt(!startFound ? start : end) <= ' ';
            if (!startFound) {
                if (!isBlank) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!isBlank) {
                break;
            }
            end--;
        }
        CharSequence value = text.subSequence(start, end + 1);
        // Only the trimmed length decides validity, but the text stored below is the text as
        // typed.
        if (value.toString().length() > 0) {
            dialog.dismiss();
            SharedPreferences.Editor editor = AppPreferences.editor;
            if (editor != null) {
                // Nothing is stored when the shared editor has not been set up, but the dialog is
                // still dismissed and the import still starts.
                editor.putString("epg_url", text);
                editor.apply();
            }
            if (!this.launchImport) {
                Intent intent = new Intent(context, ImportEPGActivity.class);
                context.startActivity(intent);
            }
            return;
        }
        // The error is shown on the input, and the dialog remains open for another attempt.
        CharSequence requiredMessage = com.google.android.play.core.appupdate.b_2.w(R.string.required);
        url.setError(requiredMessage);
    }
}
