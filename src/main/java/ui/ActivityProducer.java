package ui;

import androidx.activity.ComponentActivity;

import app.di.Injector;
import kotlin.jvm.functions.Function0;

/**
 * Merged view-model lambda of an activity (viewModels()): an even case gives the activity's
 * default factory, an odd case its view-model store.
 */
public final class ActivityProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int caseId;

    public ActivityProducer(ComponentActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        return caseId % 2 == 0 ? new Injector.ViewModelFactory(activity.getDefaultViewModelProviderFactory())
                : activity.getViewModelStore();
    }
}
