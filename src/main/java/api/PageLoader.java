/*
 * Builds Storefront queries and mutations by appending raw GraphQL text to the builder's
 * StringBuilder, root.a, then enqueues them on the app's graph client with a GraphResponseHandler
 * of the matching kind. They share state on BelritoApplication.instance (checkout, addressId) and
 * the customer stored in Realm, whose access token appendCustomerToken reads. The order of appends
 * matters: an argument list opened by one call is closed by text appended later.
 */
package api;

import app.adapter.FlagBundleCreator;
import app.adapter.GraphQlFragmentCreator;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.util.CommonUtils;
import com.shopify.buy3.b_2;
import com.shopify.graphql.support.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.RealmDao;
import io.realm.Realm;
import services.ResultCallback;

/**
 * The app's Storefront requests.
 */
public class PageLoader {

    // Fetches the pages with these gids and stores them; callback gets the stored pages.
    public static void loadPages(List<String> ids, ResultCallback callback) {
        // A comma goes only before the second and later ids, so ids a and b give
        // nodes(ids:["a","b"]){...}; an empty list gives ids:[].
        b_2.g8_2 query = b_2.query(CommonUtils.getQueryDirectives(), root -> {
            root.b("nodes");
            root.a.append("(ids:[");
            for (int i = 0; i < ids.size(); i++) {
                root.a.append(i == 0 ? "" : ",");
                Query.appendQuotedString(root.a, ids.get(i));
            }
            root.a.append("]){");
            // The fragment writes the fields selected for each node inside the braces.
            FlagBundleCreator.FIRST.e(new b_2.j6_2(root.a));
            root.a.append('}');
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphResponseHandler(callback, 0));
    }

    /**
     * The address selection set appended after customerAddress in buildAddressMutation.
     */
    static final String ADDRESS = "{id,address1,address2,city,company,country,firstName,lastName,phone,province,zip}";

    // (customerAccessToken:"…") of the signed-in customer
    static void appendCustomerToken(StringBuilder query) {
        // The argument list is left open: callers either append more arguments or close it with
        // ")". A customer must be stored for the token to be read.
        query.append("(customerAccessToken:");
        Query.appendQuotedString(query, RealmDao.findCustomer(Realm.getDefaultInstance()).getAccessToken());
    }

    // The signed-in customer's addresses; callback gets [list of addresses].
    public static void loadAddresses(ResultCallback callback) {
        // A guest has no saved addresses: no query is sent.
        if (RealmDao.findCustomer(Realm.getDefaultInstance()) == null) {
            callback.onResult(true, new Object[]{new ArrayList<>()});
            return;
        }
        b_2.g8_2 query = b_2.query(CommonUtils.getQueryDirectives(), root -> {
            root.b("customer");
            appendCustomerToken(root.a);
            // The ")" closes the list appendCustomerToken opened; at most 250 addresses are
            // fetched.
            root.a.append("){addresses(first:250){");
            GraphQlFragmentCreator.FIRST.a(new b_2.o7_2(root.a));
            root.a.append("}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphResponseHandler(callback, 8));
    }

    // The shop's pickup locations; callback gets [list of locations].
    public static void loadPickupLocations(CommonChooseAdressActivity activity, ResultCallback callback) {
        b_2.g8_2 query = b_2.query(CommonUtils.getQueryDirectives(), root -> {
            root.b("locations");
            // Only each location's id and name are requested, up to 250 of them.
            root.a.append("(first:250){edges{node{id,name}}}");
        });
        BelritoApplication.instance.getGraphClient().queryGraph(query).enqueue(new GraphResponseHandler(callback, 10));
    }

    // The customer's address being chosen (BelritoApplication.addressId) takes the fields of input.
    public static b_2.g6_2 buildAddressMutation(b_2.j5 input) {
        // Only builds the mutation and does not send it; addressId must already be set, as
        // CheckoutSectionClickListener does on Next.
        return b_2.a(CommonUtils.getQueryDirectives(), mutation -> {
            mutation.b("customerAddressUpdate");
            appendCustomerToken(mutation.a);
            mutation.a.append(",id:");
            Query.appendQuotedString(mutation.a, BelritoApplication.instance.addressId);
            mutation.a.append(",address:");
            input.appendTo(mutation.a);
            // The ")" here closes the argument list appendCustomerToken opened.
            mutation.a.append("){customerAddress" + ADDRESS + "}");
        });
    }

    // A new shipping address drops the shipping rate chosen for the old one.
    public static void resetCheckoutState() {
        // The shipping line is removed straight from the checkout's backing map.
        BelritoApplication.instance.checkout.a.remove("shippingLine");
    }

    // The checkout's shipping address goes to the shop; callback gets [the checkout answered].
    public static void updateCheckout(CommonChooseAdressActivity activity, ResultCallback callback) {
        b_2.x0_2 checkout = BelritoApplication.instance.checkout;
        // The shipping address is read from the checkout's map and copied field by field into a j5
        // input for the mutation.
        b_2.g5_2 address = new b_2.g5_2((Map<String, Object>) checkout.a.get("shippingAddress"));
        b_2.j5 input = new b_2.j5().b(address.n()).c(address.o()).d(address.p()).e(address.q())
                .f(address.r()).g(address.t()).h(address.u()).i(address.w()).j(address.x()).k(address.y());
        b_2.g6_2 mutation = b_2.a(CommonUtils.getQueryDirectives(), root -> {
            root.b("checkoutShippingAddressUpdateV2");
            root.a.append("(checkoutId:");
            Query.appendQuotedString(root.a, checkout.getId().toString());
            root.a.append(",shippingAddress:");
            input.appendTo(root.a);
            root.a.append("){checkout{id,webUrl}}");
        });
        // Kind 9 makes the handler return the checkout taken from the mutation's payload.
        BelritoApplication.instance.getGraphClient().mutateGraph(mutation).enqueue(new GraphResponseHandler(mutation, callback, 9));
    }
}
