package app.subscription.ui;

import com.android.billingclient.api.m_2;

/** Receives the details of one product, or null when the store has none. */
public interface ProductsCallback {
    void onResult(m_2 productDetails);
}
