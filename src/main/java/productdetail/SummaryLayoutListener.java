/*
 * After the summary layout's first layout pass, builds the image pager adapter from the activity's
 * product, installs it on the pager and hooks the title indicator to that pager.
 */
package productdetail;

import android.view.ViewTreeObserver;

import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import java.util.ArrayList;

import models.Product;

// Once laid out, fills the gallery and binds its indicator.
public class SummaryLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Theme5ProductDetailActivity activity;

    public SummaryLayoutListener(Theme5ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first so this runs once; a later layout won't retry, even if the product was
        // still null this time.
        activity.summaryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Product product = activity.product;
        if (product == null) {
            return;
        }
        ProductDetailImagePagerAdapter adapter = new ProductDetailImagePagerAdapter(activity,
                product.getImages() == null ? new ArrayList<>() : product.getImages());
        activity.imagePager.setAdapter(adapter);
        activity.imagePagerAdapter = adapter;
        activity.titleIndicator.setViewPager(activity.imagePager);
    }
}
