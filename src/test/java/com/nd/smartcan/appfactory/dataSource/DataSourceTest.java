/*
 * Before each test, AppFactory's json factory is swapped for one that serves two in-memory maps
 * for the widget and data source paths and passes every other path to the factory that was
 * installed before. The widget and data source configs are then re-read. Tests get detail and list
 * data sources by widget name and source key, then pass an Items listener that gathers what the
 * source delivers. The static sources fill their placeholders from the caller's parameters, and
 * the API sources read a stub REST store through the host that the data source table defines.
 */
package com.nd.smartcan.appfactory.dataSource;

import android.os.Handler;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonFactory;
import com.nd.smartcan.appfactory.businessInterface.IJsonMapCreator;
import com.nd.smartcan.appfactory.js.IDataItem;
import com.nd.smartcan.appfactory.js.IDetailDataSource;
import com.nd.smartcan.appfactory.js.IListDataSource;
import com.nd.smartcan.frame.dao.CacheDefine;

import com.fasterxml.jackson.databind.ObjectMapper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.RestStoreService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Widget data sources as a widget gets them from AppFactory, for an app whose tables hold
 * widgets (app/widgets.json) and data source hosts (app/datasources.json).
 */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {

    private static final String WIDGETS = "{"
            + "\"news_card\":{\"ds\":{\"mode\":\"detail\",\"type\":\"json\",\"data\":{\"title\":\"课程 ${courseId}\",\"url\":\"cmp://x?id=${courseId}\"}},"
            + "  \"server\":{\"mode\":\"detail\",\"type\":\"api\",\"api\":\"{newsApi.host}/v0.1/store/news/${id}\","
            + "    \"apiId\":{\"ns\":\"news\",\"name\":\"item\"},\"alias\":{\"headline\":\"title\",\"summary\":\"brief\"}}},"
            + "\"news_list\":{\"ds\":{\"mode\":\"list\",\"type\":\"json\",\"data\":[{\"name\":\"${who} a\"},{\"name\":\"b\"}]},"
            + "  \"server\":{\"mode\":\"list\",\"type\":\"api\",\"api\":\"{newsApi.host}/v0.1/store/news\",\"alias\":{\"headline\":\"title\"}}}}";

    @Before
    public void installTables() throws Exception {
        final Map<String, Object> widgets = toMap(WIDGETS);
        final Map<String, Object> dataSources = toMap("{\"newsApi\":{\"host\":\"http://news.example\"}}");
        // Kept so that every path other than the two tables still resolves through the factory
        // that was installed before.
        final IJsonFactory generated = AppFactory.instance().getJsonFactory();
        AppFactory.instance().setJsonFactory(new IJsonFactory() {
            @Override
            public Object getJsonCreator(String jsonPath) {
                final Map<String, Object> table = "app/widgets.json".equals(jsonPath) ? widgets
                        : "app/datasources.json".equals(jsonPath) ? dataSources : null;
                return table == null ? generated.getJsonCreator(jsonPath) : new IJsonMapCreator() {
                    @Override
                    public Map<String, Object> createMap() {
                        return table;
                    }
                };
            }
        });
        // Both configs are re-read after the swap; the lookups in the tests depend on their
        // reading the two maps served above.
        AppFactory.instance().getConfigManagerImp().initWidgetConfig();
        AppFactory.instance().getConfigManagerImp().initDataSourceConfig();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> toMap(String json) throws Exception {
        return new ObjectMapper().readValue(json, Map.class);
    }

    /**
     * Listener for both detail and list results. Cache callbacks append, while server callbacks
     * clear first, so a server result replaces anything delivered from the cache.
     */
    private static class Items implements CacheDefine.IDataRetrieveListener<IDataItem>, CacheDefine.IListDataRetrieveListener<IDataItem> {
        final List<IDataItem> items = new ArrayList<>();
        boolean done;
        Exception error;

        @Override
        public void onCacheDataRetrieve(IDataItem data, boolean isExpire) {
            items.add(data);
        }

        @Override
        public void onServerDataRetrieve(IDataItem data) {
            items.clear();
            items.add(data);
        }

        @Override
        public void onCacheDataRetrieve(List<IDataItem> data, Map<String, Object> info, boolean isExpire) {
            items.addAll(data);
        }

        @Override
        public void onServerDataRetrieve(List<IDataItem> data, Map<String, Object> info) {
            items.clear();
            items.addAll(data);
        }

        @Override
        public void done() {
            done = true;
        }

        @Override
        public void onException(Exception e) {
            error = e;
        }

        @Override
        public Handler getCallBackLooperHandler() {
            return null;
        }

        /**
         * Waits until either done or an error arrives, then requires that no error came and that
         * done was set.
         */
        void await() {
            AppTestSupport.waitUntil(() -> done || error != null);
            assertNull(error);
            assertTrue(done);
        }
    }

    /**
     * Builds a one-entry mutable parameter map.
     */
    private static Map<String, Object> param(String key, Object value) {
        Map<String, Object> param = new HashMap<>();
        param.put(key, value);
        return param;
    }

    @Test
    public void staticDataSourcesFillTheirParameters() throws Exception {
        IDetailDataSource detail = AppFactory.instance().getDetailDataSource("news", "news_card", "ds", 0);
        Items items = new Items();
        detail.getDetail(items, param("courseId", 7), null);
        assertTrue(items.done);
        assertEquals("课程 7", items.items.get(0).getValue("title"));
        assertEquals("cmp://x?id=7", items.items.get(0).getValue("url"));
        assertEquals(Arrays.asList("title", "url"), detail.getKeys());
        Items again = new Items();
        // A second call with 8 fills the placeholders anew, so the first fill did not overwrite
        // the template.
        detail.getDetail(again, param("courseId", 8), null);
        assertEquals("课程 8", again.items.get(0).getValue("title"));

        IListDataSource list = AppFactory.instance().getListDataSource("news", "news_list", "ds", 0);
        Items listItems = new Items();
        // Only the first list item has a placeholder, so it becomes "Ann a" while "b" stays as it
        // is.
        list.getList(listItems, param("who", "Ann"), null);
        assertEquals("Ann a", listItems.items.get(0).getValue("name"));
        assertEquals("b", listItems.items.get(1).getValue("name"));

        // A list request for a detail widget, an unknown source key and an unknown widget all
        // return null.
        assertNull(AppFactory.instance().getListDataSource("news", "news_card", "ds", 0));
        assertNull(AppFactory.instance().getDetailDataSource("news", "news_card", "nothing", 0));
        assertNull(AppFactory.instance().getDetailDataSource("news", "no_widget", "ds", 0));
    }

    @Test
    public void apiDataSourcesReadTheServerUnderTheirAliases() throws Exception {
        RestStoreService store = AppTestSupport.server().service(RestStoreService.class);
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("id", 3);
        news.put("title", "T");
        news.put("brief", "B");
        // Two records are stored: id 3 with a title and a brief, and id 4 with only its id.
        store.put("news", news);
        store.put("news", Collections.<String, Object>singletonMap("id", 4));

        IDetailDataSource detail = AppFactory.instance().getDetailDataSource("news", "news_card", "server", 0);
        Items items = new Items();
        detail.getDetail(items, param("id", 3), null);
        items.await();
        // The keys are the alias names and not the server fields, and the raw "title" field is not
        // kept in the item's data.
        assertEquals(Arrays.asList("headline", "summary"), detail.getKeys());
        assertEquals("T", items.items.get(0).getValue("headline"));
        assertEquals("B", items.items.get(0).getValue("summary"));
        assertFalse(items.items.get(0).getData().has("title"));

        IListDataSource list = AppFactory.instance().getListDataSource("news", "news_list", "server", 0);
        Items listItems = new Items();
        list.getList(listItems, null, null);
        listItems.await();
        assertEquals(2, listItems.items.size());
        assertEquals("T", listItems.items.get(0).getValue("headline"));
        // The record without a title yields an empty string for headline, not null.
        assertEquals("", listItems.items.get(1).getValue("headline"));

        Items missing = new Items();
        // Id 9 was never stored, so the request ends in an error whose message contains 404.
        detail.getDetail(missing, param("id", 9), null);
        AppTestSupport.waitUntil(() -> missing.error != null);
        assertTrue(missing.error.getMessage().contains("404"));
    }
}
