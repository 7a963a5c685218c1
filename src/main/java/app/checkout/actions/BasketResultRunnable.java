/*
 * Runs after a basket line edit. The shared outcome handling always runs first; a toast follows
 * only for a successful edit made with notifyUser set.
 */
package app.checkout.actions;

import android.widget.Toast;

import com.belrito.base.activity.CommonBasketActivity;

import resources.R;

/**
 * A basket line edit's outcome (mode 0 a quantity change, 1 a removal), told when notifyUser is set.
 */
public final class BasketResultRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final boolean notifyUser;
    public final Object[] results;
    public final int mode;

    public BasketResultRunnable(CommonBasketActivity activity, boolean success, boolean notifyUser, Object[] results, int mode) {
        this.activity = activity;
        this.success = success;
        this.notifyUser = notifyUser;
        this.results = results;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // Runs whether the edit succeeded or not, so the screen is updated before any message
        // appears.
        new BasketErrorRunnable(this.activity, this.success, this.results).run();
        if (this.success && this.notifyUser) {
            // Mode 0 shows the updated message; any other mode shows the removed one.
            Toast.makeText(this.activity, this.mode == 0 ? R.string.basket_message_updated : R.string.basket_message_removed, Toast.LENGTH_SHORT).show();
        }
    }
}
