package service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Keeps the IJK player of the last screen, so playback can go on in the background
 * ("enableBackgroundPlay") and a new player view takes it over.
 */
public final class PlayerService extends Service {
    public static IMediaPlayer mediaPlayer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
