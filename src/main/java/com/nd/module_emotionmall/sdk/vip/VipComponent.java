/*
 * Static helpers that check whether the VIP component is registered with the app factory and open
 * its VIP page through a cmp page address.
 */
package com.nd.module_emotionmall.sdk.vip;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class VipComponent {
    public static boolean isVipComponentInstalled() {
        AppFactory appFactory = AppFactory.instance();
        return appFactory.getComponent("com.nd.pbl.vip-component") != null;
    }

    public static void openVipPage(Context context) {
        AppFactory.instance().goPage(context,"cmp://com.nd.pbl.vip-component/vipopen");
    }
}
