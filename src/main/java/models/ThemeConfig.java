package models;

import java.util.List;

/**
 * The theme's settings; a new object holds the defaults (all switches off).
 */
public class ThemeConfig {
    public boolean hideQuantity;
    public boolean tabsEnabled;
    public boolean recommendationsEnabled;
    public String variantSelectorType = "DROPDOWN";
    public String primaryColor = "#212121";
    public String secondaryColor = "#FFFFFF";
    public ProductDetailConfig productDetailConfig;

    public boolean getHideQuantity() {
        return hideQuantity;
    }

    public boolean isTabsEnabled() {
        return tabsEnabled;
    }

    public boolean isRecommendationsEnabled() {
        return recommendationsEnabled;
    }

    public String getVariantSelectorType() {
        return variantSelectorType;
    }

    public ProductDetailConfig getProductDetailConfig() {
        return productDetailConfig;
    }

    /** The tabs of the product detail screen. */
    public static class ProductDetailConfig {
        public List<TabItem> tabItems;

        public List<TabItem> getTabItems() {
            return tabItems;
        }
    }

    /** A tab: type "PAGEID" or "PAGEREF_METAFIELD", and the page it shows. */
    public static class TabItem {
        public String type;
        public PageRef pageRef;

        public String getType() {
            return type;
        }

        public PageRef getPageRef() {
            return pageRef;
        }
    }

    /** A page given by its id, or by the product metafield (namespace, key) holding its id. */
    public static class PageRef {
        public String pageId;
        public String namespace;
        public String key;

        public String getPageId() {
            return pageId;
        }

        public String getNamespace() {
            return namespace;
        }

        public String getKey() {
            return key;
        }
    }
}
