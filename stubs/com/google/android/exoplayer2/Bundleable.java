package com.google.android.exoplayer2;

import android.os.Bundle;

/** Stand-in for ExoPlayer's Bundleable (the shrunk build the app uses is not served). */
public interface Bundleable {
    /** Restores an object from the Bundle it was written to. */
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
