/*
 * Shows a short toast of a string resource using the application context, so no activity is
 * needed.
 */
package com.nd.android.playingreward.util;

import android.widget.Toast;

import com.nd.smartcan.appfactory.AppFactory;

public class ToastUtil2 {

    public static void show(int resId) {
        Toast.makeText(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
