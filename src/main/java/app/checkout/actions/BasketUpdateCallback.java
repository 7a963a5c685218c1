/*
 * Forwards a service result to the activity's UI thread as a BasketResultRunnable, passing
 * success, notifyUser and results through unchanged. Kind 0 becomes runnable kind 0, and any other
 * value becomes runnable kind 1.
 */
package app.checkout.actions;

import com.belrito.base.activity.CommonBasketActivity;

import services.ResultCallback;

public final class BasketUpdateCallback implements ResultCallback {
    public final int kind;
    public final CommonBasketActivity activity;
    public final boolean notifyUser;

    public BasketUpdateCallback(CommonBasketActivity activity, boolean notifyUser, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.notifyUser = notifyUser;
    }

    @Override
    public final void onResult(boolean success, final Object[] results) {
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new BasketResultRunnable(this.activity, success, this.notifyUser, results, 0));
                return;
            default:
                this.activity.runOnUiThread(new BasketResultRunnable(this.activity, success, this.notifyUser, results, 1));
                return;
        }
    }
}
