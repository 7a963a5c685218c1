package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer's ThumbRating (R8 name a0_2), rating type 3. */
public final class a0_2 implements Bundleable {
    public final boolean rated;
    public final boolean thumbsUp;

    /** An unrated rating. */
    public a0_2() {
        this.rated = false;
        this.thumbsUp = false;
    }

    public a0_2(boolean thumbsUp) {
        this.rated = true;
        this.thumbsUp = thumbsUp;
    }

    public static String a(int field) {
        return Integer.toString(field, 36);
    }
}
