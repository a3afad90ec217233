/*
 * Handles long-presses for several row kinds, chosen by the type code given at construction. Each
 * case casts target and payload to the pair that code expects, then opens a popup menu, a details
 * dialog or a shared options popup. EPG and episode rows build a player menu whose optional
 * entries (download, cast, external players) are counted, and the menu is shown only when that
 * count is above zero. Profile, stream and channel rows delegate to menus or popups held by their
 * adapter or holder. Every case returns true, which tells Android the long-press was handled.
 */
package app.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.MultiUserDBModel;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.ndplayer.models.FolderModel;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;

import app.adapter.StreamPopupCallback;
import app.adapter.StreamViewHolder;
import app.prefs.AppPreferences;
import app.data.ExternalPlayerDatabase;
import app.files.FileUtils;
import app.iptv.focus.MenuItemClickListener;
import androidx.appcompat.widget.PopupMenu;
import kotlin.jvm.internal.Ref;
import app.solnevex.EpisodeMenuClickListener;
import app.solnevex.PlayerMenuListener;
import app.solnevex.StreamOptionsMenu;
import app.ui.DialogDismissClickListener;
import app.util.ViewBindings;
import app.videolist.FolderAdapter;
import app.videolist.FolderViewHolder;
import channel.adapter.ChannelPopupCallback;
import channel.adapter.LiveChannelAdapter;
import channel.adapter.LiveChannelViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Random;

