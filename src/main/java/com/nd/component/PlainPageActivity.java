package com.nd.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A page in its plainest form, for the screens the app only launches: its title, then each extra
 * it was opened with as "key: value".
 */
public abstract class PlainPageActivity extends AppCompatActivity {

    protected LinearLayout mContent;

    /**
     * The page's title; 0 keeps the activity's label.
     */
    protected int getTitleResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getTitleResId() != 0) {
            setTitle(getTitleResId());
        }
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

    protected TextView addText(CharSequence text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        mContent.addView(textView);
        return textView;
    }

    /**
     * The page of the url, opened with each of the url's parameters as a string extra.
     */
    public static PageWrapper page(Context context, Class<?> page, PageUri pageUri) {
        PageWrapper wrapper = new PageWrapper(page.getName(), pageUri);
        wrapper.setIntent(putParams(new Intent(context, page), pageUri));
        return wrapper;
    }

    /**
     * The intent, with each of the url's parameters as a string extra.
     */
    public static Intent putParams(Intent intent, PageUri pageUri) {
        for (Map.Entry<String, String> param : pageUri.getParamHaveURLDecoder().entrySet()) {
            intent.putExtra(param.getKey(), param.getValue());
        }
        return intent;
    }

    /**
     * Starts the page, as a new task when the context is not an activity.
     */
    public static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
