package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

import java.io.File;

import app.files.FileUtils;
import app.ui.DialogDismissClickListener;

/** "Info" (0) and "Share" (1) in a file's options dialog. */
public final class FileActionClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Context context;
    public final FileModel model;
    public final int caseId;

    public FileActionClickListener(Dialog dialog, Context context, FileModel model, int caseId) {
        this.dialog = dialog;
        this.context = context;
        this.model = model;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        File file = model.getFile() != null ? model.getFile() : new File(model.getPath());
        if (caseId == 0) {
            Dialog info = new Dialog(context);
            // 1 is Window.FEATURE_NO_TITLE.
            info.requestWindowFeature(1);
            info.setContentView(R.layout.folder_info_alert);
            ((TextView) info.findViewById(R.id.tv_folder_name)).setText(file.getName());
            ((TextView) info.findViewById(R.id.tv_path)).setText(file.getAbsolutePath());
            ((TextView) info.findViewById(R.id.tv_size)).setText(model.getLength() != null ? model.getLength() : FileUtils.formatSize(file.length()));
            ((TextView) info.findViewById(R.id.tvCount)).setText(model.getDuration());
            ((TextView) info.findViewById(R.id.tv_folder_time)).setText(FileUtils.getLastModified(file.getAbsolutePath()));
            info.findViewById(R.id.buttonOk).setOnClickListener(new DialogDismissClickListener(info, 3));
            if (info.getWindow() != null) {
                info.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }
            info.show();
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)));
    }
}
