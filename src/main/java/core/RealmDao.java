/*
 * Provides static Realm lookups for the theme, app and shop configurations, products, pages,
 * templates and the customer.
 */
package core;

import io.realm.Realm;
import model.Customer;
import model.StoredProduct;
import models.AppConfig;
import models.Page;
import models.Product;
import models.ShopConfig;
import models.Template;
import models.ThemeConfig;
import models.Variant;

/**
 * Reads the app's stored objects from Realm. The configurations fall back to their defaults when
 * none is stored.
 */
public class RealmDao {

    public static ThemeConfig getThemeConfig(Realm realm) {
        ThemeConfig config = realm.where(ThemeConfig.class).findFirst();
        // The default is a new object that is not stored, so changes to it are not saved to Realm.
        return config != null ? config : new ThemeConfig();
    }

    public static AppConfig getAppConfig(Realm realm) {
        AppConfig config = realm.where(AppConfig.class).findFirst();
        return config != null ? config : new AppConfig();
    }

    public static ShopConfig getShopConfig(Realm realm) {
        ShopConfig config = realm.where(ShopConfig.class).findFirst();
        return config != null ? config : new ShopConfig();
    }

    public static Product getProduct(Realm realm, String id) {
        // Returns null when no product has that id.
        return realm.where(Product.class).equalTo("id", id).findFirst();
    }

    public static Page getPage(String id) {
        // Pages and templates are read from the default Realm instance, not from one passed in.
        return Realm.getDefaultInstance().where(Page.class).equalTo("id", id).findFirst();
    }

    public static Template getTemplate(String id) {
        return Realm.getDefaultInstance().where(Template.class).equalTo("id", id).findFirst();
    }

    public static Customer findCustomer(Realm realm) {
        // Returns the first stored customer, or null if none is stored.
        return realm.where(Customer.class).findFirst();
    }

    // The stored product holding the variant with that id (a basket key).
    public static StoredProduct findProduct(Realm realm, String variantId) {
        // A linear scan over every stored product and each of its variants; the first match wins.
        for (Product product : realm.where(Product.class).findAll()) {
            for (Variant variant : product.getVariants()) {
                if (variant.getId().equals(variantId)) {
                    return new StoredProduct(product, variant);
                }
            }
        }
        // null means no stored product has a variant with that id.
        return null;
    }
}
