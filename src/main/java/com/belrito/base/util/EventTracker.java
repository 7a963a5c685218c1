package com.belrito.base.util;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Screen-view analytics. No analytics SDK is in the build, so the screens logged are kept in order.
 */
public class EventTracker {
    private static final EventTracker instance = new EventTracker();
    public final ArrayList<String> screens = new ArrayList<>();

    public static EventTracker getInstance() {
        return instance;
    }

    public void logScreen(String screenName, Bundle params) {
        screens.add(screenName);
    }
}
