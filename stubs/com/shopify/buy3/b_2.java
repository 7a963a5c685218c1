/*
 * Builds Storefront GraphQL query text and reads answered data as raw maps. query and a open an
 * operation with operation, let the caller's definition add fields to the one shared StringBuilder
 * through the builders' b and c, then close the brace; j6_2.d closes its own inline fragment the
 * same way. The response classes g5_2, x0_2 and Location hold the answered JSON map and read
 * fields by key, and j5 writes only its set fields as an input object.
 */
package com.shopify.buy3;

import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Input;
import com.shopify.graphql.support.Query;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Storefront API classes of Shopify's buy3 SDK (com.shopify.buy3.Storefront, which
 * R8 renamed b_2 with its nested types), not served on Maven Central. The query builders extend the
 * served com.shopify.graphql.support.Query, so the text they write is real GraphQL; the response
 * types read the JSON that the Storefront stand-in (StorefrontServer) answered.
 */
public class b_2 {

    // Storefront.query(directives, definition): "query <directives>{...}"
    public static g8_2 query(List<?> directives, h8_2 definition) {
        g8_2 query = new g8_2(operation("query", directives));
        definition.c(query);
        query.a.append('}');
        return query;
    }

    // Storefront.mutation(directives, definition): "mutation <directives>{...}"
    public static g6_2 a(List<?> directives, MutationQueryDefinition definition) {
        g6_2 mutation = new g6_2(operation("mutation", directives));
        definition.define(mutation);
        mutation.a.append('}');
        return mutation;
    }

    static StringBuilder operation(String type, List<?> directives) {
        StringBuilder sb = new StringBuilder(type);
        for (Object directive : directives) {
            sb.append(' ').append(directive);
        }
        return sb.append('{');
    }

    /** What every builder shares: a is the query text, b(x) starts a field, c(x) an inline fragment. */
    public static class Selection extends Query<Selection> {
        public final StringBuilder a;

        public Selection(StringBuilder a) {
            super(a);
            this.a = a;
        }

        public void b(String field) {
            startField(field);
        }

        public void c(String type) {
            startInlineFragment(type);
        }
    }

    /** QueryRootQuery. */
    public static class g8_2 extends Selection {
        public g8_2(StringBuilder a) {
            super(a);
        }
    }

    /** MutationQuery. */
    public static class g6_2 extends Selection {
        public g6_2(StringBuilder a) {
            super(a);
        }
    }

    /** NodeQuery. */
    public static class j6_2 extends Selection {
        public j6_2(StringBuilder a) {
            super(a);
            b("__typename");
        }

        // onPage(definition)
        public void d(PageQueryDefinition definition) {
            c("Page");
            definition.define(new PageQuery(a));
            a.append('}');
        }
    }

