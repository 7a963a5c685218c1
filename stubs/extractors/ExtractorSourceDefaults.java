package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory default method: the uri and headers are not needed. */
public final class ExtractorSourceDefaults {
    public static Extractor[] createExtractors(ExtractorSource source, Uri uri, Map map) {
        return source.createExtractors();
    }
}
