/*
 * Small UI steps on the main thread: kind 0 ends the product detail screen's enter animation, kind
 * 1 shows the review-created toast. The kind is fixed by the constructor, and run casts target to
 * match it.
 */
package app.checkout.actions;

import android.view.View;
import android.widget.Toast;

import com.belrito.base.R;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// Kind 0 ends the detail screen's enter animation.
public final class DetailUiRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DetailUiRunnable(Theme5ProductDetailActivity activity) {
        this.kind = 0;
        this.target = activity;
    }

    public DetailUiRunnable(ReviewCreateCallback callback) {
        this.kind = 1;
        this.target = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Theme5ProductDetailActivity activity = (Theme5ProductDetailActivity) target;
                // The pager is made fully opaque and the overlay used for the animation is hidden.
                activity.imagePager.setAlpha(1f);
                activity.animationImageView.setVisibility(View.GONE);
                break;
            case 1:
                // Kind 1 tells the customer that the review was created.
                Toast.makeText(((ReviewCreateCallback) target).activity, R.string.review_created, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
