/*
 * Wraps an already-inflated action row; nothing is inflated here. It gives callers the play,
 * favourite, download, playlist, trailer and info controls. bind casts the given view to
 * LinearLayout, then checks each required child in order and throws a NullPointerException naming
 * the first absent id. The play layout and play text are fetched without a check and may be null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velbevel.iptvxtreamplayer.R;

import androidx.viewbinding.ViewBinding;
import app.iptv.dialog.ViewFinder;

/**
 * View binding for the movie action buttons (play, favourite, download, playlist, trailer, info).
 */
public final class MovieActionsBinding implements ViewBinding {
    public final android.widget.LinearLayout root;
    public final ImageView heartIcon;
    public final android.widget.LinearLayout downloadLayout;
    public final LinearLayout favouriteLayout;
    public final TextView favouriteText;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.LinearLayout playLayout;
    public final LinearLayout playlistLayout;
    public final LinearLayout trailerLayout;
    public final TextView playText;

    /**
     * Argument order differs from field order: textPlay is ninth and tvFavourite last, so swapping
     * those two TextView arguments would compile but put each view in the wrong field.
     */
    public MovieActionsBinding(LinearLayout root, ImageView ivHeart, LinearLayout layoutDownload, LinearLayout layoutFavourite, LinearLayout layoutInfo, LinearLayout layoutPlay, LinearLayout layoutPlaylist, LinearLayout layoutWatchTrailer, TextView textPlay, TextView tvFavourite) {
        this.root = root;
        this.heartIcon = ivHeart;
        this.downloadLayout = layoutDownload;
        this.favouriteLayout = layoutFavourite;
        this.favouriteText = tvFavourite;
        this.infoLayout = layoutInfo;
        this.playLayout = layoutPlay;
        this.playlistLayout = layoutPlaylist;
        this.trailerLayout = layoutWatchTrailer;
        this.playText = textPlay;
    }

    @Override
    public android.view.View getRoot() {
        return this.root;
    }

    /**
     * Binds a view the caller inflated. It must be the action layout's top view, because the cast
     * to LinearLayout comes first and throws ClassCastException otherwise.
     */
    public static MovieActionsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Cast before any lookup, so a wrong root type fails before a missing child could be
            // reported.
            android.widget.LinearLayout root = (android.widget.LinearLayout) rootView;
            id = R.id.ivHeart;
            ImageView ivHeart = (ImageView) ViewFinder.findChildView(rootView, id);
            if (ivHeart == null) {
                break missingId;
            }

            id = R.id.layoutDownload;
            LinearLayout layoutDownload = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutDownload == null) {
                break missingId;
            }

            id = R.id.layoutFavourite;
            LinearLayout layoutFavourite = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutFavourite == null) {
                break missingId;
            }

            id = R.id.layoutInfo;
            LinearLayout layoutInfo = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutInfo == null) {
                break missingId;
            }

            // Looked up without touching id, so a missing play layout leaves the field null
            // instead of throwing; textPlay below behaves the same way.
            LinearLayout layoutPlay = (LinearLayout) ViewFinder.findChildView(rootView, R.id.layoutPlay);
            id = R.id.layoutPlaylist;
            LinearLayout layoutPlaylist = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutPlaylist == null) {
                break missingId;
            }

            id = R.id.layoutWatchTrailer;
            LinearLayout layoutWatchTrailer = (LinearLayout) ViewFinder.findChildView(rootView, id);
            if (layoutWatchTrailer == null) {
                break missingId;
            }

            TextView textPlay = (TextView) ViewFinder.findChildView(rootView, R.id.textPlay);
            // tv_download and tvWatchTrailer are required like the stored views: if either is
            // missing, binding throws, even though neither is handed to the constructor.
            id = R.id.tv_download;
            TextView tvDownload = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvDownload == null) {
                break missingId;
            }

            id = R.id.tvFavourite;
            TextView tvFavourite = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvFavourite == null) {
                break missingId;
            }

            id = R.id.tvWatchTrailer;
            TextView tvWatchTrailer = (TextView) ViewFinder.findChildView(rootView, id);
            if (tvWatchTrailer == null) {
                break missingId;
            }

            // Reached only when every id-tracked child was present.
            return new MovieActionsBinding(root, ivHeart, layoutDownload, layoutFavourite, layoutInfo, layoutPlay, layoutPlaylist, layoutWatchTrailer, textPlay, tvFavourite);
        }
        // For example, if layoutInfo is absent, id was last set to R.id.layoutInfo, so the message
        // ends in ":id/layoutInfo".
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
}
