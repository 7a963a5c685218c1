/*
 * Robolectric tests for adapter-package callbacks: extractor factories, IntArgCallback's three
 * delivery routes, logging callbacks and a request filter. Values delivered through any route land
 * in posted, which the test instance also fills as an EventBus subscriber.
 */
package app.adapter;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Pair;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.b_2;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.ts.c_2;

import container.ContainerExtractor;
import event.ValueEvent;
import extractors.ExtractorSource;
import stream.StreamExtractor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdapterCallbackTest {
    public final List<Integer> posted = new ArrayList<>();

    @Subscribe
    public void onEvent(ValueEvent event) {
        posted.add(event.value);
    }

    @Test
    public void extractorFactoriesBuildAFreshExtractorEachCall() {
        // Each source is paired by index with the extractor class it must build.
        ExtractorSource[] sources = {GraphQlFragmentCreator.THIRD, PlaybackExceptionCreator.KIND_ONE,
                TrackParamsBundleCreator.SECOND, TrackSelectionBundleCreator.ALL_KINDS};
        Class<?>[] kinds = {StreamExtractor.class, ContainerExtractor.class, TsExtractor.class, c_2.class};
        for (int i = 0; i < sources.length; i++) {
            Extractor first = sources[i].createExtractors()[0];
            Extractor second = sources[i].createExtractors(Uri.EMPTY, new HashMap<>())[0];
            // Both overloads must give the expected class, and first != second shows that each
            // call builds a new instance.
            assertTrue(kinds[i] == first.getClass() && kinds[i] == second.getClass() && first != second);
        }
    }

    @Test
    public void intArgCallbackHandsItsValueOn() {
        // Kind 0 calls the player listener with the value, kind 1 hands it to each dispatcher
        // listener, and kind 2 posts a ValueEvent that onEvent records.
        new IntArgCallback(2, 0).invoke((Player.c_2) posted::add);
        b_2.a_2 dispatcher = new b_2.a_2();
        dispatcher.listeners.add(posted::add);
        new IntArgCallback(4, 1).accept(dispatcher);
        // Registration covers only the kind-2 calls; a false choice and a true choice both post
        // their value.
        EventBus.getDefault().register(this);
        new IntArgCallback(7, 2).onChoice(false);
        new IntArgCallback(8, 2).onChoice(true);
        EventBus.getDefault().unregister(this);
        // The order 2, 4, 7, 8 shows that each delivery happened synchronously within its call.
        assertEquals(List.of(2, 4, 7, 8), posted);
    }

    @Test
    public void uxcamCallbacksForwardWhatTheyAreGiven() {
        Bitmap bitmap = Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888);
        new IntArgCallback(5, 0).a(bitmap);
        FlagBundleCreator.FIRST.a("no frame");
        TrackParamsBundleCreator.THIRD.a(Pair.create("screen", "detail"), 9L);
        TrackSelectionBundleCreator.OVERRIDES.a(bitmap);
        // Each callback logs under the same tag, and a bitmap appears as width x height, here 2x3.
        assertEquals(List.of("fo.a 5 2x3", "gu.a no frame", "gr.a screen detail 9", "ga.b 2x3"),
                ShadowLog.getLogsForTag("UXCam").stream().map(item -> item.msg).toList());
    }

    @Test
    public void volumeCreatorFilterCancelsEveryQueuedRequest() {
        // The queue is never started, so the requests stay queued and the network stub that
        // returns null is never called.
        RequestQueue queue = new RequestQueue(new NoCache(), request -> null);
        List<Request<?>> requests = List.of(new StringRequest("http://127.0.0.1/a", null, null),
                new StringRequest("http://127.0.0.1/b", null, null));
        requests.forEach(queue::add);
        queue.cancelAll(VolumeBundleCreator.DEFAULT);
        // Every request is cancelled, so the filter matches any request.
        requests.forEach(request -> assertTrue(request.isCanceled()));
    }
}
