/*
 * On a tap, loads the chart's page URL into a new WebView, or its image URL when the page URL is
 * null or empty, and shows it in an alert dialog under the chart's title.
 */
package matkitbase;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import sizechart.SizeChart;

// Shows the size chart (the service's page, else its image) in a dialog.
public class SizeChartClickListener implements View.OnClickListener {
    public final Activity activity;
    public final SizeChart chart;

    public SizeChartClickListener(Activity activity, SizeChart chart) {
        this.activity = activity;
        this.chart = chart;
    }

    @Override
    public void onClick(View view) {
        // A fresh WebView is built on each tap because a view can have only one parent.
        WebView webView = new WebView(activity);
        webView.loadUrl(TextUtils.isEmpty(chart.getUrl()) ? chart.getImageUrl() : chart.getUrl());
        new AlertDialog.Builder(activity).setTitle(chart.getTitle()).setView(webView).show();
    }
}
