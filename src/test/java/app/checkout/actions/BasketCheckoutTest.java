/*
 * Drives the basket screen and its checkout button under Robolectric, against StorefrontServer's
 * shop map, the default Realm and the application-wide cart. Before each test the store and Realm
 * are wiped and one product is stored with a single variant priced 10.0 and 5 in stock. Its cart
 * quantity is set to 2 and the activity is started, so every test begins with a total of 20.00.
 * Helper methods read the newest dialog, the next started activity and the server-side checkout
 * record. Tests then vary sign-in, configuration, stored data or prices before pressing checkout.
 */
package app.checkout.actions;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonCheckoutActivity;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.util.AnalyticsTracker;
import com.shopify.buy3.StorefrontServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import core.RealmDao;
import io.realm.Realm;
import model.Customer;
import model.ProductOption;
import models.AppConfig;
import models.Integration;
import models.Product;
import models.Variant;
import trackingserver.EventEndpoint;

@RunWith(RobolectricTestRunner.class)
public class BasketCheckoutTest {
    /**
     * Held as a field so a test can change the variant's price after the basket has been built, as
     * the price-change test does.
     */
    final Variant variant = new Variant();
    CommonBasketActivity activity;

    @Before
    public void fillTheBasket() {
        // Clearing Realm and the shop map first keeps records from one test out of the next.
        Realm.getDefaultInstance().deleteAll();
        StorefrontServer.shop.clear();
        Product product = new Product();
        product.name = "Shirt";
        variant.id = "v1";
        variant.price = 10.0;
        variant.quantityAvailable = 5;
        ProductOption size = new ProductOption();
        size.value = "M";
        variant.selectedOptions = List.of(size);
        product.variants = List.of(variant);
        Realm.getDefaultInstance().insertOrUpdate(product);
        BelritoApplication.instance.setCartQuantity("v1", 2);
        // The activity starts only after the product and the cart quantity exist, so its first
        // layout already shows one line.
        activity = Robolectric.setupActivity(CommonBasketActivity.class);
    }

    /**
     * Stores a customer with the given token and expiry. A past expiry sends checkout to login,
     * while a future one goes on to linking the customer with the checkout.
     */
    Customer signIn(String token, String expiresAt) {
        Customer customer = new Customer();
        customer.customerId = "gid://shopify/Customer/7";
        customer.email = "ann@shop.test";
        customer.accessToken = token;
        customer.expiresAt = expiresAt;
        Realm.getDefaultInstance().insertOrUpdate(customer);
        return customer;
    }

    /**
     * Clicks the given child of the first basket row. In the tests, 0 is the name label, 1 raises
     * the quantity, 2 lowers it and 3 removes the line.
     */
    void click(int button) {
        ((LinearLayout) activity.basketList.getChildAt(0)).getChildAt(button).performClick();
    }

    String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    String opened() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Looks up the server record under the id of the checkout the application holds, so it only
     * works after checkout has been pressed.
     */
    Map<String, Object> checkout() {
        return StorefrontServer.shop.get(BelritoApplication.instance.checkout.getId().toString());
    }

