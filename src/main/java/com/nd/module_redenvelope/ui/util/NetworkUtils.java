/*
 * Checks connectivity by reading the active network from the system ConnectivityManager, treating
 * a missing manager or a missing active network as not connected.
 */
package com.nd.module_redenvelope.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络可用性检测工具类
 *
 */

public final class NetworkUtils {

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

    /**
     * 是否已连接网络
     *
     */
    public static boolean isNetworkConnected(Context context) {
        // True only when an active network exists and reports isConnected, so a network that is
        // present but still connecting yields false.
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
