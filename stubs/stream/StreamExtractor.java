package stream;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for one of ExoPlayer's stream extractors. */
public final class StreamExtractor implements Extractor {
}