/**
 * One listener class serves many row types. The caller must pair each type code with the matching
 * target and payload classes, or the casts in onLongClick throw.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {

    /**
     * The adapter or view holder that owns the row, cast per case.
     */
    public final Object target;
    /**
     * The row's model object, cast per case.
     */
    public final Parcelable payload;
    /**
     * Picks the branch: 0 EPG listing, 1 episode, 2 profile, 3 stream, 4 folder. Any other value
     * is treated as a live channel.
     */
    public final int type;

    public ItemLongClickListener(Object target, Parcelable payload, int type) {
        this.target = target;
        this.payload = payload;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type)
        {
            // The target is a CatchUpAdapter in mode 0, so its callback is a StreamOptionsMenu and
            // its selectedId is a String stream id.
            case 0:
            {
                CatchUpAdapter catchUpAdapter = (CatchUpAdapter) target;
                EpgListing model = (EpgListing) payload;
                Intrinsics.checkNotNullParameter(catchUpAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                StreamOptionsMenu streamOptionsMenu = (StreamOptionsMenu) catchUpAdapter.callback;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                String selectedId = (String) catchUpAdapter.selectedId;
                streamOptionsMenu.getClass();
                Context context = catchUpAdapter.context;
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(selectedId, "streamId");
                PopupMenu popupMenu = new PopupMenu(context, view);
                // Menu item index 2 is treated as the cast entry. Its visibility is set only after
                // the cast session is checked.
                popupMenu.inflate(R.menu.menu_only_vls_mx);
                Ref.ObjectRef castSessionHolder = new Ref.ObjectRef();
                // counts the optional menu entries; the menu is only shown when one of them is visible
                int i = 0;
                try {
                    // If the cast framework is not available this throws. The catch then keeps the
                    // count at zero and leaves item 2 as the menu resource defined it.
                    castSessionHolder.element = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                    Session session = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
                    castSessionHolder.element = session;
                    if (session != null && session.isConnected()) {
                        i = 1;
                    } else {
                        i = 0;
                    }
                    popupMenu.getMenu().getItem(2).setVisible(i != 0);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    Log.e("df", "" + e2);
                }
                // Each stored external player adds a menu entry and counts as one more reason to
                // show the menu.
                ArrayList playerList = new ExternalPlayerDatabase(context).getPlayers();
                if (!playerList.isEmpty()) {
                    i++;
                    StreamOptionsMenu.addExternalPlayersToMenu(popupMenu, playerList);
                }
                // The current cast session is passed through a reference holder, so the click
                // handler can use the session found when the menu opened.
                popupMenu.setOnMenuItemClickListener(new PlayerMenuListener(playerList, context, model, selectedId, popupMenu, castSessionHolder));
                if (i > 0) {
                    popupMenu.show();
                }
                return true;
            }
            case 1:
            {
                // Episode rows: the target is the row's view holder, and the adapter is reached
                // through it.
                EpisodeViewHolder episodeItemAdapter = (EpisodeViewHolder) target;
                EpisodeSeasonModel model2 = (EpisodeSeasonModel) payload;
                int viewType = EpisodeViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(episodeItemAdapter, "this$0");
                Intrinsics.checkNotNullParameter(model2, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                EpisodeAdapter episodesAdapter = episodeItemAdapter.adapter;
                Collection collection = episodesAdapter.fallbackImages;
                String image;
                // A random fallback image is chosen for the menu handler; with three images,
                // nextInt(3) picks index 0, 1 or 2. An empty or null list gives an empty string.
                if (collection != null && !collection.isEmpty()) {
                    ArrayList images = episodesAdapter.fallbackImages;
                    image = images != null ? (String) images.get(new Random().nextInt(images.size())) : null;
                } else {
                    image = "";
                }
                // The whole episode menu is skipped unless b_2.b() returns true. The long-press is
                // still consumed.
                if (com.google.android.play.core.appupdate.b_2.b()) {
                    SharedPreferences sharedPreferences = AppPreferences.preferences;
                    // The menu is built when no preferences are loaded or when "isUserFullLogin"
                    // is true; a missing key defaults to true.
                    if (sharedPreferences == null || sharedPreferences.getBoolean("isUserFullLogin", true)) {
                        StreamOptionsMenu streamOptionsMenu2 = episodesAdapter.repository;
                        streamOptionsMenu2.getClass();
                        Context context2 = episodesAdapter.context;
                        Intrinsics.checkNotNullParameter(context2, "context");
                        EpisodeCallback callBack = episodesAdapter.callback;
                        Intrinsics.checkNotNullParameter(callBack, "callBack");
                        PopupMenu popupMenu2 = new PopupMenu(context2, view);
                        popupMenu2.inflate(R.menu.menu_only_vls_mx);
                        Ref.ObjectRef castSessionHolder2 = new Ref.ObjectRef();
                        // Counts the visible optional entries, starting with download; the menu is
                        // shown only if at least one is visible.
                        int visibleCount = 0;
                        try {
                            if (ViewBindings.isDownloadAvailable()) {
                                visibleCount = 1;
                                popupMenu2.getMenu().findItem(R.id.download).setVisible(true);
                            } else {
                                popupMenu2.getMenu().findItem(R.id.download).setVisible(false);
                            }
                            // Uses the no-argument getSharedInstance, which may return null, so
                            // each step is checked before the session is read.
                            CastContext sharedInstance = CastContext.getSharedInstance();
                            SessionManager sessionManager;
                            Session session;
                            if (sharedInstance != null && (sessionManager = sharedInstance.getSessionManager()) != null) {
                                session = sessionManager.getCurrentCastSession();
                            } else {
                                session = null;
                            }
                            castSessionHolder2.element = session;
                            boolean connected = session != null && session.isConnected();
                            if (connected) {
                                visibleCount++;
                            }
                            // As in the EPG case, item index 2 is the cast entry and is shown only
                            // while a session is connected.
                            popupMenu2.getMenu().getItem(2).setVisible(connected);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ArrayList lisData = new ExternalPlayerDatabase(context2).getPlayers();
                        if (!lisData.isEmpty()) {
                            visibleCount++;
                            StreamOptionsMenu.addExternalPlayersToMenu(popupMenu2, lisData);
                        }
                        popupMenu2.setOnMenuItemClickListener(new EpisodeMenuClickListener(lisData, context2, model2, popupMenu2, streamOptionsMenu2, castSessionHolder2, image, callBack));
                        if (visibleCount > 0) {
                            popupMenu2.show();
                        }
                    }
                }
                return true;
            }
            case 2:
            {
                // Profile rows: the context is cast to Activity, and the edit menu's choices go to
                // a ChoiceCallback built with code 0 for this profile.
                MixedListAdapter mixedListAdapter = (MixedListAdapter) target;
                MultiUserDBModel mItem = (MultiUserDBModel) payload;
                int viewType = ProfileViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(mixedListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(mItem, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                Activity listener = (Activity) mixedListAdapter.context;
                ChoiceCallback choiceCallBack = new ChoiceCallback(mixedListAdapter, mItem, 0);
                Intrinsics.checkNotNullParameter(listener, "context");
                PopupMenu popupmenu = new PopupMenu(listener, view);
                popupmenu.inflate(R.menu.menu_profile_edit);
                popupmenu.setOnMenuItemClickListener(new MenuItemClickListener(choiceCallBack));
                popupmenu.show();
                return true;
            }
            case 3:
            {
                // Stream rows: the popup's category key comes from the holder's sourceKey.
                StreamViewHolder seasonItemHolder = (StreamViewHolder) target;
                StreamDataModel modelClass = (StreamDataModel) payload;
                int viewType = StreamViewHolder.VIEW_TYPE_STREAM;
                Intrinsics.checkNotNullParameter(seasonItemHolder, "this$0");
                Intrinsics.checkNotNullParameter(modelClass, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // "-3" maps to "favourite". "-4" maps to "recent_watch_series" when the holder
                // type is "series" and to "recent_watch_movie" otherwise. Any other key passes the
                // holder type through unchanged.
                String str = seasonItemHolder.sourceKey;
                String str2;
                if (Intrinsics.areEqual(str, "-3")) {
                    str2 = "favourite";
                } else if (Intrinsics.areEqual(str, "-4")) {
                    if (Intrinsics.areEqual(seasonItemHolder.type, "series")) {
                        str2 = "recent_watch_series";
                    } else {
                        str2 = "recent_watch_movie";
                    }
                } else {
                    str2 = seasonItemHolder.type;
                }
                seasonItemHolder.popUpHelper.showSolneVex(seasonItemHolder.context, view, modelClass, str2, new StreamPopupCallback(seasonItemHolder, modelClass));
                return true;
            }
            case 4:
            {
                // Folder rows show an info dialog. A null adapter context skips it, and any
                // exception while building it is logged and the long-press is still consumed.
                FolderAdapter folderAdapter = (FolderAdapter) target;
                FolderModel stream = (FolderModel) payload;
                int defaultCount = FolderViewHolder.defaultCount;
                Intrinsics.checkNotNullParameter(folderAdapter, "this$0");
                Intrinsics.checkNotNullParameter(stream, "$model");
                Context context4 = folderAdapter.context;
                if (context4 != null) {
                    try {
                        Dialog d = new Dialog(context4);
                        Window window = d.getWindow();
                        WindowManager.LayoutParams attributes = null;
                        if (window != null) {
                            attributes = window.getAttributes();
                        }
                        if (attributes != null) {
                            // The bottom-to-top animation is set on the window attributes before
                            // the content view is set.
                            attributes.windowAnimations = R.style.DialogAnimationBottomToTop;
                        }
                        // Feature 1 is Window.FEATURE_NO_TITLE, which must be requested before
                        // setContentView.
                        d.requestWindowFeature(1);
                        d.setContentView(R.layout.folder_info_alert);
                        // Only the OK button closes the dialog, because a touch outside does not
                        // cancel it.
                        d.setCanceledOnTouchOutside(false);
                        if (d.getWindow() != null) {
                            final TextView folderName = (TextView) d.findViewById(R.id.tv_folder_name);
                            final TextView folderPath = (TextView) d.findViewById(R.id.tv_path);
                            final TextView size = (TextView) d.findViewById(R.id.tv_size);
                            final TextView totalFiles = (TextView) d.findViewById(R.id.tvCount);
                            final TextView lastModifiedDate = (TextView) d.findViewById(R.id.tv_folder_time);

                            final Button dialogOkButton = (Button) d.findViewById(R.id.buttonOk);
                            folderPath.setText(stream.getFolderPath());
                            folderName.setText(stream.getFolderName());
                            // Shows the model's item count, for example "12 Media files".
                            totalFiles.setText(stream.getTotalItem() + " Media files");
                            // The folder size is computed when the dialog opens and shown twice:
                            // in formatted form and in raw bytes in parentheses.
                            long sizeInByte = FileUtils.getFolderSize(new File(stream.getFolderPath()));
                            size.setText(FileUtils.formatSize(sizeInByte) + " (" + sizeInByte + " bytes)");
                            lastModifiedDate.setText(FileUtils.getLastModified(stream.getFolderPath()));
                            dialogOkButton.setOnClickListener(new DialogDismissClickListener(d, 3));
                            Window window1 = d.getWindow();
                            if (window1 != null) {
                                // Colour 0 makes the window background transparent, so only the
                                // layout's own shape shows.
                                window1.setBackgroundDrawable(new ColorDrawable(0));
                            }
                            d.show();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }

                }
                return true;
            }
            default:
            {
                // Live channel rows: the category key comes from the channel model, not the
                // holder.
                LiveChannelViewHolder channelHolder = (LiveChannelViewHolder) target;
                StreamDataModel channel = (StreamDataModel) payload;
                int defaultIndex = LiveChannelViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(channelHolder, "this$0");
                Intrinsics.checkNotNullParameter(channel, "$model");
                Intrinsics.checkNotNullExpressionValue(view, "view");
                // "-3" maps to "favourite" and "-4" maps to "recent_watch_movie". Every other
                // category is "live".
                String categoryId = channel.getCategoryId();
                String str2;
                if (Intrinsics.areEqual(categoryId, "-3")) {
                    str2 = "favourite";
                } else if (Intrinsics.areEqual(categoryId, "-4")) {
                    str2 = "recent_watch_movie";
                } else {
                    str2 = "live";
                }
                LiveChannelAdapter channelHolderObj2 = channelHolder.adapter;
                // The popup belongs to the channel adapter's stream repository. Its callback gets
                // both the holder and the adapter so it can act on this row.
                channelHolderObj2.streamRepository.showSolneVex(channelHolderObj2.context, view, channel, str2, new ChannelPopupCallback(channelHolder, channelHolderObj2, channel));
                return true;
            }
        }
    }
}
