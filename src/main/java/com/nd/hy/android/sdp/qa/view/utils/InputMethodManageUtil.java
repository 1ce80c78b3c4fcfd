/*
 * Hides the soft keyboard from the window that holds the given view, through the input method
 * service of the given context; flag 0 adds no extra hide conditions.
 */
package com.nd.hy.android.sdp.qa.view.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard helper.
 */
public final class InputMethodManageUtil {

    private InputMethodManageUtil() {
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
