/*
 * Unlike ExoPlayer, the uri overload has no default body.
 */
package extractors;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.Extractor;

import java.util.Map;

/** Stand-in for ExoPlayer's ExtractorsFactory. */
public interface ExtractorSource {
    Extractor[] createExtractors();

    Extractor[] createExtractors(Uri uri, Map map);
}
