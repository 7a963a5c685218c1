/*
 * Shows the cart held on BelritoApplication as rows with +, - and x buttons, totals it, and
 * creates a Storefront checkout from it. Actions start with checkBasket, which prunes lines whose
 * product is gone from Realm and then reports to a callback. Quantity changes go through
 * changeQuantity, which writes back to the application and posts CartUpdatedEvent. updateTotals
 * records each line's price, and createCheckout later compares current prices with those records,
 * so the listener learns what changed before openCheckout picks the web or the native flow.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.BelritoApplication;
import com.belrito.base.R;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.CommonUtils;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.Query;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import api.GraphResponseHandler;
import app.checkout.actions.BasketCheckoutCallback;
import app.checkout.actions.BasketCheckoutRunnable;
import app.checkout.actions.BasketRunnable;
import app.checkout.actions.BasketStateRunnable;
import app.checkout.actions.BasketUpdateCallback;
import core.RealmDao;
import io.realm.Realm;
import model.Customer;
import model.StoredProduct;
import services.ResultCallback;

/**
 * The basket: the cart's lines, the total, and checkout.
 */
public class CommonBasketActivity extends AppCompatActivity {
    public View progressLayout;
    public View checkoutButton;
    public View checkoutLayout;
    public LinearLayout basketList;
    public TextView totalText;
    public double totalAmount;
    /**
     * This is the application's own map, not a copy, so changes made here or through
     * setCartQuantity show in both places.
     */
    final HashMap<String, Integer> cart = BelritoApplication.instance.getCartQuantities();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_basket);
        progressLayout = findViewById(R.id.basket_progress);
        checkoutButton = findViewById(R.id.checkout_button);
        checkoutLayout = findViewById(R.id.checkout_layout);
        basketList = findViewById(R.id.basket_list);
        totalText = findViewById(R.id.basket_total);
        // Signed-in customers check out natively when the app enables it; guests on the web.
        checkoutButton.setOnClickListener(view -> checkBasket(new BasketCheckoutCallback(this,
                !RealmDao.getAppConfig(Realm.getDefaultInstance()).isNativeCheckoutEnabled())));
        // Checks the basket once on opening; the result goes to BasketRunnable type 0.
        checkBasket(new BasketRunnable(this, 0));
    }

    static StoredProduct line(String key) {
        return RealmDao.findProduct(Realm.getDefaultInstance(), key);
    }

    // Drops the lines whose product is no longer stored; fails when none is left.
    public void checkBasket(ResultCallback callback) {
        progressLayout.setVisibility(View.VISIBLE);
        // Pruning here lets the later line(key) calls in this class assume a stored product.
        // Progress stays visible, and the callback decides what comes next, receiving success
        // false when the cart ends up empty.
        cart.keySet().removeIf(key -> line(key) == null);
        callback.onResult(!cart.isEmpty(), new Object[0]);
    }

    // A line's new quantity (0 removes it); more than the stock fails.
    public void changeQuantity(String key, int quantity, ResultCallback callback) {
        progressLayout.setVisibility(View.VISIBLE);
        // The key must have a stored product. A null quantityAvailable skips the check. E.g. stock
        // 3 with quantity 4 fails with a message naming 3 and leaves the cart as it was.
        Integer stock = line(key).variant.getQuantityAvailable();
        if (stock != null && quantity > stock) {
            callback.onResult(false, new Object[]{getString(R.string.basket_alert_message_stock, stock)});
            return;
        }
        BelritoApplication.instance.setCartQuantity(key, quantity);
        // refreshCart drops any quantity of 0 or less, so quantity 0, or - on a line of 1, removes
        // the line.
        BelritoApplication.instance.refreshCart();
        callback.onResult(true, new Object[0]);
    }

    public void refreshBasket() {
        basketList.removeAllViews();
        for (Map.Entry<String, Integer> entry : cart.entrySet()) {
            String key = entry.getKey();
            // Each button captures the quantity at build time, so + on a line of 2 asks for 3.
            // Rows must be rebuilt after a change for the next tap to use the new quantity.
            int quantity = entry.getValue();
            LinearLayout row = new LinearLayout(this);
            TextView name = new TextView(this);
            name.setText(line(key).getName() + " x " + quantity);
            // The label takes the width the three buttons leave.
            row.addView(name, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            row.addView(button("+", view -> changeQuantity(key, quantity + 1, new BasketUpdateCallback(this, true, 0))));
            row.addView(button("-", view -> changeQuantity(key, quantity - 1, new BasketRunnable(this, 3))));
            row.addView(button("x", view -> changeQuantity(key, 0, new BasketUpdateCallback(this, true, 1))));
            basketList.addView(row);
        }
    }

    Button button(String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    // The total; each line's price is kept as the basket shows it.
    public void updateTotals() {
        // Reset first because the total is summed anew; e.g. 2 × 9.99 plus 1 × 5.00 gives 24.98,
        // shown as "24.98".
        totalAmount = 0;
        for (Map.Entry<String, Integer> entry : cart.entrySet()) {
            Double price = line(entry.getKey()).variant.getPrice();
            // These recorded prices are what createCheckout later compares against.
            BelritoApplication.instance.getBasketPrices().put(entry.getKey(), price);
            totalAmount += price * entry.getValue();
        }
        totalText.setText(String.format(Locale.US, "%.2f", totalAmount));
    }

    public void startCheckout(String checkoutKey, boolean webCheckout) {
        // Guests send their checkout key as the note field; customers send their e-mail instead,
        // below.
        createCheckout("note", checkoutKey, new CheckoutListener(this, webCheckout));
    }

    public void startCustomerCheckout(Customer customer, boolean webCheckout) {
        createCheckout("email", customer.email, new CheckoutListener(this, webCheckout));
    }

    // The Storefront checkout of the cart, kept on the application. The listener gets the prices
    // changed since the basket showed them (variant id -> price), if any.
    void createCheckout(String field, String value, CheckoutListener listener) {
        b_2.g6_2 mutation = b_2.a(CommonUtils.getQueryDirectives(), query -> {
            query.b("checkoutCreate");
            // Builds
            // checkoutCreate(input:{field:value,lineItems:[{variantId:...,quantity:n}{...}]}){checkout{id,webUrl}}.
            // Values go through Query.appendQuotedString, and line items follow one another
            // without a separating comma; e.g. field email with cart {v1=2} yields one item
            // {variantId:"v1",quantity:2}.
            query.a.append("(input:{").append(field).append(':');
            Query.appendQuotedString(query.a, value);
            query.a.append(",lineItems:[");
            for (Map.Entry<String, Integer> entry : cart.entrySet()) {
                query.a.append("{variantId:");
                Query.appendQuotedString(query.a, entry.getKey());
                query.a.append(",quantity:").append(entry.getValue()).append('}');
            }
            query.a.append("]}){checkout{id,webUrl}}");
        });
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new GraphResponseHandler(mutation, (success, results) -> {
            if (!success) {
                runOnUiThread(new BasketStateRunnable(this, 0));
                return;
            }
            // The first result is kept as the application's checkout, which the web checkout
            // screen reads.
            BelritoApplication.instance.checkout = (b_2.x0_2) results[0];
            HashMap<String, Double> changed = new HashMap<>();
            for (String key : cart.keySet()) {
                Double price = line(key).variant.getPrice();
                // A key that updateTotals never priced has no record, so it counts as changed.
                // E.g. shown at 10.0 and now 12.0 puts v1=12.0 in the map, which is passed as the
                // only result.
                if (!price.equals(BelritoApplication.instance.getBasketPrices().get(key))) {
                    changed.put(key, price);
                }
            }
            listener.onResult(true, changed.isEmpty() ? new Object[0] : new Object[]{changed});
        }, 7));
    }

    public static void openCheckout(CommonBasketActivity activity, boolean webCheckout) {
        // Web checkout opens the activity AppUtils maps to "checkout"; otherwise the native
        // address step opens.
        activity.startActivity(new Intent(activity, webCheckout ? AppUtils.getActivityClass("checkout", false) : CommonChooseAdressActivity.class));
    }

    /**
     * Hands a started checkout to BasketCheckoutRunnable on the UI thread.
     */
    public static class CheckoutListener implements ResultCallback {
        public final CommonBasketActivity activity;
        public final boolean webCheckout;

        public CheckoutListener(CommonBasketActivity activity, boolean webCheckout) {
            this.activity = activity;
            this.webCheckout = webCheckout;
        }

        @Override
        public void onResult(boolean success, Object[] results) {
            // Hands over on the UI thread so BasketCheckoutRunnable can touch views whatever
            // thread the response came on.
            activity.runOnUiThread(new BasketCheckoutRunnable(this, success, results, webCheckout));
        }
    }
}
