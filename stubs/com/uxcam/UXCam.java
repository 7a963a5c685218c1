package com.uxcam;

import java.util.ArrayList;
import java.util.List;

// Stand-in for UXCam's session-analytics SDK: records what it is given.
public class UXCam {
    public static final List<String> screens = new ArrayList<>();

    public static void tagScreenName(String screenName) {
        screens.add(screenName);
    }
}
