package com.belrito.base.view;

/** The zoomable image view; only its listener type is used. */
public class TouchImageView {
    /** No call of its own is made through this type. */
    public interface ImageListener {
    }
}
