/*
 * Handles two buttons on the variant chooser, chosen by type. Type 0 reads the add-to-cart
 * button's alpha as its state. At 1.0 it adds the chosen quantity of the selected variant, or of
 * the product's first variant, to the application cart and plays the cart animation. At 0.99 it
 * highlights the out-of-stock layout, and at 0.98 it hands the variant to the unavailable-variant
 * handler unless notify-me is disabled. Any other type lowers the quantity label by one.
 */
package app.checkout.actions;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.ChooseVariantActivity;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.util.AnalyticsManager;
import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoTextView;

import core.RealmDao;
import io.realm.Realm;
import models.Product;
import models.Variant;
import org.greenrobot.eventbus.EventBus;
import support.AlertDialogHelper;

public final class VariantClickListener implements View.OnClickListener {
  public final int type;
  public final ChooseVariantActivity target;

  public VariantClickListener(ChooseVariantActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (type) {
      case 0: {
        ChooseVariantActivity activity = target;
        // The quantity used when there is no quantity label.
        int i = 1;
                TextView addToCartButton = activity.addToCartButton;
                final Product vendorProductForCart = activity.product;
                BelritoTextView quantityCart = activity.quantityLabel;
                final RecyclerView rvVariants = activity.variantRecyclerView;
                final LottieAnimationView cartAnimationView = activity.cartAnimationView;
                ViewGroup currentlyOosMessageAndNotifyMeBtn = activity.oosMessageLayout;
                Variant currentlySelectedVariant = ((VariantAdapter) rvVariants.getAdapter()).selectedVariant;

                // Alpha is compared exactly, so only these three values do anything; any other
                // alpha makes the click a no-op.
                if(addToCartButton.getAlpha() == 1.0f) {
                    AppUtils.updateCartTime(activity,-1);
                    if(quantityCart != null) {
                        // Integer.parseInt throws NumberFormatException if the label text is not a
                        // whole number.
                        i = Integer.parseInt(quantityCart.getText().toString());
                    }
                    // With no selection in the adapter, the product's first variant is used; an
                    // empty variant list makes get(0) throw.
                    final Variant finalVariantToAddIntoCart = currentlySelectedVariant==null? vendorProductForCart.getVariants().get(0) : currentlySelectedVariant;
                    String variantId = finalVariantToAddIntoCart.getId();
                    // A variant already in the cart gets the new amount added. For example, 2 in
                    // the cart plus a label of 3 stores 5.
                    if(BelritoApplication.instance.getCartQuantities().get(variantId) != null){
                        Integer cartQuantity = BelritoApplication.instance.getCartQuantities().get(variantId);
                        AnalyticsManager.getInstance().logAddToCart(vendorProductForCart, finalVariantToAddIntoCart, i, "choose_variant");
                        BelritoApplication.instance.setCartQuantity(variantId, cartQuantity + i);
                        cartAnimationView.setVisibility(View.VISIBLE);
                        cartAnimationView.playAnimation();
                        if(quantityCart != null) {
                            // The label resets to 1 after every add.
                            quantityCart.setText("1");
                        }
                        new AlertDialogHelper(activity).showAddedToCart();
                        // Returns right after its own dialog, so the dialog that follows the else
                        // branch is not shown a second time.
                        return;
                    }else {
                        AnalyticsManager.getInstance().logAddToCart(vendorProductForCart, finalVariantToAddIntoCart, i, "choose_variant");
                        BelritoApplication.instance.setCartQuantity(variantId, i);
                        EventBus.getDefault().post(new events.CartUpdatedEvent());
                        cartAnimationView.setVisibility(View.VISIBLE);
                        if(quantityCart != null) {
                            quantityCart.setText("1");
                        }
                        cartAnimationView.playAnimation();
                    }
                    new AlertDialogHelper(activity).showAddedToCart();
                }
                else if(addToCartButton.getAlpha() == 0.99f){
                    if(currentlyOosMessageAndNotifyMeBtn!=null) {
                        AppUtils.highlightView(currentlyOosMessageAndNotifyMeBtn);
                    }
                }else if(addToCartButton.getAlpha() == 0.98f){
                    // The handler gets the adapter's selection, which may be null, not the
                    // first-variant fallback used when adding.
                    if(!RealmDao.getAppConfig(Realm.getDefaultInstance()).isNotifyMeDisabled()){
                        AppUtils.handleUnavailableVariant(
                                activity,
                                currentlySelectedVariant,
                                vendorProductForCart,
                                false);
                    }
                }
        break;
      }
      default: {
        ChooseVariantActivity activity = target;
        int quantity = Integer.parseInt(activity.quantityLabel.getText().toString());
                // The quantity never drops below 1: a label of 3 becomes 2, and a label of 1 stays
                // 1.
                if (quantity > 1) {
                    quantity--;
                }
                activity.quantityLabel.setText(String.valueOf(quantity));
        break;
      }
    }
  }
}
