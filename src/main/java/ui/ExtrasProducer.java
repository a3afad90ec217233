package ui;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

/** Merged view-model lambda of an activity: its default creation extras. */
public final class ExtrasProducer implements Function0<Object> {

    public final ComponentActivity activity;
    public final int caseId;

    public ExtrasProducer(ComponentActivity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }
}
