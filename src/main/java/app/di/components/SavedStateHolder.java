package app.di.components;

import androidx.lifecycle.viewmodel.CreationExtras;

/** Keeps an activity's view-model creation extras while it lives. */
public final class SavedStateHolder {

    public CreationExtras extras;

    public boolean needsExtras() {
        return extras == null;
    }
}
