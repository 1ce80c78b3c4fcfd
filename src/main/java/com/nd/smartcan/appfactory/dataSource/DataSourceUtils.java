/*
 * Builds a data source object from a widget's configured property and provides the helpers that
 * the data source implementations share. getDataSource reads the widget's property map from
 * AppFactory's config manager and converts the chosen property to JSON. It then resolves a
 * placeholder in that JSON's "api" through replaceHostInApi and picks one of four implementations
 * by "mode" and "type". extractKey fills the alias map and key list that an implementation keeps.
 * getDataItem and getDataItemList then wrap JSON strings in DataItemImp objects using that alias
 * map.
 */
package com.nd.smartcan.appfactory.dataSource;

import android.content.Context;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.dataSource.imp.DataItemImp;
import com.nd.smartcan.appfactory.dataSource.imp.DetailDataSourceApiImp;
import com.nd.smartcan.appfactory.dataSource.imp.DetailDataSourceStaticImp;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceApiImp;
import com.nd.smartcan.appfactory.dataSource.imp.ListDataSourceStaticImp;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDataSource;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final public class DataSourceUtils {
    private static final String TAG = "DataSourceUtils";

    public DataSourceUtils() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Returns null after a warning log when widgetId or propertyName is empty, when the widget has
     * no properties, when mode or type is missing, or when JSON conversion fails. It also returns
     * null when the property is absent or null, or when the mode/type pair is not detail or list
     * with json or api. IllegalStateException thrown by an implementation's constructor is not
     * caught here.
     */
    public static IDataSource getDataSource(Context context, String widgetId, String propertyName) {
        IDataSource ds = null;
        if (ProtocolUtils.isEmpty(widgetId)) {
            Logger.w(TAG, "widgetId is null");
            return ds;
        } else if (ProtocolUtils.isEmpty(propertyName)) {
            Logger.w(TAG, "propertyName is null");
            return ds;
        } else {
            IConfigBean configBean = AppFactory.instance().getConfigManager().getWidgetBean(widgetId);
            Map<String, Object> allProperties = configBean.getAllSinglePropertyWithObject();
            if (allProperties == null || allProperties.isEmpty()) {
                Logger.w(TAG, "当 widgetId = " + widgetId + " 时取不到数据源属性值");
                return ds;
            } else {
                if (allProperties.containsKey(propertyName)) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> ds_config = (Map<String, Object>) allProperties.get(propertyName);
                    if (ds_config != null) {
                        Object obj = ds_config.get("mode");
                        if (obj == null) {
                            Logger.w(TAG, "mode is null when construct datasource");
                            return ds;
                        }
                        // mode and type are matched here with case-sensitive equals, although the
                        // constructors compare them with equalsIgnoreCase.
                        String mode = obj.toString();
                        obj = ds_config.get("type");
                        if (obj == null) {
                            Logger.w(TAG, "type is null when construct datasource");
                            return ds;
                        }
                        String type = obj.toString();

                        try {
                            JSONObject ds_config_json = JsonUtils.map2jsonObj(ds_config);

                            String api = ds_config_json.optString("api");
                            // optString gives "" when "api" is absent, and replaceHostInApi
                            // returns "" unchanged. Only a non-empty result is written back, so a
                            // config without "api" stays without it.
                            String optString = replaceHostInApi(api);
                            if (!ProtocolUtils.isEmpty(optString)) {
                                ds_config_json.put("api", optString);
                            }

                            if ("detail".equals(mode)) {
                                if ("json".equals(type)) {
                                    ds = new DetailDataSourceStaticImp(context, ds_config_json);
                                } else if ("api".equals(type)) {
                                    ds = new DetailDataSourceApiImp(context, ds_config_json);
                                }
                            } else if ("list".equals(mode)) {
                                if ("json".equals(type)) {
                                    ds = new ListDataSourceStaticImp(context, ds_config_json, null);
                                } else if ("api".equals(type)) {
                                    ds = new ListDataSourceApiImp(context, ds_config_json, null);
                                }
                            }
                        } catch (JsonProcessingException e) {
                            Logger.w(TAG, "catch JsonProcessingException : " + e.getMessage());
                        } catch (JSONException e) {
                            Logger.w(TAG, "catch JSONException : " + e.getMessage());
                        }
                    }
                }
            }
        }

        return ds;
    }

    /**
     * groupName and index are ignored, so the lookup depends only on widgetId and propertyName.
     */
    public static IDataSource getDataSource(Context context, String widgetId, String groupName, String propertyName, int index) {
        return getDataSource(context, widgetId, propertyName);
    }

    /**
     * Example: with {"_maf_merge_previous_data": false} and a default of true, the method returns
     * false. A non-Boolean value such as the string "true", a missing key or a null map all return
     * the default.
     */
    public static boolean getMergeOption(HashMap<String, Object> options, boolean default_value) {
        boolean merge = default_value;
        if (options != null) {
            Object md = options.get("_maf_merge_previous_data");
            if (md != null && md instanceof Boolean) {
                merge = (Boolean) md;
            }
        }
        return merge;
    }

    /**
     * Appends every key of data to mKeys and maps it in mAliasMap. With flag 0 each key maps to
     * itself, and any other flag maps the key to data.optString(key). Example: alias
     * {"title":"subject"} with flag 1 gives mKeys ["title"] and title→subject. Nothing is cleared
     * first, so a second call adds duplicate keys. The method returns false without touching
     * either collection when an argument is null or data is empty.
     */
    public static boolean extractKey(Map<String, String> mAliasMap, List<String> mKeys, JSONObject data, int flag) {
        boolean isSuccess = false;
        if (mAliasMap == null || mKeys == null || data == null || data.length() <= 0) {
            return isSuccess;
        } else {
            isSuccess = true;
            Iterator<String> it = data.keys();
            while (it.hasNext()) {
                String key = it.next();
                mKeys.add(key);
                String value = data.optString(key);
                if (flag == 0) {
                    value = key;
                }
                mAliasMap.put(key, value);
            }
        }
        return isSuccess;
    }

    /**
     * Returns null when clone or aliasMap is null. Malformed JSON throws JSONException to the
     * caller.
     */
    public static IDataItem getDataItem(String clone, Map<String, String> aliasMap) throws JSONException {
        IDataItem item = null;
        if (clone == null || aliasMap == null) {
            return item;
        } else {
            JSONObject jsonObject = new JSONObject(clone);
            item = new DataItemImp(jsonObject, aliasMap);
        }

        return item;
    }

    /**
     * Null input gives null rather than an empty list, and one malformed entry aborts the whole
     * list with JSONException.
     */
    public static List<IDataItem> getDataItemList(List<String> cacheResultList, Map<String, String> aliasMap) throws JSONException {
        if (cacheResultList == null || aliasMap == null) {
            return null;
        }

        List<IDataItem> itemList = new ArrayList<>();
        for (String item : cacheResultList) {
            itemList.add(getDataItem(item, aliasMap));
        }

        return itemList;
    }

    public static String replaceHostInApi(String host) {
        // replaces a "{bean.key}" placeholder with the configured data source property
        if (!TextUtils.isEmpty(host)) {
            int start = host.indexOf("{");
            int end = host.indexOf("}");
            if (start >= 0 && end > start) {
                String tempKey = host.substring(start + 1, end);
                String[] keys = tempKey.split("\\.");
                if (keys.length > 1) {
                    IConfigBean configBean = AppFactory.instance().getConfigManager().getDataSourceBean(keys[0]);
                    if (configBean != null) {
                        String property = configBean.getProperty(keys[1], "");
                        if (!TextUtils.isEmpty(property)) {
                            host = host.replace("{" + tempKey + "}", property);
                        }
                    }
                }
            }
        }
        return host;
    }


}
