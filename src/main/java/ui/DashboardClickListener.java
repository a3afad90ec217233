package ui;

import android.content.Intent;
import android.view.View;

import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;
import com.velbevel.iptvxtreamplayer.activities.SettingActivity;

import app.iptv.dialog.ViewUtils;
import app.ui.CallbackDispatcher;
import app.util.ViewBindings;

/**
 * Dashboard toolbar and bottom bar: 0 cast, 1 logout, 2 sort, 3 settings; 4 to 9 the tabs home,
 * movies, series, live, menu and playlist.
 */
public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final int kind;

    public DashboardClickListener(DashboardActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.mediaRouteButton != null) {
                    activity.mediaRouteButton.performClick();
                }
                return;
            case 1:
                ViewUtils.logout(activity);
                return;
            case 2: {
                // Sorts the category lists of the tab shown; the current fragment then reloads.
                int tab = ViewBindings.selectedTab;
                String type = tab == 2 ? "series" : tab == 3 ? "live" : "movie";
                ViewUtils.showSortDialog(activity, type + "_category", new CallbackDispatcher(activity, 0));
                return;
            }
            case 3:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 4:
                activity.showHomeTab();
                return;
            case 5:
                activity.showMovieTab();
                return;
            case 6:
                activity.showSeriesTab();
                return;
            case 7:
                activity.showLiveTab();
                return;
            case 8:
                activity.showMenuTab();
                return;
            default:
                ViewBindings.selectedTab = 5;
                activity.updateHeader();
                DashboardActivity.updateTabIcons(activity, false, false, false, false, false, true, 31);
                activity.showContentFragment(1, "playlist");
                return;
        }
    }
}
