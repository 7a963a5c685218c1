package eventtracking;

import com.shopify.buy3.b_2;

/**
 * The properties of a checkout event: the checkout and its web page.
 */
public class CheckoutProperties {
    public final String checkoutId;
    public final String webUrl;

    public CheckoutProperties(b_2.x0_2 checkout) {
        checkoutId = checkout.getId().toString();
        webUrl = checkout.E();
    }
}
