/*
 * Shows toasts for string resources or raw text through AppUtils.makeToast, using the context
 * given at construction. Success-style calls pass 2000 and 1, and error-style calls pass 3000 and
 * 3.
 */
package app.solnevex;

import android.content.Context;

import com.velbevel.iptvxtreamplayer.R;

import app.iptv.focus.TextToast;
import app.util.app.AppUtils;

public final class ToastHelper {

	public final Context context;

	public ToastHelper(Context context) {
		this.context = context;
	}

	public final String getString(int message) {
		String text = this.context.getString(message);
		return text;
	}

	public final void showSuccessToast(int message) {
		int defaultValue = TextToast.DEFAULT_VALUE;
		AppUtils.makeToast(this.context, 2000, 1, this.context.getString(message)).show();
	}

	public final void showErrorToast(int message) {
		int defaultValue = TextToast.DEFAULT_VALUE;
		AppUtils.makeToast(this.context, 3000, 3, this.context.getString(message)).show();
	}

	/**
	 * Passes the backup_completed text, a space and the file name to a_2.m, and the result becomes
	 * the toast text. A null file name becomes empty.
	 */
	public final void showBackupCompleted(String file) {
		int defaultValue = TextToast.DEFAULT_VALUE;
		AppUtils.makeToast(this.context, 2000, 1,
				com.google.android.gms.internal.play_billing.a_2.m(this.context.getString(R.string.backup_completed), " ",
						file != null ? file : "")).show();
	}

	/**
	 * Empty text shows nothing. msg must be non-null, because length() is called on it.
	 */
	public final void showErrorMessage(String msg) {
		if (msg.length() != 0) {
			int defaultValue = TextToast.DEFAULT_VALUE;
			AppUtils.makeToast(this.context, 3000, 3, msg).show();
		}

	}

	/**
	 * Static variant for callers without a ToastHelper. A null context does nothing.
	 */
	public static void showShortToast(Context context, int message) {
		if (context != null) {
			int defaultValue = TextToast.DEFAULT_VALUE;
			AppUtils.makeToast(context, 2000, 1, context.getString(message)).show();
		}
	}
}
