package app.menu;

/** Host of MixedListAdapter's static item rows (view type 7); the row click goes through VisibilityClickListener. */
public interface ItemCallback {
}
