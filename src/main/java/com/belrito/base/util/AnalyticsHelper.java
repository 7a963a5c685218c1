package com.belrito.base.util;

// The app's analytics entry point.
public class AnalyticsHelper {
    private static final AnalyticsHelper instance = new AnalyticsHelper();

    public static AnalyticsHelper getInstance() {
        return instance;
    }
}
