package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.View;
import android.widget.TextView;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.models.StreamDataModel;
import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;
import com.velbevel.iptvxtreamplayer.players.exo.StreamExoIJKPlayerActivity;
import com.velbevel.iptvxtreamplayer.players.ijk.activities.IJKPlayerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

import app.prefs.AppPreferences;
import stubs.server.StubServer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/** The player's controls (aspect ratio, lock) on the ExoPlayer engine, and the IJK engine of the "Default Player" setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerControlsTest {

    private static Intent movie(Application app) {
        StreamDataModel model = new StreamDataModel();
        model.streamType = "movie";
        model.streamId = "201";
        model.name = "Mountain Road";
        model.containerExtension = "mp4";
        return new Intent(app, StreamExoIJKPlayerActivity.class).putExtra("type", "movie").putExtra("model", model);
    }

    @Test
    public void aspectRatioCyclesAndLockHidesTheControls() {
        Application app = PlayerTestSupport.signIn();
        StreamExoIJKPlayerActivity activity = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, movie(app)).setup().get();
        assertTrue(PlayerTestSupport.waitFor(() -> PlayerTestSupport.played(activity.getExoPlayer())));
        PlayerView playerView = activity.findViewById(R.id.playerView);
        activity.showControls();

        // Stored index 3 (fill) by default: the button moves on to zoom, then wraps to fit.
        activity.findViewById(R.id.aspectRatioButton).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_ZOOM, playerView.getResizeMode());
        assertEquals(activity.getString(R.string.exo_zoom), ((TextView) activity.findViewById(R.id.tvAspectRatioText)).getText().toString());
        assertEquals(4, AppPreferences.preferences.getInt("exoAspectRatio", -1));
        activity.findViewById(R.id.aspectRatioButton).performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, playerView.getResizeMode());

        // Lock: no controller until the unlock button is pressed.
        activity.findViewById(R.id.lockControlsButton).performClick();
        assertFalse(playerView.getUseController());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lockButton).getVisibility());
        activity.findViewById(R.id.lockButton).performClick();
        assertTrue(playerView.getUseController());
        assertEquals(View.GONE, activity.findViewById(R.id.lockButton).getVisibility());
    }

    private static SurfaceView findSurface(View view) {
        if (view instanceof SurfaceView) {
            return (SurfaceView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SurfaceView found = findSurface(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void defaultPlayerPlaysThroughTheIjkEngine() {
        Application app = PlayerTestSupport.signIn();
        AppPreferences.editor.putString("Movie_player_package_name", "Default Player").commit();
        StreamExoIJKPlayerActivity activity = Robolectric.buildActivity(StreamExoIJKPlayerActivity.class, movie(app)).setup().get();
        assertTrue(BasePlayerActivity.isDefaultPlayer());
        IJKPlayerHelper helper = activity.getBinding().player;
        // Robolectric draws nothing, so the render view's surface never comes by itself: hand it
        // one through the view's own listener, as the platform would.
        SurfaceView render = findSurface(helper);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(render).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, PixelFormat.RGBA_8888, 1920, 1080);
        }
        assertTrue(PlayerTestSupport.waitFor(() -> helper.isPlaying()));
        IjkMediaPlayer engine = (IjkMediaPlayer) helper.getMediaPlayer();
        assertEquals(StubServer.baseUrl() + "movie/demo/demo123/201.mp4", engine.getDataSourceUri().toString());
        // The new engine gets the soundtouch option while it is set up.
        assertEquals(1L, engine.options.get("soundtouch"));
    }
}
