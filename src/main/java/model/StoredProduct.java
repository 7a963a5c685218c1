package model;

import java.util.List;

import models.Product;
import models.Variant;

/**
 * A basket line's product: the stored product and the variant of the basket key.
 */
public class StoredProduct {
    public final Product product;
    public final Variant variant;

    public StoredProduct(Product product, Variant variant) {
        this.product = product;
        this.variant = variant;
    }

    public String getName() {
        return product.getName();
    }

    public List<ProductOption> getOptions() {
        return variant.getSelectedOptions();
    }
}
