/*
 * Handles the detail screen's action buttons, reading the activity's selected variant, amount
 * label and product id at tap time; any kind other than 0 opens the chat screen for the product.
 */
package productdetail;

import android.content.Intent;
import android.view.View;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import events.CartUpdateCallback;
import models.Variant;
import productactions.CartOperations;

// Kind 0 adds the amount of the chosen available variant to the cart; kind 1 opens the chat.
public class ActionClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;
    public final int kind;

    public ActionClickListener(Theme5ProductDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Variant variant = activity.commonVariant.selectedVariant;
                // With no selected variant, or one not for sale, the tap does nothing and the
                // amount stays as it is.
                if (variant == null || !variant.isAvailable()) {
                    return;
                }
                // The label text must parse as an int; e.g. "3" adds 3 to any quantity of the
                // variant already in the cart.
                int amount = Integer.parseInt(activity.amountLabel.getText().toString());
                CartOperations.addToCart(amount, BelritoApplication.instance, variant.getId()).then(new CartUpdateCallback());
                // The amount goes back to 1 for the next addition.
                activity.amountLabel.setText("1");
                activity.addToCartAnimation.setVisibility(View.VISIBLE);
                activity.addToCartAnimation.playAnimation();
                break;
            default:
                activity.startActivity(new Intent(activity, MessageScreenActivity.class).putExtra("productId", activity.productId));
                break;
        }
    }
}
