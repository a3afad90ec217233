/*
 * Handles clicks on the catch-up screen, with behaviour chosen by the mode fixed at construction.
 * Mode 0 builds a full-screen category dialog that lists the activity's categoryList through
 * SeasonCategoryAdapter and wires a cancel icon with DialogDismissClickListener. Every other mode
 * forwards to the activity's back-press dispatcher. categoryList and currentCategory are read from
 * the activity at click time, so the dialog reflects whatever they hold then.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SeasonCategoryAdapter;
import kotlin.jvm.internal.Intrinsics;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;

import java.util.ArrayList;

/**
 *  Click listener for the Catch-up screen.<br><br>
 *  Mode 0 opens the category dialog when categories are available;
 *  any other mode navigates back.
 */
public final class CatchUpClickListener implements View.OnClickListener {
    /**
     * Chosen by the caller; only 0 has its own branch, so any other value, negatives included,
     * means back.
     */
    public final int mode;
    public final CatchUpActivity activity;

    public CatchUpClickListener(CatchUpActivity catchUpActivity1, int i) {
        this.mode = i;
        this.activity = catchUpActivity1;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                int requestCode = CatchUpActivity.requestCode;
                // Throws if the captured activity is null, before any dialog work begins.
                Intrinsics.checkNotNullParameter(this.activity, "this$0");

                final ArrayList list = this.activity.categoryList;
                // With an empty category list the click does nothing at all; no empty dialog is
                // opened.
                if (!list.isEmpty()) {
                    final Dialog dialog = new Dialog(this.activity);
                    // Removing the title has to happen before setContentView, because Dialog
                    // rejects window feature requests once content is set.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.show_category_dialog);
                    // If the dialog has no window, nothing is wired and the dialog is never shown.
                    if (dialog.getWindow() != null) {
                        final ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
                        final RecyclerView recyclerView = dialog.findViewById(R.id.recyclerView);

                        if (recyclerView != null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
                        }

                        if (recyclerView != null) {
                            // The adapter receives the activity's current category along with the
                            // list, plus a CategoryDialogCallback that holds both the activity and
                            // this dialog.
                            recyclerView.setAdapter(new SeasonCategoryAdapter(this.activity,
                                    new CategoryDialogCallback(this.activity, dialog), this.activity.currentCategory, list));
                        }

                        if (ivCancel != null) {
                            ivCancel.setOnClickListener(new DialogDismissClickListener(dialog, 0));
                        }

                        Window window = dialog.getWindow();
                        if (window != null) {
                            window.setLayout(-1, -1);
                        }

                        Window window2 = dialog.getWindow();
                        if (window2 != null) {
                            // The window background is replaced with the overlay colour, resolved
                            // through the activity as context.
                            window2.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.activity, R.color.colorOverlay)));
                        }
                        dialog.show();
                    }
                }
                break;
            }
            default: {
                int requestCode1 = CatchUpActivity.requestCode;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // Going through the dispatcher gives any enabled back callbacks the event before
                // the default handling.
                this.activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
