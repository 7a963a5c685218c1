/*
 * On a tap, opens the customizer screen with the activity's productId, read at tap time, as the
 * "productId" extra; the id passed to the constructor is not kept.
 */
package productdetail;

import android.content.Intent;
import android.view.View;

import com.belrito.base.activity.CustomizeProductDetailActivity;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

// Opens the customizer, which finds the product by its stored id.
public class CustomizeClickListener implements View.OnClickListener {
    public final Theme5ProductDetailActivity activity;

    public CustomizeClickListener(Theme5ProductDetailActivity activity, String id) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, CustomizeProductDetailActivity.class).putExtra("productId", activity.productId));
    }
}
