package api;

import java.util.ArrayList;

import app.checkout.actions.AddressResultCallback;
import services.ResultCallback;

/**
 * Keeps the pickup locations a request answered, then tells its callback on the main looper.
 */
public class PickupLocationHelper {
    public final LocationCallback callback;
    public ArrayList locations = new ArrayList();

    public PickupLocationHelper(LocationCallback callback) {
        this.callback = callback;
    }

    public void onResult(boolean status, Object[] values) {
        if (status) {
            locations = (ArrayList) values[0];
        }
        new AddressResultCallback(callback).onResult(status, values);
    }

    public interface LocationCallback extends ResultCallback {
    }
}
