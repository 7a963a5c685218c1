package app.checkout.actions;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Shows the basket again with its totals (kind 3, after a successful basket call).
 */
public final class BasketRefreshRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int kind;

    public BasketRefreshRunnable(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.activity.refreshBasket();
        this.activity.updateTotals();
    }
}
