package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.view.BelritoTextView;

import java.util.ArrayList;

import imageloading.ImageLoader;
import models.Product;

/**
 * A row of products (image, name and price); tapping one opens it on the same kind of screen.
 */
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
        item.addView(new ImageView(activity), new LinearLayout.LayoutParams(300, 300));
        item.addView(new BelritoTextView(activity, null));
        return new RecyclerView.ViewHolder(item) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        LinearLayout item = (LinearLayout) holder.itemView;
        ImageLoader.with(activity).load(product.getImageUrl()).into((ImageView) item.getChildAt(0));
        ((BelritoTextView) item.getChildAt(1)).setText(product.getName() + "\n" + product.getFormattedPrice());
        item.setOnClickListener(view -> activity.startActivity(new Intent(activity, activity.getClass()).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
