package com.google.android.exoplayer2.drm;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ExoPlayer's DrmSessionEventListener (R8 name b_2). */
public interface b_2 {
    /** A DRM session was acquired in the given state. */
    void a(int state);

    /** EventDispatcher: hands each event to every listener it holds. */
    final class a_2 {
        public final List<b_2> listeners = new ArrayList<>();

        public void d(int state) {
            for (b_2 listener : listeners) {
                listener.a(state);
            }
        }
    }
}
