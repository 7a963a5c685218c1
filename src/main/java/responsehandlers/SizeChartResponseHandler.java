/*
 * Holds the activity, layout and chart for one size-chart request; on success the activity sets up
 * that chart in the layout, and on failure the layout is removed.
 */
package responsehandlers;

import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.belrito.theme5.activity.Theme5ProductDetailActivity;

import sizechart.SizeChart;

// The sizing service's answer sets the chart up; its error hides it.
public class SizeChartResponseHandler {
    public final Theme5ProductDetailActivity activity;
    public final ViewGroup layout;
    public final SizeChart chart;

    public SizeChartResponseHandler(Theme5ProductDetailActivity activity, ViewGroup layout, SizeChart chart) {
        this.activity = activity;
        this.layout = layout;
        this.chart = chart;
    }

    public void onResponse(String response) {
        // The response body isn't read; the chart given to the constructor is the one set up.
        activity.sizeChartSetup(layout, chart);
    }

    public void onErrorResponse(VolleyError error) {
        layout.setVisibility(View.GONE);
    }
}
