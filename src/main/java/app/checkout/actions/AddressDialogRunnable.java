/*
 * Runs one of two actions on the address screen. Type 0 shows an OK-only dialog saying required
 * address fields are missing, and any other type moves on by calling goToNextStep().
 */
package app.checkout.actions;

import android.app.Activity;

import com.belrito.base.activity.CommonChooseAdressActivity;

import support.AlertDialogHelper;
import res.R;

public final class AddressDialogRunnable implements Runnable {
  public final int type;
  public final CommonChooseAdressActivity target;

  public AddressDialogRunnable(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        Activity activity = target;
        new AlertDialogHelper(activity).showMessage(
                                activity.getString(R.string.address_required_fields_text),
                                activity.getString(R.string.button_title_ok)
                                        .toUpperCase(), null, false);
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        // Non-zero types advance the checkout without showing any dialog.
        activity.goToNextStep();
        break;
      }
    }
  }
}
