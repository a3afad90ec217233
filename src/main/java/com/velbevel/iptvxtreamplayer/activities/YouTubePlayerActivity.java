/*
 * Shows a trailer in a YouTube player view. onCreate reads the "youtube_trailer" extra and closes
 * the screen at once when it is missing or empty. Otherwise it ties the player view to the
 * activity lifecycle and attaches a TrailerListener to it. onDestroy releases the same view, which
 * findCachedView looks up once and then serves from the map.
 */
package com.velbevel.iptvxtreamplayer.activities;

import android.os.Bundle;
import android.view.View;

import com.velbevel.iptvxtreamplayer.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.appcompat.app.AppCompatActivity;

import ui.TrailerListener;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class YouTubePlayerActivity extends AppCompatActivity {

    /**
     * Trailer text taken from the launching intent. It stays empty until onCreate runs and is
     * never null.
     */
    @NotNull
    public String youtubeTrailer = "";

    @NotNull
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Only views that are found get stored. An id missing from the layout is searched again on
     * every call and gives null each time.
     */
    @Nullable
    public View findCachedView(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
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

        // A missing extra is treated the same as an empty one.
        String stringExtra = getIntent().getStringExtra("youtube_trailer");
        if (stringExtra == null) {
            stringExtra = "";
        }

        this.youtubeTrailer = stringExtra;

        // No trailer to play
        if (stringExtra.length() == 0) {
            // The return after finish keeps a closing activity from setting up the player.
            finish();
            return;
        }

        /** Initiate the YouTube Player **/
        YouTubePlayerView youTubePlayerView = (YouTubePlayerView) findCachedView(R.id.youtubePlayerView);
        if (youTubePlayerView != null) {
            // Registering the view as a lifecycle observer lets the player library follow the
            // activity's lifecycle events.
            getLifecycle().addObserver(youTubePlayerView);
            TrailerListener listener = new TrailerListener(this, this, youTubePlayerView, 2);
            youTubePlayerView.addYouTubePlayerListener(listener);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        YouTubePlayerView pip_youtube_player = (YouTubePlayerView) findCachedView(R.id.youtubePlayerView);
        if (pip_youtube_player != null) {
            // This also runs when onCreate finished early, because the layout was already inflated
            // by then.
            pip_youtube_player.release();
        }
    }
}
