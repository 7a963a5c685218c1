/*
 * Posts a CartUpdatedEvent on the default EventBus only when the result succeeded; failures and
 * the results array are ignored.
 */
package events;

import org.greenrobot.eventbus.EventBus;

import services.ResultCallback;

// Tells the app the cart changed.
public class CartUpdateCallback implements ResultCallback {
    @Override
    public void onResult(boolean success, Object[] results) {
        if (success) {
            EventBus.getDefault().post(new CartUpdatedEvent());
        }
    }
}
