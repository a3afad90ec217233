/*
 * Handles a tap in a stream's popup menu built by StreamOptionsMenu.showSolneVex. Item ids that
 * are indexes into the external player list in streamHolder launch that player. The switch then
 * handles catch-up, adding and removing favourites, playlists, delete, VLC and MX, cast, recording
 * and playlist removal. Favourite and playlist outcomes are reported through the SwitchCallback,
 * and toasts go through the owner's ToastHelper. Favourite changes null the owner's static cache
 * field for the stream's type.
 */
package app.solnevex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;

import kotlin.jvm.internal.Ref;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.CatchUpActivity;
import com.velbevel.iptvxtreamplayer.activities.PlayExternalPlayerActivity;
import com.velbevel.iptvxtreamplayer.models.ExternalPlayerModelClass;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.google.android.gms.cast.framework.CastSession;

import app.iptv.dialog.ViewUtils;
import app.iptv.focus.ButtonFocusListener;
import app.iptv.focus.ImportConfirmListener;
import app.iptv.permission.app.AppUtils;
import app.ui.CallbackDispatcher;
import app.ui.CastActionDispatcher;
import app.ui.DialogDismissClickListener;

import androidx.core.content.ContextCompat;

import app.prefs.AppPreferences;

import java.util.ArrayList;
import java.util.Collection;

import app.callbacks.SwitchCallback;


public final class SolneVexClickListener implements PopupMenu.OnMenuItemClickListener {

	/**
	 * The element holds the ArrayList of ExternalPlayerModelClass that the menu ids were built
	 * from. It is read at click time and checked for null before use.
	 */
	public final Ref.ObjectRef streamHolder;
	public final Context context;
	public final StreamDataModel stream;
	public final PopupMenu popup;
	public final StreamOptionsMenu owner;
	public final SwitchCallback playlistCallback;
	public final Ref.ObjectRef castSessionHolder;
	/**
	 * Screen type the menu was opened for, handed on to DeleteConfirmListener.
	 */
	public final String type;

