/*
 * Plain data holder for a stored product, whose getters return the fields as stored. A few methods
 * derive display values: prices with two decimals and the currency code, tags joined with commas,
 * and the first image's URL.
 */
package models;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * A stored product, with its variants, images and the texts the detail screen shows.
 */
public class Product {
    public String id;
    public String name;
    public String vendor;
    public String productType;
    public String description;
    public Double price;
    public Double compareAtPrice;
    public String currencyCode;
    public boolean favorite;
    public boolean availableForSale;
    public List<String> tags;
    public List<String> collections;
    public List<Media> images;
    public List<Variant> variants;
    public List<VariantType> variantTypes;
    // metafield values by "namespace.key"
    public HashMap<String, String> metafields = new HashMap<>();

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVendor() {
        return vendor;
    }

    public String getProductType() {
        return productType;
    }

    public Double getPrice() {
        return price;
    }

    public Double getCompareAtPrice() {
        return compareAtPrice;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    /**
     * A null price gives null rather than text, so callers must handle a missing price.
     */
    public String getFormattedPrice() {
        return price == null ? null : formatPrice(price);
    }

    // No compare price (or 0) means the product is not discounted.
    public String getFormattedComparePrice() {
        return compareAtPrice == null || compareAtPrice == 0.0 ? null : formatPrice(compareAtPrice);
    }

    /**
     * The US locale keeps a dot as the decimal point; e.g. 19.5 with "EUR" gives "19.50 EUR",
     * while a null currency code gives "19.50" once trim removes the trailing space.
     */
    private String formatPrice(double value) {
        return String.format(Locale.US, "%.2f %s", value, currencyCode == null ? "" : currencyCode).trim();
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Null tags give an empty string; ["new", "sale"] gives "new,sale".
     */
    public String getTagsText() {
        return tags == null ? "" : String.join(",", tags);
    }

    public List<String> getCollections() {
        return collections;
    }

    public List<Media> getImages() {
        return images;
    }

    public String getImageUrl() {
        // Null or empty images give null; otherwise only the first image's url is used.
        return images == null || images.isEmpty() ? null : images.get(0).url;
    }

    public List<Variant> getVariants() {
        return variants;
    }

    public List<VariantType> getVariantTypes() {
        return variantTypes;
    }
}
