/*
 * Moves a service result onto the activity's UI thread without reading it. Kind 0 ignores both
 * success and results and posts BasketUiRunnable kind 1. Any other kind always posts
 * BasketStateRunnable kind 3, and on success it also posts BasketRefreshRunnable kind 3. The two
 * are queued in that order, so the state update runs before the refresh.
 */
package app.checkout.actions;

import com.belrito.base.activity.CommonBasketActivity;

import services.ResultCallback;

public final class BasketRunnable implements ResultCallback {
    public final int kind;
    public final CommonBasketActivity activity;

    public BasketRunnable(CommonBasketActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, Object[] results) {
        switch (this.kind) {
            case 0:
                this.activity.runOnUiThread(new BasketUiRunnable(this.activity, 1));
                break;
            default:
                this.activity.runOnUiThread(new BasketStateRunnable(this.activity, 3));
                if (success) {
                    this.activity.runOnUiThread(new BasketRefreshRunnable(this.activity, 3));
                    break;
                }
                break;
        }
    }
}
