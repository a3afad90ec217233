package app.playerui;

import androidx.media3.common.Tracks;

/** One track of the track dialog: its group, index in the group and shown label. */
public final class OptionEntry {
    public final Tracks.Group track;
    public final int index;
    public final String label;

    public OptionEntry(Tracks tracks, int groupIndex, int index, String label) {
        this.track = tracks.getGroups().get(groupIndex);
        this.index = index;
        this.label = label;
    }
}
