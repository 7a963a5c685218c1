package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.common.collect.j0_2;
import com.google.common.collect.r_2;

import java.util.List;

/** Stand-in for ExoPlayer's Timeline (R8 name b0_2): windows, periods and a shuffle order. */
public abstract class b0_2 implements Bundleable {

    public static String s(int field) {
        return Integer.toString(field, 36);
    }

    /** Restores each Bundle with the creator; null gives an empty list. */
    public static r_2 a(Bundleable.Creator creator, List<Bundle> bundles) {
        Object[] items = new Object[bundles == null ? 0 : bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.fromBundle(bundles.get(i));
        }
        return new j0_2(items);
    }

    /** Window. */
    public static final class d_2 implements Bundleable {
        /**
         * Reads only the duration, while ExoPlayer's Window also restores its media item, times
         * and flags.
         */
        public static final Bundleable.Creator A = bundle -> new d_2(bundle.getLong(s(0)));

        public final long durationUs;

        public d_2(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    /** Period. */
    public static final class b_2 implements Bundleable {
        public static final Bundleable.Creator n = bundle -> new b_2(bundle.getInt(s(0)));

        public final int windowIndex;

        public b_2(int windowIndex) {
            this.windowIndex = windowIndex;
        }
    }

    /** A timeline restored from a Bundle. */
    public static final class c_2 extends b0_2 {
        public final r_2 windows;
        public final r_2 periods;
        public final int[] shuffledOrder;

        /**
         * Unlike ExoPlayer's RemotableTimeline, this does not check that shuffledOrder has one
         * entry per window.
         */
        public c_2(r_2 windows, r_2 periods, int[] shuffledOrder) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledOrder = shuffledOrder;
        }
    }
}
