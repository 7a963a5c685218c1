package app.checkout.actions;

import android.widget.Toast;

import com.belrito.base.R;

/**
 * Tells the customer that the review could not be created.
 */
public final class ReviewErrorRunnable implements Runnable {
    public final ReviewCreateCallback callback;

    public ReviewErrorRunnable(ReviewCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, R.string.ann_error_has_occured, Toast.LENGTH_SHORT).show();
    }
}
