package com.uxcam.internals;

import android.util.Log;

/** Stand-in for a UXCam SDK internal (not served): logs what it is given. */
public final class gu {
    public static void a(String message) {
        Log.i("UXCam", "gu.a " + message);
    }

    public interface ab_2 {
        void a(String message);
    }
}
