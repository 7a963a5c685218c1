package com.belrito.base.util;

import java.util.ArrayList;

import models.Product;
import models.Variant;

/**
 * Shop analytics; with no analytics SDK in the build the events are kept in order.
 */
public class AnalyticsManager {
    private static final AnalyticsManager instance = new AnalyticsManager();
    public final ArrayList<String> addToCartEvents = new ArrayList<>();

    public static AnalyticsManager getInstance() {
        return instance;
    }

    public void logAddToCart(Product product, Variant variant, int quantity, String source) {
        addToCartEvents.add(source + ": " + quantity + " of " + product.getId() + "/" + variant.getId());
    }
}
