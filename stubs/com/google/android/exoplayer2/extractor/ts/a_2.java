package com.google.android.exoplayer2.extractor.ts;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for one of ExoPlayer's elementary-stream extractors (R8 name a_2). */
public final class a_2 implements Extractor {
}
