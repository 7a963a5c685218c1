/*
 * Builds a tracking event as a JSON object whose "event" key holds its name, and turns property
 * objects into JSON through Gson. It encodes the event text as single-line base64 of its UTF-8
 * bytes and hands that to the tracking endpoint.
 */
package eventtracking;

import android.util.Base64;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import trackingserver.EventEndpoint;

// Events of the event-tracking service, sent as base64 JSON.
public class EventTracker {

    public static JSONObject createEvent(String name) throws JSONException {
        JSONObject event = new JSONObject();
        event.put("event", name);
        return event;
    }

    public static JSONObject toJson(Object properties) throws JSONException {
        return new JSONObject(new Gson().toJson(properties));
    }

    public static String encode(JSONObject event) {
        return event == null ? null : Base64.encodeToString(event.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * A null encoding, which comes from a null event, is dropped here.
     */
    public static void send(String data) {
        if (data != null) {
            EventEndpoint.receive(data);
        }
    }
}
