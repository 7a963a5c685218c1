package com.uxcam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for UXCam's session-analytics SDK: records the screens tagged and the user properties
 * set.
 */
public class UXCam {
    public static final List<String> screens = new ArrayList<>();
    public static final HashMap<String, String> userProperties = new HashMap<>();

    public static void tagScreenName(String screenName) {
        screens.add(screenName);
    }

    public static void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }
}
