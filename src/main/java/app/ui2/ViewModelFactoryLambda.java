package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;

import app.di.Injector;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A fragment view model's factory: the app's, over the owner's default one; or null so that the
 * fragment's own is used.
 */
public final class ViewModelFactoryLambda implements Function0<Object> {

    public final Lazy<?> owner;
    public final int caseId;

    public ViewModelFactoryLambda(Lazy<?> owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        Object value = owner.getValue();
        return value instanceof HasDefaultViewModelProviderFactory
                ? new Injector.ViewModelFactory(((HasDefaultViewModelProviderFactory) value).getDefaultViewModelProviderFactory())
                : null;
    }
}
