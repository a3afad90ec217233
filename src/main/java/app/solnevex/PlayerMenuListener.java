/*
 * Handles clicks on a popup menu for either an episode (kind 0) or a stream listing (kind 1) and
 * turns the chosen item into playback: in-app, through a listed external player, VLC, MX Player or
 * a Cast session. Each constructor fixes kind and fills the shared fields, which onMenuItemClick
 * casts back to the types that kind implies. Non-cast playback runs only when b_2.b() is true and
 * the "isUserFullLogin" preference is true or absent; casting skips that check. Every click is
 * reported as handled by returning true.
 */
package app.solnevex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Ref;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.models.EpgListing;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.iptv.dialog.ViewUtils;
import cast.RemoteMediaCallback;
import app.prefs.AppPreferences;
import app.util3.app.CoreUtils;

import java.util.ArrayList;

/**
 * Popup menu click listener with two modes selected by [kind]:
 *
 *  - 0: episode menu, plays the episode or casts it.
 *  - 1: stream menu, opens the chosen external player, casts the stream or
 *    plays it with MX Player or VLC.
 */
public final class PlayerMenuListener implements PopupMenu.OnMenuItemClickListener {
    /**
     * 0 selects the episode branch; any other value falls to the default branch, which the second
     * constructor uses with 1.
     */
    public final int kind;
    /**
     * Used to start activities and as the context handed to ViewUtils and the cast callback.
     */
    public final Context context;
    public final Parcelable payload;
    /**
     * payload, target and castSession change type with kind. For 0 they hold EpisodeSeasonModel,
     * StreamOptionsMenu and CastSession. For 1 they hold EpgListing, PopupMenu and
     * Ref.ObjectRef.
     */
    public final Object target;
    public final Object castSession;
    /**
     * For kind 1 it goes into ViewUtils.getStreamUrl together with the listing; for kind 0 it is
     * passed to StreamOptionsMenu.castMedia.
     */
    public final String streamId;
    /**
     * For kind 1 the menu item id of each external player equals its index in this list; for kind
     * 0 the list is forwarded to ViewUtils.playEpisode.
     */
    public final ArrayList externalPlayerList;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Context context = this.context;
        Intent intent;
        switch (this.kind) {
            case 0:
                {
                    EpisodeSeasonModel episodeSeasonModel = (EpisodeSeasonModel) this.payload;
                    StreamOptionsMenu streamOptionsMenu = (StreamOptionsMenu) this.target;
                    CastSession castSession = (CastSession) this.castSession;
                    CoreUtils.checkParameterNotNull(context, "$context");
                    // The menu instance is only null-checked here; the cast call below is static.
                    CoreUtils.checkParameterNotNull(streamOptionsMenu, "this$0");
                    int itemId = menuItem.getItemId();
                    if (itemId == R.id.play) {
                        // Playback needs b_2.b() to be true and the isUserFullLogin preference to
                        // be true, which it is by default or when preferences are missing;
                        // otherwise the click does nothing.
                        if (com.google.android.play.core.appupdate.b_2.b()) {
                            boolean isUserFullLogin = true;
                            SharedPreferences sharedPreferences = AppPreferences.prefs;
                            if (sharedPreferences != null) isUserFullLogin = sharedPreferences.getBoolean("isUserFullLogin", true);
                            if (isUserFullLogin) {
                                ArrayList externalPlayerList = this.externalPlayerList;
                                ViewUtils.playEpisode(context, episodeSeasonModel, externalPlayerList, null);
                            }
                        }
                    } else if (itemId == R.id.play_with_cast) {
                        String streamId = this.streamId;
                        // Casting uses the session captured when the listener was built.
                        StreamOptionsMenu.castMedia(context, castSession, episodeSeasonModel, streamId);
                    }
                    return true;
                }
            default:
                {
                    EpgListing epgListing = (EpgListing) this.payload;
                    PopupMenu popupMenuBuilder = (PopupMenu) this.target;
                    Ref.ObjectRef stringHolder = (Ref.ObjectRef) this.castSession;
                    ArrayList arrayList = this.externalPlayerList;
                    // Every kind-1 field is checked for null before use, so a missing argument
                    // fails here with its name instead of deeper in.
                    CoreUtils.checkParameterNotNull(arrayList, "$externalPlayerList");
                    CoreUtils.checkParameterNotNull(context, "$context");
                    CoreUtils.checkParameterNotNull(epgListing, "$model");
                    String typeId = this.streamId;
                    CoreUtils.checkParameterNotNull(typeId, "$streamId");
                    CoreUtils.checkParameterNotNull(popupMenuBuilder, "$popup");
                    CoreUtils.checkParameterNotNull(stringHolder, "$castSession");
                    try {
                        // Ids are matched against positions 0 to size - 1: with three players, a
                        // click on id 2 launches the third. The loop stops at the first match.
                        if (!arrayList.isEmpty()) {
                            // Item ids of the external players are their list positions
                            for (int i = 0, i2 = arrayList.size(); i < i2; i++) {
                                int itemId2 = menuItem.getItemId();
                                if (itemId2 == i) {
                                    Object objC = arrayList.get(i);
                                    CoreUtils.checkNotNullWithSuffix(objC, "externalPlayerList[i]");
                                    ExternalPlayerModelClass externalPlayerModelClass = (ExternalPlayerModelClass) objC;
                                    intent = new Intent(context, PlayExternalPlayerActivity.class);
                                    // PlayExternalPlayerActivity gets the stream URL plus the
                                    // player's app name and package name as extras.
                                    intent.putExtra("url", ViewUtils.getStreamUrl(epgListing, typeId));
                                    intent.putExtra("app_name", externalPlayerModelClass.getAppName());
                                    intent.putExtra("package_name", externalPlayerModelClass.getPackageName());
                                    if (com.google.android.play.core.appupdate.b_2.b()) {
                                        boolean isUserFullLogin2 = true;
                                        SharedPreferences sharedPreferences2 = AppPreferences.prefs;
                                        if (sharedPreferences2 != null) isUserFullLogin2 = sharedPreferences2.getBoolean("isUserFullLogin", true);
                                        // The intent is built before the login check but started
                                        // only if the check passes.
                                        if (isUserFullLogin2) context.startActivity(intent);
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A failure here is only logged, so the id switch below still runs for the
                        // same click.
                        e.printStackTrace();
                    }

                    switch (menuItem.getItemId()) {
                        // The VLC and MX Player branches share one pattern: login gate, non-empty
                        // URL, launch with a player key, then dismiss the popup whether or not
                        // anything launched.
                        case R.id.play_with_vlc:
                            if (com.google.android.play.core.appupdate.b_2.b()) {
                                boolean isUserFullLogin3 = true;
                                SharedPreferences sharedPreferences3 = AppPreferences.prefs;
                                if (sharedPreferences3 != null) isUserFullLogin3 = sharedPreferences3.getBoolean("isUserFullLogin", true);
                                if (isUserFullLogin3) {
                                    String urlE = ViewUtils.getStreamUrl(epgListing, typeId);
                                    if (urlE.length() > 0) {
                                        ViewUtils.launchExternalPlayer(context, urlE, "vlc");
                                    }
                                }
                            }
                            popupMenuBuilder.dismiss();
                            break;
                        case R.id.play_with_mx:
                            if (com.google.android.play.core.appupdate.b_2.b()) {
                                boolean isUserFullLogin4 = true;
                                SharedPreferences sharedPreferences4 = AppPreferences.prefs;
                                if (sharedPreferences4 != null) isUserFullLogin4 = sharedPreferences4.getBoolean("isUserFullLogin", true);
                                if (isUserFullLogin4) {
                                    String urlE2 = ViewUtils.getStreamUrl(epgListing, typeId);
                                    if (urlE2.length() > 0) {
                                        ViewUtils.launchExternalPlayer(context, urlE2, "mx");
                                    }
                                }
                            }
                            popupMenuBuilder.dismiss();
                            break;
                        case R.id.play_with_cast:
                            // The session is read from the holder at click time, so one assigned
                            // after the listener was built is still used; this branch leaves the
                            // popup open.
                            CastSession castSession2 = (CastSession) stringHolder.element;
                            if (castSession2 != null) {
                                String urlE3 = ViewUtils.getStreamUrl(epgListing, typeId);
                                if (urlE3.length() > 0) {
                                    MediaMetadata mediaMetadata = new MediaMetadata(1);
                                    String title = epgListing.getTitle();
                                    // Only the listing title is sent as metadata, as an empty
                                    // string when the title is null.
                                    mediaMetadata.putString("com.google.android.gms.cast.metadata.TITLE", title == null ? "" : title);
                                    // The stream URL is sent with content type "video/mp4".
                                    MediaInfo mediaInfoBuild = new MediaInfo.Builder(urlE3).setStreamType(1).setContentType("video/mp4").setMetadata(mediaMetadata).build();
                                    CoreUtils.checkNotNullWithSuffix(mediaInfoBuild, "Builder(url).setStreamTy\u2026ta(movieMetadata).build()");
                                    RemoteMediaClient remoteMediaClientRemoteMediaClient = castSession2.getRemoteMediaClient();
                                    if (remoteMediaClientRemoteMediaClient != null) {
                                        // The callback is registered before load so it receives
                                        // the status updates for this request.
                                        remoteMediaClientRemoteMediaClient.registerCallback(new RemoteMediaCallback(context, remoteMediaClientRemoteMediaClient));
                                    }
                                    // Playback starts on its own from position 0.
                                    MediaLoadRequestData mediaLoadRequestDataBuild = new MediaLoadRequestData.Builder().setMediaInfo(mediaInfoBuild).setAutoplay(Boolean.TRUE).setCurrentTime(0L).build();
                                    CoreUtils.checkNotNullWithSuffix(mediaLoadRequestDataBuild, "Builder()\n              \u2026etCurrentTime(0L).build()");
                                    if (remoteMediaClientRemoteMediaClient != null) {
                                        remoteMediaClientRemoteMediaClient.load(mediaLoadRequestDataBuild);
                                    }
                                }
                            }
                            break;
                    }
                    return true;
                }
        }
    }

    /**
     * Episode constructor: kind 0, with the menu as target and the Cast session stored directly.
     */
    public PlayerMenuListener(Context context, EpisodeSeasonModel episodeSeasonModel, ArrayList arrayList, StreamOptionsMenu streamOptionsMenu, CastSession castSession, String streamId) {
        kind = 0;
        this.context = context;
        this.payload = episodeSeasonModel;
        this.externalPlayerList = arrayList;
        this.target = streamOptionsMenu;
        this.castSession = castSession;
        this.streamId = streamId;
    }

    /**
     * Stream constructor: kind 1. Its arguments come in a different order from the episode
     * constructor, with the player list first and the session holder last.
     */
    public PlayerMenuListener(ArrayList arrayList, Context context, EpgListing epgListing, String str, PopupMenu popupMenuBuilder, Ref.ObjectRef stringHolder) {
        kind = 1;
        this.externalPlayerList = arrayList;
        this.context = context;
        this.payload = epgListing;
        this.streamId = str;
        this.target = popupMenuBuilder;
        this.castSession = stringHolder;
    }
}
