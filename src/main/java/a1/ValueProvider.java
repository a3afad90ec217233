package a1;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

/** Merged lambda inside lazy{} of a fragment's viewModels(): the owner its producer gives. */
public final class ValueProvider implements Function0<ViewModelStoreOwner> {

    public final Function0<?> ownerProducer;
    public final int caseId;

    public ValueProvider(Function0<?> ownerProducer, int caseId) {
        this.ownerProducer = ownerProducer;
        this.caseId = caseId;
    }

    @Override
    public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }
}
