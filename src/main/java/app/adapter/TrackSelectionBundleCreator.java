/*
 * Acts as an ExoPlayer Bundleable.Creator, as an extractor source returning a c_2 extractor, and
 * as a few pass-through callbacks. fromBundle with kind 0 restores Player.b_2 from a list of ints.
 * Any other kind restores a DefaultTrackSelector.SelectionOverride from three keyed fields. The
 * Bitmap callback forwards to ga_2.b, and onResult ignores its arguments.
 */
package app.adapter;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseBooleanArray;

import services.ResultCallback;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.c_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.a_2;
import com.shopify.buy3.b_2.e_2;
import com.uxcam.internals.dq;
import com.uxcam.internals.ga_2;

import extractors.ExtractorSource;
import extractors.ExtractorSourceDefaults;

import support.IntFlags;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

public final class TrackSelectionBundleCreator implements Bundleable.Creator, ExtractorSource,
        ResultCallback, e_2, dq.aa_2 {
    /**
     * None of these constants has kind 0, so fromBundle() on them always takes the default branch.
     */
    public static final TrackSelectionBundleCreator COMMANDS = new TrackSelectionBundleCreator(1);
    public static final TrackSelectionBundleCreator OVERRIDES = new TrackSelectionBundleCreator(2);
    public static final TrackSelectionBundleCreator PARAMETERS = new TrackSelectionBundleCreator(3);
    public static final TrackSelectionBundleCreator ALL_KINDS = new TrackSelectionBundleCreator(12);

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 0: {
                int n;
                // The key is the base-36 text of 0, which is "0".
                ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Integer.toString(0, 36));
                // An absent list returns the shared Player.b_2.h instead of building an empty set.
                if (integerArrayList == null) {
                    return Player.b_2.h;
                }
                SparseBooleanArray flags = new SparseBooleanArray();
                // Each integer is set to true. A repeated value maps to the same key, so
                // duplicates leave a single entry.
                for (n = 0; n < integerArrayList.size(); ++n) {
                    flags.append(integerArrayList.get(n).intValue(), true);
                }
                return new Player.b_2(new IntFlags(flags, null), null);
            }
            default: {
                // Both indices default to -1 when missing, and any negative value makes the
                // condition passed to a_2.a false. For example, a bundle without the key a(2)
                // gives groupIndex -1.
                int rendererIndex = bundle.getInt(DefaultTrackSelector.SelectionOverride.a(0), -1);
                int[] tracks = bundle.getIntArray(DefaultTrackSelector.SelectionOverride.a(1));
                int groupIndex = bundle.getInt(DefaultTrackSelector.SelectionOverride.a(2), -1);
                a_2.a(rendererIndex >= 0 && groupIndex >= 0);
                // A missing tracks array makes requireNonNull throw, and this check comes after
                // the index check.
                Objects.requireNonNull(tracks);
                return new DefaultTrackSelector.SelectionOverride(rendererIndex, tracks, groupIndex);
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // A new c_2 extractor is built on each call.
        return new Extractor[]{new c_2()};
    }

    @Override
    public void a(Bitmap bitmap) {
        ga_2.b(bitmap);
    }

    @Override
    public void onResult(boolean bl, Object[] objectArray) {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        return ExtractorSourceDefaults.createExtractors(this, uri, map);
    }

    public final int kind;

    public TrackSelectionBundleCreator(int kind) {
        this.kind = kind;
    }
}
