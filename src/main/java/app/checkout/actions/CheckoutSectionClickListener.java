/*
 * Handles the address screen's Next button and its pickup tab. Next reads deliveryType, which the
 * section tabs set: pickup moves on at once, while shipping needs a selected address with four
 * required fields. A valid address becomes BelritoApplication.addressId and is passed on as a
 * successful result.
 */
package app.checkout.actions;

import android.text.TextUtils;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.shopify.buy3.b_2.g5_2;

/**
 * Type 0 is Next: pickup goes on; a complete picked address is saved to the customer and the
 * checkout, else the required-fields message shows. Type 1 is the pickup tab.
 */
public final class CheckoutSectionClickListener implements View.OnClickListener {
  public final int type;
  public final CommonChooseAdressActivity target;

  public CheckoutSectionClickListener(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        g5_2 address = activity.selectedAddress;
        // Any delivery type other than 0 (shipping) skips the address check.
        if (BelritoApplication.instance.deliveryType != 0) {
            activity.goToNextStep();
        } else if (address == null || TextUtils.isEmpty(address.n()) || TextUtils.isEmpty(address.p())
                || TextUtils.isEmpty(address.r()) || TextUtils.isEmpty(address.y())) {
            // Shown when no address is selected, or when any of its fields n, p, r or y is empty.
            new AddressDialogRunnable(activity, 0).run();
        } else {
            new AddressActivityInitRunnable(activity, 0).run();
            // addressId is set before the callback, because buildAddressMutation reads it to pick
            // which address to update.
            BelritoApplication.instance.addressId = address.getId();
            // The selected address is handed over as if a call had answered it successfully.
            new AddressResponseCallback(activity, address.getId(), 0).onResult(true, new Object[]{address});
        }
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        // deliveryType 1 marks pickup, so the next Next press goes straight on.
        BelritoApplication.instance.deliveryType = 1;
        activity.scrollView.setVisibility(View.GONE);
        activity.pickUpListRoot.setVisibility(View.VISIBLE);
        activity.selectTab(activity.pickUpSectionIcon, activity.pickUpSectionText);
        activity.unselectTab(activity.shippingSectionIcon, activity.shippingSectionText);
        break;
      }
    }
  }
}
