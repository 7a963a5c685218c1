/*
 * Makes the add-new row visible when its fade-in begins.
 */
package app.checkout.actions;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * Shows the add-new row as its fade-in starts.
 */
public final class AddButtonAnimationListener extends AnimatorListenerAdapter {
  public final CommonChooseAdressActivity target;

  public AddButtonAnimationListener(CommonChooseAdressActivity activity) {
    target = activity;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    // Visibility is set at the start, so the row is on screen while it fades in and not only
    // after.
    target.addNewLayout.setVisibility(View.VISIBLE);
  }
}
