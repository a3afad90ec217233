package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for content_new_dashboard. drawerLayout and llDrawer are null in layouts without
 * the drawer.
 */
public final class ContentNewDashboardBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FrameLayout container;
    public final DrawerLayout drawerLayout;
    public final SearchAppbarBinding toolBar;
    public final IncludeBottomBarBinding bottomBar;
    public final LinearLayout llDrawer;

    public ContentNewDashboardBinding(RelativeLayout root, FrameLayout container, DrawerLayout drawer,
            SearchAppbarBinding toolBar, IncludeBottomBarBinding bottomBar, LinearLayout llDrawer) {
        this.root = root;
        this.container = container;
        this.drawerLayout = drawer;
        this.toolBar = toolBar;
        this.bottomBar = bottomBar;
        this.llDrawer = llDrawer;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
