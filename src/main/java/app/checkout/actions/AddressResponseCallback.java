/*
 * Chains the requests that save a chosen address into checkout, with type marking the step. Type 0
 * receives an object in data[0], copies its getters into a new j5, and sends the mutation that
 * PageLoader builds from it; a type 1 instance receives the response. Type 1 passes the returned
 * object to checkout.F. On the shipping step it then starts a checkout update answered by a type 2
 * instance; on other steps it selects the address at once. Each failure shows an error through
 * AddressUiUpdateRunnable on the UI thread, using the same type number.
 */
package app.checkout.actions;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.shopify.buy3.b_2.g5_2;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.j5;

import api.GraphResponseHandler;
import api.PageLoader;
import services.ResultCallback;
import shopifycall.GraphCallImpl;

public final class AddressResponseCallback implements ResultCallback {
  public final int type;
  public final CommonChooseAdressActivity target;
  /**
   * The address id is carried unchanged through every step and finally passed to
   * onAddressSelected.
   */
  public final String requestAddressId;

  public AddressResponseCallback(CommonChooseAdressActivity activity, String addressId, int type) {
    this.type = type;
    target = activity;
    requestAddressId = addressId;
  }

  @Override
  public final void onResult(boolean status, Object[] data) {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        String addressId = requestAddressId;
        if (status) {
            g5_2 shopifyAddress = (g5_2) data[0];
            // Each getter of the received object feeds one setter of the new j5; the pairs must
            // stay matched for each value to land where the mutation expects it.
            j5 input = new j5()
                    .b(shopifyAddress.n())
                    .c(shopifyAddress.o())
                    .d(shopifyAddress.p())
                    .f(shopifyAddress.r())
                    .e(shopifyAddress.q())
                    .g(shopifyAddress.t())
                    .h(shopifyAddress.u())
                    .j(shopifyAddress.x())
                    .k(shopifyAddress.y())
                    .i(shopifyAddress.w());

            g6_2 updateAddressCall = PageLoader
                    .buildAddressMutation(input);
            GraphCallImpl call = BelritoApplication.instance.getGraphClient()
                    .mutateGraph(updateAddressCall);
            // The response goes to a fresh type 1 callback that carries the same activity and
            // address id.
            GraphResponseHandler callback = new GraphResponseHandler(
                    updateAddressCall, new AddressResponseCallback(
                            activity, addressId, 1), 6);
            call.enqueue(callback);
        }
        else {
            activity.runOnUiThread(new AddressUiUpdateRunnable(activity, data, 0));
        }
        break;
      }
      case 1: {
        CommonChooseAdressActivity activity = target;
        String addressId = requestAddressId;
        if (status) {
            BelritoApplication.instance.checkout.F((g5_2) data[0]);
            if (!activity.isShippingStep()) {
                activity.onAddressSelected(addressId);
            } else {
                // PageLoader.resetCheckoutState() runs before updateCheckout, and a type 2
                // callback receives the update's result.
                PageLoader.resetCheckoutState();
                PageLoader
                        .updateCheckout(activity, new AddressResponseCallback(
                                activity, addressId, 2));
            }
        } else {
            activity.runOnUiThread(new AddressUiUpdateRunnable(activity, data, 1));
        }
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        String addressId = requestAddressId;
        if (status) {
            activity.onAddressSelected(addressId);
        } else {
            activity.runOnUiThread(new AddressUiUpdateRunnable(activity, data, 2));
        }
        break;
      }
    }
  }
}
