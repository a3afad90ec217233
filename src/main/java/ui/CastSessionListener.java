package ui;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.velbevel.iptvxtreamplayer.activities.DashboardActivity;

/** Keeps the dashboard's castSession in step with the cast session's life cycle. */
public final class CastSessionListener implements SessionManagerListener<CastSession> {
    public final DashboardActivity activity;

    public CastSessionListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        activity.castSession = session;
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        if (activity.castSession == session) {
            activity.castSession = null;
        }
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        activity.castSession = session;
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
