package com.shopify.buy3;

import shopifycall.GraphCallImpl;

/**
 * Stand-in for buy3's GraphClient: the calls it makes go to the in-process StorefrontServer.
 */
public class GraphClient {

    public GraphCallImpl queryGraph(b_2.g8_2 query) {
        return new GraphCallImpl(query.a.toString());
    }

    public GraphCallImpl mutateGraph(b_2.g6_2 mutation) {
        return new GraphCallImpl(mutation.a.toString());
    }
}