    public static class PageQuery extends Selection {
        public PageQuery(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    public static class ProductQuery extends Selection {
        public ProductQuery(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** CollectionQuery. */
    public static class i2_2 extends Selection {
        public i2_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** ImageQuery. */
    public static class w4_2 extends Selection {
        public w4_2(StringBuilder a) {
            super(a);
        }

        // url()
        public void d() {
            b("url");
        }
    }

    /** MailingAddressConnectionQuery. */
    public static class o7_2 extends Selection {
        public o7_2(StringBuilder a) {
            super(a);
        }
    }

    /** MailingAddressQuery. */
    public static class w7_2 extends Selection {
        public w7_2(StringBuilder a) {
            super(a);
            b("id");
        }
    }

    /** DiscountApplicationQuery. */
    public static class b4_2 extends Selection {
        public b4_2(StringBuilder a) {
            super(a);
            b("__typename");
        }
    }

    /** PricingValueQuery. */
    public static class k7_2 extends Selection {
        public k7_2(StringBuilder a) {
            super(a);
            b("__typename");
        }
    }

    /** QueryRootQueryDefinition. */
    public interface h8_2 {
        void c(g8_2 query);
    }

    public interface MutationQueryDefinition {
        void define(g6_2 mutation);
    }

    /** NodeQueryDefinition. */
    public interface k6_2 {
        void e(j6_2 query);
    }

    public interface PageQueryDefinition {
        void define(PageQuery query);
    }

    /** MailingAddressConnectionQueryDefinition. */
    public interface p7_2 {
        void a(o7_2 query);
    }

    // Implemented by app classes; no member of them is called.
    public interface l5_2 {
    }

    public interface e_2 {
    }

    // Passed through only.
    public static class d6_2 {
    }

    /** MailingAddress, as answered. */
    public static class g5_2 {
        public final Map<String, Object> a;

        public g5_2(Map<String, Object> a) {
            this.a = a;
        }

        public String getId() {
            return (String) a.get("id");
        }

        public String n() {
            return (String) a.get("address1");
        }

        public String o() {
            return (String) a.get("address2");
        }

        public String p() {
            return (String) a.get("city");
        }

        public String q() {
            return (String) a.get("company");
        }

        public String r() {
            return (String) a.get("country");
        }

        public String t() {
            return (String) a.get("firstName");
        }

        public String u() {
            return (String) a.get("lastName");
        }

        public String w() {
            return (String) a.get("phone");
        }

        public String x() {
            return (String) a.get("province");
        }

        public String y() {
            return (String) a.get("zip");
        }
    }

    /** Checkout, as answered. */
    public static class x0_2 {
        public final Map<String, Object> a;

        public x0_2(Map<String, Object> a) {
            this.a = a;
        }

        public ID getId() {
            // Each call wraps the stored string in a new ID.
            return new ID((String) a.get("id"));
        }

        // getWebUrl()
        public String E() {
            return (String) a.get("webUrl");
        }

        // setShippingAddress(address)
        public x0_2 F(g5_2 address) {
            // The checkout map now holds the address's own map, so later changes to either show in
            // both.
            a.put("shippingAddress", address.a);
            return this;
        }
    }

    /** Location (a local pickup point), as answered. */
    public static class Location {
        public final Map<String, Object> a;

        public Location(Map<String, Object> a) {
            this.a = a;
        }

        public String getName() {
            return (String) a.get("name");
        }
    }

    /** MailingAddressInput: fields a, h … p hold address1 … zip in the order of NAMES. */
    public static class j5 {
        static final String[] NAMES = {"address1", "address2", "city", "company", "country",
                "firstName", "lastName", "phone", "province", "zip"};
        public Input<String> a = Input.undefined();
        public Input<String> h = Input.undefined();
        public Input<String> i = Input.undefined();
        public Input<String> j = Input.undefined();
        public Input<String> k = Input.undefined();
        public Input<String> l = Input.undefined();
        public Input<String> m = Input.undefined();
        public Input<String> n = Input.undefined();
        public Input<String> o = Input.undefined();
        public Input<String> p = Input.undefined();

        public j5 b(String address1) {
            a = Input.optional(address1);
            return this;
        }

        public j5 c(String address2) {
            h = Input.optional(address2);
            return this;
        }

        public j5 d(String city) {
            i = Input.optional(city);
            return this;
        }

        public j5 e(String company) {
            j = Input.optional(company);
            return this;
        }

        public j5 f(String country) {
            k = Input.optional(country);
            return this;
        }

        public j5 g(String firstName) {
            l = Input.optional(firstName);
            return this;
        }

        public j5 h(String lastName) {
            m = Input.optional(lastName);
            return this;
        }

        public j5 i(String phone) {
            n = Input.optional(phone);
            return this;
        }

        public j5 j(String province) {
            o = Input.optional(province);
            return this;
        }

        public j5 k(String zip) {
            p = Input.optional(zip);
            return this;
        }

        // Writes {address1:"…",…} with the fields that were set.
        public void appendTo(StringBuilder sb) {
            // This array must stay in the order of NAMES, since the loop pairs them by index;
            // fields left undefined are skipped, and the separator puts a comma only between
            // written fields, so nothing set gives {}.
            Input<?>[] values = {a, h, i, j, k, l, m, n, o, p};
            String separator = "";
            sb.append('{');
            for (int index = 0; index < NAMES.length; index++) {
                if (values[index].isDefined()) {
                    sb.append(separator).append(NAMES[index]).append(':');
                    Query.appendQuotedString(sb, String.valueOf(values[index].getValue()));
                    separator = ",";
                }
            }
            sb.append('}');
        }
    }
}
