/*
 * Handles a tap in an episode's popup menu. If the item id is an index into the external player
 * list, it starts PlayExternalPlayerActivity with the episode URL and that player's app and
 * package name. The switch then handles the fixed VLC, MX, cast and download items for the same
 * tap. All state comes in through the constructor and is only read here.
 */
package app.solnevex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Ref;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.activities.SeriesDetailActivity;
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.google.android.gms.cast.framework.CastSession;

import app.prefs.AppPreferences;
import app.download.DownloadController;
import app.iptv.dialog.ViewUtils;
import app.ui.adapters.EpisodeCallback;

import java.util.ArrayList;

public final class EpisodeMenuClickListener implements PopupMenu.OnMenuItemClickListener {

	public final ArrayList externalPlayerList;
	public final Context context;
	public final EpisodeSeasonModel episode;
	public final PopupMenu popup;
	public final StreamOptionsMenu owner;
	/**
	 * The holder's element is read only at click time, so it may be a CastSession or null.
	 * castMedia does nothing when it is null.
	 */
	public final Ref.ObjectRef castSession;
	public final String posterUrl;
	/**
	 * Must be a SeriesDetailActivity if the download item can be tapped, because that case casts
	 * it and uses its castHelper.
	 */
	public final EpisodeCallback callBack;

	public EpisodeMenuClickListener(
			ArrayList externalPlayerList, Context context,
			EpisodeSeasonModel episode, PopupMenu popup,
			StreamOptionsMenu owner, Ref.ObjectRef castSession,
			String posterUrl, EpisodeCallback callBack) {
		this.externalPlayerList = externalPlayerList;
		this.context = context;
		this.episode = episode;
		this.popup = popup;
		this.owner = owner;
		this.castSession = castSession;
		this.posterUrl = posterUrl;
		this.callBack = callBack;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final EpisodeSeasonModel ep         = episode;
		final ArrayList extPlayers          = externalPlayerList;
		final Context ctx                   = context;
		final PopupMenu p                   = popup;
		// Any failure while starting an external player is printed and swallowed, so the switch
		// below still runs for the same item.
		try {
			if (!extPlayers.isEmpty()) {
				int size = extPlayers.size();
				int i = 0;

				// Menu item ids below the list size stand for the external players
				while (i < size) {
					if (item.getItemId() == i) {
						Intent intent = new Intent(ctx, PlayExternalPlayerActivity.class);
						intent.putExtra("url", ViewUtils.episodeUrl(ep));
						intent.putExtra("app_name", ((ExternalPlayerModelClass)extPlayers.get(i)).getAppName());
						intent.putExtra("package_name", ((ExternalPlayerModelClass)extPlayers.get(i)).getPackageName());
						ctx.startActivity(intent);
						break;
					}

					++i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (item.getItemId()) {
			case R.id.play_with_vlc:
				// VLC is launched only when b_2.b() is true and the user counts as fully logged
				// in. A null preferences object or a missing isUserFullLogin key both count as
				// logged in. The popup is dismissed either way.
				if (com.google.android.play.core.appupdate.b_2.b()) {
					SharedPreferences pref = AppPreferences.preferences;
					if (pref == null || pref.getBoolean("isUserFullLogin", true)) {
						ViewUtils.launchExternalPlayer(ctx, ViewUtils.episodeUrl(ep), "vlc");
					}
				}
				p.dismiss();
				break;
			case R.id.play_with_mx:
				if (com.google.android.play.core.appupdate.b_2.b()) {
					SharedPreferences pref = AppPreferences.preferences;
					if (pref == null || pref.getBoolean("isUserFullLogin", true)) {
						ViewUtils.launchExternalPlayer(ctx, ViewUtils.episodeUrl(ep), "mx");
					}
				}
				p.dismiss();
				break;
			case R.id.play_with_cast:
				// Unlike the VLC and MX items, this case leaves the popup open.
				StreamOptionsMenu.castMedia(ctx, (CastSession)castSession.element, ep, posterUrl);
				break;
			case R.id.download: {
				// Throws ClassCastException if callBack is not a SeriesDetailActivity. The null
				// second argument is passed to confirmDownload as is.
				SeriesDetailActivity activity = (SeriesDetailActivity) callBack;
				DownloadController helper = activity.castHelper;
				helper.confirmDownload(activity, null, ep);
				break;
			}
		}
		// Returns true for every item, including ids that no case matches, so the click is always
		// reported as handled.
		return true;
	}
}
