package com.uxcam.internals;

import android.util.Log;
import android.util.Pair;

/** Stand-in for a UXCam SDK internal (not served): logs what it is given. */
public final class gr {
    public static void a(Pair pair, long time) {
        Log.i("UXCam", "gr.a " + pair.first + " " + pair.second + " " + time);
    }
}
