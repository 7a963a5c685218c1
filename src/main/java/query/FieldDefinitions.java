package query;

import com.shopify.buy3.b_2.PageQuery;
import com.shopify.buy3.b_2.PageQueryDefinition;

/**
 * The page fields the app reads: handle, title and body (PageQuery writes id itself).
 */
public final class FieldDefinitions implements PageQueryDefinition {
    public static final FieldDefinitions DEFAULT = new FieldDefinitions();

    @Override
    public void define(PageQuery query) {
        query.b("handle");
        query.b("title");
        query.b("body");
    }
}
