/*
 * Lets the customer add a stored product to the cart, starting with one unit of its first variant.
 * Clicking the add-to-cart button checks each requested variant against the product's current
 * variants and hands each result, with a shared counter, to AddToBasketRunnable. onComplete then
 * posts the overall outcome back to the UI thread, and onAddToCartFailed reports the first variant
 * that could not be added.
 */
package com.belrito.base.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrito.base.R;
import com.belrito.base.util.AppUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.checkout.actions.AddToBasketRunnable;
import core.RealmDao;
import helper.CompletionListener;
import io.realm.Realm;
import models.Product;
import models.Variant;
import support.AlertDialogHelper;

/**
 * Adds the customised product "productId" (its design's variants; by default one of the first).
 */
public class CustomizeProductDetailActivity extends AppCompatActivity implements CompletionListener {
    public Dialog progressDialog;
    public Product product;
    public ArrayList<VariantQuantity> variantQuantities = new ArrayList<>();
    // the first variant not added, or -1
    public int failedIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_product_detail);
        // The "productId" extra must name a product stored in the default Realm, and that product
        // needs at least one variant for the next line.
        product = RealmDao.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        variantQuantities.add(new VariantQuantity(product.getVariants().get(0).getId(), 1));
        findViewById(R.id.customizeAddToCartButton).setOnClickListener(v -> addToCart());
    }

    // An addition succeeds when the product sells that variant now.
    public void addToCart() {
        progressDialog = ProgressDialog.show(this, null, null);
        failedIndex = -1;
        // A new counter is made for each click and shared by every runnable started in this pass.
        AtomicInteger finished = new AtomicInteger();
        for (int i = 0; i < variantQuantities.size(); i++) {
            boolean added = false;
            for (Variant variant : product.getVariants()) {
                added |= variant.isAvailable() && variant.getId().equals(AppUtils.toCartId(variantQuantities.get(i).variantId));
            }
            // Only the first miss is recorded: if entry 0 is added and entries 1 and 2 are not,
            // failedIndex ends at 1.
            failedIndex = added || failedIndex >= 0 ? failedIndex : i;
            new AddToBasketRunnable(finished, added, variantQuantities.size(), this).run();
        }
    }

    @Override
    public void onComplete(boolean success) {
        // Success means no entry failed; the list and the failed index go along so the failure can
        // be named.
        runOnUiThread(new AddToBasketRunnable(this, failedIndex < 0, variantQuantities, failedIndex));
    }

    public void onAddToCartFailed(ArrayList<VariantQuantity> variantQuantities, int index) {
        // The index must lie inside the list, because the message quotes that entry's variant id.
        new AlertDialogHelper(this).showMessage(getString(R.string.customize_variant_not_added, variantQuantities.get(index).variantId), getString(android.R.string.ok), null, true);
    }

    public static class VariantQuantity {
        public final String variantId;
        public final int quantity;

        public VariantQuantity(String variantId, int quantity) {
            this.variantId = variantId;
            this.quantity = quantity;
        }

        public static String variantIdOf(VariantQuantity variantQuantity) {
            return variantQuantity.variantId;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
