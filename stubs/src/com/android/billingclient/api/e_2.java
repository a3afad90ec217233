// Stand-in for Play Billing's BillingClientImpl (R8 name e_2). It has the fields the app's inlined
// startConnection/endConnection code reads (a = state, b = version, d, e = context, f = logger,
// g = service, h = service connection, l = acknowledge supported, t = executor). The "service"
// is a BillingService bound through Android; it holds no purchase unless a test adds one, and a
// purchase flow always ends cancelled, so nothing is ever paid here.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class e_2 {
    public volatile int a;
    public final String b = "6.0.1";
    public BroadcastManager d = new BroadcastManager();
    public final Context e;
    public final Logger f = new Logger();
    public volatile BillingService g;
    public volatile v_2 h;
    public boolean l;
    public ExecutorService t;

    private final p_2 purchasesUpdatedListener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public e_2(Context context, p_2 purchasesUpdatedListener) {
        this.e = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /** isReady */
    public boolean a() {
        return a == 2 && g != null && h != null;
    }

    /** queryProductDetailsAsync */
    public void b(s_2 params, ProductDetailsResponseListener listener) {
        if (!a()) {
            listener.onProductDetailsResponse(w_2.j, new ArrayList<>());
            return;
        }
        BillingService service = g;
        Callable<Object> task = () -> {
            List<m_2> details = service.queryProductDetails(params.a);
            handler.post(() -> listener.onProductDetailsResponse(w_2.i, details));
            return null;
        };
        if (g(task, 30000L, () -> listener.onProductDetailsResponse(w_2.timeout, new ArrayList<>()), c()) == null) {
            listener.onProductDetailsResponse(e(), new ArrayList<>());
        }
    }

    public Handler c() {
        return handler;
    }

    /** The result reported when a call cannot reach the service. */
    public h_2 e() {
        return (a == 0 || a == 3) ? w_2.j : w_2.timeout;
    }

    /** executeAsync: runs task off the main thread; onTimeout runs on handler if it takes too long. */
    public Future<?> g(Callable<?> task, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (t == null) {
            t = Executors.newFixedThreadPool(2);
        }
        try {
            Future<?> future = t.submit(task);
            handler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95d));
            return future;
        } catch (Exception e) {
            return null;
        }
    }

    /** queryPurchases: the purchases of the given product type that the service holds. */
    public PurchasesResult queryPurchasesSync(b_2 params) {
        BillingService service = g;
        if (!a() || service == null) {
            return new PurchasesResult(e(), new ArrayList<>());
        }
        return new PurchasesResult(w_2.i, service.queryPurchases(params.a));
    }

    /** launchBillingFlow: no payment can be made here, so the flow ends as cancelled by the user. */
    public h_2 launchBillingFlow(Activity activity, m_2 productDetails, String offerToken) {
        if (!a()) {
            return e();
        }
        handler.post(() -> purchasesUpdatedListener.f(w_2.canceled, null));
        return w_2.i;
    }

    public static final class Logger {
        public void logBillingEvent(Object event) {
        }

        public void logBillingFailure(Object event) {
        }
    }

    public static final class BroadcastManager {
        /** Unregisters the purchase-update receiver; the stand-in has none. */
        public void L() {
        }
    }
}
