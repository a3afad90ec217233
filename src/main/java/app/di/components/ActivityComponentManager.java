package app.di.components;

import android.app.Activity;

/** An activity's side of the component: the application's component and a saved-state holder. */
public final class ActivityComponentManager {

    private final Activity activity;
    private final SavedStateHolder savedStateHolder = new SavedStateHolder();

    public ActivityComponentManager(Activity activity) {
        this.activity = activity;
    }

    public Object generatedComponent() {
        return ((yd.b_2) activity.getApplication()).d();
    }

    public SavedStateHolder getSavedStateHolder() {
        return savedStateHolder;
    }

    public SavedStateHolder getViewModelHolder() {
        return savedStateHolder;
    }

    public SavedStateHolder getStateHolder() {
        return savedStateHolder;
    }
}
