// Stand-in for the Play Store's billing service, reached by binding to
// "com.android.vending.billing.InAppBillingService.BIND". It answers product details and purchases
// from what it holds: nothing, until a test adds products or (a test only) a purchase.
package com.android.billingclient.api;

import android.os.Binder;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class BillingService extends Binder {
    private final List<m_2> products = new ArrayList<>();
    private final List<Purchase> purchases = new ArrayList<>();
    private final List<String> purchaseTypes = new ArrayList<>();

    public synchronized void addSubscription(String productId, String basePlanId, String billingPeriod, String price) {
        l_2 offer = new l_2(basePlanId, productId + ":" + basePlanId,
                java.util.Collections.singletonList(new k_2(price, billingPeriod, 1)));
        for (m_2 product : products) {
            if (product.productId.equals(productId)) {
                product.h.add(offer);
                return;
            }
        }
        List<l_2> offers = new ArrayList<>();
        offers.add(offer);
        products.add(new m_2(productId, "subs", null, offers));
    }

    public synchronized void addInAppProduct(String productId, String price) {
        products.add(new m_2(productId, "inapp", new j_2(price), null));
    }

    /** For tests only: a purchase the account is to hold ("inapp" or "subs"). */
    public synchronized void addPurchase(String productType, String purchaseJson, String signature) throws JSONException {
        purchases.add(new Purchase(purchaseJson, signature));
        purchaseTypes.add(productType);
    }

    synchronized List<m_2> queryProductDetails(List<q_2> wanted) {
        List<m_2> found = new ArrayList<>();
        for (q_2 product : wanted) {
            for (m_2 details : products) {
                if (details.productId.equals(product.a) && details.productType.equals(product.b)) {
                    found.add(details);
                }
            }
        }
        return found;
    }

    synchronized List<Purchase> queryPurchases(String productType) {
        List<Purchase> found = new ArrayList<>();
        for (int i = 0; i < purchases.size(); i++) {
            if (purchaseTypes.get(i).equals(productType)) {
                found.add(purchases.get(i));
            }
        }
        return found;
    }

    synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : purchases) {
            if (purchaseToken != null && purchaseToken.equals(purchase.c.optString("purchaseToken"))) {
                return true;
            }
        }
        return false;
    }
}
