/*
 * Opens an options dialog for one media row on a long press. Before showing it, it copies the size
 * text computed at bind time into the model and reads the row's current adapter position for the
 * delete action. Delete, info and share each get their own listener carrying the dialog and the
 * file model. Delete also gets that position and a DeleteCallback built around the adapter.
 */
package app.videolist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Ref;

import app.util3.app.CoreUtils;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FileModel;

import app.ui.DialogDismissClickListener;

import app.iptv.focus.ViewFocusListener;

import app.dialogs.DeleteClickListener;
import app.dialogs.FileActionClickListener;

public final class FileLongClickListener implements View.OnLongClickListener {
    /**
     * lengthHolder is a shared box, so its text is read when the press happens rather than copied
     * here.
     */
    public FileLongClickListener(FileModel fileModel, Ref.ObjectRef lengthHolder, VideoDetailAdapter videoDetailAdapter, VideoViewHolder videoViewHolder) {
        this.model = fileModel;
        this.lengthRef = lengthHolder;
        this.adapter = videoDetailAdapter;
        this.holder = videoViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        FileModel fileModel = this.model;
        CoreUtils.checkParameterNotNull(fileModel, "$model");
        Ref.ObjectRef lengthHolder = this.lengthRef;
        CoreUtils.checkParameterNotNull(lengthHolder, "$length");
        VideoDetailAdapter videoDetailAdapter = this.adapter;
        CoreUtils.checkParameterNotNull(videoDetailAdapter, "this$0");
        VideoViewHolder videoViewHolder = this.holder;
        CoreUtils.checkParameterNotNull(videoViewHolder, "this$1");
        // The model's length becomes the formatted size label, so the model handed to the dialog
        // actions carries it.
        fileModel.setLength((String) lengthHolder.element);
        // Read on each press because rows can move after binding; RecyclerView returns NO_POSITION
        // when the holder has no position.
        int position = videoViewHolder.getBindingAdapterPosition();
        DeleteCallback deleteCallback = new DeleteCallback(videoDetailAdapter);
        Context context = videoDetailAdapter.context;
        // Without a context no dialog is built, yet true is still returned, so the press is
        // consumed either way.
        if (context != null) {
            Dialog dialog = new Dialog(context);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
            }
            dialog.requestWindowFeature(1);
            dialog.setContentView(R.layout.folder_option_alert);
            dialog.setCanceledOnTouchOutside(false);
            // A dialog with no window is dropped unshown, and the press is still consumed.
            if (dialog.getWindow() == null) {
                return true;
            }
            ImageView cancelButton = (ImageView) dialog.findViewById(R.id.iv_cancel);
            LinearLayout renameButton = (LinearLayout) dialog.findViewById(R.id.ll_rename);
            // Hidden for files, though it still gets a dismiss listener below.
            renameButton.setVisibility(View.GONE);
            LinearLayout deleteButton = (LinearLayout) dialog.findViewById(R.id.ll_delete);
            LinearLayout infoButton = (LinearLayout) dialog.findViewById(R.id.layoutInfo);
            LinearLayout shareButton = (LinearLayout) dialog.findViewById(R.id.ll_share);
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 4));
            renameButton.setOnClickListener(new DialogDismissClickListener(dialog, 5));
            deleteButton.setOnClickListener(new DeleteClickListener(dialog, deleteCallback, fileModel, position));
            infoButton.setOnClickListener(new FileActionClickListener(dialog, context, fileModel, 0));
            shareButton.setOnClickListener(new FileActionClickListener(dialog, context, fileModel, 1));
            cancelButton.setOnFocusChangeListener(new ViewFocusListener(cancelButton, 1.2f, null));
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
        return true;
    }

    /**
     * These final fields are set per bind; each rebind installs a new listener instead of updating
     * this one.
     */
    public final FileModel model;
    public final Ref.ObjectRef lengthRef;
    public final VideoDetailAdapter adapter;
    public final VideoViewHolder holder;
}