	public SolneVexClickListener(
			Ref.ObjectRef streamHolder, Context context,
			StreamDataModel stream, PopupMenu popup,
			StreamOptionsMenu owner, SwitchCallback playlistCallback,
			Ref.ObjectRef castSessionHolder, String type) {
		this.streamHolder = streamHolder;
		this.context = context;
		this.stream = stream;
		this.popup = popup;
		this.owner = owner;
		this.playlistCallback = playlistCallback;
		this.castSessionHolder = castSessionHolder;
		this.type = type;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		final Ref.ObjectRef holder        = streamHolder;
		final StreamDataModel stream     = this.stream;
		final Context context            = this.context;
		final PopupMenu popup     = this.popup;
		final StreamOptionsMenu owner    = this.owner;
		final SwitchCallback callback    = playlistCallback;
		final Ref.ObjectRef castSession   = castSessionHolder;
		final String type                = this.type;
		try {
			Collection players = (Collection)holder.element;
			// A null or empty player list skips straight to the switch.
			if (players != null && !players.isEmpty()) {
				int size = ((ArrayList)holder.element).size();
				int i = 0;

				// Menu item ids below the list size stand for the external players
				while (i < size) {
					if (item.getItemId() == i) {
						Intent intent = new Intent(context, PlayExternalPlayerActivity.class);
						intent.putExtra("url", ViewUtils.streamUrl(stream));
						intent.putExtra("app_name", ((ExternalPlayerModelClass)((ArrayList)holder.element).get(i)).getAppName());
						intent.putExtra("package_name", ((ExternalPlayerModelClass)((ArrayList)holder.element).get(i)).getPackageName());
						// The launch is gated the same way as VLC and MX. It starts only when
						// b_2.b() is true and isUserFullLogin is not stored as false. A null
						// preferences object or a missing key lets it through.
						if (com.google.android.play.core.appupdate.b_2.b()) {
							SharedPreferences pref = AppPreferences.preferences;
							if (pref != null && !pref.getBoolean("isUserFullLogin", true)) {
								break;
							}
							context.startActivity(intent);
						}
						break;
					}

					++i;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		switch (item.getItemId()) {
			case R.id.catchup: {
				// stream is dereferenced directly here, so this item assumes a non-null stream.
				context.startActivity(new Intent(context, CatchUpActivity.class).putExtra("stream_id", stream.getStreamId()));
				break;
			}
			case R.id.favoirte: {
				if (stream != null) {
					ArrayList favList = new ArrayList();
					favList.add(stream);
					// Saves a one-element list under the favourite key. The boolean result picks
					// both the callback value and the toast: success gives onCheckedChanged(true)
					// and the add_to_fav toast, failure gives false and the error toast.
					boolean isSuccess = owner.streamDataBase.saveList(favList, "favourite", false);
					ToastHelper toastMaker = owner.toastMaker;
					if (isSuccess) {
						callback.onCheckedChanged(true);
						toastMaker.showSuccessToast(R.string.add_to_fav);
					} else {
						callback.onCheckedChanged(false);
						toastMaker.showErrorToast(R.string.error_on_adding_fav);
					}
				}
				// Nulls the static cache field that matches the stream type. Any other type leaves
				// every cache untouched.
				StreamOptionsMenu.clearCacheForType(owner, stream.getStreamType());
				popup.dismiss();
				break;
			}
			case R.id.unfavorite: {
				// toggleFavourite reports its outcome through the CallbackDispatcher built around
				// callback.
				owner.toggleFavourite(stream, "favourite", new CallbackDispatcher(callback, 2));
				StreamOptionsMenu.clearCacheForType(owner, stream.getStreamType());
				popup.dismiss();
				break;
			}
			case R.id.add_to_playlist:
				owner.playlistHelper.showPlaylistDialog(context, stream, null, callback);
				popup.dismiss();
				break;
			case R.id.delete:
				// The delete work is handed to DeleteConfirmListener, which gets the screen type,
				// owner, stream and callback. This case does not dismiss the popup.
				com.google.android.play.core.appupdate.b_2.T(context, new DeleteConfirmListener(type, owner, stream, callback));
				break;
			case R.id.play_with_vlc:
				if (com.google.android.play.core.appupdate.b_2.b()) {
					SharedPreferences pref = AppPreferences.preferences;
					if (pref == null || pref.getBoolean("isUserFullLogin", true)) {
						ViewUtils.launchExternalPlayer(context, ViewUtils.streamUrl(stream), "vlc");
					}
				}
				popup.dismiss();
				break;

			case R.id.play_with_mx:
				if (com.google.android.play.core.appupdate.b_2.b()) {
					SharedPreferences pref = AppPreferences.preferences;
					if (pref == null || pref.getBoolean("isUserFullLogin", true)) {
						ViewUtils.launchExternalPlayer(context, ViewUtils.streamUrl(stream), "mx");
					}
				}
				popup.dismiss();
				break;
			case R.id.play_with_cast:
				// Passes the context, the session currently in the holder (possibly null) and the
				// stream to c_2.M.
				com.bumptech.glide.c_2.M(
						context, (CastSession)castSession.element, stream);
				break;
			case R.id.recording:
				try {
					// When b_2.B() is true, a missing POST_NOTIFICATIONS grant is requested first
					// with request code 111. checkSelfPermission returns 0 only when granted, so
					// granted is 1 only then. A context with no enclosing activity skips the
					// request.
					if (com.google.android.play.core.appupdate.b_2.B()) {
						Activity activity = AppUtils.findActivity(context);
						if (activity != null) {
							int granted = ContextCompat.checkSelfPermission(
									activity, "android.permission.POST_NOTIFICATIONS") == 0 ? 1 : 0;
							ArrayList<String> permissions = new ArrayList<>();
							if (granted == 0) {
								permissions.add("android.permission.POST_NOTIFICATIONS");
							}

							if (!permissions.isEmpty()) {
								activity.requestPermissions(
										permissions.toArray(new String[0]), 111);
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Recording continues only when requestStoragePermissions returns true, whatever
				// happened with the notification request above.
				if (AppUtils.requestStoragePermissions(context)) {
					SharedPreferences pref = AppPreferences.preferences;
					String status = pref != null
							? pref.getString("recording_current_status", "") : null;
					// A null preferences object or a missing key both give an empty status, so
					// only the exact value processing blocks a new recording.
					String result = status == null ? "" : status;
					if (CoreUtilsBridge.areEqual(result, "processing")) {
						owner.toastMaker.showErrorMessage("Recording is already in progress");

					} else {
						try {
							Dialog myDialog = new Dialog(context);
							Window window = myDialog.getWindow();
							WindowManager.LayoutParams params = null;
							if (window != null) {
								params = window.getAttributes();
							}

							if (params != null) {
								params.windowAnimations = R.style.DialogAnimationBottomToTop;
							}

							// Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
							// setContentView, as Android requires for window features.
							myDialog.requestWindowFeature(1);
							myDialog.setContentView(R.layout.recording_confirmaton_dialog);
							Button btnConfirm = (Button) myDialog.findViewById(R.id.buttonPositive);
							Button btnCancel = (Button) myDialog.findViewById(R.id.buttonNegative);
							EditText editDuration = (EditText) myDialog.findViewById(R.id.et_duration);
							EditText editFileName = (EditText) myDialog.findViewById(R.id.et_file_name);

							btnConfirm.setText(context.getString(R.string.start));
							// ImportConfirmListener gets both input fields, the context, the
							// stream and the dialog.
							btnConfirm.setOnClickListener(new ImportConfirmListener(editFileName,editDuration,context,stream,myDialog));
							btnCancel.setOnClickListener(new DialogDismissClickListener(myDialog,24));

							btnConfirm.setOnFocusChangeListener(new ButtonFocusListener(btnConfirm,context,false));
							btnCancel.setOnFocusChangeListener(new ButtonFocusListener(btnCancel,context,false));

							Window window2 = myDialog.getWindow();
							if (window2 != null) {
								// ColorDrawable(0) is fully transparent, so only the layout's own
								// background shows.
								ColorDrawable colorDrawable = new ColorDrawable(0);
								window2.setBackgroundDrawable(colorDrawable);
							}
							myDialog.show();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				break;
			case R.id.remove_from_playlist: {
				CallbackDispatcher removeCallback = new CallbackDispatcher(callback, 1);
				// Shows a confirm dialog with request code 112. Its action is a
				// CastActionDispatcher that wraps owner, stream and a CallbackDispatcher around
				// callback.
				ViewUtils.showConfirmDialog(context, null, null, new CastActionDispatcher(owner, stream, removeCallback, 2), null, null, 112);
				break;
			}
			default:
				break;
		}
		return true;
	}

	/**
	 * Thin wrapper that forwards to CoreUtils.areEqual.
	 */
	private static final class CoreUtilsBridge {
		static boolean areEqual(Object first, Object second) {
			return app.util3.app.CoreUtils.areEqual(first, second);
		}
	}
}
