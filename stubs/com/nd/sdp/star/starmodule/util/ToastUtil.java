package com.nd.sdp.star.starmodule.util;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Stand-in for the star module's toast helper: a short toast in the app's context.
 */
public class ToastUtil {

    public static void show(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(String text) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
