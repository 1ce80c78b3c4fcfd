package com.nd.ele.android.note.pages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A note page in its plainest form: its label, then each extra it was opened with as
 * "key: value".
 */
public abstract class NotePlainActivity extends AppCompatActivity {

    private LinearLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContent = new LinearLayout(this);
        mContent.setOrientation(LinearLayout.VERTICAL);
        addText(getTitle());
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            List<String> keys = new ArrayList<>(extras.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                addText(key + ": " + extras.get(key));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(mContent);
        setContentView(scrollView);
    }

    protected void addText(CharSequence text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        mContent.addView(textView);
    }

    /**
     * Starts the page with the extras given as key, value pairs, as a new task when the context
     * is not an activity.
     */
    protected static void start(Context context, Class<?> page, Object... keyValues) {
        Intent intent = new Intent(context, page);
        for (int i = 0; i < keyValues.length; i += 2) {
            intent.putExtra((String) keyValues[i], (String) keyValues[i + 1]);
        }
        start(context, intent);
    }

    protected static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
