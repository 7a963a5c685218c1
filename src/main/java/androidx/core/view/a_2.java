package androidx.core.view;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import responsehandlers.SizeChartResponseHandler;

// The app's (R8-named) error listener of the size chart request.
public final class a_2 implements Response.ErrorListener {
    public final SizeChartResponseHandler handler;

    public a_2(SizeChartResponseHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        handler.onErrorResponse(error);
    }
}
