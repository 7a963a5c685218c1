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
 * Adds a variant and quantity of the product "productId" to the cart. quantityLabel is the product.
 */
public class ChooseVariantActivity extends AppCompatActivity {
    public TextView commonVariant;
    public Product quantityLabel;
    public BelritoTextView vendorLabel;
    public RecyclerView variantRecyclerView;
    public LottieAnimationView cartAnimationView;
    public ViewGroup oosMessageLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_variant);
        commonVariant = findViewById(R.id.addToCartButton);
        quantityLabel = RealmDao.getProduct(Realm.getDefaultInstance(), getIntent().getStringExtra("productId"));
        vendorLabel = findViewById(R.id.quantityText);
        variantRecyclerView = findViewById(R.id.variantRecyclerView);
        cartAnimationView = findViewById(R.id.cartAnimationView);
        oosMessageLayout = findViewById(R.id.oosMessageLayout);
        variantRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        variantRecyclerView.setAdapter(new VariantAdapter(quantityLabel.getVariants()));
        showState(quantityLabel.getVariants().get(0));
        commonVariant.setOnClickListener(new VariantClickListener(this, 0));
        findViewById(R.id.minusButton).setOnClickListener(new VariantClickListener(this, 1));
        findViewById(R.id.plusButton).setOnClickListener(view ->
                vendorLabel.setText(String.valueOf(Integer.parseInt(vendorLabel.getText().toString()) + 1)));
    }

    // Alpha 1.0: in stock; 0.99: out, with a stock message; 0.98: out.
    public void showState(Variant variant) {
        boolean hasMessage = variant.getStockMessage() != null;
        commonVariant.setAlpha(variant.isAvailable() ? 1.0f : hasMessage ? 0.99f : 0.98f);
        oosMessageLayout.setVisibility(!variant.isAvailable() && hasMessage ? View.VISIBLE : View.GONE);
    }
}
