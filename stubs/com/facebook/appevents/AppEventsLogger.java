package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Facebook's app-events SDK: records each event logged.
public class AppEventsLogger {
    public static final List<Object[]> events = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
        // Only kept in this list, while the Facebook SDK sends logged events to Facebook.
        events.add(new Object[]{eventName, valueToSum, parameters});
    }
}
