/*
 * Shows the variants of the product loaded from Realm by the "productId" extra, with a quantity
 * label and an add-to-cart button whose look reflects a variant's stock. The add and minus buttons
 * delegate to VariantClickListener types 0 and 1; plus is handled here.
 */
package com.belrito.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.R;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.view.BelritoTextView;

import app.checkout.actions.VariantClickListener;
import core.RealmDao;
import io.realm.Realm;
import models.Product;
import models.Variant;

/**
 * Adds a variant and quantity of the product "productId" to the cart.
 */
public class ChooseVariantActivity extends AppCompatActivity {
    public TextView addToCartButton;
    public Product product;
    public BelritoTextView quantityLabel;
    public RecyclerView variantRecyclerView;
    public LottieAnimationView cartAnimationView;
    public ViewGroup oosMessageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        addToCartButton = findViewById(R.id.addToCartButton);
        // The extra must name a stored product with at least one variant, because the first
        // variant sets the opening state below.
        product = RealmDao.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        quantityLabel = findViewById(R.id.quantityText);
        variantRecyclerView = findViewById(R.id.variantRecyclerView);
        cartAnimationView = findViewById(R.id.cartAnimationView);
        oosMessageLayout = findViewById(R.id.oosMessageLayout);
        variantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        variantRecyclerView.setAdapter(new VariantAdapter(product.getVariants()));
        showState(product.getVariants().get(0));
        addToCartButton.setOnClickListener(new VariantClickListener(this, 0));
        findViewById(R.id.minusButton).setOnClickListener(new VariantClickListener(this, 1));
        // Parses the label's current text, so the label must hold an integer; e.g. "2" becomes
        // "3".
        findViewById(R.id.plusButton).setOnClickListener(view ->
                quantityLabel.setText(String.valueOf(Integer.parseInt(quantityLabel.getText().toString()) + 1)));
    }

    // Alpha 1.0: in stock; 0.99: out, with a stock message; 0.98: out.
    public void showState(Variant variant) {
        // A variant counts as having a message whenever getStockMessage is non-null, even if the
        // message is empty.
        boolean hasMessage = variant.getStockMessage() != null;
        addToCartButton.setAlpha(variant.isAvailable() ? 1.0f : hasMessage ? 0.99f : 0.98f);
        // The out-of-stock message shows only for an unavailable variant that has a message.
        oosMessageLayout.setVisibility(!variant.isAvailable() && hasMessage ? View.VISIBLE : View.GONE);
    }
}
