/*
 * Acts as an ExoPlayer Bundleable.Creator for t_2 and as a Volley RequestQueue.RequestFilter.
 * fromBundle does not read kind, so both constants restore bundles the same way.
 */
package app.adapter;

import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.t_2;
import com.google.android.exoplayer2.util.a_2;

public final class VolumeBundleCreator implements Bundleable.Creator, RequestQueue.RequestFilter {

    public static final VolumeBundleCreator DEFAULT = new VolumeBundleCreator(0);
    public static final VolumeBundleCreator MUTED = new VolumeBundleCreator(7);

    @Override
    public boolean apply(Request request) {
        // The filter accepts every request, so passing it to Volley's cancelAll matches the whole
        // queue.
        return true;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The int at key "0" is compared with 1, using -1 when the key is absent, and the result
        // goes to a_2.a.
        a_2.a(bundle.getInt(Integer.toString(0, 36), -1) == 1);
        float percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
        // -1.0f marks a missing value and selects the no-argument t_2. For example, a bundle with
        // only "0" = 1 gives new t_2(), while "1" = 0.5f gives new t_2(0.5f).
        if (percent == -1.0f) {
            return new t_2();
        }
        return new t_2(percent);
    }

    public final int kind;

    public VolumeBundleCreator(int kind) {
        this.kind = kind;
    }
}
