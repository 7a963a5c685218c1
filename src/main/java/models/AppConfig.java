package models;

/**
 * The app-wide switches; a new object holds the defaults (all off).
 */
public class AppConfig {
    public boolean feedbackEnabled;
    public boolean recentlyViewedEnabled;
    public boolean paymentBeforeReview;
    public boolean localPickupEnabled;
    public boolean notifyMeDisabled;
    // signed-in customers check out in the app instead of on the web page
    public boolean nativeCheckoutEnabled;

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    public boolean isRecentlyViewedEnabled() {
        return recentlyViewedEnabled;
    }

    public boolean isPaymentBeforeReview() {
        return paymentBeforeReview;
    }

    public boolean isLocalPickupEnabled() {
        return localPickupEnabled;
    }

    public boolean isNotifyMeDisabled() {
        return notifyMeDisabled;
    }

    public boolean isNativeCheckoutEnabled() {
        return nativeCheckoutEnabled;
    }
}
