/*
 * Runs one of two follow-ups, chosen by the constructor that built it. Kind 0 redraws the basket
 * and tells the checkout listener to go on. Kind 1 stores a new customer from a login result and
 * then queries that customer's id and email.
 */
package results;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.util.CommonUtils;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.Query;

import api.GraphResponseHandler;
import app.checkout.actions.LoginResultCallback;
import io.realm.Realm;
import model.Customer;

/**
 * Kind 0: the basket's changed prices were accepted; the basket shows them and checkout goes on.
 * Kind 1: a login gave an access token; the customer is stored with it, then loaded.
 */
public final class ResultRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * For kind 1, holds the access token at index 0 and its expiry at index 1, both as Strings;
     * kind 0 doesn't read it.
     */
    public final Object[] results;

    public ResultRunnable(CommonBasketActivity.CheckoutListener listener, Object[] results) {
        kind = 0;
        this.target = listener;
        this.results = results;
    }

    public ResultRunnable(CommonLoginActivity activity, Object[] results) {
        kind = 1;
        this.target = activity;
        this.results = results;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CommonBasketActivity.CheckoutListener listener = (CommonBasketActivity.CheckoutListener) this.target;
                listener.activity.refreshBasket();
                listener.activity.updateTotals();
                // Reports success with no values, and only after the basket and totals have been
                // redrawn.
                listener.onResult(true, new Object[0]);
                break;
            // Any kind other than 0 takes the login path; the constructors only ever set kind to 0
            // or 1.
            default:
                Customer customer = new Customer();
                customer.accessToken = (String) this.results[0];
                customer.expiresAt = (String) this.results[1];
                // One customer is signed in at a time.
                Realm realm = Realm.getDefaultInstance();
                realm.delete(Customer.class);
                realm.insertOrUpdate(customer);
                b_2.g8_2 query = b_2.query(CommonUtils.getQueryDirectives(), root -> {
                    root.b("customer");
                    root.a.append("(customerAccessToken:");
                    Query.appendQuotedString(root.a, customer.accessToken);
                    // With token "abc" the selection reads
                    // customer(customerAccessToken:"abc"){id,email}; appendQuotedString adds the
                    // quotes and escapes the token.
                    root.a.append("){id,email}");
                });
                // The reply goes to a LoginResultCallback of kind 1 on the login activity.
                BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphResponseHandler(new LoginResultCallback((CommonLoginActivity) this.target, 1), 5));
                break;
        }
    }
}
