/*
 * Static helpers for the user-info SDK: building request URIs from templates, flattening server
 * results into database rows, turning extra parameters and uid lists into strings, reading the app
 * language, and dropping rows that cannot be displayed. The get method relies on flat, so rows
 * built from equal parameter maps carry equal keys.
 */
package com.nd.sdp.userinfoview.sdk.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.nd.ent.EntStringUtil;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.userinfoview.sdk.entity.DBUserInfo;
import com.nd.sdp.userinfoview.sdk.entity.SMFilter;
import com.nd.sdp.userinfoview.sdk.entity.SMInfo;
import com.nd.sdp.userinfoview.sdk.entity.SMUserInfo;
import com.nd.sdp.userinfoview.sdk.entity.SMUserInfos;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ConfigUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UIVSUtil {

    public UIVSUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Fills "${key}" placeholders and appends leftover pairs as query parameters. Example:
     * "/u/${uid}" with {uid:"5", lang:"en"} becomes "/u/5?lang=en".
     */
    public static String bindParam(String original, Map<String, String> replacer) {
        String uri = original;
        // keys is a live view of replacer, so iterator.remove() deletes substituted entries from
        // the caller's map.
        Set<String> keys = replacer.keySet();
        for (Iterator<String> iterator = keys.iterator(); iterator.hasNext(); ) {
            String fragment = iterator.next();
            int index = uri.indexOf(fragment);
            if (index >= 0) {
                uri = uri.replaceAll(String.format("\\$\\{%s\\}", fragment), replacer.get(fragment));
                iterator.remove();
            }
        }

        // Joins with "&" when a query already exists; the trailing separator is stripped below if
        // nothing is appended.
        if (!uri.contains("?")) {
            uri += "?";
        } else {
            uri += "&";
        }

        for (String key : keys) {
            uri += key;
            uri += "=";
            uri += replacer.get(key);
            uri += "&";
        }

        if (uri.endsWith("?") || uri.endsWith("&")) {
            uri = uri.substring(0, uri.length() - 1);
        }

        return uri;
    }

    /**
     * Every row gets the same updatedTime and flattened parameters, and i records the entry's
     * position within that user's list.
     */
    public static List<DBUserInfo> get(String component, Map<String, String> extParams, SMUserInfos smUserInfos) {
        long updatedTime = System.currentTimeMillis();

        List<DBUserInfo> data = new ArrayList<>();
        List<SMUserInfo> smUserInfoList = smUserInfos.getSMUserInfos();
        for (SMUserInfo smUserInfo : smUserInfoList) {
            long uid = smUserInfo.getUserId();
            List<SMInfo> smInfoList = smUserInfo.getSMInfos();
            for (int i = 0; i < smInfoList.size(); i++) {
                SMInfo smInfo = smInfoList.get(i);
                SMFilter smFilter = smInfo.getFilter();

                DBUserInfo dbUserInfo = new DBUserInfo(
                        smInfo.getId(), smInfo.getErrorCode(), i, component, uid,
                        smFilter.getType(), smFilter.getText(), smFilter.getDentryId(), smFilter.getFontSize(),
                        smFilter.getIconSize(), smFilter.getFgColor(), smFilter.getBgColor(), smFilter.getMask(),
                        smFilter.isMono(), smFilter.isAuto(),
                        updatedTime,
                        flat(extParams)
                );
                data.add(dbUserInfo);
            }

        }
        return data;
    }

    public static String flat(Map<String, String> extParams) {
        if (extParams == null) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        Set<String> keys = extParams.keySet();
        List<String> list = new ArrayList<String>(keys);
        Collections.sort(list);

        for (String key : list) {
            String value = extParams.get(key);

            builder.append(key);
            builder.append("@@");
            builder.append(value);
            builder.append("@@");
        }

        return builder.toString();
    }

    public static boolean validateUid(long uid) {
        boolean result = uid > 0;
        return result;
    }

    public static boolean validateCount(int count) {
        return count > 0;
    }

    /**
     * A null map counts as empty, so null and {} compare equal, while two non-null maps use
     * Map.equals.
     */
    public static boolean equal(Map<String, String> param1, Map<String, String> param2) {
        if (param1 == null) {
            return param2 == null || param2.isEmpty();
        }
        if (param2 == null) {
            return param1.isEmpty();
        }
        return param1.equals(param2);
    }

    @NonNull
    public static String getUidString(long[] uidS) {
        String uid = "";
        for (long i : uidS) {
            uid += i;
            uid += " ";
        }

        if (uid.endsWith(" ")) {
            uid = uid.substring(0, uid.length() - 1);
        }

        return uid;
    }

    @NonNull
    public static String getUidString(List<Long> uidS) {
        String uid = "";
        for (Iterator<Long> iterator = uidS.iterator(); iterator.hasNext(); ) {
            Long next = iterator.next();
            uid += next;
            if (iterator.hasNext()) {
                uid += " ";
            }
        }
        return uid;
    }

    public static String getLanguage() {
        String systemLanguage = AppFactory.instance().getAppLanguageType();
        // "default" falls back to the system language; then any region after the first "-" is cut,
        // so "zh-CN" becomes "zh".
        if (systemLanguage.equals("default")) {
            systemLanguage = ConfigUtils.getCurrentSystemLanguage(true);
        }
        if (systemLanguage.contains("-")) {
            systemLanguage = systemLanguage.substring(0, systemLanguage.indexOf("-"));
        }
        return systemLanguage;
    }

    /**
     * Removes rows in place when the fields their type displays are empty; types not listed here
     * are always kept.
     */
    public static void filterIllegalData(List<DBUserInfo> dbUserInfoList) {
        for (Iterator<DBUserInfo> iterator = dbUserInfoList.iterator(); iterator.hasNext(); ) {
            DBUserInfo userInfo = iterator.next();
            String type = userInfo.getType();
            if ("LABEL".equals(type) ||
                    "TEXT".equals(type) ||
                    "ORG_USER_CODE".equals(type)) {
                if (EntStringUtil.isEmpty(userInfo.getText())) {
                    iterator.remove();
                }
            } else if ("ICON_TEXT".equals(type)) {
                if (EntStringUtil.isEmpty(userInfo.getText()) || EntStringUtil.isEmpty(userInfo.getDentryId())) {
                    iterator.remove();
                }
            } else if ("BIRTHDAY".equals(type)) {
                if (EntStringUtil.isEmpty(userInfo.getDentryId())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Copies before wrapping, so later changes to the caller's map do not show through; null
     * yields an empty read-only map.
     */
    public static <K, V> Map<K, V> getUnmodifiableCopyMap(@Nullable Map<K, V> extParams) {
        Map<K, V> map;
        if (extParams == null) {
            map = Collections.unmodifiableMap(Collections.<K, V>emptyMap());
        } else {
            map = new HashMap<>(extParams);
            map = Collections.unmodifiableMap(map);
        }
        return map;
    }
}
