/*
 * Moves a ResultCallback answer onto the main thread, with the target set by the constructor used.
 * Type 0 runs a ResultRunnable for the address activity through runOnUiThread. Type 1 posts a
 * ResultRunnable for the location helper to a main-looper Handler. Type 2 posts a CallbackRunnable
 * for the location callback.
 */
package app.checkout.actions;

import android.os.Handler;
import android.os.Looper;

import com.belrito.base.activity.CommonChooseAdressActivity;

import services.ResultCallback;
import api.CallbackRunnable;
import api.PickupLocationHelper;

public final class AddressResultCallback implements ResultCallback {
  public final int type;
  public final Object target;

  public AddressResultCallback(PickupLocationHelper.LocationCallback callback) {
    type = 2;
    target = callback;
  }

  public AddressResultCallback(PickupLocationHelper locationHelper) {
    type = 1;
    target = locationHelper;
  }

  public AddressResultCallback(CommonChooseAdressActivity activity) {
    type = 0;
    target = activity;
  }

  @Override
  public final void onResult(boolean status, Object[] data) {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
        activity.runOnUiThread(new ResultRunnable(activity, status, data));
        break;
      }
      case 1: {
        final PickupLocationHelper locationHelper = (PickupLocationHelper) target;
        new Handler(Looper.getMainLooper()).post(new ResultRunnable(locationHelper, status, data));
        break;
      }
      default: {
        ResultCallback callback = (PickupLocationHelper.LocationCallback) target;
                        // This branch does not pass status or data on; CallbackRunnable receives
                        // only the callback.
                        new Handler(Looper.getMainLooper()).post(new CallbackRunnable(callback));
        break;
      }
    }
  }
}
