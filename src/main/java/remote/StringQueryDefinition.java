package remote;

import com.belrito.BelritoApplication;
import com.shopify.buy3.b_2.PageQuery;
import com.shopify.buy3.b_2.g6_2;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.h8_2;
import com.shopify.buy3.b_2.MutationQueryDefinition;
import com.shopify.graphql.support.Query;

import query.FieldDefinitions;

/**
 * Storefront definitions on one string. Kind 6 (a mutation): associates the app's checkout with
 * the customer whose access token it holds. Kind 7 (a query): the tab template with that id, the
 * page whose handle it is.
 */
public final class StringQueryDefinition implements h8_2, MutationQueryDefinition {
    public final String value;
    public final int kind;

    public StringQueryDefinition(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void c(g8_2 query) {
        query.b("page");
        query.a.append("(handle:");
        Query.appendQuotedString(query.a, value);
        query.a.append("){");
        FieldDefinitions.DEFAULT.define(new PageQuery(query.a));
        query.a.append('}');
    }

    @Override
    public void define(g6_2 mutation) {
        mutation.b("checkoutCustomerAssociateV2");
        mutation.a.append("(checkoutId:");
        Query.appendQuotedString(mutation.a, BelritoApplication.instance.checkout.getId().toString());
        mutation.a.append(",customerAccessToken:");
        Query.appendQuotedString(mutation.a, value);
        mutation.a.append("){checkout{id,webUrl}}");
    }
}
