/*
 * Shows short toasts from a string resource or plain text, each made with the application context
 * so the toast does not hold on to the calling Activity.
 */
package com.nd.sdp.android.ndvote.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the vote screens.
 */
public class ToastUtil2 {

    public static void showToast(Context context, int resId) {
        Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
