package com.shopify.buy3;

import java.util.Map;

/**
 * Stand-in for buy3's GraphCallResult (Success / Failure): the answer's data, or the message of the
 * error that failed the call.
 */
public class GraphCallResult {
    public final Map<String, Object> data;
    public final String error;

    public GraphCallResult(Map<String, Object> data, String error) {
        this.data = data;
        this.error = error;
    }
}
