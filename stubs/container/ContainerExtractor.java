package container;

import com.google.android.exoplayer2.extractor.Extractor;

/** Stand-in for one of ExoPlayer's container extractors. */
public final class ContainerExtractor implements Extractor {
}
