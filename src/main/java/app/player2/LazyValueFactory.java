package app.player2;

import kotlin.jvm.functions.Function0;

/** Makes the buffer of the channel number typed on the remote (PlayerControls.lifecycleHolder). */
public final class LazyValueFactory implements Function0<StringBuilder> {
    public static final LazyValueFactory instance = new LazyValueFactory();

    @Override
    public StringBuilder invoke() {
        return new StringBuilder();
    }
}
