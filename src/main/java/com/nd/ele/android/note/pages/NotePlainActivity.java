package com.nd.ele.android.note.pages;

import android.content.Context;
import android.content.Intent;

import com.nd.component.PlainPageActivity;

/**
 * A note page in its plainest form: its label, then each extra it was opened with as
 * "key: value".
 */
public abstract class NotePlainActivity extends PlainPageActivity {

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
}
