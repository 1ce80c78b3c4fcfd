package com.nd.component;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The steps of one entry of a launch's breakdown: the lines given in the extra "strings".
 */
public class ShowPerformDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maincomponent_showperform_activity);
        ArrayList<String> strings = getIntent().getStringArrayListExtra("strings");
        ListView listView = (ListView) findViewById(R.id.myListView);
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.maincomponent_showperform_item, android.R.id.text1,
                strings != null ? strings : new ArrayList<String>()));
    }
}
