/*
 * Volley success listener for the size chart request; it passes the response string unchanged to
 * the handler given at construction.
 */
package listeners;

import com.android.volley.Response;

import responsehandlers.SizeChartResponseHandler;

// Hands the size chart request's answer to its handler.
public class ImageRequestListener implements Response.Listener<String> {
    public final SizeChartResponseHandler handler;

    public ImageRequestListener(SizeChartResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(String response) {
        handler.onResponse(response);
    }
}
