package trackingchannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Stand-in for the product-analytics SDK's event channel: records each event sent.
public class EventChannel {
    public final List<Object[]> sent = new ArrayList<>();

    public void send(String eventName, HashMap<String, Object> data) {
        sent.add(new Object[]{eventName, data});
    }
}
