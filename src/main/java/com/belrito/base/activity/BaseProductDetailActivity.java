package com.belrito.base.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.belrito.base.R;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

import app.checkout.actions.ProductDetailDialogCallback;

import java.util.List;
import java.util.Locale;

import models.IntegrationManager;
import models.Product;

/**
 * What the themes' product detail screens share: description, instalments, metafields, and the
 * event bus the screen's @Subscribe handlers listen on from its creation (the opening variant
 * selection is posted during onCreate) to its destruction.
 */
public class BaseProductDetailActivity extends AppCompatActivity {
    public RequestQueue requestQueue;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public Context getActivityContext() {
        return this;
    }

    public Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    // The product's HTML description, shown in the WebView under the layout.
    public void showDescription(Product product, WebView webView, LinearLayout layout) {
        webView.loadDataWithBaseURL(null, product.description == null ? "" : product.description, "text/html", "UTF-8", null);
        layout.addView(webView);
    }

    /**
     * With the "instalment" integration on and a positive price, shows the price split into the
     * setting's "count" payments (4 when unset); otherwise hides the layout.
     */
    public void showInstalment(LinearLayout layout, Double price, String currency, BelritoTextView title, ImageView image) {
        if (!IntegrationManager.isActive("instalment") || price == null || price <= 0.0) {
            layout.setVisibility(View.GONE);
            return;
        }
        String count = IntegrationManager.getSetting("instalment", "count");
        int payments = TextUtils.isEmpty(count) ? 4 : Integer.parseInt(count);
        title.setText(getString(R.string.instalment_text, payments,
                String.format(Locale.US, "%.2f", price / payments), currency == null ? "" : currency));
        layout.setVisibility(View.VISIBLE);
    }

    // The value of the product metafield at namespace and key, or null.
    public String findMetafieldValue(Product product, String namespace, String key) {
        return product.metafields.get(namespace + "." + key);
    }

    public String joinValues(List<String> values) {
        return values == null ? "" : TextUtils.join(",", values);
    }

    // The listener the work behind a dialog (e.g. a download to uri) reports to.
    public ProductDetailDialogCallback dialogCallback(AlertDialog dialog, String url, Uri uri) {
        return new ProductDetailDialogCallback(this, dialog, url, uri, 0);
    }
}
