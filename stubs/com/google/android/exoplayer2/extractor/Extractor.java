package com.google.android.exoplayer2.extractor;

/** Stand-in for ExoPlayer's Extractor: the type of what an extractor factory builds. */
public interface Extractor {
}
