package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shopify.buy3.b_2;

import java.util.ArrayList;

/**
 * The shop's pickup locations on the address screen; a tap picks one. The list is empty until the
 * locations arrive.
 */
public class LocalPickUpAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<b_2.Location> locations;
    // null until the customer picks one
    public b_2.Location selectedLocation;

    public LocalPickUpAdapter(Context context, ArrayList<b_2.Location> locations, WebView checkoutView) {
        this.locations = locations != null ? locations : new ArrayList<>();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        b_2.Location location = locations.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(location.getName());
        view.setBackgroundColor(location == selectedLocation ? Color.LTGRAY : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            selectedLocation = location;
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return locations.size();
    }
}
