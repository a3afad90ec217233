package listener;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.velbevel.iptvxtreamplayer.utils.InAppUpdateManager;

/** Install-state listener of a flexible update: passes each state to its update manager. */
public final class InstallStateListener implements InstallStateUpdatedListener {
    public final InAppUpdateManager manager;

    public InstallStateListener(InAppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onStateUpdate(InstallState state) {
        manager.onStateUpdate(state);
    }
}
