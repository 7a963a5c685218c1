package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer's Assertions (R8 name a_2). */
public final class a_2 {
    /** checkArgument: throws IllegalArgumentException when the expression is false. */
    public static void a(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
