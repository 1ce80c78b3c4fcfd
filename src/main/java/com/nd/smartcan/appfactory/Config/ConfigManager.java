/*
 * Loads the app's configuration tables into maps of property beans and answers lookups from them.
 * Each init method reads one table through readTable and fills its own map. initPageAttributes
 * reworks the beans that initPageConfig made, so it must follow it. Service, component and widget
 * lookups return an empty bean for an unknown id, while data source and page lookups return null.
 * The environment is only stored here, and onDestory empties every map but leaves the environment
 * as it is.
 */
package com.nd.smartcan.appfactory.Config;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.ConfigBean;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonListCreator;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.utils.ConfigUtils;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the configuration tables through the app's IJsonFactory: per component the service
 * properties (app/service.json), the widgets (app/widgets.json), the data sources
 * (app/datasources.json) and the pages of the current language (&lt;lang&gt;/pages/pages.json).
 * A table the app does not have leaves its beans empty.
 */
public class ConfigManager implements IConfigManager {

    public static final String SERVICE_JSON = "app/service.json";
    public static final String WIDGETS_JSON = "app/widgets.json";
    public static final String DATASOURCES_JSON = "app/datasources.json";

    /**
     * Appended to a language code to form the path of the page table, as in "zhCN" followed by
     * this suffix.
     */
    private final String mPagesPath;
    /**
     * Filled only from the service table, so it holds the same beans as mServiceBeans.
     */
    private final Map<String, IConfigBean> mComponentBeans = new LinkedHashMap<>();
    private final Map<String, IConfigBean> mServiceBeans = new LinkedHashMap<>();
    private final Map<String, IConfigBean> mWidgetBeans = new LinkedHashMap<>();
    private final Map<String, IConfigBean> mDataSourceBeans = new LinkedHashMap<>();
    private final Map<String, IConfigBean> mPageBeans = new LinkedHashMap<>();
    private final List<ComponentEntry> mComponentEntries = new ArrayList<>();
    private ProtocolConstant.ENV_TYPE mEnvironment = ProtocolConstant.ENV_TYPE.FORMAL;

    /**
     * The context is not kept.
     */
    public ConfigManager(Context context, String pagesPath) {
        mPagesPath = pagesPath;
    }

