/*
 * Answers the app's Storefront queries with graphql-java from an in-memory shop. Where Shopify
 * answers null or lists user errors in the payload, a missing object, unknown token or rejected
 * input here fails the whole call.
 */
package com.shopify.buy3;

import graphql.ExceptionWhileDataFetching;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.GraphQLError;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for a shop's Storefront GraphQL endpoint: the query text the app built runs, on the
 * served graphql-java engine, against an in-memory shop. The schema holds only the fields the app
 * writes. Every answer is computed from the arguments and the shop; a shop error (unknown id, wrong
 * password) fails the call with its message. To serve another operation, add its field to SCHEMA
 * and its data fetcher to engine().
 */
public final class StorefrontServer {
    // The shop: every object by its id, each a map of its fields with its type under "__typename".
    public static final Map<String, Map<String, Object>> shop = new LinkedHashMap<>();
    // Signed-in customers by access token.
    public static final Map<String, Map<String, Object>> tokens = new HashMap<>();

    static final String ADDRESS = "address1:String address2:String city:String company:String country:String"
            + " firstName:String lastName:String phone:String province:String zip:String";
    static final String SCHEMA = "schema{query:QueryRoot mutation:Mutation}"
            + " interface Node{id:ID!}"
            + " type Page implements Node{id:ID! handle:String title:String body:String}"
            + " type Product implements Node{id:ID! title:String vendor:String productType:String tags:[String!]!"
            + "  featuredImage:Image priceRange:ProductPriceRange! options:[ProductOption!]! variants(first:Int!):ProductVariantConnection!}"
            + " type Image{url:String!} type MoneyV2{amount:String! currencyCode:String!} type ProductPriceRange{minVariantPrice:MoneyV2!}"
            + " type ProductOption{name:String! values:[String!]!} type SelectedOption{name:String! value:String!}"
            + " type ProductVariant{id:ID! title:String availableForSale:Boolean price:MoneyV2! selectedOptions:[SelectedOption!]!}"
            + " type ProductVariantConnection{nodes:[ProductVariant!]!}"
            + " type MailingAddress implements Node{id:ID! " + ADDRESS + "}"
            + " input MailingAddressInput{" + ADDRESS + "}"
            + " type Checkout implements Node{id:ID! webUrl:String shippingAddress:MailingAddress}"
            + " type Customer implements Node{id:ID! email:String firstName:String lastName:String"
            + "  addresses(first:Int):MailingAddressConnection!}"
            + " type PageInfo{hasPreviousPage:Boolean! hasNextPage:Boolean!}"
            + " type MailingAddressEdge{cursor:String! node:MailingAddress!}"
            + " type MailingAddressConnection{pageInfo:PageInfo! edges:[MailingAddressEdge!]!}"
            + " type Location implements Node{id:ID! name:String}"
            + " type LocationEdge{node:Location!} type LocationConnection{edges:[LocationEdge!]!}"
            + " type CustomerAccessToken{accessToken:String! expiresAt:String!}"
            + " input CustomerAccessTokenCreateInput{email:String! password:String!}"
            + " type CustomerAccessTokenCreatePayload{customerAccessToken:CustomerAccessToken}"
            + " type CustomerAddressUpdatePayload{customerAddress:MailingAddress}"
            + " type CheckoutPayload{checkout:Checkout customer:Customer}"
            + " input CheckoutLineItemInput{variantId:ID! quantity:Int!}"
            + " input CheckoutCreateInput{email:String note:String lineItems:[CheckoutLineItemInput!]!}"
            + " type QueryRoot{node(id:ID!):Node nodes(ids:[ID!]!):[Node]! page(handle:String!):Page"
            + "  productRecommendations(productId:ID!):[Product!] customer(customerAccessToken:String!):Customer locations(first:Int!):LocationConnection!}"
            + " type Mutation{customerAccessTokenCreate(input:CustomerAccessTokenCreateInput!):CustomerAccessTokenCreatePayload"
            + "  customerAddressUpdate(customerAccessToken:String! id:ID! address:MailingAddressInput!):CustomerAddressUpdatePayload"
            + "  checkoutCreate(input:CheckoutCreateInput!):CheckoutPayload"
            + "  checkoutCustomerAssociateV2(checkoutId:ID! customerAccessToken:String!):CheckoutPayload"
            + "  checkoutShippingAddressUpdateV2(checkoutId:ID! shippingAddress:MailingAddressInput!):CheckoutPayload}";

