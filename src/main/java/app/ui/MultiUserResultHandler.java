/*
 * Reacts to values delivered to MultiUserActivity, dispatching on the mode fixed at construction
 * and always returning Unit. Mode 0 takes the user list, stores it with a new MixedListAdapter on
 * the activity, and switches between the list and the empty view. Modes 1 to 3 pass a Boolean to
 * handleResult, and any other mode starts AppVersionUpdateActivity with the received
 * AppVersionModel. The argument's runtime type must match the mode, or the cast throws
 * ClassCastException.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.ui.binding.ActivityMultiUserBinding;
import app.ui.adapters.MixedListAdapter;
import app.iptv.permission.app.AppUtils;
import app.prefs.AppPreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppVersionUpdateActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportActivity;
import com.velbevel.iptvxtreamplayer.activities.ImportM3uActivity;
import com.velbevel.iptvxtreamplayer.activities.MultiUserActivity;
import com.velbevel.iptvxtreamplayer.models.update.AppVersionModel;

import java.util.ArrayList;

/**
 * Callback for {@link MultiUserActivity}: mode 0 shows the user list, modes 1 to 3 react to a
 * Boolean result, any other mode opens the app update screen.
 */
public final class MultiUserResultHandler extends Lambda implements Function1 {

	@Override
	public final Object invoke(final Object p1) {
		Unit unit = Unit.INSTANCE;

		// Arrow cases do not fall through, so each mode runs only its own block before Unit is
		// returned.
		switch (this.mode) {
			case 0 -> {
				ArrayList list = (ArrayList)p1;

                // A null list throws here, before the activity is changed.
                Intrinsics.checkNotNullExpressionValue(list, "it");
                this.activity.users = list;
                // A new adapter is built on every delivery instead of updating the old one, and it
                // is stored on the activity before being attached to the RecyclerView.
                this.activity.adapter = new MixedListAdapter(this.activity, this.activity, list);
				((ActivityMultiUserBinding)this.activity.getBinding()).recyclerView.setAdapter(this.activity.adapter);
                // Emptiness is read from activity.users, which was just set to this same list.
                boolean listData = !this.activity.users.isEmpty();
                ActivityMultiUserBinding binding = (ActivityMultiUserBinding)this.activity.getBinding();
                if (listData) {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.VISIBLE);
                    // With the list hidden, focus moves to emptyFocusView, and its up direction
                    // points at ivAdd so D-pad navigation still has somewhere to go.
                    binding.emptyFocusView.requestFocus();
                    binding.emptyFocusView.requestFocusFromTouch();
                    binding.emptyFocusView.setNextFocusUpId(R.id.ivAdd);
                    binding.recyclerView.setVisibility(View.GONE);
                }

			}
			case 1, 2, 3 -> {
				// A null Boolean passes the cast; mode 1 then fails its not-null check, while
				// modes 2 and 3 never read the value.
				this.handleResult((Boolean)p1);
			}
			default -> {
				AppVersionModel model = (AppVersionModel)p1;
				this.activity.startActivity(new Intent(this.activity, AppVersionUpdateActivity.class).putExtra("model", model));
			}
		}
		return unit;

	}

	/**
	 * Only modes 1 and 2 have their own cases; any other mode, which from invoke can only be 3,
	 * opens ImportM3uActivity.
	 */
	public final void handleResult(Boolean p1) {


		switch (this.mode) {
			case 1 -> {
				Intrinsics.checkNotNullExpressionValue(p1, "isProgressbarShow");
                // true shows the loading dialog and false dismisses it.
                if (p1) {
                    AppUtils.showLoadingDialog(this.activity);
                } else {
                    AppUtils.dismissLoadingDialog();
                }
			}
			case 2 -> {
                AppUtils.dismissLoadingDialog();
                // userLogin is stored as true only when AppPreferences has an editor; without one,
                // navigation still goes ahead and nothing is saved.
                SharedPreferences.Editor sharedPrefs = AppPreferences.editor;

                if (sharedPrefs != null) {
                    sharedPrefs.putBoolean("userLogin", true);
                    // apply commits to memory at once and writes to disk asynchronously, so the
                    // flag is readable before ImportActivity starts.
                    sharedPrefs.apply();
                }

                Intent intent = new Intent(this.activity, ImportActivity.class);
                // Both import paths use the same intent flags and then finish this activity, so
                // MultiUserActivity does not stay on the back stack behind the new screen.
                intent.setFlags(268468224);
                this.activity.startActivity(intent);
                this.activity.finish();
			}
			default -> {
				Intent intent = new Intent(this.activity, ImportM3uActivity.class);
				intent.setFlags(268468224);
				this.activity.startActivity(intent);
				this.activity.finish();
			}
		}
	}

	public final int mode;
	public final MultiUserActivity activity;

	public MultiUserResultHandler(final MultiUserActivity activity1, int mode) {
		// Arity 1 matches the single argument that invoke accepts.
		super(1);
		this.mode = mode;
		this.activity = activity1;
	}
}
