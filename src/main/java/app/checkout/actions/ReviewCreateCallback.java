/*
 * Reports the outcome of creating a review on the activity's UI thread. Success posts
 * DetailUiRunnable and failure posts ReviewErrorRunnable, each constructed with this callback
 * itself; the data argument is not read.
 */
package app.checkout.actions;

import androidx.annotation.Nullable;

import com.belrito.base.activity.CommonCreateReviewListActivity;

import services.ResultCallback;

public class ReviewCreateCallback implements ResultCallback {
    public final CommonCreateReviewListActivity activity;

    public ReviewCreateCallback(CommonCreateReviewListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, @Nullable Object... data) {
        if (success) {
            activity.runOnUiThread(new DetailUiRunnable(this));
        } else {
            activity.runOnUiThread(new ReviewErrorRunnable(this));
        }
    }
}
