/*
 * One class acts as a shared callback for several player, extractor, image and result interfaces,
 * with an int kind fixed at construction. Only bundle restoration branches on kind; every other
 * method behaves the same for all instances, and four preset instances are held as constants.
 */
package app.player.factory;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import services.ResultCallback;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.belrito.base.view.TouchImageView;
import com.uxcam.internals.ej;
import com.uxcam.internals.ga_2;

import java.util.Map;

import extractors.ExtractorSourceDefaults;
import extractors.ExtractorSource;

public final class PlayerConfigFactory implements Bundleable.Creator, ExtractorSource, TouchImageView.ImageListener, com.shopify.buy3.b_2.e_2, ResultCallback, ej {
    public static final PlayerConfigFactory TYPE_TWO = new PlayerConfigFactory(2);
    public static final PlayerConfigFactory TYPE_FOUR = new PlayerConfigFactory(4);
    public static final PlayerConfigFactory TYPE_TWELVE = new PlayerConfigFactory(12);
    public static final PlayerConfigFactory TYPE_FIFTEEN = new PlayerConfigFactory(15);
    /**
     * Set once by the constructor and read only by fromBundle, where 1 selects playback parameters
     * and any other value selects track selector parameters.
     */
    public final int kind;

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a fresh single-element array, so callers never share an extractor
        // instance.
        return new Extractor[]{new com.google.android.exoplayer2.extractor.ts.a_2()};
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The kind decides which object is restored from the bundle.
        switch (kind) {
            case 1:
                {
                    // Keys are the base-36 strings of field indices 0 and 1; a missing key falls
                    // back to 1.0, so an empty bundle yields normal speed and pitch.
                    float speed = bundle.getFloat(Integer.toString(0, 36), 1.0F);
                    float pitch = bundle.getFloat(Integer.toString(1, 36), 1.0F);
                    return new PlaybackParameters(speed, pitch);
                }
            default:
                {
                    // Reached for every kind except 1, including all four constants.
                    return new DefaultTrackSelector.ParametersBuilder(bundle, null).build();
                }
        }
    }

    public PlayerConfigFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public void a(Bitmap bitmap) {
        ga_2.a(bitmap);
    }

    @Override
    public void onResult(boolean z, Object[] objArr) {
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map map) {
        // Delegates with this instance as the source, passing the URI and map straight through.
        return ExtractorSourceDefaults.createExtractors(this, uri, map);
    }
}
