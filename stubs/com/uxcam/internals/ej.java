package com.uxcam.internals;

import android.graphics.Bitmap;

/** Stand-in for a UXCam SDK internal callback type (not served). */
public interface ej {
    void a(Bitmap bitmap);
}
