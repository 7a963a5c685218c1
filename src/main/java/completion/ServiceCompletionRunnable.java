package completion;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Ref;
import support.CompletionListener;

/**
 * One side of the tabs handshake, run on the UI thread when one of its calls has finished: the
 * last call marks the side done, and if the other side is already done the listener is told.
 */
public final class ServiceCompletionRunnable implements Runnable {
    public final Ref.ObjectRef<AtomicInteger> count;
    public final Ref.BooleanRef ownDone;
    public final Ref.BooleanRef otherDone;
    public final CompletionListener listener;

    public ServiceCompletionRunnable(Ref.ObjectRef<AtomicInteger> count, Ref.BooleanRef ownDone, Ref.BooleanRef otherDone, CompletionListener listener) {
        this.count = count;
        this.ownDone = ownDone;
        this.otherDone = otherDone;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (count.element.decrementAndGet() == 0) {
            ownDone.element = true;
            if (otherDone.element) {
                listener.onSuccess(true);
            }
        }
    }
}
