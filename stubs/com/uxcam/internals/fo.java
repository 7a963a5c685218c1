package com.uxcam.internals;

import android.graphics.Bitmap;
import android.util.Log;

/** Stand-in for a UXCam SDK internal (not served): logs what it is given. */
public final class fo {
    public static void a(int value, Bitmap bitmap) {
        Log.i("UXCam", "fo.a " + value + " " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
