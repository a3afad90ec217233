/*
 * Inflates the fragment_home layout and wraps its views in a FragmentHomeBinding, through a Kotlin
 * function reference whose invoke takes an inflater, a parent and an attach flag. The shared
 * INFLATER instance can be passed wherever a three-argument inflate function is expected. Each
 * required child id is looked up in a fixed order, each lookup nested inside the previous one. The
 * binding is built only when every lookup returns non-null; the first null ends the chain and
 * becomes an exception that names that id.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;

import app.ui.binding.FragmentHomeBinding;
import app.ui.binding.IncludeLayoutBinding;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function3;
import app.util3.app.CoreUtils;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class HomeBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches the three arguments of invoke. The owner class, name and JVM signature
     * describe FragmentHomeBinding.inflate for Kotlin reflection, and the last argument is passed
     * to the superclass unchanged.
     */
    public static final HomeBindingInflater INFLATER = new HomeBindingInflater(3, FragmentHomeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/velbevel/databinding/FragmentHomeBinding;", 0);

    @Override
    public final Object invoke(Object layoutInflater, Object viewGroup, Object container) {
        LayoutInflater layoutInflater2 = (LayoutInflater) layoutInflater;
        ViewGroup viewGroup2 = (ViewGroup) viewGroup;
        boolean booleanValue = ((Boolean) container).booleanValue();
        // Only the inflater is checked here; the parent may be null as long as the attach flag is
        // false.
        CoreUtils.checkParameterNotNull(layoutInflater2, "p0");
        // Inflating with attachToRoot false returns the layout's own root rather than the parent.
        // The cast to LinearLayout at the end depends on getting that root, so attaching is done
        // separately below.
        View inflate = layoutInflater2.inflate(R.layout.fragment_home, viewGroup2, false);
        // When the flag is true the parent must be non-null, since addView is called on it.
        if (booleanValue) {
            viewGroup2.addView(inflate);
        }
        // i always holds the id being checked at that moment, so after a failed lookup it still
        // names the missing view. It is set before each lookup, in the same order as the nesting.
        int i = R.id.backdropView;
        RelativeLayout findViewById = (RelativeLayout) e6.a_2.c(inflate, R.id.backdropView);
        if (findViewById != null) {
            i = R.id.includeAdLayout;
            View includeAdBanner = e6.a_2.c(inflate, R.id.includeAdLayout);
            if (includeAdBanner != null) {
                // The ad include is bound with bind and the no-data include with bindNoData, so
                // the two IncludeLayoutBinding instances come from different factories even though
                // they share a type.
                IncludeLayoutBinding bindAdLayout = IncludeLayoutBinding.bind(includeAdBanner);
                i = R.id.includeNoDataLayout;
                View includeNoDataLayout = e6.a_2.c(inflate, R.id.includeNoDataLayout);
                if (includeNoDataLayout != null) {
                    IncludeLayoutBinding includeNoDataLayout2 = IncludeLayoutBinding.bindNoData(includeNoDataLayout);
                    i = R.id.indicator;
                    ScrollingPagerIndicator scrollingPagerIndicator = (ScrollingPagerIndicator) e6.a_2.c(inflate, R.id.indicator);
                    if (scrollingPagerIndicator != null) {
                        i = R.id.ll_fav_movie;
                        // ll_fav_movie, ll_fav_series and ll_main_all_cat_data must exist for the
                        // chain to continue, but their views are not kept or passed to the
                        // binding.
                        if (e6.a_2.c(inflate, R.id.ll_fav_movie) != null) {
                            i = R.id.ll_fav_series;
                            if (e6.a_2.c(inflate, R.id.ll_fav_series) != null) {
                                i = R.id.ll_main_all_cat_data;
                                if (e6.a_2.c(inflate, R.id.ll_main_all_cat_data) != null) {
                                    i = R.id.llOuterRecentMovie;
                                    LinearLayout linearLayout = (LinearLayout) e6.a_2.c(inflate, R.id.llOuterRecentMovie);
                                    if (linearLayout != null) {
                                        i = R.id.llOuterRecentSeries;
                                        LinearLayout linearLayout2 = (LinearLayout) e6.a_2.c(inflate, R.id.llOuterRecentSeries);
                                        if (linearLayout2 != null) {
                                            i = R.id.llPlaylistView;
                                            LinearLayout linearLayout3 = (LinearLayout) e6.a_2.c(inflate, R.id.llPlaylistView);
                                            if (linearLayout3 != null) {
                                                i = R.id.outerNestedScrollView;
                                                NestedScrollView outerNestedScrollView = (NestedScrollView) e6.a_2.c(inflate, R.id.outerNestedScrollView);
                                                if (outerNestedScrollView != null) {
                                                    i = R.id.progressBarView;
                                                    // progressBarView is likewise only required to
                                                    // exist; it has no place in the returned binding.
                                                    if (e6.a_2.c(inflate, R.id.progressBarView) != null) {
                                                        i = R.id.recentWatchMovieView;
                                                        LinearLayout linearLayout4 = (LinearLayout) e6.a_2.c(inflate, R.id.recentWatchMovieView);
                                                        if (linearLayout4 != null) {
                                                            i = R.id.recentWatchSeriesView;
                                                            LinearLayout linearLayout5 = (LinearLayout) e6.a_2.c(inflate, R.id.recentWatchSeriesView);
                                                            if (linearLayout5 != null) {
                                                                i = R.id.recyclerViewMoviefav;
                                                                RecyclerView recyclerView = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewMoviefav);
                                                                if (recyclerView != null) {
                                                                    i = R.id.recyclerViewPlaylist;
                                                                    RecyclerView recyclerView2 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewPlaylist);
                                                                    if (recyclerView2 != null) {
                                                                        i = R.id.recyclerViewRecentMovie;
                                                                        RecyclerView recyclerView3 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewRecentMovie);
                                                                        if (recyclerView3 != null) {
                                                                            i = R.id.recyclerViewRecentSeries;
                                                                            RecyclerView recyclerView4 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewRecentSeries);
                                                                            if (recyclerView4 != null) {
                                                                                i = R.id.recyclerViewRecentWatchMovie;
                                                                                RecyclerView recyclerView5 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewRecentWatchMovie);
                                                                                if (recyclerView5 != null) {
                                                                                    i = R.id.recyclerViewRecentWatchSeries;
                                                                                    RecyclerView recyclerView6 = (RecyclerView) e6.a_2.c(inflate, R.id.recyclerViewRecentWatchSeries);
                                                                                    if (recyclerView6 != null) {
                                                                                        i = R.id.recyclerViewSeriesfav;
                                                                                        // recyclerViewSeriesfav is required but, unlike the
                                                                                        // other six RecyclerViews, is not stored in the
                                                                                        // binding.
                                                                                        if (e6.a_2.c(inflate, R.id.recyclerViewSeriesfav) != null) {
                                                                                            i = R.id.textContinueWatch;
                                                                                            TextView textView = (TextView) e6.a_2.c(inflate, R.id.textContinueWatch);
                                                                                            if (textView != null) {
                                                                                                i = R.id.viewPager;
                                                                                                ViewPager viewPager = (ViewPager) e6.a_2.c(inflate, R.id.viewPager);
                                                                                                if (viewPager != null) {
                                                                                                    // The root is cast to LinearLayout, so fragment_home
                                                                                                    // must have a LinearLayout as its top element. The
                                                                                                    // 18 other arguments follow the order of the lookups
                                                                                                    // above and skip the ids that were only checked.
                                                                                                    return new FragmentHomeBinding((LinearLayout) inflate, findViewById, bindAdLayout, includeNoDataLayout2, scrollingPagerIndicator, linearLayout, linearLayout2, linearLayout3, outerNestedScrollView, linearLayout4, linearLayout5, recyclerView, recyclerView2, recyclerView3, recyclerView4, recyclerView5, recyclerView6, textView, viewPager);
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
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/entry name of i; for example, if includeNoDataLayout is absent, the message
        // ends with the id/includeNoDataLayout resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        // An exception is thrown rather than returning null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The arguments go straight to FunctionReferenceImpl; INFLATER is the instance created in the
     * shown code.
     */
    public HomeBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
