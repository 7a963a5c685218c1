/*
 * Builds and at once shows alert dialogs and a toast on the activity given at construction; each
 * dialog method returns the shown dialog, so callers can dismiss it later.
 */
package support;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import com.belrito.base.R;

/**
 * Shows the app's alert dialogs over an activity.
 */
public class AlertDialogHelper {
    public final Activity activity;

    public AlertDialogHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * A dialog with a message and one positive button; when cancelable is false, a back press or
     * an outside touch doesn't dismiss it.
     */
    public AlertDialog showMessage(String message, String button, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }

    /**
     * Same as showMessage, with a title line above the message.
     */
    public AlertDialog showAlert(String title, String message, String button, DialogInterface.OnClickListener listener, boolean cancelable) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .setCancelable(cancelable)
                .show();
    }

    // Asks to go on after the basket's prices changed; OK runs onConfirm.
    public AlertDialog showConfirmation(Runnable onConfirm) {
        // Cancel has no listener, so it only closes the dialog and onConfirm never runs.
        return new AlertDialog.Builder(activity)
                .setMessage(R.string.alert_message_prices_changed)
                .setPositiveButton(R.string.button_title_ok, (dialog, which) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public void showAddedToCart() {
        // A short toast confirms the add; no dialog is involved.
        Toast.makeText(activity, R.string.added_to_cart, Toast.LENGTH_SHORT).show();
    }
}
