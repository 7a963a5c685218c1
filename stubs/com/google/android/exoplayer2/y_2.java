package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's StarRating (R8 name y_2), rating type 2. */
public final class y_2 implements Bundleable {
    public final int maxStars;
    /** -1 when unrated. */
    public final float starRating;

    /** An unrated rating. */
    public y_2(int maxStars) {
        this(maxStars, -1.0f);
    }

    public y_2(int maxStars, float starRating) {
        this.maxStars = maxStars;
        this.starRating = starRating;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
