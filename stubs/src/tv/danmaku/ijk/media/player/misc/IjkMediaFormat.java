// Stand-in for ijkplayer's IjkMediaFormat (the native player is not served): a track's format values.
package tv.danmaku.ijk.media.player.misc;

import java.util.HashMap;
import java.util.Map;

public final class IjkMediaFormat implements IMediaFormat {
    public final Map<String, String> values = new HashMap<>();

    @Override
    public String getString(String name) {
        return values.get(name);
    }

    @Override
    public int getInteger(String name) {
        String value = values.get(name);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
