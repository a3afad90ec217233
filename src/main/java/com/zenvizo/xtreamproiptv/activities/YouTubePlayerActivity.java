package com.zenvizo.xtreamproiptv.activities;

import android.os.Bundle;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.player.core.ui.TrailerPlayerListener;

import f.b.c.j_2;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plays the trailer named in the "youtube_trailer" intent extra.
 */
public final class YouTubePlayerActivity extends j_2 {

    @NotNull
    public String youtubeTrailer = "";

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Nullable
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = U().e(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_you_tube_player);

        String stringExtra = getIntent().getStringExtra("youtube_trailer");
        // A missing extra is treated the same as an empty one.
        if (stringExtra == null) {
            stringExtra = "";
        }

        this.youtubeTrailer = stringExtra;

        // No trailer to play
        if (stringExtra.length() == 0) {
            g.b();
            // Returns before any player setup, so no listener is attached and nothing is played.
            return;
        }

        /** Initiate the YouTube Player **/
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findCachedView(R.id.youtube_player_view);
        if (youTubePlayerView != null) {
            c_3.a(youTubePlayerView);
            TrailerPlayerListener listener = new TrailerPlayerListener(this);
            // The listener is attached only when the layout has a youtube_player_view.
            youTubePlayerView.a.getYouTubePlayer$core_release().d(listener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view comes from the cache; if the layout has none, nothing is released.
        YouTubePlayerView pip_youtube_player = (YouTubePlayerView) findCachedView(R.id.youtube_player_view);
        if (pip_youtube_player != null) {
            pip_youtube_player.release();
        }
    }
}
