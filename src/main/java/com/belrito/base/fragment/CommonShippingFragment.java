package com.belrito.base.fragment;

import androidx.fragment.app.Fragment;

import com.shopify.buy3.b_2;

import app.checkout.actions.ProductDetailCallback;
import model.Customer;
import services.ResultCallback;

/**
 * The shipping step: the shipping address and the rates the lookup returned for it.
 */
public class CommonShippingFragment extends Fragment {
    public b_2.j5 address;
    public Object[] shippingRates;

    // The callback the shipping lookup answers; on failure the fallback address stays.
    public ResultCallback shippingCallback(String code, b_2.j5 fallback, String label, Customer customer) {
        return new ProductDetailCallback(this, code, fallback, label, customer);
    }
}
