package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import java.lang.reflect.Method;

/**
 * Merged listener: once the activity (owner) has its context, it injects itself (cases 4, 9, 13,
 * 21: its injectIfNecessary / inject method).
 */
public final class m_2 implements OnContextAvailableListener {

    public final Object owner;
    public final int caseId;

    public m_2(Object owner, int caseId) {
        this.owner = owner;
        this.caseId = caseId;
    }

    @Override
    public void onContextAvailable(Context context) {
        for (Method method : owner.getClass().getMethods()) {
            if (method.getParameterTypes().length == 0 && method.getName().startsWith("inject")) {
                try {
                    method.invoke(owner);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
