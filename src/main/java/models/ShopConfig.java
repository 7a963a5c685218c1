package models;

/**
 * The shop the app sells for.
 */
public class ShopConfig {
    public String shopDomain;

    public String getShopDomain() {
        return shopDomain;
    }
}
