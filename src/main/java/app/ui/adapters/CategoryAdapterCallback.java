package app.ui.adapters;

/** Host of the category grid (CategoryFragment); the grid opens a tapped category itself. */
public interface CategoryAdapterCallback {
}
