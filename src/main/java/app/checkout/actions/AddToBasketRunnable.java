/*
 * Runs the completion step of an add-to-basket request, with the behaviour chosen by the
 * constructor used. The activity constructor sets type 0. That run dismisses the progress dialog,
 * then either stores every variant quantity in the application cart and opens the basket screen,
 * or hands the list and index back to the activity. The counter constructor sets type 1. Several
 * runs share one AtomicInteger, and the run that finds the counter equal to the expected item
 * count notifies the listener.
 */
package app.checkout.actions;

import android.content.Intent;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.base.util.AppUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class AddToBasketRunnable implements Runnable {
  /**
   * Selects the branch in run(). 0 takes the activity path, and any other value takes the counter
   * path.
   */
  public final int type;
  public final Object target;
  public final boolean success;
  /**
   * Holds the variant list for type 0 or the CompletionListener for type 1; run() casts it back to
   * match the type.
   */
  public final Object data;
  /**
   * For type 0 this is the index returned to the activity on failure. For type 1 it is the number
   * of runs that must finish before the listener is called.
   */
  public final int count;

  public AddToBasketRunnable(CustomizeProductDetailActivity activity, boolean success, java.util.ArrayList<CustomizeProductDetailActivity.VariantQuantity> variantQuantityList, int index) {
    type = 0;
    target = activity;
    this.success = success;
    data = variantQuantityList;
    count = index;
  }

  public AddToBasketRunnable(AtomicInteger counter, boolean success, int cartItemsCount, helper.CompletionListener listener) {
    type = 1;
    target = counter;
    this.success = success;
    count = cartItemsCount;
    data = listener;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        CustomizeProductDetailActivity activity = (CustomizeProductDetailActivity) target;
        boolean status = success;
        java.util.ArrayList<CustomizeProductDetailActivity.VariantQuantity> variantQuantityList = (java.util.ArrayList<CustomizeProductDetailActivity.VariantQuantity>) data;
        int index = count;
        activity.progressDialog.dismiss();
                        // The basket opens only after the quantities are stored and the
                        // CartUpdatedEvent is posted, so subscribers see the new counts. finish()
                        // then removes this screen from the back stack.
                        if (status) {
                            for (CustomizeProductDetailActivity.VariantQuantity variantQuantity : variantQuantityList) {
                                BelritoApplication.instance.setCartQuantity(
                                        AppUtils.toCartId(CustomizeProductDetailActivity.VariantQuantity.variantIdOf(variantQuantity)),
                                        variantQuantity.getQuantity());
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(new events.CartUpdatedEvent());
                            Class<?> clss = AppUtils.getActivityClass("basket", false);
                            Intent in = new Intent(activity, clss);
                            activity.startActivity(in);
                            activity.finish();
                        }
                        else {
                            activity.onAddToCartFailed(variantQuantityList, index);
                        }
        break;
      }
      default: {
        AtomicInteger atomicInteger = (AtomicInteger) target;
        boolean status = success;
        int cartItemsCount = count;
        helper.CompletionListener popupDialogListener = (helper.CompletionListener) data;
        // Each run counts itself before checking. For example, with cartItemsCount 3, the third
        // increment makes get() return 3 and the check matches.
        atomicInteger.getAndIncrement();
                if(status) {
                    if(atomicInteger.get()==cartItemsCount){
                        BelritoApplication.instance.refreshCart();
                        popupDialogListener.onComplete(true);
                    }
                }else{
                    if(atomicInteger.get()==cartItemsCount) {
                        popupDialogListener.onComplete(true);
                    }
                }
        break;
      }
    }
  }
}
