/*
 * Moves the address screen forward. Type 0 calls goToNextStep(), and any other type opens, for a
 * result, the activity class that AppUtils resolves for "checkout".
 */
package app.checkout.actions;

import android.content.Intent;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtils;

import res.R;

public final class AddressNavigationRunnable implements Runnable {
  public final int type;
  public final CommonChooseAdressActivity target;

  public AddressNavigationRunnable(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        activity.goToNextStep();
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        Class<?> clss = AppUtils.getActivityClass("checkout", false);
                    Intent in = new Intent(activity, clss);
                    // The from extra tells the opened screen that it came from address, and its
                    // reply returns to onActivityResult with request code 600.
                    in.putExtra("from","address");
                    activity
                            .startActivityForResult(in, 600);
                    // The transition is applied right after startActivityForResult, so it animates
                    // this screen change.
                    activity.overridePendingTransition(R.anim.fade_in,R.anim.slide_out_left);
        break;
      }
    }
  }
}
