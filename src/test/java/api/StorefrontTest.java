/*
 * Robolectric tests that check the exact GraphQL text written by fragment creators and query
 * definitions, then send it to StorefrontServer and record each outcome. The record callback
 * flattens every answer into answers as the success flag followed by its values, so one list shows
 * the order and content of all replies.
 */
package api;

import static org.junit.Assert.assertEquals;

import app.adapter.FlagBundleCreator;
import app.adapter.GraphQlFragmentCreator;
import app.adapter.PlaybackExceptionCreator;

import com.belrito.BelritoApplication;
import com.shopify.buy3.StorefrontServer;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.ID;
import com.shopify.graphql.support.Node;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import remote.ProductQueryDefinition;
import remote.StringQueryDefinition;
import services.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class StorefrontTest {
    List<Object> answers = new ArrayList<>();
    ResultCallback record = (success, values) -> {
        answers.add(success);
        answers.addAll(Arrays.asList(values));
    };

    @Before
    public void emptyShop() {
        // Clearing the shop and Realm before each test leaves every id unknown unless the test
        // itself puts it in.
        StorefrontServer.shop.clear();
        Realm.getDefaultInstance().deleteAll();
    }

    b_2.g8_2 query(b_2.h8_2 definition) {
        // Builds a query around one definition with no directives, so the text starts directly
        // with query{.
        return b_2.query(new ArrayList<>(), definition);
    }

    @Test
    public void fragmentsWriteTheirSelections() {
        StringBuilder sb = new StringBuilder();
        // Each creator writes into a fresh builder, so each assertion compares just that one
        // selection.
        FlagBundleCreator.FIRST.e(new b_2.j6_2(sb));
        assertEquals("__typename,... on Page{id,handle,title,body}", sb.toString());
        sb = new StringBuilder();
        PlaybackExceptionCreator.KIND_ONE.e(new b_2.j6_2(sb));
        assertEquals("__typename,... on Collection{id,title,image{url,id}}", sb.toString());
        sb = new StringBuilder();
        GraphQlFragmentCreator.FIRST.a(new b_2.o7_2(sb));
        assertEquals("pageInfo{hasPreviousPage,hasNextPage},edges{cursor,node{id,address1,address2,city,company,"
                + "country,firstName,lastName,phone,province,zip}}", sb.toString());
        sb = new StringBuilder();
        GraphQlFragmentCreator.FIRST.defineDiscountApplication(new b_2.b4_2(sb));
        assertEquals("__typename,... on DiscountCodeApplication{applicable,targetType,targetSelection,allocationMethod,"
                + "value{__typename,... on PricingPercentageValue{percentage},... on MoneyV2{currencyCode,amount}}},"
                + "... on AutomaticDiscountApplication{title,targetType,targetSelection,allocationMethod,"
                + "value{__typename,... on MoneyV2{amount,currencyCode},... on PricingPercentageValue{percentage}}}", sb.toString());
    }

    @Test
    public void queriesWriteTheirTextAndUnknownIdsFailWithTheMessage() {
        b_2.g8_2 template = query(new StringQueryDefinition("fit", 7));
        assertEquals("query{page(handle:\"fit\"){id,handle,title,body}}", template.a.toString());
        // The empty shop has no page with handle "fit", so this adds false and its message to
        // answers.
        BelritoApplication.instance.getGraphClient().queryGraph(template).enqueue(new GraphResponseHandler(record, 1));
        b_2.g8_2 recommendations = query(new ProductQueryDefinition(new ID("gid://shopify/Product/7"), 2));
        assertEquals("query{productRecommendations(productId:\"gid://shopify/Product/7\"){id,title,vendor,productType,tags,"
                + "featuredImage{url},priceRange{minVariantPrice{amount,currencyCode}},options{name,values},variants(first:250)"
                + "{nodes{id,title,availableForSale,price{amount,currencyCode},selectedOptions{name,value}}}}}",
                recommendations.a.toString());
        // The same kind of failure: there is no product 7, so false and the message are recorded.
        BelritoApplication.instance.getGraphClient().queryGraph(recommendations).enqueue(new GraphResponseHandler(recommendations, record));
        PageLoader.loadPages(Arrays.asList("gid://shopify/Page/9"), record);
        // The node query reads its id and type from the application's current item, so the item is
        // set before the query is built.
        BelritoApplication.instance.currentItem = new Node() {
            public String getGraphQlTypeName() { return "Page"; }
            public ID getId() { return new ID("gid://shopify/Page/9"); }
        };
        String node = query(PlaybackExceptionCreator.KIND_ONE).a.toString();
        assertEquals("query{node(id:\"gid://shopify/Page/9\"){__typename,... on Page{id,handle,title,body}}}", node);
        // Executing the text directly yields the server's own error, while answers holds the
        // message the loader reported for the same id.
        assertEquals("No node with id gid://shopify/Page/9", StorefrontServer.execute(node).error);
        // Three failures in request order, each as false followed by its message; asserting right
        // after enqueue relies on replies arriving synchronously in this setup.
        assertEquals(Arrays.asList(false, "No page with handle fit", false, "No Product with id gid://shopify/Product/7",
                false, "No Page with id gid://shopify/Page/9"), answers);
    }

    @Test
    public void checkoutIsAssociatedWithTheTokensCustomer() {
        Map<String, Object> customer = StorefrontServer.put("Customer", "gid://shopify/Customer/1");
        Map<String, Object> checkout = StorefrontServer.put("Checkout", "gid://shopify/Checkout/1");
        // The token maps to the customer, which the mutation looks up.
        StorefrontServer.tokens.put("token-1", customer);
        // The mutation's checkoutId comes from the application's checkout, so the checkout must be
        // set before the definition writes its text.
        BelritoApplication.instance.checkout = new b_2.x0_2(checkout);
        b_2.g6_2 associate = b_2.a(new ArrayList<>(), new StringQueryDefinition("token-1", 6));
        assertEquals("mutation{checkoutCustomerAssociateV2(checkoutId:\"gid://shopify/Checkout/1\",customerAccessToken:"
                + "\"token-1\"){checkout{id,webUrl}}}", associate.a.toString());
        BelritoApplication.instance.getGraphClient().mutateGraph(associate).enqueue(new GraphResponseHandler(associate, record, 3));
        assertEquals(true, answers.get(0));
        // Success means the server put the customer map onto the checkout under "customer".
        assertEquals(customer, checkout.get("customer"));
        // Cleared so the next assertion sees only the second reply.
        answers.clear();
        associate = b_2.a(new ArrayList<>(), new StringQueryDefinition("token-2", 6));
        BelritoApplication.instance.getGraphClient().mutateGraph(associate).enqueue(new GraphResponseHandler(associate, record, 3));
        // token-2 was never registered, so the same mutation fails with this message.
        assertEquals(Arrays.asList(false, "Invalid customer access token"), answers);
    }
}
