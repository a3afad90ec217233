package app.ui;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** Merged Observer adapter (observe(owner) { ... }): hands each value to its callback. */
public final class LiveDataObserver implements Observer<Object> {

    public final int caseId;
    public final Function1 callback;

    public LiveDataObserver(int caseId, Function1 callback) {
        this.caseId = caseId;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object value) {
        callback.invoke(value);
    }
}
