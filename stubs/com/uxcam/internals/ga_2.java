package com.uxcam.internals;

import android.graphics.Bitmap;
import android.util.Log;

/** Stand-in for a UXCam SDK internal (not served): logs what it is given. */
public final class ga_2 {
    public static void a(Bitmap bitmap) {
        Log.i("UXCam", "ga.a " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public static void b(Bitmap bitmap) {
        Log.i("UXCam", "ga.b " + bitmap.getWidth() + "x" + bitmap.getHeight());
    }
}