    private static GraphQL engine;

    // Stores an object: put("Page", "gid://shopify/Page/1", "title", "Sizes", "body", "<p>…</p>").
    public static Map<String, Object> put(String type, String id, Object... fields) {
        Map<String, Object> object = new LinkedHashMap<>();
        object.put("__typename", type);
        object.put("id", id);
        for (int i = 0; i < fields.length; i += 2) {
            object.put((String) fields[i], fields[i + 1]);
        }
        shop.put(id, object);
        return object;
    }

    public static synchronized GraphCallResult execute(String query) {
        ExecutionResult result = engine().execute(query);
        if (result.getErrors().isEmpty()) {
            return new GraphCallResult(result.getData(), null);
        }
        GraphQLError error = result.getErrors().get(0);
        return new GraphCallResult(null, error instanceof ExceptionWhileDataFetching
                ? ((ExceptionWhileDataFetching) error).getException().getMessage() : error.getMessage());
    }

    static Map<String, Object> find(Object id, String type) {
        Map<String, Object> object = shop.get(id);
        if (object == null || !type.equals(object.get("__typename"))) {
            throw new IllegalArgumentException("No " + type + " with id " + id);
        }
        return object;
    }

    static Map<String, Object> customer(DataFetchingEnvironment env) {
        Map<String, Object> customer = tokens.get(env.<String>getArgument("customerAccessToken"));
        if (customer == null) {
            // For an unknown token, Shopify answers a null customer or lists user errors, while
            // here the call fails.
            throw new IllegalArgumentException("Invalid customer access token");
        }
        return customer;
    }

