package com.belrito;

import android.app.Application;

/**
 * The app's Application: the one instance, reachable from every screen.
 */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
