package com.google.android.exoplayer2.trackselection;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/** Stand-in for ExoPlayer's DefaultTrackSelector: its Parameters and SelectionOverride. */
public final class DefaultTrackSelector {

    public static final class Parameters extends f_2 {
        public Parameters(ParametersBuilder builder) {
            super(builder);
        }
    }

    public static final class ParametersBuilder extends f_2.a_2 {
        /** The second argument is unused. */
        public ParametersBuilder(Bundle bundle, Object unused) {
            super(bundle);
        }

        public Parameters build() {
            return new Parameters(this);
        }
    }

    public static final class SelectionOverride implements Bundleable {
        public final int groupIndex;
        public final int[] tracks;
        public final int type;

        public SelectionOverride(int groupIndex, int[] tracks, int type) {
            this.groupIndex = groupIndex;
            // Keeps the array as given, while ExoPlayer's SelectionOverride stores a sorted copy.
            this.tracks = tracks;
            this.type = type;
        }

        public static String a(int field) {
            return Integer.toString(field, 36);
        }
    }
}