    /**
     * The table at the json path: a List or a Map, or null when the app has no such table.
     */
    public static Object readTable(String jsonPath) {
        // Either the IJsonFactory or its creator may be absent, and a creator that implements
        // neither the list nor the map interface also gives null. The list interface is checked
        // first.
        IJsonFactory factory = AppFactory.instance().getJsonFactory();
        Object creator = factory == null ? null : factory.getJsonCreator(jsonPath);
        if (creator instanceof IJsonListCreator) {
            return ((IJsonListCreator) creator).createList();
        }
        if (creator instanceof IJsonMapCreator) {
            return ((IJsonMapCreator) creator).createMap();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static void readComponentProperties(String jsonPath, Map<String, IConfigBean> beans) {
        Object table = readTable(jsonPath);
        if (!(table instanceof List)) {
            return;
        }
        // Each item must be a map, and an item without a "component" map is skipped. The id comes
        // from the component's namespace and name, and a later item with the same id replaces an
        // earlier one. A missing "properties" entry gives an empty bean.
        for (Object item : (List<Object>) table) {
            Map<String, Object> entry = (Map<String, Object>) item;
            Map<String, Object> component = (Map<String, Object>) entry.get("component");
            if (component == null) {
                continue;
            }
            String id = ProtocolUtils.getComId((String) component.get("namespace"), (String) component.get("name"));
            beans.put(id, new ConfigBean((Map<String, Object>) entry.get("properties")));
        }
    }

    @SuppressWarnings("unchecked")
    private static void readIdMap(String jsonPath, Map<String, IConfigBean> beans) {
        // Only a map table is read, with each key an id and each value that id's property map. The
        // beans map is not cleared first, so a second call adds to or replaces entries.
        Object table = readTable(jsonPath);
        if (table instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) table).entrySet()) {
                beans.put(entry.getKey(), new ConfigBean((Map<String, Object>) entry.getValue()));
            }
        }
    }

    public void initComponentConfig(List<ComponentEntry> componentEntries) {
        // Replaces the entries with a copy of the given list.
        mComponentEntries.clear();
        mComponentEntries.addAll(componentEntries);
    }

    public void initServiceComponentConfig() {
        readComponentProperties(SERVICE_JSON, mServiceBeans);
        mComponentBeans.putAll(mServiceBeans);
    }

    public void initWidgetConfig() {
        readIdMap(WIDGETS_JSON, mWidgetBeans);
    }

    public void initDataSourceConfig() {
        readIdMap(DATASOURCES_JSON, mDataSourceBeans);
    }

    /**
     * The pages of the app's language; a language the app has no table for falls back to zhCN.
     */
    @SuppressWarnings("unchecked")
    public void initPageConfig() {
        String language = ConfigUtils.getConfigLanguage(AppFactory.instance().getAppLanguageType());
        // The fallback runs only when the first read gives null, not when it gives a table of the
        // wrong shape. The beans are cleared after reading, so with no usable table the pages end
        // up empty.
        Object table = readTable(language + mPagesPath);
        if (table == null) {
            table = readTable("zhCN" + mPagesPath);
        }
        mPageBeans.clear();
        if (table instanceof Map) {
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) table).entrySet()) {
                mPageBeans.put(entry.getKey(), new ConfigBean((Map<String, Object>) entry.getValue()));
            }
        }
    }

    /**
     * Each page's "properties" become readable with getProperty on its bean.
     */
    @SuppressWarnings("unchecked")
    public void initPageAttributes() {
        // Walks a copy of the entries because it replaces beans in the map. Keys inside
        // "properties" override top-level keys: a page {"id":"a","properties":{"id":"b"}} reads
        // "b" for id. The "properties" entry itself stays, so a second call gives the same result.
        for (Map.Entry<String, IConfigBean> entry : new ArrayList<>(mPageBeans.entrySet())) {
            Map<String, Object> page = entry.getValue().getAllSinglePropertyWithObject();
            Object properties = page.get("properties");
            if (properties instanceof Map) {
                Map<String, Object> all = new LinkedHashMap<>(page);
                all.putAll((Map<String, Object>) properties);
                mPageBeans.put(entry.getKey(), new ConfigBean(all));
            }
        }
    }

    public List<ComponentEntry> getComponentEntries() {
        // Returns the live list, not a copy.
        return mComponentEntries;
    }

    public void setEnvironment(ProtocolConstant.ENV_TYPE environment) {
        mEnvironment = environment;
    }

    /**
     * Builds a fresh empty bean each time, so writing to it changes no stored configuration.
     */
    private static IConfigBean orEmpty(IConfigBean bean) {
        return bean != null ? bean : new ConfigBean(null);
    }

    @Override
    public IConfigBean getServiceBean(String componentId) {
        return orEmpty(mServiceBeans.get(componentId));
    }

    @Override
    public IConfigBean getComponentConfigBean(String componentId) {
        return orEmpty(mComponentBeans.get(componentId));
    }

    @Override
    public IConfigBean getWidgetBean(String widgetId) {
        return orEmpty(mWidgetBeans.get(widgetId));
    }

    @Override
    public IConfigBean getDataSourceBean(String dataSourceId) {
        return mDataSourceBeans.get(dataSourceId);
    }

    @Override
    public IConfigBean getPageBean(String pageId) {
        return mPageBeans.get(pageId);
    }

    @Override
    public ProtocolConstant.ENV_TYPE getEnvironment() {
        return mEnvironment;
    }

    public void onDestory() {
        mComponentBeans.clear();
        mServiceBeans.clear();
        mWidgetBeans.clear();
        mDataSourceBeans.clear();
        mPageBeans.clear();
        mComponentEntries.clear();
    }
}
