package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout.actions.DetailTabDescriptionCallback;

/**
 * The description of one product tab: its title, with a progress bar while the content loads.
 */
public class DetailTabDescriptionActivity extends AppCompatActivity {
    public TextView titleView;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(this);
        progressBar = new ProgressBar(this);
        layout.addView(titleView);
        layout.addView(progressBar);
        setContentView(layout);
    }

    // The listener the tab's content loader reports to.
    public DetailTabDescriptionCallback descriptionCallback(String tabTitle) {
        return new DetailTabDescriptionCallback(this, tabTitle, 0);
    }
}
