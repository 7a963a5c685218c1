/*
 * Runs on the UI thread after a checkout-related service call, with the branch fixed by which
 * constructor was used. Kind 0 handles a basket check. When the call failed or returned no data,
 * it disables the checkout controls and records analytics. It then either links the logged-in
 * customer to the checkout through a GraphQL mutation or opens checkout directly. When data came
 * back, it shows a confirmation dialog instead. Kind 1 receives that mutation's outcome through
 * BasketCheckoutCallback: success opens checkout, and failure re-enables the controls and shows an
 * error.
 */
package app.checkout.actions;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.model.AnalyticsEvent;
import com.belrito.base.util.AnalyticsTracker;
import com.belrito.base.util.CommonUtils;
import com.belrito.base.util.TrackingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import api.GraphResponseHandler;
import core.RealmDao;
import eventtracking.CheckoutProperties;
import eventtracking.CustomerProperties;
import eventtracking.EventTracker;
import io.realm.Realm;
import model.Customer;
import model.ProductOption;
import model.StoredProduct;
import models.IntegrationManager;
import remote.StringQueryDefinition;
import resources.R;
import results.ResultRunnable;
import services.ServiceErrorReporter;
import support.AlertDialogHelper;

public final class BasketCheckoutRunnable implements Runnable {
    public final int kind;
    public final CommonBasketActivity.CheckoutListener target;
    public final boolean success;
    public final boolean webCheckout;
    public final Object[] results;

    public BasketCheckoutRunnable(CommonBasketActivity.CheckoutListener listener, boolean success, Object[] results, boolean webCheckout) {
        kind = 0;
        this.target = listener;
        this.success = success;
        this.results = results;
        this.webCheckout = webCheckout;
    }

    /**
     * Differs from the other constructor only in argument order: webCheckout placed before results
     * selects kind 1, so swapping arguments at a call site changes which branch runs.
     */
    public BasketCheckoutRunnable(CommonBasketActivity.CheckoutListener listener, boolean success, boolean webCheckout, Object[] results) {
        kind = 1;
        this.target = listener;
        this.success = success;
        this.webCheckout = webCheckout;
        this.results = results;
    }

