// Stand-in for Play Billing's service connection (R8 name v_2, BillingServiceConnection): a = lock,
// b = disconnected flag, c = the state listener. It connects when the bound service is a
// BillingService.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class v_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public d_2 c;
    private final e_2 client;

    public v_2(e_2 client, d_2 listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d_2 listener;
        synchronized (a) {
            if (b) {
                return;
            }
            listener = c;
        }
        h_2 result;
        if (service instanceof BillingService) {
            client.g = (BillingService) service;
            client.l = true;
            client.a = 2;
            result = w_2.i;
        } else {
            client.a = 0;
            result = w_2.c;
        }
        if (listener != null) {
            client.c().post(() -> listener.e(result));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.g = null;
        client.a = 0;
        d_2 listener;
        synchronized (a) {
            listener = c;
        }
        if (listener != null) {
            listener.onBillingServiceDisconnected();
        }
    }
}
