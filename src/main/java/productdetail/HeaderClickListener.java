/*
 * Handles the detail header's buttons. Kind 0 flips the favourite flag on the activity's product
 * object and updates the favourite view to match; any other kind runs the activity's back
 * handling.
 */
package productdetail;

import android.view.View;

import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import models.Product;

// Kind 0 turns the product's favourite state over; kind 1 goes back.
public class HeaderClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;
    public final int kind;

    public HeaderClickListener(Theme5ProductDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                Product product = activity.product;
                // Only the product object in memory is changed.
                product.favorite = !product.favorite;
                activity.favoriteView.setFavorite(product.favorite);
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }
}
