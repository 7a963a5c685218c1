package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's PercentageRating (R8 name t_2). */
public final class t_2 implements Bundleable {
    /** -1 when unrated. */
    public final float percent;

    /** An unrated rating. */
    public t_2() {
        this.percent = -1.0f;
    }

    public t_2(float percent) {
        this.percent = percent;
    }
}
