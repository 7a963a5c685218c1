package app.checkout.actions;

import android.animation.Animator;
import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * Shows the add-new row as its fade-in starts.
 */
public final class AddButtonAnimationListener implements Animator.AnimatorListener {
  public final CommonChooseAdressActivity target;

  public AddButtonAnimationListener(CommonChooseAdressActivity activity) {
    target = activity;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
    target.addNewLayout.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }
}
