/*
 * Sets up or updates the address-choosing checkout screen, with the branch chosen by type. Type 0
 * marks the screen busy by disabling the next button and showing the progress bar. Type 1 inflates
 * the layout, binds the activity's view fields, styles them, reads the caller from the intent and,
 * when local pickup applies, prepares a pickup web page and pickup list. Any other type finishes
 * the activity. The other action classes read the view fields that type 1 assigns, so type 1 must
 * run before they touch those views.
 */
package app.checkout.actions;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonChooseAdressActivity;
import com.belrito.base.adapter.LocalPickUpAdapter;
import com.belrito.base.model.FontWeight;
import com.belrito.base.util.AppUtils;
import com.belrito.base.util.EventTracker;

import java.util.HashMap;

import api.PageLoader;
import core.RealmDao;
import io.realm.Realm;
import model.Customer;
import res.R;

public final class AddressActivityInitRunnable implements Runnable {
  /**
   * 0 sets the busy state, 1 initialises the screen, and any other value closes the activity.
   */
  public final int type;
  public final CommonChooseAdressActivity target;

  public AddressActivityInitRunnable(CommonChooseAdressActivity activity, int type) {
    this.type = type;
    target = activity;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0: {
        CommonChooseAdressActivity activity = target;
        activity.nextButton.setEnabled(false);
                        activity.progressBar.setVisibility(View.VISIBLE);
        break;
      }
      case 1: {
        CommonChooseAdressActivity activity = target;
        // The layout must be set before any findViewById call below, otherwise the lookups find no
        // views and return null.
        activity.setContentView(R.layout.activity_choose_address);

        activity.initWindow();

        activity.pickupAndShippingSection = activity.findViewById(R.id.pickupAndShippingSectionRootLy);
        activity.pickUpListRoot = activity.findViewById(R.id.pickUpListRootLy);
        activity.shippingSection = activity.findViewById(R.id.sectionShippingLy);
        activity.pickUpSection = activity.findViewById(R.id.sectionPickUpLy);
        activity.pickUpList = activity.findViewById(R.id.pickUpListRv);
        activity.shippingSectionIcon = activity.findViewById(R.id.sectionShippingIv);
        activity.pickUpSectionIcon = activity.findViewById(R.id.sectionPickupIv);
        activity.shippingSectionText = activity.findViewById(R.id.sectionShippingTv);
        activity.pickUpSectionText = activity.findViewById(R.id.sectionPickupTv);

        activity.shippingSectionText
                .setFontType(activity, AppUtils.getFontType(activity, FontWeight.MEDIUM.toString()));
        activity.pickUpSectionText
                .setFontType(activity, AppUtils.getFontType(activity, FontWeight.MEDIUM.toString()));

        activity.addressRecyclerView = activity.findViewById(R.id.address_recycler);
        activity.addNewLayout = activity.findViewById(R.id.add_new);
        activity.backButton = activity.findViewById(R.id.backIv);
        activity.nextButton = activity.findViewById(R.id.nextBtn);
        activity.addAddressText = activity.findViewById(R.id.add_address_tv);
        activity.titleText = activity.findViewById(R.id.titleTv);
        activity.scrollView = activity.findViewById(R.id.scrollView);
        activity.progressBar = activity.findViewById(R.id.progressBar);
        activity.tabBar = activity.findViewById(R.id.tab_bar);
        activity.shippingTabText = activity.findViewById(R.id.shippingTv);
        activity.paymentTabText = activity.findViewById(R.id.paymentTv);
        activity.reviewTabText = activity.findViewById(R.id.reviewTv);
        RelativeLayout shippingLayout = activity.findViewById(R.id.shipping_layout);
        activity.paymentLayout = activity.findViewById(R.id.payment_layout);
        RelativeLayout reviewLayout = activity.findViewById(R.id.review_layout);
        activity.shippingLogo = activity.findViewById(R.id.shipping_logo);
        ImageView addNewIv = activity.findViewById(R.id.add_new_iv);
        // The shipping step shows the shipping title as written; any other step shows the billing
        // title upper-cased.
        if (activity.isShippingStep()) {
            activity.titleText.setText(activity
                    .getString(R.string.checkout_header_title_address_shipping_info));
        }
        else {
            activity.titleText.setText(
                    activity.getString(R.string.checkout_header_title_address_billing_info)
                            .toUpperCase());

        }
        // Without extras, fromScreen keeps whatever value it already had, and none of the
        // caller-specific changes below apply.
        Bundle b = activity.getIntent().getExtras();
        if (b != null) {
            activity.fromScreen = b.getString("from");
            // Opened from review or from the account screen, the page only lists addresses. The
            // next button and tab bar are hidden, the scroll view loses its margins, and back uses
            // the type 0 back listener.
            if (activity.fromScreen != null && (activity.fromScreen.equals("review") || activity.fromScreen.equals("MY_ACCOUNT"))) {
                activity.nextButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams)activity.scrollView.getLayoutParams();
                params.setMargins(0,0,0,0);
                activity.scrollView.setLayoutParams(params);
                activity.backButton.setOnClickListener(new BackClickListener(activity, 0));
                activity.tabBar.setVisibility(View.GONE);
                if(activity.fromScreen.equals("MY_ACCOUNT"))
                activity.titleText.setText(activity.getString(R.string.my_profile_action_button_title_address_book));
            }

            // Putting the constant first makes this safe when fromScreen is null. Only the account
            // entry logs the address_list screen.
            if("MY_ACCOUNT".equals(activity.fromScreen)){
                EventTracker.getInstance().logScreen("address_list", null);
            }
        }
        activity.addressRecyclerView.setNestedScrollingEnabled(false);
        // Light weight is used for body and button text, and medium weight for headings and tabs.
        int appFont = AppUtils.getFontType(activity, FontWeight.LIGHT.toString());
        int boldFont = AppUtils.getFontType(activity, FontWeight.MEDIUM.toString());

        // set fonts
        activity.titleText.setFontType(activity, boldFont);
        activity.titleText.setSpacing(0.125f);

        activity.addAddressText.setFontType(activity, appFont);
        activity.addAddressText.setSpacing(0.075f);


        activity.nextButton.setButtonFontType(activity, appFont);
        activity.nextButton.setSpacing(0.075f);
        activity.nextButton.setTextColor(AppUtils.getButtonTextColor());

        AppUtils.applyButtonColor(
                activity.nextButton,
                AppUtils.getButtonColor());
        // Each listener class branches on its own type field, so the 0 and 1 passed in these calls
        // select different actions within the same class.
        activity.addNewLayout.setOnClickListener(new AddressSectionClickListener(activity, 0));

        activity.nextButton.setOnClickListener(new CheckoutSectionClickListener(activity, 0));

        // For back press
        activity.backButton.setOnClickListener(new BackClickListener(activity, 1));

        // The add-new row starts hidden; the list-filling branch of AddressUiUpdateRunnable later
        // runs a fade-in on it.
        activity.addNewLayout.setVisibility(View.GONE);

        // Tab bar Changes
        int boldFontFamily = AppUtils.getFontType(activity, FontWeight.MEDIUM.toString());
        activity.shippingTabText
                .setFontType(activity, boldFontFamily);
        activity.shippingTabText.setSpacing(0.075f);

        activity.paymentTabText
                .setFontType(activity, boldFontFamily);
        activity.paymentTabText.setSpacing(0.075f);

        activity.reviewTabText
                .setFontType(activity,
                        boldFontFamily);
        activity.reviewTabText.setSpacing(0.075f);

        activity.titleText.setFontType(activity, boldFontFamily);
        activity.titleText.setSpacing(0.125f);

        int color = AppUtils.getThemeColor();
        activity.nextButton.setBackgroundColor(color);

        // Outside the shipping step, the shipping tab is reused for billing with its own icon and
        // text.
        if (!activity.isShippingStep()) {
            activity.shippingLogo
                    .setImageDrawable(activity.getResources()
                            .getDrawable(R.drawable.checkout_billing,
                                    activity.getTheme()));

            activity.shippingTabText.setText(activity
                    .getString(R.string.checkout_title_billing).toUpperCase());
        }

        // The first tab's icon and label take the theme color, matching the next button's
        // background.
        activity.shippingLogo.setColorFilter(color,
                                                        PorterDuff.Mode.SRC_ATOP);
        activity.shippingTabText.setTextColor(color);
        // When payment does not come before review, the payment tab is removed and re-added at
        // index getChildCount(), which is the last slot. For example, shipping, payment, review
        // becomes shipping, review, payment.
        if(!RealmDao.getAppConfig(Realm.getDefaultInstance()).isPaymentBeforeReview()){
            activity.tabBar.removeView(activity.paymentLayout);
            activity.tabBar.addView(activity.paymentLayout, activity.tabBar.getChildCount());
        }
        // loadAddresses() is called whichever way the pickup section below is set up.
        activity.loadAddresses();
        // The pickup section is hidden for the same review and account callers that lost the next
        // button above.
        if(activity.fromScreen!= null && (activity.fromScreen.equals("MY_ACCOUNT") || activity.fromScreen.equals("review"))) {
            activity.pickupAndShippingSection.setVisibility(View.GONE);
        }else {
            // Pickup appears only when the app config enables local pickup and this is the
            // shipping step; in every other case the section is hidden.
            if (RealmDao.getAppConfig(Realm.getDefaultInstance()).isLocalPickupEnabled() && activity.isShippingStep()) {
                // The WebView gets JavaScript and DOM storage enabled and loads the string from
                // checkout.E() with a contact step parameter appended. The same view is handed to
                // the pickup adapter below.
                activity.pickupWebView = new WebView(activity);
                activity.pickupWebView.getSettings().setJavaScriptEnabled(true);
                activity.pickupWebView.getSettings().setDomStorageEnabled(true);
                String url = BelritoApplication.instance.checkout.E() + "&step=contact_information";
                activity.pickupWebView.setWebViewClient(new PickupWebViewClient(activity));
                Customer customer = RealmDao.findCustomer(Realm.getDefaultInstance());
                // A signed-in customer with a non-empty token sends it as a request header.
                // Otherwise web cookies are reset first, so no earlier cookies go with the
                // request.
                if(customer != null && !TextUtils.isEmpty(customer.getAccessToken())) {
                    String token = customer.getAccessToken();
                    HashMap<String, String> requestHeaders = new HashMap<>();
                    requestHeaders.put("X-Shopify-Customer-Access-Token", token);
                    activity.pickupWebView.loadUrl(url, requestHeaders);
                }else{
                    AppUtils.resetWebCookies(activity);
                    activity.pickupWebView.loadUrl(url);
                }
                activity.pickupAndShippingSection.setVisibility(View.VISIBLE);

                // The list stays hidden, with a null data set, until loadPickupLocations answers
                // through AddressResultCallback, which moves that answer onto the UI thread.
                activity.pickUpList.setVisibility(View.GONE);
                activity.pickUpList.setLayoutManager(new LinearLayoutManager(activity));
                activity.pickUpList.setAdapter(new LocalPickUpAdapter(activity,
                        null, activity.pickupWebView));

                PageLoader
                        .loadPickupLocations(activity, new AddressResultCallback(activity));

                // deliveryType 0 shows the shipping address list and selects the shipping tab; any
                // other value shows the pickup list and selects the pickup tab.
                if (BelritoApplication.instance.deliveryType == 0) {
                    activity.scrollView.setVisibility(View.VISIBLE);
                    activity.pickUpListRoot.setVisibility(View.GONE);
                    activity.selectTab(activity.shippingSectionIcon, activity.shippingSectionText);
                    activity.unselectTab(activity.pickUpSectionIcon, activity.pickUpSectionText);
                } else {
                    activity.scrollView.setVisibility(View.GONE);
                    activity.pickUpListRoot.setVisibility(View.VISIBLE);
                    activity.selectTab(activity.pickUpSectionIcon, activity.pickUpSectionText);
                    activity.unselectTab(activity.shippingSectionIcon, activity.shippingSectionText);
                }
                // Clicks on the shipping and pickup sections go to different listener classes,
                // each with type 1.
                activity.shippingSection.setOnClickListener(new AddressSectionClickListener(activity, 1));

                activity.pickUpSection.setOnClickListener(new CheckoutSectionClickListener(activity, 1));
            } else {
                activity.pickupAndShippingSection.setVisibility(View.GONE);
            }
        }
        break;
      }
      default: {
        // Any type other than 0 or 1 closes the screen.
        Activity activity = target;
        activity.finish();
        break;
      }
    }
  }
}
