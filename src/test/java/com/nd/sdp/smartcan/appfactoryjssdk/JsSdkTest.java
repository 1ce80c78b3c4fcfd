/*
 * Calls the JS SDK modules and classes that the app registers on the bridge through JsPage, as a
 * web page would, and checks both answers and error codes. setUp puts a CoinProvider and a list
 * provider into the AppFactory data center. It also takes the test server's RestStoreService,
 * whose collections back the HTTP client and REST DAO calls. Sync methods answer through call's
 * return value, often a JSON error object with a code, and async ones answer through the page's
 * success and fail lists.
 */
package com.nd.sdp.smartcan.appfactoryjssdk;

import com.nd.component.AppTestSupport;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IListDataProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.RestStoreService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The JS SDK modules that JsSdkComponent gives pages at the app's start, called as a page calls
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class JsSdkTest {

    /**
     * JUnit builds a fresh instance for each test method, so the counts of successes and fails
     * start at zero in every test.
     */
    private final JsPage page = new JsPage();
    private final CoinProvider coins = new CoinProvider();
    private RestStoreService store;

    @Before
    public void setUp() {
        store = AppTestSupport.server().service(RestStoreService.class);
        AppFactory.instance().getDataCenter().registerKvProvider(coins);
        // List provider under the filters balance and orders; it is not a KV provider, so balance
        // still names only the CoinProvider below.
        AppFactory.instance().getDataCenter().registerListProvider(new IListDataProvider() {
            @Override
            public String getProviderName() {
                return "com.nd.test.wallet:orders";
            }

            @Override
            public List<String> getProviderFilter() {
                return Arrays.asList("balance", "orders");
            }
        });
    }

    private static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    private static Map<String, Object> item(Object id, String title) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("title", title);
        return item;
    }

    @Test
    public void httpClientGetsThroughTheNetworkClient() throws Exception {
        // Seeds record 1 in the news collection, served at /store/news/1.
        store.put("news", item(1, "hello"));
        Object http = JsPage.newInstance("sdp.httpclient", null);

        page.call(http, "appendHeaders", json("{\"X-Page\":\"news\"}"));
        page.call(http, "get", json("{\"url\":\"http://news.example/v0.1/store/news/1\"}"));
        assertEquals(200, page.lastSuccess().getInt("code"));
        // data comes back as a JSON string and is parsed again to reach the title.
        assertEquals("hello", json(page.lastSuccess().getString("data")).getString("title"));

        page.call(http, "get", json("{\"url\":\"http://news.example/v0.1/store/news/2\"}"));
        assertEquals(404, page.lastFail().getInt("code"));
        assertEquals("sdp.appfactory", page.lastFail().getString("module"));
        page.call(http, "get", json("{}"));
        // No url gives -8, an unusable url -1 and a null header object -4.
        assertEquals(-8, page.lastFail().getInt("code"));
        page.call(http, "get", json("{\"url\":\"no url\"}"));
        assertEquals(-1, page.lastFail().getInt("code"));
        page.call(http, "appendHeaders", null);
        assertEquals(-4, page.lastFail().getInt("code"));
        // Only the first appendHeaders and the first get succeeded.
        assertEquals(2, page.successes.size());
    }

    @Test
    public void dataCenterModuleNamesProvidersByFilter() throws Exception {
        Object dataCenter = JsPage.newInstance("sdp.dataCenter", null);

        // Compared as re-serialised JSONArrays rather than raw text.
        assertEquals(new JSONArray("[\"" + CoinProvider.NAME + "\"]").toString(),
                new JSONArray((String) page.call(dataCenter, "getKVProviderNames", json("{\"filterName\":\"balance\"}"))).toString());
        assertEquals("[\"com.nd.test.wallet:orders\"]", page.call(dataCenter, "getListProviderNames", json("{\"filterName\":\"orders\"}")));
        // No KV provider has the orders filter, so the answer is an error object with code -4 in
        // domain sdp.dataCenter.
        JSONObject none = json((String) page.call(dataCenter, "getKVProviderNames", json("{\"filterName\":\"orders\"}")));
        assertEquals(-4, none.getInt("code"));
        assertEquals("sdp.dataCenter", none.getString("domain"));
        // A missing filterName also gives -4, and a null param gives -3.
        assertEquals(-4, json((String) page.call(dataCenter, "getListProviderNames", json("{}"))).getInt("code"));
        assertEquals(-3, json((String) page.call(dataCenter, "getKVProviderNames", null)).getInt("code"));
    }

    @Test
    public void kvDataProviderModuleReadsAndObservesTheProvider() throws Exception {
        coins.set("gold", "12");
        coins.set("rate", "1.5");
        // The construct param names the provider each later call reads from.
        Object kv = JsPage.newInstance("sdp.kvDataProvider", json("{\"providerName\":\"" + CoinProvider.NAME + "\"}"));

        assertEquals("12", page.call(kv, "getString", json("{\"key\":\"gold\"}")));
        // The numeric getters still answer with the stored string.
        assertEquals("12", page.call(kv, "getInt", json("{\"key\":\"gold\"}")));
        assertEquals("12", page.call(kv, "getLong", json("{\"key\":\"gold\"}")));
        assertEquals("1.5", page.call(kv, "getFloat", json("{\"key\":\"rate\"}")));
        // getInt refuses 1.5 with -4, and the unknown key silver gets the same code.
        assertEquals(-4, json((String) page.call(kv, "getInt", json("{\"key\":\"rate\"}"))).getInt("code"));
        assertEquals(-4, json((String) page.call(kv, "getString", json("{\"key\":\"silver\"}"))).getInt("code"));
        assertEquals(-3, json((String) page.call(kv, "getString", null)).getInt("code"));
        assertEquals("[\"balance\"]", page.call(kv, "getFilters", null));
        assertEquals(CoinProvider.NAME, page.call(kv, "getName", null));

        page.call(kv, "addObserver", json("{\"keys\":[\"gold\",\"silver\"]}"));
        // addObserver answers through notify: the first message carries only the observerKey, no
        // values.
        String observerKey = page.notifies.get(0).getString("observerKey");
        assertFalse(page.notifies.get(0).has("gold"));
        coins.set("gold", "20");
        coins.set("silver", "3");
        // Only one change notify arrives after the two sets, carrying gold's new value and the
        // same observerKey.
        assertEquals(2, page.notifies.size());
        assertEquals("20", page.notifies.get(1).getString("gold"));
        assertEquals(observerKey, page.notifies.get(1).getString("observerKey"));

        // After removal a set produces no notify, and removing the same key again fails with -1.
        assertEquals("{\"result\":true}", page.call(kv, "removeObserver", json("{\"key\":\"" + observerKey + "\"}")));
        coins.set("gold", "21");
        assertEquals(2, page.notifies.size());
        assertEquals(-1, json((String) page.call(kv, "removeObserver", json("{\"key\":\"" + observerKey + "\"}"))).getInt("code"));
        page.call(kv, "addObserver", json("{\"keys\":[\"silver2\"]}"));
        // Observing only an unknown key fails through the fail callback with -4.
        assertEquals(-4, page.lastFail().getInt("code"));

        // An unregistered provider name is accepted at construction; the error with code -1
        // appears on first use.
        Object unknown = JsPage.newInstance("sdp.kvDataProvider", json("{\"providerName\":\"com.nd.none:x\"}"));
        JSONObject error = json((String) page.call(unknown, "getString", json("{\"key\":\"gold\"}")));
        assertEquals(-1, error.getInt("code"));
        assertEquals("sdp.kvDataProvider", error.getString("domain"));
    }

    @Test
    public void restDaoModuleReadsAndChangesTheServer() throws Exception {
        Object restDao = JsPage.module("sdp.restDao");
        // Both names return the same module object.
        assertTrue(restDao == JsPage.module("Maf-RestDao"));
        String uri = "\"uri\":\"https://api.example/v0.1/store/notes\"";

        // data is itself a JSON string, hence the doubled escaping; the response's data.id names
        // the new record.
        page.call(restDao, "post", json("{" + uri + ",\"data\":\"{\\\"title\\\":\\\"a\\\"}\"}"));
        assertEquals(200, page.lastSuccess().getInt("code"));
        String id = page.lastSuccess().getJSONObject("data").getString("id");
        page.call(restDao, "put", json("{" + uri + ",\"id\":\"" + id + "\",\"data\":\"{\\\"title\\\":\\\"b\\\",\\\"tag\\\":\\\"t\\\"}\"}"));
        page.call(restDao, "patch", json("{" + uri + ",\"id\":\"" + id + "\",\"data\":\"{\\\"title\\\":\\\"c\\\"}\"}"));
        // title comes from the patch and tag from the put, so the patch changed only the field it
        // sent.
        assertEquals("c", store.get("notes", id).get("title"));
        assertEquals("t", store.get("notes", id).get("tag"));
        page.call(restDao, "get", json("{" + uri + ",\"param\":{\"tag\":\"t\"}}"));
        // Filtering by tag t matches the one record.
        assertEquals(1, page.lastSuccess().getJSONObject("data").getInt("count"));
        page.call(restDao, "delete", json("{" + uri + ",\"id\":\"" + id + "\"}"));
        assertNull(store.get("notes", id));

        page.call(restDao, "get", json("{" + uri + ",\"id\":\"" + id + "\"}"));
        JSONObject error = page.lastFail();
        assertEquals(404, error.getInt("code"));
        assertEquals("STORE/NOT_FOUND", error.getString("error_code"));
        assertFalse(error.getString("trace_id").isEmpty());
        // With _maf_no_authorization set, the store refuses the post with 401.
        page.call(restDao, "post", json("{" + uri + ",\"data\":\"{}\",\"options\":{\"_maf_no_authorization\":true}}"));
        assertEquals(401, page.lastFail().getInt("code"));
        // A request without a uri fails with 600, and so does a null param.
        page.call(restDao, "get", json("{\"id\":\"1\"}"));
        assertEquals(600, page.lastFail().getInt("code"));
        page.call(restDao, "delete", null);
        assertEquals(600, page.lastFail().getInt("code"));
        // post, put, patch, the filtered get and delete are the five successes.
        assertEquals(5, page.successes.size());
    }
}
