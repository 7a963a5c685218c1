package androidx.appcompat.widget;

import android.widget.Toast;

import com.belrito.base.R;

import app.checkout.actions.ReviewCreateCallback;

/**
 * The app's runnable (R8-named): tells the customer that the review could not be created.
 */
public final class a_2 implements Runnable {
    public final ReviewCreateCallback callback;

    public a_2(ReviewCreateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Toast.makeText(callback.activity, R.string.ann_error_has_occured, Toast.LENGTH_SHORT).show();
    }
}
