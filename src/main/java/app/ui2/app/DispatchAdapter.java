package app.ui2.app;

import android.content.SharedPreferences;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.ndplayer.activities.MainActivity;

import app.binding.BindingAdapters;
import app.folders.FoldersFragment;
import app.prefs.AppPreferences;
import app.ui.BaseBindingActivity;
import app.ui.binding.ContentNewDashboardBinding;
import app.ui2.CategoryFragment;
import app.ui2.CategoryFragment2;
import app.ui2.PlaybackFragmentHost;
import app.util2.app.CompatUtils;
import app.util3.app.CoreUtils;

/**
 * The app kinds of app.ui2.DispatchAdapter (whose other callbacks are library internals and stay
 * out): pull-to-refresh of the category and folder lists (0, 2, 4), the local media settings
 * result (3) and the dashboard header on scroll (1).
 */
public final class DispatchAdapter implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback<ActivityResult>,
        NestedScrollView.OnScrollChangeListener {

    public final int kind;
    public final Object payload;

    public DispatchAdapter(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void onRefresh() {
        switch (kind) {
            case 0:
                ((CategoryFragment2) payload).loadCategories();
                return;
            case 2: {
                CategoryFragment fragment = (CategoryFragment) payload;
                // Drop the cached data for this category type before reloading
                switch (fragment.contentType) {
                    case "live":
                        CompatUtils.cachedList = null;
                        break;
                    case "series":
                        BindingAdapters.seriesCache = null;
                        break;
                    case "movie":
                    default:
                        CoreUtils.movieCache = null;
                        break;
                }
                fragment.showLoading();
                return;
            }
            default:
                ((FoldersFragment) payload).loadFolders();
        }
    }

    /**
     * Only the callback itself matters here; the contents of the result are never read.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
        MainActivity mainActivity = (MainActivity) payload;
        CoreUtils.checkParameterNotNull(mainActivity, "this$0");
        mainActivity.showRateUsPrompt();
    }

    /**
     * Recolours the dashboard header by scroll position, and only when the host is a
     * DashboardActivity. At or below 500 px the header turns transparent and is reset; above 500
     * it is transparent on TV or when C(...) holds, and otherwise uses the colour from t(...).
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Fragment fragment = (PlaybackFragmentHost) this.payload;
        FragmentActivity activity = fragment.getActivity();
        if (activity != null && activity instanceof DashboardActivity) {
            BaseBindingActivity dashboardActivity = (DashboardActivity) activity;
            ConstraintLayout header = (ConstraintLayout) ((ContentNewDashboardBinding) dashboardActivity.getBinding()).toolBar.rootLayout;
            if (scrollY > 500) {
                SharedPreferences sharedPreferences = AppPreferences.preferences;
                // && binds tighter than ||, so C(...) is still checked when the preferences are
                // null.
                if (sharedPreferences != null && sharedPreferences.getBoolean("isAppRunningInTV", false)
                        || com.google.android.play.core.appupdate.b_2.C(dashboardActivity)) {
                    header.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.transparent));
                } else {
                    header.setBackgroundColor(com.google.android.play.core.appupdate.b_2.t(dashboardActivity));
                }
            } else {
                header.setBackgroundColor(ContextCompat.getColor(dashboardActivity, R.color.transparent));
                ((DashboardActivity) dashboardActivity).updateHeader();
            }
        }
    }
}
