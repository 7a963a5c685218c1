/*
 * Acts as an ExoPlayer Bundleable.Creator whose output depends on kind, and as an extractor source
 * that returns a TsExtractor. With kind 0, fromBundle restores a y_2 from an int and an optional
 * float. With any other kind, including the 1 and 13 used by the constants, it restores an f_2
 * through its nested builder. The a(Pair, long) callback forwards to gr.a.
 */
package app.adapter;

import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.util.a_2;
import com.google.android.exoplayer2.y_2;
import com.uxcam.internals.aa_2;
import com.uxcam.internals.gr;

import extractors.ExtractorSource;
import extractors.ExtractorSourceDefaults;

import java.util.Map;

public final class TrackParamsBundleCreator implements Bundleable.Creator, ExtractorSource, aa_2.ac_2 {

    public static final TrackParamsBundleCreator FIRST = new TrackParamsBundleCreator(0);
    public static final TrackParamsBundleCreator SECOND = new TrackParamsBundleCreator(1);
    public static final TrackParamsBundleCreator THIRD = new TrackParamsBundleCreator(13);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 0: {
                // The int at key y_2.a(0) is compared with 2, using -1 when the key is absent, and
                // the result goes to a_2.a.
                a_2.a(bundle.getInt(y_2.a(0), -1) == 2);
                int n = bundle.getInt(y_2.a(1), 5);
                float f = bundle.getFloat(y_2.a(2), -1.0f);
                // -1.0f is the marker for a missing float. For example, a bundle holding only key
                // 0 = 2 yields new y_2(5), and a stored value of exactly -1.0f is treated the same
                // way.
                if (f == -1.0f) {
                    return new y_2(n);
                }
                return new y_2(n, f);
            }
            default: {
                // The whole bundle goes to the nested f_2.a_2 builder, which the f_2 constructor
                // then takes.
                com.google.android.exoplayer2.trackselection.f_2.a_2 builder = new com.google.android.exoplayer2.trackselection.f_2.a_2(bundle);
                return new com.google.android.exoplayer2.trackselection.f_2(builder);
            }
        }
    }

    @Override
    public void a(Pair pair, long l) {
        gr.a(pair, l);
    }

    @Override
    public Extractor[] createExtractors() {
        // A new TsExtractor with these constructor arguments is built on each call.
        return new Extractor[]{new TsExtractor(1, 0, 112800)};
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorSourceDefaults.createExtractors(this, uri, map);
    }

    public final int kind;

    public TrackParamsBundleCreator(int kind) {
        this.kind = kind;
    }
}
