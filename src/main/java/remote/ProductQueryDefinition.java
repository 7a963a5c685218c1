package remote;

import com.shopify.buy3.b_2.ProductQuery;
import com.shopify.buy3.b_2.g8_2;
import com.shopify.buy3.b_2.h8_2;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Query;

/**
 * Product queries on one id. Kind 2: the shop's recommendations for that product.
 */
public final class ProductQueryDefinition implements h8_2 {
    public final ID id;
    public final int kind;

    public ProductQueryDefinition(ID id, int kind) {
        this.id = id;
        this.kind = kind;
    }

    @Override
    public void c(g8_2 query) {
        query.b("productRecommendations");
        query.a.append("(productId:");
        Query.appendQuotedString(query.a, id.toString());
        query.a.append("){");
        ProductQuery product = new ProductQuery(query.a);
        product.b("title");
        product.b("vendor");
        product.b("productType");
        // What the product row shows and the detail screen reads when the product is opened.
        product.b("tags");
        query.a.append(",featuredImage{url},priceRange{minVariantPrice{amount,currencyCode}},options{name,values}"
                + ",variants(first:250){nodes{id,title,availableForSale,price{amount,currencyCode},selectedOptions{name,value}}}");
        query.a.append('}');
    }
}
