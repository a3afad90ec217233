package binder;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the layout bindings that hold a view model (the data-binding layouts): the root view,
 * the bind pass and the lookup of the tagged and id'd views of an inflated layout.
 */
public abstract class ViewDataBinding {

    public final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    /** Writes the pending values into the views. */
    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Runs the bind pass when something is pending. */
    public void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Tells property observers that a value changed; these layouts register none. */
    public void notifyPropertyChanged() {
    }

    /**
     * Fills bindings from view: a view tagged "binding_N" goes to slot N, the root tagged
     * "layout/..." to slot 0, and a view whose id is in viewsWithIds to that id's slot.
     */
    public static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object tag = view.getTag();
        String tagName = tag instanceof String ? (String) tag : null;
        boolean placed = false;
        if (isRoot && tagName != null && tagName.startsWith("layout")) {
            if (bindings[0] == null) {
                bindings[0] = view;
            }
            placed = true;
        } else if (tagName != null && tagName.startsWith("binding_")) {
            int index = Integer.parseInt(tagName.substring("binding_".length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            placed = true;
        }
        if (!placed) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
