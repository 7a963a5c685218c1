package app.checkout.actions;

import com.belrito.base.activity.CommonBasketActivity;

/**
 * Ends a basket call: progress is hidden. Kind 0, a failed check before checkout, shows the error.
 */
public final class BasketStateRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final int kind;

    public BasketStateRunnable(CommonBasketActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0) {
            new BasketErrorRunnable(this.activity, false, null).run();
        } else {
            this.activity.progressLayout.setVisibility(8);
        }
    }
}
