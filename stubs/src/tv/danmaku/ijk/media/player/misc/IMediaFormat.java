// Stand-in for ijkplayer's IMediaFormat (the native player is not served).
package tv.danmaku.ijk.media.player.misc;

public interface IMediaFormat {
    String getString(String name);

    int getInteger(String name);
}
