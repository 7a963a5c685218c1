package models;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.realm.Realm;

/**
 * Reads the shop's integrations from Realm: which are on, and their settings.
 */
public class IntegrationManager {

    private static Integration find(String name) {
        return Realm.getDefaultInstance().where(Integration.class).equalTo("name", name).findFirst();
    }

    public static boolean isActive(String name) {
        Integration integration = find(name);
        return integration != null && integration.active;
    }

    // The setting's JSON text (an array stays an array), or null.
    public static String getJsonSetting(String name, String key) {
        Object value = settingValue(name, key);
        return value == null ? null : value.toString();
    }

    public static String getSetting(String name, String key) {
        return getJsonSetting(name, key);
    }

    private static Object settingValue(String name, String key) {
        Integration integration = find(name);
        if (integration == null || integration.settings == null) {
            return null;
        }
        try {
            return new JSONObject(integration.settings).opt(key);
        } catch (JSONException e) {
            return null;
        }
    }

    public static boolean isKiwiSizingActive() {
        return isActive("kiwisizing");
    }

    public static boolean isZakekeActive() {
        return isActive("zakeke");
    }

    public static boolean isEventTrackingActive() {
        return isActive("eventtracking");
    }

    public static boolean isProductAnalyticsActive() {
        return isActive("productanalytics");
    }

    /**
     * Whether a rule (match type and values) applies to the product: "ALL", or the product's id,
     * a collection, a tag, the vendor or the type listed in the values, or the variant's id.
     */
    public static boolean matchesProduct(Product product, Variant variant, String matchType, List<String> matchValues) {
        if ("ALL".equals(matchType)) {
            return true;
        }
        if (product == null || matchValues == null) {
            return false;
        }
        switch (String.valueOf(matchType)) {
            case "PRODUCT":
                return matchValues.contains(product.id);
            case "VARIANT":
                return variant != null && matchValues.contains(variant.id);
            case "COLLECTION":
                return product.collections != null && product.collections.stream().anyMatch(matchValues::contains);
            case "TAG":
                return product.tags != null && product.tags.stream().anyMatch(matchValues::contains);
            case "VENDOR":
                return matchValues.contains(product.vendor);
            case "TYPE":
                return matchValues.contains(product.productType);
            default:
                return false;
        }
    }
}
