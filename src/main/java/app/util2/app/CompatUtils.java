package app.util2.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.AppActivity;

import java.util.ArrayList;

import app.iptv.focus.TextToast;
import app.util3.app.CoreUtils;

/**
 * The app members of app.util2.CompatUtils (whose other members are copies of library internals
 * and stay out of the build): the live category cache and opening a link.
 */
public abstract class CompatUtils {
    /** The cached live category list (dropped when the live lists are reloaded). */
    public static ArrayList cachedList;

	/**
	 * Any failure to start the view intent, such as no app handling it, is printed. The
	 * device_not_supported text is then passed to the a_2.s call when it is non-empty.
	 */
	public static void openUrl(Context context, String url){
		CoreUtils.checkParameterNotNull(context, "context");
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			String string = context.getString(R.string.device_not_supported);
			if (string != null && !(string.length() == 0)) {
				int toastType = TextToast.DEFAULT_VALUE;
				AppActivity appActivity = AppActivity.instance;
				com.google.android.gms.internal.play_billing.a_2.s(3000, 3, string);
			}
		}
	}
}
