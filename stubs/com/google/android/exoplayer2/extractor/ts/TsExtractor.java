package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for ExoPlayer's TsExtractor; its settings are not needed here. */
public final class TsExtractor implements Extractor {
    public TsExtractor(int mode, int flags, int timestampSearchBytes) {
    }
}
