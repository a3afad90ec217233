/*
 * Holds typed references to the views of the import screen layout, so callers reach them without
 * repeated id lookups. inflate builds the layout with no parent, looks up each child id in a fixed
 * order, and passes the results to the constructor. The first required id that yields null stops
 * the chain and raises a NullPointerException naming that id. The constructor fills one extra
 * field, tvStatus, by searching the root itself, and exposes tvImportingStreams a second time as
 * tvMessage.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velbevel.iptvxtreamplayer.R;

/**
 * Implements ViewBinding, so getRoot must return the view that every field was taken from; all
 * fields are final and set once in the constructor.
 */
public final class ActivityImportBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from the constructor's epgStatusBar argument; inflate passes the binding built from
     * the includeAdLayout child here.
     */
    @NonNull
    public final IncludeLayoutBinding adLayout;

    @NonNull
    public final LinearLayout epgView;

    @NonNull
    public final LinearLayout liveView;

    @NonNull
    public final LinearLayout llStatus;

    /**
     * May be null because inflate does not check the rlAds lookup before passing it on.
     */
    @Nullable
    public final RelativeLayout rlAds;

    @NonNull
    public final LinearLayout statusBarView;

    @NonNull
    public final TextView tvEpgStatus;

    @NonNull
    public final TextView tvImportingStreams;

    @NonNull
    public final TextView tvLiveStatus;

    @NonNull
    public final TextView tvLoading;

    @NonNull
    public final TextView tvMovieStatus;

    @NonNull
    public final TextView tvSeriesStatus;

    // The EPG screen's saving state and its message line.
    @Nullable
    public final TextView tvStatus;

    /**
     * Holds the same TextView object as tvImportingStreams, so text set through either field shows
     * in the same place.
     */
    @NonNull
    public final TextView tvMessage;

    /**
     * Argument order differs from field order: the third argument becomes adLayout. A direct
     * caller must pass views from the same root, because tvStatus is taken from rootView rather
     * than from an argument.
     */
    public ActivityImportBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout epgView,
            @NonNull IncludeLayoutBinding epgStatusBar, @NonNull LinearLayout liveView,
            @NonNull LinearLayout llStatus, @Nullable RelativeLayout rlAds,
            @NonNull LinearLayout statusBarView, @NonNull TextView tvEpgStatus,
            @NonNull TextView tvImportingStreams, @NonNull TextView tvLiveStatus,
            @NonNull TextView tvLoading, @NonNull TextView tvMovieStatus,
            @NonNull TextView tvSeriesStatus) {
        this.rootView = rootView;
        this.epgView = epgView;
        this.adLayout = epgStatusBar;
        this.liveView = liveView;
        this.llStatus = llStatus;
        this.rlAds = rlAds;
        this.statusBarView = statusBarView;
        this.tvEpgStatus = tvEpgStatus;
        this.tvImportingStreams = tvImportingStreams;
        this.tvLiveStatus = tvLiveStatus;
        this.tvLoading = tvLoading;
        this.tvMovieStatus = tvMovieStatus;
        this.tvSeriesStatus = tvSeriesStatus;
        // Searched under rootView instead of passed in, so the field is null when the root has no
        // tvStatus child; inflate checks this id first, but a direct constructor call does not.
        this.tvStatus = rootView.findViewById(R.id.tvStatus);
        this.tvMessage = tvImportingStreams;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImportBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller decides where the returned
        // root is attached.
        View rootView = inflater.inflate(R.layout.activity_import, null, false);
        // i always holds the id of the most recent required lookup, so when a check fails the code
        // below can name exactly which view was missing.
        int i = R.id.epgView;
        LinearLayout epgViewContainer = (LinearLayout) e6.a_2.c(rootView, i);
        if (epgViewContainer != null) {
            i = R.id.includeAdLayout;
            View includeAdLayoutRootView = e6.a_2.c(rootView, i);
            if (includeAdLayoutRootView != null) {
                IncludeLayoutBinding includeAdLayout = IncludeLayoutBinding.bind(
                        includeAdLayoutRootView);
                i = R.id.liveView;
                LinearLayout liveViewContainer = (LinearLayout) e6.a_2.c(rootView, i);
                if (liveViewContainer != null) {
                    i = R.id.llStatus;
                    LinearLayout llStatusContainer = (LinearLayout) e6.a_2.c(rootView, i);
                    if (llStatusContainer != null) {
                        // The rlAds result is not checked, so a layout without that child still
                        // binds and the field ends up null.
                        RelativeLayout rlAds = (RelativeLayout) e6.a_2.c(rootView, R.id.rlAds);
                        RelativeLayout rlAds2 = (RelativeLayout) e6.a_2.c(rootView, R.id.rlAds2);
                        i = R.id.statusBarView;
                        LinearLayout statusBarViewContainer = (LinearLayout) e6.a_2.c(rootView, i);
                        if (statusBarViewContainer != null) {
                            i = R.id.tvEPGStatus;
                            TextView tvEpgStatus = (TextView) e6.a_2.c(rootView, i);
                            if (tvEpgStatus != null) {
                                i = R.id.tvImportingStreams;
                                TextView tvImportingStreams = (TextView) e6.a_2.c(rootView, i);
                                if (tvImportingStreams != null) {
                                    i = R.id.tvLiveStatus;
                                    TextView tvLiveStatus = (TextView) e6.a_2.c(rootView, i);
                                    if (tvLiveStatus != null) {
                                        i = R.id.tvLoading;
                                        TextView tvLoading = (TextView) e6.a_2.c(rootView, i);
                                        if (tvLoading != null) {
                                            i = R.id.tvMovieStatus;
                                            TextView tvMovieStatus = (TextView) e6.a_2.c(rootView, i);
                                            if (tvMovieStatus != null) {
                                                i = R.id.tvSeriesStatus;
                                                TextView tvSeriesStatus = (TextView) e6.a_2.c(rootView, i);
                                                if (tvSeriesStatus != null) {
                                                    TextView tv_setting_streams = (TextView) e6.a_2.c(
                                                            rootView, R.id.tv_setting_streams);
                                                    // tvStatus is required here, although the
                                                    // constructor looks it up again from the root rather
                                                    // than receiving this result.
                                                    i = R.id.tvStatus;
                                                    TextView tvStatus = (TextView) e6.a_2.c(rootView, i);
                                                    if (tvStatus != null) {
                                                        // Reached only when every required id in the chain
                                                        // produced a view; the cast assumes the layout's
                                                        // root is a RelativeLayout.
                                                        return new ActivityImportBinding(
                                                                (RelativeLayout) rootView,
                                                                epgViewContainer, includeAdLayout,
                                                                liveViewContainer, llStatusContainer,
                                                                rlAds, statusBarViewContainer,
                                                                tvEpgStatus, tvImportingStreams,
                                                                tvLiveStatus, tvLoading,
                                                                tvMovieStatus, tvSeriesStatus);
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
        // Every failed check falls through the nested ifs to here. For example, if tvLiveStatus is
        // absent, i still equals R.id.tvLiveStatus and the message ends with that id's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
