/*
 * Builds the dashboard's view binding. invoke inflates R.layout.content_new_dashboard from a
 * LayoutInflater and reads views from three places through a_2.c: the root, the included app bar
 * and the included bottom bar. It assembles a SearchAppbarBinding and an IncludeBottomBarBinding,
 * then returns a ContentNewDashboardBinding. As a Kotlin Function1 backed by
 * FunctionReferenceImpl, the shared INSTANCE can be passed where a one-argument function from
 * LayoutInflater to binding is expected. Required views are null-checked in a fixed nested order,
 * and the int id tracks the view under check so the first missing one is named in a
 * NullPointerException. Other views are cast without a test and may be null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;

import app.ui.binding.ContentNewDashboardBinding;
import app.ui.binding.IncludeBottomBarBinding;
import app.ui.binding.SearchAppbarBinding;

import com.velbevel.iptvxtreamplayer.R;

import e6.a_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

// Binding Factory
public final class DashboardBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * One shared instance. The arguments describe a one-argument "inflate" reference for
     * ContentNewDashboardBinding, and arity 1 matches the LayoutInflater that invoke(Object) takes.
     */
    public static final DashboardBindingFactory INSTANCE = new DashboardBindingFactory(1, ContentNewDashboardBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ContentNewDashboardBinding;", 0);

    // Inflates the layout and binds its views; throws if a required view is missing.
    @Override
    public final Object invoke(Object o) {
        // The cast lets null through, so a null argument is caught by the check on the next line,
        // not here.
        LayoutInflater layoutInflater = (LayoutInflater) o;
        // Throws when the inflater is null and reports the parameter as p0; invoke has no other
        // guard against a null argument.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With a null parent and attachToRoot false, this returns the layout's own top-level view
        // unattached. The binding later casts that view to RelativeLayout.
        View rootView = layoutInflater.inflate(R.layout.content_new_dashboard, null, false);

        // Holds the id of the required view being tested, so the throw that ends the walk can name
        // it. For example, if ivSort is null, id is still R.id.ivSort when control leaves the
        // nested blocks, and its resource name goes into the message.
        int id;

        // Optional lookups like this one have no null test. A cast of null succeeds in Java, so a
        // missing optional view just yields null.
        FragmentContainerView castMiniControllerContainer = (FragmentContainerView) a_2.c(rootView, R.id.castCustomMiniController);

        // Each required view follows the same pattern from here: store its id, fetch and cast it,
        // and enter the next nested block only if it is non-null.
        id = R.id.container;

        FrameLayout container = (FrameLayout) a_2.c(rootView, R.id.container);

        // If container is null, control skips the whole nest and reaches the final throw with id
        // still set to R.id.container.
        if (container != null) {

            // drawer is not tested, so the returned binding may hold null for it.
            DrawerLayout drawer = (DrawerLayout) a_2.c(rootView, R.id.drawer);

            id = R.id.includeAppBar;

            // Fetched as a plain View so it can be null-checked before the ConstraintLayout cast.
            // It then serves as the parent for the app bar lookups below.
            View includeAppBar = a_2.c(rootView, R.id.includeAppBar);

            if (includeAppBar != null) {

                // The include's top view must be a ConstraintLayout, or this cast throws
                // ClassCastException. The same object fills both of the first two
                // SearchAppbarBinding slots.
                ConstraintLayout constraintLayout = (ConstraintLayout) includeAppBar;

                // App bar children are looked up under includeAppBar, not rootView. ivCast,
                // ivRefresh, media_route_button and rlStatusBar have no null test.
                ImageView ivCast = (ImageView) a_2.c(includeAppBar, R.id.ivCast);

                id = R.id.ivMenu;

                ImageView ivMenu = (ImageView) a_2.c(includeAppBar, R.id.ivMenu);

                // A null ivMenu leaves this block at once and is reported by the last throw in
                // invoke, not by the throw that follows the app bar blocks.
                if (ivMenu != null) {

                    ImageView ivRefresh = (ImageView) a_2.c(includeAppBar, R.id.ivRefresh);

                    id = R.id.ivSearch;

                    ImageView ivSearch = (ImageView) a_2.c(includeAppBar, R.id.ivSearch);

                    // A failure anywhere from ivSearch down to tvTitle, or a missing bottom bar
                    // include, falls through to the throw just after the app bar blocks. That
                    // throw names whichever id was stored last.
                    if (ivSearch != null) {

                        id = R.id.ivSort;

                        ImageView ivSort = (ImageView) a_2.c(includeAppBar, R.id.ivSort);

                        if (ivSort != null) {

                            id = R.id.ivVpn;

                            ImageView ivVpn = (ImageView) a_2.c(includeAppBar, R.id.ivVpn);

                            if (ivVpn != null) {

                                MediaRouteButton mediaRouteButton = (MediaRouteButton) a_2.c(includeAppBar, R.id.media_route_button);

                                RelativeLayout rlStatusBar = (RelativeLayout) a_2.c(includeAppBar, R.id.rlStatusBar);

                                id = R.id.searchSortGroup;

                                Group searchSortGroup = (Group) a_2.c(includeAppBar, R.id.searchSortGroup);

                                // searchSortGroup is a ConstraintLayout Group, required in the
                                // same way as the image views around it.
                                if (searchSortGroup != null) {

                                    id = R.id.tvDate;

                                    TextView tvDate = (TextView) a_2.c(includeAppBar, R.id.tvDate);

                                    if (tvDate != null) {

                                        id = R.id.tvTime;

                                        TextView tvTime = (TextView) a_2.c(includeAppBar, R.id.tvTime);

                                        if (tvTime != null) {

                                            id = R.id.tvTitle;

                                            TextView tvTitle = (TextView) a_2.c(includeAppBar, R.id.tvTitle);

                                            if (tvTitle != null) {

                                                // Reached only when every required app bar view
                                                // exists. This binding is built before the bottom
                                                // bar is examined, so a failure below throws it away
                                                // with the exception.
                                                SearchAppbarBinding appBarBinding =
                                                        new SearchAppbarBinding(constraintLayout, constraintLayout, ivCast, ivMenu, ivRefresh, ivSearch, ivSort, ivVpn, mediaRouteButton, rlStatusBar, searchSortGroup, tvDate, tvTime, tvTitle);

                                                // Unlike the other required views, id is not set
                                                // before this lookup. It becomes
                                                // R.id.includedBottomBar only on the null path, just
                                                // before control leaves for the throw.
                                                View includedBottomBar = a_2.c(rootView, R.id.includedBottomBar);

                                                if (includedBottomBar != null) {

                                                    // Bottom bar children are looked up under
                                                    // includedBottomBar. appLogo is fetched without a
                                                    // null test.
                                                    ImageView appLogo = (ImageView) a_2.c(includedBottomBar, R.id.appLogo);

                                                    id = R.id.homeView;

                                                    LinearLayout homeView = (LinearLayout) a_2.c(includedBottomBar, R.id.homeView);

                                                    if (homeView != null) {

                                                        id = R.id.ivDot;

                                                        ImageView ivDot = (ImageView) a_2.c(includedBottomBar, R.id.ivDot);

                                                        if (ivDot != null) {

                                                            id = R.id.ivHome;

                                                            ImageView ivHome = (ImageView) a_2.c(includedBottomBar, R.id.ivHome);

                                                            if (ivHome != null) {

                                                                id = R.id.ivLive;

                                                                ImageView ivLive = (ImageView) a_2.c(includedBottomBar, R.id.ivLive);

                                                                if (ivLive != null) {

                                                                    id = R.id.ivMore;

                                                                    ImageView ivMore = (ImageView) a_2.c(includedBottomBar, R.id.ivMore);

                                                                    if (ivMore != null) {

                                                                        id = R.id.ivMovie;

                                                                        ImageView ivMovie = (ImageView) a_2.c(includedBottomBar, R.id.ivMovie);

                                                                        if (ivMovie != null) {

                                                                            id = R.id.ivSeries;

                                                                            ImageView ivSeries = (ImageView) a_2.c(includedBottomBar, R.id.ivSeries);

                                                                            if (ivSeries != null) {

                                                                                id = R.id.liveView;

                                                                                LinearLayout liveView = (LinearLayout) a_2.c(includedBottomBar, R.id.liveView);

                                                                                if (liveView != null) {

                                                                                    id = R.id.ll_bottom_navigation;

                                                                                    // ll_bottom_navigation is kept as a plain View, so
                                                                                    // only its presence is checked, not its type.
                                                                                    View llBottomNavigation = a_2.c(includedBottomBar, R.id.ll_bottom_navigation);

                                                                                    if (llBottomNavigation != null) {

                                                                                        id = R.id.moreView;

                                                                                        LinearLayout moreView = (LinearLayout) a_2.c(includedBottomBar, R.id.moreView);

                                                                                        if (moreView != null) {

                                                                                            id = R.id.movieView;

                                                                                            LinearLayout movieView = (LinearLayout) a_2.c(includedBottomBar, R.id.movieView);

                                                                                            if (movieView != null) {

                                                                                                id = R.id.playlistView;

                                                                                                LinearLayout playlistView = (LinearLayout) a_2.c(includedBottomBar, R.id.playlistView);

                                                                                                if (playlistView != null) {

                                                                                                    id = R.id.seriesView;

                                                                                                    LinearLayout seriesView = (LinearLayout) a_2.c(includedBottomBar, R.id.seriesView);

                                                                                                    if (seriesView != null) {

                                                                                                        id = R.id.tvHome;

                                                                                                        TextView tvHome = (TextView) a_2.c(includedBottomBar, R.id.tvHome);

                                                                                                        if (tvHome != null) {

                                                                                                            id = R.id.tvLive;

                                                                                                            TextView tvLive = (TextView) a_2.c(includedBottomBar, R.id.tvLive);

                                                                                                            if (tvLive != null) {

                                                                                                                id = R.id.tvMore;

                                                                                                                TextView tvMore = (TextView) a_2.c(includedBottomBar, R.id.tvMore);

                                                                                                                if (tvMore != null) {

                                                                                                                    id = R.id.tvMovie;

                                                                                                                    TextView tvMovie = (TextView) a_2.c(includedBottomBar, R.id.tvMovie);

                                                                                                                    if (tvMovie != null) {

                                                                                                                        id = R.id.tvPlaylist;

                                                                                                                        TextView tvPlaylist = (TextView) a_2.c(includedBottomBar, R.id.tvPlaylist);

                                                                                                                        if (tvPlaylist != null) {

                                                                                                                            id = R.id.tvSeries;

                                                                                                                            TextView tvSeries = (TextView) a_2.c(includedBottomBar, R.id.tvSeries);

                                                                                                                            if (tvSeries != null) {

                                                                                                                                // The bottom bar's top view must be a CardView, or
                                                                                                                                // this cast throws ClassCastException. The binding
                                                                                                                                // receives the required children in the order they
                                                                                                                                // were checked.
                                                                                                                                IncludeBottomBarBinding includeBottomBarBinding =
                                                                                                                                        new IncludeBottomBarBinding((CardView) includedBottomBar, homeView, ivDot, ivHome, ivLive, ivMore, ivMovie, ivSeries, liveView, llBottomNavigation, moreView, movieView, playlistView, seriesView, tvHome, tvLive, tvMore, tvMovie, tvPlaylist, tvSeries);

                                                                                                                                // llDrawer and miniControlLayout are optional
                                                                                                                                // lookups on the root, made only after every
                                                                                                                                // required view has passed.
                                                                                                                                LinearLayout llDrawer = (LinearLayout) a_2.c(rootView, R.id.llDrawer);

                                                                                                                                LinearLayout llMiniControl = (LinearLayout) a_2.c(rootView, R.id.miniControlLayout);

                                                                                                                                // The layout's top-level element must be a
                                                                                                                                // RelativeLayout for this cast to succeed. drawer
                                                                                                                                // and llDrawer may be null in the result.
                                                                                                                                return new ContentNewDashboardBinding((RelativeLayout) rootView,
                                                                                                                                        container,
                                                                                                                                        drawer,
                                                                                                                                        appBarBinding,
                                                                                                                                        includeBottomBarBinding,
                                                                                                                                        llDrawer);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Reached when any required bottom bar child is
                                                    // null, with id naming the first one missing. For
                                                    // example, if ivLive is null while homeView, ivDot
                                                    // and ivHome exist, id is R.id.ivLive. The resources
                                                    // come from the bottom bar view, which belongs to
                                                    // the same inflated hierarchy as the root.
                                                    String missingId = includedBottomBar.getResources().getResourceName(id);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                                }

                                                // Marks the bottom bar include itself as missing.
                                                // Control then leaves the nested blocks and throws
                                                // at the app bar level with this id.
                                                id = R.id.includedBottomBar;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Shared failure for ivSearch through tvTitle and for the bottom bar include.
                    // getResourceName turns the stored id into its package:type/entry form for the
                    // message.
                    String missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }
            }
        }
        // Shared failure for container, includeAppBar and ivMenu, the checks whose blocks close
        // last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * All arguments go straight to FunctionReferenceImpl. INSTANCE is the only construction in this file.
     */
    public DashboardBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
