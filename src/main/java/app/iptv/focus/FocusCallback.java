package app.iptv.focus;

/** Receives the row picked in a dialog list (MixedListAdapter view type 1). */
public interface FocusCallback {
    void onItemPicked(Object item);
}
