package com.nd.hy.android.problem.util.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the problem util SDK's toast helper.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void toast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
