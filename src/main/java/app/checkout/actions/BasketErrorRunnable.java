/*
 * Finishes a basket service call on the UI thread by hiding progress, then either refreshing the
 * basket and recalculating totals on success, or showing an error dialog on failure.
 */
package app.checkout.actions;

import android.view.View;

import com.belrito.base.activity.CommonBasketActivity;

import resources.R;
import support.AlertDialogHelper;

public class BasketErrorRunnable implements Runnable {
    public final CommonBasketActivity activity;
    public final boolean success;
    public final Object[] results;

    public BasketErrorRunnable(CommonBasketActivity activity, boolean success, Object[] results) {
        this.activity = activity;
        this.success = success;
        this.results = results;
    }

    @Override
    public void run() {
        this.activity.progressLayout.setVisibility(View.GONE);
        if (this.success) {
            this.activity.refreshBasket();
            this.activity.updateTotals();
            return;
        }
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(this.activity);
        // The message is the first result as a string; a null or empty array, or a null first
        // element, falls back to the generic error text.
        alertDialogHelper.showMessage((results == null || results.length <= 0 || results[0] == null) ? activity.getString(R.string.ann_error_has_occured) : String.valueOf(results[0]), this.activity.getString(R.string.button_title_ok), null, false);
    }
}
