package com.belrito;

import android.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.swagger.client.ApiClient;
import models.Product;

/**
 * The app's Application: the one instance, reachable from every screen.
 */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;
    // the maker's REST client, and the credentials its calls send
    public ApiClient apiClient = new ApiClient();
    public String apiCredentials;
    // the products opened, the latest last
    public ArrayList<Product> viewedProducts = new ArrayList<>();
    // the cart: variant id -> quantity
    private final HashMap<String, Integer> cartQuantities = new HashMap<>();
    // the price of each cart line (variant id -> price) as the basket last showed it
    private final HashMap<String, Double> basketPrices = new HashMap<>();
    // a guest's checkout key, made once and kept
    public String checkoutKey;
    // the checkout's delivery: 0 ships to an address, any other value is local pickup
    public int deliveryType;
    // the checkout being filled, and the id of the customer address being saved to it
    public com.shopify.buy3.b_2.x0_2 checkout;
    public String addressId;
    // the Storefront object a node query reads (PlaybackExceptionCreator.c)
    public com.shopify.graphql.support.Node currentItem;
    private com.shopify.buy3.GraphClient graphClient;

    // the shop's Storefront client, made on first use
    public com.shopify.buy3.GraphClient getGraphClient() {
        if (graphClient == null) {
            graphClient = new com.shopify.buy3.GraphClient();
        }
        return graphClient;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public HashMap<String, Integer> getCartQuantities() {
        return cartQuantities;
    }

    public void setCartQuantity(String variantId, int quantity) {
        cartQuantities.put(variantId, quantity);
    }

    // Drops emptied lines and tells the screens the cart changed.
    public void refreshCart() {
        cartQuantities.values().removeIf(quantity -> quantity <= 0);
        org.greenrobot.eventbus.EventBus.getDefault().post(new events.CartUpdatedEvent());
    }

    // The recently viewed products are the viewed list.
    public List<Product> getRecentlyViewedProducts() {
        return viewedProducts;
    }

    // A customer is signed in while one is stored.
    public boolean isLoggedIn() {
        return core.RealmDao.findCustomer(io.realm.Realm.getDefaultInstance()) != null;
    }

    // The stored customer's access token has expired.
    public boolean isSessionExpired() {
        return new org.joda.time.DateTime(core.RealmDao.findCustomer(io.realm.Realm.getDefaultInstance()).expiresAt).isBeforeNow();
    }

    public String generateCheckoutKey() {
        return java.util.UUID.randomUUID().toString();
    }

    public HashMap<String, Double> getBasketPrices() {
        return basketPrices;
    }
}
