/*
 * Holds a lazily made single instance that tags screens in UXCam and keeps the current
 * TrackingInfo. It also owns a Facebook AppEventsLogger, and getFacebookEnabled checks whether the
 * "facebook" integration is active.
 */
package com.belrito.base.util;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.facebook.appevents.AppEventsLogger;
import com.uxcam.UXCam;

import models.IntegrationManager;

// The app's tracking: session analytics, and Facebook events while that integration is on.
public class TrackingManager {
    private static TrackingManager instance;
    public TrackingInfo trackingInfo = new TrackingInfo();
    public FacebookLogger facebookLogger = new FacebookLogger();

    public enum ScreenType {
        PRODUCT_DETAIL
    }

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void trackScreen(Activity activity, String screenName) {
        UXCam.tagScreenName(screenName);
    }

    public void updateTrackingInfo(TrackingInfo info) {
        // The whole object is replaced, not merged with the previous one.
        trackingInfo = info;
    }

    public boolean getFacebookEnabled() {
        return IntegrationManager.isActive("facebook");
    }

    public static class TrackingInfo {
        public String productName;

        public void setProductName(String productName) {
            this.productName = productName;
        }
    }

    public static class FacebookLogger {
        /**
         * The logger is built from the application instance when the TrackingManager is first
         * created, so that instance must already be set by then.
         */
        public final AppEventsLogger logger = AppEventsLogger.newLogger(BelritoApplication.instance);
    }
}
