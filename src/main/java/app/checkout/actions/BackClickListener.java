package app.checkout.actions;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * The back icon. Type 0 closes the screen opened from review or the account; type 1 is the back
 * press of the checkout steps.
 */
public final class BackClickListener implements View.OnClickListener {
  public final int type;
  public final CommonChooseAdressActivity target;

  public BackClickListener(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        target.finish();
        break;
      }
      default: {
        target.onBackPressed();
        break;
      }
    }
  }
}
