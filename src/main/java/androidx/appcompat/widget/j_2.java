package androidx.appcompat.widget;

import com.android.billingclient.api.d_2;
import com.android.billingclient.api.w_2;

/**
 * R8-merged Runnable; case 14 is the billing call's timeout in SubsManager: it reports the
 * timeout result to the listener (second argument).
 */
public final class j_2 implements Runnable {
    public final Object first;
    public final Object second;
    public final int caseId;

    public j_2(Object first, Object second, int caseId, int unused) {
        this.first = first;
        this.second = second;
        this.caseId = caseId;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 14:
                ((d_2) second).e(w_2.timeout);
                return;
            default:
                return;
        }
    }
}
