package com.belrito.base.util;

import java.util.ArrayList;

import com.belrito.base.model.AnalyticsEvent;

/**
 * Event analytics. No analytics SDK is in the build, so the hits are kept in order.
 */
public class AnalyticsTracker {
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    // one event filled by its callers before each track
    public final AnalyticsEvent pendingEvent = new AnalyticsEvent();
    public final ArrayList<String> hits = new ArrayList<>();

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void track(AnalyticsEvent event) {
        hits.add(event.screen + "/" + event.action + "/" + event.label + "/" + event.value);
    }

    public void trackCheckout(String checkoutType) {
        hits.add("checkout/" + checkoutType);
    }
}
