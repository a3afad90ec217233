package app.ui2;

/** Marks the host of a parental category list (MixedListAdapter view type 4). */
public interface ChannelCallback {
}
