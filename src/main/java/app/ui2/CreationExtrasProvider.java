package app.ui2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A fragment view model's creation extras: the owner's, else the fragment's. */
public final class CreationExtrasProvider implements Function0<Object> {

    public final Fragment fragment;
    public final Lazy<?> owner;
    public final int caseId;

    public CreationExtrasProvider(Fragment fragment, Lazy<?> owner, int caseId) {
        this.fragment = fragment;
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        Object value = owner.getValue();
        return value instanceof HasDefaultViewModelProviderFactory
                ? ((HasDefaultViewModelProviderFactory) value).getDefaultViewModelCreationExtras()
                : fragment.getDefaultViewModelCreationExtras();
    }
}