    @Test
    @Config(qualifiers = "w320dp")
    public void theBasketShowsItsLinesAndEditsThemWithinStock() {
        // 2 x 10.0 shows 20.00. One raise makes 3 x 10.0 = 30.00, and one lower returns to 20.00.
        assertEquals("Shirt x 2", ((TextView) ((LinearLayout) activity.basketList.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("20.00", activity.totalText.getText().toString());
        click(1);
        assertEquals("30.00", activity.totalText.getText().toString());
        assertEquals("Basket updated.", ShadowToast.getTextOfLatestToast());
        click(2);
        assertEquals("20.00", activity.totalText.getText().toString());
        // A 360-character name and the full stock of 5 are set before refreshing. The main looper
        // is then idled so layout runs, and at 320dp the remove button is still expected to be 88
        // pixels wide.
        RealmDao.findProduct(Realm.getDefaultInstance(), "v1").product.name = "Linen shirt ".repeat(30);
        BelritoApplication.instance.setCartQuantity("v1", 5);
        activity.refreshBasket();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(88, ((LinearLayout) activity.basketList.getChildAt(0)).getChildAt(3).getWidth());
        // At 5 of 5 in stock, a raise click is refused with a dialog instead of changing the
        // quantity.
        click(1);
        assertEquals("Only 5 left in stock.", dialog());
        click(3);
        assertEquals("Removed from the basket.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.basketList.getChildCount());
    }

    @Test
    public void aGuestKeepsOneKeyAndTheTrackedCheckoutOpensOnTheWeb() {
        // An active integration under this name turns on event tracking, so checkout also sends a
        // Base64-encoded event to EventEndpoint.
        Integration tracking = new Integration();
        tracking.name = "eventtracking";
        tracking.active = true;
        Realm.getDefaultInstance().insertOrUpdate(tracking);
        activity.checkoutButton.performClick();
        String key = BelritoApplication.instance.checkoutKey;
        // The guest checkout key is written into the checkout note, and the line items mirror the
        // cart: variant v1 with quantity 2.
        assertEquals(key, checkout().get("note"));
        assertEquals(List.of(Map.of("variantId", "v1", "quantity", 2)), checkout().get("lineItems"));
        // Both the button and its layout stay disabled once checkout has started.
        assertFalse(activity.checkoutButton.isEnabled() || activity.checkoutLayout.isEnabled());
        List<String> hits = AnalyticsTracker.getInstance().hits;
        // The last two tracker hits record a web checkout with the 20.0 total.
        assertEquals(List.of("BASKET/CHECKOUT_TYPE/Web_Checkout/20.0", "checkout/Web_Checkout"), hits.subList(hits.size() - 2, hits.size()));
        String sent = new String(Base64.decode(EventEndpoint.received.get(EventEndpoint.received.size() - 1), 0));
        // The webUrl is matched with its slashes escaped as \/, which is the form expected in the
        // decoded event body.
        assertTrue(sent.contains("Checkout Created") && sent.contains(checkout().get("webUrl").toString().replace("/", "\\/")));
        assertEquals(CommonCheckoutActivity.class.getName(), opened());
        // A second press keeps the same key, so repeated attempts reuse one checkout key.
        activity.checkoutButton.performClick();
        assertEquals(key, BelritoApplication.instance.checkoutKey);
    }

    @Test
    public void aCustomerIsAssociatedWithTheCheckoutBeforeItOpens() {
        // The far-future expiry keeps the session valid, and the token is registered on the server
        // as customer 7. Enabling native checkout then routes to the address screen instead of the
        // web checkout.
        signIn("t7", "2999-01-01T00:00:00Z");
        StorefrontServer.tokens.put("t7", StorefrontServer.put("Customer", "gid://shopify/Customer/7"));
        AppConfig config = new AppConfig();
        config.nativeCheckoutEnabled = true;
        Realm.getDefaultInstance().insertOrUpdate(config);
        activity.checkoutButton.performClick();
        // Linking copies the customer's e-mail onto the checkout and attaches the exact customer
        // record that the token maps to.
        assertEquals("ann@shop.test", checkout().get("email"));
        assertSame(StorefrontServer.tokens.get("t7"), checkout().get("customer"));
        List<String> hits = AnalyticsTracker.getInstance().hits;
        assertEquals("checkout/Native", hits.get(hits.size() - 1));
        assertEquals(CommonChooseAdressActivity.class.getName(), opened());
    }

    @Test
    public void aFailedAssociationEnablesCheckoutAgainAndShowsTheError() {
        // An unknown token makes linking fail with the server's message. After an empty token the
        // generic error appears instead. In both cases the controls are enabled again, progress is
        // hidden and nothing opens.
        Customer customer = signIn("unknown", "2999-01-01T00:00:00Z");
        activity.checkoutButton.performClick();
        assertEquals("Invalid customer access token", dialog());
        assertTrue(activity.checkoutButton.isEnabled() && activity.checkoutLayout.isEnabled());
        customer.accessToken = "";
        activity.checkoutButton.performClick();
        assertEquals("An error has occurred. Please try again.", dialog());
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anExpiredSessionAsksToLogInAgain() {
        // A past expiry opens login with loginTarget set to checkout, instead of creating a
        // checkout.
        signIn("t7", "2000-01-01T00:00:00Z");
        activity.checkoutButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("checkout", next.getStringExtra("loginTarget"));
    }

    @Test
    public void aBasketWithNoStoredProductCannotCheckOut() {
        // Deleting all products leaves cart entries with no stored product behind them. Checkout
        // then shows the generic error and empties the cart.
        Realm.getDefaultInstance().delete(Product.class);
        activity.checkoutButton.performClick();
        assertEquals("An error has occurred. Please try again.", dialog());
        assertTrue(BelritoApplication.instance.getCartQuantities().isEmpty());
    }

    @Test
    public void changedPricesAreConfirmedBeforeCheckoutGoesOn() {
        // The price is raised to 12.0 after the basket was built at 10.0 each. Checkout stops at a
        // confirmation dialog with nothing started. Accepting it and idling the looper refreshes
        // the total to 2 x 12.0 = 24.00 before the checkout screen opens.
        variant.price = 12.0;
        activity.checkoutButton.performClick();
        AlertDialog confirmation = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Some prices in your basket have changed. Do you want to continue?", dialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
        confirmation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("24.00", activity.totalText.getText().toString());
        assertEquals(CommonCheckoutActivity.class.getName(), opened());
    }
}
