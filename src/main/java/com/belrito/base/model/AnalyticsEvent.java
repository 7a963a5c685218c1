package com.belrito.base.model;

/**
 * One analytics hit: what was done, on which screen, with a label and a value.
 */
public class AnalyticsEvent {
    public String action;
    public String screen;
    public String label;
    public Float value;

    public enum Action {
        CHECKOUT_TYPE
    }

    public enum Screen {
        BASKET
    }
}
