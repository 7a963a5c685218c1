/*
 * Holds the address step's views and the chosen address, and leaves construction, navigation and
 * UI updates to runnables keyed by a type number. Loading addresses first runs
 * AddressActivityInitRunnable type 0. PageLoader's answer then goes to AddressUiUpdateRunnable on
 * the UI thread: type 3 on success, type 0 on failure. A tap in AddressAdapter stores
 * selectedAddress. onAddressSelected returns the id as the result, then hands off to
 * AddressActivityInitRunnable type 2 or to AddressNavigationRunnable type 0.
 */
package com.belrito.base.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belrito.base.util.AppUtils;
import com.belrito.base.view.BelritoButton;
import com.belrito.base.view.BelritoTextView;
import com.shopify.buy3.b_2.g5_2;

import java.util.ArrayList;

import api.PageLoader;
import app.checkout.actions.AddressActivityInitRunnable;
import app.checkout.actions.AddressNavigationRunnable;
import app.checkout.actions.AddressUiUpdateRunnable;
import app.checkout.actions.CheckoutSectionClickListener;

/**
 * The checkout's address step, shipping or (extra "shipping" false) billing, and the account's
 * address book (extra "from" MY_ACCOUNT). AddressActivityInitRunnable type 1 builds the screen.
 */
public class CommonChooseAdressActivity extends AppCompatActivity {
    public BelritoButton nextButton;
    public View progressBar, pickupAndShippingSection, pickUpListRoot, shippingSection, pickUpSection;
    public View addNewLayout, backButton, scrollView, paymentLayout;
    public RecyclerView pickUpList, addressRecyclerView;
    public ImageView shippingSectionIcon, pickUpSectionIcon, shippingLogo;
    public BelritoTextView shippingSectionText, pickUpSectionText, addAddressText, titleText;
    public BelritoTextView shippingTabText, paymentTabText, reviewTabText;
    public ViewGroup tabBar;
    /**
     * Compared against "review" to decide how a picked address is handled.
     */
    public String fromScreen;
    public WebView pickupWebView;
    // the address picked in the list
    public g5_2 selectedAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AddressActivityInitRunnable(this, 1).run();
    }

    public void initWindow() {
        getWindow().setStatusBarColor(AppUtils.getThemeColor());
    }

    public boolean isShippingStep() {
        // Without the extra, the screen counts as the shipping step.
        return getIntent().getBooleanExtra("shipping", true);
    }

    // The progress shows until the customer's addresses fill the list, or their failure's dialog.
    public void loadAddresses() {
        new AddressActivityInitRunnable(this, 0).run();
        PageLoader.loadAddresses((status, data) ->
                runOnUiThread(new AddressUiUpdateRunnable(this, data, status ? 3 : 0)));
    }

    /**
     * selectTab and unselectTab tint a tab's icon and label together: the theme color for the
     * active tab, gray otherwise.
     */
    public void selectTab(ImageView icon, BelritoTextView text) {
        icon.setColorFilter(AppUtils.getThemeColor());
        text.setTextColor(AppUtils.getThemeColor());
    }

    public void unselectTab(ImageView icon, BelritoTextView text) {
        icon.setColorFilter(Color.GRAY);
        text.setTextColor(Color.GRAY);
    }

    public void goToNextStep() {
        nextButton.setEnabled(true);
        progressBar.setVisibility(View.GONE);
        new AddressNavigationRunnable(this, 1).run();
    }

    // The chosen address is the screen's result. Opened from review the screen then closes;
    // otherwise the checkout goes on.
    public void onAddressSelected(String addressId) {
        // The caller reads the id from the "addressId" extra. The result is set before the
        // hand-off, so it is in place whichever runnable follows.
        setResult(RESULT_OK, new Intent().putExtra("addressId", addressId));
        // The constant comes first, so a null fromScreen simply counts as not review.
        runOnUiThread("review".equals(fromScreen) ? new AddressActivityInitRunnable(this, 2)
                : new AddressNavigationRunnable(this, 0));
    }

    /** The customer's addresses. A tap picks one; opened from review, the pick goes on at once. */
    public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<g5_2> addresses;

        public AddressAdapter(ArrayList<g5_2> addresses) {
            this.addresses = addresses;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Padding is in pixels, not dp.
            row.setPadding(32, 24, 32, 24);
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            g5_2 address = addresses.get(position);
            TextView row = (TextView) holder.itemView;
            // Each row shows n() and p() of the address, joined by a comma.
            row.setText(address.n() + ", " + address.p());
            // Compared by identity, so only the very object tapped is highlighted; a reloaded list
            // made of new objects highlights none.
            row.setBackgroundColor(address == selectedAddress ? Color.LTGRAY : Color.TRANSPARENT);
            row.setOnClickListener(view -> {
                selectedAddress = address;
                // Rebinds every row so the previous highlight clears.
                notifyDataSetChanged();
                if ("review".equals(fromScreen)) {
                    // Reuses CheckoutSectionClickListener type 0 by calling its onClick directly
                    // with the tapped row.
                    new CheckoutSectionClickListener(CommonChooseAdressActivity.this, 0).onClick(view);
                }
            });
        }

        @Override
        public int getItemCount() {
            return addresses.size();
        }
    }
}
