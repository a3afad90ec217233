// Stand-in for Play Billing's background call (R8 name u_2; case 2 = acknowledge a purchase by its
// token, reporting the result to the listener on the client's handler).
package com.android.billingclient.api;

import java.util.concurrent.Callable;

public final class u_2 implements Callable<Object> {
    private final e_2 client;
    private final c_2 params;
    private final d_2 listener;
    private final int caseId;

    public u_2(e_2 client, c_2 params, d_2 listener, int caseId) {
        this.client = client;
        this.params = params;
        this.listener = listener;
        this.caseId = caseId;
    }

    @Override
    public Object call() {
        if (caseId == 2) {
            BillingService service = client.g;
            h_2 result = service != null && service.acknowledge(params.b) ? w_2.i : client.e();
            client.c().post(() -> listener.e(result));
        }
        return null;
    }
}
