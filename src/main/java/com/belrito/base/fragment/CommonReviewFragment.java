package com.belrito.base.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.shopify.buy3.b_2;

import app.checkout.actions.ProductDetailCallback;
import inputs.ReviewInput;
import services.ResultCallback;

/**
 * The review step: once the customer's address is back, sends the review for the product.
 */
public class CommonReviewFragment extends Fragment {
    public boolean initialized;
    public String productId = "";
    // the last review sent
    public ReviewInput sentReview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialized = true;
    }

    // The callback the address lookup answers; the address it returns goes into fields[0].
    public ResultCallback addressCallback(b_2.j5[] fields, ReviewInput input, b_2.d6_2 request, String note) {
        return new ProductDetailCallback(this, fields, input, request, note);
    }

    public void sendReview(ReviewInput input, b_2.d6_2 request, String note, b_2.j5 address) {
        input.productId = productId;
        input.note = note;
        input.address = address;
        sentReview = input;
    }
}
