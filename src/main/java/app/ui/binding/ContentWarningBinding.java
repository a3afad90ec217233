/*
 * Binds one of two LinearLayout-rooted layouts behind a single type. bindContentWarning requires
 * the two warning text views and a tvHelp view, and bindP2PStatus requires three peer status text
 * views. Both check ids in a fixed order, reuse one int to remember the id being checked, and
 * throw a NullPointerException naming the first missing one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevel.iptvxtreamplayer.R;

public final class ContentWarningBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    /**
     * Holds the tvHelp view when built by bindContentWarning and the tvP2PRate view when built by
     * bindP2PStatus.
     */
    @NonNull
    public final TextView descriptionView;

    public ContentWarningBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout titleView,
            @NonNull TextView descriptionView, int field) {
        this.rootView = rootView;
        this.descriptionView = descriptionView;
    }

    @NonNull
    public static ContentWarningBinding bindContentWarning(@NonNull View contentWarningRoot) {
        // The cast throws ClassCastException if the given root is not a LinearLayout, before any
        // id is checked.
        LinearLayout includeContentWarring = (LinearLayout) contentWarningRoot;
        int tvContentWarringDescription = R.id.tvContentWarringDescription;
        TextView tvHelp = (TextView) e6.a_2.c(contentWarningRoot, tvContentWarringDescription);
        if (tvHelp != null) {
            tvContentWarringDescription = R.id.tvContentWarringTitle;
            TextView tvContentWarringTitle = (TextView) e6.a_2.c(contentWarningRoot, tvContentWarringDescription);
            if (tvContentWarringTitle != null) {
                tvContentWarringDescription = R.id.tvHelp;
                TextView descriptionView = (TextView) e6.a_2.c(contentWarningRoot, tvContentWarringDescription);
                // Title and description are only checked for presence; the view kept is the one
                // found under tvHelp.
                if (descriptionView != null) {
                    return new ContentWarningBinding((LinearLayout) contentWarningRoot,
                            includeContentWarring, descriptionView, 0);
                }
            }
        }
        // The variable named for the description id is reassigned for each id tried, so it names
        // whichever check failed.
        String missingId = contentWarningRoot.getResources().getResourceName(tvContentWarringDescription);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ContentWarningBinding bindP2PStatus(@NonNull View layoutP2PStatusRoot) {
        LinearLayout lLContentWarring = (LinearLayout) layoutP2PStatusRoot;
        int tvP2PConnectionStatus = R.id.tvP2PConnectionStatus;
        TextView tvP2PConnectionStatus1 = (TextView) e6.a_2.c(layoutP2PStatusRoot, tvP2PConnectionStatus);
        if (tvP2PConnectionStatus1 != null) {
            tvP2PConnectionStatus = R.id.tvP2PCount;
            TextView tvP2PCount = (TextView) e6.a_2.c(layoutP2PStatusRoot, tvP2PConnectionStatus);
            if (tvP2PCount != null) {
                tvP2PConnectionStatus = R.id.tvP2PRate;
                TextView tvP2PRate = (TextView) e6.a_2.c(layoutP2PStatusRoot, tvP2PConnectionStatus);
                if (tvP2PRate != null) {
                    return new ContentWarningBinding((LinearLayout) layoutP2PStatusRoot,
                            lLContentWarring, tvP2PRate, 1);
                }
            }
        }
        // For example, a missing tvP2PCount leaves the int at R.id.tvP2PCount, and that resource
        // name ends the message.
        String missingId = layoutP2PStatusRoot.getResources().getResourceName(tvP2PConnectionStatus);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
