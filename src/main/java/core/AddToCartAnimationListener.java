/*
 * Hides the label while the add-to-cart animation runs, then removes the animation and shows the
 * label again.
 */
package core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

// The add-to-cart animation takes the label's place while it plays.
public class AddToCartAnimationListener extends AnimatorListenerAdapter {
    public final BelritoTextView label;
    public final LottieAnimationView animation;

    public AddToCartAnimationListener(BelritoTextView label, LottieAnimationView animation) {
        this.label = label;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // INVISIBLE keeps the label's space, so the layout does not shift while the animation
        // covers it.
        label.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // GONE takes the animation out of the layout once it ends.
        animation.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
    }
}
