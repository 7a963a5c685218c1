/*
 * Robolectric tests for the cart screens. Each test stores one product with variants it builds
 * itself, then checks the cart quantity map, the cart-updated events on the EventBus and the
 * dialogs the screens show. `start` empties the default Realm, stores product "p1" and opens the
 * given screen for it. `add` can tap a variant row, then types a quantity and presses add-to-cart.
 * Tests that count events register this object on the bus before opening a screen and unregister
 * it afterwards.
 */
package com.belrito.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.activity.CustomizeProductDetailActivity.VariantQuantity;

import events.CartUpdatedEvent;
import io.realm.Realm;
import models.AppConfig;
import models.Product;
import models.Variant;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CartScreensTest {
    private static final String GID = "gid://shopify/ProductVariant/";
    /**
     * The map is read once, when the test object is built, and the assertions below rely on the
     * screens writing into this same map.
     */
    private final Map<String, Integer> cart = BelritoApplication.instance.getCartQuantities();
    /**
     * Counts the events received while this object is registered; three adds across two variants
     * leave it at 2.
     */
    private int cartEvents;

    @Subscribe
    public void onCartUpdated(CartUpdatedEvent event) {
        cartEvents++;
    }

    /**
     * `v` is read in triples of id, availability and stock message, so ("v1", true, null, "v2",
     * false, "Soon") builds two variants. A triple out of order fails its cast, and a short last
     * triple runs past the end of the array.
     */
    private static <T extends android.app.Activity> T start(Class<T> screen, Object... v) {
        Product product = new Product();
        product.id = "p1";
        product.variants = new ArrayList<>();
        for (int i = 0; i < v.length; i += 3) {
            Variant variant = new Variant();
            variant.id = (String) v[i];
            variant.available = (Boolean) v[i + 1];
            variant.stockMessage = (String) v[i + 2];
            product.variants.add(variant);
        }
        Realm realm = Realm.getDefaultInstance();
        // Clears records left by earlier tests, such as the AppConfig stored in the out-of-stock
        // test.
        realm.deleteAll();
        realm.insertOrUpdate(product);
        return Robolectric.buildActivity(screen, new Intent().putExtra("productId", "p1")).setup().get();
    }

    /**
     * A pick of 0 taps nothing and keeps the screen's current selection. For any other pick the
     * main looper runs first, so the recycler binds its rows; until then,
     * findViewHolderForAdapterPosition returns null.
     */
    private static void add(ChooseVariantActivity activity, int pick, String quantity) {
        if (pick > 0) {
            ShadowLooper.idleMainLooper();
            activity.variantRecyclerView.findViewHolderForAdapterPosition(pick).itemView.performClick();
        }
        // Writes the quantity straight into the label, without using the plus and minus buttons.
        activity.quantityLabel.setText(quantity);
        activity.addToCartButton.performClick();
    }

    @Test
    public void chooseVariantAddsTheQuantityToTheCart() {
        EventBus.getDefault().register(this);
        var activity = start(ChooseVariantActivity.class, "v1", true, null, "v2", true, null);
        // With no tap, 3 goes to the first variant, v1.
        add(activity, 0, "3");
        assertEquals(3, (int) cart.get("v1"));
        assertEquals(1, cartEvents);
        assertEquals(View.VISIBLE, activity.cartAnimationView.getVisibility());
        add(activity, 1, "2");
        add(activity, 1, "4");
        // The second variant's two adds of 2 and 4 add up to 6.
        assertEquals(6, (int) cart.get("v2"));
        assertEquals(2, cartEvents);
        // The label drops back to "1" after each add.
        assertEquals("1", activity.quantityLabel.getText().toString());
        View minus = activity.findViewById(R.id.minusButton);
        activity.findViewById(R.id.plusButton).performClick();
        assertEquals("2", activity.quantityLabel.getText().toString());
        minus.performClick();
        // Two minus taps from 2 leave "1", so the quantity stays at 1 or more.
        minus.performClick();
        assertEquals("1", activity.quantityLabel.getText().toString());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void outOfStockHighlightsAndUnavailableOffersNotifyMe() {
        // v2 is out of stock and has a stock message; v3 is out of stock and has none.
        var activity = start(ChooseVariantActivity.class, "v1", true, null, "v2", false, "Soon", "v3", false, null);
        add(activity, 1, "1");
        // A variant with a stock message only animates the message layout and opens no dialog.
        assertNotNull(activity.oosMessageLayout.getAnimation());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        add(activity, 2, "1");
        // A variant without a stock message opens the notify-me offer.
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        AppConfig config = new AppConfig();
        config.notifyMeDisabled = true;
        Realm.getDefaultInstance().insertOrUpdate(config);
        add(activity, 2, "1");
        // With notify-me turned off in AppConfig, the same pick opens no new dialog, so the latest
        // dialog is still the first one.
        assertSame(offer, ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * The first variant is listed by its bare number "1" and the second by its full id, but both
     * end up under full-id keys. The extra entry "x" with 0 shows whether the cart is changed:
     * after a success it is gone, after a failure it is the only entry. The progress dialog must
     * be closed once the click has been handled.
     */
    private CustomizeProductDetailActivity customize(boolean secondAvailable) {
        var activity = start(CustomizeProductDetailActivity.class, GID + 1, true, null, GID + 2, secondAvailable, null);
        activity.variantQuantities = new ArrayList<>(List.of(new VariantQuantity("1", 2), new VariantQuantity(GID + 2, 3)));
        cart.put("x", 0);
        activity.findViewById(R.id.customizeAddToCartButton).performClick();
        assertFalse(activity.progressDialog.isShowing());
        return activity;
    }

    @Test
    public void customizedVariantsGoIntoTheCartOrAreReported() {
        EventBus.getDefault().register(this);
        var activity = customize(true);
        assertEquals(2, (int) cart.get(GID + 1));
        assertEquals(3, (int) cart.get(GID + 2));
        assertFalse(cart.containsKey("x"));
        // One event is expected for each of the two variants added.
        assertEquals(2, cartEvents);
        EventBus.getDefault().unregister(this);
        assertEquals(CommonBasketActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        cart.clear();
        activity = customize(false);
        // If one variant is unavailable, neither variant is added and "x" stays.
        assertEquals(Map.of("x", 0), cart);
        assertFalse(activity.isFinishing());
        assertEquals(GID + "2 could not be added to the cart.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
