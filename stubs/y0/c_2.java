package y0;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the YoYo animation library (R8 name y0.c_2; not served): a(technique) is with(...).
 */
public class c_2 {

    public static b_2 a(y0.b_2 technique) {
        return new b_2();
    }

    public static class b_2 {
        public final List<Animator.AnimatorListener> a = new ArrayList<>();

        // FadeIn: the view's alpha goes from 0 to 1 in one second.
        public void a(View view) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f).setDuration(1000);
            for (Animator.AnimatorListener listener : a) {
                animator.addListener(listener);
            }
            animator.start();
        }
    }
}