    @Override
    public final void run() {

        final Object[] data;
        switch (this.kind) {
            case 0:
                String str;
                final CommonBasketActivity.CheckoutListener listener = this.target;
                final boolean succeeded = this.success;
                data = this.results;
                boolean useWebCheckout = this.webCheckout;
                // Progress is hidden first, whichever branch follows.
                listener.activity.progressLayout.setVisibility(View.GONE);
                if (!succeeded || data == null || data.length <= 0) {
                    // The controls stay disabled from here on; only kind 1's failure branch turns
                    // them back on.
                    listener.activity.checkoutButton.setEnabled(false);
                    listener.activity.checkoutLayout.setEnabled(false);
                    final TrackingManager manager = TrackingManager.getInstance();
                    // The same label goes to both the pending analytics event and trackCheckout
                    // below.
                    if (useWebCheckout) {
                        str = "Web_Checkout";
                    } else {
                        str = "Native";
                    }
                    final float total = (float) listener.activity.totalAmount;
                    final com.shopify.buy3.b_2.x0_2 checkout = BelritoApplication.instance.checkout;
                    Objects.requireNonNull(manager);
                    final AnalyticsTracker tracker = AnalyticsTracker.getInstance();
                    // The tracker's shared pendingEvent object is filled in place and then
                    // tracked, so values from its previous use are overwritten rather than kept.
                    AnalyticsEvent event = tracker.pendingEvent;
                    event.action = AnalyticsEvent.Action.CHECKOUT_TYPE.toString();
                    event.screen = AnalyticsEvent.Screen.BASKET.toString();
                    event.label = str;
                    event.value = total;
                    tracker.track(event);
                    // The event-tracking payload is built and sent only when that integration is
                    // active; the analytics calls around it run regardless.
                    if (IntegrationManager.isEventTrackingActive()) {
                        JSONObject payload;
                        // If building the payload throws, payload is set to null, which encode and
                        // send pass over: no event is sent.
                        try {
                            payload = EventTracker.createEvent("Checkout Created");
                            payload.put("customer_properties", EventTracker.toJson(new CustomerProperties()));
                            payload.put("properties", EventTracker.toJson(new CheckoutProperties(checkout)));
                        } catch (Exception e) {
                            payload = null;
                        }
                        EventTracker.send(EventTracker.encode(payload));
                    }
                    AnalyticsTracker.getInstance().trackCheckout(str);
                    final Customer customer = RealmDao.findCustomer(Realm.getDefaultInstance());
                    // A missing customer or a null id both become an empty string, which leads to
                    // the direct openCheckout call instead of the association mutation.
                    String customerId = customer != null && customer.getCustomerId() != null ? customer.getCustomerId() : "";
                    if (!TextUtils.isEmpty(customerId)) {
                        // Progress is shown again because the mutation below completes
                        // asynchronously; kind 1 hides it when the result arrives.
                        listener.activity.progressLayout.setVisibility(View.VISIBLE);
                        final BasketCheckoutCallback basketCheckoutCallback = new BasketCheckoutCallback(listener, useWebCheckout);
                        final String token = RealmDao.findCustomer(Realm.getDefaultInstance()).getAccessToken();
                        // Without an access token or a current checkout, the error is reported and
                        // the callback is invoked directly with failure and an empty array. That
                        // queues kind 1's failure branch, which re-enables the controls and, since
                        // the array is empty, shows the generic error text.
                        if (TextUtils.isEmpty(token) || BelritoApplication.instance.checkout == null) {
                            ServiceErrorReporter.report("token is empty or checkout is null", "didn't call service", "Shopify", "checkoutCustomerAssociateV2", null);
                            basketCheckoutCallback.onResult(false, new Object[0]);
                            return;
                        }
                        final com.shopify.buy3.b_2.g6_2 query = com.shopify.buy3.b_2.a(CommonUtils.getQueryDirectives(), new StringQueryDefinition(token, 6));
                        // The mutation result comes back through GraphResponseHandler to the
                        // BasketCheckoutCallback built above, and from there to kind 1 of this
                        // class.
                        BelritoApplication.instance.getGraphClient().mutateGraph(query).enqueue(new GraphResponseHandler(query, basketCheckoutCallback, 3));
                    }
                    else {
                        CommonBasketActivity.openCheckout(listener.activity, useWebCheckout);
                    }
                }
                else {
                    str = "";
                    for (final String key : (Set<String>) ((HashMap) data[0]).keySet()) {
                        final StoredProduct product = RealmDao.findProduct(Realm.getDefaultInstance(), key);
                        String name;
                        if (product != null) {
                            name = product.getName();
                            final Iterator iterator = product.getOptions().iterator();
                            while (iterator.hasNext()) {
                                name = name + "/" + ((ProductOption) iterator.next()).getValue();
                            }
                        } else {
                            name = "";
                        }
                        str = str + name + " : " + String.valueOf(BelritoApplication.instance.getBasketPrices().get(key)) + " -> " + ((HashMap) data[0]).get(key) + "\n";
                    }
                    (new AlertDialogHelper(listener.activity)).showConfirmation(new ResultRunnable(listener, data));
                }
                break;

            default:
                final CommonBasketActivity.CheckoutListener handler = this.target;
                final boolean completed = this.success;
                final boolean webCheckoutFlag = this.webCheckout;
                final Object[] errors = this.results;
                handler.activity.progressLayout.setVisibility(View.GONE);
                // On success, checkout opens with the same web or native choice that was carried
                // through the whole chain.
                if (completed) {
                    CommonBasketActivity.openCheckout(handler.activity, webCheckoutFlag);
                }
                else {
                    handler.activity.checkoutButton.setEnabled(true);
                    handler.activity.checkoutLayout.setEnabled(true);
                    final CommonBasketActivity activity = handler.activity;
                    // The first result is shown as the message when it is present and non-null;
                    // otherwise the generic error string is used.
                    new AlertDialogHelper(activity).showMessage((errors != null && errors.length > 0 && errors[0] != null) ? String.valueOf(errors[0]) : activity.getString(R.string.ann_error_has_occured), handler.activity.getString(R.string.button_title_ok), null, false);
                }
                break;

        }
    }
}
