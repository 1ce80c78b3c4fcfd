package com.nd.sdp.android.common.res;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the maker's common base activity: applies the theme (initTheme) before the
 * activity is created.
 */
public class CommonBaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initTheme();
        super.onCreate(savedInstanceState);
    }

    public void initTheme() {
    }
}
