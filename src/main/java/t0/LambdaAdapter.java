package t0;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The other version's player observers; 8: the "open with" player closes on true. */
public final class LambdaAdapter implements Function1<Object, Unit> {
    public final int caseId;
    public final Object target;

    public LambdaAdapter(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public Unit invoke(Object value) {
        if (caseId == 8 && Boolean.TRUE.equals(value)) {
            ((Activity) target).finish();
        }
        return Unit.INSTANCE;
    }
}
