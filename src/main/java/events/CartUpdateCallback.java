package events;

import org.greenrobot.eventbus.EventBus;

import services.ResultCallback;

/**
 * Tells the app that the cart changed once a cart operation succeeded.
 */
public class CartUpdateCallback implements ResultCallback {
    @Override
    public void onResult(boolean success, Object[] results) {
        if (success) {
            EventBus.getDefault().post(new CartUpdatedEvent());
        }
    }
}
