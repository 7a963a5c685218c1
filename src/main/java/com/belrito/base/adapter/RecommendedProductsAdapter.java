/*
 * Shows each product as a vertical cell with an image over a name and price. Tapping a cell starts
 * a new instance of the hosting activity's own class, with that product's id in the "productId"
 * extra.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import imageloading.ImageLoader;
import models.Product;

// A row of products; a tap opens one on the same screen type.
public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final ArrayList<Product> products;

    public RecommendedProductsAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout item = new LinearLayout(activity);
        item.setOrientation(LinearLayout.VERTICAL);
        // The image is 300 by 300 pixels and sits at child index 0, with the text at index 1;
        // onBindViewHolder reads the children by these indexes.
        item.addView(new ImageView(activity), 300, 300);
        item.addView(new TextView(activity));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        ViewGroup item = (ViewGroup) holder.itemView;
        ImageLoader.with(activity).load(product.getImageUrl()).into((ImageView) item.getChildAt(0));
        ((TextView) item.getChildAt(1)).setText(product.getName() + "\n" + product.getFormattedPrice());
        // The listener is set again on every bind, so a recycled cell always opens the product it
        // shows now.
        item.setOnClickListener(view -> activity.startActivity(new Intent(activity, activity.getClass()).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
