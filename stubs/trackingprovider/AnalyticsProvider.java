package trackingprovider;

import trackingchannel.EventChannel;

/**
 * Stand-in for the product-analytics SDK's client: one per process, its channel records the
 * events sent.
 */
public class AnalyticsProvider {
    private static final AnalyticsProvider client = new AnalyticsProvider();
    public final Object channel = new EventChannel();

    public static AnalyticsProvider getClient() {
        return client;
    }
}
