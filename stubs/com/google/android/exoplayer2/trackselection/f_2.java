package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/** Stand-in for ExoPlayer's TrackSelectionParameters (R8 name f_2): the largest video size. */
public class f_2 implements Bundleable {
    public final int maxVideoWidth;
    public final int maxVideoHeight;

    public f_2(a_2 builder) {
        this.maxVideoWidth = builder.maxVideoWidth;
        this.maxVideoHeight = builder.maxVideoHeight;
    }

    /** Builder, read from a Bundle. */
    public static class a_2 {
        public int maxVideoWidth;
        public int maxVideoHeight;

        public a_2(Bundle bundle) {
            this.maxVideoWidth = bundle.getInt(Integer.toString(0, 36), Integer.MAX_VALUE);
            this.maxVideoHeight = bundle.getInt(Integer.toString(1, 36), Integer.MAX_VALUE);
        }
    }
}
