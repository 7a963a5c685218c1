/*
 * Copies a product's id, name, price and currency code once, at construction, so later changes to
 * the product don't reach these properties.
 */
package eventtracking;

import models.Product;

// The properties of a product event.
public class ProductProperties {
    public final String productId;
    public final String productName;
    public final Double price;
    public final String currency;

    public ProductProperties(Product product) {
        productId = product.getId();
        productName = product.getName();
        price = product.getPrice();
        currency = product.getCurrencyCode();
    }
}
