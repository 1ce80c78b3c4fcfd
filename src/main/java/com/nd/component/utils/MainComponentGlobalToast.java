package com.nd.component.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * One toast for the main component: a new message replaces the one still showing.
 */
public final class MainComponentGlobalToast {

    private static Toast sToast;

    private MainComponentGlobalToast() {
    }

    public static void showToast(Context context, int resId, int duration) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), resId, duration);
        sToast.show();
    }
}
