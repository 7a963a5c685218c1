package com.uxcam.internals;

import android.graphics.Bitmap;

/** Stand-in for a UXCam SDK internal callback type (not served). */
public interface dq {
    interface aa_2 {
        void a(Bitmap bitmap);
    }
}
