/*
 * Volley error listener that hands each failed size-chart request to the shared response handler,
 * which hides the chart layout.
 */
package responsehandlers;

import com.android.volley.Response;
import com.android.volley.VolleyError;

// The error listener of the size chart request.
public final class SizeChartErrorListener implements Response.ErrorListener {
    public final SizeChartResponseHandler handler;

    public SizeChartErrorListener(SizeChartResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        handler.onErrorResponse(error);
    }
}
