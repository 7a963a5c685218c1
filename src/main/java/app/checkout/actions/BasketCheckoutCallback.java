/*
 * Turns the result of a basket service call into the next checkout step, with the behaviour fixed
 * by which constructor built the object. Built from the basket activity (kind 0), it decides how
 * checkout starts, based on whether the result succeeded and on login state. Built from a
 * CheckoutListener (kind 1), it hands the result to a BasketCheckoutRunnable on that listener's
 * activity's UI thread. The webCheckout flag is only passed along: to startCustomerCheckout in
 * kind 0 and to the runnable in kind 1.
 */
package app.checkout.actions;

import android.text.TextUtils;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonBasketActivity;

import core.RealmDao;
import io.realm.Realm;
import services.ResultCallback;

public final class BasketCheckoutCallback implements ResultCallback {
    /**
     * Set only by the constructor: 0 means target is a CommonBasketActivity, and 1 means it is a
     * CheckoutListener; the casts in onResult rely on this pairing.
     */
    public final int kind;
    public final Object target;
    public final boolean webCheckout;

    public BasketCheckoutCallback(CommonBasketActivity commonBasketActivity, boolean webCheckout) {
        kind = 0;
        this.target = commonBasketActivity;
        this.webCheckout = webCheckout;
    }

    public BasketCheckoutCallback(CommonBasketActivity.CheckoutListener listener, boolean webCheckout) {
        kind = 1;
        this.target = listener;
        this.webCheckout = webCheckout;
    }

    @Override
    public void onResult(final boolean success, final Object[] results) {
        switch (this.kind) {
            case 0:
                CommonBasketActivity activity = (CommonBasketActivity) this.target;
                if (success) {
                    // Guest path: the application-wide checkout key is reused, and it is generated
                    // and stored only when empty, so later guest checkouts get the same key.
                    if (!BelritoApplication.instance.isLoggedIn()) {
                        if (TextUtils.isEmpty(BelritoApplication.instance.checkoutKey)) {
                            BelritoApplication app = BelritoApplication.instance;
                            app.checkoutKey = app.generateCheckoutKey();
                        }
                        activity.startCheckout(BelritoApplication.instance.checkoutKey, true);
                        break;
                    } else if (!BelritoApplication.instance.isSessionExpired() && RealmDao.findCustomer(Realm.getDefaultInstance()) != null) {
                        activity.startCustomerCheckout(RealmDao.findCustomer(Realm.getDefaultInstance()), this.webCheckout);
                        break;
                    } else {
                        activity.runOnUiThread(new BasketUiRunnable(activity, 2));
                        break;
                    }
                } else {
                    activity.runOnUiThread(new BasketStateRunnable(activity, 0));
                    break;
                }
            default:
                CommonBasketActivity.CheckoutListener listener = (CommonBasketActivity.CheckoutListener) this.target;
                // The four-argument order (listener, success, webCheckout, results) selects
                // BasketCheckoutRunnable's kind 1 constructor, so this result reaches that class's
                // default branch.
                listener.activity.runOnUiThread(new BasketCheckoutRunnable(listener, success, this.webCheckout, results));
                break;
        }
    }
}
