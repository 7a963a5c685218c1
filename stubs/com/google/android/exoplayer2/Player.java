package com.google.android.exoplayer2;

import android.util.SparseBooleanArray;

import support.IntFlags;

/** Stand-in for ExoPlayer's Player: only Commands (R8 name b_2) and its listener (c_2). */
public interface Player {

    /** The commands a player offers. */
    final class b_2 implements Bundleable {
        /** No commands. */
        public static final b_2 h = new b_2(new IntFlags(new SparseBooleanArray(), null), null);

        public final IntFlags flags;

        /** The second argument is unused. */
        public b_2(IntFlags flags, Object unused) {
            this.flags = flags;
        }
    }

    interface c_2 {
        void onRepeatModeChanged(int repeatMode);
    }
}
