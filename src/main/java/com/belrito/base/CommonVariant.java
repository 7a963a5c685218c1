/*
 * Tracks a product's chosen option values and resolves them to the variant whose options all
 * match. It then writes that variant's vendor, price, availability and stock message into the
 * views the caller assigned, and posts VariantSelectEvent; when nothing matches it disables the
 * add-to-cart button and posts VariantDeselectEvent. Choices arrive through selectVariant, either
 * from initSelection or from the spinner that setupDefaultSelector builds, whose positions follow
 * the product's variant order. The view fields must be set before the first selection, because
 * update writes to them.
 */
package com.belrito.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;

import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import events.VariantDeselectEvent;
import events.VariantSelectEvent;
import model.ProductOption;
import models.Product;
import models.Variant;

// The chosen options, their variant (posted as an event) and the views showing it.
public class CommonVariant implements AdapterView.OnItemSelectedListener {
    public final Context context;
    public final Product product;
    public BelritoTextView addToCartButton;
    public BelritoTextView salePriceView;
    public BelritoTextView priceView;
    /**
     * Available variants get addToCartBackground; unavailable ones get notifyMeBackground, and the
     * button is disabled as well.
     */
    public Drawable addToCartBackground;
    public Drawable notifyMeBackground;
    public BelritoTextView quantityTextView;
    public ImageView quantityImageView;
    public BelritoTextView vendorTextView;
    /**
     * This flag only toggles quantityLayout's visibility; the stock message text is set either
     * way.
     */
    public boolean hasStockMessage;
    public View quantityLayout;
    public String selectorType;
    // option name -> chosen value
    public final HashMap<String, String> selection = new HashMap<>();
    /**
     * Null while the selection matches no variant.
     */
    public Variant selectedVariant;

    public CommonVariant(Context context, Product product) {
        this.context = context;
        this.product = product;
    }

    /**
     * Requires at least one variant; the first one seeds the selection.
     */
    public void initSelection() {
        selectVariant(product.getVariants().get(0));
    }

    // the default selector: a list of the variants by name
    public void setupDefaultSelector(ViewGroup root) {
        List<String> names = new ArrayList<>();
        for (Variant variant : product.getVariants()) {
            names.add(variant.getName());
        }
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, names));
        spinner.setOnItemSelectedListener(this);
        root.addView(spinner);
        initSelection();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectVariant(product.getVariants().get(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    public void selectVariant(Variant variant) {
        // Merges rather than replaces: option names the variant lacks keep their earlier values,
        // e.g. {Size=M, Color=Red} plus a variant with only Size=L becomes {Size=L, Color=Red}.
        for (ProductOption option : variant.getSelectedOptions()) {
            selection.put(option.getName(), option.getValue());
        }
        update();
    }

    public void update() {
        selectedVariant = null;
        // Takes the first variant in list order whose own options each equal the selection.
        // Selection keys a variant doesn't have are ignored, so a variant with no options matches
        // at once.
        for (Variant variant : product.getVariants()) {
            boolean matches = true;
            for (ProductOption option : variant.getSelectedOptions()) {
                matches &= TextUtils.equals(option.getValue(), selection.get(option.getName()));
            }
            if (matches) {
                selectedVariant = variant;
                break;
            }
        }
        vendorTextView.setText(product.getVendor());
        if (selectedVariant == null) {
            addToCartButton.setEnabled(false);
            EventBus.getDefault().post(new VariantDeselectEvent());
            return;
        }
        Variant variant = selectedVariant;
        if (variant.getPrice() != null) {
            // E.g. price 12.5 with code EUR shows "12.50 EUR", and Locale.US keeps the dot as the
            // decimal separator. A null price leaves the earlier text in place.
            salePriceView.setText(String.format(Locale.US, "%.2f %s", variant.getPrice(), variant.getCurrencyCode()));
        }
        addToCartButton.setEnabled(variant.isAvailable());
        addToCartButton.setBackground(variant.isAvailable() ? addToCartBackground : notifyMeBackground);
        quantityLayout.setVisibility(hasStockMessage ? View.VISIBLE : View.GONE);
        quantityTextView.setText(variant.getStockMessage());
        EventBus.getDefault().post(new VariantSelectEvent(variant));
    }
}
