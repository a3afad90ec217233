package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/** Binding of activity_you_tube_player, built by YouTubePlayerBindingInflater. */
public final class YouTubePlayerBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final YouTubePlayerView youtubePlayerView;

    public YouTubePlayerBinding(RelativeLayout rootView, YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
