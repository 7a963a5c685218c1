package eventtracking;

import models.Product;

/**
 * The properties of a product event.
 */
public class ProductProperties {
    public final String productId;
    public final String productName;
    public final String vendor;
    public final Double price;
    public final String currency;

    public ProductProperties(Product product) {
        productId = product.getId();
        productName = product.getName();
        vendor = product.getVendor();
        price = product.getPrice();
        currency = product.getCurrencyCode();
    }
}
