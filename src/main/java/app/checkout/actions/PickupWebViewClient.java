package app.checkout.actions;

import android.webkit.WebViewClient;

import com.belrito.base.activity.CommonChooseAdressActivity;

/**
 * Keeps the hidden checkout page's navigation inside the pickup WebView.
 */
public final class PickupWebViewClient extends WebViewClient {

  public PickupWebViewClient(CommonChooseAdressActivity activity) {
  }
}
