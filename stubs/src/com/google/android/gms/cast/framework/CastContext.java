// Stand-in for Google Cast's CastContext: one shared context holding the session manager. With
// the system property "cast.standin.connected" set to true, a session is connected at first use.
package com.google.android.gms.cast.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class CastContext {
    private static CastContext instance;

    private final SessionManager sessionManager = new SessionManager();
    private final List<CastStateListener> stateListeners = new ArrayList<>();

    public static synchronized CastContext getSharedInstance() {
        if (instance == null) {
            instance = new CastContext();
            if (Boolean.getBoolean("cast.standin.connected")) {
                instance.sessionManager.startSession(null);
            }
        }
        return instance;
    }

    public static CastContext getSharedInstance(Context context) {
        return getSharedInstance();
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public void addCastStateListener(CastStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeCastStateListener(CastStateListener listener) {
        stateListeners.remove(listener);
    }
}
