package app.subscription.ui;

import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.m_2;

import java.util.List;

/**
 * Answer of a product-details query: hands the product's details (null when not found) to the
 * callback. Mode 0 serves queryProductDetails, 1 a purchase flow.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final SubsManager subsManager;
    public final ProductsCallback callback;
    public final String productId;
    public final int mode;

    public ProductDetailsListener(SubsManager subsManager, ProductsCallback callback, String productId, int mode) {
        this.subsManager = subsManager;
        this.callback = callback;
        this.productId = productId;
        this.mode = mode;
    }

    @Override
    public final void onProductDetailsResponse(h_2 billingResult, List<m_2> productDetailsList) {
        m_2 found = null;
        if (billingResult.a == 0 && productDetailsList != null) {
            for (m_2 details : productDetailsList) {
                if (productId.equals(details.productId)) {
                    found = details;
                }
            }
        }
        callback.onResult(found);
    }
}
