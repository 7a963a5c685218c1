package productactions;

import com.belrito.BelritoApplication;

import services.ResultCallback;

/**
 * Adds a quantity of a variant to the app's cart; then() runs it and reports the new quantity.
 */
public class CartOperations {
    public final int quantity;
    public final BelritoApplication application;
    public final String variantId;

    public CartOperations(int quantity, BelritoApplication application, String variantId) {
        this.quantity = quantity;
        this.application = application;
        this.variantId = variantId;
    }

    public static CartOperations addToCart(int quantity, BelritoApplication application, String variantId) {
        return new CartOperations(quantity, application, variantId);
    }

    public void then(ResultCallback callback) {
        Integer inCart = application.getCartQuantities().get(variantId);
        int total = quantity + (inCart == null ? 0 : inCart);
        application.setCartQuantity(variantId, total);
        callback.onResult(true, new Object[]{variantId, total});
    }
}
