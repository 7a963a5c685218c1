/*
 * Receives recommended products from a service callback and keeps them in its own list. It then
 * runs itself on the UI thread to push them into the related-products recycler and to switch
 * between that recycler and the empty view.
 */
package recommendations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.R;
import com.belrito.base.activity.BaseProductDetailActivity;
import com.belrito.base.adapter.RecommendedProductsAdapter;

import java.util.ArrayList;

import models.Product;
import services.ResultCallback;

/**
 * The product recommendations' answer: on the UI thread the related-products list shows the
 * products, and an empty or failed answer shows the no-recommendations view instead.
 */
public final class RecommendationsResultHandler implements ResultCallback, Runnable {
    public final BaseProductDetailActivity activity;
    public final ArrayList<Product> products = new ArrayList<>();

    public RecommendationsResultHandler(BaseProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(boolean success, Object[] results) {
        if (success) {
            // Only a successful answer adds products; on failure nothing is added, and an empty
            // list makes the empty view show.
            products.addAll((ArrayList<Product>) results[0]);
        }
        activity.runOnUiThread(this);
    }

    @Override
    public void run() {
        RecyclerView recycler = activity.findViewById(R.id.relatedProductsRecycler);
        RecommendedProductsAdapter adapter = (RecommendedProductsAdapter) recycler.getAdapter();
        // Replaces the adapter's contents rather than appending to them, then notifyDataSetChanged
        // redraws the whole list.
        adapter.products.clear();
        adapter.products.addAll(products);
        adapter.notifyDataSetChanged();
        // Exactly one of the recycler and the empty view is visible after this step.
        recycler.setVisibility(products.isEmpty() ? View.GONE : View.VISIBLE);
        activity.findViewById(R.id.noRecommendedView).setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
