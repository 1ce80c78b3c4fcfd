package com.nd.module_im.common.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast helper of the IM screens.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void display(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
