package com.belrito.base.activity;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import app.checkout.actions.FilterResultCallback;
import services.ResultCallback;
import support.CompletionListener;

/**
 * The filters screen: lists the filters a filter service returned.
 */
public class CommonFiltersActivity extends AppCompatActivity {
    public ListView filterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filterList = new ListView(this);
        setContentView(filterList);
    }

    // The callback a filter service answers; its result is shown on this screen.
    public ResultCallback filterCallback(CompletionListener listener) {
        return new FilterResultCallback(this, listener);
    }
}
