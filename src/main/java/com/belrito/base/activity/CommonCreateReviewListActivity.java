package com.belrito.base.activity;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout.actions.ReviewCreateCallback;

/**
 * The screen where a customer writes a product review.
 */
public class CommonCreateReviewListActivity extends AppCompatActivity {

    // The callback the review-creating service answers.
    public ReviewCreateCallback reviewCallback() {
        return new ReviewCreateCallback(this);
    }
}
