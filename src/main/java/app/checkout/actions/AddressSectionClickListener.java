/*
 * Handles clicks on the address screen's sections. Type 0 opens the activity class that AppUtils
 * resolves for "checkout"; any other type switches the screen to shipping.
 */
package app.checkout.actions;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.AppUtils;

/**
 * Type 0 is the add-new row: a new address is entered on the web checkout. Type 1 is the shipping tab.
 */
public final class AddressSectionClickListener implements View.OnClickListener {
  public final int type;
  public final CommonChooseAdressActivity target;

  public AddressSectionClickListener(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        activity.startActivity(new Intent(activity, AppUtils.getActivityClass("checkout", false)));
        break;
      }
      default: {
        CommonChooseAdressActivity activity = target;
        // deliveryType 0 marks shipping; CheckoutSectionClickListener checks it on Next to decide
        // whether an address is needed.
        BelritoApplication.instance.deliveryType = 0;
        activity.scrollView.setVisibility(View.VISIBLE);
        activity.pickUpListRoot.setVisibility(View.GONE);
        // The shipping tab is selected and the pickup tab unselected, so only one looks active.
        activity.selectTab(activity.shippingSectionIcon, activity.shippingSectionText);
        activity.unselectTab(activity.pickUpSectionIcon, activity.pickUpSectionText);
        break;
      }
    }
  }
}
