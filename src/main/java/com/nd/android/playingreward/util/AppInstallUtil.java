package com.nd.android.playingreward.util;

import com.nd.smartcan.appfactory.AppFactory;

public class AppInstallUtil {

    /**
     * Whether the app holds the component.
     */
    public static boolean isAppInstalled(String componentId) {
        return AppFactory.instance().componentExist(componentId);
    }
}
