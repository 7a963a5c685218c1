/*
 * addToCart() stores the variant's new total in the application at once and returns a holder of
 * the id and that total. then() hands both to the callback and always reports success.
 */
package productactions;

import com.belrito.BelritoApplication;

import services.ResultCallback;

// Adds a quantity of a variant to the app's cart; then() reports the variant's new quantity.
public class CartOperations {
    public final String variantId;
    public final int total;

    public CartOperations(String variantId, int total) {
        this.variantId = variantId;
        this.total = total;
    }

    public static CartOperations addToCart(int quantity, BelritoApplication application, String variantId) {
        Integer inCart = application.getCartQuantities().get(variantId);
        // A variant not yet in the cart counts as 0; adding 2 to 3 already stored gives 5.
        int total = quantity + (inCart == null ? 0 : inCart);
        application.setCartQuantity(variantId, total);
        return new CartOperations(variantId, total);
    }

    public void then(ResultCallback callback) {
        callback.onResult(true, new Object[]{variantId, total});
    }
}
