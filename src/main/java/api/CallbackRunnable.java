package api;

import services.ResultCallback;

/**
 * Tells a callback that its request is done, with no status or values of its own.
 */
public class CallbackRunnable implements Runnable {
    public final ResultCallback callback;

    public CallbackRunnable(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(true, null);
    }
}
