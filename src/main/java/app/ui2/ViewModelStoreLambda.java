package app.ui2;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** A fragment view model's store: that of the lazily found owner. */
public final class ViewModelStoreLambda implements Function0<Object> {

    public final Lazy<?> owner;
    public final int caseId;

    public ViewModelStoreLambda(Lazy<?> owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        return ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
    }
}
