package app.di;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;

/** A fragment's side of the component: the component of the activity it is attached to. */
public final class ComponentLazy {

    private final Fragment fragment;

    public ComponentLazy(Fragment fragment) {
        this.fragment = fragment;
    }

    public Object generatedComponent() {
        return ((GeneratedComponent) fragment.requireActivity()).generatedComponent();
    }

    /** The activity that context wraps, or null. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
