/*
 * Inflates the new movie detail layout and assembles a MovieNewDetailBinding from about two dozen
 * views and sub-bindings. The class is a singleton one-argument Kotlin function reference. invoke
 * splits the views into required ones, each checked in a nested if chain, and optional ones that
 * are looked up and passed on even when null. Five included layouts get their own bindings. The ad
 * layout and info block are required, and the app bar and favourite/trailer row are optional. The
 * top details block is optional as a whole but strict about its own children. The first required
 * view found missing raises a NullPointerException naming its resource.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velbevel.iptvxtreamplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import app.ui.binding.IncludeLayoutBinding;
import app.ui.binding.MovieActionsBinding;
import app.ui.binding.MovieInfoBinding;
import app.ui.binding.MovieNewDetailBinding;
import app.ui.binding.SortAlertBoxBinding;
import app.view.UiUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MovieNewDetailBindingInflater extends FunctionReferenceImpl implements Function1 {
   public static final MovieNewDetailBindingInflater INSTANCE = new MovieNewDetailBindingInflater(1, MovieNewDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;)Lcom/velbevel/databinding/ActivityMovieNewDetailBinding;", 0);

   public MovieNewDetailBindingInflater(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   @Override
   public final Object invoke(Object inflater) {
      LayoutInflater p0 = (LayoutInflater)inflater;
      // movieActionsBinding stays null and serves as the fallback when the top details block has
      // no favourite/trailer row of its own. topDetailsBinding stays null unless the whole top
      // details block binds.
      MovieActionsBinding movieActionsBinding = null;
      SortAlertBoxBinding topDetailsBinding = null;
      View rootView = p0.inflate(R.layout.activity_movie_new_detail, null, false);
      // btnTrailer and cardPoster are optional: their lookups are never null-checked.
      TextView btnTrailer = (TextView)UiUtils.findChildView(rootView, R.id.btnTrailer);
      CardView cardPoster = (CardView)UiUtils.findChildView(rootView, R.id.cardPoster);
      // missingId is set to each required ID before its lookup, so leaving the nested chain at any
      // level reports the right view at the end. For example, a null crewView leaves it at
      // R.id.crewView.
      int missingId = R.id.castRecyclerView;
      RecyclerView castRecyclerView = (RecyclerView)UiUtils.findChildView(rootView, R.id.castRecyclerView);
      if (castRecyclerView != null) {
         missingId = R.id.crewRecyclerView;
         RecyclerView crewRecyclerView = (RecyclerView)UiUtils.findChildView(rootView, R.id.crewRecyclerView);
         if (crewRecyclerView != null) {
            missingId = R.id.crewView;
            LinearLayout crewView = (LinearLayout)UiUtils.findChildView(rootView, R.id.crewView);
            if (crewView != null) {
               missingId = R.id.includeAdLayout;
               View includeAdLayout = UiUtils.findChildView(rootView, R.id.includeAdLayout);
               if (includeAdLayout != null) {
                  IncludeLayoutBinding includeAdBinding = IncludeLayoutBinding.bind(includeAdLayout);
                  // The app bar and the favourite/trailer row are optional includes. Each is bound
                  // only when found; otherwise its binding is passed on as null.
                  View appBar = UiUtils.findChildView(rootView, R.id.includeAppBar);
                  SortAlertBoxBinding appBarBinding = appBar != null ? SortAlertBoxBinding.bindHeader(appBar) : null;
                  View favLayoutView = UiUtils.findChildView(rootView, R.id.includeFavPlaylistTrailerLayout);
                  MovieActionsBinding favLayoutBinding = favLayoutView != null ? MovieActionsBinding.bind(favLayoutView) : null;
                  // includeInfo is required, but missingId still holds R.id.includeAdLayout at
                  // this point. That is why the matching else branch sets it to R.id.includeInfo
                  // before falling through to the throw.
                  View infoView = UiUtils.findChildView(rootView, R.id.includeInfo);
                  if (infoView != null) {
                     MovieInfoBinding infoBinding = MovieInfoBinding.bind(infoView);
                     View topDetailsView = UiUtils.findChildView(rootView, R.id.includeTopDetails);
                     // the top details block is optional, but when present its required children must exist
                     topDetails: {
                        // When topDetailsView is null, this if is skipped and topDetailsBinding
                        // stays null. When the block binds fully, break topDetails jumps past the
                        // throw at its end. Only a partly filled block reaches that throw.
                        if (topDetailsView != null) {
                           // This row is searched inside the top details view rather than the
                           // root, so it can differ from the root-level favourite row. If it is
                           // missing, the still-null movieActionsBinding is used.
                           View favLayoutViewTwo = UiUtils.findChildView(topDetailsView, R.id.includeFavPlaylistTrailerLayout);
                           MovieActionsBinding topDetailsFavBinding = favLayoutViewTwo != null ? MovieActionsBinding.bind(favLayoutViewTwo) : movieActionsBinding;
                           // Uses the same reporting scheme as missingId, but scoped to the top
                           // details block. The failing ID is resolved through topDetailsView's
                           // resources.
                           int missingTopId = R.id.indicator;
                           ScrollingPagerIndicator indicator = (ScrollingPagerIndicator)UiUtils.findChildView(topDetailsView,
                                 R.id.indicator);
                           if (indicator != null) {
                              missingTopId = R.id.ivPlay;
                              ImageView ivPlay = (ImageView)UiUtils.findChildView(topDetailsView, R.id.ivPlay);
                              if (ivPlay != null) {
                                 // The top details root must be a RelativeLayout. It is passed to
                                 // the binding twice, once as the root and once as a child slot.
                                 RelativeLayout topDetailsRoot = (RelativeLayout)topDetailsView;
                                 // Both shadow slots come from the same R.id.rlShadow lookup and
                                 // may be null.
                                 RelativeLayout rlShadow = (RelativeLayout)UiUtils.findChildView(topDetailsView, R.id.rlShadow);
                                 RelativeLayout rlShadowTwo = (RelativeLayout)UiUtils.findChildView(topDetailsView, R.id.rlShadow);
                                 missingTopId = R.id.tvMovieName;
                                 TextView tvMovieName = (TextView)UiUtils.findChildView(topDetailsView, R.id.tvMovieName);
                                 if (tvMovieName != null) {
                                    missingTopId = R.id.video_progrssbar;
                                    ProgressBar videoProgressBar = (ProgressBar)UiUtils.findChildView(topDetailsView, R.id.video_progrssbar);
                                    if (videoProgressBar != null) {
                                       missingTopId = R.id.viewPager;
                                       ViewPager viewPager = (ViewPager)UiUtils.findChildView(topDetailsView, R.id.viewPager);
                                       if (viewPager != null) {
                                          topDetailsBinding = new SortAlertBoxBinding(topDetailsRoot, topDetailsFavBinding, indicator,
                                                ivPlay, topDetailsRoot, rlShadow, rlShadowTwo, tvMovieName, videoProgressBar, viewPager);
                                          break topDetails;
                                       }
                                    }
                                 }
                              }
                           }
                           String resourceName = topDetailsView.getResources().getResourceName(missingTopId);
                           throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                     }
                     // The rating bar, backdrop, main-back image and poster are optional and go to
                     // the binding as found.
                     RatingBar itemRatingBar = (RatingBar)UiUtils.findChildView(rootView, R.id.itemRatingBar);
                     ImageView ivBackdrop = (ImageView)UiUtils.findChildView(rootView, R.id.ivBackdrop);
                     ImageView ivMainBack = (ImageView)UiUtils.findChildView(rootView, R.id.ivMainBack);
                     ImageView ivPoster = (ImageView)UiUtils.findChildView(rootView, R.id.ivPoster);
                     // From here on, the related-videos section is required: its container,
                     // progress bar and list must all exist.
                     missingId = R.id.layoutRelatedVideos;
                     RelativeLayout layoutRelatedVideos = (RelativeLayout)UiUtils.findChildView(rootView, R.id.layoutRelatedVideos);
                     if (layoutRelatedVideos != null) {
                        LinearLayout llButtons = (LinearLayout)UiUtils.findChildView(rootView, R.id.llButtons);
                        // llMovieDetails is optional and may reach the binding as null.
                        LinearLayout llMovieDetails = (LinearLayout)UiUtils.findChildView(rootView, R.id.llMovieDetails);
                        missingId = R.id.progressBarRelatedVideos;
                        ProgressBar progressBarRelatedVideos = (ProgressBar)UiUtils.findChildView(rootView, R.id.progressBarRelatedVideos);
                        if (progressBarRelatedVideos != null) {
                           missingId = R.id.recyclerView;
                           RecyclerView recyclerView = (RecyclerView)UiUtils.findChildView(rootView, R.id.recyclerView);
                           if (recyclerView != null) {
                              // tvDownload is optional. The description, name, empty-list text and
                              // related-movies title checked after it are required.
                              TextView tvDownload = (TextView)UiUtils.findChildView(rootView, R.id.tvDownload);
                              missingId = R.id.tvMovieDescription;
                              TextView tvMovieDescription = (TextView)UiUtils.findChildView(rootView, R.id.tvMovieDescription);
                              if (tvMovieDescription != null) {
                                 missingId = R.id.tvName;
                                 TextView tvName = (TextView)UiUtils.findChildView(rootView, R.id.tvName);
                                 if (tvName != null) {
                                    missingId = R.id.tvNoRelatedMoviesFound;
                                    TextView tvNoRelatedMoviesFound = (TextView)UiUtils.findChildView(rootView,
                                          R.id.tvNoRelatedMoviesFound);
                                    if (tvNoRelatedMoviesFound != null) {
                                       // The play and playlist texts are optional lookups.
                                       TextView tvPlay = (TextView)UiUtils.findChildView(rootView, R.id.tvPlay);
                                       TextView tvPlayList = (TextView)UiUtils.findChildView(rootView, R.id.tvPlayList);
                                       missingId = R.id.tvRelatedMovies;
                                       TextView tvRelatedMovies = (TextView)UiUtils.findChildView(rootView, R.id.tvRelatedMovies);
                                       if (tvRelatedMovies != null) {
                                          ConstraintLayout upperView = (ConstraintLayout)UiUtils.findChildView(rootView,
                                                R.id.upperView);
                                          // The YouTube player view is optional and reaches the
                                          // binding possibly null.
                                          YouTubePlayerView youtubePlayerView = (YouTubePlayerView)UiUtils.findChildView(rootView,
                                                R.id.youtubePlayerView);
                                          // The root view is cast to RelativeLayout, so a layout
                                          // with another root type throws ClassCastException here.
                                          return new MovieNewDetailBinding((RelativeLayout)rootView, btnTrailer, castRecyclerView,
                                                crewRecyclerView, crewView, includeAdBinding, appBarBinding, favLayoutBinding,
                                                infoBinding, topDetailsBinding, itemRatingBar, ivBackdrop, ivMainBack, ivPoster,
                                                layoutRelatedVideos, llMovieDetails, progressBarRelatedVideos, recyclerView,
                                                tvDownload, tvMovieDescription, tvName, tvNoRelatedMoviesFound, tvPlay, tvPlayList,
                                                tvRelatedMovies, youtubePlayerView);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  } else {
                     // This assignment is needed because missingId still held R.id.includeAdLayout
                     // after that view had been found.
                     missingId = R.id.includeInfo;
                  }
               }
            }
         }
      }

      // Reached from every failed required check at root level. missingId names the view, for
      // example R.id.tvName when only the name text is absent.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
