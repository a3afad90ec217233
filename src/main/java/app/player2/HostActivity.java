package app.player2;

import com.velbevel.iptvxtreamplayer.players.exo.BasePlayerActivity;

/** The player screens' base as the screens name it; the same class as BasePlayerActivity. */
public abstract class HostActivity extends BasePlayerActivity {
    public HostActivity(int playerIndex) {
        super(playerIndex);
    }
}
