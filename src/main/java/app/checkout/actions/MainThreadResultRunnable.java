package app.checkout.actions;

import java.util.HashMap;

import services.ResultCallback;
import support.CompletionListener;

/**
 * Delivers a result on the main thread. Kind 0 hands the value to a ResultCallback, kind 1 tells a
 * CompletionListener how the work on the map went.
 */
public final class MainThreadResultRunnable implements Runnable {
    public final int kind;
    public final boolean success;
    public final Object value;
    public final Object listener;

    public MainThreadResultRunnable(boolean success, String value, ResultCallback callback) {
        kind = 0;
        this.success = success;
        this.value = value;
        this.listener = callback;
    }

    public MainThreadResultRunnable(boolean success, HashMap map, CompletionListener listener) {
        kind = 1;
        this.success = success;
        this.value = map;
        this.listener = listener;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                ((ResultCallback) listener).onResult(success, new Object[]{value});
                break;
            default:
                ((CompletionListener) listener).onSuccess(success);
                break;
        }
    }
}
