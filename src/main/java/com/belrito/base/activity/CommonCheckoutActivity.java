/*
 * Shows the checkout stored on BelritoApplication in a full-screen WebView.
 */
package com.belrito.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belrito.BelritoApplication;

/**
 * The web checkout: the app's checkout page in a WebView.
 */
public class CommonCheckoutActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A WebViewClient keeps link navigation inside this WebView instead of handing it to a
        // browser.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        // The checkout must already be stored, as createCheckout does.
        webView.loadUrl(BelritoApplication.instance.checkout.E());
    }
}
