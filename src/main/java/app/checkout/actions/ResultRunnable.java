package app.checkout.actions;

import android.view.View;

import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;

import java.util.ArrayList;

import api.PickupLocationHelper;

/**
 * Hands a pickup-locations result over on the main thread. Type 0 fills the address screen's pickup
 * list, shown only when it has locations; type 1 gives the result to a PickupLocationHelper.
 */
public final class ResultRunnable implements Runnable {
  public final int type;
  public final Object target;
  public final boolean status;
  public final Object[] values;

  public ResultRunnable(PickupLocationHelper locationHelper, boolean status, Object[] values) {
    type = 1;
    target = locationHelper;
    this.status = status;
    this.values = values;
  }

  public ResultRunnable(CommonChooseAdressActivity activity, boolean status, Object[] values) {
    type = 0;
    target = activity;
    this.status = status;
    this.values = values;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = (CommonChooseAdressActivity) target;
        LocalPickUpAdapter adapter = (LocalPickUpAdapter) activity.pickUpList.getAdapter();
        // A failure leaves the list empty.
        adapter.locations = status ? (ArrayList) values[0] : new ArrayList();
        adapter.notifyDataSetChanged();
        activity.pickUpList.setVisibility(adapter.locations.isEmpty() ? View.GONE : View.VISIBLE);
        break;
      }
      default: {
        ((PickupLocationHelper) target).onResult(status, values);
        break;
      }
    }
  }
}
