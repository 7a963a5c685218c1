/*
 * Hands out one shared client whose channel records events.
 */
package trackingprovider;

import trackingchannel.EventChannel;

// Stand-in for the product-analytics SDK's client.
public class AnalyticsProvider {
    private static final AnalyticsProvider client = new AnalyticsProvider();
    public final Object channel = new EventChannel();

    public static AnalyticsProvider getClient() {
        return client;
    }
}
