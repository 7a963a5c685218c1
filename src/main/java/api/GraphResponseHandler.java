/*
 * Maps one Storefront call result to one callback call, and is handed to enqueue as a Kotlin
 * Function1. invoke checks for an error first, then uses the kind fixed at construction to pick
 * fields out of nested maps of the response data. It builds model objects and upserts several of
 * them into the default Realm. Each branch makes exactly one callback.onResult call, so the caller
 * hears once per response.
 */
package api;

import com.shopify.buy3.GraphCallResult;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.realm.Realm;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import model.ProductOption;
import models.Media;
import models.Page;
import models.Product;
import models.Template;
import models.Variant;
import models.VariantType;
import services.ResultCallback;

/**
 * Turns a Storefront call's result into callback.onResult(success, values). A failed call gives
 * (false, [message]). Kind 0: the pages asked for, stored. Kind 1: the tab template, stored. Kind 2:
 * the recommended products, stored, as [list]. Kind 3: the checkout the customer was associated with.
 * Kind 4: the access token and its expiry. Kind 5: the signed-in customer. Kind 6: the updated
 * customer address. Kind 7: the checkout created. Kind 8: the customer's addresses as [list].
 * Kind 9: the checkout with its new shipping address. Kind 10: the pickup locations as [list].
 */
public final class GraphResponseHandler implements Function1<GraphCallResult, Unit> {
    /**
     * Chooses the branch in invoke; kind 6, and any value with no case of its own, falls to the
     * default branch, which reads customerAddressUpdate.
     */
    public final int kind;
    /**
     * Declared as Object so it can hold either query type the constructors take.
     */
    public final Object query;
    public final ResultCallback callback;

    /**
     * The caller chooses the kind; PageLoader.updateCheckout passes its shipping-address mutation
     * with kind 9.
     */
    public GraphResponseHandler(b_2.g6_2 query, ResultCallback callback, int kind) {
        this.kind = kind;
        this.query = query;
        this.callback = callback;
    }

    /**
     * Used when no query object needs keeping, as in PageLoader's kinds 0, 8 and 10.
     */
    public GraphResponseHandler(ResultCallback callback, int kind) {
        this.kind = kind;
        this.query = null;
        this.callback = callback;
    }

