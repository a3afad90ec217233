/*
 * Builds the series detail screen's view binding. invoke inflates R.layout.activity_series_detail
 * and reads its views through a_2.c, always against the root view. It wraps the three included
 * sections in their own bindings and returns a SeriesDetailBinding. Required views are tested in
 * nested order while id holds the one under test, so the first missing view ends the walk at the
 * single throw below, which reports its resource name. Other views are fetched without a test and
 * may be null.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.IncludeProgressBarBinding;
import app.ui.binding.MovieActionsBinding;
import app.ui.binding.MovieInfoBinding;
import app.ui.binding.SeriesDetailBinding;

import com.velbevel.iptvxtreamplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import kotlin.jvm.internal.Intrinsics;
import e6.a_2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

// Binding Factory Class
public final class SeriesDetailBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared instance, registered as a one-argument reference named inflate. invoke expects a
     * LayoutInflater as its argument.
     */
    public static final SeriesDetailBindingFactory INSTANCE = new SeriesDetailBindingFactory(1, SeriesDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivitySeriesDetailBinding;", 0);

    // Inflates the layout and binds its views; throws if a required view is missing.
    @Override
    public final Object invoke(Object o) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        // Throws when the inflater is null; the cast on the line above lets null through to this
        // check.
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflated with no parent and not attached, so the returned view is the layout's own
        // top-level element.
        View rootView = layoutInflater.inflate(R.layout.activity_series_detail, null, false);

        // Holds the id of the required view being tested, and every failure reaches the one throw
        // at the end. For example, a null ivMainBack leaves id at R.id.ivMainBack, and that id is
        // what the message names.
        int id;

        // Optional lookups such as adGroup, cardPoster and castRecyclerView have no null test. A
        // cast of null succeeds, so these may be null.
        ConstraintLayout adGroup = (ConstraintLayout) a_2.c(rootView, R.id.adGroup);

        CardView cardPoster = (CardView) a_2.c(rootView, R.id.cardPoster);

        RecyclerView castRecyclerView = (RecyclerView) a_2.c(rootView, R.id.castRecyclerView);

        id = R.id.includeFavPlaylistTrailerLayout;

        // Each include is fetched as a plain View and null-checked before it is handed to its
        // binding's bind method.
        View includeFavPlaylistTrailerLayout = a_2.c(rootView, R.id.includeFavPlaylistTrailerLayout);

        if (includeFavPlaylistTrailerLayout != null) {
            // Built as soon as the include is found, before the remaining checks run. If a later
            // required view is missing, the exception abandons this binding.
            MovieActionsBinding includeFavPlaylistTrailerLayoutBinding = MovieActionsBinding.bind(includeFavPlaylistTrailerLayout);

            id = R.id.includeInfoLayout;

            View includeInfoLayout = a_2.c(rootView, R.id.includeInfoLayout);

            if (includeInfoLayout != null) {
                MovieInfoBinding includeInfoLayoutBinding = MovieInfoBinding.bind(includeInfoLayout);

                id = R.id.includeProgressBar;

                View includeProgressBar = a_2.c(rootView, R.id.includeProgressBar);

                if (includeProgressBar != null) {

                    // The progress bar include must have a LinearLayout at its top, or this cast
                    // throws ClassCastException. The same object fills the first two constructor
                    // slots.
                    LinearLayout includeProgressBarLinearLayout = (LinearLayout) includeProgressBar;

                    IncludeProgressBarBinding includeProgressBarBinding = new IncludeProgressBarBinding(includeProgressBarLinearLayout, includeProgressBarLinearLayout, 1);

                    // indicator and ivBackdrop are read from the root without a null test.
                    ScrollingPagerIndicator indicator = (ScrollingPagerIndicator) a_2.c(rootView, R.id.indicator);

                    ImageView ivBackdrop = (ImageView) a_2.c(rootView, R.id.ivBackdrop);

                    id = R.id.ivDown;

                    ImageView ivDown = (ImageView) a_2.c(rootView, R.id.ivDown);

                    if (ivDown != null) {

                        ImageView ivHeart = (ImageView) a_2.c(rootView, R.id.ivHeart);

                        id = R.id.ivMainBack;

                        ImageView ivMainBack = (ImageView) a_2.c(rootView, R.id.ivMainBack);

                        if (ivMainBack != null) {

                            ImageView ivPlay = (ImageView) a_2.c(rootView, R.id.ivPlay);

                            ImageView ivPoster = (ImageView) a_2.c(rootView, R.id.ivPoster);

                            id = R.id.ivSort;

                            ImageView ivSort = (ImageView) a_2.c(rootView, R.id.ivSort);

                            if (ivSort != null) {

                                ImageView ivType = (ImageView) a_2.c(rootView, R.id.ivType);

                                RelativeLayout layoutBackDrop = (RelativeLayout) a_2.c(rootView, R.id.layoutBackDrop);

                                ConstraintLayout llDetails = (ConstraintLayout) a_2.c(rootView, R.id.ll_details);

                                id = R.id.ll_other_data;

                                // ll_other_data and seasonTitleView are kept as plain View, so
                                // only their presence is checked, not their type.
                                View llOtherData = a_2.c(rootView, R.id.ll_other_data);

                                if (llOtherData != null) {

                                    id = R.id.llSeasonFocus;

                                    LinearLayout llSeasonFocus = (LinearLayout) a_2.c(rootView, R.id.llSeasonFocus);

                                    if (llSeasonFocus != null) {

                                        NestedScrollView nestedOtherData = (NestedScrollView) a_2.c(rootView, R.id.nested_other_data);

                                        LinearLayout progressBarView = (LinearLayout) a_2.c(rootView, R.id.progressBarView);

                                        id = R.id.recyclerView;

                                        // recyclerView is required, unlike castRecyclerView above,
                                        // which may be null.
                                        RecyclerView recyclerView = (RecyclerView) a_2.c(rootView, R.id.recyclerView);

                                        if (recyclerView != null) {

                                            RelativeLayout rlAds = (RelativeLayout) a_2.c(rootView, R.id.rlAds);

                                            RelativeLayout rlAds2 = (RelativeLayout) a_2.c(rootView, R.id.rlAds2);

                                            RelativeLayout rlShadow = (RelativeLayout) a_2.c(rootView, R.id.rlShadow);

                                            ScrollView scrollView = (ScrollView) a_2.c(rootView, R.id.scrollView);

                                            id = R.id.seasonTitleView;

                                            View seasonTitleView = a_2.c(rootView, R.id.seasonTitleView);

                                            if (seasonTitleView != null) {

                                                id = R.id.tvCurrentEpisodeName;

                                                TextView tvCurrentEpisodeName = (TextView) a_2.c(rootView, R.id.tvCurrentEpisodeName);

                                                if (tvCurrentEpisodeName != null) {

                                                    TextView tvEpisode = (TextView) a_2.c(rootView, R.id.tv_episode);

                                                    id = R.id.tvNoDataFound;

                                                    TextView tvNoDataFound = (TextView) a_2.c(rootView, R.id.tvNoDataFound);

                                                    if (tvNoDataFound != null) {

                                                        id = R.id.tvSeasonTitle;

                                                        TextView tvSeasonTitle = (TextView) a_2.c(rootView, R.id.tvSeasonTitle);

                                                        if (tvSeasonTitle != null) {

                                                            id = R.id.tvSeriesName;

                                                            TextView tvSeriesName = (TextView) a_2.c(rootView, R.id.tvSeriesName);

                                                            if (tvSeriesName != null) {

                                                                // None of the lookups from here on is tested, so
                                                                // once tvSeriesName passes, invoke returns a
                                                                // binding.
                                                                TextView tvSession = (TextView) a_2.c(rootView, R.id.tv_session);

                                                                TextView tvYoutube = (TextView) a_2.c(rootView, R.id.tvYoutube);

                                                                TextView tvYoutubeTrailer = (TextView) a_2.c(rootView, R.id.tv_youtube_trailer);

                                                                View viewDivider = a_2.c(rootView, R.id.viewDivider);

                                                                ViewPager viewPager = (ViewPager) a_2.c(rootView, R.id.viewPager);

                                                                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) a_2.c(rootView, R.id.youtubePlayerView);

                                                                // The layout's top-level element must be a
                                                                // RelativeLayout for this cast to succeed. Optional
                                                                // fields passed here, such as indicator, rlAds and
                                                                // youTubePlayerView, may be null.
                                                                return new SeriesDetailBinding((RelativeLayout) rootView,
                                                                        castRecyclerView,
                                                                        includeFavPlaylistTrailerLayoutBinding,
                                                                        includeInfoLayoutBinding,
                                                                        includeProgressBarBinding,
                                                                        indicator,
                                                                        ivBackdrop,
                                                                        ivDown,
                                                                        ivHeart,
                                                                        ivMainBack,
                                                                        ivPlay,
                                                                        ivPoster,
                                                                        ivSort,
                                                                        ivType,
                                                                        layoutBackDrop,
                                                                        llOtherData,
                                                                        llSeasonFocus,
                                                                        recyclerView,
                                                                        rlAds,
                                                                        rlAds2,
                                                                        rlShadow,
                                                                        scrollView,
                                                                        seasonTitleView,
                                                                        tvCurrentEpisodeName,
                                                                        tvNoDataFound,
                                                                        tvSeasonTitle,
                                                                        tvSeriesName,
                                                                        tvYoutube,
                                                                        viewDivider,
                                                                        viewPager,
                                                                        youTubePlayerView);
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
        // The only failure path: any null required view leaves the nest with id set to it, and
        // getResourceName gives that id in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Passes the reference metadata unchanged to FunctionReferenceImpl; INSTANCE is the only
     * construction in this file.
     */
    public SeriesDetailBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
