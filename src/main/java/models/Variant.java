/*
 * Plain data holder for one variant; the getters return the fields unchanged with no defaults, so
 * price, quantity available, stock message and options may be null.
 */
package models;

import java.util.List;

import model.ProductOption;

/**
 * One purchasable variant of a product: its options, price and stock.
 */
public class Variant {
    public String id;
    public String name;
    public Double price;
    public String currencyCode;
    public boolean available;
    /**
     * A nullable Integer, unlike available, so an unknown stock count stays distinct from zero.
     */
    public Integer quantityAvailable;
    public String stockMessage;
    public List<ProductOption> selectedOptions;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isAvailable() {
        return available;
    }

    public Integer getQuantityAvailable() {
        return quantityAvailable;
    }

    public String getStockMessage() {
        return stockMessage;
    }

    public List<ProductOption> getSelectedOptions() {
        return selectedOptions;
    }
}
