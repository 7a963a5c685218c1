/*
 * Shows one padded TextView per pickup location, holding the location's name.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shopify.buy3.b_2;

import java.util.ArrayList;

/**
 * The shop's pickup locations on the address screen, by name; empty until they arrive.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<b_2.Location> locations;

    public LocalPickUpAdapter(Context context, ArrayList<b_2.Location> locations, WebView checkoutView) {
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing; the
        // context and web view arguments are not kept.
        this.locations = locations != null ? locations : new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The padding values are pixels, because setPadding does not scale by density.
        view.setPadding(32, 24, 32, 24);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(locations.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}