    /**
     * A g8_2 query passed here is always read as product recommendations, kind 2.
     */
    public GraphResponseHandler(b_2.g8_2 query, ResultCallback callback) {
        this.kind = 2;
        this.query = query;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(GraphCallResult result) {
        // The error is checked before any data is read, so a failed call never reaches the casts
        // below and the error is the only value passed on.
        if (result.error != null) {
            callback.onResult(false, new Object[]{result.error});
            return Unit.INSTANCE;
        }
        Map<String, Object> data = result.data;
        switch (kind) {
            case 0:
                List<Page> pages = new ArrayList<>();
                // Pages keep the order of "nodes"; each is upserted, so a page already stored
                // under the same id is overwritten, and an empty list gives an empty result array.
                for (Map<String, Object> node : (List<Map<String, Object>>) data.get("nodes")) {
                    Page page = new Page();
                    page.id = (String) node.get("id");
                    page.title = (String) node.get("title");
                    page.body = (String) node.get("body");
                    Realm.getDefaultInstance().insertOrUpdate(page);
                    pages.add(page);
                }
                // Each page becomes its own value here, while kinds 2, 8 and 10 wrap their whole
                // list as a single value.
                callback.onResult(true, pages.toArray());
                break;
            case 1:
                // A template is stored under its id, the handle of its page.
                Map<String, Object> answer = (Map<String, Object>) data.get("page");
                Template template = new Template();
                template.id = (String) answer.get("handle");
                template.title = (String) answer.get("title");
                template.body = (String) answer.get("body");
                Realm.getDefaultInstance().insertOrUpdate(template);
                callback.onResult(true, new Object[]{template});
                break;
            case 2:
                ArrayList<Product> products = new ArrayList<>();
                // Each recommendation becomes a Product whose images, option types and variants
                // are filled before it is stored.
                for (Map<String, Object> node : (List<Map<String, Object>>) data.get("productRecommendations")) {
                    Product product = new Product();
                    product.id = (String) node.get("id");
                    product.name = (String) node.get("title");
                    product.vendor = (String) node.get("vendor");
                    product.productType = (String) node.get("productType");
                    product.tags = (List<String>) node.get("tags");
                    // The product's price is the lowest variant price in priceRange; the amount
                    // arrives as a string, so "12.50" is parsed to 12.5, and text that is not a
                    // number throws NumberFormatException.
                    Map<?, ?> price = (Map<?, ?>) ((Map<?, ?>) node.get("priceRange")).get("minVariantPrice");
                    product.price = Double.valueOf((String) price.get("amount"));
                    product.currencyCode = (String) price.get("currencyCode");
                    product.images = new ArrayList<>();
                    // With no featuredImage the images list stays empty rather than null.
                    if (node.get("featuredImage") != null) {
                        Media image = new Media();
                        image.url = (String) ((Map<?, ?>) node.get("featuredImage")).get("url");
                        product.images.add(image);
                    }
                    product.variantTypes = new ArrayList<>();
                    for (Map<String, Object> option : (List<Map<String, Object>>) node.get("options")) {
                        VariantType type = new VariantType();
                        type.name = (String) option.get("name");
                        type.values = (List<String>) option.get("values");
                        product.variantTypes.add(type);
                    }
                    product.variants = new ArrayList<>();
                    for (Map<String, Object> fields : (List<Map<String, Object>>) ((Map<?, ?>) node.get("variants")).get("nodes")) {
                        Variant variant = new Variant();
                        variant.id = (String) fields.get("id");
                        variant.name = (String) fields.get("title");
                        // Boolean.TRUE.equals reads a missing or null availableForSale as false
                        // instead of failing on unboxing.
                        variant.available = Boolean.TRUE.equals(fields.get("availableForSale"));
                        // price is reused here for the variant's own price, not the product's
                        // minimum.
                        price = (Map<?, ?>) fields.get("price");
                        variant.price = Double.valueOf((String) price.get("amount"));
                        variant.currencyCode = (String) price.get("currencyCode");
                        variant.selectedOptions = new ArrayList<>();
                        for (Map<String, Object> selected : (List<Map<String, Object>>) fields.get("selectedOptions")) {
                            ProductOption option = new ProductOption();
                            option.name = (String) selected.get("name");
                            option.value = (String) selected.get("value");
                            variant.selectedOptions.add(option);
                        }
                        product.variants.add(variant);
                    }
                    // The product is upserted only after all nested lists are built, so the stored
                    // copy includes its variants and options.
                    Realm.getDefaultInstance().insertOrUpdate(product);
                    products.add(product);
                }
                callback.onResult(true, new Object[]{products});
                break;
            case 3:
            case 7:
            case 9:
                // the checkout of the one mutation answered
                Map<String, Object> payload = (Map<String, Object>) data.values().iterator().next();
                callback.onResult(true, new Object[]{new b_2.x0_2((Map<String, Object>) payload.get("checkout"))});
                break;
            case 4:
                // The token and its expiry are passed as two separate values, [accessToken,
                // expiresAt].
                Map<String, Object> token = (Map<String, Object>) ((Map<String, Object>) data.get("customerAccessTokenCreate")).get("customerAccessToken");
                callback.onResult(true, new Object[]{token.get("accessToken"), token.get("expiresAt")});
                break;
            case 5:
                // The signed-in customer, stored with the token, gets its id and e-mail.
                Map<String, Object> found = (Map<String, Object>) data.get("customer");
                // A customer must already be stored for this branch; its id and e-mail are set on
                // the stored object and that object is returned.
                model.Customer customer = core.RealmDao.findCustomer(Realm.getDefaultInstance());
                customer.customerId = (String) found.get("id");
                customer.email = (String) found.get("email");
                callback.onResult(true, new Object[]{customer});
                break;
            case 8:
                ArrayList<b_2.g5_2> addresses = new ArrayList<>();
                // Addresses arrive as connection edges; each edge's node map is wrapped in g5_2,
                // the same type the default branch returns.
                for (Map<String, Object> edge : (List<Map<String, Object>>) ((Map<String, Object>) ((Map<String, Object>)
                        data.get("customer")).get("addresses")).get("edges")) {
                    addresses.add(new b_2.g5_2((Map<String, Object>) edge.get("node")));
                }
                callback.onResult(true, new Object[]{addresses});
                break;
            case 10:
                ArrayList<b_2.Location> locations = new ArrayList<>();
                // Locations come as edges as well; PageLoader asks only for each node's id and
                // name.
                for (Map<String, Object> edge : (List<Map<String, Object>>) ((Map<String, Object>) data.get("locations")).get("edges")) {
                    locations.add(new b_2.Location((Map<String, Object>) edge.get("node")));
                }
                callback.onResult(true, new Object[]{locations});
                break;
            default:
                // The updated address returned by buildAddressMutation's mutation.
                Map<String, Object> updated = (Map<String, Object>) data.get("customerAddressUpdate");
                callback.onResult(true, new Object[]{new b_2.g5_2((Map<String, Object>) updated.get("customerAddress"))});
                break;
        }
        return Unit.INSTANCE;
    }
}
