package com.belrito.base.util;

import android.app.Activity;

import com.belrito.BelritoApplication;
import com.facebook.appevents.AppEventsLogger;
import com.uxcam.UXCam;

import models.IntegrationManager;

/**
 * The app's tracking, one per process: screens and the product shown go to the session
 * analytics; Facebook app events are on while the "facebook" integration is active.
 */
public class TrackingManager {
    private static TrackingManager instance;
    public TrackingInfo trackingInfo = new TrackingInfo();
    public FacebookLogger facebookLogger = new FacebookLogger();

    public enum ScreenType {
        PRODUCT_DETAIL
    }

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
        trackingInfo = info;
        UXCam.setUserProperty("product_name", info.productName);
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
        public final AppEventsLogger logger = AppEventsLogger.newLogger(BelritoApplication.instance);
    }
}
