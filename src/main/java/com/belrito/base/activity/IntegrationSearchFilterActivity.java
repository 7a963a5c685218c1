package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout.actions.FilterResultCallback;
import services.ResultCallback;
import support.SearchFilterListener;

/**
 * The search filters of a search integration: lists the filters its service returned.
 */
public class IntegrationSearchFilterActivity extends AppCompatActivity {
    public ListView filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterList = new ListView(this);
        setContentView(filterList);
    }

    // The callback the search integration answers; its result is shown on this screen.
    public ResultCallback searchFilterCallback(SearchFilterListener listener) {
        return new FilterResultCallback(this, listener);
    }
}
