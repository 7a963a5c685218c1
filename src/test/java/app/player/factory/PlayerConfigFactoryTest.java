/*
 * Checks PlayerConfigFactory instances: rebuilding playback and track selector parameters from
 * Bundles made by the shared bundle helper, building extractors, and passing a bitmap on to be
 * logged.
 */
package app.player.factory;

import static app.adapter.BundleRestoreTest.bundle;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.a_2;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PlayerConfigFactoryTest {

    @Test
    public void restoresPlaybackAndTrackSelectorParameters() {
        // Only speed 2 is stored, under key "0", so pitch comes back as its default of 1.
        PlaybackParameters playback = (PlaybackParameters) new PlayerConfigFactory(1).fromBundle(bundle(2f));
        assertEquals(2f, playback.speed, 0f);
        assertEquals(1f, playback.pitch, 0f);
        assertEquals(1280, ((DefaultTrackSelector.Parameters) PlayerConfigFactory.TYPE_FOUR.fromBundle(bundle(1280))).maxVideoWidth);
    }

    @Test
    public void buildsAFreshExtractorEachCallAndForwardsBitmaps() {
        // Both createExtractors overloads return an a_2 first, and the two calls return different
        // instances, so no extractor is shared between calls.
        Extractor first = PlayerConfigFactory.TYPE_TWO.createExtractors()[0];
        Extractor second = PlayerConfigFactory.TYPE_TWO.createExtractors(Uri.EMPTY, new HashMap<>())[0];
        assertTrue(first instanceof a_2 && second instanceof a_2 && first != second);
        // The 4x1 bitmap is expected as the first log entry under the tag read below, with its
        // size in the message.
        PlayerConfigFactory.TYPE_TWELVE.a(Bitmap.createBitmap(4, 1, Bitmap.Config.ARGB_8888));
        assertEquals("ga.a 4x1", ShadowLog.getLogsForTag("UXCam").get(0).msg);
    }
}
