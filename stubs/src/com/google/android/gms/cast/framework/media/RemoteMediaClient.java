// Stand-in for Google Cast's RemoteMediaClient: keeps the media last loaded on the session, prints
// it (the receiver's screen) and tells registered callbacks that the status changed.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;

import java.util.ArrayList;
import java.util.List;

public class RemoteMediaClient {
    private final List<Callback> callbacks = new ArrayList<>();
    private MediaInfo mediaInfo;
    private boolean playing;

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void load(MediaLoadRequestData request) {
        mediaInfo = request.getMediaInfo();
        playing = Boolean.TRUE.equals(request.getAutoplay());
        System.out.println("Cast receiver loads " + mediaInfo.getContentId());
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public boolean isPlaying() {
        return playing;
    }

    public abstract static class Callback {
        public void onStatusUpdated() {
        }
    }
}
