package app.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder of a product-details query (Play Billing's QueryProductDetailsParams.Builder as R8 left
 * it, built as ProductListBuilder(6, 0)).
 */
public final class ProductListBuilder {
    public final List productList = new ArrayList();

    public ProductListBuilder(int unused, int unused2) {
    }

    public final ProductListBuilder setProductList(List products) {
        productList.clear();
        productList.addAll(products);
        return this;
    }
}
