package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IGetAsertsStrategy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Helpers around the app configuration and its languages.
 */
public final class ConfigUtils {

    private ConfigUtils() {
    }

    /**
     * A strategy for reading the assets may be set once.
     */
    public static boolean checkIGetAsertsStrategy(IGetAsertsStrategy current, IGetAsertsStrategy wanted) {
        return current == null && wanted != null;
    }

    public static boolean isRelease(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * The languages the app enables, each with its name in that language.
     */
    public static Map<String, Object> getDisplays(ArrayList<String> languages) {
        Map<String, Object> displays = new LinkedHashMap<>();
        for (String language : languages) {
            Locale locale = Locale.forLanguageTag(language);
            displays.put(language, locale.getDisplayName(locale));
        }
        return displays;
    }

    /**
     * The system language, as "zh-CN" with its country, or "zh" without.
     */
    public static String getCurrentSystemLanguage(boolean withCountry) {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return withCountry && country.length() > 0 ? locale.getLanguage() + "-" + country : locale.getLanguage();
    }

    /**
     * The folder of the configuration tables for an app language: "zhCN" for Chinese, "en" else.
     */
    public static String getConfigLanguage(String appLanguage) {
        String language = AppFactory.DEFAULT_APP_LANGUAGE.equals(appLanguage) || appLanguage == null
                ? getCurrentSystemLanguage(true) : appLanguage;
        return language.toLowerCase(Locale.ROOT).startsWith("zh") ? "zhCN" : "en";
    }
}
