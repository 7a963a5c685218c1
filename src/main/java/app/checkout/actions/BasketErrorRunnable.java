package app.checkout.actions;

import com.belrito.base.activity.CommonBasketActivity;

import resources.R;
import support.AlertDialogHelper;

/**
 * Also handles success. Progress is hidden first, then the basket and totals are refreshed on
 * success, or an error dialog is shown.
 */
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
        this.activity.progressLayout.setVisibility(8);
        if (this.success) {
            this.activity.refreshBasket();
            this.activity.updateTotals();
            return;
        }
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper(this.activity);
        Object[] messages = this.results;
        CommonBasketActivity commonBasketActivity = this.activity;
        // A null or empty results array, or a null first element, falls back to the generic error
        // text. Otherwise the first element is shown as text.
        alertDialogHelper.showMessage((messages == null || messages.length <= 0 || messages[0] == null) ? commonBasketActivity.getString(R.string.ann_error_has_occured) : String.valueOf(messages[0]), this.activity.getString(R.string.button_title_ok), null, false);
    }
}
