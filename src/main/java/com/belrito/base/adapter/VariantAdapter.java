/*
 * Lists the variants by name and keeps one selected variant, which is highlighted light grey. A
 * tap stores the variant, tells the hosting ChooseVariantActivity through showState, and rebinds
 * every row so only the new choice stays highlighted.
 */
package com.belrito.base.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.activity.ChooseVariantActivity;

import java.util.List;

import models.Variant;

/**
 * The choose-variant screen's variants; a tap selects one.
 */
public class VariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Variant> variants;
    public Variant selectedVariant;

    public VariantAdapter(List<Variant> variants) {
        this.variants = variants;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Variant variant = variants.get(position);
        TextView view = (TextView) holder.itemView;
        view.setText(variant.getName());
        // The selection is compared by reference, so the highlight needs the same Variant object
        // that is in the list.
        view.setBackgroundColor(variant == selectedVariant ? Color.LTGRAY : Color.TRANSPARENT);
        view.setOnClickListener(v -> {
            selectedVariant = variant;
            ((ChooseVariantActivity) v.getContext()).showState(variant);
            // A full rebind is needed so the row selected before also loses its highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return variants.size();
    }
}
