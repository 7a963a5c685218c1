/*
 * Closes the dialog, then either opens the uri with ACTION_VIEW or shows a short error toast.
 * Which path runs is fixed by the constructor used.
 */
package app.checkout.actions;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.base.activity.BaseProductDetailActivity;

/**
 * Ends a dialog flow on the product screen: dismisses the dialog, then opens the uri on success
 * or reports the failure.
 */
public final class CheckoutDialogRunnable implements Runnable {
    public final AlertDialog dialog;
    public final boolean success;
    public final BaseProductDetailActivity activity;
    public final Uri uri;

    /**
     * The url-before-activity parameter order makes a success runner; removeTag and url are not
     * kept.
     */
    public CheckoutDialogRunnable(AlertDialog dialog, boolean removeTag, String url, BaseProductDetailActivity activity, Uri uri) {
        this.dialog = dialog;
        this.success = true;
        this.activity = activity;
        this.uri = uri;
    }

    /**
     * The activity-before-url parameter order makes a failure runner.
     */
    public CheckoutDialogRunnable(AlertDialog dialog, boolean removeTag, BaseProductDetailActivity activity, String url, Uri uri) {
        this.dialog = dialog;
        this.success = false;
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void run() {
        // The dialog is dismissed first on both paths.
        dialog.dismiss();
        if (success) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            Toast.makeText(activity, R.string.ann_error_has_occured, Toast.LENGTH_SHORT).show();
        }
    }
}
