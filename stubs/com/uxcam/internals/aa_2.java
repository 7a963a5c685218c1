package com.uxcam.internals;

import android.util.Pair;

/** Stand-in for a UXCam SDK internal callback type (not served). */
public interface aa_2 {
    interface ac_2 {
        void a(Pair pair, long time);
    }
}
