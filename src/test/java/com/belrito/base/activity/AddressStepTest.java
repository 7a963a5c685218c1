/*
 * Exercises the checkout address step. That covers the shipping or billing address list, the
 * review and address-book entries, and the local pickup page and list. Before each test Realm
 * holds one config and a signed-in customer with token tok. StorefrontServer maps that token to a
 * shopper with two addresses, of which only the first is complete, and the application holds
 * checkout C1 with delivery type 0. Tests change config or customer fields, start the screen with
 * optional extras, then pick rows or press next or the tabs. Finally they read the screen, the
 * server record and started activities.
 */
package com.belrito.base.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.LinearLayout;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.util.EventTracker;
import com.shopify.buy3.StorefrontServer;
import com.shopify.buy3.b_2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.PickupLocationHelper;
import app.checkout.actions.AddressResultCallback;
import app.checkout.actions.AddressUiUpdateRunnable;
import io.realm.Realm;
import model.Customer;
import models.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AddressStepTest {
    static final String CHECKOUT = "C1";
    /**
     * Both objects are inserted in setup, and tests change their fields afterwards, before calling
     * start.
     */
    final AppConfig config = new AppConfig();
    final Customer customer = new Customer();
    Map<String, Object> shopper;

    @Before
    public void storeShop() {
        Realm realm = Realm.getDefaultInstance();
        realm.deleteAll();
        realm.insertOrUpdate(config);
        customer.accessToken = "tok";
        realm.insertOrUpdate(customer);
        StorefrontServer.shop.clear();
        shopper = StorefrontServer.put("Customer", "U1");
        // Only A1 has a city, country and zip. A2 has a street alone, which the shipping test uses
        // to trigger the required-fields dialog.
        shopper.put("addresses", new ArrayList<>(List.of(
                StorefrontServer.put("MailingAddress", "A1", "address1", "1 Main St",
                        "city", "Oslo", "country", "Norway", "zip", "0150"),
                StorefrontServer.put("MailingAddress", "A2", "address1", "2 Side St"))));
        StorefrontServer.tokens.put("tok", shopper);
        // The application's checkout wraps a copy of the server record. The billing test relies on
        // this: an address can be set locally while the server record stays without one.
        BelritoApplication.instance.checkout = new b_2.x0_2(new HashMap<>(StorefrontServer.put("Checkout", CHECKOUT,
                "webUrl", "http://127.0.0.1/checkout?key=1")));
        BelritoApplication.instance.deliveryType = 0;
        // Cleared so the screen-view assertion sees only screens tracked in this test.
        EventTracker.getInstance().screens.clear();
    }

    /**
     * from is added only when given, and shipping is set only to false for the billing step. With
     * the default, no shipping extra is sent at all.
     */
    CommonChooseAdressActivity start(String from, boolean shipping) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonChooseAdressActivity.class);
        if (from != null) intent.putExtra("from", from);
        if (!shipping) intent.putExtra("shipping", false);
        return Robolectric.buildActivity(CommonChooseAdressActivity.class, intent).setup().get();
    }

    String dialog() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Idles the looper first so the recycler has laid out its rows before one is clicked.
     */
    void pick(CommonChooseAdressActivity activity, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.addressRecyclerView.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    @Test
    public void shippingStepListsAddressesPaymentLast() {
        // In the shipping step, payment sits third in the tab bar. With pickup off, the pickup
        // section is hidden.
        var activity = start(null, true);
        assertEquals("Shipping address", activity.titleText.getText().toString());
        assertSame(activity.paymentLayout, activity.tabBar.getChildAt(2));
        assertEquals(2, activity.addressRecyclerView.getAdapter().getItemCount());
        assertEquals(VISIBLE, activity.addNewLayout.getVisibility());
        assertEquals(GONE, activity.progressBar.getVisibility());
        assertEquals(GONE, activity.pickupAndShippingSection.getVisibility());
    }

    @Test
    public void billingStepIsUpperCasedAndSelectsAtOnce() {
        // Billing upper-cases the title and tab and puts payment second. Picking a row and
        // pressing next sets the address on the local checkout only, then starts an activity for a
        // result.
        config.paymentBeforeReview = true;
        var activity = start(null, false);
        assertEquals("BILLING ADDRESS", activity.titleText.getText().toString());
        assertEquals("BILLING", activity.shippingTabText.getText().toString());
        assertEquals(16, activity.shippingLogo.getDrawable().getIntrinsicHeight());
        assertSame(activity.paymentLayout, activity.tabBar.getChildAt(1));
        pick(activity, 0);
        activity.nextButton.performClick();
        assertNull(StorefrontServer.shop.get(CHECKOUT).get("shippingAddress"));
        assertNotNull(BelritoApplication.instance.checkout.a.get("shippingAddress"));
        assertNotNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void reviewAndAccountEntriesHideNextAndClose() {
        // Both entries hide next and the tab bar, drop the bottom margin and finish on back. Only
        // one address_list screen is tracked across the two starts.
        for (String from : new String[]{"review", "MY_ACCOUNT"}) {
            var activity = start(from, true);
            assertEquals(GONE, activity.nextButton.getVisibility());
            assertEquals(GONE, activity.tabBar.getVisibility());
            assertEquals(0, ((LinearLayout.LayoutParams) activity.scrollView.getLayoutParams()).bottomMargin);
            assertEquals(from.equals("review") ? "Shipping address" : "Address book", activity.titleText.getText().toString());
            activity.backButton.performClick();
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of("address_list"), EventTracker.getInstance().screens);
        // When opened from review, picking a row finishes the screen at once.
        var review = start("review", true);
        pick(review, 0);
        assertTrue(review.isFinishing());
    }

    @Test
    public void pickupLoadsCheckoutPageAndSwitchesTabs() {
        // With pickup on and a signed-in customer, the web view loads the checkout URL with the
        // contact step appended and the token in the customer access header. The one stored
        // location fills the pickup list.
        config.localPickupEnabled = true;
        StorefrontServer.put("Location", "L1", "name", "Depot");
        var activity = start(null, true);
        assertEquals("http://127.0.0.1/checkout?key=1&step=contact_information", shadowOf(activity.pickupWebView).getLastLoadedUrl());
        assertEquals("tok", shadowOf(activity.pickupWebView).getLastAdditionalHttpHeaders().get("X-Shopify-Customer-Access-Token"));
        assertEquals(1, activity.pickUpList.getAdapter().getItemCount());
        assertEquals(VISIBLE, activity.scrollView.getVisibility());
        // Tapping the sections switches the delivery type to 1 and back to 0, showing and then
        // hiding the pickup list.
        activity.pickUpSection.performClick();
        assertEquals(1, BelritoApplication.instance.deliveryType);
        assertEquals(VISIBLE, activity.pickUpListRoot.getVisibility());
        activity.shippingSection.performClick();
        assertEquals(0, BelritoApplication.instance.deliveryType);
        assertEquals(GONE, activity.pickUpListRoot.getVisibility());
    }

    @Test
    public void guestPickupResetsCookiesAndFailuresShowMessage() {
        config.localPickupEnabled = true;
        // An empty token with delivery type 1 starts a guest pickup. The stored cookie for the
        // host is cleared, the scroll view is hidden and the server's token error is shown, while
        // next stays enabled.
        customer.accessToken = "";
        BelritoApplication.instance.deliveryType = 1;
        CookieManager.getInstance().setCookie("http://127.0.0.1", "session=old");
        var activity = start(null, true);
        assertNull(CookieManager.getInstance().getCookie("http://127.0.0.1"));
        assertEquals(GONE, activity.scrollView.getVisibility());
        assertEquals("Invalid customer access token", dialog());
        assertTrue(activity.nextButton.isEnabled());
        // Running the UI update with a null result shows the generic error.
        new AddressUiUpdateRunnable(activity, null, 0).run();
        assertEquals(activity.getString(R.string.ann_error_has_occured), dialog());
    }

    @Test
    public void guestSeesOnlyTheAddNewRowAndThePickupPage() {
        // Wiping Realm removes the customer, and only the config is put back. No addresses are
        // listed, yet the pickup page still loads.
        Realm.getDefaultInstance().deleteAll();
        config.localPickupEnabled = true;
        Realm.getDefaultInstance().insertOrUpdate(config);
        var activity = start(null, true);
        assertEquals(0, activity.addressRecyclerView.getAdapter().getItemCount());
        assertEquals(VISIBLE, activity.addNewLayout.getVisibility());
        assertEquals("http://127.0.0.1/checkout?key=1&step=contact_information", shadowOf(activity.pickupWebView).getLastLoadedUrl());
    }

    @Test
    public void shippingChoiceUpdatesCustomerAndCheckout() {
        var activity = start(null, true);
        // Row 1 lacks required fields and is refused with a dialog. Row 0 is written to the server
        // checkout, and then the checkout screen starts with from set to address and request code
        // 600.
        pick(activity, 1);
        activity.nextButton.performClick();
        assertEquals(activity.getString(R.string.address_required_fields_text), dialog());
        pick(activity, 0);
        activity.nextButton.performClick();
        assertEquals("1 Main St", ((Map<?, ?>) StorefrontServer.shop.get(CHECKOUT).get("shippingAddress")).get("address1"));
        var next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CommonCheckoutActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals("address", next.intent.getStringExtra("from"));
        assertEquals(600, next.requestCode);
    }

    @Test
    public void failedUpdatesShowShopMessage() {
        var activity = start(null, true);
        pick(activity, 0);
        // With the checkout removed, the update fails with the server's message; with the
        // shopper's addresses removed, it fails with another. After each failure next is enabled,
        // progress is hidden and nothing is started.
        StorefrontServer.shop.remove(CHECKOUT);
        activity.nextButton.performClick();
        assertEquals("No Checkout with id " + CHECKOUT, dialog());
        shopper.remove("addresses");
        activity.nextButton.performClick();
        assertEquals("Address does not exist", dialog());
        assertTrue(activity.nextButton.isEnabled());
        assertEquals(GONE, activity.progressBar.getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void pickupHelperIsToldOnMainLooper() throws Exception {
        var locations = new ArrayList<>();
        var told = new boolean[1];
        var helper = new PickupLocationHelper((status, values) -> told[0] = Looper.myLooper() == Looper.getMainLooper());
        // The callback runs on a worker thread. After join and idling the main looper, the helper
        // holds the same list object and its listener ran on the main looper.
        var thread = new Thread(() -> new AddressResultCallback(helper).onResult(true, new Object[]{locations}));
        thread.start();
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(locations, helper.locations);
        assertTrue(told[0]);
    }
}
