// Stand-in for ijkplayer's IjkMediaPlayer (the native player is not served): it decodes nothing.
// prepareAsync opens the data source (an HTTP request for a network URI) on a worker thread and
// reports prepared, or an error when it cannot be read; the position follows the clock while
// playing.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_DEBUG = 3;
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final int SDL_FCC_RV32 = 0x32335652;

    public final Map<String, Object> options = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri uri;
    private IMediaDataSource dataSource;
    private boolean prepared;
    private boolean playing;
    private long basePosition;
    private long startedAt;
    private float speed = 1f;
    private OnPreparedListener onPrepared;
    private OnErrorListener onError;
    private OnInfoListener onInfo;

    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
        options.put(name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(name, value);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public int getSelectedTrack(int trackType) {
        return -1;
    }

    public void selectTrack(int track) {
    }

    public void deselectTrack(int track) {
    }

    /** The URI given to setDataSource, or null. */
    public Uri getDataSourceUri() {
        return uri;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(Context context, Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDataSource(IMediaDataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public void prepareAsync() {
        final Uri source = uri;
        final IMediaDataSource file = dataSource;
        new Thread(() -> {
            boolean ok;
            try {
                if (source != null && source.getScheme() != null && source.getScheme().startsWith("http")) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(source.toString()).openConnection();
                    Object agent = options.get("user_agent");
                    if (agent != null) {
                        connection.setRequestProperty("User-Agent", agent.toString());
                    }
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    ok = connection.getResponseCode() / 100 == 2;
                    if (ok) {
                        try (InputStream in = connection.getInputStream()) {
                            ok = in.read(new byte[4096]) > 0;
                        }
                    }
                    connection.disconnect();
                } else if (file != null) {
                    ok = file.getSize() != 0 && file.readAt(0, new byte[1], 0, 1) > 0;
                } else {
                    ok = false;
                }
            } catch (Exception e) {
                ok = false;
            }
            final boolean readable = ok;
            mainHandler.post(() -> onOpened(readable));
        }).start();
    }

    private void onOpened(boolean readable) {
        if (!readable) {
            if (onError != null) {
                onError.onError(this, MEDIA_ERROR_UNKNOWN, MEDIA_ERROR_IO);
            }
            return;
        }
        prepared = true;
        if (onPrepared != null) {
            onPrepared.onPrepared(this);
        }
        Object autoStart = options.get("start-on-prepared");
        if (autoStart instanceof Long && (Long) autoStart != 0L) {
            start();
        }
    }

    @Override
    public void start() {
        if (prepared && !playing) {
            playing = true;
            startedAt = SystemClock.uptimeMillis();
            if (onInfo != null) {
                onInfo.onInfo(this, MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void pause() {
        if (playing) {
            basePosition = getCurrentPosition();
            playing = false;
        }
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        basePosition = msec;
        startedAt = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        return playing ? basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed) : basePosition;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void release() {
        reset();
    }

    @Override
    public void reset() {
        playing = false;
        prepared = false;
        basePosition = 0;
        uri = null;
        dataSource = null;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public ITrackInfo[] getTrackInfo() {
        return new ITrackInfo[0];
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfo = listener;
    }

    @Override
    public void setOnTimedTextListener(OnTimedTextListener listener) {
    }
}
