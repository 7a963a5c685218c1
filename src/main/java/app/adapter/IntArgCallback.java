/*
 * Wraps a single int and hands it to whichever callback interface invokes the object. It posts the
 * int as a ValueEvent on the default EventBus, reports it as a repeat mode to a Player.c_2, passes
 * it to d on a DRM-side object, or passes it to fo.a with a Bitmap.
 */
package app.adapter;

import android.graphics.Bitmap;

import org.greenrobot.eventbus.EventBus;

import com.google.android.exoplayer2.Player;
import com.uxcam.internals.ej;
import com.uxcam.internals.fo;

import dialog.ChoiceListener;

import event.ValueEvent;

import support.ListenerRegistry;
import support.ValueConsumer;

public final class IntArgCallback implements ListenerRegistry.Event,
        ValueConsumer, ChoiceListener, ej {
    public final int value;

    @Override
    public void accept(Object obj) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) obj).d(this.value);
    }

    @Override
    public void onChoice(boolean selected) {
        EventBus.getDefault().post(new ValueEvent(this.value));
    }

    @Override
    public void invoke(Object obj) {
        ((Player.c_2) obj).onRepeatModeChanged(this.value);
    }

    /**
     * Every branch stores value the same way and kind is not kept, so instances built with
     * different kinds behave identically.
     */
    public IntArgCallback(int value, int kind) {
        if (kind != 1) {
            if (kind != 2) {
                this.value = value;
                return;
            }
            this.value = value;
            return;
        }
        this.value = value;
    }

    @Override
    public void a(Bitmap bitmap) {
        fo.a(this.value, bitmap);
    }
}
