/*
 * Turns page urls into routed pages. A url's key is the url cut before its first '?' or '#'. That
 * key is looked up in the route table read from app/route.json, and the route's target keeps the
 * url's parameter and sequence tail. Sign-in checks compare the key with the sign-in page and ask
 * UCManager for the current user. The other helpers encode and decode text, give each component a
 * data folder under the app's files, and read service properties from the config manager with a
 * default.
 */
package com.nd.smartcan.appfactory.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.appfactory.businessInterface.ApfCommand;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.RouteBean;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Helpers of page routing: urls, routes, parameters, sign-in before a page and data folders.
 */
public final class ProtocolUtils {

    private static final String TAG = "ProtocolUtils";
    public static final String ROUTE_JSON = "app/route.json";
    /**
     * The sign-in page url, matched by needAuthCheck and opened by goLogin.
     */
    public static final String LOGIN_PAGE_ID = "cmp://com.nd.sdp.uc_component/login";

    private ProtocolUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static String getComId(String namespace, String name) {
        return namespace + "." + name;
    }

    /**
     * The url without its parameters and sequence, the key of the route table.
     */
    private static String routeKey(String url) {
        int end = url.length();
        int query = url.indexOf('?');
        int hash = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        return url.substring(0, end);
    }

    public static RouteBean getPageRoute(String url, Map<String, RouteBean> routeMap) {
        // Returns null for an empty url or a missing table. The lookup uses the key, so parameters
        // never change which route matches.
        if (isEmpty(url) || routeMap == null) {
            return null;
        }
        return routeMap.get(routeKey(url));
    }

    /**
     * The page the url stands for: the route's target with the url's parameters, or the url
     * itself when no route names it. Null for an empty url.
     */
    public static PageUri goPageRoute(String url, Map<String, RouteBean> routeMap) {
        if (isEmpty(url)) {
            return null;
        }
        RouteBean route = getPageRoute(url, routeMap);
        if (route == null) {
            return new PageUri(url);
        }
        String key = routeKey(url);
        return new PageUri(route.getTo() + url.substring(key.length()));
    }

    /**
     * The route table (app/route.json: {from: to}); empty when the app has none.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, RouteBean> parseRouteToRouteBean(IJsonFactory jsonFactory) {
        Map<String, RouteBean> routes = new LinkedHashMap<>();
        Object creator = jsonFactory == null ? null : jsonFactory.getJsonCreator(ROUTE_JSON);
        if (creator instanceof IJsonMapCreator) {
            for (Map.Entry<String, Object> entry : ((IJsonMapCreator) creator).createMap().entrySet()) {
                // Each value is turned into text, so a target that is not a string is kept in its
                // string form.
                routes.put(entry.getKey(), new RouteBean(entry.getKey(), String.valueOf(entry.getValue())));
            }
        }
        return routes;
    }

    /**
     * The url's query parameters, raw, in order.
     */
    public static Map<String, String> parseParam(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (isEmpty(url)) {
            return params;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return params;
        }
        String text = url.substring(query + 1);
        int hash = text.indexOf('#');
        if (hash >= 0) {
            text = text.substring(0, hash);
        }
        for (String pair : text.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                params.put(pair, "");
            } else {
                params.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return params;
    }

    public static String URLEncoder(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Uses form encoding in UTF-8, so a space becomes "+".
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static String UriDecode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A malformed escape such as "%zz" throws, and the text is then returned undecoded.
            return URLDecoder.decode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }

    /**
     * A page needs sign-in first when no user is signed in and the page is not the sign-in page.
     */
    public static boolean needAuthCheck(PageUri pageUri) {
        // The check compares keys, so the sign-in url with parameters still counts as the sign-in
        // page.
        return pageUri != null && !routeKey(pageUri.getPageUrl()).equals(LOGIN_PAGE_ID)
                && UCManager.getInstance().getCurrentUser() == null;
    }

    /**
     * Runs the command at once when a user is signed in; otherwise opens the sign-in page.
     */
    public static void goLogin(Context context, ApfCommand command, boolean force) {
        // With force set, the sign-in page opens even for a signed-in user. Otherwise a signed-in
        // user gets the command run at once, and its errors are logged rather than thrown.
        if (!force && UCManager.getInstance().getCurrentUser() != null) {
            try {
                command.execute();
            } catch (Exception e) {
                Logger.w(TAG, "command after login failed: " + e.getMessage());
            }
            return;
        }
        AppFactory.instance().goPage(context, LOGIN_PAGE_ID);
    }

    public static String getDataDir(Context context, String componentId) {
        // Gives one folder per component under apf_data in the app's files, created on first use.
        File dir = new File(context.getFilesDir(), "apf_data/" + componentId);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static String getSuccessMessage(boolean result) {
        // For example, true gives {"result":true}.
        return "{\"result\":" + result + "}";
    }

    public static boolean changeLogLevel(Context context, String url) {
        return false;
    }

    public static boolean openDevTool(Context context, String url) {
        return false;
    }

    /**
     * The folder of the local configuration that the app ships in its assets.
     */
    public static String getLocalConfig() {
        return "app_factory";
    }

    public static String getConfigPrePath(Context context, String localConfig) {
        // An empty or null folder name gives an empty prefix.
        return TextUtils.isEmpty(localConfig) ? "" : localConfig;
    }

    public static String getServiceProperty(String componentId, String key, String defaultValue) {
        IConfigManager configManager = AppFactory.instance().getConfigManager();
        IConfigBean bean = configManager == null ? null : configManager.getServiceBean(componentId);
        // Returns the default when there is no config manager or no service bean for the
        // component; otherwise the bean decides.
        return bean == null ? defaultValue : bean.getProperty(key, defaultValue);
    }
}
