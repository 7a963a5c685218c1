/*
 * Bridges dialog and completion results on the product detail screen to the UI thread. onSuccess
 * and onFailure both post a CheckoutDialogRunnable with the same dialog, flag, url, activity and
 * uri. They differ only in argument order, with url before activity on success and activity before
 * url on failure, which selects the runnable constructor.
 */
package app.checkout.actions;

import android.app.AlertDialog;
import android.net.Uri;

import com.belrito.base.activity.BaseProductDetailActivity;

import support.CompletionListener;
import support.DialogResultListener;

public final class ProductDetailDialogCallback implements DialogResultListener, CompletionListener {

    public final BaseProductDetailActivity activity;
    public final AlertDialog dialog;
    public final String url;
    public final Uri uri;

    public ProductDetailDialogCallback(
            BaseProductDetailActivity activity,
            AlertDialog dialog,
            String url,
            Uri uri,
            int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.url = url;
        this.uri = uri;
    }

    @Override
    public void onSuccess(boolean removeTag) {
        activity.runOnUiThread(
                new CheckoutDialogRunnable(dialog, removeTag, url, activity, uri));
    }

    @Override
    public void onFailure(boolean removeTag) {
        // The swapped activity and url positions are what distinguish the failure case for
        // CheckoutDialogRunnable, so keep this order when editing.
        activity.runOnUiThread(
                new CheckoutDialogRunnable(dialog, removeTag, activity, url, uri));
    }
}
