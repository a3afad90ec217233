package app.iptv.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups of the generated bindings, and a small selector over a view tree: select (or find,
 * findView) picks a view of the owner view (or else of the activity) by id, show makes it visible.
 */
public final class ViewFinder {

    public final Object owner;
    public final Context context;
    /** The view last picked; view and current are the same. */
    public View view;
    public View current;

    public ViewFinder(Object owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public ViewFinder findView(int id) {
        if (owner instanceof View) {
            view = ((View) owner).findViewById(id);
        } else if (context instanceof Activity) {
            view = ((Activity) context).findViewById(id);
        } else {
            view = null;
        }
        current = view;
        return this;
    }

    public ViewFinder find(int id) {
        return findView(id);
    }

    public ViewFinder select(int id) {
        return findView(id);
    }

    public ViewFinder show() {
        if (current != null) {
            current.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public static <T extends View> T findChildById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
