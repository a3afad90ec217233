// Stand-in for Play Billing's ProductDetailsResponseListener.
package com.android.billingclient.api;

import java.util.List;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(h_2 billingResult, List<m_2> productDetailsList);
}
