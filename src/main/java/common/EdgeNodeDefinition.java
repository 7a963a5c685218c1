package common;

import com.shopify.buy3.b_2.w7_2;

/**
 * The fields of an address in the customer's address list (MailingAddressQuery writes id itself).
 */
public final class EdgeNodeDefinition {
    static final String[] FIELDS = {"address1", "address2", "city", "company", "country",
            "firstName", "lastName", "phone", "province", "zip"};

    public void define(w7_2 node) {
        for (String field : FIELDS) {
            node.b(field);
        }
    }
}
