package app.iptv.dialog.app;

import actions.DeleteAction;
import app.ui.adapters.MixedListAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.d2_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.callbacks.DeleteCallback;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.CategoryModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import app.data.LocalDatabase;
import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.ImportConfirmListener;
import java.util.ArrayList;
import playlist.CreatePlaylistClickListener;
import playlist.PlaylistClickListener;
import playlist.PlaylistSelectListener;
import app.solnevex.ToastHelper;
import streams.StreamCallback;
import app.ui.DialogDismissClickListener;
import ui.RenameCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.callbacks.SwitchCallback;

/**
 * The app's playlist and refresh dialogs (create, add to, rename and delete a playlist; refresh a
 * type's data), over the stream store (owner) and the toast helper (delegate).
 */
public final class MixedHandler {
    // Selects which role this instance plays; owner and delegate hold the state of that role.
    public int kind;
    public Object owner;
    public Object delegate;


    public MixedHandler(LocalDatabase streamDataBase, ToastHelper toastMaker) {
        this.kind = 20;
        Intrinsics.checkNotNullParameter(streamDataBase, "streamDataBase");
        Intrinsics.checkNotNullParameter(toastMaker, "toastMaker");
        this.owner = streamDataBase;
        this.delegate = toastMaker;
    }

    public static void showRefreshDialog(final MixedHandler mixedHandler, final Context context, final String s) {
        mixedHandler.getClass();
        // A null type is rejected here, before the string switch below would fail on it.
        Intrinsics.checkNotNullParameter(s, "type");
        if (context != null) {
            try {
                final Dialog dialog = new Dialog(context);
                WindowManager.LayoutParams attributes;
                if (dialog.getWindow() != null) {
                    attributes = dialog.getWindow().getAttributes();
                }
                else {
                    attributes = null;
                }
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                }
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.refresh_data_alert);
                final Window window = dialog.getWindow();
                dialog.setCanceledOnTouchOutside(false);
                // The buttons are wired and the dialog shown only when a window exists; any
                // exception during setup is printed and no dialog appears.
                if (window != null) {
                    final Button button = (Button) dialog.findViewById(R.id.buttonPositive);
                    final TextView textView = (TextView) dialog.findViewById(R.id.tvDescription);
                    button.setOnClickListener(new ImportConfirmListener(null, context, s, mixedHandler, dialog));
                    final Button button2 = (Button) dialog.findViewById(R.id.buttonNegative);
                    button2.setOnClickListener(new DialogDismissClickListener(dialog, 5));
                    if (textView != null) {
                        String s2 = "";
                        // Each type and its "_category" form share a message, and unknown types
                        // get the general one.
                        switch (s) {
                            default: {
                                s2 = context.getString(R.string.do_you_want_to_refresh);
                                break;
                            }
                            case "series":
                            case "series_category": {
                                s2 = context.getString(R.string.do_you_want_to_refresh_series);
                                break;
                            }
                            case "movie_category":
                            case "movie": {
                                s2 = context.getString(R.string.do_you_want_refresh_movies);
                                break;
                            }
                            case "live_category":
                            case "live": {
                                s2 = context.getString(R.string.do_you_want_to_refresh_live);
                                break;
                            }
                        }
                        textView.setText(s2);
                    }
                    button.setOnFocusChangeListener(new ButtonFocusListener(button, context, false));
                    button2.setOnFocusChangeListener(new ButtonFocusListener(button2, context, false));
                    final Window window2 = dialog.getWindow();
                    if (window2 != null) {
                        window2.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    dialog.show();
                }
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void applyFocusListener(Button button, Context context) {
        button.setOnFocusChangeListener(new ButtonFocusListener(button, context, false));
    }

    public final void showCreatePlaylistDialog(Context context, StreamDataModel model, StreamCallback streamCallback, SwitchCallback playlistCallback) {
        // The holder is shared with the spinner listener and the create listener, so the create
        // action sees the latest selection.
        Ref.ObjectRef selectedType = new Ref.ObjectRef();
        selectedType.element = model.getStreamType();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.create_new_playlist_alertbox);
        if (dialog.getWindow() != null) {
            Button createButton = (Button) dialog.findViewById(R.id.btn_create);
            Button cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
            Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner);
            ArrayList types = new ArrayList<>();
            types.add(context.getString(R.string.movies));
            types.add(context.getString(R.string.series));
            types.add(context.getString(R.string.live));
            ArrayAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, types);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_1);
            spinner.setAdapter(adapter);
            String streamType = (String) selectedType.element;
            if (streamType != null) {
                // Positions follow the order the names were added: movies 0, series 1, live 2.
                // Other or null types keep the spinner's default.
                switch (streamType) {
                    case "movie":
                        spinner.setSelection(0);
                        break;
                    case "live":
                        spinner.setSelection(2);
                        break;
                    case "series":
                        spinner.setSelection(1);
                        break;
                }
            }
            spinner.setOnItemSelectedListener(new d2_2(selectedType, 5));
            cancelButton.setOnClickListener(new DialogDismissClickListener(dialog, 27));
            EditText nameInput = (EditText) dialog.findViewById(R.id.et_create_playlist);
            createButton.setOnClickListener(new CreatePlaylistClickListener(nameInput, context, this, dialog, model, selectedType, streamCallback, playlistCallback));
            createButton.setOnFocusChangeListener(new ButtonFocusListener(createButton, context, false));
            cancelButton.setOnFocusChangeListener(new ButtonFocusListener(cancelButton, context, false));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            dialog.show();
        }
    }

    public final void showDeleteDialog(Context context, DeleteCallback deleteCallback) {
        // Without a context no dialog is built.
        if (context == null) {
            return;
        }
        Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes;
        if (window != null) {
            attributes = window.getAttributes();
        } else {
            attributes = null;
        }
        if (attributes != null) {
            attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
        }
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.delete_conformation_alert);
        dialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            Button positiveButton = (Button) dialog.findViewById(R.id.buttonPositive);
            Button negativeButton = (Button) dialog.findViewById(R.id.buttonNegative);
            positiveButton.setText(context.getString(R.string.delete));
            negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 26));
            positiveButton.setOnClickListener(new DeleteAction(deleteCallback, dialog, 1));
            applyFocusListener(positiveButton, context);
            applyFocusListener(negativeButton, context);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
        }
    }

    public final void showPlaylistDialog(Context context, StreamDataModel model, StreamCallback streamCallback, SwitchCallback playlistCallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(model, "model");
        Dialog dialog = createDialog(context, R.layout.fragment_playlist_dialog);
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.playlistRecyclerView);
        View newPlaylistView = (TextView) dialog.findViewById(R.id.tvNewPlaylist);
        View createPlaylistView = (ImageView) dialog.findViewById(R.id.ivCreatePlaylist);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        }
        if (newPlaylistView != null) {
            newPlaylistView.setOnClickListener(new PlaylistClickListener(dialog, this, context, model, streamCallback, playlistCallback, 0));
        }
        if (createPlaylistView != null) {
            createPlaylistView.setOnClickListener(new PlaylistClickListener(dialog, this, context, model, streamCallback, playlistCallback, 1));
        }
        LocalDatabase streamDataBase = (LocalDatabase) this.owner;
        String streamType = model.getStreamType();
        int defaultFlag = LocalDatabase.defaultFlag;
        // Only playlist categories matching the model's stream type are listed.
        ArrayList playlists = streamDataBase.getCategories("playlist_category", streamType, true);
        MixedListAdapter adapter = new MixedListAdapter(context, playlists, new PlaylistSelectListener(model, this, dialog, streamCallback, playlistCallback));
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }
        dialog.show();
    }

    public final void showRenameDialog(Context context, CategoryModel model, RenameCallback renameCallback) {
        Intrinsics.checkNotNullParameter(model, "model");
        if (context != null) {
            try {
                Dialog dialog = createDialog(context, R.layout.rename_playlist_layout);
                dialog.setCanceledOnTouchOutside(false);
                String categoryName = model.getCategoryName();
                // A missing name is shown as empty text.
                if (categoryName == null) {
                    categoryName = "";
                }
                EditText nameInput = (EditText) dialog.findViewById(R.id.et_rename_playlist);
                if (nameInput != null) {
                    nameInput.setText(categoryName);
                }
                int length = categoryName.length();
                // Names longer than two characters get the cursor before their last character, so
                // "Movies" puts it at 5.
                if (length > 2) {
                    length--;
                    try {
                        nameInput.setSelection(length);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Button positiveButton = (Button) dialog.findViewById(R.id.buttonPositive);
                if (positiveButton != null) {
                    positiveButton.setText(context.getString(R.string.rename));
                }
                positiveButton.setOnClickListener(new PlaylistClickListener(nameInput, context, model, this, renameCallback, dialog));
                Button negativeButton = (Button) dialog.findViewById(R.id.buttonNegative);
                if (negativeButton != null) {
                    negativeButton.setText(context.getString(R.string.cancel));
                }
                negativeButton.setOnClickListener(new DialogDismissClickListener(dialog, 25));
                applyFocusListener(positiveButton, context);
                applyFocusListener(negativeButton, context);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Dialog createDialog(final Context context, final int n) {
        Intrinsics.checkNotNullParameter(context, "context");
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(1);
        dialog.setContentView(n);
        final Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(67108864);
            window.setBackgroundDrawable(new ColorDrawable(0));
            final WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
            }
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
