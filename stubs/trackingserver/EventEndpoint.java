package trackingserver;

import java.util.ArrayList;
import java.util.List;

// Stand-in for the event-tracking service's endpoint: records each event received.
public class EventEndpoint {
    public static final List<String> received = new ArrayList<>();

    public static void receive(String data) {
        received.add(data);
    }
}