    static Map<String, Object> answer(Object... fields) {
        Map<String, Object> answer = new HashMap<>();
        for (int i = 0; i < fields.length; i += 2) {
            answer.put((String) fields[i], fields[i + 1]);
        }
        return answer;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> addresses(Map<String, Object> customer) {
        return (List<Map<String, Object>>) customer.computeIfAbsent("addresses", k -> new ArrayList<>());
    }

    // A list field of a shop object; empty when none was stored.
    static List<Map<String, Object>> list(DataFetchingEnvironment env, String field) {
        return (List<Map<String, Object>>) env.<Map<String, Object>>getSource().getOrDefault(field, List.of());
    }

    static GraphQL engine() {
        if (engine != null) {
            return engine;
        }
        RuntimeWiring wiring = RuntimeWiring.newRuntimeWiring()
                .type("Node", t -> t.typeResolver(env ->
                        env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"))))
                .type("QueryRoot", t -> t
                        .dataFetcher("node", env -> {
                            Map<String, Object> node = shop.get(env.<String>getArgument("id"));
                            if (node == null) {
                                // For an unknown id, Shopify's node answers null, while here the
                                // call fails.
                                throw new IllegalArgumentException("No node with id " + env.getArgument("id"));
                            }
                            return node;
                        })
                        .dataFetcher("nodes", env -> {
                            List<Map<String, Object>> nodes = new ArrayList<>();
                            for (String id : env.<List<String>>getArgument("ids")) {
                                // Only Pages are served, and an unknown id fails the call, while
                                // Shopify's nodes returns any Node type and null for an unknown
                                // id.
                                nodes.add(find(id, "Page"));
                            }
                            return nodes;
                        })
                        .dataFetcher("page", env -> {
                            for (Map<String, Object> object : shop.values()) {
                                if ("Page".equals(object.get("__typename")) && env.getArgument("handle").equals(object.get("handle"))) {
                                    return object;
                                }
                            }
                            // For an unknown handle, Shopify answers null, while here the call
                            // fails.
                            throw new IllegalArgumentException("No page with handle " + env.getArgument("handle"));
                        })
                        // The shop's other products of the same product type.
                        .dataFetcher("productRecommendations", env -> {
                            // Recommends by matching product type only, while Shopify computes
                            // recommendations by its own means.
                            Map<String, Object> product = find(env.getArgument("productId"), "Product");
                            List<Map<String, Object>> related = new ArrayList<>();
                            for (Map<String, Object> object : shop.values()) {
                                if (object != product && "Product".equals(object.get("__typename"))
                                        && String.valueOf(product.get("productType")).equals(object.get("productType"))) {
                                    related.add(object);
                                }
                            }
                            return related;
                        })
                        // The shop's pickup locations, the first ones asked for.
                        .dataFetcher("locations", env -> {
                            List<Map<String, Object>> edges = new ArrayList<>();
                            for (Map<String, Object> object : shop.values()) {
                                if ("Location".equals(object.get("__typename")) && edges.size() < env.<Integer>getArgument("first")) {
                                    edges.add(answer("node", object));
                                }
                            }
                            return answer("edges", edges);
                        })
                        .dataFetcher("customer", StorefrontServer::customer))
                .type("Product", t -> t
                        .dataFetcher("tags", env -> list(env, "tags"))
                        .dataFetcher("options", env -> list(env, "options"))
                        .dataFetcher("variants", env -> {
                            List<Map<String, Object>> all = list(env, "variants");
                            return answer("nodes", all.subList(0, Math.min(env.<Integer>getArgument("first"), all.size())));
                        })
                        // The cheapest variant's price.
                        .dataFetcher("priceRange", env -> answer("minVariantPrice", list(env, "variants").stream()
                                .map(variant -> (Map<?, ?>) variant.get("price"))
                                .min(Comparator.comparing(price -> Double.valueOf((String) price.get("amount")))).orElse(null))))
                .type("Customer", t -> t.dataFetcher("addresses", env -> {
                    List<Map<String, Object>> all = addresses(env.getSource());
                    Integer first = env.getArgument("first");
                    int count = first == null ? all.size() : Math.min(first, all.size());
                    List<Map<String, Object>> edges = new ArrayList<>();
                    for (Map<String, Object> address : all.subList(0, count)) {
                        edges.add(answer("cursor", address.get("id"), "node", address));
                    }
                    return answer("edges", edges, "pageInfo",
                            answer("hasPreviousPage", false, "hasNextPage", count < all.size()));
                }))
                .type("Mutation", t -> t
                        .dataFetcher("customerAccessTokenCreate", env -> {
                            Map<String, Object> input = env.getArgument("input");
                            for (Map<String, Object> object : shop.values()) {
                                if ("Customer".equals(object.get("__typename")) && input.get("email").equals(object.get("email"))
                                        && input.get("password").equals(object.get("password"))) {
                                    String token = UUID.randomUUID().toString();
                                    tokens.put(token, object);
                                    // A session lasts a day.
                                    return answer("customerAccessToken", answer("accessToken", token,
                                            "expiresAt", java.time.Instant.now().plusSeconds(86400).toString()));
                                }
                            }
                            // Shopify reports wrong credentials in customerUserErrors with a null
                            // token, while here the whole call fails.
                            throw new IllegalArgumentException("Unidentified customer");
                        })
                        // The customer's address with that id takes the fields sent.
                        .dataFetcher("customerAddressUpdate", env -> {
                            for (Map<String, Object> address : addresses(customer(env))) {
                                if (address.get("id").equals(env.getArgument("id"))) {
                                    address.putAll(env.getArgument("address"));
                                    return answer("customerAddress", address);
                                }
                            }
                            // Shopify reports an unknown address in the payload's user errors,
                            // while here the call fails.
                            throw new IllegalArgumentException("Address does not exist");
                        })
                        // A new checkout of the lines sent, paid on its web page.
                        .dataFetcher("checkoutCreate", env -> {
                            Map<String, Object> input = env.getArgument("input");
                            String key = UUID.randomUUID().toString();
                            // The line items are stored as sent, with no check of their variants
                            // as Shopify makes, and the web URL leads to no real shop.
                            return answer("checkout", put("Checkout", "gid://shopify/Checkout/" + key,
                                    "webUrl", "https://shop.invalid/checkouts/" + key + "?key=" + key, "email", input.get("email"),
                                    "note", input.get("note"), "lineItems", input.get("lineItems")));
                        })
                        .dataFetcher("checkoutCustomerAssociateV2", env -> {
                            Map<String, Object> checkout = find(env.getArgument("checkoutId"), "Checkout");
                            checkout.put("customer", customer(env));
                            return answer("checkout", checkout, "customer", checkout.get("customer"));
                        })
                        .dataFetcher("checkoutShippingAddressUpdateV2", env -> {
                            Map<String, Object> checkout = find(env.getArgument("checkoutId"), "Checkout");
                            // The address is stored as sent, while Shopify checks it and reports
                            // problems in the payload's user errors.
                            checkout.put("shippingAddress", new LinkedHashMap<>(env.<Map<String, Object>>getArgument("shippingAddress")));
                            return answer("checkout", checkout);
                        }))
                .build();
        engine = GraphQL.newGraphQL(new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring)).build();
        return engine;
    }
}
